// Stand-in for the SciChart library (not available here): conversion of axis values.
package com.scichart.core.utility;

import java.util.Date;

public final class ComparableUtil {

    private ComparableUtil() {
    }

    /** A Date as is; a number as milliseconds since 1970. */
    public static Date toDate(Comparable value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        return new Date(((Number) value).longValue());
    }
}
