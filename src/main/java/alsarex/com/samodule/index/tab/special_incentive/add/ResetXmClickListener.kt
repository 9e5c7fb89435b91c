/*
 * Clears an added entry's score, submit mark and file list, then passes it back to addXmView with
 * the same views.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import android.view.View
import android.widget.LinearLayout
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

/**
 * 重置项目点击监听器
 */
class ResetXmClickListener(
    private val activity: SASpecialIncentiveAddActivity,
    private val xmDao: IncentiveXmDao,
    private val xmView: View,
    private val itemQuestionLayout: LinearLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        xmDao.score = ""
        xmDao.submitMark = ""
        xmDao.fileNameList = null
        // The fields are cleared before addXmView receives the dao, so addXmView sees the emptied
        // values.
        val addLayout = activity.findViewById<LinearLayout>(R.id.sa_incentive_addLayout)
        activity.addXmView(addLayout, xmView, itemQuestionLayout, xmDao)
    }
}
