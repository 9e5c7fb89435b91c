/*
 * A Runnable that scrolls the add screen's ScrollView so the saFoodLicensingJggyEdit field is at
 * the top.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.widget.EditText
import android.widget.ScrollView
import alsarex.com.samodule.R

/**
 * 滚动到指定编辑框位置
 */
internal class ScrollToJggyEdit(private val activity: SAFoodsRelieveAddActivity) : Runnable {
    /**
     * top is 0 until layout, so running this earlier scrolls to the start.
     */
    override fun run() {
        activity.findViewById<ScrollView>(R.id.SaFoodReleaseAddScrollV).
                scrollTo(0, activity.findViewById<EditText>(R.id.saFoodLicensingJggyEdit).top)
    }
}
