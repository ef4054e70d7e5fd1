/*
 * Formats a date with a new SimpleDateFormat on each call, in the default locale and time zone.
 */
package com.lanvaza.enterprise.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
