/*
 * Clears the saved search history and puts an empty PenaltySearchPresenter on the list, so the
 * cleared history disappears from the screen at once.
 */
package alsarex.com.samodule.index.tab.penalty.xm.search_xm

import android.view.View

import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.penalty.xm.search_xm.listener.PenaltySearchPresenter

/**
 * 清空已保存内容并显示空列表的点击监听器
 */
class ResetClickListener(private val activity: SASearchPenaltyXMActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Overwrites whatever was saved under the activity's history key.
        UserPrefs.putString2(activity.getHistoryKey(), "")
        val mAdapter = PenaltySearchPresenter(
            activity,
            ArrayList(), HashMap(), 1
        )
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = mAdapter
    }

}
