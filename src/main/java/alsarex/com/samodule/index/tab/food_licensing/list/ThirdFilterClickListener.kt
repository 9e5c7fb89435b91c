/*
 * Opens the third filter column's popup over the filter bar with mCurrentDwxzType preselected, and
 * turns that column's arrow upward; FilterPopupCallback resets it on dismiss.
 */
package alsarex.com.samodule.index.tab.food_licensing.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R

internal class ThirdFilterClickListener(private val activity: SAFoodLicensingListActivity, private val typeList: ArrayList<TypeItem>) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.typeNum = 3
        // Throws if mCurrentDwxzType is still null.
        activity.showPopupMenu(activity.findViewById<LinearLayout>(R.id.sa_filterParentLayout), typeList, activity.mCurrentDwxzType!!, activity.typeNum)
        activity.findViewById<ImageView>(R.id.sa_ThirdFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
