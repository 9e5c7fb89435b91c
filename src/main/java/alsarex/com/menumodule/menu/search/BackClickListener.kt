/*
 * Closes the search screen when the view it is attached to is clicked.
 */
package alsarex.com.menumodule.menu.search

import android.view.View

/**
 * 返回键的监听事件
 */
class BackClickListener(val activity: MSearchCenterActivity):View.OnClickListener{
    override fun onClick(v: View?) {
        activity.finish()
    }
}
