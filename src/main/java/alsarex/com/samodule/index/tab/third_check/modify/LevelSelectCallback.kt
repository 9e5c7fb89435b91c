/*
 * Stores the level picked in the bottom popup and shows its label in the sa_thirdcheck_add_lcxzTv
 * field.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.widget.TextView
import com.xy.commonlib.views.popup.BottomLimitPopup
import alsarex.com.samodule.R

internal class LevelSelectCallback(val parent : LevelClickListener)
    : BottomLimitPopup.ItemSelectListener {
    override fun onItemSelected(index: Int, level: String?) {
        // Popup positions start at 0 while levels start at 1, so position 2 stores level 3.
        parent.activity.setLevel(index + 1)

        //更新选项里等级的显示
        val levelTv = parent.activity.findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv)
        levelTv.text = level
    }
}
