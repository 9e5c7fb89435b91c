/*
 * On click, opens SASearchXMActivity with a Bundle that carries the activity's type and itemStr,
 * plus AppConfig.internalInspectionItemType under AppConfig.itemKey, so the search screen gets the
 * current list context.
 */
package alsarex.com.samodule.index.tab.internal_inspection.jcxm

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.search.SASearchXMActivity

internal class JcxmSearchClickListener(private val activity: SAInternalInspectionJcxmListActivity): View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putInt(AppConfig.typeKey, activity.type)
        bundle.putString(AppConfig.itemStrKey, activity.itemStr)
        bundle.putString(AppConfig.itemKey, AppConfig.internalInspectionItemType)
        activity.startActivity(Intent(activity, SASearchXMActivity::class.java).putExtras(bundle))
    }
}
