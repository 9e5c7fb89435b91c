/*
 * Shows a knowledge list: onCreate sets the title, turns off pull-to-refresh, lays items out
 * vertically and binds an adapter fed by getKnowLedgeListData, which returns three fixed entries
 * with only their titles set.
 */
package alsarex.com.foodsafetyapp.main.knowledge

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import kotlinx.android.synthetic.main.app_activity_knowledge_list.*
import alsarex.com.foodsafetyapp.R
import alsarex.com.foodsafetyapp.main.knowledge.adapter.KnowledgeAdapter
import alsarex.com.foodsafetyapp.main.knowledge.dao.KnowLedgeDao

class KnowledgeListActivity : KotlinAbsBaseActivity() {
    override val needStatusView: View?
        get() {
            return null
        }

    override val layoutID: Int
        get() {
            return R.layout.app_activity_knowledge_list
        }

    private fun getKnowLedgeListData(): ArrayList<KnowLedgeDao> {

        val ls = ArrayList<KnowLedgeDao>()
        // A new KnowLedgeDao is made before each add so the three entries stay distinct objects;
        // reusing one would list the last title three times.
        var dao = KnowLedgeDao()
        dao.title = "如何提升销售能力"
        ls.add(dao)

        dao = KnowLedgeDao()
        dao.title = "如何扩展用户群体"
        ls.add(dao)

        dao = KnowLedgeDao()
        dao.title = "如何分析有效数据"
        ls.add(dao)


        return ls
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.text = CommonUtils.getString3(R.string.app_zsk_str)
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.setLayoutManager(LinearLayoutManager(this))
        mXRecyclerView.setAdapter(KnowledgeAdapter(this, getKnowLedgeListData()))}

}
