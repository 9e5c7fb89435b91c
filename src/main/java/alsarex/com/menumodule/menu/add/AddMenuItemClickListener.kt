/*
 * Handles a tap on a week-day tab: it records the tapped position as the adapter's selection,
 * shows or hides the add-food placeholder depending on that day's food count, then redraws the
 * food list.
 */
package alsarex.com.menumodule.menu.add

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import alsarex.com.menumodule.R

// 点击itemview 的监听
internal class AddMenuItemClickListener(val activity : MenuAddActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val tabAdapter = activity.weekTabAdapter
        // With no adapter yet the selection is not stored, but the placeholder and list are still
        // updated.
        if (tabAdapter != null) {
            tabAdapter.selectedPosition = position
        }
        val wclist = activity.menuAddList!![position].wclist
        // wclist must be non-null; a day with 3 foods hides m_addfood_Layout, a day with 0 shows
        // it and wires its inner area.
        val size = wclist!!.size
        if (size > 0) {
            val layout = activity.findViewById<RelativeLayout>(R.id.m_addfood_Layout)
            layout.visibility = View.GONE
        } else {
            val layout2 = activity.findViewById<RelativeLayout>(R.id.m_addfood_Layout)
            layout2.visibility = View.VISIBLE
            val innerlayout = activity.findViewById<LinearLayout>(R.id.m_addfood_innerLayout)
            innerlayout.setOnClickListener(AddFoodInnerClickListener(this))
        }
        MenuAddActivity.refreshFoodList(activity)
    }
}
