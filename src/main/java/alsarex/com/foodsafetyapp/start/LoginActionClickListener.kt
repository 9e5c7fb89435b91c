/*
 * Forwards each click to LoginActivity.runLogin for the stored activity and ignores the clicked
 * view.
 */
package alsarex.com.foodsafetyapp.start

import android.view.View

/**
 * 描述：监听器类
 *
 */
internal class LoginActionClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        LoginActivity.runLogin(activity)
    }
}
