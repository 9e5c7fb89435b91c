/*
 * Handles a tap on a day in the week grid. It marks that position as selected, then hides the
 * add-food area when that day has foods. Otherwise it shows the area and wires it to open an empty
 * food list. The menu is refreshed in both cases.
 */
package alsarex.com.menumodule.menu.modify

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import alsarex.com.menumodule.R

class MenuModifyItemClickListener(
        val activity: MenuModifyActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        activity.weekTabAdapter?.apply { selectedPosition = position }
        if (activity.menuAddList!![position].wclist!!.isNotEmpty()) {
            activity.findViewById<RelativeLayout>(R.id.m_addfood_Layout).visibility = View.GONE
        } else {
            activity.findViewById<RelativeLayout>(R.id.m_addfood_Layout).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.m_addfood_innerLayout).setOnClickListener(MenuModifyAddFoodClickListener(this))
        }
        activity.refreshMenu()
    }
}
