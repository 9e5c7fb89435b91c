/*
 * Applies a type picked in the bottom popup. The item's type id becomes incentiveItemType and its
 * text fills the type label.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.widget.TextView
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.views.popup2.BottomPopupWindow
import alsarex.com.samodule.R

internal class TypePickedCallback(val host: TypePickerClickListener) : BottomPopupWindow.ItemSelectListener {
    override fun onItemSelected(index: Int, data: TypeItem?) {
        // data must not be null, and the index argument is not used.
        host.activity.incentiveItemType = data!!.getTypeId().toInt()
        val typeView = host.activity.findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv)
        typeView.text = data.text
    }
}
