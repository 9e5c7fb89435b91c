/*
 * Opens the rectification screen for a self-check record on click, sending the full record as a
 * Serializable extra under the same detail key the modify listener uses.
 */
package alsarex.com.samodule.index.tab.self_check.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao
import alsarex.com.samodule.index.tab.self_check.rectification.SASelfCheckDetailRectificationActivity

/**
 * 整改问题-点击事件
 */
 class RectificationClickListener(
    private val activity: SASelfCheckDetailActivity,
    private val dao: SelfCheckDetailDao
) : View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        // Only this one extra is sent; no status or type keys are added as in the approval
        // listeners.
        bundle.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(
            Intent(activity, SASelfCheckDetailRectificationActivity::class.java)
                .putExtras(bundle)
        )
    }
}
