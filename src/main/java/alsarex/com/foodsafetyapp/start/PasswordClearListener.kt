/*
 * Empties the password field on tap, which runs PasswordTextWatcher so the clear icon hides and
 * login is disabled.
 */
package alsarex.com.foodsafetyapp.start

import android.view.View
import kotlinx.android.synthetic.main.activity_login.*

internal class PasswordClearListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.pswEdit.setText(null)
    }
}
