/*
 * Runs as a Robolectric test: it starts the local site and MainActivity, prints the screen as
 * text, and, if the username system property is set, looks that name up and prints again. print
 * writes the action bar title, then every visible text in the view tree in layout order, then the
 * latest alert dialog if it is still open. The site is stopped in finally, so a failed lookup does
 * not leave the port taken for the next run.
 */
package mirerix.bigprofilepicture;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import mirerix.bigprofilepicture.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import profilesite.ProfileSite;

/**
 * The start command (README): starts the profile-site stand-in and the app through its manifest,
 * prints the main screen, then, given -Dusername=NAME, looks NAME up and prints the result.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        ProfileSite site = AppRun.startSite();
        try {
            MainActivity activity = AppRun.start().get();
            print(activity);
            // Without -Dusername the property is empty, and only the main screen is printed.
            String username = System.getProperty("username", "");
            if (!username.isEmpty()) {
                System.out.println("> typing \"" + username + "\", tapping Show photo");
                AppRun.lookUp(activity, username);
                print(activity);
            }
        } finally {
            site.stop();
        }
    }

    private static void print(MainActivity activity) {
        System.out.println("==== screen: " + activity.getActionBar().getTitle());
        printTexts(activity.getWindow().getDecorView());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + org.robolectric.Shadows.shadowOf(dialog).getTitle()
                    + ": " + org.robolectric.Shadows.shadowOf(dialog).getMessage());
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its parents is hidden, so a hidden container's
        // whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty input field prints its hint in brackets, so empty fields still show what
            // they are for; other empty texts print nothing.
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
