/*
 * Opens the check-item list screen and passes the activity's itemStr under AppConfig.itemStrKey.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.third_check.jcxm.SAThirdCheckJcxmListActivity

/**
 * 跳转到检查项列表
 */
class InspectionItemListClickListener(val activity : SAThirdCheckDetailModifyActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // itemStr is read at click time, so the list screen gets whatever value the activity holds
        // at that moment.
        bundle.putString(AppConfig.itemStrKey, activity.itemStr)
        activity.startActivity(Intent(activity, SAThirdCheckJcxmListActivity::class.java).putExtras(bundle))
    }

}
