/*
 * Keeps the login form's controls in step with the account field after each edit. The clear icon
 * shows only while the account field has text, and the login button is enabled only when both the
 * account and password fields are non-empty.
 */
package alsarex.com.foodsafetyapp.start

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlinx.android.synthetic.main.activity_login.*

class AccountTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().isNotEmpty()) {
            activity.accountEditDeleteImageV.visibility = View.VISIBLE
            // Reads the password field as well, because PasswordTextWatcher only runs on password
            // edits.
            activity.loginBtn.isEnabled = activity.pswEdit.text.toString().isNotEmpty()
            if ("outbeta_qxh" != "outbeta_qxh" && editable.toString().equals("13900000000")) {
                activity.pswEdit.setText("PASSWORD_PLACEHOLDER")
            }
        } else {
            activity.accountEditDeleteImageV.visibility = View.INVISIBLE
            activity.loginBtn.isEnabled = false
        }
    }
}
