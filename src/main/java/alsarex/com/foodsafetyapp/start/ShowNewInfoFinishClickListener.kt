/*
 * Each click opens MainActivity, writes false for "isFirst1.0" in the private "longSPF"
 * preferences, and finishes this screen. Once the flag is false, SplashAnimationListener stops
 * routing to ShowNewInfoActivity.
 */
package alsarex.com.foodsafetyapp.start

import android.content.Context
import android.content.Intent
import android.view.View
import alsarex.com.foodsafetyapp.MainActivity

/**
 * 描述：进入主页并清除首次启动标记
 */
internal class ShowNewInfoFinishClickListener(private val activity: ShowNewInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.getSharedPreferences("longSPF", Context.MODE_PRIVATE).edit().putBoolean("isFirst1.0", false).apply()
        activity.finish()
    }
}
