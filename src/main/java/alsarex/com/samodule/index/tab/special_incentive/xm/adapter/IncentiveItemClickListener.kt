/*
 * Click handler for one adapter row: it keeps that row's IncentiveXmDao and, when the adapter's
 * activity is a SASpecialIncentiveXmListActivity, calls sendEvent with it, which posts the item
 * and closes the page; otherwise a click does nothing.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.adapter

import android.view.View

import alsarex.com.samodule.index.tab.special_incentive.xm.SASpecialIncentiveXmListActivity
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

internal class IncentiveItemClickListener: View.OnClickListener{
    private val dao: IncentiveXmDao
    private val adapter: SASpecialIncentiveXmInnerListAdapter

    constructor(adapter: SASpecialIncentiveXmInnerListAdapter, dao: IncentiveXmDao) :super(){
        this.adapter = adapter
        this.dao = dao
    }

    override fun onClick(v: View?) {
        if (adapter.activity is SASpecialIncentiveXmListActivity) {
            (adapter.activity as SASpecialIncentiveXmListActivity).sendEvent(dao)
        }
    }
}
