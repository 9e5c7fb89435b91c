/*
 * Walks the week-menu module from the home tile through the area picker, the menu list with its
 * status tabs and filters, the detail and approval screens, and the add, modify and food-picking
 * screens. setUp loads menu.json into the server, and each test then logs in and reaches a screen
 * through list or areaPicker. Screens are driven by their visible text: click lays out the window,
 * finds a matching TextView inside a RecyclerView or TagLayout, and taps the row holding it.
 * deliver hands back results of screens started for a result, and counts reads the status tabs.
 */
package alsarex.com.menumodule;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xy.commonlib.util.DateUtils;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.views.calendar.csinglecv.SingleCalendarView;
import com.xy.commonlib.views.taglayout.TagLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alsarex.com.foodsafetyapp.AppTestSupport;
import alsarex.com.menumodule.menu.add.MenuAddActivity;
import alsarex.com.menumodule.menu.approval.MMenuApprovalActivity;
import alsarex.com.menumodule.menu.detail.MenuDetailActivity;
import alsarex.com.menumodule.menu.list.CalendarSelectListener;
import alsarex.com.menumodule.menu.list.FilterPopupClickListener;
import alsarex.com.menumodule.menu.list.MenuListActivity;
import alsarex.com.menumodule.menu.modify.MenuModifyActivity;
import alsarex.com.menumodule.menu.search.MSearchCenterActivity;
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity;
import alsarex.com.menumodule.menu.selectfood.MSearchFoodActivity;
import alsarex.com.menumodule.menu.selectfood.MSelectFoodListActivity;

import static alsarex.com.foodsafetyapp.AppTestSupport.next;
import static alsarex.com.foodsafetyapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The week-menu jobs, from the home tile on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MenuModuleTest {

    @Before
    public void setUp() throws java.io.IOException {
        // fresh clears any saved login before menu.json is loaded, so every test starts from the
        // same records and logged out.
        AppTestSupport.fresh();
        AppTestSupport.server.seed("menu.json");
    }

    /** Logs in, taps the menu tile and returns the area picker. */
    private static MSelectAreaActivity areaPicker() {
        // The jsbLayout tile starts MenuMainActivity, which in turn starts the area picker; both
        // are taken from the started-activity queue in that order.
        AppTestSupport.logIn().findViewById(alsarex.com.foodsafetyapp.R.id.jsbLayout).performClick();
        next(MenuMainActivity.class);
        return next(MSelectAreaActivity.class);
    }

    /** Picks the canteen by its path in the area picker and returns its loaded week-menu list. */
    private static MenuListActivity list(String... path) {
        MSelectAreaActivity picker = areaPicker();
        for (String name : path) {
            click(picker, name);
        }
        MenuListActivity list = next(MenuListActivity.class);
        // The list is only returned once getListData is non-null, so callers can assert on loaded
        // rows.
        waitFor(() -> list.getListData() != null);
        return list;
    }

    /** Taps the row or tag that shows this text, once it is there. */
    private static void click(Activity activity, String text) {
        // Rows may arrive from the server later, so the lookup repeats inside waitFor; shown is
        // then called once more to get the view to tap.
        waitFor(() -> shown(activity, text) != null);
        View view = shown(activity, text);
        // Climbs from the matching TextView to the direct child of the RecyclerView or TagLayout,
        // and taps that view. find only returns views beneath such a container, so the loop always
        // stops before the root.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof TagLayout)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text in a list row or a tag of the screen, laid out as shown. */
    private static View shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out at 1080 by 4000 pixels because RecyclerView creates its row views
        // only during layout; without this, no rows would exist to be found. The tall height lets
        // many rows bind at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text, false);
    }

    private static View find(View view, String text, boolean inList) {
        // Once a RecyclerView or TagLayout has been passed on the way down, inList stays true for
        // everything beneath it, so same-text titles outside lists are never matched.
        inList |= view instanceof RecyclerView || view instanceof TagLayout;
        // contentEquals compares characters, so a spanned text matches as well as a plain String.
        if (inList && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, inList);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Appends each tab item's toString with a space between. The tests read the result as per-tab
     * counts, for example "2 1 0 1 0" for the five tabs.
     */
    private static String counts(MenuListActivity list) {
        StringBuilder counts = new StringBuilder();
        GridView grid = list.findViewById(R.id.m_menu_list_tabView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            counts.append(grid.getAdapter().getItem(i)).append(' ');
        }
        return counts.toString().trim();
    }

    private static void tapItem(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // Builds a fresh item view and passes position as both position and id, which is what the
        // grid's item-click listener receives for a real tap.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Hands the result the callee finished with to the caller, as the system would. */
    private static void deliver(Activity callee, Activity caller) {
        // Only a callee that has called finish has a result to hand over.
        assertTrue(callee.isFinishing());
        // The callee's own starting intent is given as the request, and Robolectric matches it to
        // the caller's startActivityForResult to recover the request code.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void areaPickerWalksTheTreeAndOpensTheCanteensList() {
        MSelectAreaActivity picker = areaPicker();
        click(picker, "华东区");
        click(picker, "上海客户A");
        LinearLayout crumbs = picker.findViewById(R.id.mAreaLayout);
        // One breadcrumb per level entered; tapping the first one goes back to that level and
        // drops the second.
        assertEquals(2, crumbs.getChildCount());
        crumbs.getChildAt(0).performClick();
        assertEquals(1, crumbs.getChildCount());
        click(picker, "停用食堂");
        // A disabled canteen only raises a toast and leaves the picker open.
        assertEquals(picker.getString(R.string.m_org_disabled_str), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        click(picker, "杭州B学校食堂");
        MenuListActivity list = next(MenuListActivity.class);
        assertEquals("杭州B学校食堂", text(list, R.id.titleTextView));
        // The chosen canteen's customer id, org level and org id are saved in UserPrefs under the
        // keys the picker's Companion exposes; the expected values come from menu.json.
        assertEquals("5", UserPrefs.getString2(MSelectAreaActivity.Companion.getCustomerId(), ""));
        assertEquals("华东区", UserPrefs.getString2(MSelectAreaActivity.Companion.getOrgLevel(), ""));
        assertEquals(10, UserPrefs.getInt2(MSelectAreaActivity.Companion.getOrgId(), 0));
    }

    @Test
    public void listCountsTabsAndChangesArea() {
        MenuListActivity list = list("华东区", "上海客户A", "A公司一食堂");
        // Five tabs. The two records listed on opening match the first tab's count of 2.
        assertEquals("2 1 0 1 0", counts(list));
        assertEquals(2, list.getListData().size());
        // The fourth tab narrows the list to the one record whose submitStatus is 1.
        tapItem(list, R.id.m_menu_list_tabView, 3);
        waitFor(() -> list.getListData().size() == 1);
        assertEquals(Integer.valueOf(1), list.getListData().get(0).getSubmitStatus());

        list.findViewById(R.id.m_menu_list_areaTv).performClick();
        MSelectAreaActivity picker = next(MSelectAreaActivity.class);
        click(picker, "华东区");
        click(picker, "杭州B学校食堂");
        // The picker was opened for a result; delivering it makes the list reload for the newly
        // chosen canteen, whose counts differ.
        deliver(picker, list);
        waitFor(() -> "1 0 0 0 1".equals(counts(list)));
        // The overdue menu is listed on the overdue tab only and does not open.
        tapItem(list, R.id.m_menu_list_tabView, 4);
        waitFor(() -> list.getListData().size() == 1);
        click(list, "杭州B学校食堂");
        // A tap that starts nothing leaves the started-activity queue empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weekAndCustomerFiltersNarrowTheList() {
        MenuListActivity list = list("华东区", "上海客户A", "A公司一食堂");
        list.findViewById(R.id.m_rightFilterTv).performClick();
        SingleCalendarView calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.xy.commonlib.R.id.calendarView);
        // Five days before this week's start falls in the previous week, which in menu.json holds
        // only the record with id 1.
        java.util.Date lastWeek = DateUtils.addDays(DateUtils.getWeekStart(new java.util.Date()), -5);
        // The listener chain is called directly with the date instead of tapping a cell in the
        // popup's calendar.
        new CalendarSelectListener(new FilterPopupClickListener(list)).onDateSelected(calendar, lastWeek);
        waitFor(() -> list.getListData().size() == 1);
        assertEquals(Integer.valueOf(1), list.getListData().get(0).getId());
        // The filter label turns into two lines once a week is chosen.
        assertTrue(text(list, R.id.m_rightFilterTv).contains("\n"));
        list.findViewById(R.id.m_rightfilterClearImageV).performClick();
        waitFor(() -> list.getListData().size() == 2);

        list.findViewById(R.id.m_leftFilterTv).performClick();
        MSearchCenterActivity search = next(MSearchCenterActivity.class);
        waitFor(() -> shown(search, "华东区") != null);
        EditText name = search.findViewById(R.id.m_search_view_SearchEditTv);
        name.setText("上海");
        // An Enter key-up submits the typed name as the search.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        click(search, "上海客户A");
        click(search, "A公司二食堂");
        deliver(search, list);
        assertEquals("A公司二食堂", text(list, R.id.m_leftFilterTv));
        // Narrowing to one canteen changes the counts; clearing the filter restores the first
        // canteen's "2 1 0 1 0".
        waitFor(() -> "1 0 1 0 0".equals(counts(list)));
        list.findViewById(R.id.m_leftfilterClearImageV).performClick();
        waitFor(() -> "2 1 0 1 0".equals(counts(list)));
    }

    @Test
    public void approverPassesAPendingMenuAndRejectNeedsARemark() {
        MenuListActivity list = list("华东区", "上海客户A", "A公司一食堂");
        // The row is found by the text the list shows for this record, creator and time separated
        // by two spaces.
        click(list, "赵厨  2026-01-09 15:20");
        MenuDetailActivity detail = next(MenuDetailActivity.class);
        waitFor(() -> !text(detail, R.id.menu_detail_customerNameTv).isEmpty());
        assertEquals("91%", text(detail, R.id.menu_detail_repeatTv));
        assertEquals(detail.getColor(R.color.m_color_ec7930), ((TextView) shown(detail, "红烧肉")).getCurrentTextColor());
        // A pending menu offers the approve action on its bottom button; a rejected one offers
        // modify instead.
        assertEquals(detail.getString(R.string.m_approval_str), text(detail, R.id.menuDetailBottomBtn));
        detail.findViewById(R.id.menuDetailBottomBtn).performClick();

        MMenuApprovalActivity approval = next(MMenuApprovalActivity.class);
        approval.findViewById(R.id.menuapprovalBtn).performClick();
        // Submitting with no result chosen shows a toast and leaves the screen open.
        assertEquals(approval.getString(R.string.m_select_approval_result_str), ShadowToast.getTextOfLatestToast());
        approval.findViewById(R.id.menuApprovalbTgRadioB).performClick();
        approval.findViewById(R.id.menuapprovalBtn).performClick();
        // With menuApprovalbTgRadioB chosen and no remark, submitting is refused with a request
        // for a remark.
        assertEquals(approval.getString(R.string.m_input_approval_remark_str), ShadowToast.getTextOfLatestToast());
        approval.findViewById(R.id.menuApprovalTgRadioB).performClick();
        approval.findViewById(R.id.menuapprovalBtn).performClick();
        waitFor(approval::isFinishing);
        // A successful approval finishes both the approval screen and the detail beneath it.
        assertTrue(detail.isFinishing());
        // The approved menu moves between tabs, so the counts go from "2 1 0 1 0" to "2 0 0 2 0".
        waitFor(() -> "2 0 0 2 0".equals(counts(list)));
    }

    @Test
    public void newWeekMenuWithFoodsPickedAndAFoodAdded() {
        MenuListActivity list = list("华南区", "广州C医院食堂");
        list.findViewById(R.id.m_menu_list_addTv).performClick();
        MenuAddActivity add = next(MenuAddActivity.class);
        assertEquals("广州C医院食堂", text(add, R.id.m_menu_add_customerTv));
        // Commit stays disabled until foods have been returned to the form.
        assertFalse(add.findViewById(R.id.m_addmenu_commitBtn).isEnabled());
        add.findViewById(R.id.m_addfood_innerLayout).performClick();

        MSelectFoodListActivity foods = next(MSelectFoodListActivity.class);
        click(foods, "红烧肉");
        click(foods, "米饭");
        click(foods, "炒青菜");
        // The confirm button's label carries the selection count, formatted from
        // m_selected_count_str.
        assertEquals(foods.getString(R.string.m_selected_count_str, 3), text(foods, R.id.m_selectfood_confirmBtn));
        foods.findViewById(R.id.m_selectfood_resetBtn).performClick();
        // Reset empties the selection map, and a single food is then picked again.
        assertTrue(foods.getSelectedMap().isEmpty());
        click(foods, "红烧肉");
        foods.findViewById(R.id.m_selectfood_addTv).performClick();
        PopupWindow addFood = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View dialog = addFood.getContentView();
        // A tap beside the dialog leaves it open.
        dialog.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -10, -10, 0));
        assertTrue(addFood.isShowing());
        dialog.findViewById(R.id.m_dialog_add_food_sureBtn).performClick();
        // An empty name is refused with a toast, and the dialog stays for the next attempt.
        assertEquals(foods.getString(R.string.m_input_food_name_str), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.m_dialog_add_food_nameEditTv)).setText("凉拌黄瓜");
        ((TagLayout) dialog.findViewById(R.id.m_dialog_add_foodTagLayout)).getChildAt(1).performClick();
        dialog.findViewById(R.id.m_dialog_add_food_sureBtn).performClick();
        waitFor(() -> shown(foods, "凉拌黄瓜") != null);
        // The food added through the dialog joins the selection, making two together with 红烧肉.
        assertEquals(2, foods.getSelectedMap().size());
        foods.findViewById(R.id.m_selectfood_confirmBtn).performClick();
        deliver(foods, add);
        // The returned foods enable commit and appear on the add form.
        assertTrue(add.findViewById(R.id.m_addmenu_commitBtn).isEnabled());
        assertTrue(shown(add, "凉拌黄瓜") != null);

        add.findViewById(R.id.m_addmenu_commitBtn).performClick();
        waitFor(add::isFinishing);
        waitFor(() -> "1 1 0 0 0".equals(counts(list)));
    }

    @Test
    public void rejectedMenuIsModifiedAndSentAgain() {
        MenuListActivity list = list("华东区", "上海客户A", "A公司二食堂");
        click(list, "A公司二食堂");
        MenuDetailActivity detail = next(MenuDetailActivity.class);
        waitFor(() -> !text(detail, R.id.menu_detail_customerNameTv).isEmpty());
        assertEquals(detail.getString(R.string.m_modify_str), text(detail, R.id.menuDetailBottomBtn));
        detail.findViewById(R.id.menuDetailBottomBtn).performClick();

        MenuModifyActivity modify = next(MenuModifyActivity.class);
        assertTrue(shown(modify, "宫保鸡丁") != null);
        // Choosing the third day in the date grid shows the add-food area for that day.
        tapItem(modify, R.id.m_menu_add_dateView, 2);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.m_addfood_Layout).getVisibility());
        modify.findViewById(R.id.m_addfood_innerLayout).performClick();
        MSelectFoodListActivity foods = next(MSelectFoodListActivity.class);
        click(foods, "清蒸鱼");
        foods.findViewById(R.id.m_selectfood_confirmBtn).performClick();
        // The picked food is returned to the modify form, which lists it beside the foods already
        // there.
        deliver(foods, modify);
        assertTrue(shown(modify, "清蒸鱼") != null);
        modify.findViewById(R.id.m_addmenu_commitBtn).performClick();
        waitFor(modify::isFinishing);
        // Sending the modified menu finishes the modify screen and the detail it came from.
        assertTrue(detail.isFinishing());
        waitFor(() -> "1 1 0 0 0".equals(counts(list)));
    }

    @Test
    public void foodSearchReturnsAHitOrAddsTheMissingFood() {
        MenuListActivity list = list("华南区", "广州C医院食堂");
        list.findViewById(R.id.m_menu_list_addTv).performClick();
        next(MenuAddActivity.class).findViewById(R.id.m_addfood_innerLayout).performClick();
        MSelectFoodListActivity foods = next(MSelectFoodListActivity.class);
        waitFor(() -> shown(foods, "红烧肉") != null);

        foods.findViewById(R.id.m_selectfood_searchTv).performClick();
        MSearchFoodActivity search = next(MSearchFoodActivity.class);
        EditText name = search.findViewById(R.id.m_search_view_SearchEditTv);
        name.setText("排骨");
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        click(search, "冬瓜排骨汤");
        deliver(search, foods);
        // Selected foods are keyed by their id as a string; 9 is the id the search hit carries in
        // menu.json.
        assertTrue(foods.getSelectedMap().containsKey("9"));

        foods.findViewById(R.id.m_selectfood_searchTv).performClick();
        MSearchFoodActivity again = next(MSearchFoodActivity.class);
        EditText other = again.findViewById(R.id.m_search_view_SearchEditTv);
        other.setText("酸辣土豆丝");
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // A search with no hit shows the nodata layout, which holds the add-food entry.
        waitFor(() -> again.findViewById(R.id.m_searchThink_nodata_Layout).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.m_search_addfood_innerLayout).performClick();
        // The dialog's tags load asynchronously, so this waits for a popup whose tag layout has
        // children before tapping one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.m_dialog_add_foodTagLayout) != null
                && ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.m_dialog_add_foodTagLayout)).getChildCount() > 0);
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The dialog is pre-filled with the text that found nothing.
        assertEquals("酸辣土豆丝", ((EditText) dialog.findViewById(R.id.m_dialog_add_food_nameEditTv)).getText().toString());
        ((TagLayout) dialog.findViewById(R.id.m_dialog_add_foodTagLayout)).getChildAt(1).performClick();
        dialog.findViewById(R.id.m_dialog_add_food_sureBtn).performClick();
        waitFor(again::isFinishing);
        // The search screen finishes with the new food, naming the chosen tag's type under
        // tnameKey.
        assertEquals("素菜", shadowOf(again).getResultIntent().getStringExtra(MSelectFoodListActivity.Companion.getTnameKey()));
        deliver(again, foods);
        waitFor(() -> shown(foods, "酸辣土豆丝") != null);
        // The food added from search joins the earlier hit, so two foods are selected.
        assertEquals(2, foods.getSelectedMap().size());
    }
}
