// Stand-in for the unserved Router library: the rule creator each module implements (the app's
// RouterRuleCreator classes).
package com.lzh.nonview.router.module;

import java.util.Map;

public interface RouteCreator {

    /** A third kind of entry; every module returns it empty, and the router registers nothing from it. */
    Map<String, Object> createCreatorRouteRule();

    /** Activity rules by uri. */
    Map<String, ActivityRouteRule> createActivityRouteRules();

    /** Action rules by uri. */
    Map<String, ActionRouteRule> createActionRouteRules();
}
