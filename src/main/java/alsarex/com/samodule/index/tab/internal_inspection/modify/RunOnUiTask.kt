/*
 * Switches to the activity's UI thread and runs a ClassifyListUpdateRunnable there, built from
 * this task, which carries the activity and dao.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import alsarex.com.samodule.index.tab.internal_inspection.detail.dao.InternalInspectionDetailDao

internal class RunOnUiTask(val activity: SAInternalInspectionDetailModifyActivity, val dao: InternalInspectionDetailDao) : Runnable {
    override fun run() {
        activity.runOnUiThread(ClassifyListUpdateRunnable(this))
    }

}
