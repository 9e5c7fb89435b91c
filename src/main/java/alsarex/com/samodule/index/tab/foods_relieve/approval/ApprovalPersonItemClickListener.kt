package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.xy.commonlib.views.popup.ContentPopup

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalPersonItemClickListener constructor(val activity: SAFoodsRelieveApprovalActivity,val dialog: ContentPopup,val list:ArrayList<ApprovalRyListDao>) : AdapterView.OnItemClickListener
{
    override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long)
    {
        // p2 indexes the list the popup was built from. The label and all three next-approver
        // fields come from one entry, so they stay consistent.
        dialog.dismiss()
        activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectRyTv).text = list[p2].userName
        activity.nextUserId = list[p2].userId
        activity.nextPositionKey = list[p2].positionKey
        activity.nextOrgId = list[p2].orgId
    }
}
