/*
 * Builds and shows a bottom menu: a list of strings in a dialog stretched to full width, which
 * closes on an outside touch or when a row is picked. The constructor shows the dialog at once.
 * setListener therefore has to be called right after construction and before the user taps a row,
 * because the row handler passes the tapped index and its string to the listener.
 */
package com.xy.commonlib.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.xy.commonlib.R;
import com.xy.commonlib.ui.adapter.StringListAdapter;

import java.util.ArrayList;

public class BottomMenuDialog {
    /**
     * Receives the chosen row; stays null until setListener is called.
     */
    public BottomMenuListener listener;

    public BottomMenuDialog(Activity context, ArrayList<String> data) {
        show(context, data);
    }

    public void setListener(BottomMenuListener listener) {
        this.listener = listener;
    }

    public void show(final Activity context, final ArrayList<String> data) {
        View view = context.getLayoutInflater().inflate(R.layout.common_bottom_wrap_view, null);
        final ListView bottomListV = view.findViewById(R.id.bottomListV);
        bottomListV.setAdapter(new StringListAdapter(data, context));

        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // A y offset equal to the display height pushes the window down as far as it can go, so
        // the menu rests against the bottom edge.
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 触摸外面消失
        dialog.show();

        bottomListV.setOnItemClickListener((adapterView, view1, position, l) -> {
            dialog.dismiss();
            // The dialog is dismissed before the callback. The position indexes data directly
            // because the adapter is built over the same list.
            listener.onItemSelected(position, data.get(position));
        });
    }

    public interface BottomMenuListener {
        void onItemSelected(int position, String item);
    }
}
