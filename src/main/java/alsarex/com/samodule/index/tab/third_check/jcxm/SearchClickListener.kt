/*
 * Opens SASearchXMActivity on a click, passing the activity's current type and item string, with
 * the item key set to the third-check item type.
 */
package alsarex.com.samodule.index.tab.third_check.jcxm

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.self_check.search.SASearchXMActivity

internal class SearchClickListener(private val activity: SAThirdCheckJcxmListActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putInt(AppConfig.typeKey, activity.getType())
        bundle.putString(AppConfig.itemStrKey, activity.getItemStr())
        // This key carries a fixed constant rather than activity state, so every search started
        // here is tagged as a third-check search.
        bundle.putString(AppConfig.itemKey, AppConfig.thirdCheckItemType)
        activity.startActivity(Intent(activity, SASearchXMActivity::class.java).putExtras(bundle))
    }
}
