/*
 * Binds week-menu rows from a list it reads directly. Each bind fills the texts, picks a status
 * badge by submitStatus, and attaches a click listener that holds this adapter and the row's menu.
 */
package alsarex.com.menumodule.menu.list.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateUtils
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.list.MenuListActivity
import alsarex.com.menumodule.menu.list.dao.MenuListDao

/**
 * Rows of the week-menu list: customer, week, status badge, creator; a tap opens the detail.
 */
class MenuListHost(val activity: Activity, private val list: ArrayList<MenuListDao>) :
    RecyclerView.Adapter<MenuListHost.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = CommonUtils.inflateLayout(R.layout.m_item_menu_list)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dao = list[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.m_item_menulist_nameTv).text = dao.customerName
        view.findViewById<TextView>(R.id.m_item_menulist_weekTv).text =
            activity.getString(R.string.m_week_data_str, dao.startDate, dao.endDate)
        view.findViewById<TextView>(R.id.m_item_menulist_creatorTv).text =
            "${dao.creater ?: ""}  ${DateUtils.formatDateTime(dao.createTime)}"
        // Badges are indexed by submitStatus: 0 pending, 1 passed, 2 rejected.
        val badges = intArrayOf(R.drawable.m_state_dsh_1, R.drawable.m_state_ytg_1, R.drawable.m_state_wtg_1)
        // A null status maps to MENU_SUBMITSTATUS.size, which is 3 and not below badges.size, so
        // resource 0 clears the image; status 1 shows the second badge.
        val status = dao.submitStatus ?: MenuListActivity.MENU_SUBMITSTATUS.size
        view.findViewById<ImageView>(R.id.m_item_menulist_stateImageV).setImageResource(if (status < badges.size) badges[status] else 0)
        // Only an exact 0 hides the overdue label; null shows it.
        view.findViewById<TextView>(R.id.m_item_menulist_delayTv).visibility = if (dao.examDelay == 0) View.GONE else View.VISIBLE
        // A new listener is built on every bind, so a recycled row always holds its current menu.
        view.setOnClickListener(MenuListItemClickListener(this, dao))
    }
}
