/*
 * Deletes one row from the container and removes the placeholder from parentLayout once the
 * container is empty. It then recomputes amounts and renumbers the rows.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import android.widget.LinearLayout

internal class RemoveRowClickListener(private val activity: SAPenaltyDetailModifyActivity , private val container: LinearLayout, private val row: View, private val parentLayout: LinearLayout, private val placeholder: View) : View.OnClickListener {


    override fun onClick(v: View?) {
        this.container.removeView(this.row)
        if (this.container.childCount == 0) {
            this.parentLayout.removeView(this.placeholder)
        }
        // Totals and numbers are recomputed after the removal, so the deleted row no longer
        // counts.
        SAPenaltyDetailModifyActivity.refreshAmounts(this.activity)
        SAPenaltyDetailModifyActivity.updateRowNumbers(this.activity)
    }

}
