/*
 * Finishes the search activity on click without setting a result.
 */
package alsarex.com.menumodule.menu.selectfood

import android.view.View

class FinishClickListener(private val activity: MSearchFoodActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
