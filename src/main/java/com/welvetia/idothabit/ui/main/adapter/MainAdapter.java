/*
 * Shows one card per habit container in a RecyclerView. Each card has the habit's title, a tinted
 * icon, a progress ring, the count of done days, a status button, and a row of dots for the month
 * held by the fragment's mainCalendar. The adapter keeps its own list: notifyOnItemsChanged
 * replaces that list's contents and redraws all cards, while drag moves and swipe dismisses change
 * it in place through the ItemTouchHelperAdapter callbacks. Each bind first stores the item's
 * container in the holder, then runs display steps that read that container, the fragment's
 * calendar, the current time and the preferences. Click listeners are attached once per holder and
 * forward whatever container is bound at click time to the fragment.
 */
package com.welvetia.idothabit.ui.main.adapter;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.DotCurveType;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.enums.HomeCardDotViewType;
import com.welvetia.idothabit.data.models.vm.HabitContainerViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.databinding.CardviewHabitDetailsBinding;
import com.welvetia.idothabit.helper.ItemTouchHelperAdapter;
import com.welvetia.idothabit.ui.main.fragment.MainFragment;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.DrawableUtil;
import com.welvetia.idothabit.utils.NumberUtil;
import com.welvetia.roundtextview.RoundTextView;

import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> implements
    ItemTouchHelperAdapter {

    private final MainFragment fragment;
    private final PreferencesHelper preferencesHelper;
    private final List<HabitContainerViewModel> habits;

    public MainAdapter(MainFragment fragment,
        PreferencesHelper preferencesHelper,
        List<HabitContainerViewModel> habits) {
        this.fragment = fragment;
        this.preferencesHelper = preferencesHelper;
        // Copies the list, so later changes to the caller's list do not reach the adapter. The
        // copy is the object that moves, removals and getHabits act on.
        this.habits = new ArrayList<>(habits);
    }

    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        final CardviewHabitDetailsBinding binding = CardviewHabitDetailsBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);

        return new MainViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MainViewHolder holder, int position) {
        // fetch
        holder.habitContainerViewModel = habits.get(position);

        // display
        holder.initTitleVisibility();
        // The container must be stored before these calls because every display method reads it.
        // Holders are reused across positions, so each step has to overwrite every view it
        // touches, or a recycled card would keep the previous habit's look.
        holder.setTitle();
        holder.setProgress();
        holder.setIconDrawableAndColor();
        holder.setDotCount();
        holder.inflateDots();
        holder.setHabitStatusButtonColor();
    }

    /**
     * Refills the same list object instead of replacing it, so a reference handed out earlier by
     * getHabits sees the new contents. notifyDataSetChanged rebinds every card.
     */
    public void notifyOnItemsChanged(final List<HabitContainerViewModel> habits) {
        this.habits.clear();
        this.habits.addAll(habits);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, in its current order after any drags. Changing it without a
     * notify call leaves the shown cards out of step with the list.
     */
    public List<HabitContainerViewModel> getHabits() {
        return habits;
    }

    @Override
    public int getItemCount() {
        return habits.size();
    }

    /**
     * Moves an item by swapping neighbours one at a time, so the other items shift rather than
     * trade places. For example, moving from 1 to 3 runs swap(1,2) and then swap(2,3): the item
     * from 1 ends at 3, and the items from 2 and 3 each move up one place. When both positions are
     * equal no swap happens, but the notify and the fragment callback still run.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(habits, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(habits, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

        // The fragment is told on every move call, not once at the end of a drag.
        fragment.onSwappedCards();

        return true;
    }

    /**
     * Removes the item only from the adapter's copy; the fragment is not called here.
     */
    @Override
    public void onItemDismiss(int position) {
        habits.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * An inner class, not a static one, so it can reach the adapter's fragment and
     * preferencesHelper.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {

        /**
         * Appended to the habit's icon name to look up the 32dp drawable by name; for example,
         * icon name "run" looks up "run_32dp".
         */
        private static final String DRAWABLE_SIZE_SUFFIX_32DP = "_32dp";

        CardviewHabitDetailsBinding binding;
        /**
         * Replaced on every bind. The listeners read it when clicked, so they act on the currently
         * bound habit rather than the one present when the holder was created.
         */
        HabitContainerViewModel habitContainerViewModel;

        public MainViewHolder(final CardviewHabitDetailsBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // StateListAnimator exists only from API 21 (Lollipop), so older devices show the card
            // without the lift effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(
                    fragment.getContext(),
                    R.animator.lift_on_touch);
                binding.card.setStateListAnimator(stateListAnimator);
            }

            // Listeners are attached once per holder. Both the status icon and the layout around
            // it lead to the same status click.
            binding.card.setOnClickListener(v -> onClickCard());
            binding.card.setOnLongClickListener(v -> onLongClickCard());
            binding.imageviewHomeHabitstatus.setOnClickListener(v -> onClickHabitStatusButton());
            binding.relativelayoutHomeCountdotandhabitbutton
                .setOnClickListener(v -> onClickHabitStatusButton());
        }

        private void onClickCard() {
            fragment.onClickCard(habitContainerViewModel.getHabitViewModel().getId());
        }

        /**
         * Returning true consumes the long click, so the ordinary click handler does not also fire
         * after the shake.
         */
        boolean onLongClickCard() {
            final Animation animShake = AnimationUtils
                .loadAnimation(fragment.getContext(), R.anim.shake);
            binding.card.startAnimation(animShake);
            return true;
        }

        private void onClickHabitStatusButton() {
            fragment.onClickHabitStatus(habitContainerViewModel);
        }

        private void setTitle() {
            binding.habitNameTextView.setText(habitContainerViewModel.getHabitViewModel().getTitle());
        }

        /**
         * Counts the container's done records and passes that count, together with
         * getLengthOfDays, to NumberUtil for the percentage the ring displays.
         */
        private void setProgress() {
            int doneHabit = RecordViewModel
                .countDoneHabit(habitContainerViewModel.getRecordViewModels());
            float percentage = NumberUtil
                .computeAccumulatedPercentage(doneHabit, habitContainerViewModel.getLengthOfDays());
            binding.circularProgressBar.setProgress(percentage);
        }

        /**
         * Compares only the month and year of the fragment's calendar with the current time. The
         * layout holding the status button appears only for the current month. For example,
         * showing March of last year while it is March now hides the button, because the years
         * differ.
         */
        private void initTitleVisibility() {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            boolean isTheSameMonth =
                fragment.getMainCalendar().get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
            boolean isTheSameYear =
                fragment.getMainCalendar().get(Calendar.YEAR) == calendar.get(Calendar.YEAR);

            if (isTheSameMonth && isTheSameYear) {
                binding.relativelayoutHomeCountdotandhabitbutton.setVisibility(View.VISIBLE);
                binding.textviewHomeCountdotwithoutbutton.setVisibility(View.GONE);
            } else {
                binding.relativelayoutHomeCountdotandhabitbutton.setVisibility(View.GONE);
                binding.textviewHomeCountdotwithoutbutton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Both text views get the same text, because initTitleVisibility leaves only one of them
         * visible.
         */
        private void setDotCount() {
            int accumulatedValue = RecordViewModel
                .countDoneHabit(habitContainerViewModel.getRecordViewModels());
            String dayDots = "days";
            // Only one takes the singular, for example "0 • days" and "1 • day".
            if (accumulatedValue == 1) {
                dayDots = "day";
            }
            final String countDotValue = accumulatedValue + " • " + dayDots;
            binding.textviewHomeCountdotwithoutbutton.setText(countDotValue);
            binding.textviewHomeCountdotwithbutton.setText(countDotValue);
        }

        /**
         * If parsing the color or loading the icon throws, the exception is logged and the rest of
         * the method is skipped. Views not yet set keep whatever the recycled holder showed
         * before.
         */
        private void setIconDrawableAndColor() {
            try {
                final int habitColor = Color
                    .parseColor(habitContainerViewModel.getHabitViewModel().getDotColor());

                // mutate gives this card its own drawable state, so tinting it does not recolor
                // the same icon on other cards.
                final Drawable drawable = DrawableUtil.getDrawableByName(
                    habitContainerViewModel.getHabitViewModel().getIconName() +
                        DRAWABLE_SIZE_SUFFIX_32DP,
                    fragment.getContext())
                    .mutate();
                DrawableCompat.setTint(drawable, habitColor);

                // colored icon image view
                binding.habitIconImageView.setImageDrawable(drawable);

                final int habitSemiTransparentColor = getSemiTransparentColor(
                    habitContainerViewModel.getHabitViewModel());

                // colored border and circle view for circle image view
                binding.circleView.setBorderColor(habitSemiTransparentColor);
                binding.circleView.setCircleColor(habitSemiTransparentColor);

                // colored circular progress bar
                binding.circularProgressBar.setProgressBarColor(habitColor);
                binding.circularProgressBar.setBackgroundProgressBarColor(habitSemiTransparentColor);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        /**
         * Puts alpha 0x0F straight after the '#', giving about 6% opacity (15 of 255). For
         * example, "#08AAAA" becomes "#0F08AAAA". This works only for six-digit colors; an
         * eight-digit color would become ten digits and fail to parse. A failed parse, or a null
         * color, is logged and falls through to the default below.
         */
        private int getSemiTransparentColor(HabitViewModel habit) {
            try {
                return Color
                    .parseColor(habit.getDotColor().replace("#", "#0F"));
            } catch (Exception e) {
                Timber.e(e);
            }
            // handle exception, set default color
            return Color.parseColor("#08AAAA".replace("#", "#0F"));
        }

        /**
         * First shows the outline badge tinted with the habit color. If a record exists for today,
         * it replaces that with the filled badge, tinted either with the DONE color or with the
         * skip color.
         */
        private void setHabitStatusButtonColor() {
            try {
                // requireContext throws when the fragment is not attached. The catch below logs
                // this and leaves the previous image on the recycled view.
                Drawable drawable = Objects.requireNonNull(ContextCompat
                    .getDrawable(fragment.requireContext(), R.drawable.ic_check_badge_alternate_24dp))
                    .mutate();

                // tint with the habit color
                DrawableCompat.setTint(
                    drawable,
                    Color.parseColor(habitContainerViewModel.getHabitViewModel().getDotColor()));
                binding.imageviewHomeHabitstatus.setImageDrawable(drawable);

                // tint checkbox icon if the habit already has a record today
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());

                // get today habit
                for (RecordViewModel record : habitContainerViewModel.getRecordViewModels()) {
                    // The day, month and year must all match, so the record of another month's
                    // day with today's number does not tint it; the first matching record wins.
                    if (record.getDayOfMonth() == calendar.get(Calendar.DAY_OF_MONTH) &&
                        record.getMonth() == calendar.get(Calendar.MONTH) &&
                        record.getYear() == calendar.get(Calendar.YEAR)) {
                        // tint with the done or skip color of today's record
                        final Drawable circleDrawable = Objects.requireNonNull(
                            ContextCompat.getDrawable(fragment.requireContext(),
                                R.drawable.ic_check_badge_24dp)).mutate();

                        // Any status other than DONE, not only a skip, takes the skip color from
                        // preferences.
                        DrawableCompat.setTint(
                            circleDrawable,
                            Color.parseColor(
                                record.getHabitStatusType() == HabitStatusType.DONE.code ?
                                    record.getHabit().getDotColor() :
                                    preferencesHelper.getPrefSkipHabitColor()));
                        binding.imageviewHomeHabitstatus.setImageDrawable(circleDrawable);
                        break;
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        private void inflateDots() {
            // reset dots layout to avoid multiply values when member variable changes
            binding.dotsLayout.removeAllViews();

            // calendar set to the current time
            final Calendar current = Calendar.getInstance();
            // The current date is used only to decide which dot gets rounded corners.
            current.setTimeInMillis(System.currentTimeMillis());

            final int today = current.get(Calendar.DAY_OF_MONTH);
            final int currentMonth = current.get(Calendar.MONTH);
            final int currentYear = current.get(Calendar.YEAR);

            final int month = fragment.mainCalendar.get(Calendar.MONTH);
            final int year = fragment.mainCalendar.get(Calendar.YEAR);

            // The shown month as a YearMonth, so each dot's date can be compared to it by month
            // and year together.
            final YearMonth showYearMonth = YearMonth
                .from(fragment.mainCalendar.getTime().toInstant()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate());

            // load the days of the shown month
            final List<Date> days = DateTimeUtil
                .loadMonthDays(fragment.getMainCalendar());

            // The preferences are read once here instead of once per dot inside the loop.
            HomeCardDotViewType homeCardDotViewType = preferencesHelper.getHomeCardDotViewType();
            boolean prefShowDatesOnHomeCard = preferencesHelper.getPrefShowDatesOnHomeCard();
            int prefHomeDotSize = preferencesHelper.getPrefHomeDotSize();
            DotCurveType prefCurrentDayDotCurveType = preferencesHelper
                .getPrefCurrentDayDotCurveType(fragment.requireContext());
            String prefSkipHabitColor = preferencesHelper.getPrefSkipHabitColor();

            // The dates can include days before the shown month. They are recognised below with
            // isBefore and kept only when the dot view type is not NORMAL.
            for (Date date : days) {
                final Calendar dateCalendar = Calendar.getInstance();
                dateCalendar.setTime(date);

                final YearMonth dotYearMonth = YearMonth.from(
                    date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());

                // A new dot view is inflated for every date on every bind. Passing the parent with
                // attachToRoot false gives it layout params without adding it yet; it is added at
                // the end only if the view type allows.
                final View container = LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.dot, binding.dotsLayout, false);
                final RoundTextView dot = container.findViewById(R.id.dot);
                dot.setText(String.valueOf(dateCalendar.get(Calendar.DAY_OF_MONTH)));
                // A transparent text color hides the date, so dates show only when the preference is on
                // and the day belongs to the shown month.
                dot.setTextColor(
                    prefShowDatesOnHomeCard && (dotYearMonth.equals(showYearMonth)) ?
                        ContextCompat.getColor(fragment.requireContext(), R.color.colorWhite20) :
                        Color.TRANSPARENT);
                dot.setTextSize(12);

                // Converts dp to pixels; for example, 20 dp at a density of 2.0 gives 40 px.
                final int dotSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    prefHomeDotSize,
                    fragment.getResources().getDisplayMetrics());
                ViewGroup.LayoutParams params = dot.getLayoutParams();
                params.height = dotSize;
                params.width = dotSize;
                dot.setLayoutParams(params);

                // Make corners of the current day dot round
                if (prefCurrentDayDotCurveType != DotCurveType.NONE) {
                    // Rounds only the dot for today, and only when the shown month is the current
                    // month; a leading day of the month before with today's number stays square.
                    if (today == dateCalendar.get(Calendar.DAY_OF_MONTH) &&
                        currentMonth == month &&
                        currentYear == year &&
                        dotYearMonth.equals(showYearMonth)) {
                        // The corner radius is 16dp for CIRCLE and 6.5dp for any other non-NONE
                        // type. At a density of 3.0 these become 48 px and 19 px, since the int
                        // cast cuts 19.5 down to 19.
                        dot.setCorner((int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            (prefCurrentDayDotCurveType == DotCurveType.CIRCLE ? 16f : 6.5f),
                            fragment.getResources().getDisplayMetrics()));
                    }
                }

                // Days before the shown month start with a transparent background; the record loop
                // below can still color them.
                if (dotYearMonth.isBefore(showYearMonth)) {
                    dot.setBgColor(Color.TRANSPARENT);
                }

                // get dot color and state based on the related habit status
                for (RecordViewModel record : habitContainerViewModel.getRecordViewModels()) {
                    // There is no break here, so when several records match the same date, the
                    // last one's color is kept. This differs from the status button, where the
                    // first matching record wins.
                    if ((record.getDayOfMonth() == dateCalendar.get(Calendar.DAY_OF_MONTH)) &&
                        (record.getMonth() == dateCalendar.get(Calendar.MONTH)) &&
                        (record.getYear() == dateCalendar.get(Calendar.YEAR))) {
                        // A non-DONE record takes the skip color that was read before the loop.
                        dot.setBgColor(
                            Color.parseColor(record.getHabitStatusType() == HabitStatusType.DONE.code ?
                                record.getHabit().getDotColor() :
                                prefSkipHabitColor));
                    }
                }

                // add only the shown month days or also the earlier offset days based on homeCardDotViewType settings
                if (homeCardDotViewType.equals(HomeCardDotViewType.NORMAL)) {
                    // add only the shown month days
                    if (dotYearMonth.equals(showYearMonth)) {
                        binding.dotsLayout.addView(container);
                    }
                } else {
                    // add the shown month days and the offset days before it
                    if (dotYearMonth.isBefore(showYearMonth) || dotYearMonth.equals(showYearMonth)) {
                        // In either mode, dates after the shown month are never added.
                        binding.dotsLayout.addView(container);
                    }
                }
            }
        }

    }
}
