/*
 * Hosts the home screen: it places a HomePagerFragment and wires the toolbar arrows, month label,
 * floating buttons and overflow menus to it, mostly through EventBus events. onCreate runs the
 * startup steps in order: billing setup, ads, the fragment, database cleanup, reminder
 * rescheduling, the app-review counter, permission prompts and GDPR consent. Rx database work runs
 * on the io scheduler and reports on the main thread, and every subscription goes into one
 * CompositeDisposable that onDestroy releases. Premium status is read from PreferencesHelper and
 * decides whether banner and interstitial ads appear. The billing listener sets that status once a
 * matching purchase arrives.
 */
package com.welvetia.idothabit.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.ad.AdManager;
import com.welvetia.idothabit.data.enums.HomeCardDotViewType;
import com.welvetia.idothabit.data.enums.ThemeType;
import com.welvetia.idothabit.data.models.vm.ReminderViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.databinding.ActivityMainBinding;
import com.welvetia.idothabit.event.HomeProgressbarVisibilityEvent;
import com.welvetia.idothabit.event.PurchaseEvent;
import com.welvetia.idothabit.event.RefreshMainFragmentAdapterEvent;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.event.SetHomeMonthYearEvent;
import com.welvetia.idothabit.event.ShowAdEvent;
import com.welvetia.idothabit.event.ShowMonthYearPickerEvent;
import com.welvetia.idothabit.event.ShowSkipFeatureDialogEvent;
import com.welvetia.idothabit.event.UpdateHabitIndexEvent;
import com.welvetia.idothabit.event.ViewGeneralStatEvent;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment;
import com.welvetia.idothabit.ui.main.pager.HomePagerFragment;
import com.welvetia.idothabit.ui.purchase.billing.BillingManager;
import com.welvetia.idothabit.ui.purchase.billing.BillingUpdatesListener;
import com.welvetia.idothabit.utils.AnimationUtil;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.welvetia.idothabit.utils.ReminderUtil;
import com.welvetia.idothabit.utils.ThemeUtil;
import com.welvetia.idothabit.utils.UnitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    /**
     * Number of counted launches before the in-app review flow is requested; see
     * determineAppReviewPrompt.
     */
    private static final int APP_REVIEW_COUNTER = 60;
    /**
     * Days that must pass since consent was granted before non-premium GDPR users who cannot be
     * shown ads have their consent reset; the comparison is strictly greater-than.
     */
    private static final long CONSENT_DAYS_BEFORE_RESET = 30;

    private ActivityMainBinding binding;

    /**
     * Collects every Rx subscription started here so that onDestroy can dispose them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    HabitRepository habitRepository;
    @Inject
    ReminderRepository reminderRepository;
    @Inject
    NoteRepository noteRepository;

    @Inject
    TagRepository tagRepository;

    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * Guards the global-layout listener in initializeAdViewAndBanner, so the banner is loaded once
     * even though the listener fires on every layout pass.
     */
    private boolean initialLayoutComplete = false;

    private AdView adView;

    /**
     * Stays null until the load callback delivers an ad; showAd checks for null.
     */
    private InterstitialAd interstitialAd;

    /**
     * Kept so the previous/next toolbar arrows can forward their clicks to the pager.
     */
    private HomePagerFragment homePagerFragment;

    //Billing
    private BillingManager mBillingManager;

    //GDPR
    private ConsentInformation consentInformation;

    /**
     * Set each time a consent form finishes loading; loadConsentForm reuses it to show the form.
     */
    private ConsentForm consentForm;

    /**
     * True for 2000 ms after a first back press; a second press inside that window exits.
     */
    private boolean doublePressedBackToExit = false;

    /**
     * NEW_TASK allows starting from a non-activity context. CLEAR_TOP finishes any activities
     * stacked above an existing MainActivity in the task.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        updateStatusBarTextColor();

        // Billing is set up before the EventBus registration and UI wiring, so purchase updates
        // can be acknowledged and verified early.
        initBillingManager();

        // Registered for the whole created lifetime rather than per resume; onDestroy unregisters
        // it, so events also arrive while the activity is paused.
        EventBus.getDefault().register(this);

        initInterstitialAd();

        initializeAdViewAndBanner();

        setToolbar();

        //hide the title name - show a month and year instead
        setTitle(null);

        // Must run before the previous/next click listeners below can fire, since those call into
        // homePagerFragment.
        initFragment();

        initDeleteNotesWithNullHabit();

        rescheduleReminders();

        setUpNumberPickerButton();

        determineAppReviewPrompt();

        // Called from onCreate because registerForActivityResult must run before the activity
        // reaches STARTED.
        initPostNotificationRuntimePermission();

        determineScheduleExactAlarmsDialogDisplay();

        // Must precede determineConsentInformationReset, which calls reset() on the
        // consentInformation assigned here. If that field were still null, the call would throw
        // and only be logged.
        initConsentInformation();

        determineConsentInformationReset();

        binding.fabFilter.setOnClickListener(v -> onClickFabButtonFilter());

        binding.fabCreate.setOnClickListener(v -> onClickFabButton());

        binding.previous.setOnClickListener(v -> onClickPreviousIcon());

        binding.next.setOnClickListener(v -> onClickNextIcon());

        binding.monthYear.setOnClickListener(v -> EventBus.getDefault().post(new ShowMonthYearPickerEvent()));

        // Only hides the dot-size panel; the overflow menu's adjust-dot-size item shows it again.
        binding.textviewHomeClosedotresize.setOnClickListener(v -> onClickCloseDotSizeLayout());

    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
    }

    private void initFragment() {
        homePagerFragment = new HomePagerFragment();
        addFragment(R.id.fragment_container, homePagerFragment, "HomePagerFragment", false);
    }

    private void updateStatusBarTextColor() {
        final String themeType = preferencesHelper.getPrefThemeType(this);
        ThemeUtil.updateStatusBarTextColor(this, themeType);
    }

    private void initBillingManager() {
        mBillingManager = new BillingManager(this, new BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                Timber.d("onBillingClientSetupFinished");
            }

            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult result) {
                Timber.d("onAcknowledgePurchaseResponse: %s", result.getResponseCode());
            }

            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                // Each update is both acknowledged and checked for the remove-ads product, which
                // is what flips the premium preference.
                Timber.d("onPurchasesUpdated: %s", purchases);
                acknowledgePurchase(purchases);
                verifyPurchase(purchases);
            }
        });
    }

    private void determineAppReviewPrompt() {
        // The stored count grows by one per launch until it reaches 59. Example: stored 58 gives
        // 59, which is below 60 and is saved; stored 59 gives 60, which is not saved, and the
        // review flow starts. The counter is never written past 59, so each later launch requests
        // the flow again.
        int counter = preferencesHelper.getPrefAppReviewCounter() + 1;
        if (counter < APP_REVIEW_COUNTER) {
            preferencesHelper.setPrefAppReviewCounter(counter);
        } else {
            initInAppReview();
        }
    }

    private void initInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The Play review library decides whether a dialog actually appears. Neither success nor
        // failure changes any state here.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                // The flow's outcome is ignored; the listener is intentionally empty.
                flow.addOnCompleteListener(flowTask -> {
                });
            } else {
                // There was some problem, continue regardless of the result.
                Timber.w(task.getException(),"Error initiating in-app review");
            }
        });
    }

    private void initPostNotificationRuntimePermission() {
        try {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13; older versions skip
            // the request entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // You can directly ask for the permission.
                // The registered ActivityResultCallback gets the result of this request.
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    // Only a denial gives feedback: a long toast pointing to app settings. A grant
                    // is silent.
                    if (Boolean.FALSE.equals(isGranted)) {
                        Toast.makeText(this, R.string.str_if_you_want_to_allow_send_notification_you_can_change_it_from_app_settings, Toast.LENGTH_LONG).show();
                    }
                }).launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void determineScheduleExactAlarmsDialogDisplay() {
        //init permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The preference lets the user suppress this dialog for good via the checkbox below.
            if (preferencesHelper.getShowScheduleExactAlarmDialog()) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // On Android 12 and later the user can withhold exact alarms, which the reminder
                // scheduling may need.
                if (!alarmManager.canScheduleExactAlarms()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.common_do_not_show_message_checkbox, null);
                    MaterialCheckBox checkBox = dialogView.findViewById(R.id.checkBox);

                    dialogBuilder.setTitle(R.string.information);
                    dialogBuilder.setMessage(R.string.app_need_set_alarm_permission_message);
                    dialogBuilder.setView(dialogView);

                    // Opens the system screen where the user grants exact-alarm scheduling to this
                    // app.
                    dialogBuilder.setPositiveButton(R.string.str_settings, (dialog, whichButton) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                        startActivity(intent);
                        dialog.dismiss();
                    });

                    dialogBuilder.setNeutralButton(R.string.close, (dialog, whichButton) -> dialog.dismiss());

                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();

                    // A checked box stores false, meaning do not show again; unchecking before
                    // closing restores true. The listener is attached after show() but still acts
                    // on taps, since the dialog view is already bound.
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> preferencesHelper.setShowScheduleExactAlarmDialog(!buttonView.isChecked()));
                }
            }
        }
    }

    private void initConsentInformation() {
        try {
            // Consent parameters mark the user as not under the age of consent.
            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // The update runs asynchronously. Only when a form is available does the success
            // callback go on to load it; errors are logged.
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    () -> {
                        if (consentInformation.isConsentFormAvailable()) {
                            loadConsentForm();
                        }
                    },
                    (requestConsentError) -> Timber.e("Request consent error: %s", requestConsentError.getMessage()));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                loadedConsentForm -> {
                    // Stored in the field so the show call and later reloads use the most recent
                    // form.
                    this.consentForm = loadedConsentForm;
                    // The form is shown only while consent is still REQUIRED. When a reload finds
                    // another status, it stops there, which ends the show-and-reload cycle.
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(
                                MainActivity.this,
                                formError -> {
                                    // The grant time is recorded only when the status became
                                    // OBTAINED; determineConsentInformationReset measures its
                                    // 30-day window from this timestamp.
                                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                        preferencesHelper.setPrefConsentDateGrantedMillis(new Date().getTime());
                                    }
                                    // Handle dismissal by reloading form.
                                    loadConsentForm();
                                });
                    }
                },
                formError -> Timber.e("Load consent form error: %s", formError.getMessage())
        );
    }

    private void determineConsentInformationReset() {
        try {
            // Premium users never see ads, so their consent is never reset.
            if (preferencesHelper.getPrefIsPremium()) return;

            //Responsible for resetting the consent information (make the consent information can't collect personal data)
            //Normally the gdpr dialog will show once only, until there is a changes about ads configuration will show again.
            //so to make the gdpr dialog can show on every 30 days, we need to reset the consent information every 30 days.
            if (AdManager.isGDPR(this) && !AdManager.canShowAds(this)) {
                long prefConsentDateGrantedMillis = preferencesHelper.getPrefConsentDateGrantedMillis();
                // Zero means no grant time was ever recorded, and then nothing is reset.
                if (prefConsentDateGrantedMillis > 0) {
                    Date prefDateGranted = new Date(prefConsentDateGrantedMillis);
                    LocalDate localDateGranted = prefDateGranted.toInstant()
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate();
                    LocalDate now = LocalDate.now();
                    // Counted in whole calendar days in the device time zone. Example: a grant
                    // recorded on day 1 gives 30 on day 31, which is not greater than 30; on day
                    // 32 it gives 31, and consent is reset.
                    long daysDifference = ChronoUnit.DAYS.between(localDateGranted, now);
                    if (daysDifference > CONSENT_DAYS_BEFORE_RESET) {
                        // Resetting clears the stored consent, so the next consent request can
                        // show the form again.
                        consentInformation.reset();
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void setUpNumberPickerButton() {
        int dotSize = preferencesHelper.getPrefHomeDotSize();
        // The picker starts at the stored size, so it reflects earlier choices.
        binding.numberbuttonHomeConfig.setNumber(String.valueOf(dotSize));
        binding.numberbuttonHomeConfig.setOnValueChangeListener((view, oldValue, newValue) -> {
            // The new size is saved before the refresh event is posted, so the fragment reads the
            // updated value when it rebuilds.
            preferencesHelper.setPrefHomeDotSize(newValue);
            EventBus.getDefault().post(new RefreshMainFragmentAdapterEvent());
        });
    }

    private void setAdjustDotSizeLayoutVisibility(int visibility) {
        binding.relativelayoutHomeAdjustdotsizelayout.setVisibility(visibility);
    }

    private void rescheduleReminders() {
        // Reminders are loaded on the io scheduler; the alarm work then runs on the main thread.
        Disposable disposable = reminderRepository.findAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reminderList -> {
                    for (ReminderViewModel reminderViewModel : reminderList) {
                        // Archived habits have their alarm cancelled using the reminder's unique
                        // number and a matching reminder intent. All others are passed to
                        // ReminderUtil, which decides whether to schedule.
                        if (reminderViewModel.getHabit().isArchive()) {
                            ReminderUtil.cancelReminder(this, reminderViewModel.getUniqueNumber(), ReminderUtil.createReminderIntent(this, reminderViewModel));
                        } else {
                            ReminderUtil.setReminderConditionally(this, reminderViewModel);
                        }
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void initDeleteNotesWithNullHabit() {
        //this is for the unlinked habit with note record.
        Disposable disposable = noteRepository.deleteNotesWithNullHabit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        compositeDisposable.add(disposable);
    }

    private void initInterstitialAd() {
        // Loaded once at startup. Until onAdLoaded runs, interstitialAd stays null and showAd does
        // nothing.
        InterstitialAd.load(this, UnitUtil.getInterstitialAdUnitID(),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                }
        );
    }

    private void initializeAdViewAndBanner() {
        adView = new AdView(this);
        // The AdView is attached right away but is given its size and unit id only in loadBanner,
        // after layout.
        binding.framelayoutMainAdscontainer.addView(adView);

        // Load the banner once the container has been laid out, so its width is known.
        ViewTreeObserver observer = binding.framelayoutMainAdscontainer.getViewTreeObserver();
        // The listener is never removed, so the initialLayoutComplete flag is what keeps
        // loadBanner from running again on later layout passes.
        observer.addOnGlobalLayoutListener(() -> {
            if (!initialLayoutComplete) {
                initialLayoutComplete = true;

                loadBanner();
                // Runs after the first load so that premium users get a collapsed container even
                // though the banner was requested.
                evaluateAdContainerVisibility();
            }
        });
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // AdManager derives the banner size from this container, which is why the load waits for
        // the container's first layout.
        AdSize adSize = AdManager.getAdSize(this, binding.framelayoutMainAdscontainer);
        // Set the adSize and adUnitId for the AdView.
        adView.setAdUnitId(UnitUtil.getBannerAdUnitId());
        adView.setAdSize(adSize);
        // Start loading the ad for the banner ad.
        adView.loadAd(adRequest);
    }

    private void evaluateAdContainerVisibility() {
        boolean prefIsPremium = preferencesHelper.getPrefIsPremium();
        Timber.d("evaluateAdContainerVisibility: %s", prefIsPremium);
        adView.setVisibility(prefIsPremium ? View.GONE : View.VISIBLE);
        // For premium users the container height is set to 0, which removes its space as well as
        // hiding the AdView.
        binding.framelayoutMainAdscontainer.getLayoutParams().height = prefIsPremium ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void acknowledgePurchase(List<Purchase> purchases) {
        // A null or empty list is skipped, so the listener can receive either without failing.
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                Timber.i("acknowledgePurchase: %s", purchase);
                // Only unacknowledged purchases are sent to BillingManager; already acknowledged
                // ones are only logged.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    mBillingManager.acknowledgePurchase(acknowledgePurchaseParams);
                }
            }
        }
    }

    private void verifyPurchase(List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                // Only a PURCHASED purchase containing the remove-ads product id counts; pending
                // or other products are ignored. This code only ever sets premium to true, never
                // back to false.
                if (purchase.getProducts().contains("com.welvetia.idothabit_remove_ads") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    preferencesHelper.setPrefIsPremium(true);
                }
            }
        }
    }

    private void setIconColor() {
        String themeType = preferencesHelper.getPrefThemeType(this);

        int color = ContextCompat.getColor(this, R.color.mainToolbarIconColor);
        // Dark and midnight-blue themes use white arrows; every other theme uses the toolbar icon
        // color resource.
        if (Objects.equals(themeType, ThemeType.DARK.theme)
                || Objects.equals(themeType, ThemeType.MIDNIGHT_BLUE.theme)) {
            color = ContextCompat.getColor(this, R.color.colorWhite);
        }

        binding.next.setColorFilter(color);
        binding.previous.setColorFilter(color);
    }

    private void updateHabitSortIndex(boolean forceReloadUI) {
        // Rewrites the stored sort order; the home screen is reloaded only when the event asked
        // for it.
        Disposable disposable = habitRepository.updateHabitSortIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (forceReloadUI) {
                        EventBus.getDefault().post(new ReloadHomeEvent());
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void determineToShowAd() {
        // Every tenth trigger shows an interstitial. Example: stored 8 becomes 9, is below 10 and
        // is saved; stored 9 becomes 10, so the count goes back to 0 and showAd runs.
        int counter = preferencesHelper.getPrefShowAdTriggerCount() + 1;
        if (counter < 10) {
            preferencesHelper.setPrefShowAdTriggerCount(counter);
        } else {
            preferencesHelper.setPrefShowAdTriggerCount(0);
            showAd();
        }
    }

    private void showAd() {
        // No ad is shown if none has loaded yet. The trigger count has still been reset by then.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    private void showSkipFeatureDialogInfo() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_skip_habit_feature)
                .setMessage(R.string.str_show_skip_feature_dialog_info_message)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> {
                    // Only OK turns the info dialog off for good; Settings or dismissing it leaves
                    // it to appear on the next event.
                    preferencesHelper.setPrefShowSkipFeatureDialogInfo(false);
                    dialog.dismiss();
                })
                .setNeutralButton(R.string.str_settings, (dialog, which) -> {
                    Navigator.navigateToSettingsActivity(this);
                    dialog.dismiss();
                })
                .create()
                .show();
    }


    //region on Click events
    private void onClickFabButton() {
        Navigator.navigateToHabitCreationActivity(this);
    }

    private void onClickFabButtonFilter() {
        // The previously chosen tag ids are resolved to tag records first, so the filter sheet
        // opens with the current selection.
        List<String> prefFilteredTagIds = preferencesHelper.getPrefFilteredTagIds();
        Disposable disposable = tagRepository.findByIds(prefFilteredTagIds.toArray(new String[0]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagList -> FilterTagSheetFragment.newInstance(tagList).show(getSupportFragmentManager(), "FilterTagSheetFragment"), Timber::e);
        compositeDisposable.add(disposable);
    }

    private void onClickPreviousIcon() {
        homePagerFragment.onClickPrevious();
    }

    private void onClickNextIcon() {
        homePagerFragment.onClickNext();
    }

    private void onClickCloseDotSizeLayout() {
        setAdjustDotSizeLayoutVisibility(View.GONE);
    }

    private void seeMoreApp() {
        // A missing handler for the view intent throws from startActivity; it is caught and
        // logged.
        try {
            Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(adIntent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
    //endregion

    //region subscribes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeUpdateHabitIndexEvent(UpdateHabitIndexEvent event) {
        // The force flag passes through so the caller decides whether the home screen reloads.
        updateHabitSortIndex(event.isForceReloadUI());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShowAdEvent(ShowAdEvent event) {
        // Premium users skip both the delay and the trigger counter.
        if (preferencesHelper.getPrefIsPremium()) return;

        Handler handler = new Handler(Looper.getMainLooper());
        // A 300 ms delay before counting and possibly showing the interstitial.
        handler.postDelayed(this::determineToShowAd, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribePurchaseEvent(PurchaseEvent event) {
        evaluateAdContainerVisibility();
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShowSkipFeatureDialogEvent(ShowSkipFeatureDialogEvent event) {
        // Does nothing once the user has pressed OK in the skip-feature dialog.
        if (!preferencesHelper.getPrefShowSkipFeatureDialogInfo()) return;
        showSkipFeatureDialogInfo();
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeSetHomeMonthYearEvent(SetHomeMonthYearEvent event) {
        //Delay the update a little bit, to get the live animation working properly.
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs 100 ms after the event, so the bounce animation and the text change happen after
        // the page change.
        handler.postDelayed(() -> {
            if (preferencesHelper.getPrefAnimateDate()) {
                AnimationUtil.addBounceAnimation(this, binding.monthYear);
            }

            String pattern;
            YearMonth now = YearMonth.now();
            // Only the years are compared, in the device time zone.
            YearMonth calendarTime = YearMonth.from(event.getCalendar().getTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
            // A month in the current year shows only the full month name; a month from any other
            // year shows the short month name and the year.
            if (now.getYear() == calendarTime.getYear()) {
                //current year, no need to show the year.
                pattern = "MMMM";
            } else {
                pattern = "MMM yyyy";
            }
            binding.monthYear.setText(DateTimeUtil.formatDate(pattern, event.getCalendar().getTimeInMillis()));
        },100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeHomeProgressbarVisibilityEvent(HomeProgressbarVisibilityEvent event) {
        // The event carries a View visibility constant, which is applied directly.
        binding.progressBar.setVisibility(event.getVisibility());
    }
    //endregion

    //region on menu events
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_search) {
            Navigator.navigateToSearchActivity(this);
            return true;
        } else if (id == R.id.menu_more) {
            // The popup anchors to the toolbar's more-menu view, found by id.
            final PopupMenu popup = new PopupMenu(this, findViewById(R.id.menu_more));
            popup.getMenuInflater().inflate(R.menu.menu_home_popup, popup.getMenu());

            boolean prefShowDatesOnHomeCard = preferencesHelper.getPrefShowDatesOnHomeCard();
            // Only the option that changes the current date setting is visible.
            popup.getMenu().findItem(R.id.menu_hide_dates).setVisible(prefShowDatesOnHomeCard);
            popup.getMenu().findItem(R.id.menu_show_dates).setVisible(!prefShowDatesOnHomeCard);

            HomeCardDotViewType homeCardDotViewType = preferencesHelper.getHomeCardDotViewType();
            // Each view-type item is hidden when it is the current type, so only switches to the
            // other type are offered.
            popup.getMenu().findItem(R.id.menu_normal_view).setVisible(!homeCardDotViewType.equals(HomeCardDotViewType.NORMAL));
            popup.getMenu().findItem(R.id.menu_calendar_view).setVisible(!homeCardDotViewType.equals(HomeCardDotViewType.CALENDAR));

            popup.setOnMenuItemClickListener(popupItem -> {
                int itemId = popupItem.getItemId();
                if (itemId == R.id.menu_settings) {
                    Navigator.navigateToSettingsActivity(this);
                } else if (itemId == R.id.menu_archives) {
                    Navigator.navigateToArchiveActivity(this);
                } else if (itemId == R.id.menu_show_dates || itemId == R.id.menu_hide_dates) {
                    // Uses the value read when the popup was built. Whichever of the show and hide
                    // items was tapped, the stored setting is inverted.
                    preferencesHelper.setPrefShowDatesOnHomeCard(!prefShowDatesOnHomeCard);
                    EventBus.getDefault().post(new RefreshMainFragmentAdapterEvent());
                } else if (itemId == R.id.menu_adjust_dot_size) {
                    setAdjustDotSizeLayoutVisibility(View.VISIBLE);
                } else if (itemId == R.id.menu_more_app) {
                    seeMoreApp();
                } else if (itemId == R.id.menu_normal_view) {
                    preferencesHelper.setPrefHomeCardDotViewType(HomeCardDotViewType.NORMAL);
                    EventBus.getDefault().post(new RefreshMainFragmentAdapterEvent());
                } else if (itemId == R.id.menu_calendar_view) {
                    preferencesHelper.setPrefHomeCardDotViewType(HomeCardDotViewType.CALENDAR);
                    EventBus.getDefault().post(new RefreshMainFragmentAdapterEvent());
                }
                // Every popup click is reported as handled, including ids that match no branch.
                return true;
            });

            popup.show();

            return true;
        } else if (id == R.id.menu_stat) {
            // The stats request is posted as an event rather than handled here.
            EventBus.getDefault().post(new ViewGeneralStatEvent());

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //endregion on menu events

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a theme changed elsewhere recolors the arrows when the user
        // returns.
        setIconColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops further event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);

        if (!compositeDisposable.isDisposed()) {
            // Disposing cancels any database work still running, so no callbacks touch the
            // destroyed views.
            compositeDisposable.dispose();
        }
        // Releases the banner, which would otherwise outlive the screen.
        adView.destroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        // A second press while the flag is still set finishes this activity and all below it in
        // the task.
        if (doublePressedBackToExit) {
            finishAffinity();
            return;
        }

        this.doublePressedBackToExit = true;
        Toast.makeText(this, R.string.str_press_again_to_exit, Toast.LENGTH_SHORT).show();
        Handler handler = new Handler(Looper.getMainLooper());
        // After 2000 ms the flag clears, so a later single press only shows the toast again.
        handler.postDelayed(() -> doublePressedBackToExit = false, 2000);
    }
}
