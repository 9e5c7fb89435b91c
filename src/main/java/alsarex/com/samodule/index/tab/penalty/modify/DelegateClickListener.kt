/*
 * On click, hands the activity to SAPenaltyDetailModifyActivity.openDelegate; it keeps no state of
 * its own.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View

internal class DelegateClickListener(private val activity: SAPenaltyDetailModifyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        SAPenaltyDetailModifyActivity.openDelegate(this.activity)
    }

}
