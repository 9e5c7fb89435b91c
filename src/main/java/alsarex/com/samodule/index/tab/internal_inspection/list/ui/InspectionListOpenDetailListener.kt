/*
 * Opens the detail screen for one list entry on click: the entry's id goes into a Bundle under
 * AppConfig.detailIdKey, and SAInternalInspectionDetailActivity is started from the fragment's
 * hostActivity.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.internal_inspection.detail.SAInternalInspectionDetailActivity
import alsarex.com.samodule.index.tab.internal_inspection.list.dao.InternalInspectionListDao

internal class InspectionListOpenDetailListener(
    private val fragment: InspectionListFragment,
    private val dao: InternalInspectionListDao
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // dao.id is read when the click happens, not when the listener is built.
        val bundle = Bundle().apply { putInt(AppConfig.detailIdKey, dao.id) }
        val activity = fragment.hostActivity
        activity.startActivity(
            Intent(activity, SAInternalInspectionDetailActivity::class.java)
                .putExtras(bundle)
        )
    }
}
