/*
 * Closes the given popup when the attached view is clicked; the add-food dialog's cancel button
 * uses it.
 */
package alsarex.com.menumodule.menu.selectfood

import android.view.View
import com.xy.commonlib.views.popup.ExpandedTouchPopup

class DismissClickListener(private val dialog: ExpandedTouchPopup) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
