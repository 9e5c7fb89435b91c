/*
 * Clears stored history by writing an empty string under AppConfig.orgInfoAction, then replaces
 * the on-screen list's adapter with one over an empty list.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.view.View
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.search.listeners.SASearchStringListAdapter

class ClearHistoryClickListener(private val activity: SASearchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        UserPrefs.putString2(AppConfig.orgInfoAction, "")
        // The preference write alone does not refresh the visible list, so this new adapter
        // empties it at once.
        val searchHistoryAdapter = SASearchStringListAdapter(activity, ArrayList(), 1)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = searchHistoryAdapter
    }
}
