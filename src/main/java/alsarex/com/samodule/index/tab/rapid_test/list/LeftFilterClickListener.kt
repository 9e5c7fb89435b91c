/*
 * Opens the status filter popup below the filter bar with the activity's current type preselected,
 * and flips the left arrow upward while the popup is shown.
 */
package alsarex.com.samodule.index.tab.rapid_test.list

import android.view.View
import android.widget.ImageView

import com.xy.commonlib.model.TypeItem

import alsarex.com.samodule.R

class LeftFilterClickListener(private val activity: SARapidTestListActivity, private val list: ArrayList<TypeItem>): View.OnClickListener{
    override fun onClick(v: View?) {
        activity.typeNum=1
        // mCurrentType is set in initTopTabData during onCreate.
        activity.showPopupMenu(activity.findViewById(R.id.sa_filterParentLayout),list,activity.mCurrentType!!,activity.typeNum)
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }

}
