/*
 * Opens the type filter popup for the center filter entry with page set to 2, the value
 * FilterTypeCallback treats as center, and shows the up arrow until onDismiss resets it.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.view.View
import android.widget.ImageView

import com.xy.commonlib.model.TypeItem

import java.util.ArrayList

import alsarex.com.samodule.R

class CenterFilterClickListener(private val activity: SASpecialIncentiveListActivity, var items: ArrayList<TypeItem>) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.page = 2
        // mCurrentDepartmentType must be set before a click, or the !! throws.
        activity.showPopupMenu(activity.findViewById(R.id.sa_filterParentLayout), items, activity.mCurrentDepartmentType!!, activity.page)
        activity.findViewById<ImageView>(R.id.sa_centerFilterImageV)
                .setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
