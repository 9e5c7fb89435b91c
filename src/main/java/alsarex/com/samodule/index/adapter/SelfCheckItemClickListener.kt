/*
 * Handles a tap on a check list row by opening the matching detail screen. It puts the row's
 * stateId under "type" and its id under AppConfig.detailIdKey into a Bundle, then chooses the
 * detail activity from the type of the list activity that owner returns at click time.
 */
package alsarex.com.samodule.index.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.detail.SASelfCheckDetailActivity
import alsarex.com.samodule.index.tab.self_check.list.SASelfCheckListActivity
import alsarex.com.samodule.index.tab.self_check.list.dao.Data
import alsarex.com.samodule.index.tab.third_check.detail.SAThirdCheckDetailActivity
import alsarex.com.samodule.index.tab.third_check.list.SAThirdCheckListActivity

/**
 * 列表项点击：按所在列表页跳转到自查或第三方检查详情
 */
internal class SelfCheckItemClickListener(private val owner: ActivityProvider, private val data: Data) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putInt("type", data.stateId)
        bundle.putInt(AppConfig.detailIdKey, data.id)
        // The detail screen follows the host: a self-check list opens the self-check detail, and a
        // third-party list opens the third-party detail; any other host builds the bundle and
        // starts nothing.
        if (owner.activity is SASelfCheckListActivity) {
            val activity = owner.activity
            activity.startActivity(Intent(activity, SASelfCheckDetailActivity::class.java).putExtras(bundle))
        } else if (owner.activity is SAThirdCheckListActivity) {
            val activity = owner.activity
            activity.startActivity(Intent(activity, SAThirdCheckDetailActivity::class.java).putExtras(bundle))
        }
    }
}
