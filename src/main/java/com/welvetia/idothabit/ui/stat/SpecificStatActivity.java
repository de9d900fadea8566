/*
 * Shows statistics for the single habit passed in through the Intent: all-time totals and streaks,
 * plus an average, best streak and streak percentage for the selected week, month or year.
 * onCreate reads the Params, builds the views, adds the line and pie chart fragments and calls
 * notifyDataUpdate. notifyDataUpdate relabels the period, starts the repository queries on the io
 * scheduler and writes each result to its text view on the main thread. Three calendars keep a
 * separate position for each period type, which the previous and next arrows move. The fragments
 * read the current type, range and year through the MyToggleType and MyPairDate overrides and are
 * told to refresh through an UpdateStatEvent on the default EventBus.
 */
package com.welvetia.idothabit.ui.stat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.ad.AdManager;
import com.welvetia.idothabit.data.enums.StatType;
import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.MyPairDate;
import com.welvetia.idothabit.data.models.vm.MyToggleType;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.databinding.ActivitySpecificStatBinding;
import com.welvetia.idothabit.event.UpdateStatEvent;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.stat.fragment.LineChartFragment;
import com.welvetia.idothabit.ui.stat.fragment.PieChartFragment;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.NumberUtil;
import com.welvetia.idothabit.utils.UnitUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class SpecificStatActivity extends BaseActivity implements LineChartFragment.OnFragmentInteractionListener,
        PieChartFragment.OnFragmentInteractionListener, MyToggleType, MyPairDate {
    /**
     * Key of the outer Bundle extra; getIntent writes it and getIntentParams reads it back.
     */
    private static final String STAT_BUNDLE = "com.welvetia.idothabit.ui.stat.SpecificStatActivity.STAT_BUNDLE";
    /**
     * Key of the Params parcelable inside that Bundle.
     */
    private static final String STAT_PARAMS = "com.welvetia.idothabit.ui.stat.SpecificStatActivity.STAT_PARAMS";

    /**
     * Package-private so SpecificStatActivity_MembersInjector can assign it directly; it must be
     * set before onCreate starts any query.
     */
    @Inject
    RecordRepository recordRepository;
    /**
     * Also injected before onCreate; read when the ad container's visibility is decided after the
     * first layout.
     */
    @Inject
    PreferencesHelper preferencesHelper;

    private ActivitySpecificStatBinding binding;
    /**
     * One container for every pending query, so a single clear() in notifyDataUpdate cancels them
     * all and onDestroy disposes them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private AdView adView;
    /**
     * Holds a null habit until getIntentParams replaces it with the Params found in the Intent
     * bundle.
     */
    private Params params = new Params();
    /**
     * Starts at WEEK, which the first notifyDataUpdate in onCreate uses; the tab listener replaces
     * it.
     */
    private ToggleType mainToggleType = ToggleType.WEEK;
    /**
     * Each period type has its own calendar, all starting at the current time, and the arrows
     * shift only the one for the current type. Stepping back two weeks and then switching to MONTH
     * therefore still shows the current month, and returning to WEEK shows the week left earlier.
     */
    private final Calendar weeklyCalendar = Calendar.getInstance();
    private final Calendar monthlyCalendar = Calendar.getInstance();
    private final Calendar yearlyCalendar = Calendar.getInstance();
    /**
     * The global layout listener fires on every layout pass; this flag limits the banner load and
     * the visibility check to the first pass.
     */
    private boolean initialLayoutComplete = false;

    /**
     * Params are read before addFragments because both fragments are built with params.getHabit(),
     * and setToolbar runs before the subtitle is set because the subtitle goes on that action bar.
     * The first notifyDataUpdate posts no UpdateStatEvent; later updates from tabs and arrows do.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentParams(getIntent());
        binding = ActivitySpecificStatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initializeAdViewAndBanner();
        setToolbar();
        addFragments();
        setToolbarTitleAndSubtitle();
        setTabListener();
        notifyDataUpdate(mainToggleType, false);
        binding.imageviewStatPrevious.setOnClickListener(v -> onClickPreviousDateIcon());
        binding.imageviewStatNext.setOnClickListener(v -> onClickNextDateIcon());
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    private void initializeAdViewAndBanner() {
        // The banner view is created in code and placed in the container now, but its size comes
        // from the container, so loading waits for the first layout.
        adView = new AdView(this);
        binding.framelayoutStatAdscontainer.addView(adView);

        // Load the banner and set the container visibility once, after the container's first layout.
        final ViewTreeObserver vto = binding.framelayoutStatAdscontainer
                .getViewTreeObserver();
        vto.addOnGlobalLayoutListener(() -> {
            if (!initialLayoutComplete) {
                initialLayoutComplete = true;
                loadBanner();
                evaluateAdContainerVisibility();
            }
        });
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // AdManager derives the size from the container view, which is why this runs only after
        // the container has been laid out.
        AdSize adSize = AdManager.getAdSize(this, binding.framelayoutStatAdscontainer);
        adView.setAdUnitId(UnitUtil.getBannerAdUnitId());
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void evaluateAdContainerVisibility() {
        // Premium users get a GONE container; the banner was still loaded into it just before.
        boolean isPremiumVersion = preferencesHelper.getPrefIsPremium();
        binding.framelayoutStatAdscontainer.setVisibility(isPremiumVersion ? View.GONE : View.VISIBLE);
    }

    private void addFragments() {
        // Both fragments receive StatType.SPECIFIC and the same habit; the tag strings identify
        // each fragment within its frame.
        addFragment(R.id.framelayout_stat_linefragment, LineChartFragment.newInstance(StatType.SPECIFIC, params.getHabit()), "LineChartFragment", false);
        addFragment(R.id.framelayout_stat_piefragment, PieChartFragment.newInstance(StatType.SPECIFIC, params.getHabit()), "PieChartFragment", false);
    }

    private void setTabListener() {
        binding.tabWeekMonthYearLayout.weekMonthYearTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab back to a period type by comparing its text with the localized
                // week, month and year strings; text matching none of them yields null.
                ToggleType toggleType = Objects.equals(tab.getText(), getString(R.string.str_week)) ? ToggleType.WEEK :
                        Objects.equals(tab.getText(), getString(R.string.str_month)) ? ToggleType.MONTH :
                                Objects.equals(tab.getText(), getString(R.string.str_year)) ? ToggleType.YEAR : null;
                // true, so the chart fragments also receive an UpdateStatEvent for the new period.
                notifyDataUpdate(toggleType, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getIntentParams(Intent intent) {
        // Without the bundle extra the default Params stays in place.
        Bundle bundle = intent.getBundleExtra(STAT_BUNDLE);
        if (bundle != null) {
            params = bundle.getParcelable(STAT_PARAMS);
        }
    }

    private void setToolbarTitleAndSubtitle() {
        // Any exception from a missing action bar or the habit is logged through Timber instead of
        // ending the screen; a null habit clears the subtitle.
        try {
            if (params.getHabit() != null) {
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(params.getHabit().getTitle());
            } else {
                Objects.requireNonNull(getSupportActionBar()).setSubtitle(null);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void notifyDataUpdate(ToggleType mainToggleType, boolean sendBroadCastEvent) {
        // Queries of the period shown before are cancelled, so none of them lands after these.
        compositeDisposable.clear();
        // The field is updated first so that getToggleType and getStartAndEndDate already report
        // the new type when fragments handle the event posted below.
        setMainToggleType(mainToggleType);
        setStatDate(mainToggleType);
        String habitId = params.getHabit().getId();
        // These four all-time queries ignore the period but are reissued on every update, because
        // clear() above cancelled any still running.
        getTotalDoneAndSkipByHabit(habitId);
        getTotalFavoritesByHabit(habitId);
        getLongestStreakByHabit(habitId);
        getCurrentStreakByHabit(habitId);
        // The range comes from the same calendar the label uses; it is null only for a type the
        // switch does not match, and the period queries then receive null dates.
        Pair<Date, Date> pairDate = getStartAndEndDate(mainToggleType);
        Date startDate = null;
        Date endDate = null;
        if (pairDate != null) {
            startDate = pairDate.first;
            endDate = pairDate.second;
        }
        if (sendBroadCastEvent) {
            // Posted only after the type and calendars are updated, so a fragment asking for the
            // range gets the new period.
            EventBus.getDefault().post(new UpdateStatEvent());
        }
        getAverageByHabitAndBetweenDate(habitId, startDate, endDate);
        getLongestStreakByHabitAndBetweenDate(habitId, startDate, endDate);
        getStreakPercentageByHabitAndBetweenDate(habitId, startDate, endDate);
    }

    private void setMainToggleType(ToggleType mainToggleType) {
        this.mainToggleType = mainToggleType;
    }

    /**
     * Builds the period label shown between the arrows. WEEK shows the Monday-to-Sunday span
     * around weeklyCalendar, MONTH shows the month and year, and YEAR shows only the year.
     */
    private void setStatDate(ToggleType mainToggleType) {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        StringBuilder dateText = new StringBuilder();

        switch (mainToggleType) {
            case WEEK:
                // Joda's withDayOfWeek stays within the ISO week, which starts on Monday, so this
                // is the Monday of the week that contains weeklyCalendar.
                LocalDate firstLocalDate = (new LocalDate(weeklyCalendar)).withDayOfWeek(DateTimeConstants.MONDAY);
                // Moving one week ahead and taking that week's Monday, minus one day, gives the
                // Sunday that ends the displayed week.
                LocalDate secondLocalDate = ((new LocalDate(weeklyCalendar)).plusWeeks(1)).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);

                Calendar firstCalendar = Calendar.getInstance();
                firstCalendar.setTime(firstLocalDate.toDate());
                Calendar secondCalendar = Calendar.getInstance();
                secondCalendar.setTime(secondLocalDate.toDate());

                dateText.append(DateTimeUtil.formatDate("MMM", firstCalendar.getTimeInMillis()));
                dateText.append(" ");
                dateText.append(firstCalendar.get(Calendar.DAY_OF_MONTH));
                // The year is appended to an end only when it differs from the current year. A
                // week spanning the turn of the year therefore shows the year on one side only, in
                // the form "Mmm d - Mmm d, yyyy".
                if (firstCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)) {
                    dateText.append(", ").append(firstCalendar.get(Calendar.YEAR));
                }
                dateText.append(" - ");
                dateText.append(DateTimeUtil.formatDate("MMM", secondCalendar.getTimeInMillis()));
                dateText.append(" ");
                dateText.append(secondCalendar.get(Calendar.DAY_OF_MONTH));
                if (secondCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)) {
                    dateText.append(", ").append(secondCalendar.get(Calendar.YEAR));
                }

                break;
            case MONTH:
                dateText.append(DateTimeUtil.formatDate("MMM yyyy", monthlyCalendar.getTimeInMillis()));
                break;
            case YEAR:
                dateText.append(DateTimeUtil.formatDate("yyyy", yearlyCalendar.getTimeInMillis()));
                break;
        }
        binding.textviewStatDate.setText(dateText);
    }

    private void getTotalDoneAndSkipByHabit(String habitId) {
        // zip waits for both counts and pairs them in argument order as (done, skip); an error in
        // either is only logged, and the text view keeps its previous text.
        Disposable disposable =
                Single.zip(recordRepository.getTotalDoneByHabit(habitId),
                        recordRepository.countTotalSkipByHabit(habitId), Pair::new)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setTotalDoneAndSkipHabit, Timber::e);
        compositeDisposable.add(disposable);
    }

    private Pair<Date, Date> getStartAndEndDate(ToggleType mainToggleType) {
        // Uses the calendar of the given type, so each period type keeps its own position.
        switch (mainToggleType) {
            case WEEK:
                return DateTimeUtil.getWeekStartDateAndEndDate(weeklyCalendar);
            case MONTH:
                return DateTimeUtil.getMonthStartDateAndEndDate(monthlyCalendar);
            case YEAR:
                return DateTimeUtil.getYearStartDateAndEndDate(yearlyCalendar);
        }
        return null;
    }

    private void getAverageByHabitAndBetweenDate(String habitId, Date startDate, Date endDate) {
        // Runs the range query on the io scheduler and delivers the result on the main thread,
        // where setAverage writes to the view. The query functions below follow the same pattern.
        Disposable disposable = recordRepository.getAverageByHabitAndBetweenDate(habitId, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setAverage, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void getTotalFavoritesByHabit(String habitId) {
        Disposable disposable = recordRepository.getTotalFavoritesByHabit(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTotalFavorites, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void getLongestStreakByHabit(String habitId) {
        Disposable disposable = recordRepository.getLongestStreakByHabit(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setLongestStreak, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void getCurrentStreakByHabit(String habitId) {
        Disposable disposable = recordRepository.getCurrentStreakByHabit(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCurrentStreak, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void getLongestStreakByHabitAndBetweenDate(String habitId, Date startDate, Date endDate) {
        Disposable disposable = recordRepository.getLongestStreakByHabitAndBetweenDate(habitId, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setLongestStreakCountBetweenDate, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void getStreakPercentageByHabitAndBetweenDate(String habitId, Date startDate, Date endDate) {
        Disposable disposable = recordRepository.getStreakPercentageByHabitAndBetweenDate(habitId, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setStreakPercentage, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Shrinks the word "days" to 12dp (dip=true) while the number keeps the text view's size. For
     * "12/3 days", "days" starts at index 5 and the span covers 5 to 9. The > 0 test needs some
     * text before "days".
     */
    private SpannableStringBuilder spanText(StringBuilder tmpText) {
        SpannableStringBuilder spannableText = new SpannableStringBuilder(
                tmpText);
        if (tmpText.indexOf("days") > 0) {
            spannableText.setSpan(new AbsoluteSizeSpan(12, true), tmpText.indexOf("days"), tmpText.indexOf("days") + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableText;
    }

    private void setTotalDoneAndSkipHabit(Pair<Integer, Integer> pair) {
        StringBuilder text = new StringBuilder();
        // Renders done and skipped counts as "done/skip days", for example 12 done and 3 skipped
        // gives "12/3 days".
        text.append(pair.first).append("/").append(pair.second).append(" days");
        binding.textviewStatTotaldoneandskiphabit.setText(spanText(text));
    }

    private void setAverage(double average) {
        // The value is rounded through NumberUtil.round to one decimal and passed through
        // NumberUtil.removeTrailingZeros before the percent sign is added.
        String text = NumberUtil.removeTrailingZeros(NumberUtil.round(average, 1)) + "%";
        binding.textviewStatAverage.setText(text);
    }

    private void setLongestStreak(int longestStreak) {
        StringBuilder text = new StringBuilder();
        text.append(longestStreak).append(" days");
        binding.textviewStatLongestStreak.setText(spanText(text));
    }

    private void setCurrentStreak(int currentStreak) {
        StringBuilder text = new StringBuilder();
        text.append(currentStreak).append(" days");
        binding.textviewStatCurrentStreak.setText(spanText(text));
    }

    private void setTotalFavorites(int totalFavorites) {
        binding.textviewStatTotalFavorites.setText(String.valueOf(totalFavorites));
    }

    private void setLongestStreakCountBetweenDate(int longestStreak) {
        // Plain text without spanText, so "days" here keeps the full text size.
        String text = longestStreak + " days";
        binding.textviewStatBeststreak.setText(text);
    }

    private void setStreakPercentage(double streakPercentage) {
        String text = NumberUtil.removeTrailingZeros(NumberUtil.round(streakPercentage, 1)) + "%";
        binding.textviewStatStreakPercentage.setText(text);
    }

    /**
     * Static factory for callers. It wraps the Params in a Bundle under STAT_PARAMS and puts the
     * Bundle in the Intent under STAT_BUNDLE, the shape getIntentParams expects.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STAT_PARAMS, params);
        Intent intent = new Intent(context, SpecificStatActivity.class);
        intent.putExtra(STAT_BUNDLE, bundle);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is the back arrow set up in setToolbar; it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops queries still in flight, so no callback writes to the views of a
        // destroyed screen.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        // Releases the banner, which would otherwise outlive the screen.
        adView.destroy();
    }

    private void onClickPreviousDateIcon() {
        // Moves only the calendar of the current period type back by one unit; Calendar.add
        // carries over, so one month before January is December of the previous year.
        // notifyDataUpdate then relabels and requeries with an event.
        switch (mainToggleType) {
            case WEEK:
                weeklyCalendar.add(Calendar.WEEK_OF_YEAR, -1);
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

    private void onClickNextDateIcon() {
        // Same as the previous arrow, one unit forward.
        switch (mainToggleType) {
            case WEEK:
                weeklyCalendar.add(Calendar.WEEK_OF_YEAR, 1);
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
    public ToggleType getToggleType() {
        return this.mainToggleType;
    }

    @Override
    public Pair<Date, Date> getStartAndEndDate() {
        // Lets fragments ask for the range of the current type without passing it in.
        return getStartAndEndDate(mainToggleType);
    }

    @Override
    public int getYear() {
        // Reads yearlyCalendar whatever the current type is.
        return yearlyCalendar.get(Calendar.YEAR);
    }

    /**
     * Parcelable holder for the habit handed to this screen; Lombok supplies accessors, the
     * constructors, equality and a builder.
     */
    @Setter
    @Getter
    @ToString
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode
    @Builder
    public static final class Params implements Parcelable {
        private HabitViewModel habit;

        /**
         * Reads exactly what writeToParcel writes and in the same order, so a new field must be
         * added to both.
         */
        Params(Parcel in) {
            habit = in.readParcelable(HabitViewModel.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(habit, flags);
        }

        @Override
        public int describeContents() {
            // 0 declares no special objects such as file descriptors in the parcel.
            return 0;
        }

        /**
         * Parcelable requires this CREATOR, which bundle.getParcelable uses to rebuild Params.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
