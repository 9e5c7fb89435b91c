/*
 * Marks the tapped manager-grid item as selected and stores its position and matching amount as
 * tags on the grid. It then asks the activity to recompute the selection.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View
import android.widget.AdapterView
import com.xy.commonlib.views.LGridView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.penalty.add.adapter.PenaltyChoiceAdapter
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao

/**
 * 管理深化项目选择监听器
 */
internal class ManagerGridItemClickListener(
    val activity: SAPenaltyAddActivity,
    val adapter: PenaltyChoiceAdapter,
    val gridView: LGridView,
    val xmDao: PenaltyXMDao
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.setSelectedIndex(position)
        adapter.notifyDataSetChanged()
        gridView.setTag(R.id.tag_key_position, position)
        // managerAmount is a comma list read by position; for example, "50,100,200" at position 1
        // gives 100. It must be non-null with an integer entry for every grid position.
        gridView.setTag(
            R.id.tag_key_cf,
            xmDao.managerAmount!!.split(",").get(position).toInt()
        )
        SAPenaltyAddActivity.updateSelection(activity)
    }

}
