/*
 * Forwards a click on its view to the add screen's secondAction.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.view.View

/**
 * 第二个操作点击监听
 */
internal class SecondActionClickListener(private val activity: SAFoodsRelieveAddActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.secondAction()
    }
}
