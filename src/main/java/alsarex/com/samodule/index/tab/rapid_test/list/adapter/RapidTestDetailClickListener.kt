/*
 * Opens the detail screen for one list row. The row's id is put in a Bundle under
 * AppConfig.detailIdKey, and the bundle is passed as extras to SARapidTestDetailActivity.
 */
package alsarex.com.samodule.index.tab.rapid_test.list.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.rapid_test.detail.SARapidTestDetailActivity
import alsarex.com.samodule.index.tab.rapid_test.list.SARapidTestListActivity
import alsarex.com.samodule.index.tab.rapid_test.list.dao.RapidTestListDao

class RapidTestDetailClickListener(
    private val adapter: SARapidTestListAdapter,
    private val item: RapidTestListDao
) : View.OnClickListener {

    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putInt(AppConfig.detailIdKey, item.id)
        // When the adapter's activity is some other type, the click does nothing.
        if (adapter.activity is SARapidTestListActivity) {
            val activity = adapter.activity
            activity.startActivity(
                Intent(
                    activity,
                    SARapidTestDetailActivity::class.java
                )
                    .putExtras(bundle)
            )
        }
    }
}
