/*
 * Opens SAThirdCheckDetailRectificationActivity with the whole ThirdCheckDetailDao put as a
 * Serializable under AppConfig.detailKey, the same key ModifyClickListener uses, so the target
 * screen must read the record from that key.
 */
package alsarex.com.samodule.index.tab.third_check.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao
import alsarex.com.samodule.index.tab.third_check.rectification.SAThirdCheckDetailRectificationActivity

/**
 * 详情页面_问题整改
 */
internal class RectificationClickListener(private val activity: SAThirdCheckDetailActivity,
                           private val dao: ThirdCheckDetailDao) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(Intent(activity, SAThirdCheckDetailRectificationActivity::class.java).putExtras(bundle))
    }
}
