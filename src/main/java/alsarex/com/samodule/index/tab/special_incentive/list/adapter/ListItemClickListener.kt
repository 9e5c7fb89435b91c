/*
 * Opens the detail screen for one tapped list row. Each listener is bound to a single Data item
 * and gets the hosting context from the adapter. It puts that item's id under
 * AppConfig.detailIdKey in a Bundle and starts SASpecialIncentiveDetailActivity with it.
 */
package alsarex.com.samodule.index.tab.special_incentive.list.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.special_incentive.detail.SASpecialIncentiveDetailActivity
import alsarex.com.samodule.index.tab.special_incentive.list.SASpecialIncentiveListActivity
import alsarex.com.samodule.index.tab.special_incentive.list.dao.Data

/**
 * 列表item点击事件
 */
internal class ListItemClickListener(private val adapter: SASpecialIncentiveListAdapter, private val data: Data) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val context = adapter.getContext()
        val bundle = Bundle()

        // A context other than SASpecialIncentiveListActivity makes the tap do nothing.
        if (context is SASpecialIncentiveListActivity) {
            bundle.putInt(AppConfig.detailIdKey, data.getId())
            context.startActivity(
                Intent(context, SASpecialIncentiveDetailActivity::class.java)
                    .putExtras(bundle)
            )
        }
    }
}
