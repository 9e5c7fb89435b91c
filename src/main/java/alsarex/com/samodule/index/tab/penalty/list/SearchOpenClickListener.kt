/*
 * Switches the list screen into search mode and reloads it with AppConfig.typeOne.
 */
package alsarex.com.samodule.index.tab.penalty.list

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class SearchOpenClickListener(val activity: SAPenaltyListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.INVISIBLE
        // orgId is reset to 0 before the reload, and INVISIBLE hides the content while keeping its
        // space in the layout.
        activity.orgId = 0
        activity.goWithCode(AppConfig.typeOne)
        //显示搜索，隐藏内容
    }
}
