/*
 * One month of habit cards on the home pager. The cards come from
 * HabitRepository.getHabitsAndFilterRecordsByDate for mainCalendar's month, narrowed to the habits
 * of the tags saved in pref_filtered_tag_ids (none saved = all habits). A card's status button
 * cycles today's record: none -> DONE -> SKIP -> none. Dragging a card saves the new order.
 */
package com.welvetia.idothabit.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitContainerViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.event.CurrentDayDotShapeEvent;
import com.welvetia.idothabit.event.DragTagEvent;
import com.welvetia.idothabit.event.FilterHabitByTag;
import com.welvetia.idothabit.event.HomeProgressbarVisibilityEvent;
import com.welvetia.idothabit.event.RefreshMainFragmentAdapterEvent;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.event.RemoveTagViewFilterEvent;
import com.welvetia.idothabit.event.ShowAdEvent;
import com.welvetia.idothabit.event.ShowSkipFeatureDialogEvent;
import com.welvetia.idothabit.event.TagChange;
import com.welvetia.idothabit.event.UpdateHabitIndexEvent;
import com.welvetia.idothabit.helper.SimpleItemTouchHelperCallback;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.base.BaseFragment;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.main.adapter.MainAdapter;
import com.welvetia.idothabit.utils.SoundUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainFragment extends BaseFragment {

    /**
     * Bundle key for the time that chooses which month this page shows.
     */
    private static final String ARG_TIME_IN_MILLIS = "com.welvetia.idothabit.ui.main.fragment.MainFragment.ARG_TIME_IN_MILLIS";

    /**
     * The four injected fields are assigned directly by MainFragment_MembersInjector, so they must
     * stay non-private.
     */
    @Inject
    HabitRepository habitRepository;
    @Inject
    RecordRepository recordRepository;
    @Inject
    TagRepository tagRepository;
    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * A time within the shown month; public because MainAdapter reads it.
     */
    public Calendar mainCalendar = Calendar.getInstance();

    /**
     * Holds every load, save and delete subscription; it is cleared in onDestroyView, so results
     * arriving after the view is gone are dropped.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Null outside the view's lifetime. Event handlers and load results check it, because the
     * EventBus registration lasts longer than the view.
     */
    private MainAdapter mainAdapter;

    public MainFragment() {
        // Required empty public constructor
    }

    public static MainFragment newInstance(long timeInMillis) {
        final MainFragment fragment = new MainFragment();
        final Bundle args = new Bundle();
        args.putLong(ARG_TIME_IN_MILLIS, timeInMillis);
        fragment.setArguments(args);
        return fragment;
    }

    public Calendar getMainCalendar() {
        return mainCalendar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the time argument the current time is used. Without any arguments, mainCalendar
        // keeps the moment the fragment was created.
        if (getArguments() != null) {
            mainCalendar.setTimeInMillis(getArguments().getLong(ARG_TIME_IN_MILLIS, System.currentTimeMillis()));
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerview_main);
        // The adapter starts empty, and loadHabits fills it once the queries complete.
        mainAdapter = new MainAdapter(this, preferencesHelper, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mainAdapter);
        // Drag gestures on the list go through SimpleItemTouchHelperCallback to the adapter.
        new ItemTouchHelper(new SimpleItemTouchHelperCallback(mainAdapter)).attachToRecyclerView(recyclerView);
        loadHabits();
    }

    /**
     * Loads the month's cards, keeping only the habits of the filtered tags when any of them
     * still exists.
     */
    private void loadHabits() {
        final List<String> tagIds = preferencesHelper.getPrefFilteredTagIds();
        // An empty saved list means no filter, so the tag query is skipped and an empty list takes
        // its place.
        final Single<List<TagViewModel>> tags = tagIds.isEmpty()
                ? Single.just(Collections.emptyList())
                : tagRepository.findByIds(tagIds.toArray(new String[0]));

        EventBus.getDefault().post(new HomeProgressbarVisibilityEvent(View.VISIBLE));
        // zip waits for both queries. If either fails, the error goes to Timber and the adapter
        // keeps its previous cards. doFinally hides the progress bar after success, error or
        // disposal.
        Disposable disposable = Single.zip(habitRepository.getHabitsAndFilterRecordsByDate(mainCalendar), tags,
                        (habits, tagList) -> tagList.isEmpty() ? habits : filterByTags(habits, tagList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> EventBus.getDefault().post(new HomeProgressbarVisibilityEvent(View.GONE)))
                .subscribe(habits -> {
                    // Guards against a result delivered after onDestroyView set the adapter to
                    // null.
                    if (mainAdapter != null) mainAdapter.notifyOnItemsChanged(habits);
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Keeps a habit when at least one given tag lists it. For example, tags A{h1,h2} and B{h2,h3}
     * keep cards h1, h2 and h3 and drop h4. The card order is unchanged, and tags with no habit
     * list add nothing.
     */
    private static List<HabitContainerViewModel> filterByTags(List<HabitContainerViewModel> habits, List<TagViewModel> tags) {
        final Set<String> habitIds = new HashSet<>();
        for (TagViewModel tag : tags) {
            if (tag.getHabitViewModels() == null) continue;
            for (HabitViewModel habit : tag.getHabitViewModels()) {
                habitIds.add(habit.getId());
            }
        }
        final List<HabitContainerViewModel> filtered = new ArrayList<>();
        for (HabitContainerViewModel habit : habits) {
            if (habitIds.contains(habit.getHabitViewModel().getId())) filtered.add(habit);
        }
        return filtered;
    }

    private void saveFilteredTagIds(List<String> tagIds) {
        // Stores the ids as a Gson JSON array, for example ["a","b"].
        preferencesHelper.setPrefFilteredTagIds(new Gson().toJson(tagIds));
    }

    public void onClickCard(String habitId) {
        // Loads the habit again by id and opens the details with this page's time, so the details
        // start at the month shown here.
        Disposable disposable = habitRepository.getHabitById(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(habitViewModel -> Navigator.navigateToDetailsActivity(requireContext(),
                        new DetailsActivity.Params(habitViewModel, mainCalendar.getTimeInMillis())), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Moves today's record of the habit one step: none -> DONE -> SKIP -> none.
     */
    public void onClickHabitStatus(HabitContainerViewModel habitContainerViewModel) {
        final HabitViewModel habit = habitContainerViewModel.getHabitViewModel();
        // The status button always changes today's record, not a day of the shown month.
        final Calendar today = Calendar.getInstance();
        Disposable disposable = recordRepository.getRecordByHabitAndDate(habit.getId(), today)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(record -> {
                    // The code treats a returned record with a null id as no record for today.
                    if (record.getId() == null) {
                        // A new record gets a random UUID, today's day, month (Calendar.MONTH,
                        // counted from 0) and year, and the DONE status.
                        saveRecord(RecordViewModel.builder()
                                .id(UUID.randomUUID().toString())
                                .habit(habit)
                                .created(today.getTime())
                                .dayOfMonth(today.get(Calendar.DAY_OF_MONTH))
                                .month(today.get(Calendar.MONTH))
                                .year(today.get(Calendar.YEAR))
                                .habitStatusType(HabitStatusType.DONE.code)
                                .build());
                        EventBus.getDefault().post(new ShowAdEvent());
                    } else if (record.getHabitStatusType() == HabitStatusType.DONE.code) {
                        record.setHabitStatusType(HabitStatusType.SKIP.code);
                        saveRecord(record);
                        EventBus.getDefault().post(new ShowSkipFeatureDialogEvent());
                    } else {
                        // Any status other than DONE, SKIP included, deletes the record, which
                        // closes the cycle.
                        deleteRecord(record.getId());
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void saveRecord(RecordViewModel record) {
        // Sound and vibration play before the write starts; deleteRecord passes false here instead
        // of true.
        SoundUtil.playSoundOnHabitModification(requireContext(), preferencesHelper, true);
        SoundUtil.vibrateOnHabitModification(requireContext(), preferencesHelper);
        // ReloadHomeEvent is posted only after the write succeeds, and this fragment handles it by
        // reloading its cards.
        Disposable disposable = recordRepository.createOrUpdateRecord(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> EventBus.getDefault().post(new ReloadHomeEvent()), Timber::e);
        compositeDisposable.add(disposable);
    }

    private void deleteRecord(String recordId) {
        SoundUtil.playSoundOnHabitModification(requireContext(), preferencesHelper, false);
        SoundUtil.vibrateOnHabitModification(requireContext(), preferencesHelper);
        Disposable disposable = recordRepository.deleteRecordById(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> EventBus.getDefault().post(new ReloadHomeEvent()), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Saves the dragged order: the shown habits swap their sort indexes among themselves (the
     * highest index is listed first), then MainActivity renumbers all habits.
     */
    public void onSwappedCards() {
        final List<HabitViewModel> habits = new ArrayList<>();
        final List<Integer> sortIndexes = new ArrayList<>();
        // Reads the cards in their order after the drag.
        for (HabitContainerViewModel container : mainAdapter.getHabits()) {
            habits.add(container.getHabitViewModel());
            sortIndexes.add(container.getHabitViewModel().getSortIndex());
        }
        // For example, cards shown as h2, h1, h3 with old indexes 5, 7, 3 sort to 7, 5, 3, so h2
        // gets 7, h1 gets 5 and h3 gets 3. The set of index values stays the same; only their
        // owners change.
        sortIndexes.sort(Collections.reverseOrder());
        for (int i = 0; i < habits.size(); i++) {
            // setSortIndex changes the same objects the adapter holds, so the cards carry the new
            // indexes before the write finishes, and still carry them if it fails.
            habits.get(i).setSortIndex(sortIndexes.get(i));
        }
        Disposable disposable = habitRepository.bulkUpdateHabit(habits)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(h -> EventBus.getDefault().post(new UpdateHabitIndexEvent(false)), Timber::e);
        compositeDisposable.add(disposable);
    }

    //region subscribes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadHomeEvent(ReloadHomeEvent event) {
        // Each reload starts a new query without cancelling one still running, so whichever
        // finishes last sets the cards.
        loadHabits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeTagChange(TagChange event) {
        loadHabits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeDragTagEvent(DragTagEvent event) {
        loadHabits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFilterHabitByTag(FilterHabitByTag event) {
        // Replaces the saved filter with the sheet's full id list, then reloads.
        saveFilteredTagIds(event.getTagIds());
        loadHabits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeRemoveTagViewFilterEvent(RemoveTagViewFilterEvent event) {
        // Removes one id from the saved list instead of taking a list from the event.
        // remove(Object) drops only the first match and does nothing when the id is absent, and
        // the returned list must be modifiable.
        final List<String> tagIds = preferencesHelper.getPrefFilteredTagIds();
        tagIds.remove(event.getTagViewModel().getId());
        saveFilteredTagIds(tagIds);
        loadHabits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshMainFragmentAdapterEvent(RefreshMainFragmentAdapterEvent event) {
        // Redraws the current cards without a new query.
        if (mainAdapter != null) mainAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeCurrentDayDotShapeEvent(CurrentDayDotShapeEvent event) {
        if (mainAdapter != null) mainAdapter.notifyDataSetChanged();
    }
    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view, so later results and handlers skip it; the next onViewCreated
        // builds a new adapter and loads again.
        mainAdapter = null;
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
