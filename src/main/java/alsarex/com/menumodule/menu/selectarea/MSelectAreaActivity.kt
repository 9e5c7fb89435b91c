/*
 * Lets the user step down an organisation tree and pick one node. onCreate reads the caller's from
 * value, sets up a recycler with refresh and load-more turned off, and fetches the list once;
 * AreaSubscriber then hands the top level to setData. Each step down adds a breadcrumb label to
 * mAreaLayout through addAreaLevel, and AreaItemClickListener trims those labels when one is
 * tapped. onAreaSelected saves the chosen node and breadcrumb path to UserPrefs, then either opens
 * MenuListActivity or returns the choice to the caller.
 */
package alsarex.com.menumodule.menu.selectarea

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.menumodule.MenuMainActivity
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.list.MenuListActivity
import alsarex.com.menumodule.menu.search.dao.MCustomerDao
import alsarex.com.menumodule.menu.selectarea.adapter.AreaViewHolder

class MSelectAreaActivity :KotlinAbsBaseActivity(){
    /**
     * Key strings for the intent extras and UserPrefs entries written in onAreaSelected; the
     * public getters let other screens use the same keys.
     */
    companion object {
        private var areaIdKey:String="AREA_ID"
        val areaId:String
                get() = areaIdKey
        private var areaNameKey:String="AREA_NAME"
        val areaName:String
            get()= areaNameKey
                                        /**
                                        子级组织名称名称
                                         */
        private var customerNameKey:String="MENU_CUSTOMER_NAME"
        val customerName:String
                get() = customerNameKey
                                        /**
                                        子级组织名称对应的id
                                         */
        private var customerIdKey:String="MENU_CUSTOMER_ID"
        val customerId:String
                get() = customerIdKey
                                        /**
                                        组织层级名称
                                         */
        private var orgLevelKey:String="MENU_ORG_LEVEL"
        val orgLevel:String
                get() = orgLevelKey
        private var orgIdKey:String="MENU_ORG_ID"
        val orgId:String
            get() = orgIdKey

    }
    override val layoutID: Int
        get() = R.layout.m_activity_select_area

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.titleTextView).setText(CommonUtils.getString3(R.string.m_jssyb_str))

        // from decides the exit path in onAreaSelected.
        from=intent.getStringExtra(MenuMainActivity.fromKey)

        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager= LinearLayoutManager(this)

        // getData fetches the list once, with children nested in each item, so pull-to-refresh and
        // load-more are both off.
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setPullRefreshEnabled(false)

        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingMoreEnabled(false)

        getData()
    }

    /**
     * Joins the breadcrumb labels with ">", for example "A>B>C". The loop leaves a trailing ">",
     * which is dropped; with no label the result is "".
     */
    fun getOrgLevelName():String{
        val orglevelNameBuilder = StringBuilder()
        // Labels are read in mAreaLayout order, so the path runs from the top level down.
        for(i in 0..(findViewById<LinearLayout>(R.id.mAreaLayout).childCount-1))
        {
            val currentChild:View=findViewById<LinearLayout>(R.id.mAreaLayout).getChildAt(i)
            val orglevelname = currentChild.findViewById<TextView>(R.id.mitemAreaappendTV)
            orglevelNameBuilder.append(orglevelname.text).append(">")
        }
        LogUtils2.e("orglevelname",orglevelNameBuilder.toString())

        return orglevelNameBuilder.toString().removeSuffix(">")
    }
    /**
     * Set from the launching intent in onCreate and compared with
     * MenuMainActivity.fromMenuMainValue in onAreaSelected.
     */
    var from:String=""
    private fun getData() {
        // The map stays empty, so Gson sends "{}" as the request body.
        val map = HashMap<String, Any>()
        // The request runs on the io scheduler and is delivered to AreaSubscriber on the main
        // thread, because setData changes views.
        MenuApiClient.getService().getOrgCustomerList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AreaSubscriber(this,this))
    }

   /**
    * Shows the top level; no breadcrumb label is added for it.
    */
   public fun setData(list:ArrayList<MCustomerDao>){
        findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter=AreaViewHolder(this,list)
    }
                                        /**
                                        添加一级区域标签并显示其下级列表
                                         */
    fun addAreaLevel(dao:MCustomerDao,children:ArrayList<MCustomerDao>) {
        // The list switches to the children before the label is added, so the newest label always
        // matches the visible list. AreaItemClickListener relies on this when it ignores taps on
        // the last label.
        findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter=AreaViewHolder(this,children)
        // The breadcrumb bar is made visible on a step down; nothing in this class hides it again.
        findViewById<LinearLayout>(R.id.mtopAreaLayout).visibility=View.VISIBLE
        val inflateLayout=CommonUtils.inflateLayout(R.layout.item_area_append_view)
        val appendTV=inflateLayout.findViewById<TextView>(R.id.mitemAreaappendTV)
        appendTV.text=dao.name
        // The listener keeps this label view and its dao, so a later tap can find the label's
        // position and restore the dao's children.
        inflateLayout.setOnClickListener(AreaItemClickListener(this,inflateLayout,dao))
        findViewById<LinearLayout>(R.id.mAreaLayout).addView(inflateLayout)
    }
                                        /**
                                        设置值并销毁页面
                                         */
    fun onAreaSelected(childdata:MCustomerDao)
    {
        LogUtils2.e("result","${childdata.id} ," +childdata.name+" ，"+childdata.orgId)

        // A node with orgId 0 is rejected with the disabled-organisation toast; nothing is saved
        // and the screen stays open.
        if(childdata.orgId==0)
        {
            ToastUtils.getInstance().showToast(R.string.m_org_disabled_str)
            return
        }
        else
        {
                                        /**
                                        更新本地缓存
                                         */
            UserPrefs.putString2(customerIdKey,childdata.id.toString())
            UserPrefs.putString2(customerNameKey,childdata.name)
            // getOrgLevelName reads the labels shown at this moment, for example "A>B" when two
            // labels are present.
            UserPrefs.putString2(orgLevelKey,getOrgLevelName())
            UserPrefs.putInt2(orgIdKey,childdata.orgId!!)
        }
                                        /**
                                        如果来源为MenuListToChat，则点击后直接跳转到列表页
                                         */
        if(from==MenuMainActivity.fromMenuMainValue)
        {
            // When started from the main menu, the list screen opens with the chosen id and name,
            // and this screen closes.
            val intent=Intent(this, MenuListActivity::class.java)
            intent.putExtra(areaId,childdata.id)
            intent.putExtra(areaName,childdata.name)
            startActivity(intent)
            finish()
        }
        else{
            // Otherwise the id and name go back to the caller with RESULT_OK under the same areaId
            // and areaName keys.
            val intent= Intent()
            intent.putExtra(areaId,childdata.id)
            intent.putExtra(areaName,childdata.name)
            setResult(Activity.RESULT_OK,intent)
            finish()// finish with data
        }

    }

}
