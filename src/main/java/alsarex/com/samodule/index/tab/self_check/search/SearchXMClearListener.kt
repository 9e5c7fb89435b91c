/*
 * Click handler that blanks the saved item search history and replaces the list with an empty
 * adapter.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.view.View
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.search.listeners.SASearchXmListAdapter

internal class SearchXMClearListener(private val activity: SASearchXMActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        // The key is read from the activity's ITEMByClass, not from a fixed AppConfig key as on
        // the organisation screen.
        UserPrefs.putString2(activity.ITEMByClass,"")
        val adapter = SASearchXmListAdapter(activity, ArrayList(),1)
        val mXRecyclerView = activity.findViewById<XRecyclerView>(R.id.mXRecyclerView)
        mXRecyclerView.adapter = adapter
    }

}
