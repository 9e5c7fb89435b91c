/*
 * Opens a detail screen when a row of the self-check list is tapped, passing the row's id in a
 * Bundle under AppConfig.detailIdKey. The target screen is chosen by the type of the activity that
 * hosts the adapter, so one listener class works under either list screen.
 */
package alsarex.com.samodule.index.tab.self_check.list.click

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.detail.SASelfCheckDetailActivity
import alsarex.com.samodule.index.tab.self_check.list.SASelfCheckListActivity
import alsarex.com.samodule.index.tab.self_check.list.dao.SelfCheckListDao
import alsarex.com.samodule.index.tab.third_check.detail.SAThirdCheckDetailActivity
import alsarex.com.samodule.index.tab.third_check.list.SAThirdCheckListActivity

class ListItemClickListener(private val adapter: SASelfCheckListAdapter, private val dao: SelfCheckListDao) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // dao.id is force-unwrapped, so a row whose id is null throws before any screen opens.
        bundle.putInt(AppConfig.detailIdKey, dao.id!!)
        // the detail screen depends on which list hosts the adapter
        if (adapter.getActivity() is SASelfCheckListActivity) {
            adapter.getActivity().startActivity(Intent(adapter.getActivity(), SASelfCheckDetailActivity::class.java).putExtras(bundle))
        } else if (adapter.getActivity() is SAThirdCheckListActivity) {
            // A host that is neither list activity matches no branch, so the tap opens nothing.
            adapter.getActivity().startActivity(Intent(adapter.getActivity(), SAThirdCheckDetailActivity::class.java).putExtras(bundle))
        }
    }
}
