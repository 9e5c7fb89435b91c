/*
 * Starts SACenterListSearchActivity for a result under request code 1001, passing
 * AppConfig.typeInternalInspection under AppConfig.typeKey; the result returns to the activity's
 * onActivityResult with that code.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.center.list.SACenterListSearchActivity

internal class OpenSearchClickListener(
    private val activity: SAInternalInspectionDetailModifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivityForResult(
            Intent(activity, SACenterListSearchActivity::class.java)
                .putExtras(Bundle().apply {
                    putString(AppConfig.typeKey, AppConfig.typeInternalInspection)
                }),
            1001
        )
    }
}
