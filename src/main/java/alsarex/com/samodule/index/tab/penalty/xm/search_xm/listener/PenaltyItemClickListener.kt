/*
 * Handles a tap on a penalty search result by handing the item to the search activity, unless its
 * id is already a selected key.
 */
package alsarex.com.samodule.index.tab.penalty.xm.search_xm.listener

import android.view.View
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao
import alsarex.com.samodule.index.tab.penalty.xm.search_xm.SASearchPenaltyXMActivity

class PenaltyItemClickListener(
        private val presenter: PenaltySearchPresenter,
        private val dao: PenaltyXMDao) : View.OnClickListener {

    override fun onClick(v: View) {
        //如果已经点击，不再响应
        if (presenter.getSelectedMap().containsKey(dao.getId().toString()))
            return

        val activity = presenter.getActivity()
        if (activity is SASearchPenaltyXMActivity) {
            // Mode 1 adds, mode 0 chooses; any other mode or another host activity does nothing.
            if (presenter.getMode() == 1) {
                activity.addItem(dao)
            } else if (presenter.getMode() == 0) {
                activity.chooseItem(dao)
            }
        }
    }
}
