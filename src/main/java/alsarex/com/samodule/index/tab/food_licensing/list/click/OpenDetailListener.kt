/*
 * Opens the detail screen for the clicked list row. On click it puts this row's customerId into a
 * Bundle under AppConfig.customerIdKey and starts the detail activity from the adapter's activity.
 */
package alsarex.com.samodule.index.tab.food_licensing.list.click

import alsarex.com.samodule.index.tab.food_licensing.list.adapter.SAFoodLicensingListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.food_licensing.detail.SAFoodLicensingDetailActivity
import alsarex.com.samodule.index.tab.food_licensing.list.SAFoodLicensingListActivity
import alsarex.com.samodule.index.tab.food_licensing.list.dao.CustomerInfoListDao

/**
 * 详情页跳转
 */
internal class OpenDetailListener(private val listAdapter: SAFoodLicensingListAdapter, private val dao: CustomerInfoListDao): View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // The screen opens only when the adapter's host is the list activity. Any other host makes
        // the click do nothing.
        if (listAdapter.getActivity() is SAFoodLicensingListActivity) {
            bundle.putInt(AppConfig.customerIdKey, dao.customerId)
            val activity = listAdapter.getActivity()
            activity.startActivity(Intent(activity, SAFoodLicensingDetailActivity::class.java).putExtras(bundle))
        }
    }
}
