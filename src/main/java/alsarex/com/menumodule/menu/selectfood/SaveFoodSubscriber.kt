/*
 * Handles a saved food: it hides the keyboard from the name field, closes the add-food dialog,
 * then passes the saved food's id, name, type id and type name to returnData.
 */
package alsarex.com.menumodule.menu.selectfood

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.KeyboardUtils
import alsarex.com.menumodule.menu.selectfood.dao.SaveFoodDao

class SaveFoodSubscriber(private val listener: AddFoodSureClickListener, context: Context) :
    RxSubscribe<SaveFoodDao>(context) {
    override fun onSuccess(t: SaveFoodDao) {
        KeyboardUtils.hideSoftInput(listener.nameEdit)
        listener.dialog.dismiss()
        listener.activity.returnData(
            t.id.toString(), t.fname, t.tid.toString(),
            t.tname
        )
    }
}
