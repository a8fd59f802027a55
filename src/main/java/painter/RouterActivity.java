/*
 * Turns a launch intent or a deep-link string into a target activity and starts it, optionally
 * with the splash screen placed underneath. RouterActivity resolves its own intent through
 * UriRouter, hands the result to Router.startIntent and finishes at once. openDeepLink tries three
 * resolutions in order: UriRouter, an activity in a fixed package, then any installed handler.
 * startIntent either starts the splash and the target together or calls startDirect, which asks
 * for a result from an Activity and opens a new task from any other context.
 */
package painter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.feature.core.router.UriRouter;
import app.share.ui.SplashScreen;

/**
 * Resolves the incoming intent and forwards it to the activity that handles it.
 */
public final class RouterActivity extends AppCompatActivity {

    public static final Router ROUTER = new Router();

    public static final class Router {
        /**
         * Static entry point that forwards every argument unchanged to startIntent on the given
         * router.
         */
        public static final boolean launch(Router router, Context context, Intent intent, int newId, boolean needAppendEvents, boolean finishNow) {
            return router.startIntent(context, intent, newId, needAppendEvents, finishNow);
        }

        public final boolean openDeepLink(Context context, String uri, int requestCode, String newId, boolean startSplash) {
            PackageManager pm = context.getPackageManager();
            Intent generateIntent = new Intent();
            generateIntent.setAction(Intent.ACTION_VIEW);
            generateIntent.setData(Uri.parse(uri));
            generateIntent.putExtra("requestCode", requestCode);
            // Example: newId "push" gives "deeplink_push", while null or "  " gives
            // "deeplink_default".
            generateIntent.putExtra("form_source", "deeplink_" + (newId == null || StringsKt.isBlank(newId) ? "default" : newId));
            // The first choice is the app's own URI routing; only when it yields null are package
            // matches tried.
            Intent finalIntent = UriRouter.INSTANCE.resolve(context, generateIntent);

            if (finalIntent != null) {
                startIntent(context, finalIntent, requestCode, true, startSplash);
                // Returns false on every path, so callers cannot tell from the result whether
                // anything started.
                return false;
            }

            // Prefer an activity of this app before any other handler
            Intent matchedIntent = new Intent(generateIntent).setPackage("com.example.painter");
            // Resolving with a fixed package restricts the match to that package's activities.
            ComponentName componentName = matchedIntent.resolveActivity(pm);
            if (componentName != null) {
                startIntent(context, matchedIntent.setComponent(componentName), requestCode, true, startSplash);
                return false;
            }

            ComponentName componentName2 = generateIntent.resolveActivity(pm);
            if (componentName2 != null) {
                finalIntent = generateIntent.setComponent(componentName2);
                // A handler outside the fixed package is started with matchInner false, so a
                // failure to start is caught and ignored.
                startIntent(context, finalIntent, requestCode, false, startSplash);
            }
            return false;
        }

        public final boolean startIntent(Context aactivity, Intent finalIntent, int requestCode, boolean matchInner, boolean startSplash) {
            if (matchInner) {
                // The splash is skipped when the target already is a splash screen, so it is never
                // stacked twice.
                if (startSplash && !this.isSplashIntent(finalIntent)) {
                    // Start the splash screen below the target activity
                    Intent welcomeIntent = welcomeIntent(aactivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    aactivity.getApplicationContext().startActivities(new Intent[]{
                            welcomeIntent, finalIntent
                    });
                } else {
                    this.startDirect(aactivity, finalIntent, requestCode);
                }
                // On the inner path exceptions from starting are not caught and reach the caller.
                return true;
            } else {
                try {
                    this.startDirect(aactivity, finalIntent, requestCode);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }

        public final void startDirect(Context context, Intent intent, int newId) {
            // From an Activity the request code is passed through; a negative one such as -1
            // starts the activity without expecting a result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, newId);
            } else {
                // A non-Activity context has no task of its own, so the intent needs NEW_TASK to
                // be started.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
            }
        }

        public final Intent welcomeIntent(Context context) {
            Intent finalIntent = new Intent();
            finalIntent.setClass(context, SplashScreen.instance.getWelcomeActivity());
            return finalIntent;
        }

        public final boolean isSplashIntent(Intent intent) {
            ComponentName cpt = intent.getComponent();
            String mainActivity = null;
            // An intent with no component leaves the name null, which matches neither class name.
            if (cpt != null)  mainActivity = cpt.getClassName();
            // Counts as a splash intent when the class name equals the current welcome activity or
            // a second fixed class name.
            return Intrinsics.areEqual(mainActivity, SplashScreen.instance.getWelcomeActivity().getName()) || Intrinsics.areEqual(mainActivity, "org.saturn.splash.view.SplashMainActivity");
        }
    }

    public RouterActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null result means nothing handles this intent, so the activity cancels and closes
        // instead of starting anything.
        final Intent finalIntent = UriRouter.INSTANCE.resolve(this, getIntent());
        // Tests a single bit of the incoming intent's flags; it only decides whether another flag
        // is added below.
        final boolean isFromHistory = (getIntent().getFlags() & 0x10000000) != 0;

        if (finalIntent == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        if (!isFromHistory) {
            // Added only when that bit is clear, so intents already carrying it are forwarded with
            // their flags unchanged.
            finalIntent.addFlags(0x02000000);
        }

        final int reqId = -1;
        // matchInner true lets exceptions propagate, and startSplash true puts the splash
        // underneath unless the target is itself the splash.
        Router.launch(ROUTER, this, finalIntent, reqId, true, true);
        // Finished right after forwarding so this routing screen never stays on the back stack.
        finish();
    }
}
