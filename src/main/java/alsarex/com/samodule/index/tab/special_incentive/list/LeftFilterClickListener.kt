/*
 * Opens the type filter popup for the left filter entry with page set to 1, the value
 * FilterTypeCallback treats as left, and shows the up arrow until onDismiss resets it.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.view.View
import android.widget.ImageView

import com.xy.commonlib.model.TypeItem

import java.util.ArrayList

import alsarex.com.samodule.R

class LeftFilterClickListener(private val activity: SASpecialIncentiveListActivity, var items: ArrayList<TypeItem>) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.page = 1
        // mCurrentSubmitType must be non-null here or the !! throws.
        activity.showPopupMenu(activity.findViewById(R.id.sa_filterParentLayout), items, activity.mCurrentSubmitType!!, activity.page)
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV)
                .setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
