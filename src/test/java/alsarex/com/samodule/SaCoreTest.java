/*
 * Robolectric tests for the SA module: the home screen's pending counts and organisation switch,
 * the canteen picker, employee health records, licences, food release approvals and rapid tests.
 * Each test opens SA through openSa, taps grid tiles by label, and follows the screens they start
 * with next. Outcomes are checked both in views and in the in-memory tables reached through
 * server.table(...), whose JsonObjects the tests read and change directly. rows, tapRow and closes
 * wrap the common waits. Tests that change a shared table put it back in a finally block so later
 * tests see the original data.
 */
package alsarex.com.samodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.utils.showimage.LookPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import alsarex.com.foodsafetyapp.AppTestSupport;
import alsarex.com.samodule.index.tab.center.list.SACenterListActivity;
import alsarex.com.samodule.index.tab.employee_heath.add.SAEmployeeHeathAddActivity;
import alsarex.com.samodule.index.tab.employee_heath.detail.SAEmployeeHeathDetailActivity;
import alsarex.com.samodule.index.tab.employee_heath.list.SAEmployeeHeathListActivity;
import alsarex.com.samodule.index.tab.employee_heath.modify.SAEmployeeHeathModifyActivity;
import alsarex.com.samodule.index.tab.employee_heath.search.SASearchActivity;
import alsarex.com.samodule.index.tab.food_licensing.detail.SAFoodLicensingDetailActivity;
import alsarex.com.samodule.index.tab.food_licensing.list.SAFoodLicensingListActivity;
import alsarex.com.samodule.index.tab.foods_relieve.add.SAFoodsRelieveAddActivity;
import alsarex.com.samodule.index.tab.foods_relieve.approval.SAFoodsRelieveApprovalActivity;
import alsarex.com.samodule.index.tab.foods_relieve.detail.SAFoodsRelieveDetailActivity;
import alsarex.com.samodule.index.tab.foods_relieve.list.SAFoodsRelieveListActivity;
import alsarex.com.samodule.index.tab.rapid_test.add.SARapidTestAddActivity;
import alsarex.com.samodule.index.tab.rapid_test.detail.SARapidTestDetailActivity;
import alsarex.com.samodule.index.tab.rapid_test.list.SARapidTestListActivity;

import static alsarex.com.foodsafetyapp.AppTestSupport.next;
import static alsarex.com.foodsafetyapp.AppTestSupport.server;
import static alsarex.com.foodsafetyapp.AppTestSupport.waitFor;
import static alsarex.com.samodule.SaTestSupport.find;
import static alsarex.com.samodule.SaTestSupport.openSa;
import static alsarex.com.samodule.SaTestSupport.pick;
import static alsarex.com.samodule.SaTestSupport.popup;
import static alsarex.com.samodule.SaTestSupport.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SA home (grids, pending cards, organisation switch), the canteen picker, employee health, licences, food release and rapid tests. */
@RunWith(RobolectricTestRunner.class)
public class SaCoreTest {
    /** Waits for a list screen's first page and gives its rows. */
    private static RecyclerView.Adapter<?> rows(Activity list) {
        // The adapter appears only once the first page has loaded, so the test polls for it.
        RecyclerView recycler = list.findViewById(R.id.mXRecyclerView);
        waitFor(() -> recycler.getAdapter() != null);
        // Returns the adapter instance itself. Tests compare instances to tell that a refresh
        // replaced the adapter.
        return recycler.getAdapter();
    }

    /**
     * Creates and binds a fresh ViewHolder instead of using a laid-out child, so any position
     * below getItemCount() can be tapped even off screen. The click reaches whatever listener
     * binding set on itemView. The raw Adapter type lets createViewHolder and bindViewHolder
     * accept the holder.
     */
    private static void tapRow(Activity list, int position) {
        RecyclerView.Adapter adapter = rows(list);
        RecyclerView recycler = list.findViewById(R.id.mXRecyclerView);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** Waits until a screen closes itself after its request; on a refusal, fails with the toast shown. */
    private static void closes(Activity a) {
        // waitFor signals a timeout with AssertionError. It is rethrown with the latest toast, so
        // a refused request shows the server's message.
        try {
            waitFor(a::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("still open, last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String text(Activity a, int id) {
        // The id must belong to a TextView. EditTexts qualify.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The pending count is the user's; the switch shows each organisation's share and scopes the employees. */
    @Test
    public void homeShowsPendingCountsAndSwitchesOrganisation() {
        // Seeds one selfcheck record with nextUserId 1 and status 0, which the home card is
        // expected to count as a single pending item.
        JsonObject record = new JsonObject();
        record.addProperty("customerId", 201);
        record.addProperty("creatorId", 2);
        record.addProperty("nextUserId", 1);
        record.addProperty("submitStatus", 0);
        record.addProperty("changeStatus", 0);
        server.table("selfcheck").add(record);
        try {
            SaMainActivity sa = openSa(AppTestSupport.MOBILE);
            LinearLayout dcl = sa.findViewById(R.id.dclLayout);
            // The pending cards are added asynchronously, so the test waits for the first one
            // before reading the summary.
            waitFor(() -> dcl.getChildCount() > 0);
            assertTrue(text(sa, R.id.sa_typeContentTv).contains("1待审核"));

            // Opens the organisation popup. Row 1 is bound off screen so its task count can be
            // read without scrolling.
            sa.findViewById(R.id.saCommonUserTypeTv).performClick();
            waitFor(() -> popup() != null);
            ListView orgs = find(popup().getContentView(), ListView.class);
            TextView south = orgs.getAdapter().getView(1, null, orgs).findViewById(R.id.totalTaskCountATv);
            assertEquals("1", south.getText().toString());
            // pick(1) chooses the second organisation, whose id is 11 and whose name replaces the
            // label.
            pick(1);
            waitFor(() -> UserPrefs.getOrgId() == 11);
            assertEquals("华南区", text(sa, R.id.saCommonUserTypeTv));
            // After the switch, a new canteen picker lists one canteen, and the employee list
            // finds one employee, so both are scoped to the chosen organisation.
            SACenterListActivity picker = Robolectric.buildActivity(SACenterListActivity.class, new Intent()).setup().get();
            waitFor(() -> rows(picker).getItemCount() > 0);
            assertEquals(1, rows(picker).getItemCount());
            tapTile(sa, R.id.sa_index_topGridView, "员工健康");
            SAEmployeeHeathListActivity list = next(SAEmployeeHeathListActivity.class);
            waitFor(() -> text(list, R.id.findCountsTv).equals("共找到1条记录"));
            assertEquals("李服务员", list.getList().get(0).getName());
        } finally {
            // Removes the seeded record and writes orgId 10 and its name back into the first user,
            // undoing the switch in the shared users table.
            server.table("selfcheck").remove(record);
            JsonObject user = server.table("users").get(0).getAsJsonObject();
            user.addProperty("orgId", 10);
            user.addProperty("orgName", "华东区");
        }
    }

    @Test
    public void canteenPickerOpensTheChildrenAndReturnsTheCanteen() {
        openSa(AppTestSupport.MOBILE);
        SACenterListActivity picker = Robolectric.buildActivity(SACenterListActivity.class, new Intent()).setup().get();
        // Tapping row 0 opens its children in the same screen, which changes the title. Row 1 of
        // that level is then chosen as the result.
        tapRow(picker, 0);
        assertEquals(getString(picker, R.string.sa_xznbst_str), text(picker, R.id.titleTextView));
        tapRow(picker, 1);
        // The result intent carries the chosen canteen's name and id, here 102.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("华东二号餐厅", result.getStringExtra("CUSTOMER_NAME"));
        assertEquals(102, result.getIntExtra("CUSTOMER_ID", 0));
    }

    private static String getString(Activity a, int id) {
        return a.getString(id);
    }

    @Test
    public void employeeIsAddedFoundByNameAndDeleted() throws Exception {
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        tapTile(sa, R.id.sa_center_topGridView, "员工健康");
        SAEmployeeHeathAddActivity add = next(SAEmployeeHeathAddActivity.class);
        // With an empty name, the commit is refused by a toast before any request is sent.
        add.findViewById(R.id.sa_employeeHeathAddCommitBtn).performClick();
        assertEquals("请输入员工姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.saEmployeeHeathAddNameEditTv, "周新人");
        type(add, R.id.saEmployeeHeathAddZwEditTv, "面点师");
        add.findViewById(R.id.sa_employeeHeathAddCommitBtn).performClick();
        // The commit with name and position filled opens a popup, and pick(0) takes its first
        // entry.
        pick(0);
        // 29 February 2024, then the year turned to 2025: the day falls back to the 28th.
        add.findViewById(R.id.sa_employeeHeathAddSelectStartDateTv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.nyr_year);
        year.setValue(2024);
        ((NumberPicker) picker.findViewById(R.id.nyr_month)).setValue(2);
        ((NumberPicker) picker.findViewById(R.id.nyr_day)).setValue(29);
        // setValue does not notify listeners. setValueInternal(value, true) is reached by
        // reflection and fires the value-change listener as a user scroll would, so the dialog can
        // re-check the day against the new month length.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(year, 2025, true);
        picker.findViewById(R.id.include_dialog_confirm).performClick();
        assertEquals("2025-02-28", text(add, R.id.sa_employeeHeathAddSelectStartDateTv));
        ((TextView) add.findViewById(R.id.sa_employeeHeathAddSelectEndDateTv)).setText("2028-01-01");
        add.findViewById(R.id.sa_employeeHeathAddCommitBtn).performClick();
        // The screen closes only after the server accepts the record. Otherwise the last toast is
        // reported.
        closes(add);

        tapTile(sa, R.id.sa_index_topGridView, "员工健康");
        SAEmployeeHeathListActivity list = next(SAEmployeeHeathListActivity.class);
        rows(list);
        // Enter is sent as a down and an up event. Robolectric does not deliver activity results
        // on its own, so receiveResult hands the search screen's result intent to the list.
        list.findViewById(R.id.searchLayout).performClick();
        SASearchActivity search = next(SASearchActivity.class);
        EditText name = search.findViewById(R.id.searchContentEdit);
        name.setText("周新人");
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(list).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // Filtering by the new name finds exactly one record.
        waitFor(() -> text(list, R.id.findCountsTv).equals("共找到1条记录"));
        // An empty search keeps the name filter for the next refresh.
        RecyclerView.Adapter<?> found = rows(list);
        list.findViewById(R.id.searchLayout).performClick();
        SASearchActivity empty = next(SASearchActivity.class);
        ((EditText) empty.findViewById(R.id.searchContentEdit)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(list).receiveResult(empty.getIntent(), Activity.RESULT_OK, shadowOf(empty).getResultIntent());
        // Pulled down from a row, which takes the press, the list refreshes.
        RecyclerView recycler = list.findViewById(R.id.mXRecyclerView);
        waitFor(() -> recycler.getChildCount() > 0);
        // The press starts 5 px inside the first row. Ten moves of 60 px each drag it down, and
        // the release comes at 600 px below the start.
        float y = recycler.getChildAt(0).getTop() + 5;
        recycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) recycler.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 10, y + i * 60, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(0, 11, MotionEvent.ACTION_UP, 10, y + 600, 0));
        // A new adapter means the refresh ran. The count still reads 1, so the name filter was
        // kept.
        waitFor(() -> rows(list) != found);
        assertEquals("共找到1条记录", text(list, R.id.findCountsTv));
        tapRow(list, 0);
        SAEmployeeHeathDetailActivity detail = next(SAEmployeeHeathDetailActivity.class);
        waitFor(() -> text(detail, R.id.saEmployeeHeathDetailNameTv).equals("周新人"));
        assertEquals("有效", text(detail, R.id.saEmployeeHeathDetailjkzztTv));
        // Deleting closes the detail screen, and the list refreshes to zero rows.
        detail.findViewById(R.id.saDeleteBtn).performClick();
        closes(detail);
        waitFor(() -> rows(list).getItemCount() == 0);
    }

    @Test
    public void employeeIsModifiedWithANameAndTheListRefreshed() {
        // The first employees record is shared with the server table, so after saving, the test
        // reads the stored values straight from it.
        JsonObject record = server.table("employees").get(0).getAsJsonObject();
        try {
            SaMainActivity sa = openSa(AppTestSupport.MOBILE);
            tapTile(sa, R.id.sa_index_topGridView, "员工健康");
            SAEmployeeHeathListActivity list = next(SAEmployeeHeathListActivity.class);
            RecyclerView.Adapter<?> before = rows(list);
            // Rows are matched by id because the list order is not fixed to the table order.
            int row = 0;
            while (list.getList().get(row).getId() != record.get("id").getAsInt()) row++;
            tapRow(list, row);
            SAEmployeeHeathDetailActivity detail = next(SAEmployeeHeathDetailActivity.class);
            waitFor(() -> text(detail, R.id.saEmployeeHeathDetailNameTv).equals("孙厨师"));
            detail.findViewById(R.id.saModifyBtn).performClick();
            SAEmployeeHeathModifyActivity modify = next(SAEmployeeHeathModifyActivity.class);
            assertEquals("厨师", text(modify, R.id.saEmployeeHeathAddZwEditTv));
            // Clearing the name makes the commit refuse with a toast.
            type(modify, R.id.saEmployeeHeathAddNameEditTv, "");
            modify.findViewById(R.id.sa_employeeHeathAddCommitBtn).performClick();
            assertEquals("请输入员工姓名", ShadowToast.getTextOfLatestToast());
            type(modify, R.id.saEmployeeHeathAddNameEditTv, "孙厨师");
            type(modify, R.id.saEmployeeHeathAddZwEditTv, "主厨");
            modify.findViewById(R.id.sa_employeeHeathAddCommitBtn).performClick();
            // Saving closes the modify screen and then the detail screen.
            closes(modify);
            closes(detail);
            // The position is changed, and the end date is expected to read 2030-06-01.
            assertEquals("主厨", record.get("position").getAsString());
            assertEquals("2030-06-01", record.get("healthCertificateEnd").getAsString());
            waitFor(() -> rows(list) != before);
            // After the refresh, the same row index shows the new position.
            assertEquals("主厨", list.getList().get(row).getPosition());
        } finally {
            // Restores the position so later tests see the original record.
            record.addProperty("position", "厨师");
        }
    }

    @Test
    public void licencesAreFilteredByStatusAndShowTheirDetail() throws IOException {
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        // The licence tile's label comes from a string resource rather than a literal.
        tapTile(sa, R.id.sa_index_topGridView, getString(sa, R.string.sa_ctxx_str));
        SAFoodLicensingListActivity list = next(SAFoodLicensingListActivity.class);
        // Unfiltered, the list reports four licences.
        waitFor(() -> text(list, R.id.findCountsTv).equals("共找到4条记录"));
        list.findViewById(R.id.sa_leftFilterLayout).performClick();
        PopupWindow popup = popup();
        ListView options = find(popup.getContentView(), ListView.class);
        // Clicks option 5 of the status filter, passing 5 as both position and id, which narrows
        // the list to one licence.
        options.performItemClick(options, 5, 5);
        waitFor(() -> text(list, R.id.findCountsTv).equals("共找到1条记录"));
        tapRow(list, 0);
        SAFoodLicensingDetailActivity detail = next(SAFoodLicensingDetailActivity.class);
        waitFor(() -> text(detail, R.id.sa_DetailTopCenterNameTv).equals("华东二号餐厅"));
        assertTrue(text(detail, R.id.saLicensingInfoTv).contains("JY13101000002"));
        detail.findViewById(R.id.saLicensingCertificateImageV).performClick();
        // The certificate image opens LookPictureActivity with a list of picture URLs.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LookPictureActivity.class.getName(), viewer.getComponent().getClassName());
        try (InputStream in = new URL(viewer.getStringArrayListExtra(LookPictureActivity.EXTRA_PIC_PATH_LIST).get(0)).openStream()) {
            // A PNG file starts with byte 0x89 followed by the ASCII letters PNG, so bytes 1 to 3
            // are checked.
            assertEquals("PNG", new String(in.readNBytes(4), StandardCharsets.US_ASCII).substring(1));
        }
    }

    @Test
    public void foodReleaseGoesThroughTwoApprovalsAndARejectNeedsARemark() {
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        tapTile(sa, R.id.sa_center_topGridView, "食材解禁");
        SAFoodsRelieveAddActivity add = next(SAFoodsRelieveAddActivity.class);
        add.findViewById(R.id.sa_goodsRelieveAddjjxmTv).performClick();
        // pick(1) takes the second entry of the popup opened by the selector.
        pick(1);
        ((TextView) add.findViewById(R.id.sa_GoodsRelieveAddSelectStartDateTv)).setText("2026-12-01");
        ((TextView) add.findViewById(R.id.sa_GoodsRelieveAddSelectEndDateTv)).setText("2026-12-31");
        type(add, R.id.saFoodsRelieveReasonEdit, "节日备餐");
        type(add, R.id.saFoodLicensingJggyEdit, "高温蒸煮");
        type(add, R.id.saFoodLicensingJjpzEdit, "冷冻虾仁");
        // The commit is refused while the usage scope is empty.
        add.findViewById(R.id.saFoodsRelieveAddCommitBtn).performClick();
        assertEquals("请输入使用范围", ShadowToast.getTextOfLatestToast());
        type(add, R.id.saFoodLicensingSyfwEdit, "员工餐厅");
        type(add, R.id.saFoodLicensingSyrsEdit, "80");
        // The current popup is remembered so the test can wait until the approver list opens as a
        // new popup, then pick its first person.
        PopupWindow before = popup();
        add.findViewById(R.id.sa_goodsRelieveAddApprovalRyTv).performClick();
        waitFor(() -> popup() != before);
        pick(0);
        add.findViewById(R.id.saFoodsRelieveAddCommitBtn).performClick();
        closes(add);

        // The first approver passes it on; a reject without a remark is refused.
        SAFoodsRelieveDetailActivity detail = openRelease(sa);
        detail.findViewById(R.id.saFoodsRelieveApprovalBtn).performClick();
        SAFoodsRelieveApprovalActivity approval = next(SAFoodsRelieveApprovalActivity.class);
        // pick(1) chooses the second option. Submitting without approval text is refused.
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        pick(1);
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        assertEquals("输入审批内容", ShadowToast.getTextOfLatestToast());
        // pick(0) chooses the first option. The next-approver popup is then awaited as a new
        // instance before its first person is picked.
        approval.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        pick(0);
        PopupWindow shown = popup();
        approval.findViewById(R.id.sa_centerScApprovalSelectRyTv).performClick();
        waitFor(() -> popup() != shown);
        pick(0);
        approval.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        closes(approval);

        // The second approver is the last node: no next approver is asked for, and it ends passed.
        SAFoodsRelieveDetailActivity last = openRelease(sa);
        last.findViewById(R.id.saFoodsRelieveApprovalBtn).performClick();
        SAFoodsRelieveApprovalActivity finalStep = next(SAFoodsRelieveApprovalActivity.class);
        finalStep.findViewById(R.id.sa_centerScApprovalSelectTv).performClick();
        pick(0);
        // At the last node, the next-approver row is hidden.
        assertEquals(View.GONE, finalStep.findViewById(R.id.SaApprovalRyLayout).getVisibility());
        finalStep.findViewById(R.id.saCenterSCApprovalBtn).performClick();
        closes(finalStep);
        // The release ends with status 1 and three workflow entries.
        JsonObject record = server.table("foodreleases").get(0).getAsJsonObject();
        assertEquals(1, record.get("status").getAsInt());
        assertEquals(3, record.getAsJsonArray("workFlowList").size());
    }

    /**
     * Reopens the list from the tile each time, so the newest state is loaded, and taps the first
     * release.
     */
    private static SAFoodsRelieveDetailActivity openRelease(SaMainActivity sa) {
        tapTile(sa, R.id.sa_index_topGridView, "食材解禁");
        SAFoodsRelieveListActivity list = next(SAFoodsRelieveListActivity.class);
        waitFor(() -> rows(list).getItemCount() > 0);
        tapRow(list, 0);
        SAFoodsRelieveDetailActivity detail = next(SAFoodsRelieveDetailActivity.class);
        waitFor(() -> !text(detail, R.id.saFoodsRelieveDetailInfoTv).isEmpty());
        // The approval button must be visible, meaning the current user may act on this step.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.saFoodsRelieveApprovalBtn).getVisibility());
        return detail;
    }

    @Test
    public void rapidTestResultsNeedEveryMaterialAndEndTheTest() {
        SaMainActivity sa = openSa(AppTestSupport.MOBILE);
        tapTile(sa, R.id.sa_index_topGridView, "快速检测");
        SARapidTestListActivity list = next(SARapidTestListActivity.class);
        // Two tests are listed. The second one is opened.
        waitFor(() -> rows(list).getItemCount() == 2);
        tapRow(list, 1);
        SARapidTestDetailActivity detail = next(SARapidTestDetailActivity.class);
        waitFor(() -> !text(detail, R.id.saRapidTestStateTv).isEmpty());
        // Its edit button is shown, and it leads to a form with three material cards.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.saRapidTestEditBtn).getVisibility());
        detail.findViewById(R.id.saRapidTestEditBtn).performClick();
        SARapidTestAddActivity add = next(SARapidTestAddActivity.class);
        LinearLayout cards = add.findViewById(R.id.saRapidTestAddLayout);
        assertEquals(3, cards.getChildCount());
        ((RadioButton) cards.getChildAt(0).findViewById(R.id.saRapidTestHgRb)).setChecked(true);
        ((RadioButton) cards.getChildAt(1).findViewById(R.id.saRapidTestBhgRb)).setChecked(true);
        ((RadioButton) cards.getChildAt(2).findViewById(R.id.saRapidTestHgRb)).setChecked(true);
        add.findViewById(R.id.saRapidTestCommitBtn).performClick();
        assertEquals("请选择处理方式", ShadowToast.getTextOfLatestToast());
        ((RadioButton) cards.getChildAt(1).findViewById(R.id.saRapidTestXhuiRb)).setChecked(true);
        add.findViewById(R.id.saRapidTestCommitBtn).performClick();
        // Saving closes both the form and the detail screen.
        closes(add);
        closes(detail);
        JsonObject test = server.table("fastTests").get(0).getAsJsonObject();
        // The test ends with status 1, and the second material's dealWith is stored as 1.
        assertEquals(1, test.get("status").getAsInt());
        assertEquals(1, test.getAsJsonArray("details").get(0).getAsJsonObject()
                .getAsJsonArray("materialDetails").get(1).getAsJsonObject().get("dealWith").getAsInt());
    }
}
