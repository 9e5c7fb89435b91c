/*
 * Opens the inspection item list screen and passes the activity's current itemStr in the Intent
 * extras under AppConfig.itemStrKey.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.penalty.xm.SAPenaltyJcxmListActivity

internal class OpenJcxmListClickListener(private val activity: SAPenaltyAddActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle()
        // If itemStr is null, the extra is stored as null rather than being left out.
        bundle.putString(AppConfig.itemStrKey, activity.itemStr)
        activity.startActivity(Intent(activity, SAPenaltyJcxmListActivity::class.java).putExtras(bundle))
    }
}
