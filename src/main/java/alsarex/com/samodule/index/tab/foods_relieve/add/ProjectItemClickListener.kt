/*
 * Handles a tap in the project popup. It closes the popup, shows the chosen option, stores its
 * index as a string and resets the category.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

/**
 * 解禁项目点击事件监听器
 */
internal class ProjectItemClickListener(private val activity: SAFoodsRelieveAddActivity, private val dialog: ContentPopup) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        activity.findViewById<TextView>(R.id.sa_goodsRelieveAddjjxmTv).text = OptionConfig.OPTIONS.projectOptions()?.get(position)
        activity.setProjectIndex(position.toString())
        // Clearing the category forces a new choice whenever the project changes, so a category
        // picked for an earlier project is not kept.
        activity.setCategoryValue("")
        // Only the first project (index 0) shows the category row. Every other index hides it.
        if (position == 0) {
            activity.findViewById<LinearLayout>(R.id.sa_goodsRelieveAddFhwzlbjLayout).visibility = View.VISIBLE
        } else {
            activity.findViewById<LinearLayout>(R.id.sa_goodsRelieveAddFhwzlbjLayout).visibility = View.GONE
        }
    }
}
