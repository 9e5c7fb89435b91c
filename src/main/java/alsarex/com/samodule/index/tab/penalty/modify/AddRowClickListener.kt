/*
 * Adds another row built from the source item. On click it copies the two amount strings and the
 * penalty id and name into a new PenaltyXmItemDao, then hands it to the activity's addWtView with
 * the sa_cyzxzj_addLayout container.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyXmItemDao

internal class AddRowClickListener(private val activity: SAPenaltyDetailModifyActivity, private val source: PenaltyXmItemDao, private val itemView: View, private val questionLayout: LinearLayout) : View.OnClickListener {


    override fun onClick(v: View?) {
        val model = PenaltyXmItemDao()
        // The copy gets a null id and an empty submitMark, while the copied fields match the
        // source row.
        model.id = null
        model.aManagerAmount = this.source.aManagerAmount
        model.aProfitAmount = this.source.aProfitAmount
        model.safetyPenaltyId = this.source.safetyPenaltyId
        model.safetyPenaltyName = this.source.safetyPenaltyName
        model.submitMark = ""
        val container = this.activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        this.activity.addWtView(container, this.itemView, this.questionLayout, model)
    }

}
