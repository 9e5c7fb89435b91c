/*
 * Opens the picture viewer on a customer's certificate image. It passes a one-item list and starts
 * at index 0.
 */
package alsarex.com.samodule.index.tab.food_licensing.detail

import android.text.TextUtils
import android.view.View
import com.xy.commonlib.utils.showimage.LookPictureActivity
import alsarex.com.samodule.index.tab.food_licensing.detail.dao.CustomerInfoDetailDao

class CertificateImageClickListener(activity: SAFoodLicensingDetailActivity, customerInfo: CustomerInfoDetailDao) : View.OnClickListener {

    private val mActivity = activity

    private val mCustomerInfo = customerInfo

    override fun onClick(v: View?) {

        // An empty or null certificate URL leaves the tap without effect.
        if (!TextUtils.isEmpty(mCustomerInfo.certificateUrl)) {

            LookPictureActivity.start(mActivity,ArrayList(listOf(mCustomerInfo.certificateUrl)),0)

        }

    }

}
