/*
 * Click handler that passes the record's id to the activity's delete request. The record must have
 * a non-null id when clicked.
 */
package alsarex.com.samodule.index.tab.employee_heath.detail

import android.view.View

import alsarex.com.samodule.index.tab.employee_heath.detail.dao.EmployeeHeathDetailDao

internal class DeleteClickListener(private val activity: SAEmployeeHeathDetailActivity, private val dao: EmployeeHeathDetailDao) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.deleteEmployeeHeathInfo(dao.id!!)
    }

}
