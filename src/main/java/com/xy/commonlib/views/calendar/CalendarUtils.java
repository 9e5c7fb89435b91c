package com.xy.commonlib.views.calendar;

import java.util.Calendar;

/**
 * Calendar texts.
 */
public class CalendarUtils {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getWeekDayText(Calendar calendar) {
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
