/*
 * Starts the whole app under Robolectric through AppStart and checks what it does with the data
 * store on launch. One test writes a schema-version-0 store file, starts the app and moves the
 * month picker to January 2020. It then opens the "Run" card and its reminder screen, expecting
 * the migrated habits, streak text, note and reminder time to show. The other test stores a habit
 * and a note through the DataModule repositories and deletes the habit straight in Realm, leaving
 * the note without a habit. It then starts the app and expects no notes left.
 */
package com.welvetia.idothabit;

import static com.welvetia.idothabit.AppStart.follow;
import static com.welvetia.idothabit.AppStart.idle;
import static com.welvetia.idothabit.AppStart.idleFor;
import static com.welvetia.idothabit.AppStart.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.data.models.Habit;
import com.welvetia.idothabit.data.models.Note;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.storage.RealmFileTest;
import com.welvetia.idothabit.di.modules.DataModule;
import com.welvetia.idothabit.di.modules.DataModule_ProvideHabitRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideNoteRepositoryFactory;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.ui.main.fragment.MainFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the app does with its store when it starts: its migration and cleaning. */
@RunWith(RobolectricTestRunner.class)
public class StartUpDataTest {

    @Before
    public void setUp() {
        // With Schedulers.trampoline() as the io scheduler, work subscribed on Schedulers.io()
        // runs on the calling thread, so repository calls and the screens' loads finish before the
        // next test line runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Screens opened through AppStart are closed so none leaks into the next test, and the
        // RxJava handler reset brings back the default io scheduler.
        AppStart.closeAll();
        RxJavaPlugins.reset();
    }

    /**
     * Depth-first, a view is read before its children, so the list follows layout order. A
     * ViewGroup adds only its children's texts. For a card holding "Run" and "3 • days", both
     * strings come back in that order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The laid-out cards of the home page showing January 2020. */
    private static RecyclerView january2020(MainActivity main) {
        // Searches only the pages the pager fragment's child manager currently holds, so January
        // 2020 must already be loaded after the picker moved there. Each page is cast to
        // MainFragment, so a child of any other type would throw.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("HomePagerFragment").getChildFragmentManager().getFragments()) {
            Calendar month = ((MainFragment) page).getMainCalendar();
            // Calendar.MONTH is zero-based, which is why it is compared with the Calendar.JANUARY
            // constant rather than with 1.
            if (month.get(Calendar.YEAR) == 2020 && month.get(Calendar.MONTH) == Calendar.JANUARY) {
                RecyclerView cards = (RecyclerView) page.getView();
                // Measuring and laying out the page at a fixed 1080 by 4000 pixels makes the
                // RecyclerView bind and attach its cards. Without this, getChildAt would have no
                // children for texts() to read.
                cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                cards.layout(0, 0, 1080, 4000);
                return cards;
            }
        }
        // Reached when no held page shows that month, so a failed navigation reports itself
        // clearly rather than as a null pointer later.
        throw new AssertionError("no page of January 2020");
    }

    @Test
    public void anOldStoreIsMigratedAtStartAndItsHabitsRecordsNotesAndRemindersShow() {
        // the store DotHabitApplication opens, as a schema-version-0 file
        RealmFileTest.writeVersion0File("dothabit.realm");
        // Nothing else is stored, so the home page can only show what the migration carried over
        // from the version-0 file.
        MainActivity main = startApp();
        // The month_year label opens the month and year picker, and idle() runs the looper so the
        // dialog exists before ShadowDialog.getLatestDialog reads it.
        main.findViewById(R.id.month_year).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberpicker_month)).setValue(Calendar.JANUARY);
        ((NumberPicker) picker.findViewById(R.id.numberpicker_year)).setValue(2020);
        // Confirming applies the picked month. idleFor(500) then advances the looper clock so the
        // pager can move and bind the January 2020 page.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(500);

        RecyclerView cards = january2020(main);
        List<String> home = texts(cards);
        // Passing home.toString() as the message lists every text found when the assertion fails.
        // "3 • days" is the streak text the migrated records must produce.
        assertTrue(home.toString(), home.contains("Run") && home.contains("Read") && home.contains("3 • days"));
        // The test does not fix the order of the two cards, so it takes child 0 if that card reads
        // "Run" and child 1 otherwise.
        View run = cards.getChildAt(texts(cards.getChildAt(0)).contains("Run") ? 0 : 1);
        run.findViewById(R.id.card).performClick();
        // follow(main) hands back the activity that the card click started, which here must be
        // DetailsActivity.
        DetailsActivity details = (DetailsActivity) follow(main);
        idleFor(500);
        // Uses contains rather than equals, because the note may be shown inside a longer text.
        assertTrue(texts(details.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("felt good")));

        // Calling onOptionsItemSelected directly with a RoboMenuItem of id menu_reminder runs the
        // menu handler without showing the toolbar menu.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reminder));
        Activity reminder = follow(details);
        // startsWith("7:00") lets the check pass whatever follows the time, such as a suffix added
        // by the time format.
        assertTrue(((TextView) reminder.findViewById(R.id.reminder_time)).getText().toString().startsWith("7:00"));
    }

    @Test
    public void notesWhoseHabitIsGoneAreCleanedAtStart() {
        // The repositories come from DataModule's factory methods, so the data is written before
        // any screen has started.
        DataModule module = new DataModule();
        HabitViewModel run = DataModule_ProvideHabitRepositoryFactory.provideHabitRepository(module).createUpdateHabit(HabitViewModel.builder()
                .id("run").title("Run").description("").dotColor("#FF7043").iconName("ic_icon_sport_running")
                .created(Calendar.getInstance().getTime()).build()).blockingGet();
        Calendar today = Calendar.getInstance();
        // Splitting day, month and year from the same Calendar keeps the note's day fields
        // matching its created time.
        DataModule_ProvideNoteRepositoryFactory.provideNoteRepository(module).createOrUpdate(NoteViewModel.builder()
                .id("n1").habitViewModel(run).note("felt good").created(today.getTime()).dayOfMonth(today.get(Calendar.DAY_OF_MONTH))
                .month(today.get(Calendar.MONTH)).year(today.get(Calendar.YEAR)).build()).blockingGet();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Deleting the Habit object straight in a Realm transaction skips the repository's
            // deleteHabitById, which the repository tests show removing notes too. The note is
            // therefore left with a null habit link, and exactly one such note exists before
            // start.
            realm.executeTransaction(r -> r.where(Habit.class).equalTo("id", "run").findFirst().deleteFromRealm());
            assertEquals(1, realm.where(Note.class).isNull("habit").count());
        }

        // The only note in the store was the orphan, so a count of 0 after startApp shows that the
        // launch removed it.
        startApp();
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(Note.class).count());
        }
    }
}
