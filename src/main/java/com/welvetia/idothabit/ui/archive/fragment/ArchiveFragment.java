/*
 * Shows the user's archived habits in a list. The list is loaded from HabitRepository on the io
 * scheduler and delivered on the main thread. Tapping an item fetches the full habit and opens
 * DetailsActivity for the tapped date. The delete action asks for confirmation, deletes the habit,
 * then re-reads the archive into the existing adapter, and a ReloadHomeEvent on the default
 * EventBus triggers the same reload. Every Rx subscription goes into one CompositeDisposable that
 * is disposed with the view, while the bus registration spans onCreate to onDestroy.
 */
package com.welvetia.idothabit.ui.archive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.vm.ArchiveViewModel;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.databinding.FragmentArchiveBinding;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.archive.adapter.ArchiveAdapter;
import com.welvetia.idothabit.ui.base.BaseFragment;
import com.welvetia.idothabit.ui.config.custom.DividerItemDecoration;
import com.welvetia.idothabit.ui.details.DetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ArchiveFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    private FragmentArchiveBinding binding;
    /**
     * Subscriptions added here are all cancelled together in onDestroyView.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Assigned by ArchiveFragment_MembersInjector and null until injection has run; the first list
     * load in onViewCreated depends on it.
     */
    @Inject
    HabitRepository habitRepository;

    /**
     * Created by the first archive load and null until then, which notifyOnItemsChanged checks
     * before pushing a refreshed list.
     */
    private ArchiveAdapter mAdapter;

    public ArchiveFragment() {
        // Required empty public constructor
    }

    public static ArchiveFragment newInstance() {
        final ArchiveFragment fragment = new ArchiveFragment();
        // The bundle is empty; this fragment reads no arguments from it.
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; a ReloadHomeEvent posted between the two
        // reaches onSubscribeReloadHomeEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = FragmentArchiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again gets a new container: the one disposed with the old view would
        // cancel every load at once.
        if (compositeDisposable.isDisposed()) compositeDisposable = new CompositeDisposable();
        // Runs here, after onCreateView has set binding, because the load's result handler writes
        // to binding.recyclerView.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Once the habits arrive, the RecyclerView gets its adapter, a vertical
        // LinearLayoutManager and a divider; on an error the failure is only logged and the list
        // gets no adapter.
        Disposable d = habitRepository.getArchiveHabits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((habits) -> {
                    // Must come first so that mAdapter is non-null when it is handed to the
                    // RecyclerView below.
                    initAdapter(habits);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    binding.recyclerView.setAdapter(mAdapter);
                    binding.recyclerView.setHasFixedSize(true);
                    binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
                }, Timber::e);
        compositeDisposable.add(d);
    }

    private void initAdapter(List<ArchiveViewModel> habits) {
        mAdapter = new ArchiveAdapter(habits, new ArchiveAdapter.Listener() {
            @Override
            public void onClickItem(String habitId, Date date) {
                Calendar cal = Calendar.getInstance();
                // A null date falls back to the current time, so tapping an undated item opens the
                // details screen for now.
                cal.setTime(date == null ? new Date() : date);

                // The adapter passes only the id, so the full habit is fetched before navigating.
                final Disposable disposable = habitRepository.getHabitById(habitId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(habitViewModel -> {
                            // The calendar's milliseconds carry the chosen date to DetailsActivity
                            // along with the habit.
                            final DetailsActivity.Params params = new DetailsActivity.Params(habitViewModel, cal.getTimeInMillis());
                            Navigator.navigateToDetailsActivity(requireContext(), params);
                        }, Timber::e);
                compositeDisposable.add(disposable);
            }

            @Override
            public void onDelete(String habitId) {
                // Nothing is deleted yet; deletion waits for the user to confirm in the dialog.
                showWarningDialogOnDelete(habitId);
            }
        });
    }

    private void showWarningDialogOnDelete(String habitId) {
        // "No" only dismisses the dialog; "Yes" starts the asynchronous delete, then dismisses.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.str_are_you_sure_to_delete_habit)
                .setNegativeButton(R.string.str_no, (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.str_yes, (dialogInterface, which) -> {
                    deleteHabit(habitId);
                    dialogInterface.dismiss();
                })
                .create()
                .show();
    }

    private void deleteHabit(final String habitId) {
        Disposable d = habitRepository.deleteHabitById(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyOnItemsChanged, Timber::e);
        compositeDisposable.add(d);
    }

    /**
     * Re-reads the archive and hands the result to the existing adapter rather than building a new
     * one. A null list, or an adapter not yet created because the first load is still pending,
     * drops the result.
     */
    private void notifyOnItemsChanged() {
        Disposable d = habitRepository.getArchiveHabits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(habitViewModels -> {
                    if (habitViewModels == null || mAdapter == null)
                        return;
                    mAdapter.notifyOnItemsChanged(habitViewModels);
                }, Timber::e);
        compositeDisposable.add(d);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadHomeEvent(final ReloadHomeEvent event) {
        notifyOnItemsChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy held by the binding, since the fragment instance can outlive
        // its view.
        binding = null;

        // Cancels pending loads, deletes and lookups so their main-thread callbacks do not run
        // against a null binding.
        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration from onCreate so the bus stops holding a reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
