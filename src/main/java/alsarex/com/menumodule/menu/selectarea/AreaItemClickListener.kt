/*
 * Handles a tap on a breadcrumb label in MSelectAreaActivity. Labels after the tapped one are
 * removed, and the list then shows the tapped level's children. The label's position is looked up
 * at click time rather than stored, so it stays correct after earlier trims.
 */
package alsarex.com.menumodule.menu.selectarea

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.menumodule.R
import alsarex.com.menumodule.menu.search.dao.MCustomerDao
import alsarex.com.menumodule.menu.selectarea.adapter.AreaViewHolder

class AreaItemClickListener(private val activity: MSelectAreaActivity,private val view: View,private val dao:MCustomerDao):View.OnClickListener {
    override fun onClick(v: View) {

        val parent:ViewGroup=v.parent as ViewGroup
        // view is the label itself; its position among mAreaLayout's children gives its depth in
        // the path.
        val index=parent.indexOfChild(view)
        LogUtils2.e("index",index)
        // Tapping the last label does nothing, since addAreaLevel already showed its children when
        // it was added.
        if(index==activity.findViewById<LinearLayout>(R.id.mAreaLayout).childCount-1)
        {
            return
        }
        // Index 0 keeps the first label and removes the rest.
        if(index==0)
        {
            activity.findViewById<LinearLayout>(R.id.mAreaLayout).removeViews(1,activity.findViewById<LinearLayout>(R.id.mAreaLayout).childCount-1)
        }
        else{
            // Removes every label after the clicked one. With 4 labels and index 2,
            // removeViews(3, 1) leaves labels 0 to 2.
            activity.findViewById<LinearLayout>(R.id.mAreaLayout).removeViews(index+1,activity.findViewById<LinearLayout>(R.id.mAreaLayout).childCount-index-1)
        }


        LogUtils2.e("tag","${dao.id.toString()} ," + dao.name + " , ${dao.children?.size}")

        // The tapped dao's children become the list again, as addAreaLevel showed them when this
        // label was created.
        activity.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter=AreaViewHolder(activity, dao.children!!)

    }
}
