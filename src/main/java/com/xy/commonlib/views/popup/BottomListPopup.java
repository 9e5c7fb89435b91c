/*
 * Shows a full-screen, bottom-anchored list of strings built from the wrap layout and reports the
 * tapped entry. The constructor binds the strings through StringListAdapter, shows the popup
 * immediately and dims the activity window to 0.65 alpha. A touch on the content view dismisses,
 * dismissal restores alpha 1 after 290 ms, and an item click dismisses and then notifies the
 * listener with position and text.
 */
package com.xy.commonlib.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.ui.adapter.StringListAdapter;

import java.util.ArrayList;

public class BottomListPopup extends PopupWindow {
    public ItemSelectListener listener;

    public BottomListPopup(Context context, ArrayList<String> list) {
        super(context);
        // Requires an Activity context; any other Context makes this cast fail.
        Activity activity = (Activity) context;
        View view = CommonUtils.inflateLayout(R.layout.common_bottom_wrap_view);
        setContentView(view);
        // -1 means MATCH_PARENT for both sizes, so the window fills the screen.
        setHeight(-1);
        setWidth(-1);
        ListView listView = view.findViewById(R.id.bottomListV);
        StringListAdapter adapter = new StringListAdapter(list, context);
        listView.setAdapter(adapter);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //背景变暗
        setWindowAlpha(0.65f, activity);
        //触摸外部dismiss，同时取消弹窗焦点
        getContentView().setOnTouchListener((v, event) -> {
            setFocusable(false);
            dismiss();
            return false;
        });
        //背景亮度复原
        setOnDismissListener(() -> new Handler().postDelayed(() -> setWindowAlpha(1f, activity), 290));

        // Dismisses first, then calls the listener without a null check, so setListener must be
        // called before any item can be tapped.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            dismiss();
            listener.onItemSelected(position, list.get(position));
        });
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        p.alpha = alpha;
        activity.getWindow().setAttributes(p);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(int position, String itemTitle);
    }
}
