/*
 * Removes one entry view from its layout and prunes emptied parents upward, first the inner item
 * view and then the whole outer group, before refreshing the activity's count and buttons.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R

/**
 * 删除按钮点击监听
 */
internal class ItemRemoveClickListener(
        private val activity: SAThirdCheckAddActivity,
        private val layout: LinearLayout,
        private val view: View,
        private val outerView: View,
        private val innerView: View,
        private val listLayout: LinearLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        layout.removeView(view)
        // Only when view was the last child is innerView taken out of outerView's inner2Layout.
        if (layout.childCount == 0) {  //删到最后一项了
            val xmLayout = outerView.findViewById<LinearLayout>(R.id.inner2Layout)
            xmLayout.removeView(innerView)
            // With inner2Layout then empty, the group outerView itself leaves listLayout.
            if (xmLayout.childCount == 0)  //删到最后一个检查项目了
                listLayout.removeView(outerView)
        }
        // Refreshes run after the views are gone, so they see the pruned tree.
        activity.refreshItemCount()
        activity.refreshButtons()
    }
}
