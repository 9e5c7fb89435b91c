/*
 * Applies an item picked in OpenLcxzPickerListener's popup. It stores the item's typeId as an Int
 * on the activity, then shows its text in sa_thirdcheck_add_lcxzTv.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.widget.TextView
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.views.popup2.BottomPopupWindow
import alsarex.com.samodule.R

internal class LcxzSelectedCallback(private val parent: OpenLcxzPickerListener) : BottomPopupWindow.ItemSelectListener {


    override fun onItemSelected(index: Int, item: TypeItem) {
        // A null or non-numeric typeId throws here, before the label changes.
        this.parent.activity.setTypeId(Integer.parseInt(item.typeId!!))
        this.parent.activity.findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).text = item.text
    }

}
