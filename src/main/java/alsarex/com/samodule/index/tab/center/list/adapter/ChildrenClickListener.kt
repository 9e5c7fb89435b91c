/*
 * Handles a tap on a Children row of SACenterChildrenAdapter by either drilling into its nested
 * children or returning it as the chosen entry. The host activity decides which method receives
 * it, SACenterListActivity or SACenterListSearchActivity; any other activity ignores the tap.
 */
package alsarex.com.samodule.index.tab.center.list.adapter

import android.view.View
import alsarex.com.samodule.index.tab.center.list.SACenterListActivity
import alsarex.com.samodule.index.tab.center.list.SACenterListSearchActivity
import alsarex.com.samodule.index.tab.center.list.dao.Children

class ChildrenClickListener (private val adapter: SACenterChildrenAdapter, private val children: Children):View.OnClickListener{
    override fun onClick(v: View?) {
        // A node counts as a leaf when children is null or empty, and only a leaf is sent as a
        // result.
        if (children.children!=null&&children.children!!.size>0){
            if (adapter.activity is SACenterListActivity){
                (adapter.activity as SACenterListActivity).showChildList(children.children!!)
            }else if (adapter.activity is SACenterListSearchActivity){
                (adapter.activity as SACenterListSearchActivity).setCustomerInnerAdapter(children.children!!)
            }
        }else{
            if (adapter.activity is SACenterListActivity){
                (adapter.activity as SACenterListActivity).sendChildResult(children)
            }else if (adapter.activity is SACenterListSearchActivity){
                (adapter.activity as SACenterListSearchActivity).sendResult(children)
            }
        }
    }
}
