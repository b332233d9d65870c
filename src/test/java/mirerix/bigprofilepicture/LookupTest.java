/*
 * Tests looking a profile up from the main screen: by username or by link, blank input, each error
 * message and the error dialog, a search after rotation, and Try again. The activity is built when
 * JUnit creates the test object, before any test body runs, so it starts with no site running;
 * tests that need the site start it themselves. tearDown restores UrlConstants.baseUrl, which some
 * tests point at other servers, because every later test would otherwise inherit the static value.
 */
package mirerix.bigprofilepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import mirerix.bigprofilepicture.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import profilesite.ProfileSite;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    private final ActivityController<MainActivity> controller = AppRun.start();
    private MainActivity activity = controller.get();
    private ProfileSite site;
    /**
     * Captured once per test object, so tearDown can put the shared address back.
     */
    private final String baseUrl = UrlConstants.baseUrl;

    @After
    public void tearDown() {
        UrlConstants.baseUrl = baseUrl;
        controller.destroy();
        if (site != null) {
            site.stop();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertPhotoShown(String username, String size) {
        assertEquals(2, MainActivity.currentSection);
        assertEquals(username, activity.getActionBar().getTitle().toString());
        // The size text is the width and the height joined by two spaces, an x and two spaces,
        // taken from the photos the local site serves.
        assertEquals(size, text(R.id.size));
    }

    @Test
    public void usernameAndLinkOpenTheFullSizePhoto() throws Exception {
        site = AppRun.startSite();
        AppRun.lookUp(activity, "alice");
        assertPhotoShown("alice", "320  x  240");

        activity.onBackPressed();
        AppRun.idle();
        // Input holding "/" is read as a link; the expected title shows that the part after "?" is
        // dropped and the username is taken from what is left.
        AppRun.lookUp(activity, "site/bob?x=1");
        assertPhotoShown("bob", "400  x  400");

        activity.onBackPressed();
        AppRun.idle();
        // A trailing "/" still yields the username alice.
        AppRun.lookUp(activity, "site/alice/");
        assertPhotoShown("alice", "320  x  240");
    }

    @Test
    public void blankInputStartsNothing() {
        AppRun.lookUp(activity, "   ");
        // Blank input stays in the main section and shows neither the photo view nor the error
        // view.
        assertEquals(0, MainActivity.currentSection);
        assertFalse(activity.findViewById(R.id.fancy_view).isShown());
        assertFalse(activity.findViewById(R.id.error_view).isShown());
    }

    private void assertError(String input, int message) {
        AppRun.lookUp(activity, input);
        assertEquals(0, MainActivity.currentSection);
        assertTrue(activity.findViewById(R.id.error_view).isShown());
        assertEquals(activity.getString(message), text(R.id.error_message));
    }

    @Test
    public void lookupErrorsShowTheirMessageOrDialog() throws Exception {
        // no site running: the connection is refused
        assertError("alice", R.string.error_message_io_exception);

        // Names under .invalid never resolve, so the lookup cannot connect at all.
        UrlConstants.baseUrl = "http://nohost.invalid/";
        assertError("alice", R.string.error_message_no_connection);

        // The operating system queues connections in the socket's backlog of 50, but nothing ever
        // reads or answers, so the request runs into its timeout. try-with-resources closes the
        // socket afterwards.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            UrlConstants.baseUrl = "http://localhost:" + silent.getLocalPort() + "/";
            assertError("alice", R.string.error_message_timeout);
        }

        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers every request with status 200 and no body (length -1), giving an empty user
        // page, for which the test expects the general I/O message.
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        UrlConstants.baseUrl = "http://localhost:" + empty.getAddress().getPort() + "/";
        assertError("alice", R.string.error_message_io_exception);
        empty.stop(0);

        // Only baseUrl was changed above, because the other addresses were derived from site when
        // UrlConstants loaded, so restoring baseUrl is enough.
        UrlConstants.baseUrl = baseUrl;
        site = AppRun.startSite();
        AppRun.lookUp(activity, "nobody");
        // An unknown username is reported by an alert dialog with the error title, not by the
        // error view.
        assertFalse(activity.findViewById(R.id.error_view).isShown());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.error_dialog_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aSearchAfterRotationLooksUpTheNewUsername() throws Exception {
        // With no site running, this lookup fails first and leaves error state behind for the
        // rotation.
        assertError("nobody", R.string.error_message_io_exception);
        site = AppRun.startSite();
        controller.recreate();
        activity = controller.get();
        AppRun.idle();
        // The recreated activity must look up the newly typed username, not replay the failed one.
        AppRun.lookUp(activity, "alice");
        assertPhotoShown("alice", "320  x  240");
    }

    @Test
    public void tryAgainLoadsAgainOnceTheSiteAnswers() throws Exception {
        assertError("bob", R.string.error_message_io_exception);

        site = AppRun.startSite();
        // Try again repeats the last lookup, bob, now that the site answers.
        activity.findViewById(R.id.btn_try_again).performClick();
        AppRun.waitForResult(activity);
        assertPhotoShown("bob", "400  x  400");
    }
}
