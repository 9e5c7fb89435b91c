/*
 * Edits an existing week menu on the add screen's layout. onCreate unpacks the MMenuDetailDao from
 * the intent into the same DayItem model the add screen uses. From there it shares
 * MenuAddActivity's showDay, foodIntent, takeFoods and menuBody, so picker results and the saved
 * JSON have the same shape. commitMenu differs only by seeding the body with the menu id and
 * calling updateMenu.
 */
package alsarex.com.menumodule.menu.modify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.RoundCornerButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.add.MenuAddActivity
import alsarex.com.menumodule.menu.add.adapter.WeekTabAdapter
import alsarex.com.menumodule.menu.add.dao.DayItem
import alsarex.com.menumodule.menu.add.dao.MMenuAddFoodDao
import alsarex.com.menumodule.menu.detail.MenuDetailActivity
import alsarex.com.menumodule.menu.detail.dao.Food
import alsarex.com.menumodule.menu.detail.dao.MMenuDetailDao
import alsarex.com.menumodule.menu.list.MenuListActivity
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity
import java.util.Date

/**
 * Rewrites a rejected week menu, prefilled from its detail, and sends it for approval again.
 */
class MenuModifyActivity : KotlinAbsBaseActivity() {

    companion object {
        fun start(activity: MenuDetailActivity, dao: MMenuDetailDao) {
            // The detail object travels as a Serializable extra under detailKey and is read back
            // in onCreate.
            activity.startActivity(Intent(activity, MenuModifyActivity::class.java).putExtra(MenuAppConfig.detailKey, dao))
        }
    }

    var selectedCustomerId: String? = null
    var selectedDates: ArrayList<Date>? = null
    var weekTabAdapter: WeekTabAdapter? = null
    var menuAddList: ArrayList<DayItem>? = null
    /**
     * A set-like map of last-week food ids, seeded from the detail and extended by food results.
     */
    private val lastWeekIdMap = HashMap<String, String>()
    /**
     * The menu being edited; its id is required at commit.
     */
    private var dao: MMenuDetailDao? = null

    override val layoutID: Int
        get() = R.layout.m_activity_menu_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.m_menu_modify_str)
        // The cast requires the extra to be present, and start always puts it there.
        dao = intent.getSerializableExtra(MenuAppConfig.detailKey) as MMenuDetailDao
        selectedCustomerId = dao!!.customerId.toString()
        findViewById<TextView>(R.id.m_menu_add_customerTv).text = dao!!.customerName
        // The week is rebuilt from the first day's weekDay, so typeEditList must be non-null and
        // non-empty.
        selectedDates = DateUtils.getWeekDates(DateUtils.parseCompactDate(dao!!.typeEditList!![0].weekDay))
        // Builds one DayItem per day in the detail, in the detail's order, so the day count
        // follows the server rather than a fixed seven. A null typeDetailList gives an empty day,
        // and a null tName becomes an empty string.
        menuAddList = ArrayList(dao!!.typeEditList!!.map { day ->
            DayItem(ArrayList((day.typeDetailList ?: arrayListOf()).map { type ->
                MMenuAddFoodDao(type.tName ?: "", ArrayList(type.varietyDetailList.map { Food(it.id, it.fName) }))
            }))
        })
        // Ids are stored as strings; for example, 42 becomes both key and value "42".
        dao!!.lastWeekList?.forEach { lastWeekIdMap[it.toString()] = it.toString() }
        weekTabAdapter = WeekTabAdapter(selectedDates, this)
        findViewById<LGridView>(R.id.m_menu_add_dateView).adapter = weekTabAdapter
        findViewById<LGridView>(R.id.m_menu_add_dateView).onItemClickListener = MenuModifyItemClickListener(this)
        findViewById<LinearLayout>(R.id.m_menu_add_customerLayout).setOnClickListener(MenuModifySelectAreaClickListener(this))
        findViewById<LinearLayout>(R.id.m_menu_add_datelayout).setOnClickListener(MenuModifyDateClickListener(this))
        findViewById<TextView>(R.id.m_menu_add_editFoodTv).setOnClickListener(MenuModifyFoodClickListener(this))
        findViewById<LinearLayout>(R.id.m_addfood_innerLayout).setOnClickListener(MenuModifyClearListClickListener(this))
        // Unlike the add screen, the commit button is not disabled here; its state changes only
        // after a food result.
        findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn).setOnClickListener(MenuModifyCommitClickListener(this))
        refreshMenu()
    }

    fun refreshMenu() {
        // Needs onCreate's list and tab adapter, since both are dereferenced with !!.
        MenuAddActivity.showDay(this, lastWeekIdMap, menuAddList!![weekTabAdapter!!.selectedPosition])
    }

    fun updateFoodList(timeKey: String, list: ArrayList<MMenuAddFoodDao>?) {
        // Uses the same intent and request code as the add screen, so onActivityResult can pass
        // the result to takeFoods.
        startActivityForResult(MenuAddActivity.foodIntent(this, timeKey, list, selectedDates!!, weekTabAdapter!!.selectedPosition, selectedCustomerId), MenuAddActivity.foodRequestCode)
    }

    fun commitMenu() {
        // The seeded map puts the menu id into the body alongside the customer, the org and the
        // days.
        MenuApiClient.getService().updateMenu(MenuAddActivity.menuBody(selectedCustomerId!!, selectedDates!!, menuAddList!!, hashMapOf("id" to dao!!.id!!)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MenuModifySubscriber(this, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == MenuListActivity.selectAreaRequestCode) {
            selectedCustomerId = data.getIntExtra(MSelectAreaActivity.areaId, 0).toString()
            findViewById<TextView>(R.id.m_menu_add_customerTv).text = data.getStringExtra(MSelectAreaActivity.areaName)
        } else if (requestCode == MenuAddActivity.foodRequestCode) {
            MenuAddActivity.takeFoods(data, menuAddList!!, lastWeekIdMap)
            // Enabled while at least one day has foods; for example, a picker result that empties
            // the only filled day disables it.
            findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn).isEnabled = menuAddList!!.any { it.wclist!!.isNotEmpty() }
            refreshMenu()
        }
    }
}
