/*
 * Finishes the search activity when the view it is attached to is clicked.
 */
package alsarex.com.samodule.index.tab.penalty.xm.search_xm

import android.view.View

/**
 * 关闭事件的点击监听器
 */
class CloseClickListener(private val activity: SASearchPenaltyXMActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
