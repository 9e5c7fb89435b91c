/*
 * Adds another deduction row for the same special penalty as an existing row. Each click builds a
 * fresh IncentiveXmItemDao that copies only the penalty id and name from sourceDao. It passes that
 * dao, the row template and the question layout to activity.addXmView for the
 * sa_incentive_addLayout container.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import android.view.View
import android.widget.LinearLayout

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveXmItemDao

/**
 * 添加其他问题扣分点  监听类
 */
internal class AddXmItemClickListener(
    private val activity: SASpecialIncentiveModifyActivity,
    private val sourceDao: IncentiveXmItemDao,
    private val xmView: View,
    private val questionLayout: LinearLayout,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dao = IncentiveXmItemDao()

        // 新Item不带Id
        dao.setId(null)

        dao.setSpecialPenaltyId(sourceDao.getSpecialPenaltyId())
        dao.setSpecialPenaltyName(sourceDao.getSpecialPenaltyName())
        // 清空扣分
        dao.setSubmitMark(null)
        // The score is cleared too, so the new row starts without marks carried over from
        // sourceDao.
        dao.setScore(null)

        val xmLayout = activity.findViewById<LinearLayout>(R.id.sa_incentive_addLayout)
        activity.addXmView(xmLayout, xmView, questionLayout, dao)
    }
}
