/*
 * Stores the picked position as the activity's down-to-first index and shows the picked text in
 * sa_incentive_add_DownToFirstTv. SubmitValidationClickListener blocks submitting while that text
 * view is empty.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.widget.TextView

import com.xy.commonlib.views.popup.BottomListPopup

import alsarex.com.samodule.R

/**
 * 下发到哪一级
 */
internal class DownToFirstSelectCallback(private val parent: DownToFirstClickListener) : BottomListPopup.ItemSelectListener {
    override fun onItemSelected(position: Int, text: String) {
        parent.activity.setDownToFirstIndex(position)
        val tv = parent.activity.findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv)
        tv.text = text
    }
}
