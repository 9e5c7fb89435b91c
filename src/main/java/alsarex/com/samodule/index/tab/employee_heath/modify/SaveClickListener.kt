/*
 * Click handler for the save button that runs saveData through the companion bridge.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.view.View

class SaveClickListener(private val activity: SAEmployeeHeathModifyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SAEmployeeHeathModifyActivity.onSaveClick(activity)
    }
}
