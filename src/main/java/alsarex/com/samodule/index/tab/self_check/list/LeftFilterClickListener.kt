/*
 * Left-filter counterpart of CenterFilterClickListener. It sets typeNum to 1, matching the type ==
 * 1 branch of FilterSelectionListener, and opens the popup with mCurrentSubmitType as the current
 * choice, then turns the left arrow up.
 */
package alsarex.com.samodule.index.tab.self_check.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R

class LeftFilterClickListener(private val activity:SASelfCheckListActivity,private val typeList:ArrayList<TypeItem>) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity?.typeNum = 1
        activity?.showPopupMenu(
                activity?.findViewById<LinearLayout>(R.id.sa_filterParentLayout)!!,
                typeList, activity?.mCurrentSubmitType!!, activity.typeNum)
        //筛选箭头向上
        activity?.findViewById<ImageView>(R.id.sa_leftFilterImageV)!!.setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
