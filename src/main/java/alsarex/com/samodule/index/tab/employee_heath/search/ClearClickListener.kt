/*
 * Clears the search history when the delete control is clicked. It overwrites the stored history
 * with an empty string and gives the result list a new adapter built on an empty list, so the
 * entries disappear without the activity being recreated.
 */
package alsarex.com.samodule.index.tab.employee_heath.search

import android.view.View
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.employee_heath.search.listeners.SearchHistoryAdapter

internal class ClearClickListener(val activity:SASearchActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        // The history readers both handle an empty value: getSearchHistoryData skips parsing
        // because the value does not start with "[", and saveData starts a new JSONArray.
        UserPrefs.putString2(AppConfig.userInfoAction, "")
        val mSearchHistoryAdapter = SearchHistoryAdapter(activity, ArrayList<String>(), SASearchActivity.TYPE_SEARCH)
        val mXRecyclerView=activity.findViewById<XRecyclerView>(R.id.mXRecyclerView)
        mXRecyclerView.adapter = mSearchHistoryAdapter
    }

}
