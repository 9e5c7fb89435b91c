/*
 * Rx subscriber that, on success, replaces the item activity's xmList with the returned list;
 * errors use RxSubscribe's own handling.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ResultObject

class SearchXMFirstSubscriber(private val activity: SASearchXMActivity, context: Context): RxSubscribe<ArrayList<ResultObject>>(context){
    override fun onSuccess(daoList: ArrayList<ResultObject>) {
        activity.xmList = daoList
    }

}
