/*
 * Holds shared SimpleDateFormat instances, all built with the China locale, one per date or time
 * pattern used across the library. DateUtils parses and compares through compactDate and isoDate.
 */
package com.xy.commonlib.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {

    public static SimpleDateFormat compactDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public static SimpleDateFormat monthDayDot = new SimpleDateFormat("MM.dd", Locale.CHINA);

    public static SimpleDateFormat compactDateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    public static SimpleDateFormat timeFullCn = new SimpleDateFormat("HH:mm:ss yyyy年MM月dd日", Locale.CHINA);

    public static SimpleDateFormat dateCn = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    public static SimpleDateFormat monthDayCn = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    /**
     * The pattern has two spaces between the date and the time.
     */
    public static SimpleDateFormat dateTimeCn = new SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.CHINA);

    public static SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

    public static SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static SimpleDateFormat dateFormat = isoDate;

    public static SimpleDateFormat yearMonthCn = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

    public static SimpleDateFormat yearCn = new SimpleDateFormat("yyyy年", Locale.CHINA);

    /**
     * Uses hh, the 12-hour clock with no AM/PM marker, unlike monthDayHour, which uses the 24-hour
     * HH.
     */
    public static SimpleDateFormat monthDayHour12 = new SimpleDateFormat("MM-dd hh:mm", Locale.CHINA);

    /**
     * 年份
     */
    public static SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static SimpleDateFormat month = new SimpleDateFormat("MM", Locale.CHINA);
    public static SimpleDateFormat day = new SimpleDateFormat("dd", Locale.CHINA);

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public  static SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * 格式化“MM-dd HH:mm”
     */
    public  static SimpleDateFormat monthDayHour = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

}
