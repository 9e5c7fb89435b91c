/*
 * Handles the two buttons of an option popup. The right button restores the canteen, date,
 * approver and item list from SelfCheckPrefs onto the activity. The left button clears every saved
 * value.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.text.TextUtils
import android.widget.TextView
import com.xy.commonlib.util.DateFormats
import com.xy.commonlib.views.popup.OptionDialogPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.selfcheck.SelfCheckPrefs
import java.util.Date

class SelfCheckDataLoadCallback(private val activity: SASelfCheckAddActivity) :
    OptionDialogPopup.OptionListener {

    override fun onRightClick() {
        activity.findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = SelfCheckPrefs.getString("CUSTOMERNAME")
        // A missing CUSTOMERID gives 0, which ApprovalCheckClickListener and
        // CheckAndSaveClickListener treat as no canteen chosen.
        activity.customerId = SelfCheckPrefs.getInt("CUSTOMERID", 0)
        // An empty CHECKDATE falls back to today's date formatted with DateFormats.isoDate.
        activity.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text =
            if (TextUtils.isEmpty(SelfCheckPrefs.getString("CHECKDATE"))) DateFormats.isoDate.format(
                Date()
            ) else SelfCheckPrefs.getString("CHECKDATE")
        activity.findViewById<TextView>(R.id.sa_applyRyTv).text = SelfCheckPrefs.getString("APPROVAL_RY_NAME")
        activity.nextOrgId = SelfCheckPrefs.getInt("NEXT_ORGID", 0)
        activity.nextPositionKey = SelfCheckPrefs.getString("NEXT_POSTITION_KEY")
        activity.nextUserId = SelfCheckPrefs.getInt("NEXT_USER_ID", 0)
        // setBeforeItemData runs only when ITEM_LIST holds text, so an empty value leaves the
        // form's items as they are.
        if (!TextUtils.isEmpty(SelfCheckPrefs.getString("ITEM_LIST"))) {
            activity.setBeforeItemData()
        }
    }

    override fun onLeftClick() {
        SelfCheckPrefs.clearAll()
    }
}
