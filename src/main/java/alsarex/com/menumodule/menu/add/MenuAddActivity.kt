/*
 * Builds a week menu in memory and saves it. onCreate takes the customer from preferences and the
 * week from today's week start, and creates seven empty days. The week tab's selectedPosition
 * picks the day that is shown and edited. The food picker is started with that day's foods and
 * position, and its result replaces that day in onActivityResult. The companion helpers take an
 * activity or plain values, so MenuModifyActivity reuses foodIntent, showDay, menuBody and
 * takeFoods with the same layout and request code.
 */
package alsarex.com.menumodule.menu.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.DateFormats
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.LListView
import com.xy.commonlib.views.RoundCornerButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.add.adapter.AddMenuFoodTypeAdapter
import alsarex.com.menumodule.menu.add.adapter.WeekTabAdapter
import alsarex.com.menumodule.menu.add.dao.DayItem
import alsarex.com.menumodule.menu.add.dao.MMenuAddFoodDao
import alsarex.com.menumodule.menu.list.MenuListActivity
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity
import alsarex.com.menumodule.menu.selectfood.MSelectFoodListActivity
import java.util.Date

/**
 * Writes a new week menu: customer, week, and the foods of each day, then saves it.
 */
class MenuAddActivity : KotlinAbsBaseActivity() {

    companion object {
        const val foodRequestCode = 103

        /**
         * Needs onCreate to have run, because weekDates and weekTabAdapter are dereferenced with
         * !!.
         */
        fun jumpToAddFood(a: MenuAddActivity, timeKey: String, list: ArrayList<MMenuAddFoodDao>?) {
            a.startActivityForResult(foodIntent(a, timeKey, list, a.weekDates!!, a.weekTabAdapter!!.selectedPosition, a.customerId), foodRequestCode)
        }

        fun refreshFoodList(a: MenuAddActivity) {
            // Shows the day at the selected tab position; menuAddList and the tab share the same
            // index.
            showDay(a, a.lastWeekIdMap, a.menuAddList!![a.weekTabAdapter!!.selectedPosition])
        }

        fun commitMenu(a: MenuAddActivity) {
            // Starts from an empty map, so the body carries no id and goes to saveMenu;
            // customerId, weekDates and menuAddList must already be set.
            MenuApiClient.getService().saveMenu(menuBody(a.customerId!!, a.weekDates!!, a.menuAddList!!, HashMap()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MenuAddSubscriber(a, a))
        }

        /** Opens the food picker for the chosen day, with that day's foods already chosen. */
        fun foodIntent(a: Activity, timeKey: String, list: ArrayList<MMenuAddFoodDao>?, dates: ArrayList<Date>, position: Int, customerId: String?): Intent =
            Intent(a, MSelectFoodListActivity::class.java)
                .putExtra(MenuAppConfig.menuTimeTypeKey, timeKey)
                .putExtra(MenuAppConfig.menuDatasKey, list ?: ArrayList<MMenuAddFoodDao>())
                .putExtra(MenuAppConfig.menuDateKey, DateFormats.compactDate.format(dates[position]))
                .putExtra(MenuAppConfig.menuDatePositionKey, position)
                .putExtra(MenuAppConfig.menuExtrasKey, customerId)

        /** Shows one day's foods by type, repeats of last week marked, or the add prompt if empty. */
        fun showDay(a: Activity, lastWeek: Map<String, String>, day: DayItem) {
            // The adapter gets the last-week id map so that repeated foods can be marked; wclist
            // is dereferenced with !!, so a day must never hold null.
            a.findViewById<LListView>(R.id.m_menu_add_foodListView).adapter = AddMenuFoodTypeAdapter(lastWeek, day.wclist)
            // The add prompt shows only for an empty day; for example, once the picker returns two
            // types for the day, the prompt is hidden.
            a.findViewById<RelativeLayout>(R.id.m_addfood_Layout).visibility = if (day.wclist!!.isEmpty()) View.VISIBLE else View.GONE
        }

        /** The save/update body: customer, org and the 7 days with their foods by type. */
        fun menuBody(customerId: String, dates: ArrayList<Date>, days: ArrayList<DayItem>, map: HashMap<String, Any>): RequestBody {
            // The caller's map is filled in place; MenuModifyActivity seeds it with the menu id,
            // which then travels in the same body.
            map["customerId"] = customerId
            map["orgId"] = UserPrefs.getInt2(MSelectAreaActivity.orgId, 0)
            // Day i is paired with dates[i], so dates must hold at least as many entries as days.
            // For example, a day with one type Soup holding food 5 becomes weekDay plus
            // typeDetailList [{tName Soup, varietyDetailList [{id 5, fName}]}], and an empty day
            // gives an empty typeDetailList.
            map["typeEditList"] = days.mapIndexed { i, day ->
                mapOf("weekDay" to DateFormats.compactDate.format(dates[i]),
                    "typeDetailList" to day.wclist!!.map { type ->
                        mapOf("tName" to type.type, "varietyDetailList" to type.foodlist.map { mapOf("id" to it.id, "fName" to it.name) })
                    })
            }
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        }

        /** Takes the picker's result into the day it was opened for. */
        fun takeFoods(data: Intent, days: ArrayList<DayItem>, lastWeek: HashMap<String, String>) {
            // Replaces the whole day rather than merging into it; a missing position defaults to
            // day 0.
            @Suppress("UNCHECKED_CAST")
            days[data.getIntExtra(MenuAppConfig.menuDatePositionKey, 0)].wclist = data.getSerializableExtra(MenuAppConfig.menuDatasKey) as ArrayList<MMenuAddFoodDao>
            // Each id is stored as both key and value, so the map works as a set; ids are only
            // ever added here, never removed.
            data.getStringArrayListExtra(MenuAppConfig.menuLastWeekKey)?.forEach { lastWeek[it] = it }
        }
    }

    var weekTabAdapter: WeekTabAdapter? = null
    var weekDates: ArrayList<Date>? = null
    /**
     * Seven separate days, each starting with an empty list; a food result replaces one day's
     * list.
     */
    var menuAddList: ArrayList<DayItem>? = null
    /**
     * The customer the menu is saved for: taken from preferences (an empty string if none is
     * stored) or from an area result.
     */
    var customerId: String? = null
    /**
     * Ids of foods repeated from last week, filled by food results and passed to showDay for
     * marking.
     */
    val lastWeekIdMap = HashMap<String, String>()

    override val layoutID: Int
        get() = R.layout.m_activity_menu_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.m_menu_add_str)
        customerId = UserPrefs.getString2(MSelectAreaActivity.customerId, "")
        findViewById<TextView>(R.id.m_menu_add_customerTv).text = UserPrefs.getString2(MSelectAreaActivity.customerName, "")
        weekDates = DateUtils.getWeekDates(DateUtils.getWeekStart(Date()))
        menuAddList = arrayListOf(DayItem(), DayItem(), DayItem(), DayItem(), DayItem(), DayItem(), DayItem())
        weekTabAdapter = WeekTabAdapter(weekDates, this)
        findViewById<LGridView>(R.id.m_menu_add_dateView).adapter = weekTabAdapter
        findViewById<LGridView>(R.id.m_menu_add_dateView).onItemClickListener = AddMenuItemClickListener(this)
        findViewById<LinearLayout>(R.id.m_menu_add_customerLayout).setOnClickListener(AreaClickListener(this))
        findViewById<LinearLayout>(R.id.m_menu_add_datelayout).setOnClickListener(DatePickerClickListener(this))
        findViewById<TextView>(R.id.m_menu_add_editFoodTv).setOnClickListener(AddFoodCommitClickListener(this))
        findViewById<LinearLayout>(R.id.m_addfood_innerLayout).setOnClickListener(CommitClickListener(this))
        findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn).setOnClickListener(SubmitClickListener(this))
        // Stays disabled until a food result leaves at least one day non-empty.
        findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn).isEnabled = false
        // Runs last, after the list and the tab adapter exist, because it dereferences both.
        refreshFoodList(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == MenuListActivity.selectAreaRequestCode) {
            // The picker returns an int id; a missing one gives the string 0.
            customerId = data.getIntExtra(MSelectAreaActivity.areaId, 0).toString()
            findViewById<TextView>(R.id.m_menu_add_customerTv).text = data.getStringExtra(MSelectAreaActivity.areaName)
        } else if (requestCode == foodRequestCode) {
            // Replaces the day named in the result first, so the button state and the view are
            // computed from the new lists.
            takeFoods(data, menuAddList!!, lastWeekIdMap)
            // For example, if all seven days are empty after the result, the button is disabled
            // again.
            findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn).isEnabled = menuAddList!!.any { it.wclist!!.isNotEmpty() }
            refreshFoodList(this)
        }
    }
}
