/*
 * Shows a full-screen, bottom-anchored list built with BottomPopupAdapter over an Activity and
 * dims the activity to 0.65 alpha. Clicks on the review layout or the cancel text dismiss it
 * through ReviewClickListener and CancelClickListener. LimitDismissListener then restores full
 * alpha 290 ms later. Item clicks do nothing until setItemClickListener is called.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.views.popupitem.BottomPopupAdapter;

import java.util.List;

public class ReviewListPopup extends PopupWindow {

    /**
     * Kept as a field so setItemClickListener can attach a handler after the constructor has
     * already shown the popup.
     */
    private final ListView listView;

    public ReviewListPopup(Context context, List<String> list) {
        super(context);
        // The context must be an Activity or this cast throws.
        Activity activity = (Activity) context;
        View view = CommonUtils.inflateLayout(R.layout.lib_pupview);

        setContentView(view);
        int width = -1;
        int height = -1;

        setHeight(height);
        setWidth(width);
        RelativeLayout review = view.findViewById(R.id.review);
        review.setOnClickListener(new ReviewClickListener(this));
        TextView cancelTv = view.findViewById(R.id.quxiao);
        cancelTv.setOnClickListener(new CancelClickListener(this));
        listView = view.findViewById(R.id.list);
        listView.setAdapter(new BottomPopupAdapter(context, list));

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        setWindowAlpha(0.65f, activity);
        setOnDismissListener(new LimitDismissListener(this, activity));
    }

    /**
     * Item clicks do not dismiss the popup by themselves; the given listener must call dismiss if
     * the popup should close.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener clickListener) {
        listView.setOnItemClickListener(clickListener);
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }
}
