// Stand-in for the unserved Router library: the rule creator each module implements (obfuscated
// name c_2; the app's RouterRuleCreator classes).
package com.lzh.nonview.router.module;

import java.util.Map;

public interface c_2 {

    /** A third kind of entry; every module returns it empty, and the router registers nothing from it. */
    Map<String, Object> a();

    /** Activity rules by uri. */
    Map<String, b_2> b();

    /** Action rules by uri. */
    Map<String, a_2> c();
}
