/*
 * Drives the SA module's screens under Robolectric as a user would: openSa logs in and taps the
 * home tile, then tapTile, openCard and tapText find a view by tile title or shown text, click it,
 * and hand back the activity that next gives where one opens. The popup helpers read the last
 * PopupWindow that Robolectric's shadow application recorded, so pickApprover keeps the popup
 * shown before its tap to tell when a new one appears. find and withText search depth-first in
 * child order and return the first match or null. The tap helpers climb from a matched text to the
 * nearest parent that has a click listener.
 */
package alsarex.com.samodule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import alsarex.com.foodsafetyapp.AppTestSupport;
import alsarex.com.foodsafetyapp.MainActivity;
import alsarex.com.foodsafetyapp.R;
import alsarex.com.samodule.index.model.GridItem;

import static alsarex.com.foodsafetyapp.AppTestSupport.next;
import static alsarex.com.foodsafetyapp.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The SA module's screens as a user reaches and taps them, for the SA tests. */
final class SaTestSupport {

    private SaTestSupport() {
    }

    /** Logs in and opens the SA module from the home page's food-safety tile. */
    static SaMainActivity openSa(String mobile) {
        MainActivity main = AppTestSupport.logIn(mobile, AppTestSupport.PASSWORD);
        main.findViewById(R.id.foodsafetyLayout).performClick();
        return next(SaMainActivity.class);
    }

    /** Taps the tile titled title in one of the SA home grids. */
    static void tapTile(Activity sa, int gridId, String title) {
        GridView grid = sa.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Every adapter item must be a GridItem, or this cast throws ClassCastException.
            if (title.equals(((GridItem) grid.getAdapter().getItem(i)).getTitle())) {
                // The view is built fresh with no convertView and is never attached to the grid,
                // so clicking it runs only a listener set on the item view itself, not the grid's
                // item-click listener.
                grid.getAdapter().getView(i, null, grid).performClick();
                return;
            }
        }
        // Throws instead of returning, so a missing or renamed tile fails the test at this call.
        throw new AssertionError("no tile " + title);
    }

    /** Taps the home's to-do card of an area once it shows, and gives the list it opened. */
    static <T extends Activity> T openCard(SaMainActivity sa, String area, Class<T> listType) {
        waitFor(() -> withText(sa.findViewById(R.id.dclLayout), area) != null);
        View card = withText(sa.findViewById(R.id.dclLayout), area);
        // The match is usually a TextView inside the card, so this climbs to the first ancestor
        // with a click listener and treats that as the card.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        return next(listType);
    }

    static PopupWindow popup() {
        // The last popup window shown anywhere in the application, as Robolectric records it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks row position of the list in the popup shown last. */
    static void pick(int position) {
        // Uses the first ListView found depth-first in the popup's content.
        ListView list = find(popup().getContentView(), ListView.class);
        // Passes position as both position and id, and the list's item-click listener runs as it
        // would for a real tap.
        list.performItemClick(list, position, position);
    }

    /** Taps view, waits for the popup of a server list (approvers) and picks its first row. */
    static void pickApprover(View view) {
        // Kept before the click so the wait below can tell a newly shown popup from one left over,
        // comparing by identity.
        PopupWindow before = popup();
        view.performClick();
        // The approver rows come from the server, so the popup shows only after the response, and
        // picking sooner would use the old popup.
        waitFor(() -> popup() != before);
        pick(0);
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View withText(View root, String text) {
        // Matches by contains, not equals: "Kitchen" matches a view showing "Kitchen (3)", and a
        // Button counts because it is a TextView.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text (or its nearest clickable parent) once it is on screen. */
    static void tapText(Activity a, String text) {
        waitFor(() -> withText(a.getWindow().getDecorView(), text) != null);
        View v = withText(a.getWindow().getDecorView(), text);
        // Stops at the top View, so when nothing on the way has a listener the root view itself is
        // clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
