/*
 * Handles a tap in the category popup by closing it, showing the chosen name and storing which row
 * was picked.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

/**
 * 类别选项点击事件监听
 */
internal class CategoryItemClickListener(private val activity: SAFoodsRelieveAddActivity, private val dialog: ContentPopup): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        activity.findViewById<TextView>(R.id.sa_goodsRelieveAddFhwzlbjTv).text = OptionConfig.OPTIONS.foodCategoryNames()[position]
        // The stored value is the row index as a string, not the name. For example, the third row
        // gives "2". foodCategoryNames() must therefore list names in popup order.
        activity.setCategoryValue(position.toString())
    }
}
