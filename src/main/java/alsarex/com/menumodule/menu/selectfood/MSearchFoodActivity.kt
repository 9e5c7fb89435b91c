/*
 * Runs the food search screen and a dialog for adding a food that the search did not find.
 * Pressing Enter calls requestSearchFoods, and SearchFoodSubscriber either lists the matches as
 * tags or offers to add a new food. Adding calls requestFoodTypes and then showAddFoodDialog, and
 * confirming the dialog saves the food. Every successful path ends in returnData, which sends the
 * food and type ids and names back as RESULT_OK and finishes.
 */
package alsarex.com.menumodule.menu.selectfood

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ExpandedTouchPopup
import com.xy.commonlib.views.taglayout.TagLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.selectfood.adapter.FoodTypeAdapter
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao
import alsarex.com.menumodule.menu.selectfood.dao.SearchFoodDao
import alsarex.com.menumodule.menu.selectfood.dao.SelectTypeFoodDao

class MSearchFoodActivity : KotlinAbsBaseActivity() {

    override val layoutID: Int
        get() = R.layout.m_activity_search_food

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hint and key listener go on the search bar's edit field, which SearchKeyListener
        // reads again when Enter is pressed.
        findViewById<EditText>(R.id.m_search_view_SearchEditTv).setHint(R.string.m_input_search_food_str)
        findViewById<EditText>(R.id.m_search_view_SearchEditTv).setOnKeyListener(SearchKeyListener(this))

        // The search bar's right-hand text becomes a cancel button that finishes without a result.
        findViewById<TextView>(R.id.m_search_view_RightTv).setText(R.string.m_qx_str)
        findViewById<TextView>(R.id.m_search_view_RightTv).setTextColor(CommonUtils.getColor2(R.color.m_color_58AF4E))
        findViewById<TextView>(R.id.m_search_view_RightTv).setOnClickListener(FinishClickListener(this))
    }

    /** 请求食品类型列表  */
    internal fun requestFoodTypes(keyword: String) {

        // The type list request sends an empty JSON object, so the keyword only reaches the
        // subscriber for use in the dialog.
        val map = HashMap<String, String>()

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))

        MenuApiClient.getService().getFoodTypeList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FoodTypeSubscriber(this, keyword, this))
    }

    /** 显示添加食品对话框  */
    internal fun showAddFoodDialog(keyword: String, types: ArrayList<FoodTypeDao>) {
        // Each call builds a new dialog view, adapter and listeners, so no type selection carries
        // over from an earlier dialog.
        val parent = CommonUtils.inflateLayout(R.layout.m_dialog_add_food_view)

        val nameEdit = parent.findViewById<EditText>(R.id.m_dialog_add_food_nameEditTv)
        val typeTagLayout = parent.findViewById<TagLayout>(R.id.m_dialog_add_foodTagLayout)

        // The same types list goes to the adapter and to AddFoodSureClickListener, which indexes
        // it with the adapter's selected position.
        val typeAdapter = FoodTypeAdapter(types)
        typeTagLayout.setAdapter(typeAdapter)
        typeTagLayout.setItemClickListener(TypeSelectListener(typeAdapter))

        val dialog = ExpandedTouchPopup(this, parent)
        parent.findViewById<RoundCornerButton>(R.id.m_dialog_add_food_dismissBtn).setOnClickListener(DismissClickListener(dialog))
        parent.findViewById<RoundCornerButton>(R.id.m_dialog_add_food_sureBtn).setOnClickListener(AddFoodSureClickListener(this, nameEdit, typeAdapter, types, dialog))

        // For a keyword such as "rice", the name field shows it and the cursor goes to index 4,
        // after its last character.
        if (!TextUtils.isEmpty(keyword)) {
            nameEdit.setText(keyword)
            nameEdit.setSelection(keyword.length)
        }
    }

    /** 请求食品列表  */
    internal fun requestSearchFoods(keyword: String) {
        // Unlike requestFoodTypes, this body carries the keyword under "name", already trimmed by
        // SearchKeyListener.
        val map = HashMap<String, String>()
        map["name"] = keyword

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))

        MenuApiClient.getService().getFoodTypeAndVariety(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchFoodSubscriber(this, keyword, this))
    }

    /**
     * 返回数据
     */
    fun returnData(id: String, name: String, tid: String, tname: String) {
        LogUtils2.e("returnData", "$id ,$name ,$tid ,$tname")
        val intent = Intent()
        intent.putExtra(MSelectFoodListActivity.idKey, id)
        intent.putExtra(MSelectFoodListActivity.nameKey, name)
        intent.putExtra(MSelectFoodListActivity.tidKey, tid)
        intent.putExtra(MSelectFoodListActivity.tnameKey, tname)
        // The result is set before finish so the calling screen receives it, under the key names
        // defined on MSelectFoodListActivity.
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {

        /**
         * Flattens server search results into SelectTypeFoodDao entries for the tag views, with
         * both ids turned into strings such as 7 to "7". An empty input gives an empty list.
         */
        fun toSelectTypeFoods(searchFoodList: ArrayList<SearchFoodDao>): ArrayList<SelectTypeFoodDao> {
            val selectFoodList = ArrayList<SelectTypeFoodDao>()
            for (i in searchFoodList.indices) {
                val foodDao = SearchFoodDao(searchFoodList[i].fId, searchFoodList[i].fName, searchFoodList[i].tId, searchFoodList[i].tName)
                val selectTypeFoodDao = SelectTypeFoodDao()
                selectTypeFoodDao.typeid = foodDao.tId.toString()
                selectTypeFoodDao.typename = foodDao.tName
                selectTypeFoodDao.foodid = foodDao.fId.toString()
                selectTypeFoodDao.foodname = foodDao.fName
                selectFoodList.add(selectTypeFoodDao)
            }
            return selectFoodList
        }
    }
}
