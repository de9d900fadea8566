/*
 * Lets the user create a habit. The user enters a title and an optional description (or taps one
 * of four preset titles), picks an icon from a dialog, and picks a color from a swatch dialog or a
 * free color wheel. The chosen icon name and color are kept in mainIconName and dotColor and
 * applied to a preview button as they change. On create, the highest stored sort index is read and
 * the habit is saved one above it. A home reload event is posted, then a daily reminder is saved
 * and scheduled before the activity finishes. All Rx subscriptions go into one CompositeDisposable
 * that is disposed in onDestroy.
 */
package com.welvetia.idothabit.ui.creation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.ReminderType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.databinding.ActivityHabitCreationBinding;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.config.colorpicker.ColorPickerDialogListener;
import com.welvetia.idothabit.ui.config.custom.CustomFlag;
import com.welvetia.idothabit.utils.AssetUtil;
import com.welvetia.idothabit.utils.ColorUtil;
import com.welvetia.idothabit.utils.DrawableUtil;
import com.welvetia.idothabit.utils.NumberUtil;
import com.welvetia.idothabit.utils.ReminderUtil;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HabitCreationActivity extends BaseActivity {

    /**
     * Indices 0 to 3 are tied to the four preset buttons by setPresetValues and the onClickPreset
     * handlers, so the array needs at least four entries.
     */
    private static final String[] PRESET_VALUES = {"Morning Jogging", "Gym Session",
            "Afternoon Yoga", "Walking"};

    /**
     * Appended to an icon name to form the drawable resource name; for example, name X is looked
     * up as "X_24dp".
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
    /**
     * The first entry of the list that AssetUtil reads from each of these two assets supplies the
     * starting color and the starting icon.
     */
    private static final String DEFAULT_ICON_COLOR_FILENAME = "default_icon_color.txt";
    private static final String DEFAULT_ICON_NAME_FILENAME = "default_icon_name.txt";

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Buttons in the icon dialog that is currently built. The list is refilled on each inflation
     * and walked after every tap to re-tint all icons.
     */
    private final List<FloatingActionButton> floatingActionButtons = new ArrayList<>();

    private ActivityHabitCreationBinding binding;
    /**
     * Color wheel dialog, created once in onCreate and opened from the swatch dialog's custom
     * button.
     */
    private AlertDialog colorPickerDialog;

    /**
     * Field injection fills both repositories through HabitCreationActivity_MembersInjector, which
     * assigns them directly, so they must not be private.
     */
    @Inject
    ReminderRepository reminderRepository;

    @Inject
    HabitRepository habitRepository;

    private String mainIconName; // Icon name
    /**
     * Icon tapped in the icon dialog but not yet confirmed; it is null until the first tap. It is
     * not cleared when a dialog is cancelled, so it keeps the last tap across dialogs.
     */
    private String tempMainIconName;
    private String dotColor; // Icon color, used as colorHighlight, fabIconColor

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHabitCreationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setToolbar();
        // Clears the title text so the toolbar shows only the up arrow.
        setTitle(null);
        setPresetValues();
        // The icon must be set before the color, because setIconColor tints whatever drawable is
        // on the preview button at that moment.
        setIconName(getDefaultIconName());
        setIconColor(getDefaultIconColor());
        // Builds the wheel dialog here so colorPickerDialog is non-null before the swatch dialog's
        // custom button can show it.
        initCustomColorPickerDialog();
        binding.presetOne.setOnClickListener(v -> onClickPresetOne());
        binding.presetTwo.setOnClickListener(v -> onClickPresetTwo());
        binding.presetThree.setOnClickListener(v -> onClickPresetThree());
        binding.presetFour.setOnClickListener(v -> onClickPresetFour());
        binding.createHabitBtn.setOnClickListener(v -> onClickCreateHabitBtn());
        binding.materialbuttonCreateChangeicon.setOnClickListener(v -> onClickChangeIcon());
        binding.materialbuttonCreateChangecolor.setOnClickListener(v -> onClickChangeIconColor());
    }

    private void setPresetValues() {
        binding.presetOne.setText(PRESET_VALUES[0]);
        binding.presetTwo.setText(PRESET_VALUES[1]);
        binding.presetThree.setText(PRESET_VALUES[2]);
        binding.presetFour.setText(PRESET_VALUES[3]);
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if no action bar exists. After setSupportActionBar, the action bar
        // is the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    /**
     * Saves an AUTO reminder for the new habit at 10:00 on all seven days, with a random UUID and
     * a random unique number. On success, ReminderUtil decides whether to schedule it and the
     * activity finishes. On error, the failure is only logged and the screen stays open.
     */
    private void createReminder(@NonNull HabitViewModel habitViewModel) {
        ReminderViewModel reminderViewModel = ReminderViewModel.builder()
                .id(UUID.randomUUID().toString())
                .habit(habitViewModel)
                .type(ReminderType.AUTO.toString())
                .hourOfDay(10)
                .minutes(0)
                .sunday(1)
                .monday(1)
                .tuesday(1)
                .wednesday(1)
                .thursday(1)
                .friday(1)
                .saturday(1)
                .uniqueNumber(NumberUtil.generateRandomUniqueNumber())
                .build();
        // Repository work runs on the io scheduler and the result is delivered on the main thread,
        // where finish() is called.
        Disposable disposable = reminderRepository.createUpdateReminder(reminderViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedReminder -> {
                    ReminderUtil.setReminderConditionally(this, savedReminder);
                    finish();
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Stores the color string and tints the preview. Color.parseColor is not guarded here, so
     * callers must pass a parsable string such as "#RRGGBB" or "#AARRGGBB".
     */
    private void setIconColor(@NonNull String dotColor) {
        this.dotColor = dotColor;
        setFloatingActionButtonIconColor(Color.parseColor(dotColor));
    }

    private void setFloatingActionButtonIconColor(int color) {
        try {
            Drawable drawable = binding.floatingactionbuttonCreateIcon.getDrawable();
            // mutate() gives this button its own drawable state, so the tint does not spread to
            // other views that use the same drawable resource.
            Drawable mutateDrawable = drawable.mutate();
            DrawableCompat.setTint(mutateDrawable, color);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setIconName(@NonNull String mainIconName) {
        this.mainIconName = mainIconName;
        setFloatingActionButtonIcon(mainIconName);
    }

    private void setFloatingActionButtonIcon(String iconName) {
        try {
            // Unlike the icon list, this uses no fallback drawable; whatever getDrawableByName
            // returns is set directly.
            Drawable drawable = DrawableUtil.getDrawableByName(iconName + DRAWABLE_SIZE_SUFFIX, this);
            binding.floatingactionbuttonCreateIcon.setImageDrawable(drawable);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setTempMainIconName(@NonNull String tempMainIconName) {
        this.tempMainIconName = tempMainIconName;
    }

    /**
     * @return default icon name
     */
    private String getDefaultIconName() {
        // An empty asset list makes get(0) throw. That error, like a read failure, is logged and
        // null is returned.
        try {
            return AssetUtil.getIconNamesFromAsset(this, DEFAULT_ICON_NAME_FILENAME).get(0);
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * @return default dot color
     */
    private String getDefaultIconColor() {
        // Reads the color asset with the same list reader used for icon names. The first entry
        // must be a string that Color.parseColor accepts, because setIconColor uses it directly.
        try {
            return AssetUtil.getIconNamesFromAsset(this, DEFAULT_ICON_COLOR_FILENAME).get(0);
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Builds the icon grid from icon_names.txt in sorted order. Each button carries its name as a
     * tag, shows its drawable (the flame icon when none is found), is tinted with dotColor if it
     * is the current icon and light gray otherwise, and is recorded in floatingActionButtons. A
     * failure part way through is only logged, leaving a partial grid.
     */
    private View inflateIconListInView() {
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.layout_create_iconlist, null);
        FlexboxLayout containerLayout = view.findViewById(R.id.flexbox);
        containerLayout.removeAllViews();
        // Forgets the buttons of any earlier dialog so a tap re-tints only this grid.
        floatingActionButtons.clear();
        try {
            List<String> iconNames = AssetUtil.getIconNamesFromAsset(this, "icon_names.txt");
            // sort list icon name here
            Collections.sort(iconNames, String::compareTo);
            for (String iconName : iconNames) {
                View iconLayout = getLayoutInflater().inflate(R.layout.item_icon, containerLayout, false);
                FloatingActionButton iconButton = iconLayout.findViewById(R.id.floatingactionbutton_all_icon);
                iconButton.setTag(iconName);
                // The drawable is set before the color because setIconListColor tints whatever
                // drawable the button holds.
                setIconListDrawable(iconButton, iconName);
                setIconListColor(iconButton, iconName);
                setOnClickListener(iconButton);
                containerLayout.addView(iconLayout);
                floatingActionButtons.add(iconButton);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return view;
    }

    private void setIconListDrawable(@NonNull FloatingActionButton iconButton, String iconName) {
        try {
            Drawable drawable = DrawableUtil.getDrawableByName(iconName + DRAWABLE_SIZE_SUFFIX, this);
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_trends_hot_flame_24dp);
            }
            iconButton.setImageDrawable(drawable);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setIconListColor(@NonNull FloatingActionButton iconButton, String tag) {
        try {
            Drawable drawable = iconButton.getDrawable().mutate();
            // TextUtils.equals treats two nulls as equal and one null as unequal, so a null
            // mainIconName never throws here.
            if (TextUtils.equals(tag, this.mainIconName)) {
                DrawableCompat.setTint(drawable, Color.parseColor(this.dotColor));
            } else {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorLightGray));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setOnClickListener(@NonNull FloatingActionButton iconButton) {
        iconButton.setOnClickListener(v -> {
            // Records the tapped icon as pending; it becomes the habit icon only when OK is
            // pressed.
            setTempMainIconName((String) v.getTag());
            updateListIconBackgroundOnClick(v);
        });
    }

    private void updateListIconBackgroundOnClick(View view) {
        try {
            for (FloatingActionButton iconButton : floatingActionButtons) {
                Drawable drawable = iconButton.getDrawable();
                Drawable mutateDrawable = drawable.mutate();
                // Compares tag references, not string contents. The tapped button always matches
                // its own tag object.
                if (iconButton.getTag() == view.getTag()) {
                    // Uses the current dotColor, so the highlighted icon in the dialog shows the
                    // color it will have on the habit.
                    DrawableCompat.setTint(mutateDrawable, Color.parseColor(this.dotColor));
                } else {
                    DrawableCompat.setTint(mutateDrawable, ContextCompat.getColor(this, R.color.colorLightGray));
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * OK is given a null listener at build time and replaced in the show listener. getButton only
     * returns the button once the dialog is shown, and the replacement dismisses the dialog
     * itself.
     */
    private void showIconListDialog() {
        View contentView = inflateIconListInView();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.str_choose_icon)
                .setNegativeButton(R.string.str_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.str_ok, null)
                .create();
        dialog.setView(contentView);
        dialog.setOnShowListener(dialogInterface -> {
            AlertDialog currentDialog = (AlertDialog) dialogInterface;
            Button okButton = currentDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            okButton.setOnClickListener(view -> {
                // keep the current icon when none was picked
                if (HabitCreationActivity.this.tempMainIconName != null) setIconName(HabitCreationActivity.this.tempMainIconName);
                // Re-applies dotColor to the drawable that setIconName just placed. Without this,
                // a newly chosen icon would show untinted.
                setIconColor(HabitCreationActivity.this.dotColor);
                dialog.dismiss();
            });
        });
        dialog.show();
    }

    private void initCustomColorPickerDialog() {
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);
        builder.setTitle(getString(R.string.str_color_picker));
        // The cast picks the ColorEnvelopeListener overload of setPositiveButton. A "#" is
        // prefixed to the hex code so that setIconColor's Color.parseColor accepts it.
        builder.setPositiveButton(getString(R.string.str_confirm), (ColorEnvelopeListener) (envelope, fromUser) -> setIconColor("#" + envelope.getHexCode()));
        builder.setNegativeButton(getString(R.string.str_cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        builder.getColorPickerView().setFlagView(new CustomFlag(this, R.layout.layout_flag));
        colorPickerDialog = builder.create();
    }

    /**
     * Intent that callers use to open this screen.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, HabitCreationActivity.class);
    }

    /**
     * events
     */

    private void onClickPresetOne() {
        binding.title.setText(PRESET_VALUES[0]);
    }

    private void onClickPresetTwo() {
        binding.title.setText(PRESET_VALUES[1]);
    }

    private void onClickPresetThree() {
        binding.title.setText(PRESET_VALUES[2]);
    }

    private void onClickPresetFour() {
        binding.title.setText(PRESET_VALUES[3]);
    }

    private void onClickCreateHabitBtn() {
        try {
            // Clears an earlier "add title" error so a valid retry does not keep the message.
            binding.title.setError(null);
            // An empty field yields null; text of only spaces is trimmed to an empty title, which
            // is refused as well.
            final String title = Objects.requireNonNull(binding.title.getText()).length() == 0 ? null : binding.title.getText().toString().trim();
            final String description = Objects.requireNonNull(binding.description.getText()).length() == 0 ? null : binding.description.getText().toString().trim();
            // An empty or whitespace-only title shows the error and focuses the field, and nothing
            // is saved.
            if (TextUtils.isEmpty(title)) {
                TextInputEditText titleInput = binding.title;
                titleInput.setError(getString(R.string.str_add_title));
                titleInput.requestFocus();
            } else {
                // Taken once at tap time. Day, month (zero-based, so January is 0), year and
                // created time all come from this one instant.
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The stored maximum feeds flatMap; for example, a maximum of 4 gives the new
                // habit sortIndex 5, placing it after all existing habits.
                Disposable disposable = habitRepository.getMaxSortIndex()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(maxSortIndex -> {
                            HabitViewModel habitViewModel = HabitViewModel.builder().id(UUID.randomUUID().toString())
                                    .title(title)
                                    .description(description)
                                    .dotColor(HabitCreationActivity.this.dotColor)
                                    .iconName(HabitCreationActivity.this.mainIconName)
                                    .sortIndex(maxSortIndex + 1)
                                    .dayOfMonth(calendar.get(Calendar.DAY_OF_MONTH))
                                    .month(calendar.get(Calendar.MONTH))
                                    .year(calendar.get(Calendar.YEAR))
                                    .created(calendar.getTime())
                                    .build();
                            return habitRepository.createUpdateHabit(habitViewModel);
                        })
                        .subscribe(
                                savedHabitViewModel -> {
                                    // The home reload is posted first. The activity finishes only
                                    // later, once createReminder's save succeeds.
                                    EventBus.getDefault().post(new ReloadHomeEvent());
                                    createReminder(savedHabitViewModel);
                                },
                                Timber::e
                        );
                compositeDisposable.add(disposable);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void onClickChangeIcon() {
        showIconListDialog();
    }

    /**
     * The fully qualified name is needed because ColorPickerDialog is imported from the color
     * wheel library. The swatch dialog opens on the current dotColor, and its custom button shows
     * the wheel built in onCreate.
     */
    private void onClickChangeIconColor() {
        com.welvetia.idothabit.ui.config.colorpicker.ColorPickerDialog.builder()
                .context(this)
                .defaultSelectedColor(dotColor)
                .colors(ColorUtil.getColors())
                .listener(new ColorPickerDialogListener() {
                    @Override
                    public void onConfirmColor(@NonNull String color) {
                        setIconColor(color);
                    }

                    @Override
                    public void onClickCustom() {
                        colorPickerDialog.show();
                    }
                })
                .build()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without saving anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending saves, so their callbacks do not run against a destroyed
        // activity. With RxJava's CompositeDisposable, anything added after disposal is disposed
        // at once.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
