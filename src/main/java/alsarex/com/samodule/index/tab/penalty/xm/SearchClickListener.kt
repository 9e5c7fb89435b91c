/*
 * Opens the search page when the search bar is tapped, passing on the activity's itemStr and
 * marking the item type as the penalty type.
 */
package alsarex.com.samodule.index.tab.penalty.xm

import android.content.Intent
import android.os.Bundle
import android.view.View

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.penalty.xm.search_xm.SASearchPenaltyXMActivity

/**
 * 搜索框点击监听器
 */
class SearchClickListener(private val activity: SAPenaltyJcxmListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // itemStr is read at click time, so it holds the value onCreate stored.
        bundle.putString(AppConfig.itemStrKey, activity.itemStr)
        bundle.putString(AppConfig.itemKey, AppConfig.penaltyItemType)

        activity.startActivity(
            Intent(activity, SASearchPenaltyXMActivity::class.java)
                .putExtras(bundle)
        )
    }

}
