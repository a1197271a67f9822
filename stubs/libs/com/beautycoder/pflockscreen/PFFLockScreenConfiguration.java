// Stand-in for PFLockScreen's configuration (com.beautycoder, not served): the settings the PIN screen
// takes (PFLockScreenFragment.setConfiguration), set through the library's Builder setters.
package com.beautycoder.pflockscreen;

import android.content.Context;

/**
 * The setters here only record their values; the fragment stub reads the code length, title,
 * repeat title, left-button text and validation flag, while the fingerprint, vibration, animation,
 * clear-on-error and mode settings change nothing.
 */
public class PFFLockScreenConfiguration {
    public final Builder builder;

    PFFLockScreenConfiguration(Builder builder) { this.builder = builder; }

    public static class Builder {
        public final Context context;
        public String leftButton, nextButton, title, newCodeValidationTitle;
        public boolean useFingerprint, autoShowFingerprint, clearCodeOnError, errorVibration, errorAnimation, newCodeValidation;
        public int mode, codeLength = 4;

        public Builder(Context context) { this.context = context; }
        public Builder setLeftButton(String text) { leftButton = text; return this; }
        public Builder setNextButton(String text) { nextButton = text; return this; }
        public Builder setUseFingerprint(boolean use) { useFingerprint = use; return this; }
        public Builder setAutoShowFingerprint(boolean show) { autoShowFingerprint = show; return this; }
        public Builder setTitle(String text) { title = text; return this; }
        public Builder setMode(int value) { mode = value; return this; }
        public Builder setCodeLength(int length) { codeLength = length; return this; }
        public Builder setClearCodeOnError(boolean clear) { clearCodeOnError = clear; return this; }
        public Builder setErrorVibration(boolean vibrate) { errorVibration = vibrate; return this; }
        public Builder setErrorAnimation(boolean animate) { errorAnimation = animate; return this; }
        public Builder setNewCodeValidation(boolean validate) { newCodeValidation = validate; return this; }
        public Builder setNewCodeValidationTitle(String text) { newCodeValidationTitle = text; return this; }
        public PFFLockScreenConfiguration build() { return new PFFLockScreenConfiguration(this); }
    }
}
