/*
 * Stores the option picked from the down-to-first list and shows its text in the form.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.widget.TextView
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.R

/**
 * 下到一级选择回调
 */
class DownToFirstCallback(
    private val owner: DownToFirstPickClickListener
) : BottomListPopup.ItemSelectListener {

    override fun onItemSelected(position: Int, text: String) {
        // The stored type is the list position itself, so picking the third option stores 2.
        owner.activity.setDownToFirstType(position)
        val downToFirstTv = owner.activity.findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv)
        downToFirstTv.text = text
    }

}
