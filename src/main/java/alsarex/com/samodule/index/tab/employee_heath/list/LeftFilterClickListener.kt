/*
 * Opens the activity's filter popup over the left options. It sets typeNum to 1 and passes the
 * current left selection, which onCreate sets before attaching this listener, then points the left
 * arrow icon upward.
 */
package alsarex.com.samodule.index.tab.employee_heath.list

import android.view.View
import android.widget.ImageView
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R
import java.util.ArrayList

class LeftFilterClickListener(private val activity: SAEmployeeHeathListActivity, private val leftList: ArrayList<TypeItem>) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.typeNum = 1
        activity.showPopupMenu(activity.findViewById(R.id.sa_filterParentLayout), leftList, activity.mLeftType!!, activity.typeNum)
        activity.findViewById<ImageView>(R.id.sa_leftFilterImageV).setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
