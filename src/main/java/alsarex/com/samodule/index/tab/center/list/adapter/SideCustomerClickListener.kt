/*
 * Forwards a tap on an SASideCenterListAdapter row to SASideCenterListActivity.sendResult with
 * that row's TopCustomerListDao; when the adapter's activity is another type, the tap does
 * nothing.
 */
package alsarex.com.samodule.index.tab.center.list.adapter

import android.view.View
import alsarex.com.samodule.index.tab.center.list.SASideCenterListActivity
import alsarex.com.samodule.index.tab.center.list.dao.TopCustomerListDao

class SideCustomerClickListener ( private val adapter: SASideCenterListAdapter, private val dao:TopCustomerListDao ):View.OnClickListener{
    override fun onClick(v: View?) {
        if (adapter.activity is SASideCenterListActivity){
            (adapter.activity as SASideCenterListActivity).sendResult(dao)
        }
    }
}
