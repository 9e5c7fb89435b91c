/*
 * Turns one month into 42 day cells, six weeks, for a GridView. The constructor moves the given
 * Calendar to the Sunday that opens the first row and steps it forward a day at a time to fill
 * days, leaving it one day past the last cell; getView later uses that position to decide which
 * cells belong to the displayed month. Each cell is a vertical LinearLayout with the day number
 * and an empty flag area, tagged with its Date and given an offset id so a tap handler can find
 * it. Marked dates get a filled circle, and today gets its own text colour.
 */
package com.xy.commonlib.views.calendar.csinglecv;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.commonlib.R;
import com.xy.commonlib.util.DateFormats;
import com.xy.commonlib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Class acts as an adapter to return day cell views for the gridview in the
 * calendar UI.
 */
public class SingleCalendarGridViewAdapter extends BaseAdapter {
    /**
     * Same value as ID_OFFSET in CalendarView, which finds a tapped cell by position plus this
     * offset.
     */
    private static final int ID_OFFSET = 0xff0000;//偏移量

    private ArrayList<Date> days;           //保存显示在当前日历上的日期
    private Calendar calendar = Calendar.getInstance();
    /**
     * Captured when the adapter is built and compared with each cell through isSameDay.
     */
    private Calendar today = Calendar.getInstance();
    private Context context;
    private List<Date> markedDates;         //被mark的日期

    /**
     * @param context       上下文
     * @param monthCalendar 月份日历
     * @param selectedDates 需要标记的日期
     */
    public SingleCalendarGridViewAdapter(Context context, Calendar monthCalendar, final List<Date> selectedDates) {
        calendar = monthCalendar;
        this.context = context;
        days = buildDays();
        this.markedDates = selectedDates;
    }

    /**
     * Leaves days empty, so getCount is 0 and the grid shows no cells.
     */
    public SingleCalendarGridViewAdapter(Context context) {
        this.context = context;
        days = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 判断两个日期是否为同一天，根据“年月日”判定
     */
    private Boolean isSameDay(Date date1, Date date2) {
        if (date1.getYear() == date2.getYear()
                && date1.getMonth() == date2.getMonth()
                && date1.getDate() == date2.getDate()) {
            return true;
        }

        return false;
    }

    /**
     * A new cell is built on each call and convertView is not reused. Text is light grey for days
     * outside the month, the month colour inside it, the today colour for today, and white on a
     * circle for a marked date. The in-month test compares the date's month + 1 with calendar's
     * month because buildDays leaves calendar 42 days after the first cell, always inside the
     * following month: when showing March, calendar ends in April, so only March dates pass.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(context);
        cell.setId(position + ID_OFFSET);   //Must offset

        cell.setGravity(Gravity.CENTER);
        cell.setOrientation(LinearLayout.VERTICAL);

        Date date = (Date) getItem(position);
        cell.setTag(date);

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(date);

        TextView dateText = new TextView(context);
        int diviValue = 14;
        // The day number sits in a square one fourteenth of the screen width, e.g. 77 px on a
        // 1080-px screen.
        LinearLayout.LayoutParams dateParam = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / diviValue, ScreenUtils.getScreenWidth(context) / diviValue);

        int dateInt = date.getDate();
        dateText.setGravity(Gravity.CENTER);
        dateText.setText(String.valueOf(dateInt));  //仅仅展示的几号而已
        dateText.setTextSize(11);
        // The day text and the flag area reuse the cell's id; a findViewById search from the grid
        // checks each cell before its children, so the cell is still the view found.
        dateText.setId(position + ID_OFFSET);
        cell.addView(dateText, dateParam);

        //默认存在一个空白区域，起到标注作用
        LinearLayout flagText = new LinearLayout(context);
        int paddingValue = 10;
        flagText.setPadding(0, paddingValue, 0, paddingValue);
        flagText.setId(position + ID_OFFSET);
        flagText.setGravity(Gravity.CENTER_HORIZONTAL);
        flagText.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams flagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cell.addView(flagText, flagParams);

        //正常白色背景
        cell.setBackgroundColor(Color.WHITE);

        // TextColor
        if ((date.getMonth() + 1) % 12 == calendar.get(Calendar.MONTH)) {
            //本月日期字体颜色----666666，今日另用颜色
            dateText.setTextColor(ContextCompat.getColor(context, R.color.color_666666_si));
            if (isSameDay(today.getTime(), date)){
                dateText.setTextColor(ContextCompat.getColor(context, R.color.color_ec7930));
            }
        } else {
            //非本月日期字体颜色是灰色
            dateText.setTextColor(Color.argb(255, 192, 192, 192));
        }

        // Marks are compared as DateFormats.isoDate strings; the first match draws the circle and
        // returns, skipping the remaining marks.
        if (markedDates != null) {
            for (Date markDt : markedDates) {
                if (DateFormats.isoDate.format(date).equals(DateFormats.isoDate.format(markDt))) {
                    dateText.setBackgroundResource(R.drawable.circle_calendar_selected_58af4e);
                    dateText.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    return cell;
                } else {
                    if (isSameDay(today.getTime(), date)){
                        dateText.setTextColor(ContextCompat.getColor(context, R.color.color_ec7930));
                    }
                }
            }
        }

        return cell;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Build a list of dates to display. Only days in current month will be
     * enabled. Other days still displayed for visual effect.
     */
    private ArrayList<Date> buildDays() {
        // Fills 42 consecutive days from the aligned start, enough for six rows of seven; each
        // getTime is taken before the Calendar is advanced.
        alignToWeekStart();
        ArrayList<Date> days = new ArrayList<>();
        int cellDay = 1;
        for (int i = cellDay; i <= 42; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }

        return days;
    }

    /**
     * 判断是否与maxDate同年同月，且日期不晚于maxDate
     */
    private boolean isSameMonthUpTo(Date checkedDate, Date maxDate) {
        return checkedDate.getYear() == maxDate.getYear()
                && checkedDate.getMonth() == maxDate.getMonth()
                && checkedDate.getDate() <= maxDate.getDate();
    }

    public void setSelectedCalendar(Calendar calendar){

    }

    /**
     * Moves the calendar to the day before the Monday of the week holding
     * the first day of the month.
     */
    private void alignToWeekStart() {
        calendar.set(Calendar.DATE, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK counts Sunday as 1 and Monday as 2; a month starting on Wednesday (4) gives
        // offset 2, back to Monday, then one more day to Sunday.
        int offset = dayOfWeek - 2;
        // Sunday (1) gives -1; using 6 moves back to the Monday of the previous week, so a month
        // starting on Sunday has the whole week before in its first row and the 1st opening the
        // second row.
        if (offset < 0) {
            offset = 6;
        }
        calendar.add(Calendar.DATE, -offset);  //退回到该周的周一
        calendar.add(Calendar.DATE, -1);       //再向前退一天
    }

}
