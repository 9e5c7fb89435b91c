/*
 * Receives the customer detail response from an Rx request and passes the parsed object to the
 * detail activity's showCustomerInfo for display.
 */
package alsarex.com.samodule.index.tab.food_licensing.detail

import com.xy.commonlib.http.RxSubscribe
import alsarex.com.samodule.index.tab.food_licensing.detail.dao.CustomerInfoDetailDao

class CustomerInfoDetailSubscriber(mActivity : SAFoodLicensingDetailActivity) : RxSubscribe<CustomerInfoDetailDao>() {

    private val mActivity  : SAFoodLicensingDetailActivity = mActivity

    override fun onSuccess(t: CustomerInfoDetailDao) {

        mActivity.showCustomerInfo(t)
    }
}
