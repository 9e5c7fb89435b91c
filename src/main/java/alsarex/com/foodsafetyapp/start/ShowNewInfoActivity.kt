/*
 * Shows the new-version information screen from its layout and hands the finish button's click to
 * a listener that holds this activity.
 */
package alsarex.com.foodsafetyapp.start

import alsarex.com.foodsafetyapp.R
import android.os.Bundle
import android.view.View
import com.xy.commonlib.base.KotlinAbsBaseActivity
import kotlinx.android.synthetic.main.activity_show_new_info.*

/**
 * 描述：首次启动时展示新版本信息，点击进入主页
 */
class ShowNewInfoActivity : KotlinAbsBaseActivity() {
    override val layoutID: Int
        get() = R.layout.activity_show_new_info

    // Returns null, so this screen gives the base class no status view.
    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showNewInfoFinishBtn.setOnClickListener(ShowNewInfoFinishClickListener(this))
    }
}
