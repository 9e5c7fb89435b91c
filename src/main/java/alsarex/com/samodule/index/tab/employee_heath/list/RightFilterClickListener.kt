/*
 * Opens the activity's filter popup over the right options. It sets typeNum to 2 and passes the
 * current right selection, which onCreate sets before attaching this listener, then points the
 * right arrow icon upward.
 */
package alsarex.com.samodule.index.tab.employee_heath.list

import android.view.View
import android.widget.ImageView
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R
import java.util.ArrayList

class RightFilterClickListener(private val activity: SAEmployeeHeathListActivity, private val rightList: ArrayList<TypeItem>) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.typeNum = 2
        activity.showPopupMenu(activity.findViewById(R.id.sa_filterParentLayout), rightList, activity.mSecondType!!, activity.typeNum)
        activity.findViewById<ImageView>(R.id.sa_rightFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
