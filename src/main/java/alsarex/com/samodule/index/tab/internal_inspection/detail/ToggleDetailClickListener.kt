package alsarex.com.samodule.index.tab.internal_inspection.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.AppResources
import alsarex.com.samodule.AppConfig

class ToggleDetailClickListener(private val activity: SAInternalInspectionDetailActivity) : View.OnClickListener{
    override fun onClick(v: View?) {

        // The label and icon are chosen from setStatusBar() before setSingleLineBool is called.
        if (activity.setStatusBar()){
            activity.findViewById<TextView>(AppResources.IdRes.saDetailOCTv).text = AppConfig.collapseText
            activity.findViewById<ImageView>(AppResources.IdRes.saDetailOCImageV).setImageResource(AppResources.LayoutRes.sa_detail_org_2)
        } else {
            activity.findViewById<TextView>(AppResources.IdRes.saDetailOCTv).text = AppConfig.expandText
            activity.findViewById<ImageView>(AppResources.IdRes.saDetailOCImageV).setImageResource(AppResources.LayoutRes.sa_detail_org_1)
        }
        // The setStatusBar() calls after this line are read after setSingleLineBool has run.
        activity.setSingleLineBool(!activity.setStatusBar())
        activity.findViewById<TextView>(AppResources.IdRes.sa_DetailTopCenterNameTv).setSingleLine(activity.setStatusBar())
        activity.goInline()?.setSingleLine(activity.setStatusBar())
        // Refreshes the list so its rows pick up the new single-line setting.
        activity.goInline()?.notifyDataSetChanged()
    }
}
