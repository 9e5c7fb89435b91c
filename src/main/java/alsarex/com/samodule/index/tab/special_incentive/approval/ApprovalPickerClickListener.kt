/*
 * Builds a bottom popup for the common approval page that lists audit result names. It inflates
 * sa_common_bottom_wrap_view, wraps the view in a ContentPopup, fills its ListView with a
 * StringListAdapter over OptionConfig.OPTIONS.auditResultNames(), and attaches an
 * ApprovalItemClickListener. That listener receives this object and the popup, so it can reach the
 * activity's TextView and dismiss the popup when a row is picked.
 */
package alsarex.com.samodule.index.tab.special_incentive.approval

import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import android.view.View
import android.widget.ListView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig

/**
 * desc:审批选项的底部选择列表
 */
internal class ApprovalPickerClickListener
// 内部父对象引用
(val activity: SACommonApprovalActivity) : View.OnClickListener {


    override fun onClick(view: View?) {
        // 公共列表视图 准备
        val mView = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        // 根据视图，显示底部弹出框
        val dialog = ContentPopup(activity, mView, true)
        val itemList = mView.findViewById<ListView>(R.id.sa_thirdBottomListV)
        // 字符串适配器，操作 显示 字符串列表的适配
        val stringListAdapter = StringListAdapter(OptionConfig.OPTIONS.auditResultNames(), activity)
        itemList.adapter = stringListAdapter
        itemList.onItemClickListener = ApprovalItemClickListener(this, dialog)
    }
}
