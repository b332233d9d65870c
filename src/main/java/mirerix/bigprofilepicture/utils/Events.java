/*
 * Event types for the bus: three are empty and signal by their class alone. ProfileLoadedEvent
 * carries the looked-up ProfilePhoto, which is fixed when the event is built.
 */
package mirerix.bigprofilepicture.utils;

import mirerix.bigprofilepicture.model.ProfilePhoto;

/**
 * The events posted on MireRixApplication.bus.
 */
public class Events {
    public static class SavePhotoEvent {
    }

    public static class SharePhotoEvent {
    }

    public static class ShowInterstitialEvent {
    }

    public static class ProfileLoadedEvent {
        private final ProfilePhoto photo;

        public ProfileLoadedEvent(ProfilePhoto photo) {
            this.photo = photo;
        }

        public ProfilePhoto getPhoto() {
            return photo;
        }
    }
}
