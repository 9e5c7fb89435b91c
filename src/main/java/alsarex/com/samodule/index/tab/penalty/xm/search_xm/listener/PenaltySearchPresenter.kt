/*
 * Adapts a list of penalty items into rows of names for the search screen. A row's text view is
 * disabled when the item's id, as a string, is a key of selectedMap. Every row gets a
 * PenaltyItemClickListener holding this adapter and its item, and the getters let that listener
 * reach the activity, the mode and the map.
 */
package alsarex.com.samodule.index.tab.penalty.xm.search_xm.listener

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao

/** Search results of penalty items; items already in the form (selectedMap) can't be picked again. */
class PenaltySearchPresenter(private val activity: Activity, val list: ArrayList<PenaltyXMDao>,
                             private val selectedMap: HashMap<String, String>, private val mode: Int) :
        RecyclerView.Adapter<PenaltySearchPresenter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun getActivity() = activity
    fun getMode() = mode
    fun getSelectedMap() = selectedMap

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(activity).inflate(R.layout.sa_item_xm_name, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dao = list[position]
        val tv = holder.itemView.findViewById<TextView>(R.id.saXmNameTv)
        tv.text = dao.name
        // id is a boxed Integer, so a null id turns into the string "null" and is looked up under
        // that key.
        tv.isEnabled = !selectedMap.containsKey(dao.id.toString())
        holder.itemView.setOnClickListener(PenaltyItemClickListener(this, dao))
    }
}
