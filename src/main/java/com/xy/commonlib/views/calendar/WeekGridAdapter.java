package com.xy.commonlib.views.calendar;

import android.content.Context;

import com.xy.commonlib.views.calendar.csinglecv.SingleWeekGridAdapter;

/**
 * The weekday header row, the same as the single-date calendar's.
 */
class WeekGridAdapter extends SingleWeekGridAdapter {

    WeekGridAdapter(Context context) {
        super(context);
    }
}
