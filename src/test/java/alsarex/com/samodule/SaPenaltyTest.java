/*
 * Robolectric tests drive the SA screens for penalties, special incentives and third-party checks
 * through taps, then check what the in-memory server in AppTestSupport stored. A test either opens
 * SA as the reporting user (AppTestSupport.MOBILE) and fills an add form, or seeds a server record
 * with fixture and opens it through openDetail as whichever user must act next. Each new screen is
 * taken with next in the order it was started, so calls must follow the navigation order. Server
 * records are kept as the same JsonObject instances the tests hold, so assertions read status
 * changes straight from those objects after each screen finishes.
 */
package alsarex.com.samodule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import alsarex.com.foodsafetyapp.AppTestSupport;
import alsarex.com.foodsafetyapp.R;
import alsarex.com.samodule.index.penalty.prefs.PenaltyPrefs;
import alsarex.com.samodule.index.special.SpecialPrefs;
import alsarex.com.samodule.index.thirdcheck.ThirdCheckPrefs;
import alsarex.com.samodule.index.tab.center.list.SACenterListSearchActivity;
import alsarex.com.samodule.index.tab.center.list.SASideCenterListActivity;
import alsarex.com.samodule.index.tab.penalty.add.SAPenaltyAddActivity;
import alsarex.com.samodule.index.tab.penalty.detail.SAPenaltyDetailActivity;
import alsarex.com.samodule.index.tab.penalty.list.SAPenaltyListActivity;
import alsarex.com.samodule.index.tab.penalty.modify.SAPenaltyDetailModifyActivity;
import alsarex.com.samodule.index.tab.penalty.xm.SAPenaltyJcxmListActivity;
import alsarex.com.samodule.index.tab.penalty.xm.search_xm.SASearchPenaltyXMActivity;
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity;
import alsarex.com.samodule.index.tab.special_incentive.add.SASpecialIncentiveAddActivity;
import alsarex.com.samodule.index.tab.special_incentive.detail.SASpecialIncentiveDetailActivity;
import alsarex.com.samodule.index.tab.special_incentive.list.SASpecialIncentiveListActivity;
import alsarex.com.samodule.index.tab.special_incentive.modify.SASpecialIncentiveModifyActivity;
import alsarex.com.samodule.index.tab.special_incentive.xm.SASpecialIncentiveXmListActivity;
import alsarex.com.samodule.index.tab.special_incentive.xm.search_xm.SASearchIncentiveXMActivity;
import alsarex.com.samodule.index.tab.third_check.add.SAThirdCheckAddActivity;
import alsarex.com.samodule.index.tab.third_check.detail.SAThirdCheckDetailActivity;
import alsarex.com.samodule.index.tab.third_check.jcxm.SAThirdCheckJcxmListActivity;
import alsarex.com.samodule.index.tab.third_check.list.SAThirdCheckListActivity;
import alsarex.com.samodule.index.tab.third_check.modify.SAThirdCheckDetailModifyActivity;
import alsarex.com.samodule.index.tab.third_check.rectification.SAThirdCheckDetailRectificationActivity;

import static alsarex.com.foodsafetyapp.AppTestSupport.next;
import static alsarex.com.foodsafetyapp.AppTestSupport.waitFor;
import static alsarex.com.samodule.SaTestSupport.openCard;
import static alsarex.com.samodule.SaTestSupport.openSa;
import static alsarex.com.samodule.SaTestSupport.pick;
import static alsarex.com.samodule.SaTestSupport.pickApprover;
import static alsarex.com.samodule.SaTestSupport.popup;
import static alsarex.com.samodule.SaTestSupport.tapText;
import static alsarex.com.samodule.SaTestSupport.tapTile;
import static alsarex.com.samodule.SaTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Penalties, special incentives and third-party checks, from the SA home through report, approval and rectification. */
@RunWith(RobolectricTestRunner.class)
public class SaPenaltyTest {
    /**
     * Mobile of the second user, who approves what the reporting user submits; fixture records
     * wait for this user as nextUserId 2.
     */
    private static final String APPROVER = "13800000002";

    /** Picks the canteen in the picker the tap on viewId opens (the names are tapped level by level). */
    private static void chooseCanteen(Activity form, int viewId, Class<? extends Activity> pickerType, String... names) {
        // The tap opens the picker, which next then takes as the newest started activity.
        form.findViewById(viewId).performClick();
        Activity picker = next(pickerType);
        // One name per level, in order: the side center list takes only a center, while the search
        // list takes a center and then a canteen inside it.
        for (String name : names) {
            tapText(picker, name);
        }
        // A finishing picker shows that the last tap chose a canteen rather than opening another
        // level.
        assertTrue(picker.isFinishing());
        // Robolectric does not carry a finished activity's result back on its own, so the picker's
        // result code and intent are handed to the form, which runs its onActivityResult.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Callers pass the table size read before submitting, so with appended rows the index lands on
     * the new record; for example, a size of 3 before submitting reads index 3, the fourth row.
     */
    private static JsonObject record(String table, int index) {
        return AppTestSupport.server.table(table).get(index).getAsJsonObject();
    }

    /**
     * setText runs the field's TextWatchers just as typing would, so the form sees the change.
     */
    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Continues the unfinished form that an add screen offers shortly after it opens. */
    private static void continueDraft() {
        // The draft popup appears after a delay, so the main looper is advanced one second before
        // the popup's right option is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        popup().getContentView().findViewById(R.id.lib_option_dialog_rightTv).performClick();
    }

    /** Jobs 4, 6, 1, 2, 3: report a penalty with an approver, then the approver finds it in the list and passes it. */
    @Test
    public void penaltyIsReportedListedAndPassed() {
        // No prefs are cleared here, so the add screen is used straight away without answering a
        // draft popup.
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        tapTile(sa, R.id.sa_center_topGridView, "安全处罚");
        SAPenaltyAddActivity add = next(SAPenaltyAddActivity.class);
        // Read before anything can be submitted, so the new record's index is known.
        int before = AppTestSupport.server.table("safetypenalty").size();
        // Submitting before a canteen is chosen must be refused with the configured toast, and
        // nothing is added to the table.
        add.findViewById(R.id.saPenaltyAddBtn).performClick();
        assertEquals(AppConfig.Companion.getSelectCheckedCanteenText(), ShadowToast.getTextOfLatestToast());
        chooseCanteen(add, R.id.sa_cyzx_add_jcdjTv, SASideCenterListActivity.class, "华东餐饮中心");
        add.findViewById(R.id.sa_thirdcheck_add_lcxzTv).performClick();
        pick(0);
        add.findViewById(R.id.sa_needSelectApplyRy1Tv).performClick();
        pick(1);
        pickApprover(add.findViewById(R.id.sa_applyRyTv));
        setText(add, R.id.sa_penaltyctjlEditTv, "张经理");
        add.findViewById(R.id.sa_addquestionTv).performClick();
        tapText(next(SAPenaltyJcxmListActivity.class), "后厨卫生不达标");
        // The chosen item is added to the form asynchronously, so the test waits until its title
        // appears before typing into its row.
        waitFor(() -> withText(add.getWindow().getDecorView(), "后厨卫生不达标") != null);
        setText(add, R.id.innerQuestionEditText, "地面有油污");
        GridView profit = add.findViewById(R.id.saPenaltyProfitGridView);
        // performItemClick takes the view, position and id, and here the position and id are both
        // the grid index; the test expects this choice to save a profit amount of "200".
        profit.performItemClick(profit, 2, 2);
        GridView manager = add.findViewById(R.id.saPenaltyManagerGridView);
        manager.performItemClick(manager, 1, 1);
        add.findViewById(R.id.saPenaltyAddBtn).performClick();
        // The form finishes only after the server accepted the record, so reading the table before
        // this would miss it.
        waitFor(add::isFinishing);
        JsonObject saved = record("safetypenalty", before);
        assertEquals(0, saved.get("submitStatus").getAsInt());
        assertEquals("200", saved.get("profitAmount").getAsString());
        // nextUserId 2 is the approver chosen by pickApprover, which is why the APPROVER login
        // sees this record in its list.
        assertEquals(2, saved.get("nextUserId").getAsInt());

        SaMainActivity approverSa = openSa(APPROVER);
        // The approver reaches the list from the index grid, while the reporter reached the add
        // form from the center grid.
        tapTile(approverSa, R.id.sa_index_topGridView, "安全处罚");
        SAPenaltyListActivity list = next(SAPenaltyListActivity.class);
        tapText(list, "华东餐饮中心");
        SAPenaltyDetailActivity detail = next(SAPenaltyDetailActivity.class);
        // The bottom layout becomes visible only once the detail has loaded for a user who may
        // act, so clicking earlier would find it hidden.
        waitFor(() -> detail.findViewById(R.id.saCtzjDetailBottomLayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.saCtzjDetailBottomBtn).performClick();
        SACommonApprovalActivity approval = next(SACommonApprovalActivity.class);
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        pick(0);
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        waitFor(approval::isFinishing);
        // saved is the object the server holds, so the pass shows as submitStatus 1 and as a
        // second workFlowList entry after the report's entry.
        assertEquals(1, saved.get("submitStatus").getAsInt());
        assertEquals(2, saved.getAsJsonArray("workFlowList").size());
        // Passing also closes the detail screen beneath the approval screen.
        assertTrue(detail.isFinishing());
    }

    /** A record as the server keeps it, created by user 1 and waiting for user 2. */
    private static JsonObject fixture(String table, String customerName, JsonObject item) {
        // Each caller may add to or override these properties after the call, because the returned
        // object is the one stored in the table.
        JsonObject r = new JsonObject();
        r.addProperty("id", AppTestSupport.server.nextId(table));
        r.addProperty("createUserId", 1);
        r.addProperty("orgId", 10);
        r.addProperty("orgName", "华东区");
        r.addProperty("customerId", 102);
        r.addProperty("customerName", customerName);
        r.add("orgLevelNameList", new JsonArray());
        r.addProperty("checkTime", "2026-12-01");
        r.addProperty("customerManager", "张经理");
        r.addProperty("checkId", 7);
        r.addProperty("checkDept", "集团安全管理部");
        r.addProperty("submitStatus", 0);
        r.addProperty("nextUserId", 2);
        r.addProperty("nextOrgId", 10);
        r.addProperty("nextPositionKey", "THIRD_CHECKER");
        r.addProperty("auditUserId", 2);
        r.addProperty("auditOrgId", 10);
        r.addProperty("auditPositionKey", "THIRD_CHECKER");
        r.addProperty("auditUserName", "李检");
        r.addProperty("problemNum", 1);
        r.add("workFlowList", new JsonArray());
        JsonArray items = new JsonArray();
        // Item ids are derived from the record id, so an id of 5 gives item id 5001; the caller's
        // item object is changed too, so it can later be compared with what the server saved.
        item.addProperty("id", 1000 * r.get("id").getAsInt() + 1);
        item.add("submitFiles", new JsonArray());
        items.add(item);
        r.add("itemModelList", items);
        // Gson's add stores this same object, so later addProperty calls on the returned record
        // are seen by the server without any further step.
        AppTestSupport.server.table(table).add(r);
        return r;
    }

    /** Opens the detail of the newest record named customerName from the list tile title. */
    private static <T extends Activity> T openDetail(String mobile, String title, Class<? extends Activity> listType,
                                                     String customerName, Class<T> detailType) {
        // A new SA session is opened for the given mobile, so the same helper serves both the
        // creator and the approver.
        SaMainActivity sa = openSa(mobile);
        tapTile(sa, R.id.sa_index_topGridView, title);
        tapText(next(listType), customerName);
        T detail = next(detailType);
        waitFor(() -> detail.findViewById(R.id.saCtzjDetailBottomLayout).getVisibility() == View.VISIBLE);
        // Which screen this button opens depends on the record's state and the user; callers take
        // the expected one with next, such as approval, modify or rectification.
        detail.findViewById(R.id.saCtzjDetailBottomBtn).performClick();
        return detail;
    }

    /** Jobs 3 and 5: a return needs a remark; the creator modifies the returned penalty and it goes back to approval. */
    @Test
    public void returnNeedsARemarkAndTheReturnedPenaltyIsResubmitted() {
        // fresh is called before fixture so the seeded record is not mixed with state from other
        // tests.
        AppTestSupport.fresh();
        JsonObject item = new JsonObject();
        item.addProperty("safetyPenaltyId", 2);
        item.addProperty("safetyPenaltyName", "食材过期未处理");
        item.addProperty("submitMark", "过期牛奶");
        // The offered amounts are a comma list, and the later tap on profit position 0 is expected
        // to save "200", the first entry.
        item.addProperty("aProfitAmount", "200,500,1000");
        item.addProperty("aManagerAmount", "100,200");
        item.addProperty("profitAmount", "500");
        item.addProperty("managerAmount", "100");
        JsonObject r = fixture("safetypenalty", "退回测试餐厅", item);
        openDetail(APPROVER, "安全处罚", SAPenaltyListActivity.class, "退回测试餐厅", SAPenaltyDetailActivity.class);
        SACommonApprovalActivity approval = next(SACommonApprovalActivity.class);
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        // This choice, unlike option 0 in the other tests, leads to submitStatus 2 once a remark
        // is given.
        pick(1);
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        // Without a remark the return is refused with a toast, and the record stays at
        // submitStatus 0, as the next assertion shows.
        assertEquals("输入审批内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, r.get("submitStatus").getAsInt());
        setText(approval, R.id.saApprovalRemarkEdit, "金额不对");
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        waitFor(approval::isFinishing);
        assertEquals(2, r.get("submitStatus").getAsInt());

        // After the return the creator's detail button opens the modify screen rather than
        // approval.
        openDetail(AppTestSupport.MOBILE, "安全处罚", SAPenaltyListActivity.class, "退回测试餐厅", SAPenaltyDetailActivity.class);
        SAPenaltyDetailModifyActivity modify = next(SAPenaltyDetailModifyActivity.class);
        // The modify screen is filled from the stored item, so its remark matches the fixture's
        // submitMark.
        assertEquals("过期牛奶", ((EditText) modify.findViewById(R.id.innerQuestionEditText)).getText().toString());
        setText(modify, R.id.innerQuestionEditText, "过期牛奶已下架");
        GridView profit = modify.findViewById(R.id.saPenaltyProfitGridView);
        profit.performItemClick(profit, 0, 0);
        modify.findViewById(R.id.saPenaltyAddBtn).performClick();
        waitFor(modify::isFinishing);
        // Saving the modified penalty sets submitStatus back to 0, the same value a new report
        // gets, so it waits for approval again.
        assertEquals(0, r.get("submitStatus").getAsInt());
        JsonObject saved = r.getAsJsonArray("itemModelList").get(0).getAsJsonObject();
        // The item keeps the id that fixture derived, showing the modify screen updates the
        // question rather than adding a new one.
        assertEquals(item.get("id").getAsInt(), saved.get("id").getAsInt());
        assertEquals("过期牛奶已下架", saved.get("submitMark").getAsString());
        assertEquals("200", saved.get("profitAmount").getAsString());
    }

    /** Job 7: a special incentive without approval, left and continued from its draft, with an item found by search; a question without a score is refused. */
    @Test
    public void incentiveWithoutApprovalNeedsAScorePerQuestion() {
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        // openSa runs first and the incentive draft prefs are then cleared, so the first visit to
        // the add form needs no draft popup.
        SpecialPrefs.clearAll();
        tapTile(sa, R.id.sa_center_topGridView, "特殊激励");
        SASpecialIncentiveAddActivity add = next(SASpecialIncentiveAddActivity.class);
        chooseCanteen(add, R.id.sa_incentive_add_jcdjTv, SASideCenterListActivity.class, "华南餐饮中心");
        add.findViewById(R.id.sa_incentive_add_bmTv).performClick();
        pick(1);
        add.findViewById(R.id.sa_incentive_add_DownToFirstTv).performClick();
        pick(1);
        add.findViewById(R.id.sa_needSelectApplyRyTv).performClick();
        pick(0);
        setText(add, R.id.sa_specialctjlEditTv, "赵经理");
        add.findViewById(R.id.sa_addquestionTv).performClick();
        tapText(next(SASpecialIncentiveXmListActivity.class), "发生食安投诉");
        waitFor(() -> withText(add.getWindow().getDecorView(), "发生食安投诉") != null);
        setText(add, R.id.innerQuestionEditText, "顾客投诉异物");
        // The score is emptied on purpose, so the saved draft holds a question without a score,
        // which the later submit must refuse.
        setText(add, R.id.saIncentiveKcfEditText, "");
        // Leaving with Back keeps the unfinished form, which the second visit then offers as a
        // draft.
        add.onBackPressed();

        tapTile(sa, R.id.sa_center_topGridView, "特殊激励");
        SASpecialIncentiveAddActivity again = next(SASpecialIncentiveAddActivity.class);
        // Answering the popup fills the form from the draft, so the canteen and the remark come
        // back as they were left.
        continueDraft();
        assertEquals("华南餐饮中心", ((TextView) again.findViewById(R.id.sa_incentive_add_jcdjTv)).getText().toString());
        assertEquals("顾客投诉异物", ((EditText) again.findViewById(R.id.innerQuestionEditText)).getText().toString());
        again.findViewById(R.id.sa_addquestionTv).performClick();
        SASpecialIncentiveXmListActivity items = next(SASpecialIncentiveXmListActivity.class);
        items.findViewById(R.id.saXmSearchLayout).performClick();
        SASearchIncentiveXMActivity search = next(SASearchIncentiveXMActivity.class);
        setText(search, R.id.searchContentEdit, "拒不");
        tapText(search, "整改拒不落实");
        // Choosing a search result also finishes the item list, returning straight to the form.
        assertTrue(items.isFinishing());
        assertTrue(withText(again.getWindow().getDecorView(), "整改拒不落实") != null);
        // Child 1 of the question layout is taken as the searched question's row, and its remark
        // field is set directly because findViewById on the activity would find the first row's
        // field.
        ViewGroup found = (ViewGroup) ((ViewGroup) again.findViewById(R.id.sa_incentive_addLayout)).getChildAt(1);
        ((EditText) found.findViewById(R.id.innerQuestionEditText)).setText("拒不整改");
        int before = AppTestSupport.server.table("specialpenalty").size();
        // The restored question still has no score, so this submit is refused with a toast and
        // nothing is saved.
        again.findViewById(R.id.saIncentiveAddBtn).performClick();
        assertEquals("请输入扣分", ShadowToast.getTextOfLatestToast());
        // findViewById on the activity finds the first score field, which is the one left empty in
        // the draft.
        setText(again, R.id.saIncentiveKcfEditText, "8");
        again.findViewById(R.id.saIncentiveAddBtn).performClick();
        waitFor(again::isFinishing);
        JsonObject r = record("specialpenalty", before);
        // An incentive without approval is expected to be stored directly with submitStatus 3 and
        // lastOne 1, with no approval step.
        assertEquals(3, r.get("submitStatus").getAsInt());
        assertEquals(1, r.get("lastOne").getAsInt());
        // The expected total of 11 is the 8 typed here plus 3 that the searched question must
        // carry.
        assertEquals(11.0, r.get("totalScore").getAsDouble(), 0);
        // The second item is the one found by search, stored under its item id 3.
        assertEquals(3, r.getAsJsonArray("itemModelList").get(1).getAsJsonObject().get("specialPenaltyId").getAsInt());
    }

    /** Jobs 10, 8, 9, 13 and 12: a third check is reported, passed, rectified and its rectification passed. */
    @Test
    public void thirdCheckIsReportedPassedRectifiedAndClosed() {
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        tapTile(sa, R.id.sa_center_topGridView, "第三方检");
        SAThirdCheckAddActivity add = next(SAThirdCheckAddActivity.class);
        add.findViewById(R.id.sa_applyRyTv).performClick();
        // Choosing the approver before a canteen is refused with the same toast as submitting a
        // penalty too early.
        assertEquals(AppConfig.Companion.getSelectCheckedCanteenText(), ShadowToast.getTextOfLatestToast());
        // The search picker needs two levels, so the center is tapped first and then its canteen.
        chooseCanteen(add, R.id.sa_cyzx_add_jcdjTv, SACenterListSearchActivity.class, "华东餐饮中心", "华东一号餐厅");
        add.findViewById(R.id.sa_thirdcheck_add_jcfsTv).performClick();
        pick(1);
        add.findViewById(R.id.sa_thirdcheck_add_lcxzTv).performClick();
        pick(1);
        pickApprover(add.findViewById(R.id.sa_applyRyTv));
        add.findViewById(R.id.sa_addquestionTv).performClick();
        SAThirdCheckJcxmListActivity items = next(SAThirdCheckJcxmListActivity.class);
        // The item list is two-level as well: a class name, then an item inside it.
        tapText(items, "环境卫生");
        tapText(items, "地面无积水油污");
        waitFor(() -> withText(add.getWindow().getDecorView(), "地面无积水油污") != null);
        setText(add, R.id.innerQuestionEditText, "水池边积水");
        add.findViewById(R.id.innerQuestionTopFirstRadioBtn).performClick();
        add.findViewById(R.id.saThirdCheckAddBtn).performClick();
        // With only the top radio row answered, submit is refused until the rectification choice
        // in the other row is made.
        assertEquals("请选择是否整改", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.innerQuestionAnotherFirstRadioBtn).performClick();
        int before = AppTestSupport.server.table("xycheck").size();
        add.findViewById(R.id.saThirdCheckAddBtn).performClick();
        waitFor(add::isFinishing);
        JsonObject r = record("xycheck", before);
        assertEquals(0, r.get("submitStatus").getAsInt());
        assertEquals(0, r.get("changeStatus").getAsInt());
        // The test expects round 2 to follow from the option picked for the second choice on the
        // form.
        assertEquals(2, r.get("round").getAsInt());

        SAThirdCheckDetailActivity detail = openDetail(APPROVER, "第三方检", SAThirdCheckListActivity.class, "华东一号餐厅",
                SAThirdCheckDetailActivity.class);
        // The header counts the questions and the rectified ones, so one reported question gives
        // one question and none rectified.
        assertEquals("问题1个，已整改0个", ((TextView) detail.findViewById(R.id.saCtzjDetailTopZgwtTv)).getText().toString());
        assertEquals("未整改", ((TextView) detail.findViewById(R.id.innerQuestionStateTv)).getText().toString());
        SACommonApprovalActivity approval = next(SACommonApprovalActivity.class);
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        pick(0);
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        waitFor(approval::isFinishing);
        // Passing a check that has a question to rectify sets changeStatus to 1 and leaves it for
        // the creator to rectify.
        assertEquals(1, r.get("changeStatus").getAsInt());

        // For the creator, the detail button of a passed check with changeStatus 1 opens the
        // rectification screen.
        openDetail(AppTestSupport.MOBILE, "第三方检", SAThirdCheckListActivity.class, "华东一号餐厅", SAThirdCheckDetailActivity.class);
        SAThirdCheckDetailRectificationActivity rectify = next(SAThirdCheckDetailRectificationActivity.class);
        setText(rectify, R.id.saCheckRectifyEdit, "已清理积水");
        pickApprover(rectify.findViewById(R.id.sa_applyRyTv));
        rectify.findViewById(R.id.saCheckRectifyBtn).performClick();
        waitFor(rectify::isFinishing);
        // Submitting the rectification to an approver sets changeStatus to 2, ready for the second
        // approval.
        assertEquals(2, r.get("changeStatus").getAsInt());

        openDetail(APPROVER, "第三方检", SAThirdCheckListActivity.class, "华东一号餐厅", SAThirdCheckDetailActivity.class);
        approval = next(SACommonApprovalActivity.class);
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        pick(0);
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        waitFor(approval::isFinishing);
        // Report, pass, rectification and its pass each add one workFlowList entry, giving the
        // four expected entries and changeStatus 4.
        assertEquals(4, r.get("changeStatus").getAsInt());
        assertEquals(4, r.getAsJsonArray("workFlowList").size());
    }

    /** Job 8: the rectification-status filter narrows the third-check list to that status. */
    @Test
    public void thirdCheckListFiltersByRectificationStatus() {
        AppTestSupport.fresh();
        // Both fixtures are given submitStatus 1, and they differ only in changeStatus, so the
        // filter can match no more than one of them.
        JsonObject done = fixture("xycheck", "已整改筛选餐厅", new JsonObject());
        done.addProperty("submitStatus", 1);
        done.addProperty("changeStatus", 4);
        JsonObject open = fixture("xycheck", "待整改筛选餐厅", new JsonObject());
        open.addProperty("submitStatus", 1);
        open.addProperty("changeStatus", 1);
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        tapTile(sa, R.id.sa_index_topGridView, "第三方检");
        SAThirdCheckListActivity list = next(SAThirdCheckListActivity.class);
        // Both canteens load before the filter is used, so the later absence of the pending one
        // shows the filter hid it rather than the list not yet loading.
        waitFor(() -> withText(list.getWindow().getDecorView(), "待整改筛选餐厅") != null);
        list.findViewById(R.id.sa_centerFilterLayout).performClick();
        pick(4);
        // The list reloads asynchronously after a filter is picked, so the test waits for the
        // pending canteen to disappear.
        waitFor(() -> withText(list.getWindow().getDecorView(), "待整改筛选餐厅") == null);
        assertEquals("审核通过已整改", ((TextView) list.findViewById(R.id.sa_centerFilterTv)).getText().toString());
        // The remaining row is the fixture with changeStatus 4, matching the chosen filter label.
        assertTrue(withText(list.getWindow().getDecorView(), "已整改筛选餐厅") != null);
    }

    /** Job 11: the creator modifies a returned third check; the question keeps its id and the check goes back to approval. */
    @Test
    public void returnedThirdCheckIsModifiedAndResubmitted() {
        AppTestSupport.fresh();
        // A third check keeps its questions in classifyItems and classifyList, so the fixture's
        // own itemModelList is left unused, and the question is built here with the same id rule.
        JsonObject r = fixture("xycheck", "第三方退回餐厅", new JsonObject());
        JsonObject item = new JsonObject();
        item.addProperty("id", 1000 * r.get("id").getAsInt() + 1);
        item.addProperty("checkClassifyItemId", 12);
        item.addProperty("name", "虫害防治设施完好");
        item.addProperty("score", 3.0);
        item.addProperty("pid", 1);
        item.addProperty("pname", "环境卫生");
        item.addProperty("severityLevel", 0);
        item.addProperty("changeStatus", 0);
        item.addProperty("submitMark", "挡鼠板缺失");
        item.add("submitFiles", new JsonArray());
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject classify = new JsonObject();
        classify.addProperty("id", 1);
        classify.addProperty("name", "环境卫生");
        classify.add("itemList", items);
        JsonArray classifies = new JsonArray();
        classifies.add(classify);
        // The same items array goes into the record and into the class, so both views of the
        // question share one object.
        r.add("classifyItems", items);
        r.add("classifyList", classifies);
        // submitStatus 2 with changeStatus 0 makes the creator's detail button open the modify
        // screen.
        r.addProperty("submitStatus", 2);
        r.addProperty("changeStatus", 0);
        r.addProperty("checkType", 0);
        r.addProperty("round", 1);
        r.addProperty("score", 97.0);
        openDetail(AppTestSupport.MOBILE, "第三方检", SAThirdCheckListActivity.class, "第三方退回餐厅", SAThirdCheckDetailActivity.class);
        SAThirdCheckDetailModifyActivity modify = next(SAThirdCheckDetailModifyActivity.class);
        // Questions are rebuilt asynchronously from classifyList, so the test waits for the item
        // title before reading its remark.
        waitFor(() -> withText(modify.getWindow().getDecorView(), "虫害防治设施完好") != null);
        EditText mark = modify.findViewById(R.id.innerQuestionEditText);
        assertEquals("挡鼠板缺失", mark.getText().toString());
        mark.setText("挡鼠板已补装");
        modify.findViewById(R.id.saThirdCheckAddBtn).performClick();
        waitFor(modify::isFinishing);
        assertEquals(0, r.get("submitStatus").getAsInt());
        JsonObject saved = r.getAsJsonArray("classifyItems").get(0).getAsJsonObject();
        // The saved question keeps the id derived from the record id, so modifying does not create
        // a new question.
        assertEquals(item.get("id").getAsInt(), saved.get("id").getAsInt());
        assertEquals("挡鼠板已补装", saved.get("submitMark").getAsString());
    }

    /** Jobs 6 and 4: an item found by search goes into the form and the item list closes; the form left with Back comes back with it. */
    @Test
    public void penaltyItemSearchAddsTheFoundItem() {
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        // Cleared after openSa so no earlier penalty draft remains, and cleared again at the end
        // so this draft does not reach later tests.
        PenaltyPrefs.clearAll();
        tapTile(sa, R.id.sa_center_topGridView, "安全处罚");
        SAPenaltyAddActivity add = next(SAPenaltyAddActivity.class);
        add.findViewById(R.id.sa_addquestionTv).performClick();
        SAPenaltyJcxmListActivity items = next(SAPenaltyJcxmListActivity.class);
        items.findViewById(R.id.saXmSearchLayout).performClick();
        SASearchPenaltyXMActivity search = next(SASearchPenaltyXMActivity.class);
        setText(search, R.id.searchContentEdit, "过期");
        tapText(search, "食材过期未处理");
        // Choosing a search result finishes both the search and the item list beneath it.
        assertTrue(search.isFinishing());
        assertTrue(items.isFinishing());
        assertTrue(withText(add.getWindow().getDecorView(), "食材过期未处理") != null);
        // Only the searched item is on the form, not the item chosen by tap in the first test.
        assertTrue(withText(add.getWindow().getDecorView(), "后厨卫生不达标") == null);
        setText(add, R.id.innerQuestionEditText, "牛奶过期");
        add.onBackPressed();
        tapTile(sa, R.id.sa_center_topGridView, "安全处罚");
        SAPenaltyAddActivity again = next(SAPenaltyAddActivity.class);
        continueDraft();
        assertEquals("牛奶过期", ((EditText) again.findViewById(R.id.innerQuestionEditText)).getText().toString());
        // The draft's item string holds the searched item's id 2, the same id the returned-penalty
        // fixture uses for this item, followed by '#'.
        assertEquals("2#", again.getItemStr());
        PenaltyPrefs.clearAll();
    }

    /** Job 7: a returned incentive checked by the third-party department (id 0) is modified, resubmitted and passed. */
    @Test
    public void returnedIncentiveOfTheThirdPartyDepartmentIsResubmitted() {
        AppTestSupport.fresh();
        JsonObject item = new JsonObject();
        item.addProperty("specialPenaltyId", 3);
        item.addProperty("specialPenaltyName", "整改拒不落实");
        item.addProperty("submitMark", "拒绝整改");
        item.addProperty("score", "3");
        JsonObject r = fixture("specialpenalty", "激励退回餐厅", item);
        r.addProperty("submitStatus", 2);
        // checkId 0 marks the third-party department, and the assertion after resubmitting shows
        // the modify screen keeps it.
        r.addProperty("checkId", 0);
        r.addProperty("checkDept", "第三方检部门");
        r.addProperty("lastOne", 0);
        openDetail(AppTestSupport.MOBILE, "特殊激励", SASpecialIncentiveListActivity.class, "激励退回餐厅", SASpecialIncentiveDetailActivity.class);
        SASpecialIncentiveModifyActivity modify = next(SASpecialIncentiveModifyActivity.class);
        assertEquals("拒绝整改", ((EditText) modify.findViewById(R.id.innerQuestionEditText)).getText().toString());
        setText(modify, R.id.saIncentiveKcfEditText, "6");
        modify.findViewById(R.id.saIncentiveAddBtn).performClick();
        waitFor(modify::isFinishing);
        assertEquals(0, r.get("submitStatus").getAsInt());
        assertEquals(0, r.get("checkId").getAsInt());
        // The total becomes the 6 typed for the only question, replacing the fixture's 3.
        assertEquals(6.0, r.get("totalScore").getAsDouble(), 0);

        tapTile(openSa(APPROVER), R.id.sa_index_topGridView, "特殊激励");
        SASpecialIncentiveListActivity list = next(SASpecialIncentiveListActivity.class);
        // The list row is found by the seeded customer name, read back from the record.
        tapText(list, r.get("customerName").getAsString());
        SASpecialIncentiveDetailActivity detail = next(SASpecialIncentiveDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.saCtzjDetailBottomLayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.saCtzjDetailBottomBtn).performClick();
        SACommonApprovalActivity approval = next(SACommonApprovalActivity.class);
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        pick(0);
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        waitFor(approval::isFinishing);
        // After resubmitting, the record waits for the approver again, and the pass sets
        // submitStatus to 1.
        assertEquals(1, r.get("submitStatus").getAsInt());
        assertTrue(detail.isFinishing());
        // The list stays open under the detail and refreshes, so the passed record's label appears
        // there.
        waitFor(() -> withText(list.getWindow().getDecorView(), "审核通过") != null);
    }

    /** Job 10: a third check left with Back is offered again, and continuing rebuilds its questions. */
    @Test
    public void leftThirdCheckIsOfferedBackWithItsQuestions() {
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        // The third-check draft is cleared before and after, so only this test's form is offered
        // and none is left behind.
        ThirdCheckPrefs.clearAll();
        tapTile(sa, R.id.sa_center_topGridView, "第三方检");
        SAThirdCheckAddActivity add = next(SAThirdCheckAddActivity.class);
        chooseCanteen(add, R.id.sa_cyzx_add_jcdjTv, SACenterListSearchActivity.class, "华东餐饮中心", "华东二号餐厅");
        add.findViewById(R.id.sa_addquestionTv).performClick();
        SAThirdCheckJcxmListActivity items = next(SAThirdCheckJcxmListActivity.class);
        tapText(items, "食材管理");
        tapText(items, "无过期变质食材");
        waitFor(() -> withText(add.getWindow().getDecorView(), "无过期变质食材") != null);
        setText(add, R.id.innerQuestionEditText, "冷库有过期肉");
        // The second option in the top radio row is chosen so the restored draft can be checked
        // for that exact choice.
        add.findViewById(R.id.innerQuestionTopSecondRadioBtn).performClick();
        add.onBackPressed();

        tapTile(sa, R.id.sa_center_topGridView, "第三方检");
        SAThirdCheckAddActivity again = next(SAThirdCheckAddActivity.class);
        continueDraft();
        assertEquals("华东二号餐厅", ((TextView) again.findViewById(R.id.sa_cyzx_add_jcdjTv)).getText().toString());
        assertEquals("冷库有过期肉", ((EditText) again.findViewById(R.id.innerQuestionEditText)).getText().toString());
        // Continuing the draft restores the radio choice as well as the text fields.
        assertTrue(((RadioButton) again.findViewById(R.id.innerQuestionTopSecondRadioBtn)).isChecked());
        assertEquals("22#", again.getItemStr());
        ThirdCheckPrefs.clearAll();
    }

    /** Job 1: the penalty to-do card lists both what waits for the user's approval and what came back to them. */
    @Test
    public void penaltyToDoCardListsPendingAndReturnedPenalties() {
        AppTestSupport.fresh();
        // This record keeps the creator as user 1 and waits for user 2, but submitStatus 2 means
        // it came back to its creator.
        JsonObject returned = fixture("safetypenalty", "待办退回餐厅", new JsonObject());
        returned.addProperty("submitStatus", 2);
        JsonObject pending = fixture("safetypenalty", "待办待审餐厅", new JsonObject());
        // This one is created by user 2 and waits for user 1, so it is pending for the reporting
        // user.
        pending.addProperty("createUserId", 2);
        pending.addProperty("nextUserId", 1);
        SAPenaltyListActivity list = openCard(openSa(AppTestSupport.MOBILE), "安全处罚", SAPenaltyListActivity.class);
        // The card loads asynchronously, so the test waits for the pending row; once that has
        // appeared, the returned row is checked without waiting.
        waitFor(() -> withText(list.getWindow().getDecorView(), "待办待审餐厅") != null);
        assertTrue(withText(list.getWindow().getDecorView(), "待办退回餐厅") != null);
    }
}
