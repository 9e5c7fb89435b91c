/*
 * Click handler that wipes the saved organisation search history and shows an empty list in its
 * place.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.view.View
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.search.listeners.SASearchStringListAdapter

internal class SearchOrgClearListener(private val activity: SASearchOrgActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        // The history stored under orgByNameAction is overwritten with an empty string before the
        // list is rebuilt.
        UserPrefs.putString2(AppConfig.orgByNameAction,"")
        // This uses flag 1, not the 0 that SearchOrgSideSubscriber passes for results.
        val adapter = SASearchStringListAdapter(activity, ArrayList(),1)
        val mXRecyclerView = activity.findViewById<XRecyclerView>(R.id.mXRecyclerView)
        mXRecyclerView.adapter = adapter
    }

}
