// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served here): why a consent form
// could not be loaded or shown.
package com.google.android.ump;

public class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
