/*
 * Builds a copy of the given item on click and appends it as a new question view through the
 * activity's addWtView, using the layouts and views given at construction.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item

class CopyItemClickListener(private val activity: SASelfCheckModifyDetailActivity, private val item: Item, private val itemLayout: LinearLayout
                            , private val bzView: View, private val questionView: View, private val containerLayout: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = Item()
        // The copy's id is left null, while name, classify item id, pid, pname and score come from
        // the source item.
        item.id = null
        item.name = this.item.name
        item.checkClassifyItemId = this.item.checkClassifyItemId
        item.pid = this.item.pid
        item.pname = this.item.pname
        item.score = this.item.score
        activity.addWtView(itemLayout, bzView, questionView, containerLayout, item)
    }

}
