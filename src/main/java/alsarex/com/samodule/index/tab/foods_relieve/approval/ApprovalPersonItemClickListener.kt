package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.xy.commonlib.views.popup.ContentPopup

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalPersonItemClickListener constructor(val activity: SAFoodsRelieveApprovalActivity,val dialog: ContentPopup,val list:ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener
{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
    {
        // position indexes the list the popup was built from. The label and all three next-approver
        // fields come from one entry, so they stay consistent.
        dialog.dismiss()
        activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectRyTv).text = list[position].userName
        activity.nextUserId = list[position].userId
        activity.nextPositionKey = list[position].positionKey
        activity.nextOrgId = list[position].orgId
    }
}
