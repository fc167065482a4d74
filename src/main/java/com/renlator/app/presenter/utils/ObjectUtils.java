/*
 * Null-tolerant helpers: equal treats two nulls as equal and otherwise defers to a.equals(b).
 */
package com.renlator.app.presenter.utils;

public class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean isNull(Object object){
        return object == null;
    }


}
