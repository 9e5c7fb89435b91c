package alsarex.com.samodule.index.tab.internal_inspection.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.AppResources.IdRes
import alsarex.com.samodule.AppResources.LayoutRes
import java.util.ArrayList

internal class CenterFilterClickListener(private val activity: SAInternalInspectionListActivity, private val items: ArrayList<TypeItem>): View.OnClickListener {
    override fun onClick(v: View) {
        // Type 2 tells the popup and FilterSelectionCallback that the pick applies to the centre
        // filter; currentZgztType must already be set.
        activity.type = 2
        SAInternalInspectionListActivity.showPopupMenuFor(activity, activity.findViewCached<LinearLayout>(IdRes.sa_filterParentLayout), items, activity.currentZgztType!!, activity.type)
        activity.findViewCached<ImageView>(IdRes.sa_centerFilterImageV).setImageResource(LayoutRes.icon_sanjiao_to_top)
    }
}
