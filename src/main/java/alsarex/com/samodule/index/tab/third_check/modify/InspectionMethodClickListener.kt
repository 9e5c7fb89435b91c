/*
 * Shows a bottom list of inspection type names on click. InspectionMethodSelectCallback receives
 * the picked index and name, and each click creates a new popup and callback.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import android.view.View
import com.xy.commonlib.views.popup.BottomListPopup
import alsarex.com.samodule.index.config.OptionConfig

internal class InspectionMethodClickListener(val activity : SAThirdCheckDetailModifyActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // The order of OptionConfig.OPTIONS.inspectionTypeNames() defines the index passed back on
        // selection.
        BottomListPopup(activity, OptionConfig.OPTIONS.inspectionTypeNames())
                .setListener(InspectionMethodSelectCallback(this))
    }
}
