/*
 * Adds another question row for an existing check item. It copies the item and hands the copy,
 * along with the layouts it belongs in, to the activity's addWtView.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item

internal class AddItemClickListener(val activity: SAThirdCheckDetailModifyActivity,
                                    val item: Item, private val itemWtLayout: LinearLayout, private val bzView: View,
                                    private val optionView: View,
                                    private val parentLayout: LinearLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        val copy = Item()
        // The copy keeps name, classify item id, pid, pname and score, but its id is set to null.
        // Every other field stays at Item()'s defaults.
        copy.id = null
        copy.name = item.name
        copy.checkClassifyItemId = item.checkClassifyItemId
        copy.pid = item.pid
        copy.pname = item.pname
        copy.score = item.score
        activity.addWtView(itemWtLayout, bzView, optionView,
                parentLayout, copy)
    }

}
