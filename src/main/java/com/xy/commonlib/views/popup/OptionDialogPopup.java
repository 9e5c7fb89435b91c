/*
 * Shows a centred, full-screen dialog with a message and two buttons, all given as string resource
 * IDs, and forwards button taps to an OptionListener. The constructor fills and wires the texts
 * before setting the content view and showing it. It then dims the activity to 0.65 alpha and
 * restores alpha 1 290 ms after dismissal.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;

public class OptionDialogPopup extends PopupWindow {
    public OptionListener listener;

    /**
     * optionContent, leftText and rightText go to TextView.setText(int), so each must be a string
     * resource ID, not a number to display.
     */
    public OptionDialogPopup(Context context,
                             int optionContent,
                             int leftText,
                             int rightText) {
        super(context);
        // Requires an Activity context; the cast fails for any other Context.
        Activity activity = (Activity) context;
        View view = CommonUtils.inflateLayout(R.layout.lib_option_center_custom_view);

        TextView contentTv = view.findViewById(R.id.lib_option_dialog_contentTv);
        TextView leftTextView = view.findViewById(R.id.lib_option_dialog_leftTv);
        TextView rightTextView = view.findViewById(R.id.lib_option_dialog_rightTv);
        contentTv.setText(optionContent);
        leftTextView.setText(leftText);
        rightTextView.setText(rightText);
        // Each button dismisses first and then calls the listener, which has no null check;
        // setListener must be called before either button can be tapped.
        leftTextView.setOnClickListener(view1 -> {
            dismiss();
            listener.onLeftClick();
        });
        rightTextView.setOnClickListener(view1 -> {
            dismiss();
            listener.onRightClick();
        });

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        setWindowAlpha(0.65f, activity);
        setOnDismissListener(() -> new Handler().postDelayed(() -> setWindowAlpha(1f, activity), 290));
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public interface OptionListener {
        void onRightClick();

        void onLeftClick();
    }
}
