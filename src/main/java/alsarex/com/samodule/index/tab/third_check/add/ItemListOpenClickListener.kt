/*
 * On click, starts the check-item list screen, passing the activity's current item string in the
 * extras under AppConfig.itemStrKey.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.xy.commonlib.log.LogUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.third_check.jcxm.SAThirdCheckJcxmListActivity

/**
 * 打开检查项列表监听
 */
internal class ItemListOpenClickListener(
        private val activity: SAThirdCheckAddActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The same string is logged at error level before being sent, so getItemStr is called
        // twice.
        LogUtils.e("itemStr", activity.getItemStr())
        // The receiving screen must read the string from the same itemStrKey.
        val bundle = Bundle().apply {
            putString(AppConfig.itemStrKey, activity.getItemStr())
        }
        activity.startActivity(
                Intent(activity, SAThirdCheckJcxmListActivity::class.java).putExtras(bundle)
        )
    }
}
