/*
 * Closes the given popup on any click; the clicked view is not read, so one instance works for any
 * button.
 */
package alsarex.com.menumodule.menu.selectfood

import android.view.View
import com.xy.commonlib.views.popup.ExpandedTouchPopup

//关闭对话框
class DialogDismissClickListener(private val dialog: ExpandedTouchPopup): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
