/*
 * Turns a click on a menu list row into opening the detail screen with the row's id under
 * MenuAppConfig.detailIdKey, but only when the host's activity is a MenuListActivity.
 */
package alsarex.com.menumodule.menu.list.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.menu.detail.MenuDetailActivity
import alsarex.com.menumodule.menu.list.MenuListActivity
import alsarex.com.menumodule.menu.list.dao.MenuListDao

class MenuListItemClickListener(
        private val parent: MenuListHost,
        private val listDao: MenuListDao
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A null or non-zero examDelay ignores the click; once it is 0, id must be non-null or the
        // click throws.
        if (listDao.examDelay?.let { it == 0 } ?: false) {
            val bundle = Bundle()
            bundle.putInt(MenuAppConfig.detailIdKey, listDao.id!!)
            if (parent.activity is MenuListActivity) {
                parent.activity.startActivity(
                        Intent(parent.activity, MenuDetailActivity::class.java)
                                .putExtras(bundle))
            }
        }

    }
}
