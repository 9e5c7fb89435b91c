/*
 * Builds the 42 dates of a six-week month grid and one cell view per date. The constructor hands
 * its calendar to generateDates, which rewinds that same object to the Sunday before the month's
 * first day and then moves it forward one day per cell. Afterwards the calendar always sits in the
 * following month, and getView relies on this to grey out dates outside the displayed month. Dates
 * stored under "BEFORE_KEY" or "NOW_KEY" in the map given to setSelectedDates are drawn with a
 * selected circle.
 */
package com.xy.commonlib.views.calendar;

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
import com.xy.commonlib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CalendarGridViewAdapter extends BaseAdapter {

	private Context context;
	private Calendar calendar = Calendar.getInstance();
	private Map<String, Date> selectedDates;

	public void setSelectedDates(Map<String, Date> selectedDates) {
		this.selectedDates = selectedDates;
	}

	private ArrayList<Date> dates;

	private static final int ITEM_ID_BASE = 0xff0000;

	public CalendarGridViewAdapter(Context context, Calendar calendar, List<Date> selectedDates) {
        this.calendar = calendar;
        this.context = context;
        this.dates = generateDates();
	}

	public void setCalendar(Calendar calendar) {

	}

	/**
	 * 生成需要显示的日期
	 */
	private ArrayList<Date> generateDates() {
		// 首先将calendar回退到日历网格的开始日期(本月第一日之前的一个周日)
		rewindToGridStart();

		// Six rows of seven always fit a month, because the grid starts one to seven days before
		// the 1st and 7 + 31 = 38 cells is the most any month needs.
		final int days = 7 * 6;
		ArrayList<Date> dates = new ArrayList<Date>();
		for (int p = 1; p <= days; ++p) {
			// getTime returns a new Date, so moving the calendar later does not change the dates
			// already stored.
			dates.add(this.calendar.getTime());
			// 然后保存并前进...
			this.calendar.add(Calendar.DATE, 1);
		}
		return dates;
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {

		LinearLayout rl = new LinearLayout(context);
		rl.setId(ITEM_ID_BASE + i);

		rl.setGravity(Gravity.CENTER);
        rl.setOrientation(LinearLayout.VERTICAL);
		
		Date date = (Date) getItem(i);
		rl.setTag(date);
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTime(date);
		// ---添加日期
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context)/14, ScreenUtils.getScreenWidth(context)/14);
		int dateNumber = date.getDate();
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(String.valueOf(dateNumber));
		// 设置日历tv的标识
		tv.setId(ITEM_ID_BASE + i);
		rl.addView(tv, params);


		LinearLayout ll = new LinearLayout(context);
		ll.setPadding(0,10,0,10);
		ll.setId(ITEM_ID_BASE + i);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);

        ll.setOrientation(LinearLayout.HORIZONTAL);

		rl.addView(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		rl.setBackgroundColor(Color.WHITE);

		// calendar已前进到下一个月，月份为下一个月时日期属于本月
		if ((date.getMonth()+1) % 12 == calendar.get(Calendar.MONTH)) {
			tv.setTextColor(Color.BLACK);
		}else {
			tv.setTextColor(Color.argb(255, 192, 192, 192));
		}

		if (selectedDates != null && ((selectedDates.containsKey("BEFORE_KEY") && isSameDay(selectedDates.get("BEFORE_KEY"), (Date) getItem(i))) ||
				(selectedDates.containsKey("NOW_KEY") && isSameDay(selectedDates.get("NOW_KEY"), (Date) getItem(i)))
				)) {
			// 标记选择日期
			tv.setBackgroundResource(R.drawable.circle_calendar_selected);
			tv.setTextColor(ContextCompat.getColor(context , R.color.color_white));
		}
		return rl;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Compares only year, month and day of month, so the time of day is ignored.
	 */
	private Boolean isSameDay(Date day1, Date day2) {
		if (day1.getYear() == day2.getYear() &&
				day1.getMonth() == day2.getMonth() &&
				day1.getDate() == day2.getDate()) {
			return true;
		}else {
			return false;
		}
	}

	private boolean isBeforeOrSameDay(Date day1, Date day2) {
		if (
				day1.getYear() == day2.getYear() &&
				day1.getMonth() == day2.getMonth() &&
				day1.getDate() <= day2.getDate()) {
			return true;
		}else {
			return false;
		}
	}

    public CalendarGridViewAdapter(Context context) {
        this.context = context;
        this.dates = generateDates();
    }

	/**
	 * 将开始日期指针calendar回退到本月第一日之前的周日，作为网格的第一天
	 */
	private void rewindToGridStart() {
		// 先定位到本月第一天
		this.calendar.set(Calendar.DATE, 1);

		// DAY_OF_WEEK counts from Sunday = 1, so this gives the number of days since Monday;
		// Sunday gives -1, which becomes 6.
		int dow = this.calendar.get(Calendar.DAY_OF_WEEK) - 2;

		if (dow < 0) {
			dow = 6;
		}

		// Steps back to the Monday on or before the 1st and then one more day to a Sunday. A
		// Wednesday 1st gives dow 2 and lands on the Sunday three days earlier. A Sunday 1st goes
		// back a full week, so the first row is all previous-month days.
		this.calendar.add(Calendar.DATE, -dow);
		this.calendar.add(Calendar.DATE, -1);
	}

}
