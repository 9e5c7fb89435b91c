/*
 * Shows a caller-supplied view centred in a full-screen popup and dims the host activity while it
 * is open. The constructor displays the popup immediately and lowers the activity window alpha to
 * 0.65. Dismissal goes to CenterDismissListener, which posts CenterDimResetTask to restore alpha 1
 * after 290 ms.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CenterDimPopup extends PopupWindow {
    public CenterDimPopup(Context context, View view) {
        super(context);
        // Context must be an Activity or this cast fails.
        Activity activity = (Activity) context;
        //设置布局
        setContentView(view);
        //设置宽高
        int width = -1;
        int height = -1;
        setHeight(height);
        setWidth(width);
        //设置弹窗可聚焦
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        //背景变暗
        setWindowAlpha(0.65f, activity);
        //PopUpWindow消失时背景变亮
        setOnDismissListener(new CenterDismissListener(this, activity));
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }
}
