/*
 * Shows habit statistics for one week, month or year at a time. Tabs switch the period type and
 * arrow icons step backward or forward. Each change goes through notifyDataUpdate, which cancels
 * unfinished queries, rewrites the date label, posts an UpdateStatEvent to the chart fragments and
 * starts four repository queries whose results fill the top-habits list and three highlight cards
 * on the main thread. The fragments read the current period back through the MyToggleType and
 * MyPairDate methods that BaseStat calls on its host. A banner ad is loaded on the first layout
 * and hidden for premium users.
 */
package com.welvetia.idothabit.ui.stat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.ad.AdManager;
import com.welvetia.idothabit.data.enums.StatType;
import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.vm.FavoriteCountViewModel;
import com.welvetia.idothabit.data.models.vm.HabitCompletionViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.MyPairDate;
import com.welvetia.idothabit.data.models.vm.MyToggleType;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.databinding.ActivityGeneralStatBinding;
import com.welvetia.idothabit.databinding.ItemTophabitsBinding;
import com.welvetia.idothabit.event.UpdateStatEvent;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.stat.fragment.LineChartFragment;
import com.welvetia.idothabit.ui.stat.fragment.PieChartFragment;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.DrawableUtil;
import com.welvetia.idothabit.utils.NumberUtil;
import com.welvetia.idothabit.utils.UnitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class GeneralStatActivity extends BaseActivity
        implements LineChartFragment.OnFragmentInteractionListener,
        PieChartFragment.OnFragmentInteractionListener, MyToggleType, MyPairDate {

    private static final String TAG = "GeneralStatActivity";
    /**
     * Appended to a habit's icon name to pick its drawable resource, so an icon name "run" is
     * looked up as "run_24dp".
     */
    private static final String DRAWABLE_SIZE_SUFFIX_24DP = "_24dp";

    @Inject
    RecordRepository recordRepository;

    @Inject
    PreferencesHelper preferencesHelper;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Period type currently shown. It starts at WEEK to match the first load in onCreate, and the
     * arrow handlers and the fragment-facing getters read it.
     */
    private ToggleType mainToggleType = ToggleType.WEEK;
    private AdView adView;
    /**
     * The global-layout listener fires on every layout pass; this flag limits the banner request
     * and the visibility check to the first pass.
     */
    private boolean initialLayoutComplete = false;
    private ActivityGeneralStatBinding binding;
    /**
     * Each period type keeps its own calendar, so switching tabs does not lose position: after
     * stepping back two months, switching to week and then back to month still shows two months
     * back. All three start at the current time.
     */
    private final Calendar weeklyCalendar = Calendar.getInstance();
    private final Calendar monthlyCalendar = Calendar.getInstance();
    private final Calendar yearlyCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGeneralStatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initializeAdViewAndBanner();
        setToolbar();
        addFragments();
        setTabListener();
        // The first load passes false, so no UpdateStatEvent is posted while the fragments are
        // only just being added.
        notifyDataUpdate(mainToggleType, false);
        binding.imageviewStatPrevious.setOnClickListener(view -> onClickPreviousDateIcon());
        binding.imageviewStatNext.setOnClickListener(view -> onClickNextDateIcon());
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    private void addFragments() {
        addFragment(R.id.framelayout_stat_linefragment, LineChartFragment.newInstance(StatType.GENERAL, null), "LineChartFragment", false);
        addFragment(R.id.framelayout_stat_piefragment, PieChartFragment.newInstance(StatType.GENERAL, null), "PieChartFragment", false);
    }

    private void initializeAdViewAndBanner() {
        adView = new AdView(this);
        binding.framelayoutStatAdscontainer.addView(adView);
        // Loading waits for the first layout so the container has been laid out when it is passed
        // to AdManager.getAdSize. The listener stays registered, and the flag turns later layout
        // passes into no-ops.
        binding.framelayoutStatAdscontainer.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    if (!initialLayoutComplete) {
                        initialLayoutComplete = true;
                        loadBanner();
                        evaluateAdContainerVisibility();
                    }
                });
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = AdManager.getAdSize(this, binding.framelayoutStatAdscontainer);
        adView.setAdUnitId(UnitUtil.getBannerAdUnitId());
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void evaluateAdContainerVisibility() {
        boolean isPremiumUser = preferencesHelper.getPrefIsPremium();
        binding.framelayoutStatAdscontainer.setVisibility(isPremiumUser ? View.GONE : View.VISIBLE);
    }

    private void setTabListener() {
        binding.tabWeekMonthYearLayout.weekMonthYearTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's label is matched against the week, month and year strings to choose
                // the period type.
                ToggleType selectedToggle = null;
                if (Objects.equals(tab.getText(), getString(R.string.str_week)))
                    selectedToggle = ToggleType.WEEK;
                else if (Objects.equals(tab.getText(), getString(R.string.str_month)))
                    selectedToggle = ToggleType.MONTH;
                else if (Objects.equals(tab.getText(), getString(R.string.str_year)))
                    selectedToggle = ToggleType.YEAR;
                // The newly chosen period keeps its own calendar position, and the fragments are
                // told to reload.
                notifyDataUpdate(selectedToggle, true);
            }

            // Unselect and reselect are ignored, so tapping the tab already shown does not reload
            // anything.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Central refresh. It stores the period type before anything reads it, updates the date label,
     * computes the window from that type's calendar and restarts every query. Because
     * mainToggleType is set before the event is posted, a fragment that answers UpdateStatEvent by
     * calling getToggleType or getStartAndEndDate gets the new period.
     */
    private void notifyDataUpdate(ToggleType toggleType, boolean needToNotifyFragments) {
        // Queries of the period shown before are cancelled, so none of them lands after these.
        compositeDisposable.clear();

        setMainToggleType(toggleType);
        setStatDate(toggleType);
        Pair<Date, Date> startAndEndDate = getStartAndEndDate(toggleType);
        Date startDate = null;
        // Only the default branch of getStartAndEndDate yields null; in that case both bounds are
        // passed to the repository as null.
        if (startAndEndDate != null) {
            startDate = startAndEndDate.first;
        }
        Date endDate = null;
        if (startAndEndDate != null) {
            endDate = startAndEndDate.second;
        }

        if (needToNotifyFragments) {
            EventBus.getDefault().post(new UpdateStatEvent());
        }

        // The four queries run on the io scheduler and may finish in any order. Each one updates
        // its own part of the screen, so their order does not matter.
        getHabitCompletionBetweenDate(startDate, endDate);
        getHabitHighestStreakPercentageBetweenDate(startDate, endDate);
        getHabitWithLongestStreakBetweenDate(startDate, endDate);
        getHabitWithMoreFavoritesBetweenDate(startDate, endDate);
    }

    /**
     * Delegates to DateTimeUtil with the calendar belonging to the requested type, which need not
     * be mainToggleType.
     */
    private Pair<Date, Date> getStartAndEndDate(ToggleType toggleType) {
        switch (toggleType) {
            case WEEK:
                return DateTimeUtil.getWeekStartDateAndEndDate(weeklyCalendar);
            case MONTH:
                return DateTimeUtil.getMonthStartDateAndEndDate(monthlyCalendar);
            case YEAR:
                return DateTimeUtil.getYearStartDateAndEndDate(yearlyCalendar);
            default:
                return null;
        }
    }

    private void setMainToggleType(ToggleType toggleType) {
        this.mainToggleType = toggleType;
    }

    /**
     * Builds the period label shown between the arrows. For a week, Joda's withDayOfWeek(MONDAY)
     * gives that week's Monday, and the end is the next week's Monday minus one day, so a calendar
     * on Wednesday the 10th yields Monday the 8th to Sunday the 14th. A year is added to either
     * end only when it differs from the current year, so a week running from last December into
     * this January shows the year on its start only.
     */
    private void setStatDate(ToggleType toggleType) {
        // Used only to compare each end's year against the current year.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        StringBuilder dateBuilder = new StringBuilder();
        switch (toggleType) {
            case WEEK:
                LocalDate start = new LocalDate(weeklyCalendar).withDayOfWeek(DateTimeConstants.MONDAY);
                LocalDate end = new LocalDate(weeklyCalendar).plusWeeks(1).
                        withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);

                Calendar startDate = Calendar.getInstance();
                startDate.setTime(start.toDate());

                Calendar endDate = Calendar.getInstance();
                endDate.setTime(end.toDate());

                dateBuilder.append(DateTimeUtil.formatDate("MMM", startDate.getTimeInMillis())).append(" ")
                        .append(startDate.get(Calendar.DAY_OF_MONTH));
                if (startDate.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR))
                    dateBuilder.append(", ").append(startDate.get(Calendar.YEAR));
                dateBuilder.append(" - ").append(DateTimeUtil.formatDate("MMM", endDate.getTimeInMillis())).append(" ")
                        .append(endDate.get(Calendar.DAY_OF_MONTH));
                if (endDate.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR))
                    dateBuilder.append(", ").append(endDate.get(Calendar.YEAR));
                break;
            case MONTH:
                // Month and year labels use only the formatted month or year of their calendar;
                // the day of month plays no part.
                dateBuilder.append(DateTimeUtil.formatDate("MMM yyyy", monthlyCalendar.getTimeInMillis()));
                break;
            case YEAR:
                dateBuilder.append(DateTimeUtil.formatDate("yyyy", yearlyCalendar.getTimeInMillis()));
                break;
        }
        binding.textviewStatDate.setText(dateBuilder);
    }

    private void inflateTopSuccessfulHabits(final List<HabitCompletionViewModel> tempHabitCompletionViewModelList) {
        // Rows are cleared first because each result rebuilds the whole list; without this, every
        // period change would append another set of rows.
        binding.linearlayoutStatTopsuccessfulhabits.removeAllViews();

        // Sort by completion rate, high to low
        Collections.sort(tempHabitCompletionViewModelList,
                (first, second) ->
                        second.getCompletionRate().intValue() - first.getCompletionRate().intValue());

        // The sort above reorders the caller's list in place and compares only the integer part of
        // each rate, so 72.9 and 72.1 tie. Collections.sort is stable, so tied habits keep the
        // repository's order.
        for (final HabitCompletionViewModel habitCompletionViewModel : tempHabitCompletionViewModelList) {
            ItemTophabitsBinding habitsBinding = ItemTophabitsBinding.inflate(getLayoutInflater(),
                    binding.linearlayoutStatTopsuccessfulhabits, true);
            // The row carries its habit as the tag; the click listener reads it back to open that
            // habit's specific-stat screen.
            habitsBinding.getRoot().setTag(habitCompletionViewModel.getHabitViewModel());
            // The icon and the circle both take the habit's dot colour: the icon is tinted with
            // it, and the circle gets a faint version.
            Drawable drawable = getImageDrawable(habitCompletionViewModel.getHabitViewModel().getIconName(), habitCompletionViewModel.getHabitViewModel().getDotColor());
            habitsBinding.habitIconImageView.setImageDrawable(drawable);
            int color = getSemiTransparentColor(habitCompletionViewModel.getHabitViewModel());
            habitsBinding.circleView.setBorderColor(color);
            habitsBinding.circleView.setCircleColor(color);
            habitsBinding.textviewItemHabit.setText(habitCompletionViewModel.getHabitViewModel().getTitle());
            // intValue truncates, so a rate of 66.9 shows as 66%.
            String percent = habitCompletionViewModel.getCompletionRate().intValue() + "%";
            habitsBinding.textviewItemPercent.setText(percent);

            habitsBinding.getRoot().setOnClickListener(view -> {
                HabitViewModel habitViewModel = (HabitViewModel) view.getTag();
                Navigator.navigateToSpecificStatActivity(GeneralStatActivity.this, new SpecificStatActivity.Params(habitViewModel));
            });
        }
    }

    private Drawable getImageDrawable(String filename, String dotColor) {
        // mutate gives this row its own drawable state, so the tint does not change other
        // drawables loaded from the same resource.
        Drawable drawable = DrawableUtil.getDrawableByName(filename + DRAWABLE_SIZE_SUFFIX_24DP, this).mutate();
        DrawableCompat.setTint(drawable, Color.parseColor(dotColor));
        return drawable;
    }

    private int getSemiTransparentColor(HabitViewModel habitViewModel) {
        try {
            // Replacing # with #0F turns #RRGGBB into #0FRRGGBB, an alpha of 15 out of 255 (about
            // 6% opacity). A colour that already carries alpha would become ten hex digits and
            // fail to parse, as would a null dot colour; both cases land in the catch.
            return Color.parseColor(habitViewModel.getDotColor().replace("#", "#0F"));
        } catch (Exception ex) {
            Timber.e(ex);
            // The fallback applies the same alpha prefix to a fixed colour, giving #0F08AAAA.
            return Color.parseColor("#08AAAA".replace("#", "#0F"));
        }
    }

    private void setHighestHabitStreak(final Map<HabitViewModel, Double> publisherMap) {
        String topHabitTitle = getString(R.string.str_none);
        double percent = 0.0;

        // Only the first entry that the map's iterator yields is shown; an empty map leaves the
        // none string and 0%.
        if (!publisherMap.isEmpty()) {
            final Map.Entry<HabitViewModel, Double> entry = publisherMap.entrySet().iterator().next();
            topHabitTitle = entry.getKey().getTitle();
            percent = entry.getValue();
        }
        binding.textviewStatHighesthabitstreak.setText(topHabitTitle);
        String percentTxt = NumberUtil.removeTrailingZeros(NumberUtil.round(percent, 1)) + "%";
        binding.textviewStatHighesthabitstreakpercent.setText(percentTxt);
    }

    private void setHabitMoreFavorite(final FavoriteCountViewModel favoriteCountViewModel) {
        String habitTitle = getString(R.string.str_none);
        int count = 0;
        // Shows the none string and a count of 0 when there is no result, when the habit has no
        // id, or when its count is zero.
        if (favoriteCountViewModel != null && favoriteCountViewModel.getHabitViewModel().getId() != null && favoriteCountViewModel.getCount() != 0) {
            habitTitle = favoriteCountViewModel.getHabitViewModel().getTitle();
            count = favoriteCountViewModel.getCount();
        }
        binding.textviewStatHabitmorefavorites.setText(habitTitle);
        binding.textviewStatHabitmorefavoritescount.setText(String.valueOf(count));
    }

    private void setHabitLongestStreak(Map<HabitViewModel, Integer> publisherMap) {
        String habitTitle = getString(R.string.str_none);
        int streak = 0;

        // Follows the same first-entry rule as setHighestHabitStreak; an empty map shows the none
        // string and "0 days".
        if (!publisherMap.isEmpty()) {
            final Map.Entry<HabitViewModel, Integer> entry = publisherMap.entrySet().iterator().next();
            habitTitle = entry.getKey().getTitle();
            streak = entry.getValue();
        }
        binding.textviewStatHabitlongeststreak.setText(habitTitle);
        String streakTxt = streak + " days";
        binding.textviewStatHabitlongeststreakcount.setText(streakTxt);
    }

    /**
     * Call repository to get data
     **/

    private void getHabitCompletionBetweenDate(final Date startDate, final Date endDate) {
        // Each query subscribes on the io scheduler and delivers on the main thread, so view
        // updates run on the UI thread. Errors are only logged and leave the previous contents in
        // place. Adding the disposable lets the clear() in notifyDataUpdate and the dispose in
        // onDestroy cancel the query.
        final Disposable disposable = recordRepository.getHabitCompletionBetweenDate(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::inflateTopSuccessfulHabits, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Feeds setHighestHabitStreak with a map from each habit to its percentage.
     */
    private void getHabitHighestStreakPercentageBetweenDate(final Date startDate, final Date endDate) {
        final Disposable disposable = recordRepository.getHabitHighestStreakPercentageBetweenDate(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setHighestHabitStreak, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Feeds setHabitMoreFavorite with a single FavoriteCountViewModel, which that method also
     * accepts as null.
     */
    private void getHabitWithMoreFavoritesBetweenDate(final Date startDate, final Date endDate) {
        final Disposable disposable = recordRepository.getHabitWithMoreFavoritesBetweenDate(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setHabitMoreFavorite, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Feeds setHabitLongestStreak with a map from each habit to its streak length, which the label
     * shows in days.
     */
    private void getHabitWithLongestStreakBetweenDate(final Date startDate, final Date endDate) {
        final Disposable disposable = recordRepository.getHabitWithLongestStreakBetweenDate(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setHabitLongestStreak, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Builds the explicit intent that starts this screen. It carries no extras because every
     * calendar starts at the current time.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, GeneralStatActivity.class);
    }

    /**
     * Moves only the shown type's calendar back one unit, then reloads with the fragments
     * notified. add with WEEK_OF_MONTH shifts by seven days. add with MONTH clamps the day, so the
     * 31st stepped back one month lands on the last day of a shorter month; only month and year
     * feed the month label.
     */
    private void onClickPreviousDateIcon() {
        switch (mainToggleType) {
            case WEEK:
                weeklyCalendar.add(Calendar.WEEK_OF_MONTH, -1);
                break;
            case MONTH:
                monthlyCalendar.add(Calendar.MONTH, -1);
                break;
            case YEAR:
                yearlyCalendar.add(Calendar.YEAR, -1);
                break;
        }
        notifyDataUpdate(mainToggleType, true);
    }

    /**
     * Mirror of onClickPreviousDateIcon, stepping the shown type's calendar one unit forward
     * before reloading.
     */
    private void onClickNextDateIcon() {
        switch (mainToggleType) {
            case WEEK:
                weeklyCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                break;
            case MONTH:
                monthlyCalendar.add(Calendar.MONTH, 1);
                break;
            case YEAR:
                yearlyCalendar.add(Calendar.YEAR, 1);
                break;
        }
        notifyDataUpdate(mainToggleType, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen and returns to whatever is below it in the back
        // stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike the clear used on refresh, dispose also disposes anything added later, so a query
        // started after destruction is cancelled at once.
        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
        // Releases the banner, which would otherwise outlive the screen.
        adView.destroy();
    }

    /**
     * These three overrides satisfy MyToggleType and MyPairDate; BaseStat's fragments call them on
     * their host.
     */
    @Override
    public ToggleType getToggleType() {
        return mainToggleType;
    }

    @Override
    public Pair<Date, Date> getStartAndEndDate() {
        return getStartAndEndDate(mainToggleType);
    }

    @Override
    public int getYear() {
        // Always returns the year calendar's year, whichever period type is shown.
        return yearlyCalendar.get(Calendar.YEAR);
    }
}
