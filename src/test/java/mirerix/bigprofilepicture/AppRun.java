/*
 * Helpers that the tests and Launcher share to run the app under Robolectric. startSite serves the
 * user folders under stubs/profilesite/users on the port of UrlConstants.site, and start builds
 * MainActivity through its full start-up. lookUp fills in the username field, taps Show photo and
 * blocks until the spinner is gone. Posted work only runs when the main looper is run, which is
 * why each step ends by idling it.
 */
package mirerix.bigprofilepicture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import mirerix.bigprofilepicture.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import profilesite.ProfileSite;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * Drives the app as a user would, for the tests and the launcher: the profile-site stand-in on
 * this machine, typing a username and tapping Show photo, and waiting for the result.
 */
public class AppRun {
    public static ProfileSite startSite() throws IOException {
        return new ProfileSite(URI.create(UrlConstants.site).getPort(), new File("stubs/profilesite/users"));
    }

    /** Starts MainActivity; a test destroys it, so that the bus, which outlives a test, drops it. */
    public static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void lookUp(Activity activity, String input) {
        ((EditText) activity.findViewById(R.id.input_username)).setText(input);
        activity.findViewById(R.id.btn_show_photo).performClick();
        waitForResult(activity);
    }

    /** Runs the main looper until no spinner shows: the lookup, then the photo, have arrived. */
    public static void waitForResult(Activity activity) {
        // Thirty seconds. On reaching it the method returns without failing, leaving the caller's
        // assertions to report the missing result.
        long deadline = System.currentTimeMillis() + 30000;
        // A do-while idles at least once, so the work the click posted runs even before any
        // spinner has appeared.
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        } while (System.currentTimeMillis() < deadline && isLoading(activity));
    }

    private static boolean isLoading(Activity activity) {
        View spinner = activity.findViewById(R.id.loading_bar);
        // isShown is false when the spinner or any of its parents is hidden, and a layout without
        // the spinner counts as not loading.
        return spinner != null && spinner.isShown();
    }
}
