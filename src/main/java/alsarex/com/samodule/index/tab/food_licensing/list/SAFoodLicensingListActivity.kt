/*
 * Shows a paged, filterable list of certificate records. onCreate wires the toolbar, the search
 * entry and the recycler, seeds four filter tabs with the first option of each list, and loads the
 * first page. getData turns the filter selections, page, page size and optional organisation id
 * into a JSON body and posts it off the main thread, handing the result to CustomerListCallback
 * with the load state. Refresh, load-more, the filter popups and a search result returned through
 * onActivityResult all lead back into getData.
 */
package alsarex.com.samodule.index.tab.food_licensing.list

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.food_licensing.list.adapter.SAFoodLicensingListAdapter
import alsarex.com.samodule.index.tab.food_licensing.list.dao.CustomerInfoListDao

/**
 * 食安证件详细列表
 */
class SAFoodLicensingListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener{
    override val needStatusView: View?
        get() {

            return findViewById<LinearLayout>(R.id.commonLayout)

        }

    override val layoutID: Int
        get() {

            return R.layout.sa_activity_common3_list_layout

        }


    internal var mSAFoodLicensingListAdapter : SAFoodLicensingListAdapter? =null

    /**
     * The page number starts at 1 and is sent as currentPage. A typeOne load or a refresh resets
     * it to 1, and load-more increments it.
     */
    var page = 1

    var typeNum = 1

    internal var list = ArrayList<CustomerInfoListDao>()


    /**
     * All four selections are set by initTopTabData and must be non-null before getData runs,
     * because getData force-unwraps them.
     */
    var mCurrentZjztType: TypeItem? = null    // 证件状态

    var mCurrentJyxzType: TypeItem? = null    // 经营性质

    var mCurrentDwxzType: TypeItem? = null    // 单位性质

    var mCurrentJymsType: TypeItem? = null    // 经营模式

    /**
     * A value of 0 means no organisation filter, and any other value is sent as orgId. It is set
     * from a returned search result.
     */
    var orgId = 0


    /**
     * The state value tells the callback what kind of load this is. A typeOne load also shows the
     * loading layout and restarts at page 1.
     */
    internal fun getData(state: Int) {

        if (state == AppConfig.typeOne) {
            showLoadingLayout()
            page = 1
        }

        val params = HashMap<String, String>()

        // A selection whose typeId is empty or null is left out of the request, so such an option
        // adds no constraint.
        if (!TextUtils.isEmpty(mCurrentZjztType!!.typeId)) {
            params["certificateStatus"] = mCurrentZjztType!!.typeId
        }

        if (!TextUtils.isEmpty(mCurrentJyxzType!!.typeId)) {
            params["businessNature"] = mCurrentJyxzType!!.typeId
        }

        if (!TextUtils.isEmpty(mCurrentDwxzType!!.typeId)) {
            params["unitNature"] = mCurrentDwxzType!!.typeId
        }

        if (!TextUtils.isEmpty(mCurrentJymsType!!.typeId)) {
            params["businessModel"] = mCurrentJymsType!!.typeId
        }

        // The map holds only strings, so numbers are converted first. For example, page 3 is sent
        // as "3".
        params["currentPage"] = page.toString()

        params["pageSize"] = AppConfig.pageSize

        params["order"] = "desc"

        if (orgId != 0) {
            params["orgId"] = orgId.toString()
        }

        val mediaType = MediaType.parse("application/json; charset=utf-8")

        // Gson writes the map as a flat JSON object, for example
        // {"currentPage":"1","pageSize":…,"order":"desc"} when no filter is set.
        val body = RequestBody.create(mediaType, Gson().toJson(params))

        // The request runs on the io scheduler and the callback runs on the main thread, so the
        // callback can update views.
        ApiClient.getService().getCustomerInfoPage(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CustomerListCallback(this, state))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The activity only reacts to request code 1001 when the result carries a non-null intent.
        if (requestCode == 1001 && data != null) {

            val searchType = data.getStringExtra(AppConfig.searchContentKey)

            // orgId is updated even when the search text is empty. In that case no reload happens,
            // and the new id only applies on the next load.
            orgId = data.getIntExtra(AppConfig.searchIdKey,0)

            if (!TextUtils.isEmpty(searchType)) {

                // The search box is replaced by a row that shows the chosen text, and the clear
                // icon is wired to SearchOpenClickListener.
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.INVISIBLE

                findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.searchContentTv).text = searchType

                findViewById<ImageView>(R.id.searchClearImageV).setOnClickListener(SearchOpenClickListener(this))

                // The list reloads from page 1 with the new organisation filter.
                getData(AppConfig.typeOne)

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_ctxx_list_str)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener(SearchClickListener(this))

        // The recycler needs a layout manager before it can show items. This activity also
        // receives its refresh and load-more events.
        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)

        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)


        // The filters must be initialised before the first getData call, because getData unwraps
        // the four current selections.
        initTopTabData(OptionConfig.certificateStatusOptions(),OptionConfig.natureOptions(),OptionConfig.unitNatureOptions(),OptionConfig.managementModeOptions())

        getData(AppConfig.typeOne)
    }

    override fun onRefresh() {

        // The page is reset here, but the load passes initialValue as its state, so unlike typeOne
        // it does not show the loading layout.
        page = 1

        getData(AppConfig.initialValue)

    }

    override fun onLoadMore() {

        // The page advances before the request. For example, load-more from page 1 asks for
        // currentPage 2.
        ++page

        getData(AppConfig.typeTwo)

    }

    internal fun showPopupMenu(view: View, list: ArrayList<TypeItem>, mTypeItem : TypeItem, num : Int) {

        // Opens the filter popup for one tab with its option list and current selection, passing
        // num through. FilterPopupCallback receives the result.
        RankingPopup(this, list, mTypeItem, num, view, FilterPopupCallback(this))

    }

    /**
     * Each tab starts on the first option of its list and shows that option's typeDes. An empty
     * list throws on index 0. Each layout's click listener receives the full option list.
     */
    private fun initTopTabData(zjStateList: ArrayList<TypeItem>, jyxzList: ArrayList<TypeItem>, dwxzList: ArrayList<TypeItem>, jymsList: ArrayList<TypeItem>) {

        mCurrentZjztType = zjStateList[0]

        val leftFilterTv = findViewById<TextView>(R.id.sa_leftFilterTv)

        leftFilterTv.text = zjStateList[0].typeDes

        findViewById<LinearLayout>(R.id.sa_leftFilterLayout).setOnClickListener(LeftFilterClickListener(this,zjStateList))

        mCurrentJyxzType = jyxzList[0]

        val centerFilterTv = findViewById<TextView>(R.id.sa_centerFilterTv)

        centerFilterTv.text = jyxzList[0].typeDes

        findViewById<LinearLayout>(R.id.sa_centerFilterLayout).setOnClickListener(CenterFilterClickListener(this,jyxzList))

        mCurrentDwxzType = dwxzList[0]

        val thirdFilterTv = findViewById<TextView>(R.id.sa_ThirdFilterTv)

        thirdFilterTv.text = dwxzList[0].typeDes

        findViewById<LinearLayout>(R.id.sa_ThirdFilterLayout).setOnClickListener(ThirdFilterClickListener(this,dwxzList))

        mCurrentJymsType = jymsList[0]

        val rightFilterTv4 = findViewById<TextView>(R.id.sa_rightFilterTv)

        rightFilterTv4!!.text = jymsList[0].typeDes

        findViewById<LinearLayout>(R.id.sa_rightFilterLayout).setOnClickListener(RightFilterClickListener(this,jymsList))
    }

}
