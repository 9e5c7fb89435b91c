/*
 * Forwards each click to LoginActivity.runContinuousClick for the stored activity and ignores the
 * clicked view.
 */
package alsarex.com.foodsafetyapp.start

import android.view.View

internal class LoginAltClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        LoginActivity.runContinuousClick(activity)
    }
}
