// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served here): a consent form and
// the callbacks of loading and dismissing one.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
