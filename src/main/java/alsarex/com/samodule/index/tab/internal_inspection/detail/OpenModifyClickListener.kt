/*
 * Opens the modify screen for the shown inspection, passing the whole detail object under
 * detailKey as a Serializable extra.
 */
package alsarex.com.samodule.index.tab.internal_inspection.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.internal_inspection.detail.dao.InternalInspectionDetailDao
import alsarex.com.samodule.index.tab.internal_inspection.modify.SAInternalInspectionDetailModifyActivity

class OpenModifyClickListener(private val activity: SAInternalInspectionDetailActivity, private val dao: InternalInspectionDetailDao) : View.OnClickListener{
    override fun onClick(v: View?) {
        val intent = Bundle()
        // putSerializable compiles only because InternalInspectionDetailDao is Serializable, and
        // its nested fields must serialize too at runtime.
        intent.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(Intent(activity, SAInternalInspectionDetailModifyActivity::class.java).putExtras(intent))
    }
}
