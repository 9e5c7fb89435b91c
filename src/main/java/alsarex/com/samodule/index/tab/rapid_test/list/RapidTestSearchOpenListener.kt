/*
 * On click, opens SASearchActivity with startActivityForResult and request code 1001, so its
 * result comes back to the list activity's onActivityResult.
 */
package alsarex.com.samodule.index.tab.rapid_test.list

import android.content.Intent
import android.view.View
import alsarex.com.samodule.index.tab.self_check.search.SASearchActivity

class RapidTestSearchOpenListener(private val activity: SARapidTestListActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivityForResult(
            Intent(
                activity,
                SASearchActivity::class.java
            ), 1001
        )
    }
}
