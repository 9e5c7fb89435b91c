/*
 * Submits the rapid test form on a tap by calling the activity's static commit.
 */
package alsarex.com.samodule.index.tab.rapid_test.add

import android.view.View

class RapidTestAddClickListener(private val activity: SARapidTestAddActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        SARapidTestAddActivity.commit(activity)
    }
}
