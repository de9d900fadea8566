// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served here): the entry point of
// a consent service that asks for no consent, so it never has a form to load.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() { }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context,
                                       ConsentForm.OnConsentFormLoadSuccessListener onSuccess,
                                       ConsentForm.OnConsentFormLoadFailureListener onFailure) {
        onFailure.onConsentFormLoadFailure(new FormError("No consent form is available"));
    }
}
