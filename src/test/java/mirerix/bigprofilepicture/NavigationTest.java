/*
 * Tests moving between the three sections that MainActivity.currentSection numbers (0 main, 1
 * menu, 2 photo) with the toolbar's navigation icon and with back. It also tests the rate dialog
 * and the double-back exit on leaving, the menu section's links, and the options menu. Each test
 * calls start itself, and tearDown destroys the activity. Values written through ProfileHistory
 * persist across the restarts inside one test, which the rate and exit tests depend on.
 */
package mirerix.bigprofilepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import mirerix.bigprofilepicture.activity.MainActivity;
import mirerix.bigprofilepicture.intro.IntroActivity;
import mirerix.bigprofilepicture.utils.ProfileHistory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import profilesite.ProfileSite;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        controller = AppRun.start();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private Toolbar toolbar() {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private void tapNavIcon() {
        // The navigation icon is the toolbar's ImageButton child. Every ImageButton found is
        // tapped, and the looper is idled afterwards so the section change runs.
        for (int i = 0; i < toolbar().getChildCount(); i++) {
            if (toolbar().getChildAt(i) instanceof ImageButton) {
                toolbar().getChildAt(i).performClick();
            }
        }
        AppRun.idle();
    }

    private void assertSection(int section, String title, int menuItem) {
        assertEquals(section, MainActivity.currentSection);
        assertEquals(title, toolbar().getTitle().toString());
        // the menu section's options menu is empty
        assertEquals(menuItem == 0, toolbar().getMenu().size() == 0);
        // When an item is named, that item must be in the toolbar menu, for example action_intro
        // on the main section.
        assertTrue(menuItem == 0 || toolbar().getMenu().findItem(menuItem) != null);
    }

    private Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String store(int packageName) {
        // Store links are store_page_url followed by a package name held in a string resource.
        return activity.getString(R.string.store_page_url) + activity.getString(packageName);
    }

    @Test
    public void navIconAndBackMoveBetweenTheSections() throws Exception {
        start();
        String main = activity.getString(R.string.app_name);
        // From main the icon opens the menu section, and from the menu it returns to main.
        tapNavIcon();
        assertSection(1, activity.getString(R.string.menu), 0);
        tapNavIcon();
        assertSection(0, main, R.id.action_intro);
        tapNavIcon();
        // Back from the menu section returns to main instead of leaving the app.
        activity.onBackPressed();
        AppRun.idle();
        assertSection(0, main, R.id.action_intro);

        ProfileSite site = AppRun.startSite();
        try {
            AppRun.lookUp(activity, "bob");
            // After a lookup, the photo section carries the username as its title and has the save
            // item. The icon then goes to main, not back to the menu.
            assertSection(2, "bob", R.id.action_save_photo);
            tapNavIcon();
            assertSection(0, main, R.id.action_intro);
            tapNavIcon();
            assertSection(1, activity.getString(R.string.menu), 0);
        } finally {
            site.stop();
        }
    }

    @Test
    public void navIconKeepsItsTargetAfterRotation() {
        start();
        tapNavIcon();
        // Rotating while in the menu section must keep the icon's target, so the tap after it
        // returns to main.
        controller.recreate();
        activity = controller.get();
        AppRun.idle();
        tapNavIcon();
        assertSection(0, activity.getString(R.string.app_name), R.id.action_intro);
    }

    @Test
    public void rateDialogAcceptOpensTheStorePageAndDeclineExits() {
        start();
        // The first back on the main section, before the rate dialog was ever accepted, shows that
        // dialog instead of leaving.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rate_md_title), shadowOf(dialog).getTitle().toString());
        // Declining exits the app, counts one exit and leaves rate_dialog_shown false.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, ProfileHistory.getInt("app_exit_count", 0));
        assertFalse(ProfileHistory.getBoolean("rate_dialog_shown", false));

        controller.destroy();
        start();
        // With the flag still false, a new activity shows the dialog again on back.
        activity.onBackPressed();
        // Accepting keeps the app open, sets the flag and opens this app's store page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertFalse(activity.isFinishing());
        assertTrue(ProfileHistory.getBoolean("rate_dialog_shown", false));
        assertEquals(activity.getString(R.string.store_page_url) + activity.getPackageName(), nextIntent().getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        start();
        // Marking the rate dialog as shown before a new start lets back go straight to the exit
        // prompt.
        ProfileHistory.putBoolean("rate_dialog_shown", true);
        controller.destroy();
        start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        // A full two seconds pass, so the next back does not exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A back within two seconds of the previous one exits and counts one exit.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, ProfileHistory.getInt("app_exit_count", 0));
    }

    private Intent tapRow(int id) {
        // Each row starts an activity, and its intent is read back from the application's record
        // of started activities.
        activity.findViewById(id).performClick();
        return nextIntent();
    }

    @Test
    public void menuSectionRowsOpenTheirLinks() {
        start();
        tapNavIcon();
        String[] names = activity.getResources().getStringArray(R.array.promo_app_names);
        assertEquals(names[0], ((TextView) activity.findViewById(R.id.promo_app_1_title)).getText().toString());
        assertEquals(names[1], ((TextView) activity.findViewById(R.id.promo_app_2_title)).getText().toString());

        // The three promo rows open the store pages of their packages.
        assertEquals(store(R.string.package_status_saver), tapRow(R.id.layout_promo_app_0).getDataString());
        assertEquals(store(R.string.package_dns_changer), tapRow(R.id.layout_promo_app_1).getDataString());
        assertEquals(store(R.string.package_palette), tapRow(R.id.layout_promo_app_2).getDataString());
        assertEquals(activity.getString(R.string.store_page_url) + activity.getPackageName(),
                tapRow(R.id.rate_layout).getDataString());
        // Share goes through a chooser rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, tapRow(R.id.share_layout).getAction());
        assertEquals("mailto:" + activity.getString(R.string.write_me_address), tapRow(R.id.write_me_layout).getDataString());
        assertEquals(activity.getString(R.string.privacy_policy_url), tapRow(R.id.tv_privacy_policy).getDataString());
    }

    @Test
    public void optionsMenuOpensOtherAppsAndTheIntro() {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_kisisel_gelisim);
        assertEquals(store(R.string.package_kisisel_gelisim), nextIntent().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_intro);
        // The intro is started from the activity, so its intent is read from the activity's
        // record.
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // The intro is built from that intent, and closing it with the done button finishes it.
        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.btn_intro_done).performClick();
        assertTrue(introActivity.isFinishing());
    }
}
