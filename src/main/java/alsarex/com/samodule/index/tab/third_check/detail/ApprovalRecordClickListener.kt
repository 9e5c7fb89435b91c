/*
 * Opens SACommonApprovalActivity for the shown record, passing its id and submitStatus as strings
 * under detailIdKey and stateKey, and typeThirdCheck under typeKey. The bundle is the same one
 * ApprovalClickListener builds, so any change to these extras belongs in both.
 */
package alsarex.com.samodule.index.tab.third_check.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao

internal class ApprovalRecordClickListener(private val activity: SAThirdCheckDetailActivity,
                                         private val dao: ThirdCheckDetailDao) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString(AppConfig.detailIdKey, dao.id.toString())
        bundle.putString(AppConfig.stateKey, dao.submitStatus.toString())
        bundle.putString(AppConfig.typeKey, AppConfig.typeThirdCheck)
        activity.startActivity(Intent(activity, SACommonApprovalActivity::class.java).putExtras(bundle))
    }
}
