// Plain stand-in for the push notification service (not rebuilt): its set-up does nothing.
package com.onesignal;

import android.content.Context;

public class aj {
    /** startInit */
    public static e b(Context context) {
        return new e();
    }

    /** the set-up builder */
    public static class e {
        /** inFocusDisplaying */
        public e a(l display) {
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled */
        public e a(boolean unsubscribe) {
            return this;
        }

        /** init */
        public void a() {
        }
    }

    /** OSInFocusDisplayOption */
    public enum l { Notification }
}
