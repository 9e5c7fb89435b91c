/*
 * Opens the modify screen for a special incentive record on click. The whole record goes into the
 * extras under the detail key, so IncentiveDetailDao has to be Serializable for putSerializable to
 * accept it.
 */
package alsarex.com.samodule.index.tab.special_incentive.detail

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveDetailDao
import alsarex.com.samodule.index.tab.special_incentive.modify.SASpecialIncentiveModifyActivity

class ModifyClickListener(private val activity: SASpecialIncentiveDetailActivity,
                          private val dao: IncentiveDetailDao) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(Intent(activity,
                SASpecialIncentiveModifyActivity::class.java).putExtras(bundle))
    }
}
