/*
 * Opens the edit screen for the record on display.
 */
package alsarex.com.samodule.index.tab.employee_heath.detail

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.employee_heath.detail.dao.EmployeeHeathDetailDao
import alsarex.com.samodule.index.tab.employee_heath.modify.SAEmployeeHeathModifyActivity

internal class ModifyClickListener(private val activity: SAEmployeeHeathDetailActivity, private val dao: EmployeeHeathDetailDao) : View.OnClickListener {

    override fun onClick(view: View?) {
        val bundle = Bundle()
        // The whole record goes into the Bundle as a Serializable under detailKey, so the modify
        // activity receives the same field values this screen shows.
        bundle.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(Intent(activity, SAEmployeeHeathModifyActivity::class.java).putExtras(bundle))
    }
}
