/*
 * Handles choices from the ranking popup shared by the left and centre filters. Type 1 stores the
 * item as mCurrentSubmitType and updates the left label, type 2 stores it as mCurrentZgztType and
 * updates the centre label, and any other type does nothing. When AppConfig.enabledFlag is on, the
 * two filters exclude each other: a pick clears typeChange and typeSubmit and puts the other
 * filter back on the first entry of its list. Each handled pick ends with
 * getData(AppConfig.typeOne).
 */
package alsarex.com.samodule.index.tab.self_check.list

import android.widget.ImageView
import android.widget.TextView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class FilterSelectionListener(private val activity : SASelfCheckListActivity) : RankingPopup.RankingListener{
    /**
     * Both arrows are reset because the dismiss callback carries no hint of which filter opened
     * the popup.
     */
    override fun onDismiss() {
        //筛选箭头重置
        activity?.findViewById<ImageView>(R.id.sa_leftFilterImageV)!!.setImageResource(R.mipmap.icon_sanjiao_to_bottom)
        activity?.findViewById<ImageView>(R.id.sa_centerFilterImageV)!!.setImageResource(R.mipmap.icon_sanjiao_to_bottom)
    }

    override fun onItemSelected(code: Int, item: TypeItem, type: Int) {
        //更新筛选条件
        if (type == 1) {//质保分类
            activity?.mCurrentSubmitType = item
            // A code of 0 shows getTypeDes() in color_454545. Any other code shows getText() in
            // color_ec7930, and the same rule applies to the centre label.
            activity?.findViewById<TextView>(R.id.sa_leftFilterTv)!!.setText(if (code == 0) item!!.getTypeDes() else item!!.getText())
            activity?.findViewById<TextView>(R.id.sa_leftFilterTv)!!.setTextColor(CommonUtils.getColor1(
                    if (code == 0) R.color.color_454545 else R.color.color_ec7930))
            if(AppConfig.enabledFlag){
                //重置另一个筛选条件
                activity?.typeChange = ""
                activity?.typeSubmit = ""
                // changeList must hold at least one entry, since get(0) is both the new current
                // item and the source of the reset label.
                activity?.mCurrentZgztType = activity?.changeList!!.get(0)
                activity?.findViewById<TextView>(R.id.sa_centerFilterTv)!!.setText(activity?.changeList!!.get(0).getTypeDes())
                activity?.findViewById<TextView>(R.id.sa_centerFilterTv)!!.setTextColor(CommonUtils.getColor1(R.color.color_454545))

                activity?.findViewById<ImageView>(R.id.sa_centerFilterImageV)!!.setImageResource(R.mipmap.icon_sanjiao_to_bottom)
            }

            activity?.getData(AppConfig.typeOne)
        } else if (type == 2) {//整改状态
            activity?.mCurrentZgztType = item
            activity?.findViewById<TextView>(R.id.sa_centerFilterTv)!!.setText(if (code == 0) item!!.getTypeDes() else item!!.getText())
            activity?.findViewById<TextView>(R.id.sa_centerFilterTv)!!.setTextColor(CommonUtils.getColor1(
                    if (code == 0) R.color.color_454545 else R.color.color_ec7930))
            if(AppConfig.enabledFlag){
                //重置另一个筛选条件
                activity?.typeSubmit = ""
                activity?.typeChange = ""
                // This mirrors the type 1 reset, so submitList must also hold at least one entry.
                activity?.mCurrentSubmitType = activity?.submitList!!.get(0)
                activity?.findViewById<TextView>(R.id.sa_leftFilterTv)!!.setText(activity?.submitList!!.get(0).getTypeDes())
                activity?.findViewById<TextView>(R.id.sa_leftFilterTv)!!.setTextColor(CommonUtils.getColor1(R.color.color_454545))
                activity?.findViewById<ImageView>(R.id.sa_leftFilterImageV)!!.setImageResource(R.mipmap.icon_sanjiao_to_bottom)
            }
            activity?.getData(AppConfig.typeOne)
        }
    }
}
