/*
 * Loads one restaurant's information by customerId and shows it read-only. onCreate shows loading
 * and posts {customerId} to getCustomerInfoDetail; CustomerInfoDetailSubscriber receives the
 * result on the main thread together with this activity. showCustomerInfo fills the name, the
 * org-level list, a multi-line licence summary and the licence image, and attaches
 * DetailViewToggleClickListener and CertificateImageClickListener. expanded is the one piece of
 * view state, read and written through its accessor pair.
 */
package alsarex.com.samodule.index.tab.food_licensing.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.views.LListView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.food_licensing.detail.dao.CustomerInfoDetailDao
import alsarex.com.samodule.index.tab.self_check.detail.adapter.StringListAdapter

/** Read-only restaurant information and licence; the licence image opens full screen. */
class SAFoodLicensingDetailActivity : KotlinAbsBaseActivity() {
    /**
     * Starts true; showCustomerInfo passes it to setSingleLine, so while it is true the name is
     * kept to one line.
     */
    private var expanded = true
    var mAdapter: StringListAdapter? = null

    fun getExpanded(): Boolean = expanded

    /**
     * Only stores the flag; the name view picks it up the next time showCustomerInfo runs, so
     * anything toggling it must also update the view itself.
     */
    fun setExpanded(value: Boolean) {
        expanded = value
    }

    override val layoutID: Int
        get() = R.layout.sa_activity_food_licensing_detail
    /**
     * Looked up by id on each access, after the layout has been set.
     */
    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_ctxx_str)
        showLoading()
        val params = HashMap<String, Int>()
        // A missing extra falls back to 0, so the request then asks for customerId 0.
        params["customerId"] = intent.getIntExtra(AppConfig.customerIdKey, 0)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        ApiClient.getService().getCustomerInfoDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CustomerInfoDetailSubscriber(this))
    }

    /**
     * Compares each option's string typeId with the code's decimal text: value 2 matches typeId
     * "2" but not "02", and no match gives an empty string.
     */
    private fun label(options: ArrayList<TypeItem>, value: Int): String =
            options.firstOrNull { it.typeId == value.toString() }?.text ?: ""

    fun showCustomerInfo(dao: CustomerInfoDetailDao) {
        showContentLayout()
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).text = dao.customerName
        // Uses the current expanded value, true on first display, so the name starts out on a
        // single line.
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(expanded)
        // A null orgLevelNameList becomes an empty list, so the adapter always receives a list.
        mAdapter = StringListAdapter(dao.orgLevelNameList ?: ArrayList(), this)
        findViewById<LListView>(R.id.saDetailTopZqListV).adapter = mAdapter
        findViewById<LinearLayout>(R.id.saDetailOCLayout).setOnClickListener(DetailViewToggleClickListener(this))
        // One text block with one labelled line per fact; null certificateNo or address show as
        // empty, and codes without a matching option give an empty label, e.g. an unknown
        // businessModel leaves its line with the label only.
        findViewById<TextView>(R.id.saLicensingInfoTv).text =
                "证件状态：" + label(OptionConfig.certificateStatusOptions(), dao.certificateStatus) +
                "\n证件编号：" + (dao.certificateNo ?: "") +
                "\n有效期：" + DateUtils.formatDate(dao.certificateStart) + " - " + DateUtils.formatDate(dao.certificateEnd) +
                "\n经营性质：" + label(OptionConfig.natureOptions(), dao.businessNature) +
                "\n单位性质：" + label(OptionConfig.unitNatureOptions(), dao.unitNature) +
                "\n经营模式：" + label(OptionConfig.managementModeOptions(), dao.businessModel) +
                "\n地址：" + (dao.address ?: "")
        val image = findViewById<ImageView>(R.id.saLicensingCertificateImageV)
        // With no URL the image view keeps whatever it showed before, yet the click listener below
        // is still attached.
        if (!TextUtils.isEmpty(dao.certificateUrl)) {
            Picasso.with(this).load(dao.certificateUrl).into(image)
        }
        // The listener receives the whole dao, not just the URL.
        image.setOnClickListener(CertificateImageClickListener(this, dao))
    }
}
