/*
 * Starts the center list search screen for a result, marking the request as coming from third
 * check.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.center.list.SACenterListSearchActivity

/**
 * 打开中心列表搜索页（requestCode=1001）
 */
internal class OpenCenterListSearchClickListener(
        private val activity: SAThirdCheckAddActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle().apply {
            // Only the type extra, set to typeThirdCheck, is passed.
            putString(AppConfig.typeKey, AppConfig.typeThirdCheck)
        }
        // The result returns to the activity's onActivityResult with requestCode 1001, which it
        // must match.
        activity.startActivityForResult(
                Intent(activity, SACenterListSearchActivity::class.java).putExtras(bundle), 1001
        )
    }
}
