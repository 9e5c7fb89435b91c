/*
 * Opens the approval screen for the shown detail record. Its id and lastExamNode flag are put in a
 * bundle under AppConfig keys, so the receiver must read them with the same keys.
 */
package alsarex.com.samodule.index.tab.foods_relieve.detail

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.SAFoodsRelieveApprovalActivity
import alsarex.com.samodule.index.tab.foods_relieve.detail.dao.FoodReleaseDetailDao

class ApprovalNavigateClickListener constructor(val activity: SAFoodsRelieveDetailActivity,val dao:FoodReleaseDetailDao) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        val bundle = Bundle()
        // The id is stored as a String, so the receiver has to read it with getString, not with a
        // numeric getter.
        bundle.putString(AppConfig.detailIdKey,dao.id.toString())
        bundle.putBoolean(AppConfig.approvalBooleanKey,dao.lastExamNode)
        activity.startActivity(Intent(activity,SAFoodsRelieveApprovalActivity::class.java).putExtras(bundle))
    }
}
