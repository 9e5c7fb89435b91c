/*
 * Same contract for employee health rows; SAEmployeeHeathListAdapter implements it.
 */
package alsarex.com.samodule.index.employeehealth.click

import android.app.Activity

/** Gives the row listeners the activity that shows the employee list. */
interface EmployeeHealthActivityProvider {
    val activity: Activity
}
