/*
 * Stores the organisation list from a successful network response on the activity's orgList; no
 * other handling is defined here.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.self_check.search.dao.SearchOrgDao

class SearchOrgSubscriber(private val activity: SASearchActivity, context: Context) : RxSubscribe<ArrayList<SearchOrgDao>>(context) {
    override fun onSuccess(daoList: ArrayList<SearchOrgDao>) {
        activity.orgList = daoList
    }

}
