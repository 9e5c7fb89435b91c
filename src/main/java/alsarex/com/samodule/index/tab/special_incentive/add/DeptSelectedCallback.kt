/*
 * Stores the department picked in the bottom popup: its typeId, converted with toInt(), becomes
 * the activity's dept id, and its text is shown in bmTv.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.widget.TextView
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.views.popup2.BottomPopupWindow
import alsarex.com.samodule.R

/**
 * 部门选择回调
 */
class DeptSelectedCallback(
    val owner: DeptPickClickListener
) : BottomPopupWindow.ItemSelectListener {

    override fun onItemSelected(position: Int, data: TypeItem) {
        val test = data.typeId
        // Converting typeId with toInt() means it must hold a whole number, since its value is
        // stored as the id.
        owner.activity.setDeptId(test.toInt())
        val bmTv = owner.activity.findViewById<TextView>(R.id.sa_incentive_add_bmTv)
        bmTv.text = data.text
    }
}
