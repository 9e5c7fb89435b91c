/*
 * Recolors the account underline view when focus changes: R.color.color_222222 while the account
 * field has focus, R.color.color_EEEEEE once focus leaves it.
 */
package alsarex.com.foodsafetyapp.start

import android.view.View
import com.xy.commonlib.util.CommonUtils
import kotlinx.android.synthetic.main.activity_login.*
import alsarex.com.foodsafetyapp.R

internal class AccountFocusListener(private val activity: LoginActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.accountBottomLineText.setBackgroundColor(CommonUtils.getColor2(R.color.color_222222))
        } else {
            activity.accountBottomLineText.setBackgroundColor(CommonUtils.getColor2(R.color.color_EEEEEE))
        }
    }

}
