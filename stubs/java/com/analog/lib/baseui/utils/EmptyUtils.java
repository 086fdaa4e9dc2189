/** Replaces the base UI library's EmptyUtils: tells empty values (stubs/, not the original library). */
package com.analog.lib.baseui.utils;

public class EmptyUtils {

    /**
     * True for null or an empty char sequence.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        return false;
    }
}
