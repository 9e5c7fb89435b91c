/*
 * Opens the detail screen for one list entry. On click it puts the entry's id into a Bundle under
 * AppConfig.detailIdKey and starts SAPenaltyDetailActivity from the adapter's activity.
 */
package alsarex.com.samodule.index.tab.penalty.list.listactions

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.penalty.detail.SAPenaltyDetailActivity
import alsarex.com.samodule.index.tab.penalty.list.dao.PenaltyListDao
import alsarex.com.samodule.index.tab.penalty.list.adapter.SAPenaltyListAdapter

internal class OpenDetailClickListener(private val host: SAPenaltyListAdapter, private val item: PenaltyListDao) : View.OnClickListener {

    override fun onClick(view: View?) {
        val bundle = Bundle()
        // The id must be non-null; a null id throws here before any screen opens.
        bundle.putInt(AppConfig.detailIdKey, this.item.id!!)
        val activity = this.host.activity
        activity.startActivity(Intent(activity, SAPenaltyDetailActivity::class.java).putExtras(bundle))
    }


}
