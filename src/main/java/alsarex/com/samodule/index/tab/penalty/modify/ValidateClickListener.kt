/*
 * Allows validation only once a type is selected. When getSelectedType() is 0 it shows the
 * selectCheckedCanteenText toast and posts a scroll to the top; otherwise it calls
 * SAPenaltyDetailModifyActivity.validate.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import android.widget.ScrollView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

internal class ValidateClickListener(val activity: SAPenaltyDetailModifyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (this.activity.getSelectedType() == 0) {
            ToastUtils.getInstance().showToast(AppConfig.selectCheckedCanteenText)
            this.activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).post(ScrollTopRunnable(this))
        } else {
            SAPenaltyDetailModifyActivity.validate(this.activity)
        }
    }


}
