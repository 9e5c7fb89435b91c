/*
 * Shows a caller-supplied view in a full-screen, bottom-anchored, animated popup over an Activity.
 * Both constructors delegate to show, which sets up and displays the window and dims the activity
 * to 0.65 alpha. It also installs PopupTouchListener on the content view and schedules alpha 1
 * again 290 ms after dismissal.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.xy.commonlib.R;

public class ContentPopup extends PopupWindow {

    public ContentPopup(Context context, View view) {
        super(context);
        // The two-argument form passes false, so touches on the content view never dismiss the
        // popup.
        show(context, view, false);
    }

    public ContentPopup(Context context, View view, boolean dismissOnExitTouch) {
        super(context);
        show(context, view, dismissOnExitTouch);
    }

    public void show(Context context, View view, boolean dismissOnExitTouch) {
        // The context must be an Activity, otherwise this cast throws.
        Activity activity = (Activity) context;

        setContentView(view);
        setHeight(-1);
        setWidth(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.65f, activity);
        // With dismissOnExitTouch true, any touch delivered to the content view dismisses the
        // popup.
        getContentView().setOnTouchListener(new PopupTouchListener(this, dismissOnExitTouch));
        setOnDismissListener(() -> new Handler().postDelayed(() -> setWindowAlpha(1f, activity), 290));
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }
}
