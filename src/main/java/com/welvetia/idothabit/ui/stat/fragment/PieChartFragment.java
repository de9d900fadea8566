/*
 * Shows a pie chart of done, skip and undone totals for the period the base class reports, with a
 * legend row per slice giving its color, label, day count and percentage. The stat type and habit
 * come from the arguments that newInstance stores. Loading works as in the line chart: a
 * repository query on a background thread, with the result handled on the main thread by setData.
 * setData always draws all three statuses, and the legend is then read back from the chart's own
 * data set. An UpdateStatEvent reloads, and the disposable container is disposed with the view and
 * replaced when a new one is made.
 */
package com.welvetia.idothabit.ui.stat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.StatType;
import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.StatViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.databinding.FragmentPieChartBinding;
import com.welvetia.idothabit.event.UpdateStatEvent;
import com.welvetia.idothabit.ui.stat.BaseStat;
import com.welvetia.idothabit.ui.stat.chart.MyPieChart;
import com.welvetia.idothabit.utils.NumberUtil;
import com.welvetia.roundtextview.RoundTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Silences unused-member warnings for the whole class, such as for mListener, which is assigned
 * but never read here.
 */
@SuppressWarnings("unused")
public class PieChartFragment extends BaseStat {

    /**
     * Keys are prefixed with this class's name, so they differ from the line chart fragment's
     * keys.
     */
    private static final String PARAM_STAT_TYPE = "com.welvetia.idothabit.ui.stat.fragment.PieChartFragment.PARAM_STAT_TYPE";
    private static final String PARAM_HABIT_VIEW_MODEL = "com.welvetia.idothabit.ui.stat.fragment.PieChartFragment.PARAM_HABIT_VIEW_MODEL";

    private FragmentPieChartBinding binding;
    private OnFragmentInteractionListener mListener;

    /**
     * Package-private so an injector in the same package can assign them directly.
     */
    @Inject RecordRepository recordRepository;
    @Inject PreferencesHelper preferencesHelper;

    private StatType statType;
    private HabitViewModel habitViewModel;

    /**
     * Cleared before each load, disposed in onDestroyView and replaced in onViewCreated.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Passed as the filter on every load; this fragment has no way to narrow it.
     */
    private final HabitStatusType[] allHabitStatusTypes = {HabitStatusType.DONE, HabitStatusType.SKIP, HabitStatusType.UNDONE};

    public PieChartFragment() {
    }

    /**
     * StatType is stored by its string form and turned back with valueOf, so that string must be
     * the constant's name.
     */
    public static PieChartFragment newInstance(StatType statType, HabitViewModel habitViewModel) {
        PieChartFragment fragment = new PieChartFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_STAT_TYPE, statType.toString());
        args.putParcelable(PARAM_HABIT_VIEW_MODEL, habitViewModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Without arguments, statType and habitViewModel stay null.
        if (getArguments() != null) {
            statType = StatType.valueOf(getArguments().getString(PARAM_STAT_TYPE));
            habitViewModel = getArguments().getParcelable(PARAM_HABIT_VIEW_MODEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPieChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again gets a new container: the one disposed with the old view would
        // cancel every load at once.
        if (disposables.isDisposed()) disposables = new CompositeDisposable();

        initPieChart();
        initData(getToggleType(), getStartAndEndDate(), getYear());
    }

    private void initPieChart() {
        MyPieChart.initPieChart(binding.piechartStat);
    }

    /**
     * No result is cached; each delivery is drawn at once with all three statuses.
     */
    private <T extends StatViewModel> void setData(List<T> statViewModels) {
        setPieChartData(statViewModels, allHabitStatusTypes);
    }

    /**
     * The legend must be built after the data is set, because it reads its values back from the
     * chart.
     */
    private <T extends StatViewModel> void setPieChartData(List<T> statViewModels, HabitStatusType[] activeHabitStatusTypes) {
        MyPieChart.setPieChartData(statViewModels, activeHabitStatusTypes, binding.piechartStat, getContext(), preferencesHelper);
        inflatePiechartCustomLegend();
    }

    /**
     * Rows follow the chart's data set, so their count, order, colors and labels are whatever
     * MyPieChart put there, not allHabitStatusTypes.
     */
    private void inflatePiechartCustomLegend() {
        binding.linearlayoutStatPiechartlegend.removeAllViews();
        // Sum of all slice values; it is the denominator of every percentage below.
        float sumValue = binding.piechartStat.getData().getYValueSum();
        IPieDataSet iPieDataSet = binding.piechartStat.getData().getDataSet();

        for (int i = 0; i < iPieDataSet.getEntryCount(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_piechartlegend, binding.linearlayoutStatPiechartlegend, false);
            RoundTextView roundTextView = view.findViewById(R.id.roundtextview_item_color);
            TextView textView = view.findViewById(R.id.textview_item_status);
            TextView textViewCount = view.findViewById(R.id.textview_item_count);
            TextView textViewPercent = view.findViewById(R.id.textview_item_percent);

            roundTextView.setBgColor(iPieDataSet.getColor(i));
            textView.setText(iPieDataSet.getEntryForIndex(i).getLabel());

            // The count shown is the slice value passed through NumberUtil.removeTrailingZeros,
            // then a space and "days".
            textViewCount.setText(new StringBuilder()
                    .append(NumberUtil.removeTrailingZeros(iPieDataSet.getEntryForIndex(i).getValue()))
                    .append(" ")
                    .append("days"));

            // Slice value over total, times 100; for values 2 and 1 the sum is 3, giving about
            // 66.66667 and 33.333332. With a total of 0, 0/0 gives NaN.
            float percentage = (iPieDataSet.getEntryForIndex(i).getValue() / sumValue) * 100;

            // A NaN percentage leaves the percent field as it was inflated, with no text set.
            if (!Float.isNaN(percentage)) {
                // Rounded to one decimal, half up: 66.66667 becomes 66.7 and 33.333332 becomes
                // 33.3.
                BigDecimal bigDecimal = new BigDecimal(percentage).setScale(1, BigDecimal.ROUND_HALF_UP);
                double newPercentage = bigDecimal.doubleValue();
                textViewPercent.setText(new StringBuilder()
                        .append(NumberUtil.removeTrailingZeros(newPercentage))
                        .append("%"));
            }

            binding.linearlayoutStatPiechartlegend.addView(view);
        }
    }

    /**
     * Only WEEK, MONTH and YEAR start a query, always after the previous one is cleared; any other
     * toggle or stat type leaves the chart unchanged.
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
                    // SPECIFIC relies on habitViewModel having come through the arguments.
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
     * The query runs on the io scheduler and setData receives the result on the main thread;
     * errors are only logged, and the chart keeps what it showed.
     */
    private void getHabitStatusYearlyStat(int year, ToggleType toggleType) {
        Disposable disposable = recordRepository.getHabitStatusYearlyStat(year, toggleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Daily totals for all habits between the two dates.
     */
    private void getHabitStatusDailyStatBetweenDate(Date startDate, Date endDate, ToggleType toggleType) {
        Disposable disposable = recordRepository.getHabitStatusDailyStatBetweenDate(startDate, endDate, toggleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Daily totals between the two dates for the one habit with this id.
     */
    private void getHabitStatusDailyStatByHabitAndBetweenDate(String habitId, Date startDate, Date endDate, ToggleType toggleType) {
        Disposable disposable = recordRepository.getHabitStatusDailyStatByHabitAndBetweenDate(habitId, startDate, endDate, toggleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        disposables.add(disposable);
    }

    /**
     * Yearly totals for the one habit with this id.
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
        // Reloads for the current toggle and period; initData cancels the query still in flight.
        initData(getToggleType(), getStartAndEndDate(), getYear());
    }

    /**
     * Throws a RuntimeException unless the host implements OnFragmentInteractionListener.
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
        // Drops the host reference once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once disposed, the composite cancels anything added to it later, such as queries from
        // later events, until onViewCreated gives the next view a new one.
        if (!disposables.isDisposed()) disposables.dispose();
        // Set to null after disposal, so no queued setData can run against a null binding.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; until here, events can arrive even with no view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declares no methods; it is used only for the check in onAttach.
     */
    public interface OnFragmentInteractionListener {
    }
}
