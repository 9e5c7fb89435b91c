/*
 * Picks the next screen when the splash animation ends, then finishes the splash activity.
 */
package alsarex.com.foodsafetyapp.start

import android.content.Context
import android.content.Intent
import android.view.animation.Animation
import com.xy.commonlib.util.UserPrefs
import alsarex.com.foodsafetyapp.MainActivity

/**
 * 描述：启动动画结束后跳转到对应页面
 */
class SplashAnimationListener(private val activity: SplashActivity) : Animation.AnimationListener {
    /**
     * Only the end event triggers navigation. The start and repeat events need no handling.
     */
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        val isAutoLogin: Boolean = UserPrefs.getBoolean2("isAutoLogin", false)
        // The first-launch check comes before auto-login. A true "isFirst1.0" always leads to
        // ShowNewInfoActivity. A missing key reads as false and falls through to the isAutoLogin
        // check.
        if (activity.getSharedPreferences("longSPF", Context.MODE_PRIVATE).getBoolean("isFirst1.0", false)) { // 第一次启动
            activity.startActivity(Intent(activity, ShowNewInfoActivity::class.java))
            activity.finish()
        } else {
            // LoginSuccessSubscriber sets this flag to true. When it is unset it defaults to
            // false, which sends the user to LoginActivity.
            if (isAutoLogin) {   // true
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
