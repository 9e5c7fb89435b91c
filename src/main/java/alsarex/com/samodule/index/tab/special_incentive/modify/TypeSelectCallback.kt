/*
 * Applies the department picked in the bottom popup. Its type id, converted to Int, becomes the
 * activity's department id, and its text fills sa_incentive_add_bmTv, the label that
 * SubmitValidationClickListener checks.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.widget.TextView

import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.views.popup2.BottomPopupWindow

import alsarex.com.samodule.R

/**
 * 选择部门回调
 */
internal class TypeSelectCallback(private val parent: TypeSelectClickListener) : BottomPopupWindow.ItemSelectListener {
    override fun onItemSelected(position: Int, data: TypeItem) {
        with(parent.activity) { setDepartmentId(data.getTypeId().toInt()) }

        val tv = parent.activity.findViewById<TextView>(R.id.sa_incentive_add_bmTv)

        tv.text = data.getText()
    }
}
