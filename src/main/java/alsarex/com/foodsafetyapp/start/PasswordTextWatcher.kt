/*
 * Mirrors AccountTextWatcher for the password field. The password clear icon shows only while the
 * field has text, and login is enabled only when the account field is also non-empty.
 */
package alsarex.com.foodsafetyapp.start

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlinx.android.synthetic.main.activity_login.*

class PasswordTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().isNotEmpty()) {
            activity.pswEditDeleteImageV.visibility = View.VISIBLE
            // Reads the account field too, since only AccountTextWatcher reacts to account edits.
            activity.loginBtn.isEnabled = activity.accountEdit.text.toString().isNotEmpty()
        } else {
            activity.pswEditDeleteImageV.visibility = View.INVISIBLE
            activity.loginBtn.isEnabled = false
        }
    }
}
