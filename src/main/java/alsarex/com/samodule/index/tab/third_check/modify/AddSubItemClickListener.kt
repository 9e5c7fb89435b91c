/*
 * Adds another question row under an item by building a copy of that item and passing it with its
 * layouts to the activity's addWtView.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item

internal class AddSubItemClickListener(val activity : SAThirdCheckDetailModifyActivity,
                                       val item: Item, private val itemWtLayout: LinearLayout, private val bzView: View,
                                       private val optionView: View, private val parentLayout: LinearLayout) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The local item shadows the field, so this.item is the source and item is the new copy.
        // The copy's id is null, and only name, classify id, pid, pname and score carry over.
        val item = Item()
        item.id = null
        item.name = this.item.name
        item.checkClassifyItemId = this.item.checkClassifyItemId
        item.pid = this.item.pid
        item.pname = this.item.pname
        item.score = this.item.score
        activity.addWtView(itemWtLayout, bzView, optionView,
                parentLayout, item)
    }
}
