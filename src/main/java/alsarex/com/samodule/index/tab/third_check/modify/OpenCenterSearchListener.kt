/*
 * Opens the center search screen and waits for its result. The request is marked as a third-check
 * search through AppConfig.typeKey.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.center.list.SACenterListSearchActivity

internal class OpenCenterSearchListener(val activity : SAThirdCheckDetailModifyActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString(AppConfig.typeKey, AppConfig.typeThirdCheck)
        // The picked result comes back to the activity's onActivityResult with request code 1001.
        activity.startActivityForResult(
                Intent(activity,
                        SACenterListSearchActivity::class.java).putExtras(bundle), 1001)
    }
}
