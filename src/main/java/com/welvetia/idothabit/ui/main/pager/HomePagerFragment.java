/*
 * Home screen body: a pager of monthly MainFragment pages, the current month in the middle. Each
 * page change posts SetHomeMonthYearEvent so MainActivity shows the month title; the title click
 * (ShowMonthYearPickerEvent) opens a month/year picker, and the toolbar stat entry
 * (ViewGeneralStatEvent) opens the general statistics.
 */
package com.welvetia.idothabit.ui.main.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.event.SetHomeMonthYearEvent;
import com.welvetia.idothabit.event.ShowMonthYearPickerEvent;
import com.welvetia.idothabit.event.ViewGeneralStatEvent;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.main.fragment.MainFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the default EventBus from onCreate to onDestroy. No month is stored: each page's
 * month is worked out from its pager position and the clock at the moment of the call.
 */
public class HomePagerFragment extends Fragment {

    /**
     * Pages reach CENTER months (50 years) back and forward from the current month.
     */
    private static final int CENTER = 600;
    /**
     * Gives positions 0 to 1200. Position 600 is the current month, 0 is 600 months back and 1200
     * is 600 months ahead.
     */
    private static final int PAGE_COUNT = CENTER * 2 + 1;

    private ViewPager viewPager;

    public HomePagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root view must itself be a ViewPager; otherwise this cast throws
        // ClassCastException.
        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_home_pager, container, false);
        return viewPager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A state adapter resumes only the visible page. Off-screen pages' fragments can be
        // destroyed with their state saved, so 1201 pages do not all stay in memory.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets its own month as millis. Because Calendar.add clamps the day of
                // month, on the 31st of a month position 599 gives the last day of the previous,
                // shorter month.
                return MainFragment.newInstance(getPageCalendar(position).getTimeInMillis());
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });
        // Jumps to the middle before the listener below is added, so this first selection fires no
        // onPageSelected; that is why the title is posted by hand afterwards.
        viewPager.setCurrentItem(CENTER, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                postMonthYear(position);
            }
        });
        postMonthYear(viewPager.getCurrentItem());
    }

    /**
     * The current time moved by the page's distance from CENTER in months.
     */
    private static Calendar getPageCalendar(int position) {
        final Calendar calendar = Calendar.getInstance();
        // Position 600 leaves the date unchanged, 612 moves it one year ahead and 588 one year
        // back.
        calendar.add(Calendar.MONTH, position - CENTER);
        return calendar;
    }

    private void postMonthYear(int position) {
        EventBus.getDefault().post(new SetHomeMonthYearEvent(getPageCalendar(position)));
    }

    public void onClickPrevious() {
        // At the first or last page, ViewPager clamps the out-of-range index, so the page stays
        // where it is.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    public void onClickNext() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    /**
     * Shows the month of the given year and month (0-11), clamped to the pager's range.
     */
    private void showMonth(int year, int month) {
        final Calendar now = Calendar.getInstance();
        // Month distance from today. For example, if now is month 4 of year Y, choosing year Y+1
        // and month 1 gives 12 + 1 - 4 = 9, which is position 609.
        final int offset = (year - now.get(Calendar.YEAR)) * 12 + month - now.get(Calendar.MONTH);
        // Clamped to the pager's range, so an offset of 700 gives 1300, which is cut to page 1200.
        viewPager.setCurrentItem(Math.max(0, Math.min(PAGE_COUNT - 1, CENTER + offset)), false);
    }

    private void showMonthYearPicker() {
        final Calendar shown = getPageCalendar(viewPager.getCurrentItem());
        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        final View view = getLayoutInflater().inflate(R.layout.layout_month_year_picker, null);
        final NumberPicker monthPicker = view.findViewById(R.id.numberpicker_month);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // getShortMonths can return a thirteenth entry, so only the first 12 names are kept; they
        // then match values 0-11 one to one.
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        monthPicker.setValue(shown.get(Calendar.MONTH));

        final NumberPicker yearPicker = view.findViewById(R.id.numberpicker_year);
        // Years run 50 either side of this year. A month at the edge year beyond the pager's reach
        // is clamped by showMonth to the first or last page.
        yearPicker.setMinValue(thisYear - CENTER / 12);
        yearPicker.setMaxValue(thisYear + CENTER / 12);
        yearPicker.setValue(shown.get(Calendar.YEAR));

        new AlertDialog.Builder(requireContext())
                .setView(view)
                .setNegativeButton(R.string.str_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.str_ok, (dialog, which) -> showMonth(yearPicker.getValue(), monthPicker.getValue()))
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShowMonthYearPickerEvent(ShowMonthYearPickerEvent event) {
        showMonthYearPicker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeViewGeneralStatEvent(ViewGeneralStatEvent event) {
        // requireContext throws if the fragment is no longer attached when the event arrives.
        Navigator.navigateToGeneralStatActivity(requireContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
