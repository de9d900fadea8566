/*
 * Hosts the general settings fragment and carries out the actions it requests: creating and
 * restoring Realm backups through the system document picker, opening the purchase screen,
 * broadcasting a dot-shape change, and restarting the app after a theme change. A backup or
 * restore starts with a picker intent tagged by a request code. onActivityResult matches the code
 * and passes the returned intent to the RealmBackupRestore built in onCreate, whose callback shows
 * a toast, an error dialog or a restart dialog. A confirmed restore and a theme change both end by
 * restarting the process with ProcessPhoenix.
 */
package com.welvetia.idothabit.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.storage.RealmBackupRestore;
import com.welvetia.idothabit.databinding.ActivitySettingsBinding;
import com.welvetia.idothabit.event.CurrentDayDotShapeEvent;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.base.BaseActivity;
import com.welvetia.idothabit.ui.settings.fragment.GeneralSettingsFragment;
import com.welvetia.idothabit.utils.DateTimeUtil;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity implements GeneralSettingsFragment.OnFragmentInteractionListener {

    /**
     * The two request codes let onActivityResult tell a restore pick from a backup save, so they
     * must differ.
     */
    private static final int REQUEST_CODE_RESTORE_REALM_FILE = 101;
    private static final int REQUEST_CODE_BACKUP_REALM_FILE = 202;

    private static final String REALM_EXTENSION = ".realm";
    /**
     * Dashes and an underscore keep colons and spaces out of the backup file name.
     */
    private static final String EXPORT_DATE_FORMAT = "dd-MMM-yyyy_HH-mm-ss";

    private ActivitySettingsBinding binding;
    /**
     * Used in onActivityResult, so it must exist before any picker result arrives.
     */
    private RealmBackupRestore realmBackupRestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setToolbar();

        addFragment();

        // Runs during onCreate, before any picker result can reach onActivityResult.
        setBackUpRestore();
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
    }

    private void addFragment() {
        GeneralSettingsFragment generalSettingsFragment = new GeneralSettingsFragment();
        addFragment(R.id.fragment_container, generalSettingsFragment, "GeneralSettingsFragment", false);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    private void setBackUpRestore() {
        realmBackupRestore = RealmBackupRestore.builder()
                .context(this)
                .callback(new RealmBackupRestore.Callback() {
                    @Override
                    public void backUpSuccess(String message) {
                        // The message argument is not shown; the toast uses a fixed string.
                        Toast.makeText(SettingsActivity.this, R.string.str_back_up_successfully_created, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void restoreSuccess() {
                        showDialogBackUpRestored();
                    }

                    @Override
                    public void error(String message) {
                        // Shows the callback's error text in a dialog whose only button dismisses
                        // it.
                        new AlertDialog.Builder(SettingsActivity.this)
                                .setTitle(R.string.str_error)
                                .setMessage(message)
                                .setPositiveButton(R.string.str_ok, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .create()
                                .show();
                    }
                })
                .build();
    }

    private void showDialogBackUpRestored() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_backup_restored)
                .setMessage(R.string.str_backup_restored_message)
                .setPositiveButton(R.string.str_restart, (dialog, which) -> {
                    // triggerRebirth kills and relaunches the app process.
                    ProcessPhoenix.triggerRebirth(this);
                })
                .create()
                .show();
    }

    private void restoreRealmFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_RESTORE_REALM_FILE);
    }

    private void createRealmBackUpFile(String backUpFile) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // EXTRA_TITLE only suggests the name; the user picks the location and may rename, and the
        // chosen document comes back in the result intent.
        intent.putExtra(Intent.EXTRA_TITLE, backUpFile);
        startActivityForResult(intent, REQUEST_CODE_BACKUP_REALM_FILE);
    }

    //idot-habit-backup_01-May-2019_10-30-00.realm
    private String composeFileName() {
        // The timestamp is at one-second resolution, so two backups made within the same second
        // get the same suggested name.
        String date = DateTimeUtil.formatDate(EXPORT_DATE_FORMAT, System.currentTimeMillis());
        String fileName = "idot-habit-backup" +
                "_" +
                date
                + REALM_EXTENSION;
        return fileName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Dispatch is by request code; a null result intent, as when the picker returns nothing,
        // leads to no action.
        if (requestCode == REQUEST_CODE_BACKUP_REALM_FILE) {

            if (resultData != null) {
                // Hands the chosen document's intent to backUp; success or failure comes back
                // through the callback set in setBackUpRestore.
                realmBackupRestore.backUp(resultData);
            }

        } else if (requestCode == REQUEST_CODE_RESTORE_REALM_FILE) {

            if (resultData != null) {
                // A successful restore reaches restoreSuccess, which opens the restart dialog.
                realmBackupRestore.restore(resultData);
            }
        }
    }

    @Override
    public void onBackUp() {
        // The suggested name is composed first and then offered to the create-document picker.
        String backUpFile = composeFileName();
        createRealmBackUpFile(backUpFile);
    }

    @Override
    public void onRestoreBackUp() {
        restoreRealmFile();
    }

    @Override
    public void navigateToPurchase() {
        Navigator.navigateToPurchaseActivity(SettingsActivity.this);
    }

    @Override
    public void onChangeCurrentDayDotShape() {
        // Posts on the default EventBus; whatever subscribers are registered elsewhere receive the
        // event.
        EventBus.getDefault().post(new CurrentDayDotShapeEvent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and simply finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChangeTheme() {
        // The restart is posted to the main looper 600 ms later instead of running at once, so
        // onChangeTheme returns to its caller first.
        new Handler(Looper.getMainLooper()).postDelayed(() -> ProcessPhoenix.triggerRebirth(SettingsActivity.this), 600);
    }
}
