/*
 * Switches the detail screen between expanded and collapsed. The label and icon are chosen from
 * the current flag, then the flag is flipped, and then the new value sets single-line mode on the
 * header name and the list items.
 */
package alsarex.com.samodule.index.tab.food_licensing.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

/**
 * 展开/收起详情头部与列表
 */
class DetailViewToggleClickListener(activity : SAFoodLicensingDetailActivity) : View.OnClickListener{

    private val mActivity : SAFoodLicensingDetailActivity = activity

    override fun onClick(v: View?) {
        // The label and icon follow the state before the flip, so an expanded screen is given the
        // collapse text.
        if (mActivity.getExpanded()) {
            mActivity.findViewById<TextView>(R.id.saDetailOCTv).setText(AppConfig.collapseText)
            mActivity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_2)

        } else {
            mActivity.findViewById<TextView>(R.id.saDetailOCTv).setText(AppConfig.expandText)
            mActivity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_1)
        }
        mActivity.setExpanded(!mActivity.getExpanded())

        // This runs after the flip, so a new flag of true turns single-line mode on.
        mActivity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(mActivity.getExpanded())
        mActivity.mAdapter?.setSingleLine(mActivity.getExpanded())
        // A full rebind makes the visible rows pick up the new line mode.
        mActivity.mAdapter?.notifyDataSetChanged()
    }

}
