/*
 * Shows one habit's year as a grid of day dots: one row per month, one round cell per day, and a
 * colour on each day that has a record. The year and habit come from the fragment arguments. The
 * view then loads that year's records off the main thread and rebuilds the grid in inflatePixelBox
 * whenever records arrive. The year arrows and reload events from the event bus start new loads. A
 * show/hide tab pair, stored in preferences, decides whether the day numbers are visible.
 * showHideDates reapplies this flag after every rebuild. Loads are held in one disposable
 * container that lives as long as the view.
 */
package com.welvetia.idothabit.ui.details.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.databinding.FragmentDotsBinding;
import com.welvetia.idothabit.event.ReloadDetailFragmentEvent;
import com.welvetia.idothabit.ui.base.BaseFragment;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.roundtextview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DotsFragment extends BaseFragment {
    /**
     * These keys store the habit and the starting time in the argument bundle; newInstance and
     * onCreate must use the same keys.
     */
    private static final String PARAM_HABIT = "com.welvetia.dothabit.ui.details.fragments.DotsFragment.PARAM_HABIT";
    private static final String PARAM_TIME_MILLIS = "com.welvetia.dothabit.ui.details.fragments.DotsFragment.PARAM_TIME_MILLIS";

    @Inject
    RecordRepository recordRepository;
    @Inject
    PreferencesHelper preferencesHelper;

    private HabitViewModel habitViewModel;
    private OnFragmentInteractionListener mListener;
    private FragmentDotsBinding binding;
    /**
     * This field is not final because a disposed container cannot accept new loads and must be
     * replaced when a view is created again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The year on display is taken from this calendar; the arrow handlers change its YEAR field in
     * place and every load reads it.
     */
    private final Calendar mainCalendar = Calendar.getInstance();
    /**
     * Starts false and is overwritten from preferences in initDateDisplayOnDot before any grid is
     * built.
     */
    private boolean showDates = false;

    public DotsFragment() {
        // Required empty public constructor
    }

    public static DotsFragment newInstance(HabitViewModel habit, long todayTimeMillis) {
        DotsFragment fragment = new DotsFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_HABIT, habit);
        args.putLong(PARAM_TIME_MILLIS, todayTimeMillis);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Registered here and unregistered in onDestroy, so reload events also arrive while the
        // fragment has no view.
        EventBus.getDefault().register(this);

        // Without arguments, mainCalendar keeps the current time.
        if (getArguments() != null) {
            habitViewModel = Objects.requireNonNull(getArguments()).getParcelable(PARAM_HABIT);
            mainCalendar.setTimeInMillis(Objects.requireNonNull(getArguments()).getLong(PARAM_TIME_MILLIS));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDotsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again gets a new container: the one disposed with the old view would
        // cancel every load at once.
        if (compositeDisposable.isDisposed()) compositeDisposable = new CompositeDisposable();

        // The stored tab is selected before the listener is attached, so the first selection
        // neither calls showHideDates nor writes the preference back.
        initDateDisplayOnDot();

        binding.next.setOnClickListener(v -> onClickNextIcon());
        binding.previous.setOnClickListener(v -> onClickPreviousIcon());

        setTabListener();

        // The grid is empty until the first load returns; the year label is set right away.
        getRecordsByHabitAndYear(habitViewModel.getId(), mainCalendar);
        setYear();
    }

    private void setYear() {
        binding.year.setText(DateTimeUtil.formatDate("yyyy", mainCalendar.getTimeInMillis()));
    }

    private void setTabListener() {
        binding.tabShowHideLayout.showHideTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their visible text against the string resources. A tab
                // matching neither string leaves showDates as it was but still saves it.
                if (Objects.equals(tab.getText(), getString(R.string.str_show))) {
                    showHideDates(true);
                } else if (Objects.equals(tab.getText(), getString(R.string.str_hide))) {
                    showHideDates(false);
                }
                preferencesHelper.setPrefShowDateOnDots(showDates);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initDateDisplayOnDot() {

        showDates = preferencesHelper.getPrefShowDateOnDots();
        // This assumes that tab 0 is "show" and tab 1 is "hide".
        TabLayout.Tab show = binding.tabShowHideLayout.showHideTablayout.getTabAt(0);
        TabLayout.Tab hide = binding.tabShowHideLayout.showHideTablayout.getTabAt(1);

        if (showDates) {
            if (show != null) {
                show.select();
            }
        } else {
            if (hide != null) {
                hide.select();
            }
        }
    }

    private void getRecordsByHabitAndYear(String habitId, Calendar calendar) {
        // The query runs on the io scheduler and results are handled on the main thread, because
        // inflatePixelBox touches views. Errors are only logged.
        Disposable disposable = recordRepository.getRecordsByHabitAndYear(habitId, calendar).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::inflatePixelBox, Timber::e);

        compositeDisposable.add(disposable);
    }

    private void inflatePixelBox(List<RecordViewModel> models) {
        // The old grid is cleared first so that each load replaces the rows instead of adding to
        // them.
        binding.dotBox.removeAllViews();
        Set<Map.Entry<String, Integer>> entries = Objects.requireNonNull(mainCalendar.getDisplayNames(
                Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)
        ).entrySet();

        List<Map.Entry<String, Integer>> allEntries = new ArrayList<>(entries);
        // getDisplayNames maps each English month name to its 0-based Calendar value. Sorting by
        // that value gives January (0) through December (11), because map order is not defined.
        Collections.sort(allEntries, Map.Entry.comparingByValue());

        for (Map.Entry<String, Integer> entry : allEntries) {
            Calendar calendar = new GregorianCalendar(mainCalendar.get(Calendar.YEAR),
                    entry.getValue(), 1);
            // The day count comes from the real year, so February 2024 gives 29 cells and February
            // 2023 gives 28.
            int daysInCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dot_layout, binding.dotBox, false);
            TextView month = view.findViewById(R.id.month_label);
            LinearLayout daysBox = view.findViewById(R.id.box_holder);
            month.setText(DateTimeUtil.formatDate("MMM", calendar.getTimeInMillis()));

            for (int i = 1; i < daysInCurrentMonth + 1; i++) {

                View dotView = LayoutInflater.from(getContext()).inflate(R.layout.dot_textview,
                        daysBox, false);

                RoundTextView cell = dotView.findViewById(R.id.round_textview);
                cell.setText(String.valueOf(i));

                // Every record is checked against every day cell. If several records match one
                // day, the last one in the list sets the colour.
                for (RecordViewModel model : models) {
                    if (model.getDayOfMonth() == i && model.getMonth() == entry.getValue()) {

                        // A DONE record takes the habit's dot colour and any other status takes
                        // the skip colour from preferences. Both must be strings that
                        // Color.parseColor accepts, such as "#RRGGBB".
                        cell.setBgColor(Color.parseColor(model.getHabitStatusType() == HabitStatusType.DONE.code ? habitViewModel.getDotColor() : preferencesHelper.getPrefSkipHabitColor()));
                        // The id is the day number followed by the 0-based month as text, so 5
                        // December (month 11) becomes "511" and then 511.
                        cell.setId(Integer.parseInt(model.getDayOfMonth() + "" + model.getMonth()));
                    }
                }

                daysBox.addView(dotView);
            }

            binding.dotBox.addView(view);
        }

        // New cells start with the layout's text colour, so the current show/hide choice is
        // applied again after each rebuild.
        showHideDates(showDates);


    }

    /**
     * Stores the flag for later rebuilds and recolours the day numbers. To hide them it makes the
     * text transparent, so the cells keep their size.
     */
    private void showHideDates(boolean showDates) {
        this.showDates = showDates;
        // The walk reaches only RoundTextViews that sit two LinearLayout levels below dotBox;
        // views at any other depth are skipped.
        for (int i = 0; i < binding.dotBox.getChildCount(); i++) {
            View row = binding.dotBox.getChildAt(i);
            if (row instanceof LinearLayout) {
                LinearLayout monthRow = ((LinearLayout) row);
                for (int j = 0; j < monthRow.getChildCount(); j++) {
                    View dotLayout = monthRow.getChildAt(j);

                    if (dotLayout instanceof LinearLayout) {
                        LinearLayout dotLinearLayout = ((LinearLayout) dotLayout);

                        for (int k = 0; k < dotLinearLayout.getChildCount(); k++) {
                            View dotTextView = dotLinearLayout.getChildAt(k);
                            if (dotTextView instanceof RoundTextView) {
                                if (showDates) {
                                    ((RoundTextView) dotTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGrey200));
                                } else {
                                    ((RoundTextView) dotTextView).setTextColor(Color.TRANSPARENT);
                                }
                            }
                        }

                    }
                }

            }

        }

    }

    /**
     * Reloads with the current habit id and the year in mainCalendar; the grid is rebuilt when the
     * result arrives.
     */
    private void updateData() {
        getRecordsByHabitAndYear(habitViewModel.getId(), mainCalendar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeReloadDetailFragmentEvent(ReloadDetailFragmentEvent event) {
        // A null view model keeps the current habit, so the event then only refreshes the records.
        if (event.getViewModel() != null) {
            habitViewModel = event.getViewModel();
        }
        updateData();
    }

    private void onClickPreviousIcon() {
        // Adding -1 to YEAR keeps the day and month, so the label and query move exactly one year
        // back.
        mainCalendar.add(Calendar.YEAR, -1);
        setYear();
        updateData();
    }

    private void onClickNextIcon() {
        // The label is updated before the load starts, so it shows the new year while the old grid
        // is still on screen.
        mainCalendar.add(Calendar.YEAR, 1);
        setYear();
        updateData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener interface, otherwise attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;

        // Loads started while there is no view are dropped at once; onViewCreated gives the next
        // view a new container.
        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * The interface has no methods; it serves only as the type that onAttach checks.
     */
    public interface OnFragmentInteractionListener {
    }
}
