/*
 * Opens the rapid test add screen for editing by passing the current detail object as a
 * serializable extra under AppConfig.detailKey.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.rapid_test.add.SARapidTestAddActivity
import alsarex.com.samodule.index.tab.rapid_test.detail.dao.RapidTestDetailDao

class RapidTestEditClickListener(
    private val activity: SARapidTestDetailActivity,
    private val dao: RapidTestDetailDao
) : View.OnClickListener {

    override fun onClick(view: View) {
        val data = Bundle()
        // putSerializable accepts only a Serializable, so the dao type must stay one to compile.
        data.putSerializable(AppConfig.detailKey, dao)
        activity.startActivity(Intent(activity, SARapidTestAddActivity::class.java).putExtras(data))
    }
}
