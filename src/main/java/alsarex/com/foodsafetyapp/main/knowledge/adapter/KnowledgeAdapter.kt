/*
 * Shows knowledge entries in a RecyclerView, one text row per entry with its title; it reads the
 * caller's list directly, so edits appear only after the caller notifies the adapter.
 */
package alsarex.com.foodsafetyapp.main.knowledge.adapter

import alsarex.com.foodsafetyapp.R
import alsarex.com.foodsafetyapp.main.knowledge.dao.KnowLedgeDao
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

/**
 * 描述：知识库列表，每行显示标题
 */
class KnowledgeAdapter(private val context: Context, private val list: ArrayList<KnowLedgeDao>)
    : RecyclerView.Adapter<KnowledgeAdapter.Holder>() {

    class Holder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.app_item_knowledge, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.titleView.text = list[position].title
    }

    override fun getItemCount(): Int = list.size
}
