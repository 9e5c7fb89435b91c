/*
 * Opens the modify screen for a self-check record on click, passing the whole record as one
 * Serializable extra so the next screen receives all of its fields.
 */
package alsarex.com.samodule.index.tab.self_check.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao
import alsarex.com.samodule.index.tab.self_check.modify.SASelfCheckModifyDetailActivity

/**
 * 修改点击事件
 */
 class ModifyClickListener(
    private val activity: SASelfCheckDetailActivity, private val dao: SelfCheckDetailDao
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // This works because SelfCheckDetailDao implements Serializable, and every value it holds
        // must be serializable as well.
        bundle.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(
            Intent(activity, SASelfCheckModifyDetailActivity::class.java).putExtras(bundle)
        )
    }
}
