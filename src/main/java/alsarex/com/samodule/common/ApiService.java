/*
 * Declares the HTTP contract for the backend: Retrofit reads each annotated method and turns it
 * into a POST to a path relative to BASE_URL. ApiClient.getService supplies the implementation.
 * Every call takes one RequestBody that the caller builds and returns an RxJava Observable of
 * DataResponse. Endpoints are grouped by their first path segment (login, employee, foodrelease,
 * inspection, fast, safetypenalty, specialpenalty, xycheck, selfcheck, customerinfo, org). Several
 * of these groups repeat the same page, detail, itemlist, examsubmit and examchange pattern, and
 * they share ResultObject item lists and ApprovalRyListDao approver lists.
 */
package alsarex.com.samodule.common;

import com.xy.commonlib.http.dao.DataResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import alsarex.com.samodule.BuildConfig;
import alsarex.com.samodule.index.tab.center.list.dao.CenterSideDao;
import alsarex.com.samodule.index.tab.center.list.dao.TopCustomerDao;
import alsarex.com.samodule.index.tab.center.list.dao.CustomerItem;
import alsarex.com.samodule.index.tab.employee_heath.detail.dao.EmployeeHeathDetailDao;
import alsarex.com.samodule.index.tab.employee_heath.list.dao.EmployeeHeathSideDao;
import alsarex.com.samodule.index.tab.food_licensing.detail.dao.CustomerInfoDetailDao;
import alsarex.com.samodule.index.tab.food_licensing.list.dao.CustomerSideDao;
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao;
import alsarex.com.samodule.index.tab.foods_relieve.detail.dao.FoodReleaseDetailDao;
import alsarex.com.samodule.index.tab.foods_relieve.list.dao.FoodReleaseSideDao;
import alsarex.com.samodule.index.tab.internal_inspection.detail.dao.InternalInspectionDetailDao;
import alsarex.com.samodule.index.tab.internal_inspection.list.dao.InspectionSideDao;
import alsarex.com.samodule.index.tab.org.dao.DclDao;
import alsarex.com.samodule.index.tab.org.dao.OrgDao;
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyDetailDao;
import alsarex.com.samodule.index.tab.penalty.list.dao.PenaltySideDao;
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao;
import alsarex.com.samodule.index.tab.rapid_test.detail.dao.RapidTestDetailDao;
import alsarex.com.samodule.index.tab.rapid_test.list.dao.RapidTestDao;
import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao;
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ResultObject;
import alsarex.com.samodule.index.tab.self_check.list.dao.CateringCenterDao;
import alsarex.com.samodule.index.tab.self_check.search.dao.SearchOrgDao;
import alsarex.com.samodule.index.tab.self_check.search.dao.SearchOrgSideDao;
import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveDetailDao;
import alsarex.com.samodule.index.tab.special_incentive.list.dao.IncentiveListDao;
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao;
import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao;
import alsarex.com.samodule.index.tab.third_check.list.dao.ThirdCheckSideDao;

/**
 * Each method's generic type is the payload type that the response body is parsed into, so
 * changing it changes how callers see the data. Paged list screens get a wrapper object, plain
 * lists come back as an ArrayList, and the employee save, update and delete calls return a String.
 * Submit and examine calls without a meaningful payload use Object or Void. Only a few endpoints
 * declare a JSON UTF-8 Content-Type header through the Headers annotation. The rest send whatever
 * media type the caller's RequestBody carries, so a new JSON endpoint must either get that header
 * or have a body built with a JSON media type.
 */
public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so this is a constant copied from
     * BuildConfig, and each build flavor can point at a different server. Retrofit resolves every
     * relative path against it. Because the configured value ends with a slash, a path such as
     * login/taskcount.do is appended after the existing path segments. A path starting with a
     * slash would instead replace those segments and drop the shared prefix.
     */
    String BASE_URL = BuildConfig.BASE_URL;

    //    获取取得我的待办完成数量接口
    @POST("login/taskcount.do")
    Observable<DataResponse<DclDao>>getTaskCount(@Body RequestBody object);

    //    用户登录接口
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("login/orglist.do")
    Observable<DataResponse<ArrayList<OrgDao>>>getLoginOrgList(@Body RequestBody object);

    //    巡查登录登录接口查询组织名称的接口
    @POST("login/searchOrgName.do")
    Observable<DataResponse<SearchOrgSideDao>>searchOrgName(@Body RequestBody object);

    //    巡查登录登录接口根据组织名称查询组织列表的接口
    @POST("org/orglist.do")
    Observable<DataResponse<ArrayList<SearchOrgDao>>>getOrgList(@Body RequestBody object);

    //    切换组织接口
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("login/changeloginorg.do")
    Observable<DataResponse<OrgDao>>changeLoginOrg(@Body RequestBody object);

    //    查询连锁企业接口
    @POST("login/topcustomerlist.do")
    Observable<DataResponse<TopCustomerDao>>getTopCustomerList(@Body RequestBody object);

    //    根据客户Id查询连锁企业接口
    @POST("login/customerlistPage.do")
    Observable<DataResponse<TopCustomerDao>>getCustomerListPage(@Body RequestBody object);

    //    查看社区食堂接口列表
    @POST("login/customerlist.do")
    Observable<DataResponse<ArrayList<CustomerItem>>>getCustomerList(@Body RequestBody object);

    //    查看社区食堂组织名称模糊查询
    @POST("login/customerlistByName.do")
    Observable<DataResponse<CenterSideDao>>getCustomerListByName(@Body RequestBody object);

    //    员工健康档案管理列表接口
    @POST("employee/page.do")
    Observable<DataResponse<EmployeeHeathSideDao>>getEmployeePage(@Body RequestBody object);

    //    添加员工健康证
    @POST("employee/save.do")
    Observable<DataResponse<String>>saveEmployee(@Body RequestBody object);

    //    修改员工健康证
    @POST("employee/update.do")
    Observable<DataResponse<String>>updateEmployee(@Body RequestBody object);

    //    删除员工健康证
    @POST("employee/delete.do")
    Observable<DataResponse<String>>deleteEmployee(@Body RequestBody object);

    //    员工健康档案管理详情接口
    @POST("employee/detail.do")
    Observable<DataResponse<EmployeeHeathDetailDao>>getEmployeeDetail(@Body RequestBody object);

    //    食品解冻管理列表接口
    @POST("foodrelease/page.do")
    Observable<DataResponse<FoodReleaseSideDao>>getFoodReleasePage(@Body RequestBody object);

    //    食品解冻管理详情接口
    @POST("foodrelease/detail.do")
    Observable<DataResponse<FoodReleaseDetailDao>>getFoodReleaseDetail(@Body RequestBody object);

    //    食品解冻添加接口
    @POST("foodrelease/save.do")
    Observable<DataResponse<Void>>saveFoodRelease(@Body RequestBody object);

    //    巡查记录列表接口
    @POST("inspection/page.do")
    Observable<DataResponse<InspectionSideDao>>getInspectionPage(@Body RequestBody object);

    //    巡查记录详情接口
    @POST("inspection/detail.do")
    Observable<DataResponse<InternalInspectionDetailDao>>getInspectionDetail(@Body RequestBody object);

    //    巡查具体项目列表接口
    @POST("inspection/itemlist.do")
    Observable<DataResponse<ArrayList<ResultObject>>>getInspectionItemList(@Body RequestBody object);

    //    巡查项目提交接口
    @POST("inspection/examsubmit.do")
    Observable<DataResponse<Object>>submitInspectionExam(@Body RequestBody object);

    //    巡查项目开启或关闭项目接口
    @POST("inspection/examchange.do")
    Observable<DataResponse<Object>>changeInspectionExam(@Body RequestBody object);

    //    快速检测列表接口
    @POST("fast/page.do")
    Observable<DataResponse<RapidTestDao>>getRapidTestPage(@Body RequestBody object);

    //    进入快速检测查看详情解口
    @POST("fast/detail.do")
    Observable<DataResponse<RapidTestDetailDao>>getRapidTestDetail(@Body RequestBody object);

    //    快速检测提交解口
    @POST("fast/submitCheck.do")
    Observable<DataResponse<Void>>submitRapidTestCheck(@Body RequestBody object);

    //    安全处罚列表接口
    @POST("safetypenalty/page.do")
    Observable<DataResponse<PenaltySideDao>>getPenaltyPage(@Body RequestBody object);

    //    安全处罚详情接口
    @POST("safetypenalty/detail.do")
    Observable<DataResponse<PenaltyDetailDao>>getPenaltyDetail(@Body RequestBody object);

    //    安全处罚通过和退回接口
    @POST("safetypenalty/examine.do")
    Observable<DataResponse<Object>>examineSafetyPenalty(@Body RequestBody object);

    //    查询行政处罚人员列表接口
    @POST("safetypenalty/safetypenaltylist.do")
    Observable<DataResponse<ArrayList<PenaltyXMDao>>>getSafetyPenaltyList(@Body RequestBody object);

    //    特定激励列表接口
    @POST("specialpenalty/page.do")
    Observable<DataResponse<IncentiveListDao>>getIncentivePage(@Body RequestBody object);

    //    特定激励详情接口
    @POST("specialpenalty/detail.do")
    Observable<DataResponse<IncentiveDetailDao>>getIncentiveDetail(@Body RequestBody object);

    //    特定激励通过和退回接口
    @POST("specialpenalty/examine.do")
    Observable<DataResponse<Object>>examineSpecialPenalty(@Body RequestBody object);

    //    查询激励人员列表接口
    @POST("specialpenalty/specialpenaltylist.do")
    Observable<DataResponse<ArrayList<IncentiveXmDao>>>getSpecialPenaltyList(@Body RequestBody object);

    //    第三方检测列表接口
    @POST("xycheck/page.do")
    Observable<DataResponse<ThirdCheckSideDao>>getThirdCheckPage(@Body RequestBody object);

    //    第三方检测详情接口
    @POST("xycheck/detail.do")
    Observable<DataResponse<ThirdCheckDetailDao>>getThirdCheckDetail(@Body RequestBody object);

    //    第三方检测项目提交接口
    @POST("xycheck/examsubmit.do")
    Observable<DataResponse<Object>>submitXyCheckExam(@Body RequestBody object);

    //    第三方检测项目开启或关闭项目接口
    @POST("xycheck/examchange.do")
    Observable<DataResponse<Object>>changeXyCheckExam(@Body RequestBody object);

    //    第三方检测具体项目列表接口
    @POST("xycheck/itemlist.do")
    Observable<DataResponse<ArrayList<ResultObject>>>getThirdCheckItemList(@Body RequestBody object);

    //    查看食安信息列表接口
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("selfcheck/page.do")
    Observable<DataResponse<CateringCenterDao>>getSelfCheckPage(@Body RequestBody object);

    //    查看食安信息详情接口
    @POST("selfcheck/detail.do")
    Observable<DataResponse<SelfCheckDetailDao>>getSelfCheckDetail(@Body RequestBody object);

    //    查看食安信息具体考核项目列表接口
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("selfcheck/itemlist.do")
    Observable<DataResponse<ArrayList<ResultObject>>>getSelfCheckItemList(@Body RequestBody object);

    //    查看食安信息具体考核项目提交结果接口
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("selfcheck/examsubmit.do")
    Observable<DataResponse<Object>>submitSelfCheckExam(@Body RequestBody object);

    //    查看食安信息项目开启或关闭项目接口
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("selfcheck/examchange.do")
    Observable<DataResponse<Object>>changeSelfCheckExam(@Body RequestBody object);

    //    企业档案列表接口
    @POST("customerinfo/page.do")
    Observable<DataResponse<CustomerSideDao>>getCustomerInfoPage(@Body RequestBody object);

    //    企业档案详情接口
    @POST("customerinfo/detail.do")
    Observable<DataResponse<CustomerInfoDetailDao>>getCustomerInfoDetail(@Body RequestBody object);

    //    解冻管理查询可审批人列表和解冻管理生成最终审批人查询人职位数据列表
    @POST("foodrelease/userorg.do")
    Observable<DataResponse<ArrayList<ApprovalRyListDao>>>getFoodReleaseUserOrg(@Body RequestBody object);

    //    解冻管理最终审批人通过和退回接口
    @POST("foodrelease/exam.do")
    Observable<DataResponse<Void>>examFoodRelease(@Body RequestBody object);

    //    特别激励生成最终审批人、查询负责人列表并生成最终审批人接口
    @POST("org/specialCheckPositionListSubmit.do")
    Observable<DataResponse<ArrayList<ApprovalRyListDao>>>submitSpecialCheckPositionList(@Body RequestBody object);

    //    安全处罚生成最终审批人、查询负责人列表并生成最终审批人接口
    @POST("org/safetyPenaltyCheckPositionListSubmit.do")
    Observable<DataResponse<ArrayList<ApprovalRyListDao>>>submitSafetyPenaltyCheckPositionList(@Body RequestBody object);

    //    巡查记录生成最终审批人、查询负责人列表并生成最终审批人接口
    @POST("org/inspectionCheckPositionListSubmit.do")
    Observable<DataResponse<ArrayList<ApprovalRyListDao>>>submitInspectionCheckPositionList(@Body RequestBody object);

    //    其他检测生成最终审批人、查询负责人列表并生成最终审批人接口
    @POST("org/xyCheckPositionListSubmit.do")
    Observable<DataResponse<ArrayList<ApprovalRyListDao>>>submitXyCheckPositionList(@Body RequestBody object);

    //    食安自查负责人职位列表接口
    @POST("org/selfCheckPositionList.do")
    Observable<DataResponse<ArrayList<ApprovalRyListDao>>>getSelfCheckPositionList(@Body RequestBody object);

    //    巡查历史留痕返回列表接口
    @POST("org/inspectionCheckPositionListChange.do")
    Observable<DataResponse<ArrayList<ApprovalRyListDao>>>changeInspectionCheckPositionList(@Body RequestBody object);

    //    其他检测历史留痕返回列表接口
    @POST("org/xyCheckPositionListChange.do")
    Observable<DataResponse<ArrayList<ApprovalRyListDao>>>changeXyCheckPositionList(@Body RequestBody object);

}
