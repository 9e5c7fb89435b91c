/*
 * Radio listener that, on every checked-state change, first clears the form's check state through
 * the activity, then on checking re-enables the two dependent radio buttons and gives them the
 * 666666 text colour.
 */
package alsarex.com.samodule.index.tab.rapid_test.add

import android.support.v4.content.ContextCompat
import android.widget.CompoundButton
import android.widget.RadioButton
import alsarex.com.samodule.R

class RapidTestEnableRadioListener(private val activity: SARapidTestAddActivity,
                                   private val fcunRadioBtn: RadioButton,
                                   private val xhuiRadioBtn: RadioButton): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(group: CompoundButton, isChecked: Boolean) {
        SARapidTestAddActivity.clearCheckState(activity)

        // Unchecking changes nothing here; disabling those buttons happens in the exclusive
        // listener.
        if (isChecked) {
            fcunRadioBtn.isEnabled = true
            xhuiRadioBtn.isEnabled = true
            fcunRadioBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_666666))
            xhuiRadioBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_666666))
        }
    }
}
