/*
 * Shows a full-screen popup at the bottom of the screen as soon as it is constructed, listing the
 * text of each TypeItem. While it is open the host activity is dimmed to 65% alpha, and full alpha
 * comes back 290 ms after it closes. Tapping an item dismisses the popup and passes the index and
 * item to the listener, so setListener must be called before the user can tap.
 */
package com.xy.commonlib.views.popup2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.model.TypeItem;

import java.util.ArrayList;

public class BottomPopupWindow extends PopupWindow {

    public BottomPopupWindow(Context context, final ArrayList<TypeItem> list) {
        super(context);

        // The context must be an Activity, because the cast throws for any other context and the
        // activity's decor view anchors the popup.
        final Activity activity = (Activity) context;

        View wrap = CommonUtils.inflateLayout(R.layout.common_bottom_wrap_view);
        setContentView(wrap);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ListView listView = wrap.findViewById(R.id.bottomListV);

        listView.setAdapter(new StringListAdapter(list, context));
        
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        setWindowAlpha(0.65f, activity);

        // A touch handled by the wrapper view closes the popup, and returning false leaves the
        // event unconsumed.
        getContentView().setOnTouchListener((v, event) -> {
            setFocusable(false);
            dismiss();
            return false;
        });

        setOnDismissListener(() -> {
            // The Handler posts to the current thread's looper, and the alpha is restored after a
            // 290 ms delay rather than at once.
            new Handler().postDelayed(() -> {
                setWindowAlpha(1.0f, activity);
            }, 290);
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
                    dismiss();
                    listener.onItemSelected(position, list.get(position));
                }
        );
    }

    public void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp;
        lp = activity.getWindow().getAttributes();

        lp.alpha = alpha;

        activity.getWindow().setAttributes(lp);

    }

    public ItemSelectListener listener;
    public interface ItemSelectListener {
        void onItemSelected(int index, TypeItem item);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
