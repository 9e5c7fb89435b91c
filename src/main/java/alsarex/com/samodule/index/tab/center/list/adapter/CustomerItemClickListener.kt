/*
 * Handles a tap on a top-level CustomerItem row of SACenterListAdapter, like
 * ChildrenClickListener: an item with children opens them as the next level, and a leaf is
 * returned as the selection. The action goes to SACenterListActivity or SACenterListSearchActivity
 * depending on the adapter's activity; other activities do nothing.
 */
package alsarex.com.samodule.index.tab.center.list.adapter

import android.view.View
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.center.list.SACenterListActivity
import alsarex.com.samodule.index.tab.center.list.SACenterListSearchActivity
import alsarex.com.samodule.index.tab.center.list.dao.Children
import alsarex.com.samodule.index.tab.center.list.dao.CustomerItem

class CustomerItemClickListener (private val adapter: SACenterListAdapter, private val item:CustomerItem) :View.OnClickListener{
    override fun onClick(v: View?) {
        // Only the search activity also records the item's user names, joined by
        // OptionConfig.OPTIONS.joinNames, before acting on either branch.
        if (item.children!=null&&item.children!!.size>0){
            if (adapter.activity is SACenterListActivity){
                (adapter.activity as SACenterListActivity).showChildList(item.children!!)
            }else if (adapter.activity is SACenterListSearchActivity){
                (adapter.activity as SACenterListSearchActivity).setCustomerManagerStrStr(OptionConfig.OPTIONS.joinNames(item.userNameList!!))
                (adapter.activity as SACenterListSearchActivity).setCustomerInnerAdapter(item.children!!)
            }
        }else{
            // The result methods take a Children, so a new instance is made from the item's id and
            // name alone.
            val children = Children()
            children.id=item.id
            children.name=item.name
            if (adapter.activity is SACenterListActivity){
                (adapter.activity as SACenterListActivity).sendChildResult(children)
            }else if (adapter.activity is SACenterListSearchActivity){
                (adapter.activity as SACenterListSearchActivity).setCustomerManagerStrStr(OptionConfig.OPTIONS.joinNames(item.userNameList!!))
                (adapter.activity as SACenterListSearchActivity).sendResult(children)
            }
        }
    }
}
