/*
 * Drives the search screen through Robolectric from stored habits and notes to a started details
 * screen. Habits and notes come from RealmTestBase helpers. The screen is opened through Navigator
 * from a bare host activity, and the toolbar SearchView's text is set directly. The rows helper
 * finds the tab's RecyclerView, waits for its adapter to reach the expected count, lays the list
 * out so rows get bound, and reads each row's text with an archived marker. The test checks
 * several queries against both tabs, then clicks a note row and unpacks the DetailsActivity intent
 * it started.
 */
package com.welvetia.idothabit.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.AppStart;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.search.fragments.NotesFragment;
import com.welvetia.idothabit.ui.search.fragments.TitleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The search text filters habit titles and note texts, ignoring case. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends RealmTestBase {

    /**
     * Assigned by the test before rows is called; rows reads its fragments, so calling rows
     * earlier throws a NullPointerException.
     */
    private SearchActivity screen;

    /** Filter results come back through the main looper from the filter's own thread. */
    private List<String> rows(Class<? extends Fragment> tab, int textId, int expected) throws InterruptedException {
        // Keeps the last fragment of the given class; if none matches, list stays null and the
        // loop below throws.
        RecyclerView list = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments())
            if (tab.isInstance(fragment)) list = fragment.requireView().findViewById(R.id.recycler_view);
        // Polls up to 100 times, sleeping 20 ms and draining the main looper each time, so it
        // waits about two seconds; if the count never matches, the loop just ends and the caller's
        // assert on the returned rows reports it.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(20);
            AppStart.idle();
        }
        // Measuring and laying out at a fixed 1000 by 2000 pixels makes the list bind child views
        // for its items; only rows that fit in that height are read back.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // An archived row shows its archive icon, and the appended " (archived)" lets one
            // string compare both the text and that state.
            boolean archived = row.findViewById(R.id.imageview_archive).getVisibility() == View.VISIBLE;
            rows.add(((TextView) row.findViewById(textId)).getText() + (archived ? " (archived)" : ""));
        }
        return rows;
    }

    @Test
    public void textFiltersBothTabsAndARowOpensDetails() throws InterruptedException {
        HabitViewModel run = createHabit("run", "Morning Run", 0);
        HabitViewModel read = createHabit("read", "Read book", 1);
        // The Read note is on the later day, which is why it comes first when the empty query
        // lists notes newest first.
        note(run, day(2024, Calendar.MARCH, 3), "Easy RUN today");
        note(read, day(2024, Calendar.MARCH, 4), "20 pages");
        // Archiving "run" is what puts the archived marker on both its title row and its note row
        // below.
        habitRepository.archiveHabit("run").blockingAwait();

        // A plain Activity acts as the caller of navigateToSearchActivity; follow returns the
        // activity that host started.
        Activity host = AppStart.open(new Intent(app, Activity.class));
        Navigator.navigateToSearchActivity(host);
        screen = (SearchActivity) AppStart.follow(host);
        AppStart.idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The SearchView is the action view of the toolbar's menu_search_view item.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_search_view).getActionView();

        // The text is set without submitting, so the results below come from the text change
        // alone.
        searchView.setQuery("run", false);
        // "run" matches "Morning Run" and "Easy RUN today" despite the case difference, while
        // "Read book" and "20 pages" drop out.
        assertEquals(Arrays.asList("Morning Run (archived)"), rows(TitleFragment.class, R.id.textview_title, 1));
        assertEquals(Arrays.asList("Easy RUN today (archived)"), rows(NotesFragment.class, R.id.textview_note, 1));

        searchView.setQuery("PAGES", false);
        // No title contains "pages", so the title list is awaited down to zero rows.
        assertTrue(rows(TitleFragment.class, R.id.textview_title, 0).isEmpty());
        assertEquals(Arrays.asList("20 pages"), rows(NotesFragment.class, R.id.textview_note, 1));

        // an empty text lists every habit by title and every note, newest first
        searchView.setQuery("", false);
        assertEquals(Arrays.asList("Morning Run (archived)", "Read book"), rows(TitleFragment.class, R.id.textview_title, 2));
        assertEquals(Arrays.asList("20 pages", "Easy RUN today (archived)"), rows(NotesFragment.class, R.id.textview_note, 2));

        // Narrowing to a single note makes child 0 of the notes list the "20 pages" row clicked
        // below.
        searchView.setQuery("pages", false);
        rows(NotesFragment.class, R.id.textview_note, 1);
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments())
            if (fragment instanceof NotesFragment)
                ((RecyclerView) fragment.requireView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching DetailsActivity.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getExtras();
        // The extras hold one nested bundle whose single entry is the Params parcelable, so the
        // first key is taken at each level rather than naming either key.
        bundle = bundle.getBundle(bundle.keySet().iterator().next());
        DetailsActivity.Params params = bundle.getParcelable(bundle.keySet().iterator().next());
        assertEquals("read", params.getHabit().getId());
        // The opened time must fall on the day given to the Read note, not on the Run note's day.
        Calendar opened = Calendar.getInstance();
        opened.setTimeInMillis(params.getTimeInMillis());
        assertEquals(4, opened.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, opened.get(Calendar.MONTH));
    }
}
