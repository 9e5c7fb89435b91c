/*
 * Recolors the password underline view when focus changes: R.color.color_222222 while the password
 * field has focus, R.color.color_EEEEEE once focus leaves it.
 */
package alsarex.com.foodsafetyapp.start

import android.view.View
import com.xy.commonlib.util.CommonUtils
import kotlinx.android.synthetic.main.activity_login.*
import alsarex.com.foodsafetyapp.R

internal class PasswordFocusListener(private val activity: LoginActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.pswBottomLineText.setBackgroundColor(CommonUtils.getColor2(R.color.color_222222))
        } else {
            activity.pswBottomLineText.setBackgroundColor(CommonUtils.getColor2(R.color.color_EEEEEE))
        }

    }

}
