/*
 * Shows a line chart of habit results (done, skip, undone) for the period the base class reports,
 * with a row of tabs that picks which of those statuses are drawn. The stat type and habit come
 * from the arguments that newInstance stores. Once the view exists, the chart and its listeners
 * are set up and a repository query runs on a background thread. The result arrives on the main
 * thread in setData, which caches it so a tab change only redraws. An UpdateStatEvent from the
 * event bus runs the same load again, and the disposable container follows the view's lifecycle so
 * results are not delivered once the view is gone.
 */
package com.welvetia.idothabit.ui.stat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.StatType;
import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.StatViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.databinding.FragmentLineChartBinding;
import com.welvetia.idothabit.event.UpdateStatEvent;
import com.welvetia.idothabit.ui.stat.BaseStat;
import com.welvetia.idothabit.ui.stat.chart.MyLineChart;
import com.welvetia.idothabit.ui.stat.chart.MyMarkerView;
import com.welvetia.roundtextview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class LineChartFragment extends BaseStat {

    /**
     * Argument keys carry the full class name as a prefix, so they are not the same strings as the
     * pie chart fragment's keys.
     */
    private static final String PARAM_STAT_TYPE = "com.welvetia.idothabit.ui.stat.fragment.LineChartFragment.PARAM_STAT_TYPE";
    private static final String PARAM_HABIT_VIEW_MODEL = "com.welvetia.idothabit.ui.stat.fragment.LineChartFragment.PARAM_HABIT_VIEW_MODEL";

    /**
     * Non-null only between onCreateView and onDestroyView; everything that draws goes through it.
     */
    private FragmentLineChartBinding binding;
    /**
     * Set in onAttach and cleared in onDetach; the interface declares no methods, so it is only
     * type-checked here.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Package-private rather than private because LineChartFragment_MembersInjector assigns these
     * fields directly from the same package.
     */
    @Inject RecordRepository recordRepository;
    @Inject PreferencesHelper preferencesHelper;

    /**
     * Set from the arguments in onCreate and left null when the fragment has no arguments.
     */
    private StatType statType;
    private HabitViewModel habitViewModel;

    /**
     * Holds the query in flight. initData clears it before each load, onDestroyView disposes it,
     * and onViewCreated replaces a disposed one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fixed order DONE, SKIP, UNDONE, used both by the "All" tab and for the legend rows.
     */
    private final HabitStatusType[] allHabitStatusTypes = {HabitStatusType.DONE, HabitStatusType.SKIP, HabitStatusType.UNDONE};
    /**
     * Last list the repository delivered, starting empty; a tab switch redraws from it without a
     * new query.
     */
    private List<StatViewModel> statViewModels = new ArrayList<>();

    public LineChartFragment() {
    }

    /**
     * The stat type is stored as its string and read back with valueOf in onCreate, so this relies
     * on StatType.toString returning the constant's name.
     */
    public static LineChartFragment newInstance(StatType statType, HabitViewModel habitViewModel) {
        LineChartFragment fragment = new LineChartFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_STAT_TYPE, statType.toString());
        args.putParcelable(PARAM_HABIT_VIEW_MODEL, habitViewModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so update events can arrive while the
        // view is gone. The queries they start are then cancelled at once (see onDestroyView).
        EventBus.getDefault().register(this);

        // With no arguments, statType and habitViewModel both stay null.
        if (getArguments() != null) {
            // valueOf throws IllegalArgumentException when the stored string names no StatType
            // constant.
            statType = StatType.valueOf(getArguments().getString(PARAM_STAT_TYPE));
            habitViewModel = getArguments().getParcelable(PARAM_HABIT_VIEW_MODEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLineChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again gets a new container: the one disposed with the old view would
        // cancel every load at once.
        if (disposables.isDisposed()) disposables = new CompositeDisposable();

        // Chart setup and listeners come first; the query started below delivers later, on the
        // main thread, through setData.
        initLineChart();
        initLineChartListeners();
        setTabListener();

        // Toggle, date pair and year all come from BaseStat at the moment the view is created.
        initData(getToggleType(), getStartAndEndDate(), getYear());
    }

    private void initLineChart() {
        MyLineChart.initLineChart(binding.linechartStat, getContext());
    }

    private void initLineChartListeners() {
        // Each selection builds a new marker view and puts it in place of the previous one, and
        // turns marker drawing on.
        binding.linechartStat.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                binding.linechartStat.setDrawMarkers(true);
                MyMarkerView markerView = new MyMarkerView(getContext(), R.layout.markerview_chart);
                markerView.setChartView(binding.linechartStat); // For bounds control
                binding.linechartStat.setMarker(markerView); // Set the marker to the chart
            }

            // Deselecting leaves the marker and marker drawing as they were.
            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void setTabListener() {
        binding.tabAllDoneSkipUndoneLayout.allDoneSkipUndoneTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Starts empty, so a tab whose text matches none of the four strings filters the
                // chart down to no statuses.
                HabitStatusType[] activeHabitStatusTypes = new HabitStatusType[0];

                // Tabs are told apart only by their text, which must equal one of these four
                // string resources for a filter to apply.
                if (Objects.equals(tab.getText(), getString(R.string.str_all))) {
                    activeHabitStatusTypes = allHabitStatusTypes;
                } else if (Objects.equals(tab.getText(), getString(R.string.str_done))) {
                    activeHabitStatusTypes = new HabitStatusType[]{HabitStatusType.DONE};
                } else if (Objects.equals(tab.getText(), getString(R.string.str_skip))) {
                    activeHabitStatusTypes = new HabitStatusType[]{HabitStatusType.SKIP};
                } else if (Objects.equals(tab.getText(), getString(R.string.str_undone))) {
                    activeHabitStatusTypes = new HabitStatusType[]{HabitStatusType.UNDONE};
                }

                // Redraws from the cached statViewModels; no query is started.
                initOnFilterLineChart(activeHabitStatusTypes);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Same text-to-status mapping as the tab listener, but read from the selected tab so newly
     * loaded data keeps the filter in effect. With no selection, getSelectedTabPosition gives -1,
     * getTabAt returns null and the result is empty.
     */
    private HabitStatusType[] getActiveHabitStatuses() {
        HabitStatusType[] activeHabitStatusTypes = new HabitStatusType[0];

        TabLayout.Tab activeTab = binding.tabAllDoneSkipUndoneLayout.allDoneSkipUndoneTabLayout.getTabAt(binding.tabAllDoneSkipUndoneLayout.allDoneSkipUndoneTabLayout.getSelectedTabPosition());
        if (activeTab != null) {
            if (Objects.equals(activeTab.getText(), getString(R.string.str_all))) {
                activeHabitStatusTypes = allHabitStatusTypes;
            } else if (Objects.equals(activeTab.getText(), getString(R.string.str_done))) {
                activeHabitStatusTypes = new HabitStatusType[]{HabitStatusType.DONE};
            } else if (Objects.equals(activeTab.getText(), getString(R.string.str_skip))) {
                activeHabitStatusTypes = new HabitStatusType[]{HabitStatusType.SKIP};
            } else if (Objects.equals(activeTab.getText(), getString(R.string.str_undone))) {
                activeHabitStatusTypes = new HabitStatusType[]{HabitStatusType.UNDONE};
            }
        }

        return activeHabitStatusTypes;
    }

    /**
     * The chart is drawn first and then the legend, which is rebuilt on every filter or data
     * change.
     */
    private void initOnFilterLineChart(HabitStatusType[] activeHabitStatusTypes) {
        setLineChartData(statViewModels, activeHabitStatusTypes);
        inflateLineChartCustomLegend();
    }

    /**
     * The date pair is read before drawing and used only for the x-axis labels, together with the
     * current toggle.
     */
    private <T extends StatViewModel> void setLineChartData(List<T> statViewModels, HabitStatusType[] activeHabitStatusTypes) {
        Pair<Date, Date> pair = getStartAndEndDate();
        MyLineChart.setLineChartData(statViewModels, activeHabitStatusTypes, binding.linechartStat, getContext(), preferencesHelper);
        MyLineChart.setCustomXAxisLabel(binding.linechartStat, getToggleType(), pair);
    }

    /**
     * removeAllViews first, so repeated calls never stack up rows; the legend always lists all
     * three statuses, whatever tab is selected.
     */
    private void inflateLineChartCustomLegend() {
        binding.linearlayoutStatLinechartlegend.removeAllViews();

        for (HabitStatusType habitStatusType : allHabitStatusTypes) {
            View view = getLayoutInflater().inflate(R.layout.item_linechartlegend, binding.linearlayoutStatLinechartlegend, false);
            RoundTextView roundTextView = view.findViewById(R.id.roundtextview_item_color);
            TextView textView = view.findViewById(R.id.textview_item_status);

            // Gray is the default and ends up on UNDONE; DONE takes the accent color. The SKIP
            // color comes from a preference string, and Color.parseColor throws
            // IllegalArgumentException if that string is not a color it can parse.
            int color = ContextCompat.getColor(requireContext(), R.color.colorGray);
            if (habitStatusType == HabitStatusType.DONE) {
                color = ContextCompat.getColor(requireContext(), R.color.colorAccent);
            } else if (habitStatusType == HabitStatusType.SKIP) {
                color = Color.parseColor(preferencesHelper.getPrefSkipHabitColor());
            }

            roundTextView.setBgColor(color);
            textView.setText(habitStatusType.text);

            binding.linearlayoutStatLinechartlegend.addView(view);
        }
    }

    /**
     * Copies the emitted list into the cache, then draws it with the filter of the currently
     * selected tab.
     */
    private <T extends StatViewModel> void setData(List<T> statViewModels) {
        this.statViewModels = new ArrayList<>(statViewModels);
        initOnFilterLineChart(getActiveHabitStatuses());
    }

    /**
     * WEEK and MONTH query day by day between the two dates, YEAR queries by year. For example,
     * MONTH with GENERAL runs the daily query across all habits. Any other toggle or stat type
     * starts no query, but the earlier one is still cancelled and the chart keeps what it shows.
     */
    private void initData(ToggleType toggleType, Pair<Date, Date> pair, int year) {
        // The query of the period shown before is cancelled, so it cannot land after this one.
        disposables.clear();
        Date startDate = pair.first;
        Date endDate = pair.second;

        if (toggleType.equals(ToggleType.WEEK) || toggleType.equals(ToggleType.MONTH)) {
            switch (statType) {
                case GENERAL:
                    getHabitStatusDailyStatBetweenDate(startDate, endDate, toggleType);
                    break;
                case SPECIFIC:
                    // SPECIFIC needs a non-null habitViewModel, which only the arguments provide.
                    getHabitStatusDailyStatByHabitAndBetweenDate(habitViewModel.getId(), startDate, endDate, toggleType);
                    break;
                default:
                    break;
            }
        } else if (toggleType.equals(ToggleType.YEAR)) {
            switch (statType) {
                case GENERAL:
                    getHabitStatusYearlyStat(year, toggleType);
                    break;
                case SPECIFIC:
                    getHabitStatusYearlyStatByHabit(habitViewModel.getId(), year, toggleType);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each of the four query methods follows one pattern: work on the io scheduler, result on the
     * main thread into setData. An error is only logged, and the chart keeps its previous data.
     */
    private void getHabitStatusYearlyStat(int year, ToggleType toggleType) {
        Disposable disposable = recordRepository.getHabitStatusYearlyStat(year, toggleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Daily figures for all habits between the two dates; the toggle is passed through to the
     * repository.
     */
    private void getHabitStatusDailyStatBetweenDate(Date startDate, Date endDate, ToggleType toggleType) {
        Disposable disposable = recordRepository.getHabitStatusDailyStatBetweenDate(startDate, endDate, toggleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Same daily query, narrowed to the habit with this id.
     */
    private void getHabitStatusDailyStatByHabitAndBetweenDate(String habitId, Date startDate, Date endDate, ToggleType toggleType) {
        Disposable disposable = recordRepository.getHabitStatusDailyStatByHabitAndBetweenDate(habitId, startDate, endDate, toggleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Yearly figures narrowed to the habit with this id.
     */
    private void getHabitStatusYearlyStatByHabit(String habitId, int year, ToggleType toggleType) {
        Disposable disposable = recordRepository.getHabitStatusYearlyStatByHabit(habitId, year, toggleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        disposables.add(disposable);
    }

    /*
    EVENT BUS METHODS
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeUpdateStatEvent(UpdateStatEvent updateStatEvent) {
        // Reloads with the toggle and dates current when the event arrives; initData cancels the
        // query still in flight.
        initData(getToggleType(), getStartAndEndDate(), getYear());
    }

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener throws a
     * RuntimeException, so the fragment cannot run without one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Drops the host reference so the detached host is not held.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Anything added after dispose(), such as a query started by a later event, is disposed at
        // once and never delivers; onViewCreated gives the next view a new container.
        if (!disposables.isDisposed()) disposables.dispose();
        // Cleared only after the queries are disposed, so no pending setData can reach a null
        // binding.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; after this no UpdateStatEvent reaches the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marker interface with no methods; its only use is the check in onAttach.
     */
    public interface OnFragmentInteractionListener {
    }
}
