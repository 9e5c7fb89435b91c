/*
 * Keeps the character count label beside the reason input in step with what is typed.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import alsarex.com.samodule.R

/**
 * 解禁原因输入的监听器，实时监视输入的字数
 */
class ReasonTextWatcher(private val activity: SAFoodsRelieveAddActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only this callback does work. It shows the full text length after each edit, so a
     * 12-character reason shows 12.
     */
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<TextView>(R.id.saFoodsRelieveReasonTextCountsTv).text = s?.length.toString()
    }
}
