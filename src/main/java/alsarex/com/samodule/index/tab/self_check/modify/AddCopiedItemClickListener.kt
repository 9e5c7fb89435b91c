/*
 * Appends a duplicate of an existing item as a new question view when clicked. The copy takes
 * name, classify item id, pid, pname and score from the source item, and the activity's addWtView
 * places it using the layouts and views given at construction.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item

class AddCopiedItemClickListener(private val activity: SASelfCheckModifyDetailActivity, private val item: Item, private val itemLayout: LinearLayout
                                 , private val bzView: View, private val questionView: View, private val containerLayout: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = Item()
        // The id is cleared so the copy does not carry the source item's id.
        item.id = null
        item.name = this.item.name
        item.checkClassifyItemId = this.item.checkClassifyItemId
        item.pid = this.item.pid
        item.pname = this.item.pname
        item.score = this.item.score
        activity.addWtView(itemLayout, bzView, questionView, containerLayout, item)
    }

}
