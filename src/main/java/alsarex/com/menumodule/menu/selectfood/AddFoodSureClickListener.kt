/*
 * Validates the add-food dialog and sends the new food to the server. The name must be non-blank
 * and a type must be chosen, or a toast is shown and nothing is sent. Otherwise the chosen type's
 * id and the trimmed name go out as a JSON body, and SaveFoodSubscriber reads this listener's
 * public fields to close the dialog.
 */
package alsarex.com.menumodule.menu.selectfood

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.xy.commonlib.views.popup.ExpandedTouchPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.selectfood.adapter.FoodTypeAdapter
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao
import com.xy.commonlib.util.ToastUtils

class AddFoodSureClickListener(
    val activity: MSearchFoodActivity,
    val nameEdit: EditText, val typeAdapter: FoodTypeAdapter,
    val types: ArrayList<FoodTypeDao>,
    val dialog: ExpandedTouchPopup
) : View.OnClickListener {
    override fun onClick(view: View) {
        val name = nameEdit.text.toString()
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.getInstance().showToast(
                R.string.m_input_food_name_str
            )
            return
        }
        // selectedPosition stays -1 until TypeSelectListener records a tap on a type tag.
        if (typeAdapter.selectedPosition == -1) {
            ToastUtils.getInstance().showToast(
                R.string.m_select_food_type_str
            )
            return
        }
        val map = HashMap<String, String>()
        // The position indexes the same types list the adapter was built from, so the two lists
        // must stay in step.
        map["id"] = types[typeAdapter.selectedPosition].id.toString()
        map["name"] = nameEdit.text.toString().trim()

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))

        // The request runs on the io scheduler and the reply arrives on the main thread, because
        // the subscriber touches views.
        MenuApiClient.getService().saveFoodType(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveFoodSubscriber(this, activity))
    }
}
