/*
 * Resets the item's earlier answer before adding its wt view. submitMark becomes empty,
 * severityLevel and changeStatus become -1, and fileNameList becomes null. addWtView then receives
 * the item in that reset state.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX

class SelfCheckAddItemClickListener(
    private val activity: SASelfCheckAddActivity,
    private val item: ItemX,
    private val itemWtLayout: LinearLayout,
    private val bzView: View,
    private val wtView: View,
    private val rootLayout: LinearLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        item.submitMark = ""
        item.severityLevel = -1
        item.changeStatus = -1
        item.fileNameList = null
        activity.addWtView(itemWtLayout, bzView, wtView, rootLayout, item)
    }
}
