/*
 * Opens the centre filter menu below sa_filterParentLayout, listing typeList with mCurrentZgztType
 * marked, and turns the centre arrow up.
 */
package alsarex.com.samodule.index.tab.third_check.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.R

/**
 * 中间筛选点击监听器。
 */
class CenterFilterClickListener(
    private val activity: SAThirdCheckListActivity,
    private val typeList: ArrayList<TypeItem>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Page 2 tags this as the centre menu, which matches the page == 2 branch in
        // FilterSelectCallback.onItemSelected.
        activity.page = 2
        // This throws if mCurrentZgztType is still null when the button is tapped.
        SAThirdCheckListActivity.showPopupMenu(
            activity,
            activity.findViewById<LinearLayout>(R.id.sa_filterParentLayout),
            typeList,
            activity.mCurrentZgztType!!,
            activity.page
        )
        activity.findViewById<ImageView>(R.id.sa_centerFilterImageV)
            .setImageResource(R.mipmap.icon_sanjiao_to_top)
    }
}
