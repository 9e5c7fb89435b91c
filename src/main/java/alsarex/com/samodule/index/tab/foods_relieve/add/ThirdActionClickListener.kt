/*
 * Forwards a click on its view to the add screen's thirdAction.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.view.View

/**
 * 第三个操作点击监听
 */
internal class ThirdActionClickListener(private val activity: SAFoodsRelieveAddActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.thirdAction()
    }
}
