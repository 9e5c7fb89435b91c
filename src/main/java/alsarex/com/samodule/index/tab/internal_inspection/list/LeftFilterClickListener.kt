/*
 * Sets activity.type to 1 before opening the popup, so FilterSelectionCallback updates
 * mCurrentSubmitType, then turns the left arrow upward. mCurrentSubmitType must already be
 * non-null, or the !! throws.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R
import java.util.ArrayList

internal class LeftFilterClickListener(private val activity: SAInternalInspectionListActivity, private val items: ArrayList<TypeItem>): View.OnClickListener {
    override fun onClick(v: View) {
        activity.type = 1
        SAInternalInspectionListActivity.showPopupMenuFor(activity, activity.findViewById<LinearLayout>(R.id.sa_filterParentLayout), items, activity.mCurrentSubmitType!!, activity.type)
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
