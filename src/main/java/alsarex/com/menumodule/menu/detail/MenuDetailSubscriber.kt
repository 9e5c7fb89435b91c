/*
 * Relays the detail response to the activity: a parsed MMenuDetailDao goes to setData, and on an
 * error the base handling runs first, then the error layout is shown.
 */
package alsarex.com.menumodule.menu.detail

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.menumodule.menu.detail.dao.MMenuDetailDao

class MenuDetailSubscriber(private val activity: MenuDetailActivity) : RxSubscribe<MMenuDetailDao>() {

    override fun onSuccess(dao: MMenuDetailDao) {
        /*关于菜单*/
        activity.setData(dao)
    }

    override fun showError(code: Int, msg: String?) {
        super.showError(code, msg)
        activity.showErrorLayout()
    }
}
