/*
 * Handles a tap on a row of a popup list: it dismisses the popup, writes the chosen entry's
 * userName into sa_applyRyTv and copies its userId, positionKey and orgId into fields of
 * SASpecialIncentiveModifyActivity.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import java.util.ArrayList

import com.xy.commonlib.views.popup.ContentPopup

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

internal class RyItemClickListener: AdapterView.OnItemClickListener{
    private val dialog: ContentPopup
    private val activity: SASpecialIncentiveModifyActivity
    private val list: ArrayList<*>

    constructor(activity: SASpecialIncentiveModifyActivity, dialog: ContentPopup, list: ArrayList<*>) {
        this.dialog = dialog
        this.activity = activity
        this.list = list
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        val applyRyTv : TextView =activity.findViewById(R.id.sa_applyRyTv)
        // The tapped position indexes the list directly, so its items must be ApprovalRyListDao
        // objects in the same order as the displayed rows.
        applyRyTv.text = (list[position] as ApprovalRyListDao).userName
        activity.userId = (list[position] as ApprovalRyListDao).userId
        activity.positionKey = (list[position] as ApprovalRyListDao).positionKey
        activity.orgId = (list[position] as ApprovalRyListDao).orgId
    }
}
