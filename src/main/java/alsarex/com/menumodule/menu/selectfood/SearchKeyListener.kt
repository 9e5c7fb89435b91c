/*
 * Runs a search when Enter is released in the search field, using the field's trimmed text.
 */
package alsarex.com.menumodule.menu.selectfood

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import alsarex.com.menumodule.R

class SearchKeyListener(private val activity: MSearchFoodActivity) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            //修改回车键功能 
            when (event.action) {
                KeyEvent.ACTION_UP -> {
                    val edit = activity.findViewById<EditText>(R.id.m_search_view_SearchEditTv)
                    val keyword = edit.text.toString()
                    activity.requestSearchFoods(keyword.trim())
                    return true
                }
                else -> return false
            }
        }
        return false
    }
}
