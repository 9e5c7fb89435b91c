/*
 * Passes the fetched top-level organisation list to MSelectAreaActivity.setData, which shows it in
 * the recycler view.
 */
package alsarex.com.menumodule.menu.selectarea

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import alsarex.com.menumodule.menu.search.dao.MCustomerDao

class AreaSubscriber(private val activity: MSelectAreaActivity,context: Context):RxSubscribe<ArrayList<MCustomerDao>>(context){
    override fun onSuccess(t: ArrayList<MCustomerDao>) {
        activity.setData(t)
    }
}
