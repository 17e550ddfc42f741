// Stand-in for the unserved Parceler library's result callback type. The app only implements it
// (baselib.bundle.BaseActivityResultCallback) and calls none of its members, so it has none here.
package com.lzh.compiler.parceler;

public interface ActivityResultCallback {
}
