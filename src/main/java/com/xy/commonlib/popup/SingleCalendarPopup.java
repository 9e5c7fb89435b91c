/*
 * Shows a single-date calendar as a drop-down popup under an anchor, starting from the
 * constructor. The listener and the popup are both handed to the SingleCalendarView. The
 * listener's onDismiss runs on every dismissal, including the one SingleCalendarPopupTouchListener
 * triggers when a touch reaches the bare content view. The list of dates to mark is optional.
 */
package com.xy.commonlib.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.xy.commonlib.R;
import com.xy.commonlib.views.calendar.csinglecv.SingleCalendarView;

import java.util.Date;
import java.util.List;

/**
 * 时间弹出选择框
 */
public class SingleCalendarPopup extends PopupWindow {
    private SingleCalendarView.CalendarViewListener listener;

    public SingleCalendarPopup(final Activity activity, View parent, final List<Date> mDateList,
                               final SingleCalendarView.CalendarViewListener listener) {
        super(activity);
        this.listener = listener;
        final int w = ViewGroup.LayoutParams.MATCH_PARENT;
        final int h = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(w);
        setHeight(h);
        LayoutInflater mInflater = LayoutInflater.from(activity);
        final View customView = mInflater.inflate(R.layout.popup_window_time_single_choose, null);
        setContentView(customView);
        final SingleCalendarView calendarView = customView.findViewById(R.id.calendarView);
        calendarView.setOnCalendarViewListener(listener, this);
        // A null date list simply skips setMarkDates.
        if (mDateList != null) {
            calendarView.setMarkDates(mDateList);
        }

        setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(android.R.color.transparent));
        setBackgroundDrawable(dw);// 设置PopupWindow的背景
        showAsDropDown(parent);
        setOnDismissListener(() -> listener.onDismiss());

        // 全局touch监听，只有当屏幕没有拦截toucn事件时，那么该监听才生效
        getContentView().setOnTouchListener(new SingleCalendarPopupTouchListener(this));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On Android 7.0 and later the height becomes the display height minus the anchor's
        // visible bottom, e.g. 1920 − 300 = 1620 pixels, so the popup covers only the area below
        // the anchor. Earlier versions keep the full-screen height set in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
