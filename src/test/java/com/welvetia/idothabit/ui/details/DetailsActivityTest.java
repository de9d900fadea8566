package com.welvetia.idothabit.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.di.modules.DataModule;
import com.welvetia.idothabit.di.modules.DataModule_ProvideHabitRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideNoteRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideRecordRepositoryFactory;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.ui.details.fragments.TimelineFragment;
import com.welvetia.idothabit.ui.modification.HabitModificationActivity;
import com.welvetia.idothabit.ui.stat.SpecificStatActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * The details screen of one habit, started as Navigator starts it in the app from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HabitRepository habitRepository;
    private RecordRepository recordRepository;
    private NoteRepository noteRepository;
    private HabitViewModel habit;
    private DetailsActivity activity;
    private int homeReloads;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        DataModule module = new DataModule();
        habitRepository = DataModule_ProvideHabitRepositoryFactory.provideHabitRepository(module);
        recordRepository = DataModule_ProvideRecordRepositoryFactory.provideRecordRepository(module, app, new PreferencesHelper(app));
        noteRepository = DataModule_ProvideNoteRepositoryFactory.provideNoteRepository(module);
        Calendar created = daysAgo(4);
        habit = habitRepository.createUpdateHabit(HabitViewModel.builder()
                .id("read").title("Read").description("Ten pages").dotColor("#4CAF50").iconName("ic_icon_trends_hot_flame")
                .dayOfMonth(created.get(Calendar.DAY_OF_MONTH)).month(created.get(Calendar.MONTH)).year(created.get(Calendar.YEAR))
                .created(created.getTime()).build()).blockingGet();
        record(daysAgo(2), HabitStatusType.DONE, true);
        record(daysAgo(1), HabitStatusType.SKIP, false);
        note(daysAgo(1), "Too tired");
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getIntent(app, new DetailsActivity.Params(habit, System.currentTimeMillis())))
                .setup().get();
        idle();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
    }

    @Subscribe
    public void onReloadHome(ReloadHomeEvent event) {
        homeReloads++;
    }

    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.add(Calendar.DATE, -days);
        return calendar;
    }

    private void record(Calendar date, HabitStatusType status, boolean favorite) {
        recordRepository.createOrUpdateRecord(RecordViewModel.builder()
                .id(UUID.randomUUID().toString()).habit(habit).created(date.getTime())
                .dayOfMonth(date.get(Calendar.DAY_OF_MONTH)).month(date.get(Calendar.MONTH)).year(date.get(Calendar.YEAR))
                .habitStatusType(status.code).favorites(favorite).build()).blockingGet();
    }

    private void note(Calendar date, String text) {
        noteRepository.createOrUpdate(NoteViewModel.builder()
                .id(UUID.randomUUID().toString()).habitViewModel(habit).note(text).created(date.getTime())
                .dayOfMonth(date.get(Calendar.DAY_OF_MONTH)).month(date.get(Calendar.MONTH)).year(date.get(Calendar.YEAR))
                .build()).blockingGet();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private RecyclerView list(Fragment fragment) {
        RecyclerView recyclerView = (RecyclerView) fragment.requireView();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    private RecordViewModel recordOf(Calendar date) {
        return recordRepository.getRecordByHabitAndDate(habit.getId(), date).blockingGet();
    }

    @Test
    public void showsTheFourTabsWithTheHabitTitleAndOpensEditAndStats() {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(activity.getString(R.string.str_timeline), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.str_calendar), tabs.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.str_favorites), tabs.getTabAt(2).getText());
        assertEquals(activity.getString(R.string.str_dots), tabs.getTabAt(3).getText());
        assertEquals("Read", activity.getSupportActionBar().getTitle());
        assertEquals("Ten pages", activity.getSupportActionBar().getSubtitle());

        activity.findViewById(R.id.fancybutton_details_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(HabitModificationActivity.class.getName(), edit.getComponent().getClassName());
        activity.findViewById(R.id.fancybutton_details_stat).performClick();
        Intent stat = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecificStatActivity.class.getName(), stat.getComponent().getClassName());
    }

    @Test
    public void timelineListsEveryDayFromTheStartNewestFirstWithRecordAndNotes() {
        RecyclerView list = list(fragment(TimelineFragment.class));
        assertEquals(5, list.getAdapter().getItemCount());
        View yesterday = list.getLayoutManager().findViewByPosition(1);
        assertEquals("- Too tired", ((TextView) yesterday.findViewById(R.id.timeline_note)).getText().toString());
    }
}
