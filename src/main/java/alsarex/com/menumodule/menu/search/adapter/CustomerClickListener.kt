/*
 * Handles a tap on a customer row. A customer with no children is copied into a new MCustomerDao
 * and returned through setResultData; one with children opens them through
 * setCustomerInnerAdapter. Both paths act only when the adapter's activity is an
 * MSearchCenterActivity.
 */
package alsarex.com.menumodule.menu.search.adapter

import android.view.View
import alsarex.com.menumodule.menu.search.MSearchCenterActivity
import alsarex.com.menumodule.menu.search.dao.MCustomerDao

class CustomerClickListener(private val parent: CustomerSearchAdapter,private val dao:MCustomerDao): View.OnClickListener{
    override fun onClick(v: View) {
        val activity=parent.activity
                                        /**
                                        为后面的下级弹出层提供的点击事件
                                         */
        if(dao.children==null||dao.children!!.size<=0)
        {
                                        /**
                                        深拷贝
                                         */
            val data=MCustomerDao()
            // Only id and name are copied; the new object's other fields keep their defaults.
            data.id=dao.id
            data.name=dao.name
            if(activity is MSearchCenterActivity)
            {
                activity.setResultData(data)
            }
        }
        else
        {
            if(activity is MSearchCenterActivity)
            {
                activity.setCustomerInnerAdapter(dao.children!!)
            }
        }

    }
}
