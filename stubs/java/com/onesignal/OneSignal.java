// Plain stand-in for the push notification service (not rebuilt): its set-up does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** the set-up builder */
    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption display) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Does nothing, unlike OneSignal, which registers the device for push.
         */
        public void init() {
        }
    }

    public enum OSInFocusDisplayOption { Notification }
}
