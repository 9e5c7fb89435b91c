/*
 * Shows one row per MaterialDetail with a group-and-material label. Unless the mode equals the
 * hidden-result mode, each row also gets a result line and an optional handling line, built from
 * labels supplied by SARapidTestDetailActivity.ResultLabels. The qualified flag picks the result
 * label and decides whether the handling line appears, and the deal-with value picks the handling
 * label. A divider line follows every row but the last.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.tab.rapid_test.detail.SARapidTestDetailActivity;
import alsarex.com.samodule.index.tab.rapid_test.detail.dao.MaterialDetail;

public class MaterialAdapter extends BaseAdapter {

    private ArrayList<MaterialDetail> materials;
    private int mode;

    public MaterialAdapter(ArrayList<MaterialDetail> materials, Context context, int mode) {
        this.materials = materials;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialViewHolder viewHolder;
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.sa_detail_leftstring_item);
            viewHolder = new MaterialViewHolder();
            viewHolder.itemText = convertView.findViewById(R.id.saItemStringTv);
            viewHolder.contentLayout = convertView.findViewById(R.id.saRapidTestContentLayout);
            viewHolder.resultText = convertView.findViewById(R.id.saRapidTestJcjgTv);
            viewHolder.handlingText = convertView.findViewById(R.id.saRapidTestClfsTv);
            viewHolder.lineView = convertView.findViewById(R.id.saRapidTestLineTv);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MaterialViewHolder) convertView.getTag();
        }

        MaterialDetail md = materials.get(position);
        // The label joins groupTwoName and materialName with a hyphen, for example group A and
        // material B giving "A-B".
        viewHolder.itemText.setText(md.getGroupTwoName() + "-" + md.getMaterialName());

        // in this mode no test result is shown
        if (mode == SARapidTestDetailActivity.ResultLabels.getHiddenResultMode()) {
            // Hiding the whole content block leaves resultText and handlingText untouched, so
            // their earlier text and visibility remain inside the hidden layout.
            viewHolder.contentLayout.setVisibility(View.GONE);
        } else {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            // The resource string is a format template, and the qualified label replaces its
            // placeholder, so the wording around the label comes from resources.
            viewHolder.resultText.setText(String.format(CommonUtils.getString(R.string.sa_rapid_test_jcjg_data_str),
                    SARapidTestDetailActivity.ResultLabels.getQualifiedLabel(md.getQualified())));

            // qualified items need no handling text
            if (md.getQualified() == SARapidTestDetailActivity.ResultLabels.getQualifiedValue()) {
                viewHolder.handlingText.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches so a row recycled from a qualified item shows
                // its handling line again.
                viewHolder.handlingText.setVisibility(View.VISIBLE);
                viewHolder.handlingText.setText(String.format(CommonUtils.getString(R.string.sa_rapid_test_jyclfs_data_str),
                        SARapidTestDetailActivity.ResultLabels.getDealWithLabel(md.getDealWith())));
            }
        }

        // position is zero-based, so with three materials position 2 gives 2 + 1 == 3 and hides
        // the line, while every other row shows it.
        if (position + 1 == materials.size()) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class MaterialViewHolder {
        TextView itemText;
        RelativeLayout contentLayout;
        TextView resultText;
        TextView handlingText;
        TextView lineView;
    }

}
