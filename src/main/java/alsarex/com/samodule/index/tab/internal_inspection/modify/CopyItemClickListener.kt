/*
 * On click, it builds a new Item from the held item's name, checkClassifyItemId, pid, pname and
 * score, and passes it with the stored layouts and views to addWtView.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item

internal class CopyItemClickListener(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val item: Item,
    private val itemLayout: LinearLayout,
    private val bzView: View,
    private val secondView: View,
    private val secondLayout: LinearLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val copied = Item().apply {
            // The copy's id is set to null, never to the source item's id.
            id = null
            name = item.name
            checkClassifyItemId = item.checkClassifyItemId
            pid = item.pid
            pname = item.pname
            score = item.score
        }
        activity.addWtView(itemLayout, bzView, secondView, secondLayout, copied)
    }
}
