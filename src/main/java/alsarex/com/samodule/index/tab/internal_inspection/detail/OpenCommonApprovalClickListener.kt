/*
 * Launches SACommonApprovalActivity for the shown inspection, with its id, submitStatus and the
 * internal-inspection type in the extras. These extras are identical to the ones
 * OpenApprovalClickListener builds.
 */
package alsarex.com.samodule.index.tab.internal_inspection.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.internal_inspection.detail.dao.InternalInspectionDetailDao
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity

class OpenCommonApprovalClickListener(private val activity: SAInternalInspectionDetailActivity, private val dao: InternalInspectionDetailDao)  : View.OnClickListener{
    override fun onClick(v: View?) {
        val intent = Bundle()
        intent.putString(AppConfig.detailIdKey, dao.id.toString())
        // submitStatus is sent as text, so a status of 2 arrives as "2".
        intent.putString(AppConfig.stateKey, dao.submitStatus.toString())
        intent.putString(AppConfig.typeKey, AppConfig.typeInternalInspection)
        activity.startActivity(Intent(activity, SACommonApprovalActivity::class.java).putExtras(intent))
    }
}
