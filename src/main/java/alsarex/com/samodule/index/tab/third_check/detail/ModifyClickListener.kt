/*
 * Opens SAThirdCheckDetailModifyActivity with the whole ThirdCheckDetailDao put as a Serializable
 * under AppConfig.detailKey, so the modify screen gets the record itself, not just its id.
 */
package alsarex.com.samodule.index.tab.third_check.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao
import alsarex.com.samodule.index.tab.third_check.modify.SAThirdCheckDetailModifyActivity

internal class ModifyClickListener(private val activity: SAThirdCheckDetailActivity,
                           private val dao: ThirdCheckDetailDao) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(Intent(activity, SAThirdCheckDetailModifyActivity::class.java).putExtras(bundle))
    }
}
