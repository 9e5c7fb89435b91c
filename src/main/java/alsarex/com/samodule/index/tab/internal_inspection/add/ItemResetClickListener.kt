/*
 * Resets one inspection item: its mark is cleared, severity and change status are set to -1, and
 * its file names are dropped. The activity then rebuilds the item's question view through
 * addWtView, using the same layouts.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX

internal class ItemResetClickListener(private val activity: SAInternalInspectionAddActivity, private val item: ItemX, private val itemLayout: LinearLayout, private val bzView: View, private val bzView2: View, private val layout: LinearLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        item.submitMark = ""
        item.severityLevel = -1
        item.changeStatus = -1

        item.fileNameList = null
        activity.addWtView(itemLayout, bzView, bzView2, layout, item)
    }
}
