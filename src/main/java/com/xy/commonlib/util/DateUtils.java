/*
 * Static helpers that convert between Date, Calendar, epoch timestamps and formatted strings, and
 * that find week and month boundaries for today or a given date. Methods returning today-based
 * strings build a new yyyy-MM-dd formatter with the default locale each call. Parsing and same-day
 * checks go through the shared formatters in DateFormats. Day arithmetic relies on lenient
 * Calendar fields rolling over into the next or previous month.
 */
package com.xy.commonlib.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtils {

    /**
     * Accepts begin and end in either order. The first test covers begin before end, the second
     * covers the reversed range, and the last makes both endpoints inclusive. With begin on day 10
     * and end on day 5, day 7 passes the second test.
     */
    public static boolean isBetween(Date curDate, Date begin, Date end) {

        Calendar date = Calendar.getInstance();
        date.setTime(curDate);

        Calendar beginDate = Calendar.getInstance();
        beginDate.setTime(begin);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(end);

        if (date.after(beginDate) && date.before(endDate)) {
            return true;
        }

        if (date.after(endDate) && date.before(beginDate)) {
            return true;
        }

        if ((0 == curDate.compareTo(begin)) || (0 == curDate.compareTo(end))) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the text does not match yyyyMMdd.
     */
    public static Date parseCompactDate(String date) {
        try {
            return DateFormats.compactDate.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(String time) {
        return formatTimestamp(time, "yyyy-MM-dd");
    }

    public static String formatDateTime(String time) {
        return formatTimestamp(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static Integer getCurrentYear() {
        Date date = new Date();
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date);
        return gc.get(Calendar.YEAR);
    }

    public static String getToday() {
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(new Date());
    }

    public static String getSundayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum of DAY_OF_WEEK is 7, Saturday, so the calendar moves to the Saturday of
        // its current week, and adding one day gives the Sunday after it.
        calendar.set(Calendar.DAY_OF_WEEK,
                calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        Date lastDate = calendar.getTime();

        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(lastDate);
    }

    /**
     * 得到本周周一
     */
    public static String getMondayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_MONTH, 0);
        // Setting DAY_OF_WEEK resolves inside the current week as the calendar's first day of week
        // defines it, and that comes from the default locale. So on a Sunday the result can be the
        // following Monday rather than the one before.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date monday = calendar.getTime();
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(monday);
    }

    /**
     * 得到昨天时间
     */
    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(yesterday);
    }

    public static String getUnixTimestamp() {
        long timestamp = System.currentTimeMillis() / 1000;
        return String.valueOf(timestamp);
    }

    /**
     * Null, empty or the literal "null" give an empty string, and text containing '.' or '-'
     * counts as already formatted and is returned as is. Otherwise the text must be a whole
     * number. Exactly 10 digits is read as seconds and padded with "000", so 1234567890 becomes
     * 1234567890000 ms; any other length is read as milliseconds. Non-numeric text throws
     * NumberFormatException from Long.valueOf.
     */
    public static String formatTimestamp(String timestamp, String format) {
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (timestamp.contains(".") || timestamp.contains("-")) {
            return timestamp;
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (timestamp.length() == 10) {
            return sdf.format(new Date(Long.valueOf(timestamp + "000")));//单位秒
        } else {
            return sdf.format(new Date(Long.valueOf(timestamp)));
        }
    }

    public static int getCurrentMonth() {
        Date date = new Date();
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date);
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        return gc.get(Calendar.MONTH) + 1;
    }

    /**
     * Same week rule as getMondayOfWeek, but returns the Date itself with the current time of day
     * kept.
     */
    public static Date getCurrentWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_MONTH, 0);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTime();
    }

    public static ArrayList<Date> getWeekDates(Date startDate) {
        ArrayList<Date> dateList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(startDate);
            // Setting DATE past the month's end rolls over on a lenient calendar. A start on day
            // 28 of a 30-day month yields days 28, 29 and 30, then days 1 to 4 of the next month.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + i);

            dateList.add(calendar.getTime());
        }
        return dateList;
    }

    public static Date addDays(Date startDate, int days) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);
        // Same rollover as getWeekDates: day 30 of a 30-day month plus 5 gives day 5 of the next
        // month, and a negative count moves backward.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        return calendar.getTime();
    }

    public static Date parseIsoDate(String date) {
        try {
            return DateFormats.isoDate.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses time with the given pattern and returns whole seconds since the epoch as text. Any
     * failure, including a null argument or a bad pattern, prints the stack trace and returns an
     * empty string.
     */
    public static String toEpochSeconds(String time, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(time).getTime() / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDay = calendar.getTime();
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(firstDay);
    }

    public static Date subtractDays(Date startDate, int days) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);
        // Mirror of addDays with the count subtracted, so day 3 minus 5 rolls back into the
        // previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);
        return calendar.getTime();
    }

    public static String getLastDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDate = calendar.getTime();

        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(lastDate);
    }

    /**
     * 取得指定日期所在周的第一天
     */
    public static Date getWeekStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // Sunday is stepped back to Saturday so it joins the week that began the Monday before.
        // After that DAY_OF_WEEK runs from 2 for Monday to 7 for Saturday, and MONDAY minus it is
        // the offset. Wednesday is 4, so 2 - 4 goes back two days; a Sunday becomes Saturday, 7,
        // and goes back five more, six in all.
        if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
            // 如果是周日的话
            c.add(Calendar.DATE, -1);
        }
        // 周二, 减一, 以此类推, 周一取0
        int calendarDay = c.get(Calendar.DAY_OF_WEEK);
        int weekDay = calendarDay;
        // 以周一为首日
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - weekDay);

        return c.getTime();
    }

    /**
     * 取得指定日期所在周最后一天
     */
    public static Date getWeekEnd(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
            // 如果是周日的话
            c.add(Calendar.DATE, -1);
        }
        // 周二, 减一, 以此类推, 周一取0
        int calendarDay = c.get(Calendar.DAY_OF_WEEK);
        int weekDay = calendarDay;
        // 以周一为首日
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - weekDay);
        // Adding six days to the Monday found as in getWeekStart gives that week's Sunday.
        c.add(Calendar.DATE, 6);
        return c.getTime();
    }

    /**
     * 枚举年份和月份间所有的天（每天一个Java Date对象）
     */
    public static List listDaysAcrossMonths(int fromYear, int fromMonth, int toYear, int toMonth, int daysInterval) {
        // Returns one list per month, each built by listMonthDays, so the result is a list of
        // lists. Months are zero-based as in Calendar (0 is January, 11 December). From year Y
        // month 10 to year Y+1 month 1 this yields four month lists.
        List list = new ArrayList();
        if (fromYear == toYear) {
            // Same-year case: the loop is empty when fromMonth is greater than toMonth.
            for (int m = fromMonth; m <= toMonth; m++) { // 从开始月份到结束月份
                list.add(listMonthDays(fromYear, m, daysInterval));
            }
        } else {
            // 第一年从fromMonth到December
            for (int m = fromMonth; m < 12; m++) {
                list.add(listMonthDays(fromYear, m, daysInterval));
            }
            // 中间的年份，每年从January到December
            for (int y = fromYear + 1; y < toYear; y++) {
                for (int m = 0; m < 12; m++) {
                    list.add(listMonthDays(y, m, daysInterval));
                }
            }
            // 最后一年从January到toMonth
            for (int m = 0; m <= toMonth; m++) {
                list.add(listMonthDays(toYear, m, daysInterval));
            }
        }
        return list;
    }

    /**
     * 枚举某年某月的所有的天（每天一个Java Date对象）
     */
    public static List listMonthDays(int year, int month, int daysInterval) {
        List list = new ArrayList();
        GregorianCalendar gc = new GregorianCalendar(year, month, 1);
        int daysOfMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Steps from the 1st by daysInterval while the step index is at most the day before the
        // last, then always appends the month's last day. A 30-day month with interval 7 gives
        // days 1, 8, 15, 22, 29 and 30; interval 1 lists every day once. daysInterval has to be
        // positive, since the loop advances only by it.
        for (int i = 1; i <= daysOfMonth - 1; i = i + daysInterval) {
            list.add(gc.getTime());
            gc.add(Calendar.DAY_OF_MONTH, daysInterval);
        }
        list.add(new GregorianCalendar(year, month, daysOfMonth).getTime());
        return list;
    }

    /**
     * 判断两个日期是否同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            // Compares the yyyy-MM-dd text of both dates, so different times on the same calendar
            // day match. A null on either side gives false.
            return DateFormats.isoDate.format(date1).equals(DateFormats.isoDate.format(date2));
        }
        return false;
    }

}
