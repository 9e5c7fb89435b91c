/*
 * Shows a calendar view as a drop-down popup below an anchor view as soon as the constructor runs.
 * The given listener is handed to the calendar view together with the popup itself. Its onDismiss
 * is called whenever the popup closes, including through CalendarPopupTouchListener. On Android
 * 7.0 and later the height is cut down so the popup covers only the screen below the anchor.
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
import com.xy.commonlib.views.calendar.CalendarView;

/**
 * 时间弹出选择框
 */
public class CalendarPopup extends PopupWindow {
    private CalendarView.CalendarListener listener;

    public CalendarPopup(final Activity activity, View parent, final CalendarView.CalendarListener listener) {
        super(activity);
        this.listener = listener;
        // Full-screen size is only the starting point; on 7.0 and later showAsDropDown replaces
        // the height.
        final int w = ViewGroup.LayoutParams.MATCH_PARENT;
        final int h = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(w);
        setHeight(h);
        LayoutInflater mInflater = LayoutInflater.from(activity);
        final View customView = mInflater.inflate(R.layout.popup_window_time_choose, null);
        setContentView(customView);
        final CalendarView calendarView = customView.findViewById(R.id.calendarView);
        calendarView.setOnCalendarViewListener(listener, this);

        setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(android.R.color.transparent));
        setBackgroundDrawable(dw);// 设置PopupWindow的背景
        showAsDropDown(parent);
        setOnDismissListener(() -> listener.onDismiss());

        // 全局touch监听，只有当屏幕没有拦截toucn事件时，那么该监听才生效
        getContentView().setOnTouchListener(new CalendarPopupTouchListener(this));
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, a 1920-pixel display and an anchor whose visible bottom is at 300 give
            // a height of 1620, filling from the anchor to the screen bottom.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
