/*
 * Mutable holder with no checks of its own: each field stays null until its setter runs.
 * ProfileHistory writes all three fields to storage and reads them back under the keys title, url
 * and path.
 */
package mirerix.bigprofilepicture.model;

/**
 * A looked-up profile: its title (the username), the small photo's URL and the full-size photo's
 * URL.
 */
public class ProfilePhoto {
    private String photoTitle;
    private String photoUrl;
    private String photoPath;

    public String getPhotoTitle() {
        return photoTitle;
    }

    public void setPhotoTitle(String photoTitle) {
        this.photoTitle = photoTitle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
