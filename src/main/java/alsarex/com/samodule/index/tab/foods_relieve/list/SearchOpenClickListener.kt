/*
 * Starts SASearchActivity from the foods-relieve list activity whenever the view is clicked,
 * asking for a result under request code 1001.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.self_check.search.SASearchActivity

internal class SearchOpenClickListener(private val activity: SAFoodsRelieveListActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(activity, SASearchActivity::class.java), 1001)
    }
}
