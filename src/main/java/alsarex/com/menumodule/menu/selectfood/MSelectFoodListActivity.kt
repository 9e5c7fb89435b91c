/*
 * Lets the user pick one day's foods from server lists and returns them grouped by type. refresh
 * loads the type list, and its reply leads to setFoodTypes, which loads every type's varieties for
 * the customer and day named in the intent. bindFoodTypeDetail, showLastWeekFoods and
 * renderFoodTypes then fill typeDetails, lastWeekIds and the tag rows. All choice state lives in
 * the selected map of food ids: it is seeded from the incoming day, changed by tags, search
 * results and additions, and read by confirmSelection.
 */
package alsarex.com.menumodule.menu.selectfood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ExpandedTouchPopup
import com.xy.commonlib.views.taglayout.TagLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.add.dao.MMenuAddFoodDao
import alsarex.com.menumodule.menu.detail.dao.Food
import alsarex.com.menumodule.menu.selectfood.adapter.FoodTypeAdapter
import alsarex.com.menumodule.menu.selectfood.adapter.FoodVarietyAdapter
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeDao
import alsarex.com.menumodule.menu.selectfood.dao.FoodTypeResp

/**
 * Chooses the foods of one day: every type with its varieties as tags, last week's repeats marked.
 * The choice goes back grouped by type under MenuAppConfig.menuDatasKey.
 */
class MSelectFoodListActivity : KotlinAbsBaseActivity() {

    companion object {
        val idKey = "FOOD_ID"
        val nameKey = "FOOD_NAME"
        val tidKey = "FOOD_TYPE_ID"
        val tnameKey = "FOOD_TYPE_NAME"
        /**
         * Request code of the search screen; its result must carry all four keys above.
         */
        const val searchRequestCode = 1001
    }

    /**
     * Chosen food ids, each stored as both key and value so the map works as a set; its size is
     * the count shown on the confirm button.
     */
    private val selected = HashMap<String, String>()
    private var foodTypes: ArrayList<FoodTypeDao>? = null
    /**
     * Starts empty, so confirming before the varieties arrive returns an empty list.
     */
    private var typeDetails = ArrayList<FoodTypeResp>()
    /**
     * Ids of last week's foods; they are handed to the tag adapters and returned to the caller to
     * extend its last-week map.
     */
    private var lastWeekIds = ArrayList<String>()

    override val layoutID: Int
        get() = R.layout.m_activity_select_food

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.m_selectfood_contentLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.m_select_food_str)
        // Seeds the choice from the day's foods sent by the caller; a missing extra leaves it
        // empty.
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra(MenuAppConfig.menuDatasKey) as ArrayList<MMenuAddFoodDao>?)?.forEach { type ->
            type.foodlist.forEach { selected[it.id.toString()] = it.id.toString() }
        }
        findViewById<RoundCornerButton>(R.id.m_selectfood_resetBtn).setOnClickListener(ResetClickListener(this))
        findViewById<RoundCornerButton>(R.id.m_selectfood_confirmBtn).setOnClickListener(ConfirmClickListener(this))
        findViewById<RoundCornerButton>(R.id.m_selectfood_resetBtn).isEnabled = false
        findViewById<RoundCornerButton>(R.id.m_selectfood_confirmBtn).isEnabled = false
        findViewById<TextView>(R.id.m_selectfood_searchTv).setOnClickListener(SearchFoodClickListener(this))
        findViewById<TextView>(R.id.m_selectfood_refreshTv).setOnClickListener(RefreshClickListener(this))
        findViewById<TextView>(R.id.m_selectfood_addTv).setOnClickListener { showAddFoodDialog() }
        // Shows the seeded count before any list has loaded.
        updateSelectedCount()
        refresh()
    }

    /**
     * Returns the live map, not a copy, so callers change the selection directly.
     */
    fun getSelectedMap(): MutableMap<String, String>? = selected

    fun getFoodTypeList(): ArrayList<FoodTypeDao>? = foodTypes

    /** Keeps the types and loads every type's varieties with last week's foods of this customer. */
    fun setFoodTypes(list: ArrayList<FoodTypeDao>) {
        foodTypes = list
        val map = HashMap<String, String?>()
        // Both values come from foodIntent's extras: the customer id and the formatted date of the
        // day.
        map["customerId"] = intent.getStringExtra(MenuAppConfig.menuExtrasKey)
        map["weekDay"] = intent.getStringExtra(MenuAppConfig.menuDateKey)
        MenuApiClient.getService().getFoodTypeAndVarietyList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TypeFoodWeekSubscriber(this, this))
    }

    /** Loads the types; their arrival (setFoodTypes) loads the varieties. */
    fun refresh() {
        MenuApiClient.getService().getFoodTypeList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FoodTypeListSubscriber(this, this))
    }

    fun showFoodTypeDetail(model: ArrayList<FoodTypeResp>) {
        if (model.isEmpty()) showEmptyLayout() else showContentLayout()
    }

    fun bindFoodTypeDetail(model: ArrayList<FoodTypeResp>) {
        // Replaces the reference; confirmSelection and renderFoodTypes both read this list.
        typeDetails = model
    }

    fun showLastWeekFoods(lastWeek: ArrayList<String>?) {
        // Null becomes an empty list, so the returned last-week extra is never null.
        lastWeekIds = lastWeek ?: ArrayList()
    }

    /** One row per type, in the order of the type list: its name and its varieties as tags. */
    fun renderFoodTypes(types: ArrayList<FoodTypeDao>) {
        val layout = findViewById<LinearLayout>(R.id.mFoodListLayout)
        // Rows are rebuilt from scratch on every render.
        layout.removeAllViews()
        for (type in types) {
            // A type with no variety entry of the same id gets no row.
            val resp = typeDetails.firstOrNull { it.id == type.id } ?: continue
            val row = CommonUtils.inflateLayout(R.layout.m_item_add_menu_tafood_view)
            row.findViewById<TextView>(R.id.m_item_typeNameTv).text = type.tName
            // The adapter shares the live selected map and the last-week ids.
            val adapter = FoodVarietyAdapter(selected, lastWeekIds, resp.varietyDetailList)
            val tags = row.findViewById<TagLayout>(R.id.m_item_typeFoodTagLayout)
            tags.setAdapter(adapter)
            // The listener holds this activity, the type's variety entry and its adapter.
            tags.setItemClickListener(TagLayout.OnItemClickListener(FoodVarietyTagClickListener(this, resp, adapter)::onTagClick))
            layout.addView(row)
        }
    }

    fun updateSelectedCount() {
        // For example, three chosen ids put 3 into the button's text.
        findViewById<RoundCornerButton>(R.id.m_selectfood_confirmBtn).text = getString(R.string.m_selected_count_str, selected.size)
    }

    /** Groups the chosen varieties by type and hands them back for the day this was opened for. */
    fun confirmSelection() {
        val result = ArrayList<MMenuAddFoodDao>()
        // Walks typeDetails, so chosen ids missing from the loaded varieties are dropped and types
        // with nothing chosen are left out. For example, ids 5 and 9 chosen, both under Soup, give
        // one MMenuAddFoodDao(Soup, [5, 9]).
        for (resp in typeDetails) {
            val foods = resp.varietyDetailList.filter { selected.containsKey(it.id.toString()) }.map { Food(it.id, it.fName) }
            if (foods.isNotEmpty()) {
                result.add(MMenuAddFoodDao(resp.tName, ArrayList(foods)))
            }
        }
        // Echoes the day position from the request so that takeFoods updates the right day, and
        // returns the last-week ids.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(MenuAppConfig.menuDatasKey, result)
            .putExtra(MenuAppConfig.menuDatePositionKey, intent.getIntExtra(MenuAppConfig.menuDatePositionKey, 0))
            .putStringArrayListExtra(MenuAppConfig.menuLastWeekKey, lastWeekIds))
        finish()
    }

    /** A food found or made elsewhere is chosen, and the lists reload so that it shows. */
    fun returnFood(id: String, fname: String, tid: String, tname: String) {
        // Adds the id to the choice before the reload, so the rebuilt tags include it.
        selected[id] = id
        updateSelectedCount()
        refresh()
    }

    private fun showAddFoodDialog() {
        // Does nothing until the type list has loaded.
        val types = foodTypes ?: return
        val parent = CommonUtils.inflateLayout(R.layout.m_dialog_add_food_view)
        // The type tags list every loaded type to choose from for the new food.
        val typeAdapter = FoodTypeAdapter(types)
        val typeTagLayout = parent.findViewById<TagLayout>(R.id.m_dialog_add_foodTagLayout)
        typeTagLayout.setAdapter(typeAdapter)
        typeTagLayout.setItemClickListener(TagLayout.OnItemClickListener(FoodTypeTagClickListener(typeAdapter)::onTagClick))
        val dialog = ExpandedTouchPopup(this, parent)
        parent.findViewById<RoundCornerButton>(R.id.m_dialog_add_food_dismissBtn).setOnClickListener(DialogDismissClickListener(dialog))
        // The submit listener is handed the name field, the type adapter, the type list and the
        // popup.
        parent.findViewById<RoundCornerButton>(R.id.m_dialog_add_food_sureBtn).setOnClickListener(
            SubmitFoodClickListener(this, parent.findViewById<EditText>(R.id.m_dialog_add_food_nameEditTv), typeAdapter, types, dialog))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes only OK search results with data; all four extras are required, since each is
        // dereferenced with !!.
        if (requestCode == searchRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            returnFood(data.getStringExtra(idKey)!!, data.getStringExtra(nameKey)!!, data.getStringExtra(tidKey)!!, data.getStringExtra(tnameKey)!!)
        }
    }
}
