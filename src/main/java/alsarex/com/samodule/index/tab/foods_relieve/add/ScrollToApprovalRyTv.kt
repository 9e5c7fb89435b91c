/*
 * A Runnable that scrolls the add screen's ScrollView so the approver text view is at the top.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.widget.ScrollView
import android.widget.TextView
import alsarex.com.samodule.R

/**
 * 滚动到审批人员文本框位置
 */
internal class ScrollToApprovalRyTv(private val activity: SAFoodsRelieveAddActivity) : Runnable {
    /**
     * top is measured from the view's parent and is 0 before layout, so this must run after
     * layout.
     */
    override fun run() {
        activity.findViewById<ScrollView>(R.id.SaFoodReleaseAddScrollV).
                scrollTo(0, activity.findViewById<TextView>(R.id.sa_goodsRelieveAddApprovalRyTv).top)
    }
}
