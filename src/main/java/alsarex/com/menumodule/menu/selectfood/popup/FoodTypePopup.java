/*
 * A deprecated drop-down PopupWindow that lists food type names and reports the tapped one. The
 * constructor does all the work: it inflates the layout, attaches a PopupAdapter over the given
 * list, shows itself under the anchor view, then wires item clicks, key presses, touches and
 * dismissal. Picking a row dismisses the popup and then passes the chosen type to the callback.
 * Any key press or touch on the content view also dismisses it, and every dismissal reaches the
 * callback through onDismiss.
 */
package alsarex.com.menumodule.menu.selectfood.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao;

@Deprecated
public class FoodTypePopup extends PopupWindow {
    /**
     * Receives both the chosen type and the dismiss notice; it must not be null, because the
     * listeners call it without a check.
     */
    private PopupCallback callback;

    public FoodTypePopup(Activity context, List<FoodTypeDao> foodTypes, View view, PopupCallback callback) {
        super(context);
        this.callback = callback;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflated with a null parent; the window size itself is set to wrap content above.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_limitwidth_view, null);
        this.setContentView(contentView);

        ListView listView = contentView.findViewById(R.id.limitwidthListV);
        if (adapter != null) {
            adapter = null;
        }
        adapter = new PopupAdapter(context, foodTypes);
        listView.setAdapter(adapter);
        // Focus lets the list receive the key events handled below; the transparent background is
        // set before showing.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
        // The popup is shown here, before the listeners below are attached, so the constructor
        // returns with it already on screen.
        this.showAsDropDown(view, 0, 0, 1);
        // dismiss() runs the dismiss listener set below, so callback.onDismiss fires before
        // onItemSelected for the same tap.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            dismiss();
            callback.onItemSelected(foodTypes.get(position));
        });
        // Any key, including back, closes the popup, and returning true consumes the event.
        listView.setOnKeyListener((v, keyCode, event) -> {
            dismiss();
            return true;
        });
        this.setOnDismissListener(() -> callback.onDismiss());
        getContentView().setOnTouchListener(new TouchDismissListener(this));
    }

    // on API 24+ the popup height is limited to the screen space below the anchor
    @Override
    public void showAsDropDown(View anchor) {
        // Height is the screen height minus the anchor's visible bottom edge, e.g. 1920 - 400 =
        // 1520 px.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Declared after the constructor but still an instance field, so the constructor can assign
     * it.
     */
    private PopupAdapter adapter;

    /**
     * Binds FoodTypeDao names into popup rows with reused view holders; the stored context is not
     * read in getView.
     */
    class PopupAdapter extends BaseAdapter {
        private List<FoodTypeDao> types = new ArrayList<>();
        private Context context;

        public PopupAdapter(Context context, List<FoodTypeDao> types) {
            this.context = context;
            this.types = types;
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = CommonUtils.inflateLayout(R.layout.list_item_rank_title_content);
                holder.nameText = convertView.findViewById(R.id.tvPopItemName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text colour is set on every bind, so recycled rows look the same.
            holder.nameText.setText(types.get(position).getTName());
            holder.nameText.setTextColor(CommonUtils.getColor2(R.color.color_333333));
            return convertView;
        }

        private class ViewHolder {
            TextView nameText;
        }
    }

    public interface PopupCallback {
        void onItemSelected(FoodTypeDao type);

        void onDismiss();
    }
}
