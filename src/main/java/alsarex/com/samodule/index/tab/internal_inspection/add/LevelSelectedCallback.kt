/*
 * Stores the value chosen in the bottom popup as the activity's round and shows it in the level
 * text view.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.widget.TextView
import com.xy.commonlib.views.popup.BottomLimitPopup
import alsarex.com.samodule.R

internal class LevelSelectedCallback(private val holder: LevelPickClickListener) : BottomLimitPopup.ItemSelectListener {

    override fun onItemSelected(position: Int, value: String) {
        // value must be a numeric string; for example, "2" sets round to 2 before the label shows
        // "2".
        holder.activity.round = value.toInt()

        val levelTv = holder.activity.findViewById<TextView>(R.id.sa_internalInspection_add_lcxzTv)
        levelTv.text = value
    }
}
