/*
 * Exercises the SA module's self-check and internal-inspection flows end to end. Forms are filled
 * on screen, records land in the server's selfcheck and inspection tables, and they are then
 * opened from lists or to-do cards for approval, rectification and modification. Assertions read
 * the JsonObject rows the server keeps; the app's requests change those rows in place, so a row
 * fetched before an action shows that action's effect afterwards. fixture writes rows straight
 * into a table to start at a chosen status. clearRecords empties both tables after each test
 * because the server outlives a single test.
 */
package alsarex.com.samodule;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import alsarex.com.foodsafetyapp.AppShellTest;
import alsarex.com.foodsafetyapp.AppTestSupport;
import alsarex.com.foodsafetyapp.R;
import alsarex.com.samodule.index.inspection.prefs.InspectionPrefs;
import alsarex.com.samodule.index.tab.internal_inspection.add.SAInternalInspectionAddActivity;
import alsarex.com.samodule.index.tab.internal_inspection.detail.SAInternalInspectionDetailActivity;
import alsarex.com.samodule.index.tab.internal_inspection.jcxm.SAInternalInspectionJcxmListActivity;
import alsarex.com.samodule.index.tab.internal_inspection.list.SAInternalInspectionListActivity;
import alsarex.com.samodule.index.tab.internal_inspection.modify.SAInternalInspectionDetailModifyActivity;
import alsarex.com.samodule.index.tab.internal_inspection.rectifiction.SAInternalInspectionDetailRectificationActivity;
import alsarex.com.samodule.index.tab.self_check.add.SASelfCheckAddActivity;
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity;
import alsarex.com.samodule.index.tab.self_check.detail.SASelfCheckDetailActivity;
import alsarex.com.samodule.index.tab.self_check.jcxm.SASelfCheckJcxmListActivity;
import alsarex.com.samodule.index.tab.self_check.list.SASelfCheckListActivity;
import alsarex.com.samodule.index.tab.self_check.modify.SASelfCheckModifyDetailActivity;
import alsarex.com.samodule.index.tab.self_check.rectification.SASelfCheckDetailRectificationActivity;
import alsarex.com.samodule.index.tab.self_check.search.SASearchActivity;
import alsarex.com.samodule.index.tab.self_check.search.SASearchXMActivity;

import static alsarex.com.foodsafetyapp.AppTestSupport.next;
import static alsarex.com.foodsafetyapp.AppTestSupport.waitFor;
import static alsarex.com.samodule.SaTestSupport.openCard;
import static alsarex.com.samodule.SaTestSupport.pick;
import static alsarex.com.samodule.SaTestSupport.pickApprover;
import static alsarex.com.samodule.SaTestSupport.popup;
import static alsarex.com.samodule.SaTestSupport.tapText;
import static alsarex.com.samodule.SaTestSupport.tapTile;
import static alsarex.com.samodule.SaTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-checks and internal inspections, from the SA home through add, list, approval, rectification and modify. */
@RunWith(RobolectricTestRunner.class)
public class SaCheckTest {

    /** The server lives for the whole run: other areas' tests count these tables from empty. */
    @After
    public void clearRecords() {
        // table returns the server's own array, so emptying it here clears the records the server
        // serves.
        for (String t : new String[]{"selfcheck", "inspection"}) {
            JsonArray table = AppTestSupport.server.table(t);
            while (table.size() > 0) {
                table.remove(0);
            }
        }
    }

    private static SaMainActivity openSa() {
        return openSa(AppTestSupport.MOBILE);
    }

    private static SaMainActivity openSa(String mobile) {
        // Storage and camera permissions are granted before the SA home opens, so screens that
        // check them can go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return SaTestSupport.openSa(mobile);
    }

    private static void chooseCanteen(Activity form, int customerId, String name) {
        form.findViewById(R.id.sa_cyzx_add_jcdjTv).performClick();
        // The picker's intent is taken off the queue but the picker is never built. A result is
        // built here instead and delivered to the form as RESULT_OK.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Name, id and manager name go under AppConfig's keys, the extras the form reads for a
        // chosen canteen.
        Intent result = new Intent().putExtra(AppConfig.Companion.getCustomerNameKey(), name)
                .putExtra(AppConfig.Companion.getCustomerIdKey(), customerId)
                .putExtra(AppConfig.Companion.getCustomerManagerNameKey(), "张经理");
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** Picks project, then standard, in the item catalogue the tap on "添加问题" opened. */
    private static void addProblem(Activity form, Activity catalogue, String project, String standard, String mark) {
        // Project first, then a standard within it. Choosing the standard returns it to the form,
        // which the wait below detects by its text.
        tapText(catalogue, project);
        tapText(catalogue, standard);
        waitFor(() -> withText(form.getWindow().getDecorView(), standard) != null);
        ((EditText) form.findViewById(R.id.innerQuestionEditText)).setText(mark);
        // Sets the first option of each of the problem card's two radio groups.
        form.findViewById(R.id.innerQuestionTopFirstRadioBtn).performClick();
        form.findViewById(R.id.innerQuestionAnotherFirstRadioBtn).performClick();
    }

    /** Opens the record named customerName from the list tile and taps the detail's button. */
    private static <T extends Activity> T openDetail(String tile, Class<? extends Activity> listType, String customerName,
                                                     Class<T> detailType) {
        // Always opens a fresh SA home as the default user and reaches the list through the
        // top-grid tile with that text.
        tapTile(openSa(), R.id.sa_index_topGridView, tile);
        tapText(next(listType), customerName);
        T detail = next(detailType);
        // The bottom bar becomes visible only after the detail has loaded, so the button is tapped
        // once it shows.
        waitFor(() -> detail.findViewById(R.id.saCtzjDetailBottomLayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.saCtzjDetailBottomBtn).performClick();
        return detail;
    }

    private static void approve(int choice, String remark) {
        SACommonApprovalActivity approval = next(SACommonApprovalActivity.class);
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        // choice indexes the option popup. In these tests, 0 passes the record and 1 sends it
        // back, which needs a remark.
        pick(choice);
        if (remark != null) {
            ((EditText) approval.findViewById(R.id.saApprovalRemarkEdit)).setText(remark);
        }
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        waitFor(approval::isFinishing);
    }

    private static JsonObject newest(String table) {
        JsonArray t = AppTestSupport.server.table(table);
        // The last row is the one added most recently; an empty table makes get fail with an index
        // error.
        return t.get(t.size() - 1).getAsJsonObject();
    }

    /** A record as the server keeps it, by user 1 for 华东一号餐厅, sent to user 1, with one problem (standard 1101). */
    private static JsonObject fixture(String table, String customerName, int submitStatus, int changeStatus, int itemChange) {
        JsonObject r = new JsonObject();
        // nextId returns an id the table has not used. Each item's id is offset from it by 9000,
        // so item ids stay distinct across fixtures.
        int id = AppTestSupport.server.nextId(table);
        r.addProperty("id", id);
        r.addProperty("orgId", 10);
        r.addProperty("creatorId", 1);
        r.addProperty("customerId", 101);
        r.addProperty("customerName", customerName);
        r.addProperty("customerTopName", "");
        r.addProperty("customerLevelName", "");
        r.add("orgLevelNameList", new JsonArray());
        r.add("userNameList", new JsonArray());
        r.addProperty("checkTime", "2026-12-01");
        r.addProperty("round", 1);
        // Statuses come from the caller. The tests use (0,0,0) for a record awaiting approval and
        // (2,1,0) for an inspection awaiting rectification.
        r.addProperty("submitStatus", submitStatus);
        r.addProperty("changeStatus", changeStatus);
        // The next step is addressed to user 1 at org 10, so the default login finds the record
        // waiting on it.
        r.addProperty("nextUserId", 1);
        r.addProperty("nextOrgId", 10);
        r.addProperty("nextPositionKey", "SAFETY_MANAGER");
        r.addProperty("nextUserName", "王安");
        r.add("workFlowList", new JsonArray());
        JsonObject item = new JsonObject();
        item.addProperty("id", 9000 + id);
        item.addProperty("checkClassifyItemId", 1101);
        item.addProperty("name", "操作人员穿戴工服帽子");
        item.addProperty("pid", 11);
        item.addProperty("pname", "后厨操作");
        item.addProperty("score", 2.0);
        item.addProperty("submitMark", "未戴帽子");
        item.addProperty("severityLevel", 1);
        item.addProperty("changeStatus", itemChange);
        item.add("submitFiles", new JsonArray());
        item.add("changeFiles", new JsonArray());
        JsonArray items = new JsonArray();
        items.add(item);
        r.add("itemList", items);
        // The row goes into the live table, so the app sees it on its next fetch and the returned
        // object reflects later changes.
        AppTestSupport.server.table(table).add(r);
        return r;
    }

    /** The device's media store, holding one image: a real JPEG at path. */
    public static class DeviceImage extends AppShellTest.OneImage {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets path
         * before registering the provider.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every query gets one row holding only the DATA column with the file path, whatever
            // the uri, selection or order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
    }

    /** Jobs 3, 1, 2, 4, 7 and 5: a self-check is added, passed, rectified and its rectification passed (last node). */
    @Test
    public void selfCheckIsAddedPassedRectifiedAndClosed() throws IOException {
        tapTile(openSa(), R.id.sa_center_topGridView, "餐厅自检");
        SASelfCheckAddActivity add = next(SASelfCheckAddActivity.class);
        add.findViewById(R.id.saCtzjAddBtn).performClick();
        assertEquals(AppConfig.Companion.getSelectCheckedCanteenText(), ShadowToast.getTextOfLatestToast());
        chooseCanteen(add, 101, "华东一号餐厅");
        pickApprover(add.findViewById(R.id.sa_applyRyTv));
        add.findViewById(R.id.sa_addquestionTv).performClick();
        addProblem(add, next(SASelfCheckJcxmListActivity.class), "环境卫生", "地面无积水油污", "水池边积水");
        // Checked by substring because the label carries other text around the score.
        assertTrue(((TextView) add.findViewById(R.id.sa_ctzj_scoreTv)).getText().toString().contains("98"));
        GridView photos = add.findViewById(R.id.innerQuestionLGridView);
        File jpeg = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // A real 40x30 JPEG gives the upload, and the later decode, genuine image bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DeviceImage.path = jpeg.getPath();
        // Registers DeviceImage under the media authority, so the app's media-store query for the
        // picked image answers with path.
        Robolectric.setupContentProvider(DeviceImage.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Tapping cell 0 starts the pick. The grid growing from one cell to two shows the photo
        // was added.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.itemImageV).performClick();
        waitFor(() -> photos.getAdapter().getCount() == 2);
        add.findViewById(R.id.saCtzjAddBtn).performClick();
        waitFor(add::isFinishing);
        JsonObject r = newest("selfcheck");
        assertEquals(0, r.get("submitStatus").getAsInt());
        JsonArray files = r.getAsJsonArray("itemList").get(0).getAsJsonObject().getAsJsonArray("submitFiles");
        assertEquals(1, files.size());
        String url = files.get(0).getAsJsonObject().get("url").getAsString();
        // Passing url as the message prints it when the suffix differs.
        assertTrue(url, url.endsWith("-0001-001.jpg"));
        try (InputStream in = new URL(url).openStream()) {
            byte[] stored = in.readAllBytes();
            Bitmap photo = BitmapFactory.decodeByteArray(stored, 0, stored.length);
            // ff d8 opens every JPEG, so this shows the server stored the uploaded bytes intact,
            // and the decode shows they still hold a 40x30 image.
            assertEquals("ffd8 40x30", String.format("%02x%02x %dx%d", stored[0], stored[1], photo.getWidth(), photo.getHeight()));
        }
        assertEquals(1, r.get("nextUserId").getAsInt());

        // The record is addressed to user 1, so the same login opens it for approval.
        SASelfCheckDetailActivity detail = openDetail("餐厅自检", SASelfCheckListActivity.class, "华东一号餐厅", SASelfCheckDetailActivity.class);
        assertEquals("问题1个，已整改0个", ((TextView) detail.findViewById(R.id.saCtzjDetailTopZgwtTv)).getText().toString());
        assertEquals("未整改", ((TextView) detail.findViewById(R.id.innerQuestionStateTv)).getText().toString());
        approve(0, null);
        assertEquals(1, r.get("submitStatus").getAsInt());
        // Passing sets submitStatus 1 and opens rectification with changeStatus 1.
        assertEquals(1, r.get("changeStatus").getAsInt());

        openDetail("餐厅自检", SASelfCheckListActivity.class, "华东一号餐厅", SASelfCheckDetailActivity.class);
        SASelfCheckDetailRectificationActivity rectify = next(SASelfCheckDetailRectificationActivity.class);
        pickApprover(rectify.findViewById(R.id.sa_applyRyTv));
        ((EditText) rectify.findViewById(R.id.saCheckRectifyEdit)).setText("已清理积水");
        rectify.findViewById(R.id.saCheckRectifyBtn).performClick();
        waitFor(rectify::isFinishing);
        // Submitting the rectification moves changeStatus to 2.
        assertEquals(2, r.get("changeStatus").getAsInt());

        openDetail("餐厅自检", SASelfCheckListActivity.class, "华东一号餐厅", SASelfCheckDetailActivity.class);
        approve(0, null);
        assertEquals(4, r.get("changeStatus").getAsInt());
        // The second approval closes the record at changeStatus 4, with one workflow entry for
        // each of the four actions: submit, approve, rectify and approve.
        assertEquals(4, r.getAsJsonArray("workFlowList").size());
    }

    /** Job 3: leaving the form keeps a draft; the next add offers it back, and the restored form submits. */
    @Test
    public void selfCheckDraftIsRestored() {
        SaMainActivity sa = openSa();
        tapTile(sa, R.id.sa_center_topGridView, "餐厅自检");
        SASelfCheckAddActivity add = next(SASelfCheckAddActivity.class);
        chooseCanteen(add, 102, "华东二号餐厅");
        pickApprover(add.findViewById(R.id.sa_applyRyTv));
        add.findViewById(R.id.sa_addquestionTv).performClick();
        addProblem(add, next(SASelfCheckJcxmListActivity.class), "食材管理", "生熟分开存放", "生肉放在熟食柜");
        // Leaving the form by back keeps what was entered as a draft.
        add.onBackPressed();

        tapTile(sa, R.id.sa_center_topGridView, "餐厅自检");
        SASelfCheckAddActivity again = next(SASelfCheckAddActivity.class);
        // A second of looper time lets the delayed draft prompt appear before its popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The prompt's right-hand option restores the draft into the new form.
        popup().getContentView().findViewById(R.id.lib_option_dialog_rightTv).performClick();
        assertEquals("生肉放在熟食柜", ((EditText) again.findViewById(R.id.innerQuestionEditText)).getText().toString());
        again.findViewById(R.id.saCtzjAddBtn).performClick();
        waitFor(again::isFinishing);
        JsonObject r = newest("selfcheck");
        assertEquals(102, r.get("customerId").getAsInt());
        // 202 is the id of the standard chosen from the catalogue, kept through the draft.
        assertEquals(202, r.getAsJsonArray("itemList").get(0).getAsJsonObject().get("checkClassifyItemId").getAsInt());
    }

    /** Job 7: a standard found through the catalogue's search lands on the form and closes the catalogue. */
    @Test
    public void standardIsPickedThroughTheSearch() {
        tapTile(openSa(), R.id.sa_center_topGridView, "餐厅自检");
        SASelfCheckAddActivity add = next(SASelfCheckAddActivity.class);
        add.findViewById(R.id.sa_addquestionTv).performClick();
        SASelfCheckJcxmListActivity catalogue = next(SASelfCheckJcxmListActivity.class);
        tapText(catalogue, "环境卫生");
        catalogue.findViewById(R.id.saXmSearchLayout).performClick();
        SASearchXMActivity search = next(SASearchXMActivity.class);
        // The search's list loads asynchronously; typing before it fills would match nothing.
        waitFor(() -> !search.getXmList().isEmpty());
        ((EditText) search.findViewById(R.id.searchContentEdit)).setText("垃圾");
        tapText(search, "垃圾桶加盖并及时清理");
        // Picking a hit closes the search and the catalogue under it in one step.
        assertTrue(search.isFinishing() && catalogue.isFinishing());
        assertTrue(withText(add.getWindow().getDecorView(), "垃圾桶加盖并及时清理") != null);
    }

    /** Jobs 4 and 6: a rejection needs a remark; the rejected self-check is modified and goes back to approval. */
    @Test
    public void selfCheckRejectionNeedsARemarkAndIsModified() {
        JsonObject r = fixture("selfcheck", "驳回测试餐厅", 0, 0, 0);
        openDetail("餐厅自检", SASelfCheckListActivity.class, "驳回测试餐厅", SASelfCheckDetailActivity.class);
        SACommonApprovalActivity approval = next(SACommonApprovalActivity.class);
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        pick(1);
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        // Sending it back without a remark is refused with a toast, and the record stays at
        // submitStatus 0.
        assertEquals("输入审批内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, r.get("submitStatus").getAsInt());
        ((EditText) approval.findViewById(R.id.saApprovalRemarkEdit)).setText("照片不清楚");
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        waitFor(approval::isFinishing);
        // With a remark, sending it back sets submitStatus 2.
        assertEquals(2, r.get("submitStatus").getAsInt());

        openDetail("餐厅自检", SASelfCheckListActivity.class, "驳回测试餐厅", SASelfCheckDetailActivity.class);
        SASelfCheckModifyDetailActivity modify = next(SASelfCheckModifyDetailActivity.class);
        // The modify form is filled after a delay and a reply, hence the clock advance and the
        // wait for its problem card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> modify.findViewById(R.id.innerQuestionEditText) != null);
        ((EditText) modify.findViewById(R.id.innerQuestionEditText)).setText("未戴帽子，已补拍");
        modify.findViewById(R.id.saCtzjAddBtn).performClick();
        waitFor(modify::isFinishing);
        // Resubmitting puts the record back to submitStatus 0 with the edited mark.
        assertEquals(0, r.get("submitStatus").getAsInt());
        JsonObject item = r.getAsJsonArray("itemList").get(0).getAsJsonObject();
        assertEquals("未戴帽子，已补拍", item.get("submitMark").getAsString());
    }

    /** Jobs 11, 9, 10 and 14: an inspection is added with approval (its draft then cleared) and passed; its problem needs no rectification. */
    @Test
    public void inspectionIsAddedAndPassed() {
        tapTile(openSa(), R.id.sa_center_topGridView, "内部巡检");
        SAInternalInspectionAddActivity add = next(SAInternalInspectionAddActivity.class);
        chooseCanteen(add, 102, "华东二号餐厅");
        add.findViewById(R.id.sa_InternalInspectionAddBtn).performClick();
        // Submitting before the process and reviewer choices are made shows the inspection count
        // hint.
        assertEquals(AppConfig.Companion.getInspectionCountHint(), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.sa_internalInspection_add_lcxzTv).performClick();
        pick(1);
        add.findViewById(R.id.sa_needSelectApplyRyTv).performClick();
        pick(1);
        pickApprover(add.findViewById(R.id.sa_applyRyTv));
        add.findViewById(R.id.sa_addquestionTv).performClick();
        addProblem(add, next(SAInternalInspectionJcxmListActivity.class), "证照管理", "健康证在有效期内", "一人健康证过期");
        // The second option of the second radio group marks the problem as needing no
        // rectification, which is why the detail's state label is empty.
        add.findViewById(R.id.innerQuestionAnotherSecondRadioBtn).performClick();
        // Saving a draft explicitly lets the check below show that a successful submit clears it.
        add.saveFormToCache();
        add.findViewById(R.id.sa_InternalInspectionAddBtn).performClick();
        waitFor(add::isFinishing);
        JsonObject r = newest("inspection");
        assertEquals(0, r.get("submitStatus").getAsInt());
        assertEquals(10, r.get("nextOrgId").getAsInt());
        // ITEM_LIST in InspectionPrefs reads back empty once the inspection is sent.
        assertEquals("", InspectionPrefs.getString("ITEM_LIST"));

        SAInternalInspectionDetailActivity detail = openDetail("内部巡检", SAInternalInspectionListActivity.class, "华东二号餐厅",
                SAInternalInspectionDetailActivity.class);
        assertEquals("问题1个，已整改0个", ((TextView) detail.findViewById(R.id.saCtzjDetailTopZgwtTv)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.innerQuestionStateTv)).getText().toString());
        approve(0, null);
        assertEquals(2, r.get("submitStatus").getAsInt());
        // Passing an inspection whose only problem needs no rectification closes it at once:
        // submitStatus 2 and changeStatus 4. A self-check with a problem goes to 1 and 1 instead.
        assertEquals(4, r.get("changeStatus").getAsInt());
    }

    /** Job 13: an empty rectification is refused. */
    @Test
    public void inspectionRectificationNeedsText() {
        JsonObject r = fixture("inspection", "整改巡检餐厅", 2, 1, 0);
        openDetail("内部巡检", SAInternalInspectionListActivity.class, "整改巡检餐厅", SAInternalInspectionDetailActivity.class);
        SAInternalInspectionDetailRectificationActivity rectify = next(SAInternalInspectionDetailRectificationActivity.class);
        pickApprover(rectify.findViewById(R.id.sa_applyRyTv));
        rectify.findViewById(R.id.saCheckRectifyBtn).performClick();
        assertEquals(AppConfig.Companion.getRectifyContentHint(), ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the row untouched.
        assertEquals(1, r.get("changeStatus").getAsInt());
        ((EditText) rectify.findViewById(R.id.saCheckRectifyEdit)).setText("已戴好帽子");
        rectify.findViewById(R.id.saCheckRectifyBtn).performClick();
        waitFor(rectify::isFinishing);
        assertEquals(2, r.get("changeStatus").getAsInt());
    }

    /**
     * Jobs 1, 12 and 15: the to-do cards count what waits for the user and open just those records, the
     * approver's return of an inspection keeps him, and the modified inspection goes back to him.
     */
    @Test
    public void returnedInspectionGoesBackToItsApproverFromTheToDoCards() {
        // This self-check waits on user 1 only, so it must not appear on the second account's
        // cards.
        fixture("selfcheck", "他人待审餐厅", 0, 0, 0);
        JsonObject r = fixture("inspection", "退回巡检餐厅", 0, 0, 0);
        // Moving the next step to user 2 makes this inspection the one record waiting on the
        // second login.
        r.addProperty("nextUserId", 2);
        r.addProperty("nextPositionKey", "THIRD_CHECKER");
        r.addProperty("nextUserName", "李检");
        fixture("inspection", "整改巡检餐厅", 2, 1, 0);
        SaMainActivity sa = openSa("13800000002");
        SAInternalInspectionListActivity list = openCard(sa, "内部巡检", SAInternalInspectionListActivity.class);
        // No self-check card appears under dclLayout, because none waits on this user.
        assertNull(withText(sa.findViewById(R.id.dclLayout), "餐厅自检"));
        waitFor(() -> ((TextView) list.findViewById(R.id.findCountsTv)).getText().toString().equals("共找到1条记录"));
        tapText(list, "退回巡检餐厅");
        SAInternalInspectionDetailActivity detail = next(SAInternalInspectionDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.saCtzjDetailBottomLayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.saCtzjDetailBottomBtn).performClick();
        // Sending it back with a remark sets submitStatus 3; nextUserId stays 2, as the check
        // after modifying confirms.
        approve(1, "缺少照片");
        assertEquals(3, r.get("submitStatus").getAsInt());

        // Back as the default user, two inspections now wait: the returned one and the fixture
        // awaiting rectification.
        SAInternalInspectionListActivity mine = openCard(openSa(), "内部巡检", SAInternalInspectionListActivity.class);
        waitFor(() -> ((TextView) mine.findViewById(R.id.findCountsTv)).getText().toString().equals("共找到2条记录"));
        tapText(mine, "退回巡检餐厅");
        SAInternalInspectionDetailActivity returned = next(SAInternalInspectionDetailActivity.class);
        waitFor(() -> returned.findViewById(R.id.saCtzjDetailBottomLayout).getVisibility() == View.VISIBLE);
        returned.findViewById(R.id.saCtzjDetailBottomBtn).performClick();
        SAInternalInspectionDetailModifyActivity modify = next(SAInternalInspectionDetailModifyActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> modify.findViewById(R.id.innerQuestionEditText) != null);
        // The modify form restores the problem's saved option and shows the approver who returned
        // it.
        assertTrue(((RadioButton) modify.findViewById(R.id.innerQuestionAnotherFirstRadioBtn)).isChecked());
        assertEquals("李检", ((TextView) modify.findViewById(R.id.sa_applyRyTv)).getText().toString());
        modify.findViewById(R.id.sa_InternalInspectionAddBtn).performClick();
        waitFor(modify::isFinishing);
        assertEquals(0, r.get("submitStatus").getAsInt());
        // Resubmitted, the record goes back to approval with the same approver, user 2.
        assertEquals(2, r.get("nextUserId").getAsInt());
        assertEquals(0, r.getAsJsonArray("itemList").get(0).getAsJsonObject().get("changeStatus").getAsInt());
    }

    /** Jobs 1 and 8: the status filter and the organisation search (by the canteen's organisation) narrow the self-check list. */
    @Test
    public void selfCheckListFiltersByStatusAndOrganisation() {
        // Moving this record to customer 201 takes it out of the 华东区 organisation, so the
        // organisation search below hides it.
        fixture("selfcheck", "待审核餐厅", 0, 0, 0).addProperty("customerId", 201);
        fixture("selfcheck", "已通过餐厅", 1, 1, 0);
        tapTile(openSa(), R.id.sa_index_topGridView, "餐厅自检");
        SASelfCheckListActivity list = next(SASelfCheckListActivity.class);
        waitFor(() -> withText(list.getWindow().getDecorView(), "已通过餐厅") != null);
        list.findViewById(R.id.sa_leftFilterLayout).performClick();
        // Status option 1 keeps records awaiting approval and hides the passed one.
        pick(1);
        waitFor(() -> withText(list.getWindow().getDecorView(), "已通过餐厅") == null);
        assertTrue(withText(list.getWindow().getDecorView(), "待审核餐厅") != null);

        list.findViewById(R.id.searchLayout).performClick();
        SASearchActivity search = next(SASearchActivity.class);
        waitFor(() -> !search.getOrgList().isEmpty());
        ((EditText) search.findViewById(R.id.searchContentEdit)).setText("华东");
        tapText(search, "华东区");
        Intent result = shadowOf(search).getResultIntent();
        // A new intent naming SASearchActivity is given as the request, and receiveResult matches
        // it to the search the list started, so the list applies the organisation filter.
        shadowOf(list).receiveResult(new Intent(list, SASearchActivity.class), Activity.RESULT_OK, result);
        waitFor(() -> withText(list.getWindow().getDecorView(), "待审核餐厅") == null);
        // The search's result carries organisation id 10 under searchIdKey.
        assertEquals(10, result.getIntExtra(AppConfig.Companion.getSearchIdKey(), 0));
    }
}
