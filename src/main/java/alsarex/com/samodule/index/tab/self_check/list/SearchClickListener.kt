/*
 * Starts SASearchActivity for a result with request code 1001, so its answer returns to the list
 * activity under that code.
 */
package alsarex.com.samodule.index.tab.self_check.list

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.self_check.search.SASearchActivity

class SearchClickListener(private val activity:SASelfCheckListActivity?) : View.OnClickListener {
    override fun onClick(v: View?) {
        //点击跳转到搜索界面
        activity?.startActivityForResult(Intent(activity, SASearchActivity::class.java), 1001)
    }
}
