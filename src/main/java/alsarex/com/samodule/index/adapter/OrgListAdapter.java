/*
 * Binds a list of OrgDao to rows that show the org name and, when it is above zero, the org's
 * total task count. Each row's TextViews are cached in a holder kept in the view's tag, so reused
 * rows skip findViewById.
 */
package alsarex.com.samodule.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.tab.org.dao.OrgDao;

public class OrgListAdapter extends BaseAdapter {
    private ArrayList<OrgDao> orgs;

    /**
     * The context argument is not stored. The list reference is kept as given, so changes to it
     * show up on the next getView.
     */
    public OrgListAdapter(Context context, ArrayList<OrgDao> orgs) {
        this.orgs = orgs;
    }

    @Override
    public int getCount() {
        return orgs.size();
    }

    @Override
    public Object getItem(int position) {
        return orgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrgViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored in the tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = CommonUtils.inflateLayout(R.layout.sa_main_indexstring_item);
            holder = new OrgViewHolder();
            holder.name = convertView.findViewById(R.id.saItemStringTv);
            holder.count = convertView.findViewById(R.id.totalTaskCountATv);
            convertView.setTag(holder);
        } else {
            holder = (OrgViewHolder) convertView.getTag();
        }
        holder.name.setText(orgs.get(position).getOrgName());
        // A count of 0 or less hides the badge with INVISIBLE, which keeps its space, and clears
        // the text so a reused row does not show the previous org's number. A count of 3 shows
        // "3".
        if (orgs.get(position).getTotalTaskCount() <= 0) {
            holder.count.setVisibility(View.INVISIBLE);
            holder.count.setText("");
        } else {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(orgs.get(position).getTotalTaskCount() + "");
        }
        return convertView;
    }

    private class OrgViewHolder{
        TextView name;
        TextView count;

    }
}
