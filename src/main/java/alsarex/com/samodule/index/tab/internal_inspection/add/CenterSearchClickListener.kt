/*
 * Opens SACenterListSearchActivity for a result under request code 1001.
 * AppConfig.typeInternalInspection is passed under AppConfig.typeKey, so the search screen
 * receives the internal-inspection type.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.center.list.SACenterListSearchActivity

internal class CenterSearchClickListener(private val activity: SAInternalInspectionAddActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString(AppConfig.typeKey, AppConfig.typeInternalInspection)

        activity.startActivityForResult(Intent(activity, SACenterListSearchActivity::class.java).putExtras(bundle), 1001)
    }
}
