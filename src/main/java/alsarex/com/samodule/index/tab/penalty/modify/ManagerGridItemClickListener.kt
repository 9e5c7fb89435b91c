/*
 * Handles a tap in the manager amount grid. It marks the cell selected, tags the grid with the
 * position and the matching amount, then recomputes totals through refreshAmounts.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import android.widget.AdapterView
import com.xy.commonlib.views.LGridView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.penalty.add.adapter.PenaltyChoiceAdapter
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyXmItemDao

internal class ManagerGridItemClickListener(private val activity: SAPenaltyDetailModifyActivity, private val adapter: PenaltyChoiceAdapter, private val gridView: LGridView, private val dao: PenaltyXmItemDao) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        this.adapter.setSelectedIndex(position)
        this.adapter.notifyDataSetChanged()
        this.gridView.setTag(R.id.tag_key_position, position)
        // aManagerAmount is a comma-separated list read by position, so for "100,200,500" a tap at
        // 1 stores 200. A null list, a list shorter than the grid or a non-numeric part throws.
        this.gridView.setTag(R.id.tag_key_cf, Integer.parseInt(this.dao.aManagerAmount!!.split(",")[position]))
        SAPenaltyDetailModifyActivity.refreshAmounts(this.activity)
    }

}
