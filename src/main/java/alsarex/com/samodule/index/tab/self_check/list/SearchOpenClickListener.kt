/*
 * Shows searchLayout and hides searchContentShowLayout with INVISIBLE, which keeps its space in
 * the layout, then reloads the list.
 */
package alsarex.com.samodule.index.tab.self_check.list

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class SearchOpenClickListener(private val activity:SASelfCheckListActivity?) : View.OnClickListener {
    override fun onClick(v: View?) {
        //点击开启搜索布局
        activity?.findViewById<LinearLayout>(R.id.searchLayout)!!.visibility = View.VISIBLE
        activity?.findViewById<LinearLayout>(R.id.searchContentShowLayout)!!.visibility = View.INVISIBLE
        // orgId is set to 0 before getData is called, so the reload runs with that value.
        activity?.orgId = 0

        activity?.getData(AppConfig.typeOne)
    }
}
