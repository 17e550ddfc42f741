// Stand-in for the unserved Parceler library: fills an object's fields from a bundle.
package com.lzh.compiler.parceler;

import android.os.Bundle;

public interface ParcelInjector<T> {
    void a(T target, Bundle bundle);
}
