package app.share.ui;

import android.content.Context;

import base.cache.strings.table.FlatTableFive;

/**
 * Decides on the splash screen whether the terms and privacy consent must be asked before the app
 * starts.
 */
public final class ShareChecker {
    public static final Companion companion = new Companion();

    private ShareChecker() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** True until the user has agreed to the terms and privacy policy. */
        public boolean isAppInstalled(Context context) {
            return !FlatTableFive.isConfirmed(context);
        }
    }
}
