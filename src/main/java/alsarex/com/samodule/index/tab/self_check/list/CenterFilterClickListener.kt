/*
 * Opens the shared popup menu under the filter bar for the centre filter. typeNum is set to 2
 * first and passed along with mCurrentZgztType, which matches the type == 2 branch in
 * FilterSelectionListener.
 */
package alsarex.com.samodule.index.tab.self_check.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R

class CenterFilterClickListener (private val activity:SASelfCheckListActivity,private val typeList:ArrayList<TypeItem>): View.OnClickListener {
    override fun onClick(v: View?) {
        activity?.typeNum = 2
        activity?.showPopupMenu(
                activity?.findViewById<LinearLayout>(R.id.sa_filterParentLayout)!!,
                typeList,activity?.mCurrentZgztType!!, activity.typeNum)
        activity?.findViewById<ImageView>(R.id.sa_centerFilterImageV)!!.setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
