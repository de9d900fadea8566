/*
 * Robolectric tests of the archive screen, built on the repositories and habit helpers of
 * RealmTestBase. Setup stores two habits, gives "run" three records on March 3, 4 and 5, 2024,
 * archives only "run", and reaches ArchiveActivity by calling Navigator from a bare host activity.
 * The tests then read the rows of the screen's RecyclerView: their summary texts, a reload after
 * ReloadHomeEvent or after a rebuilt fragment view, the details intent a row starts, and a remove
 * that needs the dialog's positive button.
 */
package com.welvetia.idothabit.ui.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welvetia.idothabit.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.AppStart;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.details.DetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The archive lists archived habits, opens one, deletes one after asking. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveActivityTest extends RealmTestBase {

    private ArchiveActivity screen;
    /**
     * Reassigned after the archive fragment's view is rebuilt, so later assertions read the
     * RecyclerView of the new view.
     */
    private RecyclerView list;

    @Before
    public void archiveOneHabitAndOpenTheArchive() {
        HabitViewModel run = createHabit("run", "Run", 0);
        createHabit("read", "Read", 1);
        // Two DONE days and one SKIP give the row's "2 • days done, 1 • day skip"; the span from
        // March 3 to 5 counts both ends, so it is 3 days.
        record(run, day(2024, Calendar.MARCH, 3), HabitStatusType.DONE);
        record(run, day(2024, Calendar.MARCH, 4), HabitStatusType.DONE);
        record(run, day(2024, Calendar.MARCH, 5), HabitStatusType.SKIP);
        // "read" stays unarchived, so the archive opens with a single row.
        habitRepository.archiveHabit("run").blockingAwait();

        Activity host = AppStart.open(new Intent(app, Activity.class));
        Navigator.navigateToArchiveActivity(host);
        // The cast holds only if the activity that Navigator started from host is ArchiveActivity.
        screen = (ArchiveActivity) AppStart.follow(host);
        list = screen.findViewById(R.id.recycler_view);
    }

    /**
     * Reads by attached child index, not adapter position; with the one or two rows of these tests
     * both start at 0.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsArchivedHabitsAndFollowsReloadHome() {
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Run", text(0, R.id.textview_habittitle));
        assertEquals("2 \u2022 days done, 1 \u2022 day skip", text(0, R.id.textview_totaldayscompleted));
        assertEquals("First, Last update: Mar 03, 2024 - Mar 05, 2024 \u2022 3 days", text(0, R.id.textview_dateupdate));

        // After this second archive, the test posts ReloadHomeEvent and runs the main looper
        // before counting rows; Read has no records, so its date line reads No record.
        habitRepository.archiveHabit("read").blockingAwait();
        EventBus.getDefault().post(new ReloadHomeEvent());
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Read", text(0, R.id.textview_habittitle));
        assertEquals("First, Last update: No record", text(0, R.id.textview_dateupdate));

        // the list loads again when the fragment's view is made again
        Fragment archive = screen.getSupportFragmentManager().findFragmentByTag("ArchiveFragment");
        AppStart.destroyView(archive);
        AppStart.createView(archive);
        list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void rowOpensDetailsOfTheHabitAtItsLastUpdate() {
        list.getChildAt(0).findViewById(R.id.item_details).performClick();
        idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getExtras();
        // The extras are nested: the outer bundle's first key holds a bundle whose first key holds
        // the Params, so each level is expected to carry a single key.
        bundle = bundle.getBundle(bundle.keySet().iterator().next());
        DetailsActivity.Params params = bundle.getParcelable(bundle.keySet().iterator().next());
        assertEquals("run", params.getHabit().getId());
        // The time passed is March 5, the habit's last record (a SKIP), not the current time.
        assertEquals(day(2024, Calendar.MARCH, 5).getTimeInMillis(), params.getTimeInMillis());
    }

    @Test
    public void removeAsksAndOnYesDeletesTheHabit() {
        list.getChildAt(0).findViewById(R.id.remove).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the row.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.remove).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // A removed habit comes back as a model with a null id, which is what the test expects
        // instead of an error.
        assertNull(habitRepository.getHabitById("run").blockingGet().getId());
        // day(2024, MARCH, 1) only selects the month: the March 2024 records must be gone along
        // with the habit.
        assertTrue(recordRepository.getRecordsByHabitAndMonthAndYear("run", day(2024, Calendar.MARCH, 1)).blockingGet().isEmpty());
    }
}
