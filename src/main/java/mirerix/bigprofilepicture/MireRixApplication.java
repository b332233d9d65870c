/*
 * Starts push notifications and crash reporting when the process starts, then keeps process-wide
 * state: a static self reference and application context, one mutable ProfilePhoto edited through
 * the three setters, an Otto bus that enforces main-thread use, and a photo-loaded counter
 * persisted through ProfileHistory. loadPhotoLoadedCount has to run before
 * incrementPhotoLoadedCount; otherwise the count starts from -1, the first increment stores 0 over
 * the saved value, and ad pacing restarts.
 */
package mirerix.bigprofilepicture;

import android.app.Application;
import android.content.Context;

import mirerix.bigprofilepicture.model.ProfilePhoto;
import mirerix.bigprofilepicture.utils.ProfileHistory;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import io.fabric.sdk.android.Fabric;

public class MireRixApplication extends Application {
    private static MireRixApplication instance;
    private static Context appContext;
    private ProfilePhoto photo = new ProfilePhoto();
    public static Bus bus = new Bus(ThreadEnforcer.MAIN);

    /**
     * -1 means the stored count has not been loaded yet, and shouldShowAd returns false for it.
     */
    private int photoLoadedCount = -1;

    public static int adInterval = 2;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        Fabric.with(this, new Crashlytics());
        // Both statics stay null until here, so getInstance and getAppContext return null if
        // called before onCreate.
        instance = this;
        appContext = getApplicationContext();
    }

    public static synchronized MireRixApplication getInstance() {
        return instance;
    }

    public ProfilePhoto getPhoto() {
        return photo;
    }

    public void setPhotoTitle(String photoTitle) {
        photo.setPhotoTitle(photoTitle);
    }

    public void setPhotoUrl(String photoUrl) {
        photo.setPhotoUrl(photoUrl);
    }

    public void setPhotoPath(String photoPath) {
        photo.setPhotoPath(photoPath);
    }

    public void loadPhotoLoadedCount() {
        photoLoadedCount = ProfileHistory.getInt("photo_loaded_count", 0);
    }

    public void incrementPhotoLoadedCount() {
        photoLoadedCount++;
        ProfileHistory.putInt("photo_loaded_count", photoLoadedCount);
    }

    // true on every adInterval-th loaded photo, skipping the first one
    public boolean shouldShowAd() {
        // With adInterval 2, counts 2, 4 and 6 give true, while 0, 1 and 3 give false.
        return photoLoadedCount > 1 && (photoLoadedCount % adInterval == 0);
    }
}
