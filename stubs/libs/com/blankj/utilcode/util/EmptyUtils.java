// Stand-in for AndroidUtilCode 1.10 (com.blankj:utilcode), written from the app's calls.
package com.blankj.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class EmptyUtils {
    private EmptyUtils() {
    }

    public static boolean isEmpty(Object obj) {
        // An empty SparseArray or SimpleArrayMap counts as not empty here, unlike the library.
        return obj == null
                || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
                || obj.getClass().isArray() && Array.getLength(obj) == 0
                || obj instanceof Collection && ((Collection) obj).isEmpty()
                || obj instanceof Map && ((Map) obj).isEmpty();
    }
}
