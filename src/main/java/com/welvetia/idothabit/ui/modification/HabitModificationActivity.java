/*
 * Edits one existing habit's title, description, icon and colour, then saves it. The habit arrives
 * parceled inside a Bundle extra built by getIntent. onCreate unpacks it, fills the fields and
 * stores the current icon name and colour in mainIconName and dotColor, which every later step
 * reads. An icon pick waits in tempMainIconName until the dialog's OK, while a colour pick is
 * applied at once. Saving writes the fields back into the same HabitViewModel, persists it off the
 * main thread, refreshes its reminder, posts reload events and finishes; onDestroy disposes the
 * subscriptions held in compositeDisposable.
 */
package com.welvetia.idothabit.ui.modification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.databinding.ActivityHabitModificationBinding;
import com.welvetia.idothabit.event.ReloadDetailsEvent;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.config.colorpicker.ColorPickerDialogListener;
import com.welvetia.idothabit.ui.config.custom.CustomFlag;
import com.welvetia.idothabit.utils.AssetUtil;
import com.welvetia.idothabit.utils.ColorUtil;
import com.welvetia.idothabit.utils.DrawableUtil;
import com.welvetia.idothabit.utils.ReminderUtil;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HabitModificationActivity extends BaseActivity {

    /**
     * Key of the Params parcelable inside the bundle; getIntent writes it and getIntentParams
     * reads it back.
     */
    private static final String UPDATE_PARAMS = "com.welvetia.dothabit.ui.update.UpdateActivity.UPDATE_PARAMS";
    /**
     * Key of the bundle extra on the Intent; the activity must be started through getIntent for
     * these keys to be filled.
     */
    private static final String UPDATE_BUNDLE = "com.welvetia.dothabit.ui.update.UpdateActivity.UPDATE_BUNDLE";
    /**
     * Appended to an icon name to form the drawable resource name, so "x" is looked up as
     * "x_24dp".
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";

    @Inject HabitRepository habitRepository;
    @Inject ReminderRepository reminderRepository;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Buttons of the icon dialog now on screen; rebuilt on each opening and walked to retint them
     * when one is tapped.
     */
    private final List<FloatingActionButton> floatingActionButtons = new ArrayList<>();

    /**
     * Replaced by the intent's Params when the bundle is present; onCreate reads params.getHabit()
     * at once, so a started activity needs a habit here.
     */
    private Params params = new Params();
    /**
     * dotColor must be a string Color.parseColor accepts; mainIconName is the saved choice,
     * tempMainIconName the last icon tapped in the dialog.
     */
    private String dotColor, mainIconName, tempMainIconName;
    private AlertDialog colorPickerDialog;

    private ActivityHabitModificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHabitModificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // init
        getIntentParams(getIntent());
        // Runs after getIntentParams, since the view fields below read params.
        setToolbar();
        setTitle(null);

        // view
        setHabitTitle(params.getHabit().getTitle());
        setHabitDescription(params.getHabit().getDescription());
        // The icon goes on before the colour because tinting acts on the drawable currently on the
        // button; swapped, the new drawable would replace the tinted one.
        setIconName(params.getHabit().getIconName());
        setIconColor(params.getHabit().getDotColor());

        // Built once here and reused each time the custom option is chosen in the preset colour
        // dialog.
        initCustomColorPickerDialog();

        binding.materialbuttonUpdateHabit.setOnClickListener(v -> onClickUpdateBtn());
        binding.materialbuttonUpdateChangecolor.setOnClickListener(v -> onClickChangeIconColor());
        binding.materialbuttonUpdateChangeicon.setOnClickListener(v -> onClickChangeIcon());
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if the action bar was not set by the line above.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    private void getIntentParams(Intent intent) {
        Bundle bundle = intent.getBundleExtra(UPDATE_BUNDLE);
        if (bundle != null) {
            // getParcelable returns null when the bundle has no UPDATE_PARAMS entry.
            params = bundle.getParcelable(UPDATE_PARAMS);
        }
    }

    private void setHabitTitle(String title) {
        binding.title.setText(title);
    }

    private void setHabitDescription(String description) {
        binding.description.setText(description);
    }

    private void setIconColor(String dotColor) {
        this.dotColor = dotColor;
        // Stores the string first so the icon dialog and saving use the same colour that tints the
        // button.
        setFloatingActionButtonIconColor(Color.parseColor(dotColor));
    }

    private void initCustomColorPickerDialog() {
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);
        builder.setTitle(getString(R.string.str_color_picker));
        // The picker's hex code has no leading "#", so it is added for Color.parseColor.
        builder.setPositiveButton(getString(R.string.str_confirm), (ColorEnvelopeListener) (envelope, fromUser) -> setIconColor("#" + envelope.getHexCode()));
        builder.setNegativeButton(getString(R.string.str_cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        builder.getColorPickerView().setFlagView(new CustomFlag(this, R.layout.layout_flag));
        colorPickerDialog = builder.create();
    }

    private void setFloatingActionButtonIconColor(int color) {
        try {
            // mutate() gives the button its own drawable state, so the tint does not spread to
            // other users of the same resource.
            Drawable drawable = binding.floatingactionbuttonUpdateIcon.getDrawable().mutate();
            DrawableCompat.setTint(drawable, color);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setIconName(String mainIconName) {
        this.mainIconName = mainIconName;
        setFloatingActionButtonIcon(this.mainIconName);
    }

    private void setFloatingActionButtonIcon(String iconName) {
        try {
            // On a failed lookup the error is logged and the button keeps its previous icon.
            Drawable drawable = DrawableUtil.getDrawableByName(iconName +DRAWABLE_SIZE_SUFFIX, this);
            binding.floatingactionbuttonUpdateIcon.setImageDrawable(drawable);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setTempMainIconName(String tempMainIconName) {
        this.tempMainIconName = tempMainIconName;
    }

    private View inflateIconListInView() {
        // Inflated with no parent because the AlertDialog hosts the view.
        View view = getLayoutInflater().inflate(R.layout.layout_create_iconlist, null);
        FlexboxLayout myflexbox = view.findViewById(R.id.flexbox);
        // Both are cleared so a reopened dialog does not stack icons and floatingActionButtons
        // matches only the buttons now shown.
        myflexbox.removeAllViews();
        floatingActionButtons.clear();

        try {
            List<String> iconNames = AssetUtil.getIconNamesFromAsset(this, "icon_names.txt");
            // Icons are shown in alphabetical order of their names.
            Collections.sort(iconNames, String::compareTo);
            // Each button carries its icon name as tag, which the click handler reads back.
            for (String iconName : iconNames) {
                View myView = getLayoutInflater().inflate(R.layout.item_icon, myflexbox, false);
                FloatingActionButton floatingActionButton = myView.findViewById(R.id.floatingactionbutton_all_icon);
                floatingActionButton.setTag(iconName);
                // Drawable first, then colour, since the tint is applied to whatever drawable the
                // button holds.
                setIconListDrawable(floatingActionButton, iconName);
                setIconListColor(floatingActionButton, iconName);
                setOnClickListener(floatingActionButton);
                myflexbox.addView(myView);
                floatingActionButtons.add(floatingActionButton);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return view;
    }

    private void setIconListDrawable(FloatingActionButton floatingActionButton, String iconName) {
        try {
            Drawable drawable = DrawableUtil.getDrawableByName(iconName +DRAWABLE_SIZE_SUFFIX, this);
            // Falls back to a fixed drawable when no resource has the built name.
            floatingActionButton.setImageDrawable(drawable != null ? drawable : ContextCompat.getDrawable(this, R.drawable.ic_icon_trends_hot_flame_24dp));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setIconListColor(FloatingActionButton floatingActionButton, String iconName) {
        try {
            Drawable drawable = floatingActionButton.getDrawable().mutate();
            // The saved icon is highlighted in the dot colour and every other one is light gray;
            // TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(iconName, mainIconName)) DrawableCompat.setTint(drawable, Color.parseColor(dotColor));
            else DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorLightGray));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setOnClickListener(FloatingActionButton floatingActionButton) {
        floatingActionButton.setOnClickListener(view -> {
            // The tag is the icon name set in inflateIconListInView.
            setTempMainIconName((String) view.getTag());
            updateListIconBackgroundOnClick(view);
        });
    }

    private void updateListIconBackgroundOnClick(View view) {
        try {
            for (FloatingActionButton floatingActionButton : floatingActionButtons) {
                Drawable drawable = floatingActionButton.getDrawable().mutate();
                // == compares references: the tapped view is one of these buttons, so its own tag
                // matches, and another button matches only if it holds the same String instance.
                if (floatingActionButton.getTag() == view.getTag()) DrawableCompat.setTint(drawable, Color.parseColor(dotColor));
                else DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorLightGray));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    private void showIconListDialog() {
        // init
        View view = inflateIconListInView();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.str_choose_icon)
                .setNegativeButton(R.string.str_cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.str_ok, null)
                .create();
        dialog.setView(view);

        // set action
        dialog.setOnShowListener(dialogInterface -> {
            // getButton returns the button only once the dialog is shown, hence the show listener.
            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                // keep the current icon when none was picked
                if (tempMainIconName != null) setIconName(tempMainIconName);
                // Reapplies the colour because setIconName put a fresh, untinted drawable on the
                // button.
                setIconColor(dotColor);
                dialog.dismiss();
            });
        });
        dialog.show();
    }

    private void updateReminder(String habitId) {
        // The reminder is loaded on the io scheduler and applied on the main thread.
        Disposable disposable = reminderRepository.getReminderByHabitId(habitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        reminderViewModel -> ReminderUtil.setReminderConditionally(this, reminderViewModel),
                        Timber::e
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Wraps params in a bundle under UPDATE_PARAMS and attaches it as UPDATE_BUNDLE, the two keys
     * getIntentParams expects.
     */
    public static Intent getIntent(Context context, Params params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(UPDATE_PARAMS, params);

        final Intent intent = new Intent(context, HabitModificationActivity.class);
        intent.putExtra(UPDATE_BUNDLE, bundle);
        return intent;
    }


    /** ON CLICK */
    private void onClickUpdateBtn() {
        try {
            // Clears any earlier error so a valid second attempt shows none.
            binding.title.setError(null);

            // get
            String title = binding.title.getText().length() == 0 ? null : binding.title.getText().toString().trim();
            String description = binding.description.getText().length() == 0 ? null : binding.description.getText().toString().trim();

            // check: a title of only spaces is empty once trimmed
            if (TextUtils.isEmpty(title)) {
                View focus = binding.title;
                binding.title.setError(getString(R.string.str_add_title));
                focus.requestFocus();
            }else {
                // update data
                HabitViewModel habitViewModel = params.getHabit();
                habitViewModel.setTitle(title);
                habitViewModel.setDescription(description);
                habitViewModel.setIconName(mainIconName);
                habitViewModel.setDotColor(dotColor);

                // try to update
                Disposable disposable = habitRepository.createUpdateHabit(habitViewModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                model -> {
                                    updateReminder(model.getId());
                                    // Tells the home and details screens to reload the edited
                                    // habit before this screen closes.
                                    EventBus.getDefault().post(new ReloadHomeEvent());
                                    EventBus.getDefault().post(new ReloadDetailsEvent());
                                    finish();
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

    private void onClickChangeIconColor() {
        // The project's own preset colour dialog, named in full because the skydoves
        // ColorPickerDialog is imported under the same simple name.
        com.welvetia.idothabit.ui.config.colorpicker.ColorPickerDialog.builder()
                .context(this)
                .defaultSelectedColor(dotColor)
                .colors(ColorUtil.getColors())
                .listener(new ColorPickerDialogListener() {
                    @Override
                    public void onConfirmColor(String color) {
                        setIconColor(color);
                    }
                    @Override
                    public void onClickCustom() {
                        // The custom option opens the skydoves picker built in
                        // initCustomColorPickerDialog.
                        colorPickerDialog.show();
                    }
                })
                .build()
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any save or reminder request still running when the activity is
        // destroyed.
        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
    }


    /**
     * PARAMS CLASS
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static final class Params implements Parcelable {

        /**
         * The only field written to and read from the parcel.
         */
        private HabitViewModel habit;

        Params(Parcel in) {
            // Reads the habit back with HabitViewModel's class loader, in the same order
            // writeToParcel writes it.
            habit = in.readParcelable(HabitViewModel.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(habit, flags);
        }
        @Override
        public int describeContents() {
            // 0 means the parcel contains no file descriptors.
            return 0;
        }

        /**
         * Required for getParcelable to rebuild Params from the bundle.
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
