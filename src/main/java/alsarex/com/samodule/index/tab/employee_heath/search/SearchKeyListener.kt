/*
 * Turns an Enter key press in the search input into a finished search. It saves the typed text to
 * history and then returns it to the caller.
 */
package alsarex.com.samodule.index.tab.employee_heath.search

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import alsarex.com.samodule.R

internal class SearchKeyListener(val activity:SASearchActivity) : View.OnKeyListener{
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only key-up of Enter is handled, so one press saves and finishes once. The key-down
            // event and other keys return false.
            if (event.action == KeyEvent.ACTION_UP) {
                activity.saveData(activity.findViewById<EditText>(R.id.searchContentEdit).text.toString())
                activity.clickRecycleViewItem(activity.findViewById<EditText>(R.id.searchContentEdit).text.toString())
                return true
            }
        }
        return false
    }

}
