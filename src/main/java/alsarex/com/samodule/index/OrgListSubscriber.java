/*
 * When the org list request succeeds, shows the orgs in a dimmed centered popup list. Tapping a
 * row saves the list size to UserPrefs and passes the chosen org and the popup to the fragment's
 * loadOrgData, which can use the popup to close it later.
 */
package alsarex.com.samodule.index;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.xy.commonlib.http.RxSubscribe;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.views.popup.CenterDimPopup;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.adapter.OrgListAdapter;
import alsarex.com.samodule.index.tab.org.dao.OrgDao;

class OrgListSubscriber extends RxSubscribe<ArrayList<OrgDao>> {
    final SAMainFragment fragment;

    OrgListSubscriber(SAMainFragment fragment, Context context){
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(ArrayList<OrgDao> data) {
        View view = CommonUtils.inflateLayout(R.layout.sa_option_view);
        // The popup wraps the inflated view, so the ListView found inside that view below is the
        // one it shows.
        CenterDimPopup dialog = new CenterDimPopup(fragment.getActivity(), view);
        ListView listView = view.findViewById(R.id.sa_index_userTypeListV);
        listView.setAdapter(new OrgListAdapter(fragment.getActivity(), data));
        // The position indexes straight into data because OrgListAdapter shows the same list in
        // the same order.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            UserPrefs.setOrgSize(data.size());
            OrgDao org = data.get(position);
            fragment.loadOrgData(org, dialog);
        });
    }
}
