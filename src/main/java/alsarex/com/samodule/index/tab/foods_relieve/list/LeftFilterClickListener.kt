/*
 * Opens the approval-status popup over the filter bar when the left filter is tapped. The current
 * selection is passed along, and `typeNum` is set to 1 to mark the popup as the status filter.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R

class LeftFilterClickListener(val activity: SAFoodsRelieveListActivity, val list:ArrayList<TypeItem>) : View.OnClickListener {

    override fun onClick(v: View?) {

        activity.typeNum = 1
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
        // `mCurrentType!!` relies on `initTopTabData` having run in `onCreate`; `typeNum` is read
        // back from the activity, so it must be set before this call.
        activity.showPopupMenu(activity.findViewById<LinearLayout>(R.id.sa_filterParentLayout), list, activity.mCurrentType!!, activity.typeNum)
    }
}
