/*
 * Formats a date as text, creating a new SimpleDateFormat on each call so that callers never share
 * one formatter.
 */
package com.pelletro.batchqr.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Formats the date as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
