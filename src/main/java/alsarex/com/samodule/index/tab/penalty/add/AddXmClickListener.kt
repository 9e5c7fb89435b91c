/*
 * Click handler for adding a project row. It keeps the views and PenaltyXMDao given at
 * construction and hands them to addXmView on each click.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao

/**
 * 添加项目按钮点击事件
 */
internal class AddXmClickListener : View.OnClickListener {
    private val activity: SAPenaltyAddActivity
    private val xmView: View
    private val xmItemLayout: LinearLayout
    private val xmDao: PenaltyXMDao

    constructor(
        activity: SAPenaltyAddActivity,
        xmView: View,
        xmItemLayout: LinearLayout,
        xmDao: PenaltyXMDao
    ) {
        this.activity = activity
        this.xmView = xmView
        this.xmItemLayout = xmItemLayout
        this.xmDao = xmDao
    }

    override fun onClick(v: View?) {
        // The target layout sa_cyzxzj_addLayout is looked up on every click rather than stored.
        // xmView, xmItemLayout and xmDao stay fixed for the life of this listener.
        activity.addXmView(
            activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout), xmView,
            xmItemLayout, xmDao
        )
    }

}
