/*
 * Null-safe emptiness checks, where null and the empty string both count as empty, plus a join
 * delegating to String.join.
 */
package com.pritalia.ui.utils;

import java.util.List;

public class StringUtils {

    public static String join(String separator, List<String> items) {
        return String.join(separator, items);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
