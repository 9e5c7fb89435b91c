/*
 * Saves the popup pick as the activity's round and shows its text in
 * sa_internalInspection_add_lcxzTv.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import android.widget.TextView
import com.xy.commonlib.views.popup.BottomLimitPopup
import alsarex.com.samodule.R

internal class ProcessTypeSelectCallback(
    private val picker: ProcessTypePickerClickListener
) : BottomLimitPopup.ItemSelectListener {

    override fun onItemSelected(position: Int, text: String) {
        // toInt() throws unless the option text is a plain integer; for example, "3" sets round to
        // 3.
        picker.activity.round = text.toInt()
        picker.activity
            .findViewById<TextView>(R.id.sa_internalInspection_add_lcxzTv)
            .text = text
    }
}
