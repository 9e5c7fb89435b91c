package alsarex.com.samodule.index.tab.foods_relieve.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

class ToggleOcClickListener constructor(val activity: SAFoodsRelieveDetailActivity) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // Label and icon are picked from the mode before it flips, so leaving single-line mode
        // shows the collapse label, as in the other detail screens.
        if(activity.singleLineMode)
        {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.collapseText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_2)
        }
        else
        {
            activity.findViewById<TextView>(R.id.saDetailOCTv).text = AppConfig.expandText
            activity.findViewById<ImageView>(R.id.saDetailOCImageV).setImageResource(R.mipmap.sa_detail_org_1)
        }
        // The flipped mode applies to the header and every row, and the list is redrawn so
        // existing rows pick it up.
        activity.singleLineMode = !activity.singleLineMode
        activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(activity.singleLineMode)
        activity.listAdapter?.setSingleLine(activity.singleLineMode)
        activity.listAdapter?.notifyDataSetChanged()
    }
}
