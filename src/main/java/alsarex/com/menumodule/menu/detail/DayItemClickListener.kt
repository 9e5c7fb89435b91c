/*
 * Handles taps on the menu detail screen's day grid. It moves the highlight in the activity's date
 * adapter, then redraws that day's dishes from the detail data, or shows the no-data layout when
 * the day has none.
 */
package alsarex.com.menumodule.menu.detail

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.detail.dao.MMenuDetailDao

class DayItemClickListener(
        private val activity: MenuDetailActivity,
        private val dao: MMenuDetailDao):
        AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.menuDateAdapter?.setSelectedPosition(position)
        // The tapped position indexes typeEditList directly, so grid tabs and typeEditList entries
        // must line up day by day.
        if (dao.typeEditList!![position].typeDetailList == null || dao.typeEditList!![position].typeDetailList!!.size <= 0) {
            //无数据
            activity.findViewById<LinearLayout>(R.id.menu_detail_nodata_layout).visibility = View.VISIBLE
            activity.setDayMenu(ArrayList(), arrayListOf())
        } else {
            //有数据
            activity.findViewById<LinearLayout>(R.id.menu_detail_nodata_layout).visibility = View.GONE
            activity.setDayMenu(dao.typeEditList!![position].typeDetailList!!, dao.lastWeekList!!)
        }
    }
}
