/*
 * Adds a duplicate of one check item on click: a new Item gets the source item's fields and goes,
 * with the stored layouts and views, to the activity's addWtView.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item

internal class AddCopiedItemClickListener(
    private val activity: SAInternalInspectionDetailModifyActivity,
    private val item: Item,
    private val itemLayout: LinearLayout,
    private val bzView: View,
    private val secondView: View,
    private val secondLayout: LinearLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val copied = Item().apply {
            // The copy carries no id; only name, checkClassifyItemId, pid, pname and score come
            // from the source.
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
