/*
 * Backs a single-choice list where each string in the array becomes one row with its text and an
 * icon, and only the row whose position equals the stored selected index gets the checked icon.
 */
package alsarex.com.samodule.index.tab.penalty.add.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import alsarex.com.samodule.R;

public class PenaltyChoiceAdapter extends BaseAdapter {

    private String[] options;
    private Context context;
    /**
     * -1 matches no position, so every row starts unchecked; an index at or beyond the array
     * length likewise checks nothing.
     */
    private int selectedIndex = -1;

    public PenaltyChoiceAdapter(String[] options, Context context) {
        this.options = options;
        this.context = context;
    }

    /**
     * Only stores the index; the list redraws after the caller calls notifyDataSetChanged, so call
     * that afterwards to move the check mark.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int i) {
        return options[i];
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChoiceViewHolder viewHolder;
        View inflateView;
        // A recycled row already carries its holder as the tag, so inflation and view lookups
        // happen only for new rows.
        if (view == null) {
            viewHolder = new ChoiceViewHolder();
            inflateView = CommonUtils.inflateLayout(R.layout.view_penalty_add_wt_radiobtn);
            viewHolder.icon = inflateView.findViewById(R.id.wtImageV);
            viewHolder.label = inflateView.findViewById(R.id.wtTextV);
            inflateView.setTag(viewHolder);
        } else {
            viewHolder = (ChoiceViewHolder) view.getTag();
            inflateView = view;
        }

        viewHolder.label.setText(options[i]);
        // Both branches set the icon, so a recycled row cannot keep the checked image from its
        // earlier position; with selectedIndex 2, only row 2 shows checked.
        if (selectedIndex == i) {
            viewHolder.icon.setImageResource(R.mipmap.sa_button_checked_1);
        } else {
            viewHolder.icon.setImageResource(R.mipmap.sa_button_nocheck_1);
        }
        return inflateView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ChoiceViewHolder {
        ImageView icon;
        TextView label;
    }
}
