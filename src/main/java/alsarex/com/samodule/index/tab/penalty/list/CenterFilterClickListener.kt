/*
 * Center filter click handler that opens the shared filter popup with this list and the current
 * department selection, then sets the center icon to icon_sanjiao_to_top.
 */
package alsarex.com.samodule.index.tab.penalty.list

import android.view.View
import android.widget.ImageView
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R

class CenterFilterClickListener(val activity: SAPenaltyListActivity, val list: ArrayList<TypeItem>) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Page 2 matches the center branch in FilterSelectListener, and mCurrentDepartmentType
        // must be set before the first click.
        activity.page = 2
        activity.showPopupMenu(activity.findViewById(R.id.sa_filterParentLayout), list, activity.mCurrentDepartmentType!!, activity.page)
        activity.findViewById<ImageView>(R.id.sa_centerFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
