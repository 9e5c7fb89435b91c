/*
 * Opens SASearchIncentiveXMActivity when the search bar is tapped, passing
 * AppConfig.incentiveItemType under AppConfig.itemKey in the intent extras; the list page is not
 * finished and stays beneath the search page.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.special_incentive.xm.search_xm.SASearchIncentiveXMActivity

internal class SearchClickListener :View.OnClickListener{
    private val activity: SASpecialIncentiveXmListActivity
    constructor(activity: SASpecialIncentiveXmListActivity){
        this.activity = activity
    }

    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString(AppConfig.itemKey, AppConfig.incentiveItemType)
        activity.startActivity(Intent(activity, SASearchIncentiveXMActivity::class.java).putExtras(bundle))
    }
}
