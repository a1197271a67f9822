/*
 * Gives callers one InputContentInfoImpl view of rich content (a content URI, its ClipDescription
 * and an optional link URI) at any platform level. The three-argument constructor picks the
 * implementation once: on API 25 (N_MR1) or later it builds a platform InputContentInfo through
 * Api25InputContentInfo, and earlier it keeps the three values in LegacyInputContentInfo. The
 * one-argument constructor accepts an implementation that is already chosen, which is how an
 * existing platform object gets wrapped. Callers then go through mImpl, and only the API 25 form
 * forwards requestPermission or returns a platform object from unwrap.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * App local utility class to interact with {@link android.view.inputmethod.InputContentInfo} in a
 * backward compatible way.
 */
public final class InputContentInfoCompat {
    public final InputContentInfoImpl mImpl;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description,
            Uri linkUri) {
        // The level is checked once at construction, so mImpl keeps one implementation for the
        // object's life; InputContentInfo exists only from API 25, so the legacy branch must not
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mImpl = new Api25InputContentInfo(contentUri, description, linkUri);
        } else {
            mImpl = new LegacyInputContentInfo(contentUri, description, linkUri);
        }
    }

    public InputContentInfoCompat(InputContentInfoImpl impl) {
        mImpl = impl;
    }

    /**
     * Provides backward compatibility support for {@link
     * android.view.inputmethod.InputContentInfo}.
     */
    public interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object unwrap();
    }

    public static final class Api25InputContentInfo implements InputContentInfoImpl {
        public final InputContentInfo mObject;

        /**
         * Takes Object so callers need not name the platform type; an argument that is not an
         * InputContentInfo fails here with ClassCastException rather than on a later getter.
         */
        public Api25InputContentInfo(Object inputContentInfo) {
            mObject = (InputContentInfo) inputContentInfo;
        }

        public Api25InputContentInfo(Uri contentUri, ClipDescription description,
                Uri linkUri) {
            mObject = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public final Uri getContentUri() {
            return mObject.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return mObject.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return mObject.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            mObject.requestPermission();
        }

        @Override
        public final Object unwrap() {
            return mObject;
        }
    }

    public static final class LegacyInputContentInfo implements InputContentInfoImpl {

        public final Uri mContentUri;
        public final ClipDescription mDescription;
        public final Uri mLinkUri;

        public LegacyInputContentInfo(Uri contentUri, ClipDescription description,
                Uri linkUri) {
            mContentUri = contentUri;
            mDescription = description;
            mLinkUri = linkUri;
        }

        /**
         * Left empty: there is no platform object to forward to, so a caller on this path gets
         * neither a permission request nor an error.
         */
        @Override
        public final void requestPermission() {
            // Do nothing.
        }

        @Override
        public final Uri getContentUri() {
            return mContentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return mDescription;
        }

        @Override
        public final Uri getLinkUri() {
            return mLinkUri;
        }

        /**
         * Returns null, which lets callers tell that no platform InputContentInfo stands behind
         * this instance.
         */
        @Override
        public final Object unwrap() {
            return null;
        }
    }
}
