/*
 * Validates the dialog's name input and its selected type, then posts the type id and name as JSON
 * through saveFoodType. SaveFoodSubscriber2 receives this listener and reads its activity,
 * nameInput and dialog when the save succeeds.
 */
package alsarex.com.menumodule.menu.selectfood

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.popup.ExpandedTouchPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.selectfood.adapter.FoodTypeAdapter
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao

//对话框提交按钮
class SubmitFoodClickListener(
        val activity: MSelectFoodListActivity,
        val nameInput:EditText,
        val typeAdapter:FoodTypeAdapter,
        val typeList:ArrayList<FoodTypeDao>,
        val dialog: ExpandedTouchPopup
        ) : View.OnClickListener {

    override fun onClick(v: View?) {

        //检查
        val txt:String = nameInput.text.toString()
        // A name made only of spaces fails here, e.g. "  " trims to empty, and a toast asks for a
        // name.
        if(TextUtils.isEmpty(txt.trim())){
            ToastUtils.getInstance().showToast(R.string.m_input_food_name_str)
            return
        }

        // The adapter reports -1 when no type is selected, and then nothing is sent.
        if(typeAdapter.getSelectedPosition()==-1){
            ToastUtils.getInstance().showToast(R.string.m_select_food_type_str)
            return
        }

        val data=HashMap<String,String>()
        // The selected position indexes typeList, so the adapter and typeList must list the types
        // in the same order.
        data["id"]=typeList[typeAdapter.getSelectedPosition()].getId().toString()
        data["name"]=nameInput.text.toString().trim()

        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the subscriber touches views.
        MenuApiClient.getService().saveFoodType(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(data)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveFoodSubscriber2(this,activity))
    }

}
