/*
 * Opens the detail screen for one list row on click. The row's dao.id is put into a Bundle under
 * AppConfig.detailIdKey, and SAFoodsRelieveDetailActivity is started with it from the provided
 * activity.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.foods_relieve.detail.SAFoodsRelieveDetailActivity
import alsarex.com.samodule.index.tab.foods_relieve.list.SAFoodsRelieveListActivity
import alsarex.com.samodule.index.tab.foods_relieve.list.dao.FoodReleaseListDao

internal class DetailOpenClickListener(private val activityProvider: ActivityProvider, private val dao: FoodReleaseListDao) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If the provider returns any other kind of activity, the click does nothing.
        if (activityProvider.getActivity() is SAFoodsRelieveListActivity) {
            val bundle = Bundle()
            bundle.putInt(AppConfig.detailIdKey, dao.id)

            val activity = activityProvider.getActivity()
            activity.startActivity(Intent(activity, SAFoodsRelieveDetailActivity::class.java).putExtras(bundle))
        }
    }
}
