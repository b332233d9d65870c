/*
 * Static helpers that start activities outside the app, mostly through the application context,
 * plus the storage permission check, a dp conversion, toasts and the shared lookup error code.
 * Each link builds one Intent and hands it to start, which adds the new-task flag. openPackage and
 * rateApp fall back on openStorePage, whose URL is the store_page_url string followed by a package
 * name.
 */
package mirerix.bigprofilepicture.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import mirerix.bigprofilepicture.MireRixApplication;
import mirerix.bigprofilepicture.R;

/**
 * Links out of the app (store pages, other apps, mail, share), the storage permission, and the
 * last lookup's error code.
 */
public class ExternalLinks {
    /**
     * Set by ProfilePhotoLoader: -1 when a photo was found, else 101 no connection, 102 timeout,
     * 103 other I/O error, 105 empty user page, 106 no user id.
     */
    public static int errorCode = -1;

    /**
     * Request code handed to requestPermissions; the activity's onRequestPermissionsResult
     * receives it back together with the answer.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 1;

    /**
     * The application context is not an activity, so Android needs FLAG_ACTIVITY_NEW_TASK to start
     * an activity from it.
     */
    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MireRixApplication.getAppContext().startActivity(intent);
    }

    private static String string(int resId) {
        return MireRixApplication.getAppContext().getString(resId);
    }

    public static void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text is the share_app_text string, a space, then the store URL with this app's
        // package name appended. createChooser wraps the intent so the user picks the target app.
        share.putExtra(Intent.EXTRA_TEXT, string(R.string.share_app_text) + " "
                + string(R.string.store_page_url) + MireRixApplication.getAppContext().getPackageName());
        start(Intent.createChooser(share, string(R.string.action_share)));
    }

    public static void writeMe() {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the subject is the app
        // name.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + string(R.string.write_me_address)));
        mail.putExtra(Intent.EXTRA_SUBJECT, string(R.string.app_name));
        start(mail);
    }

    public static void rateApp() {
        openStorePage(MireRixApplication.getAppContext().getPackageName());
    }

    /**
     * Opens the app if it is installed, else its store page.
     */
    public static void openPackage(String packageName) {
        // Returns null when the package is absent or has no launcher activity, which is the case
        // HistorySaveAdsTest covers before it registers one.
        Intent launch = MireRixApplication.getAppContext().getPackageManager()
                .getLaunchIntentForPackage(packageName);
        if (launch != null) {
            start(launch);
        } else {
            openStorePage(packageName);
        }
    }

    public static void openStorePage(String packageName) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(string(R.string.store_page_url) + packageName)));
    }

    public static void openPrivacyPolicy(Context context) {
        // Starts from the given context rather than through start, so no new-task flag is added.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    /**
     * True when storage may be written; otherwise asks for the permission and returns false.
     */
    public static boolean hasStoragePermission(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later, in the activity's onRequestPermissionsResult, so a caller that
        // got false must repeat its action there. HistorySaveAdsTest shows a save completing that
        // way.
        activity.requestPermissions(new String[]{permission}, STORAGE_PERMISSION_REQUEST);
        return false;
    }

    public static int dpToPx(int dp) {
        // Multiplies by the density from the system resources and rounds to the nearest pixel: 16
        // dp at density 2.0 gives 32 px, and 3 dp at density 1.5 gives 4.5, which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
