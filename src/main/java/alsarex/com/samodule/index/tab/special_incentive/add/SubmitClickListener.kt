/*
 * Forwards each click to activity.submit() and does nothing else.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View

/**
 * 提交按钮点击监听器
 */
class SubmitClickListener(
    private val activity: SASpecialIncentiveAddActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.submit()
    }
}
