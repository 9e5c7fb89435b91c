/*
 * Row click handler that hands its bound PenaltyXMDao back to the list page, which posts it on the
 * event bus and closes.
 */
package alsarex.com.samodule.index.tab.penalty.xm.adapter

import android.view.View

import alsarex.com.samodule.index.tab.penalty.xm.SAPenaltyJcxmListActivity
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao

class DaoClickListener(private val adapter: SAPenaltyXmInnerListAdapter, private val dao: PenaltyXMDao) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.getActivity()
        // Clicks from any other activity do nothing.
        if (activity is SAPenaltyJcxmListActivity) {
            activity.sendEvent(dao)
        }
    }

}
