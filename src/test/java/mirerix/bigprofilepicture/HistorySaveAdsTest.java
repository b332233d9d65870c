/*
 * Tests the history grid, clearing it, the fixed first entry, saving the full-size photo and the
 * interstitial ad, all against the local profile site. Each test starts the site and then
 * MainActivity; tearDown destroys the activity before it stops the site. Preferences written
 * during a test survive a restart of the activity inside that test, which several tests rely on.
 */
package mirerix.bigprofilepicture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import mirerix.bigprofilepicture.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import profilesite.ProfileSite;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HistorySaveAdsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ProfileSite site;

    @Before
    public void setUp() throws Exception {
        site = AppRun.startSite();
        start();
    }

    private void start() {
        controller = AppRun.start();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        site.stop();
    }

    private GridView grid() {
        // The view under recycler_view is used as a GridView here. Its adapter supplies the
        // entries, with row 0 the fixed one.
        return (GridView) activity.findViewById(R.id.recycler_view);
    }

    private void tapEntry(int position) {
        // The row view comes straight from the adapter, and the position doubles as the id. The
        // wait covers a tap that starts a lookup.
        grid().performItemClick(grid().getAdapter().getView(position, null, grid()), position, position);
        AppRun.waitForResult(activity);
    }

    private void lookUpAndReturn(String username) {
        AppRun.lookUp(activity, username);
        // Back leaves the photo section for the main one, where the grid is.
        activity.onBackPressed();
        AppRun.idle();
    }

    @Test
    public void shownProfileIsAddedOnceAndItsTapLooksItUpAgain() {
        lookUpAndReturn("alice");
        lookUpAndReturn("alice");
        // The count is the fixed entry plus alice once: the second lookup of the same username
        // adds nothing.
        assertEquals(2, grid().getAdapter().getCount());
        TextView title = (TextView) grid().getAdapter().getView(1, null, grid()).findViewById(R.id.username);
        assertEquals("alice", title.getText().toString());
        // The empty view stays hidden once any entry beyond the fixed one exists.
        assertFalse(activity.findViewById(R.id.empty_view).isShown());

        // Tapping a stored entry looks its username up again and opens the photo section.
        tapEntry(1);
        assertEquals(2, MainActivity.currentSection);
        assertEquals("alice", activity.getActionBar().getTitle().toString());
    }

    @Test
    public void clearAsksThenKeepsOnlyTheFirstEntry() {
        lookUpAndReturn("bob");
        activity.findViewById(R.id.clear_history).performClick();
        // Declining the confirmation must leave the history as it was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertEquals(2, grid().getAdapter().getCount());

        activity.findViewById(R.id.clear_history).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // Accepting keeps only the fixed entry, which the empty view treats as an empty history.
        assertEquals(1, grid().getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.empty_view).isShown());

        // A fresh activity reads the cleared history back from preferences, which proves the
        // change was stored.
        controller.destroy();
        start();
        assertEquals(1, grid().getAdapter().getCount());
    }

    @Test
    public void firstEntryOpensTheStatusSaverAppOrItsStorePage() {
        String statusSaver = activity.getString(R.string.package_status_saver);
        // No app for the package is installed yet, so the tap opens its store page.
        tapEntry(0);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.store_page_url) + statusSaver, store.getDataString());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(statusSaver);
        // Registering a launcher activity for the package makes getLaunchIntentForPackage return
        // an intent, so the same tap now launches the app instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = statusSaver;
            activityInfo.name = statusSaver + ".Main";
        }});
        tapEntry(0);
        assertEquals(statusSaver,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }

    private void save() {
        shadowOf(activity).clickMenuItem(R.id.action_save_photo);
        AppRun.idle();
    }

    private File[] savedPhotos() {
        // The folder named by saving_directory under external storage. listFiles gives null when
        // the folder is absent, and that null is turned into an empty array.
        File[] files = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.saving_directory)).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesAJpegAndFailsWithoutAPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.lookUp(activity, "alice");
        save();
        assertEquals(activity.getString(R.string.message_photo_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedPhotos().length);
        byte[] jpeg = Files.readAllBytes(savedPhotos()[0].toPath());
        // 0xFF followed by 0xD8 opens every JPEG file, so the saved photo was encoded as JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // a user whose full-size photo is missing: the photo screen shows no photo
        File users = Files.createTempDirectory("users").toFile();
        // Only small.png is copied into a temporary users folder, so carol's user page and small
        // photo exist.
        new File(users, "carol").mkdir();
        Files.copy(new File("stubs/profilesite/users/alice/small.png").toPath(), new File(users, "carol/small.png").toPath());
        site.stop();
        // The site is restarted on the same port with the new folder, so the app's addresses stay
        // valid.
        site = new ProfileSite(URI.create(UrlConstants.site).getPort(), users);
        activity.onBackPressed();
        AppRun.idle();
        AppRun.lookUp(activity, "carol");
        save();
        // With no photo on screen, saving reports failure.
        assertEquals(activity.getString(R.string.message_photo_saving_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutPermissionAsksForItAndSavesOnceGranted() {
        AppRun.lookUp(activity, "bob");
        save();
        // Without the permission, save only asks for it and shows no toast.
        assertNull(ShadowToast.getLatestToast());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);

        // Answers the request with its own code and a grant, as the system would, which lets the
        // pending save go ahead.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.idle();
        assertEquals(activity.getString(R.string.message_photo_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedPhotos().length);
    }

    @Test
    public void interstitialShowsOnTheSecondPhotoAcrossStarts() {
        lookUpAndReturn("alice");
        // The first photo brings up no ad.
        assertNull(ShadowDialog.getLatestDialog());

        // The ad rule spans activity instances: after a restart, the second photo overall brings
        // up the ad.
        controller.destroy();
        start();
        AppRun.lookUp(activity, "bob");
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad is a plain Dialog, which tells it apart from the alert dialogs the app also
        // shows.
        assertFalse(ad instanceof AlertDialog);
    }
}
