/*
 * Opens the employee health detail screen for one list entry when its view is tapped. Only the
 * entry's id is passed, under AppConfig.detailIdKey, and the activity that starts it comes from
 * the owner.
 */
package alsarex.com.samodule.index.employeehealth.click

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.employee_heath.detail.SAEmployeeHeathDetailActivity
import alsarex.com.samodule.index.tab.employee_heath.list.dao.EmployeeHeathListDao

internal class EmployeeHealthClickListener : View.OnClickListener {
    private val owner: EmployeeHealthActivityProvider
    private val dao: EmployeeHeathListDao

    constructor(owner: EmployeeHealthActivityProvider, dao: EmployeeHeathListDao) {
        this.owner = owner
        this.dao = dao
    }

    override fun onClick(v: View?) {
        val b = Bundle()
        b.putInt(AppConfig.detailIdKey, dao.id)
        // The activity is read from the provider on each click rather than kept from construction.
        val activity = owner.activity
        activity.startActivity(Intent(activity, SAEmployeeHeathDetailActivity::class.java).putExtras(b))
    }
}
