/*
 * Applies a page-list response to SARapidTestListActivity, using action to tell load-more apart
 * from other loads. A typeTwo load-more appends to the existing list, and any other action
 * replaces the list and the adapter. Both success and error stop the refresh and load-more
 * indicators.
 */
package alsarex.com.samodule.index.tab.rapid_test.list

import android.widget.TextView

import com.xy.commonlib.http.ResultCodes
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.utils.Tools
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.rapid_test.list.adapter.SARapidTestListAdapter
import alsarex.com.samodule.index.tab.rapid_test.list.dao.RapidTestDao

class RapidTestListSubscriber(val activity: SARapidTestListActivity,val action:Int):RxSubscribe<RapidTestDao>(){
    override fun onSuccess(t: RapidTestDao) {
        activity.showContentLayout()
        activity.findViewById<TextView>(R.id.findCountsTv).text=String.format(Tools.getString(R.string.sa_found_counts_str),t.total!!.toString())
        if(action==AppConfig.typeTwo){
            if(t.list==null||t.list!!.size==0){
                // Nothing came back, so this undoes the page increment from onLoadMore and the
                // next load-more asks for the same page again.
                activity.page-=1
            }else{
                activity.list.addAll(t.list!!)
                activity.mSARapidTestListAdapter?.notifyDataSetChanged()
            }
        }else{
            activity.list=ArrayList()
            activity.list= t.list!!
            // Binding a new adapter makes the recycler show the replaced list from its first row.
            activity.mSARapidTestListAdapter= SARapidTestListAdapter(activity, activity.list)
            activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter=activity.mSARapidTestListAdapter
        }

        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
    }

    override fun showError(code: Int, msg: String?) {
        super.showError(code, msg)
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).refreshComplete()
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).loadMoreComplete()
        // A failed load-more rolls the page back, for example from 3 to 2. Only a typeOne load
        // that fails with the empty-data code switches to the empty layout with the server
        // message.
        if(action==AppConfig.typeTwo){
            activity.page-=1
        }else if(action==AppConfig.typeOne && code==ResultCodes.EMPTY_DATA.code){
            activity.showEmptyLayout()
            activity.setEmptyViewId(0,msg!!)
        }
    }

}
