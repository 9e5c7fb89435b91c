/*
 * Empties the account field on tap, which runs AccountTextWatcher so the clear icon hides and
 * login is disabled.
 */
package alsarex.com.foodsafetyapp.start

import android.view.View
import kotlinx.android.synthetic.main.activity_login.*

internal class AccountClearListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.accountEdit.setText(null)
    }
}
