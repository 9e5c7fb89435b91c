/*
 * Forwards both the recent-apps and home key callbacks from KeyListener to the same
 * handleSystemKey method on the add page.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import com.xy.commonlib.listener.KeyListener

/**
 * desc:按键监听回调，两种情况均交由页面处理
 */
class ActivityKeyCallback
//内部对象引用
(private val activity: SASpecialIncentiveAddActivity) : KeyListener.Listener {

    override fun onRecentApps() {
        activity.handleSystemKey()
    }

    override fun onHomePressed() {
        activity.handleSystemKey()
    }
}
