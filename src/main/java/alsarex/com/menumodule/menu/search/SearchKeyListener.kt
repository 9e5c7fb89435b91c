/*
 * Runs a search when Enter is released in the search field. The field's text is read on every key
 * event, and a non-empty value is passed to the activity's getData with LibConfig.defaultTab as
 * the request type.
 */
package alsarex.com.menumodule.menu.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.xy.commonlib.LibConfig
import alsarex.com.menumodule.R

class SearchKeyListener(private val activity: MSearchCenterActivity):View.OnKeyListener{
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        val searchEttTxt = activity.findViewById<EditText>(R.id.m_search_view_SearchEditTv)
        // An empty field returns false for every key, so the event passes on and no search runs.
        if(TextUtils.isEmpty(searchEttTxt.text.toString()))
        {
            return false
        }
        else if(keyCode==KeyEvent.KEYCODE_ENTER)
        {
            // Only ACTION_UP triggers the search, so one Enter press searches once; the
            // ACTION_DOWN half returns false.
            if(event.action==KeyEvent.ACTION_UP)
            {
                activity.getData(LibConfig.defaultTab,activity.findViewById<EditText>(R.id.m_search_view_SearchEditTv).text.toString() )
                return true
            }

        }
        return false

    }
}
