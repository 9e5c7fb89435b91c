package alsarex.com.samodule.index.tab.third_check.add

import android.widget.TextView
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.R

/**
 * Applies an inspection type picked from the bottom list: the item's index becomes the activity's
 * check mode and its text is shown in the check-mode view.
 */
internal class CheckModeSelectedCallback(
        private val owner: CheckModePickerClickListener
) : BottomListPopup.ItemSelectListener {
    override fun onItemSelected(index: Int, item: String?) {
        owner.activity.setCheckMode(index)
        owner.activity.findViewById<TextView>(R.id.sa_thirdcheck_add_jcfsTv).apply {
            text = item
        }
    }
}
