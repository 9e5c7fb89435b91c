/*
 * On a successful save, hides the keyboard for the submitter's name input, closes the submitter's
 * dialog and passes the saved food's id, name, type id and type name to the activity's returnFood.
 */
package alsarex.com.menumodule.menu.selectfood

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.KeyboardUtils
import alsarex.com.menumodule.menu.selectfood.dao.SaveFoodDao

class SaveFoodSubscriber2(private val submitter: SubmitFoodClickListener, context:Context) :
        RxSubscribe<SaveFoodDao>(context) {
    override fun onSuccess(t: SaveFoodDao) {

        KeyboardUtils.hideSoftInput(submitter.nameInput)

        submitter.dialog.dismiss()

        submitter.activity.returnFood(t.getId().toString(), t.getFname(), t.getTid().toString(), t.getTname())
    }
}
