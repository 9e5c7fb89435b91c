/*
 * Handles a tap on a top type tab: it highlights the tab, stores its position on the activity, and
 * reloads the list.
 */
package alsarex.com.menumodule.menu.list

import android.view.View
import android.widget.AdapterView
import com.xy.commonlib.LibConfig
import com.xy.commonlib.log.LogUtils2

/**
 * 顶部类型
 */
class MenuItemClickListener(private val activity: MenuListActivity) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // tabAdapter may be null, in which case only the position is stored and the reload runs.
        activity.tabAdapter?.selectedPosition = position
        activity.tabAdapter?.notifyDataSetChanged()
        activity.setTabPosition(position)
        LogUtils2.e("", "$position,tabPosition ->  ${activity.tabPosition}")
        activity.requestData(LibConfig.defaultTab)
    }
}
