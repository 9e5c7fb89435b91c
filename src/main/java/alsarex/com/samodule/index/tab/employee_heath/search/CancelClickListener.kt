/*
 * Closes the search screen without setting a result when the cancel control is clicked.
 */
package alsarex.com.samodule.index.tab.employee_heath.search

import android.view.View

internal class CancelClickListener(val activity:SASearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish();
    }

}
