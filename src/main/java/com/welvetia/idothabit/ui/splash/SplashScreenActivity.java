/*
 * Acts as a launch gate. When the biometric setting is on and the device can authenticate with
 * weak biometrics, it shows a prompt and opens the main screen only on success. In every other
 * case it opens the main screen at once. The prompt and its info are built before the setting is
 * checked, though only the prompt path uses them. Both exits through redirectToMainActivity finish
 * this activity, so back navigation does not return here.
 */
package com.welvetia.idothabit.ui.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.base.BaseActivity;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashScreenActivity extends BaseActivity {

    @Inject
    PreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        BiometricPrompt biometricPrompt = createBiometricPrompt();
        BiometricPrompt.PromptInfo promptInfo = createPromptInfo();
        boolean prefBiometric = preferencesHelper.getPrefBiometric(this);
        if(prefBiometric){
            BiometricManager biometricManager = BiometricManager.from(this);
            // Any result other than BIOMETRIC_SUCCESS, such as no enrolled biometric, skips the
            // lock rather than blocking entry.
            if(biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS){
                biometricPrompt.authenticate(promptInfo);
            }else{
                redirectToMainActivity();
            }
        }else{
            redirectToMainActivity();
        }


    }

    private void hideActionBar() {
        try {
            if (getActionBar() != null) {
                getActionBar().hide();
            }

            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    // an authentication error closes the screen, success opens the main screen.
    private BiometricPrompt createBiometricPrompt(){
        // The main executor runs the callbacks on the main thread, where finish and navigation
        // take place.
        Executor executor = ContextCompat.getMainExecutor(this);
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Pressing the Cancel button is reported as an error, so cancelling closes this
                // screen without reaching the main activity.
                finish();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                redirectToMainActivity();
            }

            @Override
            public void onAuthenticationFailed() {
                // A single failed attempt, such as an unrecognised finger, leaves the prompt open;
                // nothing else happens here.
                super.onAuthenticationFailed();
            }
        };
        return new BiometricPrompt(this, executor, callback);
    }
    // creating the prompt info to show to the user.
    private BiometricPrompt.PromptInfo createPromptInfo(){
        BiometricPrompt.PromptInfo.Builder builder =
                new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Biometric login")
                        .setSubtitle("Log in using your biometric credential");
        BiometricPrompt.PromptInfo promptInfo =
                builder.
                        setNegativeButtonText("Cancel")
                        .setConfirmationRequired(false)
                        .build();
        return promptInfo;
    }

    private void redirectToMainActivity() {
        Navigator.navigateToMainActivity(this);
        finish();
    }
}
