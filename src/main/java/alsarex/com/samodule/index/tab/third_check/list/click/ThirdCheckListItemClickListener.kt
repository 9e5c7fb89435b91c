/*
 * Opens the third-check detail screen for the clicked list row. It passes that row's id in the
 * extras under AppConfig.detailIdKey.
 */
package alsarex.com.samodule.index.tab.third_check.list.click

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.third_check.detail.SAThirdCheckDetailActivity
import alsarex.com.samodule.index.tab.third_check.list.dao.ThirdCheckListDao

internal class ThirdCheckListItemClickListener(val owner: SAThirdCheckListAdapter, val dao: ThirdCheckListDao) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle()
        // The row's id is the only extra sent, and a fresh Bundle is built on each click.
        bundle.putInt(AppConfig.detailIdKey, dao.id)
        val activity = owner.activity
        activity.startActivity(Intent(activity, SAThirdCheckDetailActivity::class.java).putExtras(bundle))
    }

}
