/*
 * Applies a picked inspection method. The popup index is passed to the activity's goWithCode, then
 * the method's name is shown in the sa_thirdcheck_add_jcfsTv field.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.widget.TextView
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.R

internal class InspectionMethodSelectCallback(val parent : InspectionMethodClickListener)
    : BottomListPopup.ItemSelectListener {
    override fun onItemSelected(index: Int, checkMethod: String?) {
        parent.activity.goWithCode(index)
        val inspectionMethodTv =
                parent.activity.findViewById<TextView>(R.id.sa_thirdcheck_add_jcfsTv)
        inspectionMethodTv.text = checkMethod
    }
}
