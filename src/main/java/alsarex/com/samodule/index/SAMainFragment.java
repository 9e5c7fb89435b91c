/*
 * Runs the module's main screen: a top grid of list pages, a grid of add-page shortcuts chosen by
 * permission, an organisation label, and a summary of pending records. Each onResume calls
 * refresh, which rebuilds both grids from UserPrefs, updates the organisation label and starts a
 * getTaskCount request. DclSubscriber hands that request's result back to fillDclItems on the main
 * thread. Tapping the organisation label posts an empty body to getLoginOrgList through
 * OrgListSubscriber, and loadOrgData sends a chosen organisation to changeLoginOrg through
 * OrgSelectSubscriber. bindViews must run in onCreateView before any refresh, because refresh and
 * fillDclItems read the view fields it sets.
 */
package alsarex.com.samodule.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.views.LGridView;
import com.xy.commonlib.views.popup.CenterDimPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import alsarex.com.samodule.AppConfig;
import alsarex.com.samodule.R;
import alsarex.com.samodule.common.ApiClient;
import alsarex.com.samodule.index.grid.GridAdapter;
import alsarex.com.samodule.index.model.GridItem;
import alsarex.com.samodule.index.banner.BannerSaFragment;
import alsarex.com.samodule.index.tab.employee_heath.add.SAEmployeeHeathAddActivity;
import alsarex.com.samodule.index.tab.employee_heath.list.SAEmployeeHeathListActivity;
import alsarex.com.samodule.index.tab.food_licensing.list.SAFoodLicensingListActivity;
import alsarex.com.samodule.index.tab.foods_relieve.add.SAFoodsRelieveAddActivity;
import alsarex.com.samodule.index.tab.foods_relieve.list.SAFoodsRelieveListActivity;
import alsarex.com.samodule.index.tab.internal_inspection.add.SAInternalInspectionAddActivity;
import alsarex.com.samodule.index.tab.internal_inspection.list.SAInternalInspectionListActivity;
import alsarex.com.samodule.index.tab.org.dao.DclDao;
import alsarex.com.samodule.index.tab.org.dao.OrgDao;
import alsarex.com.samodule.index.tab.penalty.add.SAPenaltyAddActivity;
import alsarex.com.samodule.index.tab.penalty.list.SAPenaltyListActivity;
import alsarex.com.samodule.index.tab.rapid_test.list.SARapidTestListActivity;
import alsarex.com.samodule.index.tab.self_check.add.SASelfCheckAddActivity;
import alsarex.com.samodule.index.tab.self_check.list.SASelfCheckListActivity;
import alsarex.com.samodule.index.tab.special_incentive.add.SASpecialIncentiveAddActivity;
import alsarex.com.samodule.index.tab.special_incentive.list.SASpecialIncentiveListActivity;
import alsarex.com.samodule.index.tab.third_check.add.SAThirdCheckAddActivity;
import alsarex.com.samodule.index.tab.third_check.list.SAThirdCheckListActivity;

/**
 * Listens for clicks on the organisation label and the back area; onClick ignores any other view.
 */
public class SAMainFragment extends Fragment implements View.OnClickListener {
    /**
     * Grid of add-page shortcuts; its entries depend on the permission flags in UserPrefs and may
     * be none.
     */
    LGridView centerGridView;
    /**
     * Grid of list pages; three entries for the primary user type, nine for any other.
     */
    LGridView indexGridView;
    /**
     * Header and divider for the shortcut grid; refresh shows or hides both together.
     */
    TextView centerUploadTv;
    TextView centerBelowTv;

    /**
     * Outer pending-records section; it is visible only while dclLayout holds at least one row.
     */
    LinearLayout dclMainLayout;
    /**
     * Outer alert section; fillJgtxItems sets it to GONE on every refresh.
     */
    LinearLayout jgtxMainLayout;
    /**
     * Row containers; they are emptied at the start of each fill so rows never pile up across
     * refreshes.
     */
    LinearLayout dclLayout, jgtxLayout;

    /**
     * Organisation name label; the icon beside it shows only when more than one organisation is
     * stored.
     */
    TextView userTypeTv;
    ImageView userTypeIv;


    /**
     * Inflates the layout, attaches the banner once and wires the views; no data is filled here,
     * because onResume does that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = CommonUtils.inflateLayout(R.layout.fragment_sa_index_main);

        // The banner goes into a container inside this fragment's layout through the activity's
        // manager. commit() runs later, after this view is returned and attached, so the container
        // can be found then. A restored activity brings its banner back, so it is added only once.
        if (savedInstanceState == null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.sabannerLayout, BannerSaFragment.newInstance()).commit();
        }

        // Must run before the fragment resumes, since onResume goes straight to refresh, which
        // reads every field set here.
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the grids, label and counts are rebuilt from
        // current preferences and fresh server data each time.
        refresh();
    }

    /**
     * Looks up the views by id and registers this fragment as their click listener; it runs once
     * for each created view.
     */
    private void bindViews(View view) {
        userTypeTv = view.findViewById(R.id.saCommonUserTypeTv);
        // setOnClickListener makes the label clickable; refresh may turn that off afterwards, so
        // this call has to come first or the disabling would be undone.
        userTypeTv.setOnClickListener(this);
        userTypeIv = view.findViewById(R.id.saCommonUserTypeIv);

        view.findViewById(R.id.backLayout).setOnClickListener(this);
        centerGridView = view.findViewById(R.id.sa_center_topGridView);
        indexGridView = view.findViewById(R.id.sa_index_topGridView);
        centerUploadTv = view.findViewById(R.id.sa_center_uploadTv);
        centerBelowTv = view.findViewById(R.id.sa_center_topGridViewBelowView);

        dclMainLayout = view.findViewById(R.id.saMainDclLayout);
        jgtxMainLayout = view.findViewById(R.id.saMainJgtxLayout);
        dclLayout = view.findViewById(R.id.dclLayout);
        jgtxLayout = view.findViewById(R.id.jgtxLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.saCommonUserTypeTv) {
            requestSwitchUserType();
        } else if (v.getId() == R.id.backLayout && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Asks the server for the organisations the user may log in as; an empty map serialises to the
     * JSON body {}.
     */
    private void requestSwitchUserType() {
        HashMap<String, Object> params = new HashMap<>();
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // The response goes to OrgListSubscriber along with this fragment and the activity it is
        // attached to at call time.
        ApiClient.getService()
                .getLoginOrgList(requestBody)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new OrgListSubscriber(this, getActivity()));
    }

    /**
     * Rebuilds the screen from stored preferences and starts the pending-count request; it reads
     * fields that bindViews sets, so it cannot run before onCreateView.
     */
    final void refresh() {
        // Fresh adapters each time, so both grids follow any change to user type or permission
        // flags since the last resume.
        indexGridView.setAdapter(new GridAdapter(buildIndexItems(), getActivity()));
        centerGridView.setAdapter(new GridAdapter(buildCenterItems(), getActivity()));

        // With no permission flag set the shortcut grid is empty, and its header and divider are
        // hidden with it so no blank heading remains.
        if (centerGridView.getAdapter().isEmpty()) {
            centerUploadTv.setVisibility(View.GONE);
            centerBelowTv.setVisibility(View.GONE);
        } else {
            centerUploadTv.setVisibility(View.VISIBLE);
            centerBelowTv.setVisibility(View.VISIBLE);
        }

        userTypeTv.setText(UserPrefs.getOrgName());
        // Example: with three stored organisations the icon shows and the label accepts taps; with
        // one, the icon stays invisible but keeps its space, and the label is not clickable, so
        // onClick never sees it.
        if (UserPrefs.getOrgSize() > 1) {// 切换组织身份
            userTypeIv.setVisibility(View.VISIBLE);
            userTypeTv.setClickable(true);
        } else {
            userTypeIv.setVisibility(View.INVISIBLE);
            userTypeTv.setClickable(false);
        }

        // Asynchronous; the summary rows appear only when the response arrives, after refresh has
        // returned, while the alert section is reset at once.
        loadDclSummary();
        fillJgtxItems();
    }

    /**
     * Asks the server to switch the login to the given organisation and position; the popup and
     * the chosen entry go to OrgSelectSubscriber with the response.
     */
    final void loadOrgData(final OrgDao userTypeBean, final CenterDimPopup centerDimPopup) {
        HashMap<String, Object> params = new HashMap<>();
        // The body carries only the chosen entry's orgId and positionKey, serialised by Gson into
        // a JSON object.
        params.put("orgId", userTypeBean.getOrgId());
        params.put("positionKey", userTypeBean.getPositionKey());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        ApiClient.getService()
                .changeLoginOrg(requestBody)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new OrgSelectSubscriber(this, getActivity(), centerDimPopup, userTypeBean));
    }

    /**
     * 顶部图标
     */
    private ArrayList<GridItem> buildIndexItems() {
        // Each entry pairs a label and icon with the list page it opens; the order here is the
        // order shown.
        ArrayList<GridItem> items = new ArrayList<>();

        // The primary user type sees three entries (third-party check, penalty, incentive); any
        // other type sees all nine.
        if (UserPrefs.getUserType() == AppConfig.Companion.getPrimaryValue()) {
            items.add(new GridItem("第三方检", R.mipmap.sa_third_check_3, SAThirdCheckListActivity.class));
            items.add(new GridItem("安全处罚", R.mipmap.sa_penalty_3, SAPenaltyListActivity.class));
            items.add(new GridItem("特殊激励", R.mipmap.sa_special_incentive_3, SASpecialIncentiveListActivity.class));
        } else {
            items.add(new GridItem("餐厅自检", R.mipmap.sa_self_check_2, SASelfCheckListActivity.class));
            items.add(new GridItem("第三方检", R.mipmap.sa_third_check_3, SAThirdCheckListActivity.class));
            items.add(new GridItem("内部巡检", R.mipmap.sa_internal_inspection_2, SAInternalInspectionListActivity.class));
            items.add(new GridItem("安全处罚", R.mipmap.sa_penalty_3, SAPenaltyListActivity.class));
            items.add(new GridItem("特殊激励", R.mipmap.sa_special_incentive_3, SASpecialIncentiveListActivity.class));
            items.add(new GridItem("快速检测", R.mipmap.sa_rapid_test_2, SARapidTestListActivity.class));
            items.add(new GridItem("食材解禁", R.mipmap.sa_goods_relieve_2, SAFoodsRelieveListActivity.class));
            items.add(new GridItem("员工健康", R.mipmap.sa_employee_heath_2, SAEmployeeHeathListActivity.class));
            // The only label read from string resources; every other label is a literal.
            items.add(new GridItem(CommonUtils.getString(R.string.sa_ctxx_str), R.mipmap.sa_food_licensing_2, SAFoodLicensingListActivity.class));
        }


        return items;
    }

    /**
     * 下部捷径，按权限显示
     */
    private ArrayList<GridItem> buildCenterItems() {
        // Adds one add-page entry for each granted permission, up to seven, in this fixed order;
        // with no permission the list is empty and refresh hides the grid's header.
        ArrayList<GridItem> items = new ArrayList<>();

        if (UserPrefs.isSelfcheckAuth()) {
            items.add(new GridItem("餐厅自检", R.mipmap.sa_self_check_2, SASelfCheckAddActivity.class));
        }

        if (UserPrefs.isXycheckAuth()) {
            items.add(new GridItem("第三方检", R.mipmap.sa_third_check_3, SAThirdCheckAddActivity.class));
        }

        if (UserPrefs.isInspectionAuth()) {
            items.add(new GridItem("内部巡检", R.mipmap.sa_internal_inspection_2, SAInternalInspectionAddActivity.class));
        }

        if (UserPrefs.isFoodreleaseAuth()) {
            items.add(new GridItem("食材解禁", R.mipmap.sa_goods_relieve_2, SAFoodsRelieveAddActivity.class));
        }

        if (UserPrefs.isSafetypenaltyAuth()) {
            items.add(new GridItem("安全处罚", R.mipmap.sa_penalty_3, SAPenaltyAddActivity.class));
        }

        if (UserPrefs.isSpecialpenaltyAuth()) {
            items.add(new GridItem("特殊激励", R.mipmap.sa_special_incentive_3, SASpecialIncentiveAddActivity.class));
        }

        if (UserPrefs.isEmployeeAuth()) {
            items.add(new GridItem("员工健康", R.mipmap.sa_employee_heath_2, SAEmployeeHeathAddActivity.class));
        }
        return items;
    }


    private void loadDclSummary() {
        // Sends an empty JSON object; DclSubscriber receives the parsed counts and calls
        // fillDclItems with them on the main thread.
        HashMap<String, Object> params = new HashMap<>();
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        ApiClient.getService()
                .getTaskCount(requestBody)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DclSubscriber(this));
    }

    /**
     * Builds one summary row for each of five record types that has any nonzero count, each
     * opening that type's list page, and hides the section when no row qualifies.
     */
    void fillDclItems(DclDao dclDao) {
        // Made visible first and hidden at the end only if nothing was added, so an earlier empty
        // result cannot leave the section hidden.
        dclMainLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        dclLayout.removeAllViews();

        View inflate = CommonUtils.inflateLayout(R.layout.sa_dcl_item_view);
        ImageView leftIconImage = inflate.findViewById(R.id.leftIconImage);
        TextView itemTypeNameTv = inflate.findViewById(R.id.sa_typeNameTv);
        TextView itemTypeContentTv = inflate.findViewById(R.id.sa_typeContentTv);
        leftIconImage.setImageResource(R.mipmap.sa_self_check_2);
        itemTypeNameTv.setText("餐厅自检");

        // sb is the text shown in the row; sbTop and sbBottom collect comma-separated status codes
        // handed to the list page as the submit group and the change group.
        StringBuilder sb = new StringBuilder();
        StringBuilder sbTop = new StringBuilder();
        StringBuilder sbBottom = new StringBuilder();
        // Each nonzero count appends its text and a code; a negative count is also nonzero and
        // would add a row.
        if (dclDao.getSelfcheckStayCount() != 0) {// 待审核
            sb.append(dclDao.getSelfcheckStayCount()).append("待审核").append(" ");
            // Example: pending 3 and failed 1 give sb "3待审核 1审核未通过 " and sbTop "0,2"; pending
            // alone gives "0," with a trailing comma, failed alone gives "2".
            sbTop.append("0").append(",");
        }
        if (dclDao.getSelfcheckFalseCount() != 0) {// 审核未通过
            sb.append(dclDao.getSelfcheckFalseCount()).append("审核未通过").append(" ");
            sbTop.append("2");
        }
        if (dclDao.getSelfcheckTrueOneCount() != 0) {// 审核通过未整改
            sb.append(dclDao.getSelfcheckTrueOneCount()).append("审核通过未整改").append(" ");
            // Change-group codes are 1, 2, 3 and 5, with a comma after each but 5; counts for the
            // first and third only give "1,3,", while all four give "1,2,3,5".
            sbBottom.append("1").append(",");
        }
        if (dclDao.getSelfcheckTrueTwoCount() != 0) {// 整改待审核
            sb.append(dclDao.getSelfcheckTrueTwoCount()).append("整改待审核").append(" ");
            sbBottom.append("2").append(",");
        }
        if (dclDao.getSelfcheckTrueThreeCount() != 0) {// 审核通过部分整改
            sb.append(dclDao.getSelfcheckTrueThreeCount()).append("审核通过部分整改").append(" ");
            sbBottom.append("3").append(",");
        }
        if (dclDao.getSelfcheckTrueFourCount() != 0) {// 整改审核未通过
            sb.append(dclDao.getSelfcheckTrueFourCount()).append("整改审核未通过").append(" ");
            sbBottom.append("5");
        }

        itemTypeContentTv.setText(sb);

        // The listener reads sbTop and sbBottom when tapped; nothing appends to them after this
        // point, so the codes sent match the text shown.
        inflate.setOnClickListener(v -> {
            Bundle bd = new Bundle();
            bd.putString(AppConfig.Companion.getTypeSubmit(), sbTop.toString());
            bd.putString(AppConfig.Companion.getTypeChange(), sbBottom.toString());
            // The DCL-type key is stored with the same string as its value.
            bd.putString(AppConfig.Companion.getDclType(), AppConfig.Companion.getDclType());
            startActivity(new Intent(getActivity(), SASelfCheckListActivity.class).putExtras(bd));
        });

        // A row is attached only if some count was nonzero; a type whose counts are all zero shows
        // nothing.
        if (!TextUtils.isEmpty(sb)) {
            dclLayout.addView(inflate);
        }

        ////////////////////////第三方检////////////////////////////

        View inflate2 = CommonUtils.inflateLayout(R.layout.sa_dcl_item_view);
        // Same pattern as the first row, using the third-party check counts and opening the
        // third-party list page.
        ImageView leftIconImage2 = inflate2.findViewById(R.id.leftIconImage);
        TextView itemTypeNameTv2 = inflate2.findViewById(R.id.sa_typeNameTv);
        TextView itemTypeContentTv2 = inflate2.findViewById(R.id.sa_typeContentTv);
        leftIconImage2.setImageResource(R.mipmap.sa_third_check_3);
        itemTypeNameTv2.setText("第三方检");

        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb2Top = new StringBuilder();
        StringBuilder sb2Bottom = new StringBuilder();
        if (dclDao.getXycheckStayCount() != 0) {// 待审核
            sb2.append(dclDao.getXycheckStayCount()).append("待审核").append(" ");
            sb2Top.append("0").append(",");
        }
        if (dclDao.getXycheckFalseCount() != 0) {// 审核未通过
            sb2.append(dclDao.getXycheckFalseCount()).append("审核未通过").append(" ");
            sb2Top.append("2");
        }
        if (dclDao.getXycheckTrueOneCount() != 0) {// 审核通过未整改
            sb2.append(dclDao.getXycheckTrueOneCount()).append("审核通过未整改").append(" ");
            sb2Bottom.append("1").append(",");
        }
        if (dclDao.getXycheckTrueTwoCount() != 0) {// 整改待审核
            sb2.append(dclDao.getXycheckTrueTwoCount()).append("整改待审核").append(" ");
            sb2Bottom.append("2").append(",");
        }
        if (dclDao.getXycheckTrueThreeCount() != 0) {// 审核通过部分整改
            sb2.append(dclDao.getXycheckTrueThreeCount()).append("审核通过部分整改").append(" ");
            sb2Bottom.append("3").append(",");
        }
        if (dclDao.getXycheckTrueFourCount() != 0) {// 整改审核未通过
            sb2.append(dclDao.getXycheckTrueFourCount()).append("整改审核未通过").append(" ");
            sb2Bottom.append("5");
        }

        itemTypeContentTv2.setText(sb2);
        inflate2.setOnClickListener(v -> {
            Bundle bd = new Bundle();
            bd.putString(AppConfig.Companion.getTypeSubmit(), sb2Top.toString());
            bd.putString(AppConfig.Companion.getTypeChange(), sb2Bottom.toString());
            bd.putString(AppConfig.Companion.getDclType(), AppConfig.Companion.getDclType());
            startActivity(new Intent(getActivity(), SAThirdCheckListActivity.class).putExtras(bd));
        });

        if (!TextUtils.isEmpty(sb2)) {
            dclLayout.addView(inflate2);
        }

        ////////////////////////内部巡检////////////////////////////

        View inflate3 = CommonUtils.inflateLayout(R.layout.sa_dcl_item_view);
        // Same pattern again for internal inspection, apart from the submit-group codes below.
        ImageView leftIconImage3 = inflate3.findViewById(R.id.leftIconImage);
        TextView itemTypeNameTv3 = inflate3.findViewById(R.id.sa_typeNameTv);
        TextView itemTypeContentTv3 = inflate3.findViewById(R.id.sa_typeContentTv);
        leftIconImage3.setImageResource(R.mipmap.sa_internal_inspection_2);
        itemTypeNameTv3.setText("内部巡检");

        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb3Top = new StringBuilder();
        StringBuilder sb3Bottom = new StringBuilder();
        if (dclDao.getInspectionStayCount() != 0) {// 待审核
            sb3.append(dclDao.getInspectionStayCount()).append("待审核").append(" ");
            // Unlike the other types, pending inspections add two codes, "0,1,", and failed ones
            // add "3" instead of "2"; pending plus failed gives "0,1,3".
            sb3Top.append("0,1,");
        }
        if (dclDao.getInspectionFalseCount() != 0) {// 审核未通过
            sb3.append(dclDao.getInspectionFalseCount()).append("审核未通过").append(" ");
            sb3Top.append("3");
        }
        if (dclDao.getInspectionTrueOneCount() != 0) {// 审核通过未整改
            sb3.append(dclDao.getInspectionTrueOneCount()).append("审核通过未整改").append(" ");
            sb3Bottom.append("1").append(",");
        }
        if (dclDao.getInspectionTrueTwoCount() != 0) {// 整改待审核
            sb3.append(dclDao.getInspectionTrueTwoCount()).append("整改待审核").append(" ");
            sb3Bottom.append("2").append(",");
        }
        if (dclDao.getInspectionTrueThreeCount() != 0) {// 审核通过部分整改
            sb3.append(dclDao.getInspectionTrueThreeCount()).append("审核通过部分整改").append(" ");
            sb3Bottom.append("3").append(",");
        }
        if (dclDao.getInspectionTrueFourCount() != 0) {// 整改审核未通过
            sb3.append(dclDao.getInspectionTrueFourCount()).append("整改审核未通过").append(" ");
            sb3Bottom.append("5");
        }

        itemTypeContentTv3.setText(sb3);
        inflate3.setOnClickListener(v -> {
            Bundle bd = new Bundle();
            bd.putString(AppConfig.Companion.getTypeSubmit(), sb3Top.toString());
            bd.putString(AppConfig.Companion.getTypeChange(), sb3Bottom.toString());
            bd.putString(AppConfig.Companion.getDclType(), AppConfig.Companion.getDclType());
            startActivity(new Intent(getActivity(), SAInternalInspectionListActivity.class).putExtras(bd));
        });

        if (!TextUtils.isEmpty(sb3)) {
            dclLayout.addView(inflate3);
        }

        ////////////////////////安全处罚////////////////////////////

        View inflate4 = CommonUtils.inflateLayout(R.layout.sa_dcl_item_view);
        // Penalty and incentive rows read only the pending and failed counts, so there is no
        // change group.
        ImageView leftIconImage4 = inflate4.findViewById(R.id.leftIconImage);
        TextView itemTypeNameTv4 = inflate4.findViewById(R.id.sa_typeNameTv);
        TextView itemTypeContentTv4 = inflate4.findViewById(R.id.sa_typeContentTv);
        leftIconImage4.setImageResource(R.mipmap.sa_penalty_3);
        itemTypeNameTv4.setText("安全处罚");

        StringBuilder sb4 = new StringBuilder();
        StringBuilder sb4Top = new StringBuilder();
        if (dclDao.getSafePenalStayCount() != 0) {// 待审核
            sb4.append(dclDao.getSafePenalStayCount()).append("待审核").append(" ");
            sb4Top.append("0").append(",");
        }
        if (dclDao.getSafePenalFalseCount() != 0) {// 审核未通过
            sb4.append(dclDao.getSafePenalFalseCount()).append("审核未通过").append(" ");
            sb4Top.append("2");
        }

        itemTypeContentTv4.setText(sb4);
        inflate4.setOnClickListener(v -> {
            Bundle bd = new Bundle();
            bd.putString(AppConfig.Companion.getTypeSubmit(), sb4Top.toString());
            // Only the submit group and DCL type are sent; the intent carries no change-group key
            // for this type.
            bd.putString(AppConfig.Companion.getDclType(), AppConfig.Companion.getDclType());
            startActivity(new Intent(getActivity(), SAPenaltyListActivity.class).putExtras(bd));
        });

        if (!TextUtils.isEmpty(sb4)) {
            dclLayout.addView(inflate4);
        }

        ////////////////////////特殊激励////////////////////////////

        View inflate5 = CommonUtils.inflateLayout(R.layout.sa_dcl_item_view);
        // Same two-count pattern as the penalty row, using the incentive counts and opening the
        // incentive list page.
        ImageView leftIconImage5 = inflate5.findViewById(R.id.leftIconImage);
        TextView itemTypeNameTv5 = inflate5.findViewById(R.id.sa_typeNameTv);
        TextView itemTypeContentTv5 = inflate5.findViewById(R.id.sa_typeContentTv);
        leftIconImage5.setImageResource(R.mipmap.sa_special_incentive_3);
        itemTypeNameTv5.setText("特殊激励");

        StringBuilder sb5 = new StringBuilder();
        StringBuilder sb5Top = new StringBuilder();
        if (dclDao.getSpecialStayCount() != 0) {// 待审核
            sb5.append(dclDao.getSpecialStayCount()).append("待审核").append(" ");
            sb5Top.append("0").append(",");
        }
        if (dclDao.getSpecialFalseCount() != 0) {// 审核未通过
            sb5.append(dclDao.getSpecialFalseCount()).append("审核未通过").append(" ");
            sb5Top.append("2");
        }

        itemTypeContentTv5.setText(sb5);
        inflate5.setOnClickListener(v -> {
            Bundle bd = new Bundle();
            bd.putString(AppConfig.Companion.getTypeSubmit(), sb5Top.toString());
            bd.putString(AppConfig.Companion.getDclType(), AppConfig.Companion.getDclType());
            startActivity(new Intent(getActivity(), SASpecialIncentiveListActivity.class).putExtras(bd));
        });

        if (!TextUtils.isEmpty(sb5)) {
            dclLayout.addView(inflate5);
        }

        // No qualifying row means the whole pending section is removed from the layout.
        if (dclLayout.getChildCount() == 0) {
            dclMainLayout.setVisibility(View.GONE);
        }
    }

    private void fillJgtxItems() {
        // Hidden and emptied on every refresh, before the loop below runs.
        jgtxMainLayout.setVisibility(View.GONE);
        jgtxLayout.removeAllViews();

        // Each pass inflates a row and fills its name, text and icon: pass 0 gets the risk-alert
        // text, pass 1 the third-party text.
        for (int i = 0; i < 2; i++) {
            View inflate = CommonUtils.inflateLayout(R.layout.sa_dcl_item_view);
            TextView itemTypeNameTv = inflate.findViewById(R.id.sa_typeNameTv);
            TextView itemTypeContentTv = inflate.findViewById(R.id.sa_typeContentTv);
            ImageView leftIconImage = inflate.findViewById(R.id.leftIconImage);

            if (i == 0) {
                itemTypeNameTv.setText("高频发问题风险提示");
                itemTypeContentTv.setText("示例学院食堂食材不新鲜");
                leftIconImage.setImageResource(R.mipmap.sa_self_check_2);
            } else {
                itemTypeNameTv.setText("第三方检");
                itemTypeContentTv.setText("示例学院第三食堂经营许可证已过期");
                leftIconImage.setImageResource(R.mipmap.sa_third_check_3);
            }
        }
    }
}
