/*
 * Opens SAPenaltyJcxmListActivity with the activity's current getItemStr() value under
 * AppConfig.itemStrKey. It uses plain startActivity, so no result comes back to this screen.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.penalty.xm.SAPenaltyJcxmListActivity

internal class OpenJcxmListClickListener(private val activity: SAPenaltyDetailModifyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString(AppConfig.itemStrKey, this.activity.getItemStr())
        this.activity.startActivity(Intent(this.activity, SAPenaltyJcxmListActivity::class.java).putExtras(bundle))
    }

}
