package alsarex.com.samodule.index.tab.third_check.add

import android.widget.TextView
import com.xy.commonlib.views.popup.BottomLimitPopup
import alsarex.com.samodule.R

/**
 * Stores the picked day option as the process type, shifting the zero-based index by one, and
 * shows it: choosing the first option (index 0) sets and displays 1.
 */
internal class ProcessTypeSelectedCallback(
        private val owner: ProcessTypePickerClickListener
) : BottomLimitPopup.ItemSelectListener {
    override fun onItemSelected(index: Int, item: String?) {
        owner.activity.setProcessType(index + 1)
        owner.activity.findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).apply {
            text = owner.activity.getProcessType().toString()
        }
    }
}
