/*
 * Opens the shared approval activity from the detail screen. The extras carry the record's id and
 * submitStatus as strings plus the internal-inspection type, so that screen knows which record and
 * module it serves.
 */
package alsarex.com.samodule.index.tab.internal_inspection.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.internal_inspection.detail.dao.InternalInspectionDetailDao
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity

class OpenApprovalClickListener(private val activity: SAInternalInspectionDetailActivity, private val dao: InternalInspectionDetailDao) : View.OnClickListener{
    override fun onClick(v: View?) {
        val intent = Bundle()
        // Values are stored as strings, so the receiving side must read them with getString.
        intent.putString(AppConfig.detailIdKey, dao.id.toString())
        intent.putString(AppConfig.stateKey, dao.submitStatus.toString())
        intent.putString(AppConfig.typeKey, AppConfig.typeInternalInspection)
        activity.startActivity(Intent(activity, SACommonApprovalActivity::class.java).putExtras(intent))
    }
}
