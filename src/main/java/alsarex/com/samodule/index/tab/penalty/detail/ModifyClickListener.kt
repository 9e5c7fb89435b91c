/*
 * Opens the modify screen for the current penalty record, passing the whole record object rather
 * than just its id.
 */
package alsarex.com.samodule.index.tab.penalty.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyDetailDao
import alsarex.com.samodule.index.tab.penalty.modify.SAPenaltyDetailModifyActivity

/**
 * 修改监听
 */
internal class ModifyClickListener(private val activity: SAPenaltyDetailActivity,
                                   private val dao: PenaltyDetailDao) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        val bundle = Bundle()
        // PenaltyDetailDao implements Serializable, which is what lets the whole record go into
        // the bundle under detailKey.
        bundle.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(Intent(activity, SAPenaltyDetailModifyActivity::class.java)
                .putExtras(bundle))
    }
}
