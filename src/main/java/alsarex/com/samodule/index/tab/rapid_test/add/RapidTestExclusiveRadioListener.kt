/*
 * Radio listener for the choice that rules out the two dependent buttons: each change clears the
 * form's check state, and checking disables both buttons, greys their text and clears the third
 * group.
 */
package alsarex.com.samodule.index.tab.rapid_test.add

import android.support.v4.content.ContextCompat
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import alsarex.com.samodule.R

class RapidTestExclusiveRadioListener(private val activity: SARapidTestAddActivity,
                                      private val fcunRadioBtn: RadioButton,
                                      private val xhuiRadioBtn: RadioButton,
                                      private val mrdtGroup: RadioGroup): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(group: CompoundButton, isChecked: Boolean) {
        SARapidTestAddActivity.clearCheckState(activity)

        if (isChecked) {
            fcunRadioBtn.isEnabled = false
            xhuiRadioBtn.isEnabled = false
            fcunRadioBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_999999))
            xhuiRadioBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_999999))
            // RadioGroup.check(-1) clears the group's selection, so no earlier choice remains once
            // the buttons are disabled.
            mrdtGroup.check(-1)
        }
    }
}
