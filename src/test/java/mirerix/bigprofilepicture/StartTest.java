/*
 * Starts MainActivity under Robolectric and checks its first screen: the toolbar title is the
 * first nav_item_activity_titles entry and carries exactly one BoldTypefaceSpan, and the grid
 * holds one row showing the my_app_status_downloader string. That row comes from the grid's
 * adapter at position 0, so its padding reflects the item decoration offsets applied to each row.
 */
package mirerix.bigprofilepicture;

import static org.junit.Assert.assertEquals;
import android.text.Spanned;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toolbar;

import mirerix.bigprofilepicture.activity.MainActivity;
import mirerix.bigprofilepicture.utils.BoldTypefaceSpan;
import mirerix.bigprofilepicture.utils.ExternalLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void opensMainSectionWithBoldTitleAndFixedHistoryEntry() {
        ActivityController<MainActivity> controller = AppRun.start();
        MainActivity activity = controller.get();

        CharSequence title = ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
        assertEquals(activity.getResources().getStringArray(R.array.nav_item_activity_titles)[0],
                title.toString());
        // The title must be a Spanned, so a plain String title fails here with a
        // ClassCastException before the span count is checked.
        assertEquals(1, ((Spanned) title).getSpans(0, title.length(), BoldTypefaceSpan.class).length);

        GridView grid = (GridView) activity.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        TextView first = (TextView) row.findViewById(R.id.username);
        assertEquals(activity.getString(R.string.my_app_status_downloader), first.getText().toString());
        // GridSpacingItemDecoration: the first row and column get the full 6 dp spacing
        int spacing = ExternalLinks.dpToPx(6);
        assertEquals(spacing, row.getPaddingLeft());
        // This uses integer division, so a spacing of 6 px would expect 1 px here.
        assertEquals(spacing / 4, row.getPaddingRight());
        assertEquals(spacing, row.getPaddingTop());
        controller.destroy();
    }
}
