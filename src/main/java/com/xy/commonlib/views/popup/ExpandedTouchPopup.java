/*
 * Shows a caller-supplied view centred in a wrap-content popup on a transparent background and
 * dims the host activity to 0.65 alpha. ExpandedDismissListener restores full alpha after
 * dismissal. A touch interceptor swallows touches that land outside the content, so those touches
 * do not reach the popup's normal handling.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ExpandedTouchPopup extends PopupWindow {
    public boolean touchEnabled = true;

    public ExpandedTouchPopup(Context context, View view) {
        super(context);
        Activity activity = (Activity) context;
        //布局内部触摸事件响应拦截
        View.OnTouchListener propagateListener = (view1, event) -> event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN
                && (event.getX() < 0 || event.getX() >= view1.getWidth()
                || event.getY() < 0 || event.getY() >= view1.getHeight()));

        setContentView(view);
        //设置宽高
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setHeight(height);
        setWidth(width);
        //设置弹窗可聚焦
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(false);
        // ColorDrawable(0) is a fully transparent background, so only the content view is visible.
        setBackgroundDrawable(new ColorDrawable(0));

        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        //背景变暗
        setWindowAlpha(0.65f, activity);
        // The interceptor is consulted before the popup window handles each touch.
        setTouchInterceptor(propagateListener);

        //PopUpWindow消失时背景变亮
        setOnDismissListener(new ExpandedDismissListener(this, activity));
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }
}
