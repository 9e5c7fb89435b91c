/*
 * Left filter click handler that sets page 1, which FilterSelectListener maps to its left branch,
 * then opens the popup with the current submit type and sets the left icon to icon_sanjiao_to_top.
 */
package alsarex.com.samodule.index.tab.penalty.list

import android.view.View
import android.widget.ImageView
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R

class LeftFilterClickListener(val activity: SAPenaltyListActivity, val list: ArrayList<TypeItem>) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.page = 1
        // mCurrentSubmitType must be set before the first click, because !! throws on null.
        activity.showPopupMenu(activity.findViewById(R.id.sa_filterParentLayout), list, activity.mCurrentSubmitType!!, activity.page)
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }

}
