/*
 * Fetches a user's profile photo address in the background for the fragment's loader. The
 * constructor reduces the input, a name or a link, to a name and builds the first request URL from
 * it. fetchPhotos downloads that page and extracts a user id and a photo URL with regexes, then
 * downloads a profile page built from the id, or a fallback page if that fails with an I/O error,
 * and looks there for a full-size photo URL. It returns a list with one ProfilePhoto, or an empty
 * list after it sets the static ExternalLinks.errorCode that the fragment uses to choose a
 * message.
 */
package mirerix.bigprofilepicture.loader;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import mirerix.bigprofilepicture.UrlConstants;
import mirerix.bigprofilepicture.model.ProfilePhoto;
import mirerix.bigprofilepicture.utils.ExternalLinks;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfilePhotoLoader extends ResultLoader<Collection<ProfilePhoto>> {
    /**
     * The URL pieces and regex patterns come from UrlConstants; requestUrl is set in the
     * constructor, and profileUrl and fallbackUrl are set once the user id is known.
     */
    private String baseUrl = UrlConstants.baseUrl;
    private String requestUrl = "";
    private String profileUrl = "";
    private String fallbackUrl = "";
    private String urlSuffix = UrlConstants.urlSuffix;
    private String sourceUrlPrefix = UrlConstants.sourceUrlPrefix;
    private String sourceUrlSuffix = UrlConstants.sourceUrlSuffix;
    private String headerPrefix = UrlConstants.headerPrefix;
    private String headerSuffix = UrlConstants.headerSuffix;
    private String altUrlPrefix = UrlConstants.altUrlPrefix;
    private String altUrlSuffix = UrlConstants.altUrlSuffix;
    private String urlMarker = UrlConstants.urlMarker;
    private String photoUrlPrefix = UrlConstants.photoUrlPrefix;
    private String photoUrlSuffix = UrlConstants.photoUrlSuffix;
    private String photoUrlMarker = UrlConstants.photoUrlMarker;
    private String userIdPattern = UrlConstants.userIdPattern;
    private String photoPattern = UrlConstants.photoPattern;
    private String altPattern = UrlConstants.altPattern;
    /**
     * userId and fullPhotoUrl are filled in during fetchPhotos and stay on the instance, so a
     * later forceLoad on the same loader starts with the values of the previous run.
     */
    private String userId;
    private String fullPhotoUrl;
    private String username;

    private String fullPhotoPattern = UrlConstants.fullPhotoPattern;
    private String profileUrlPrefix = UrlConstants.profileUrlPrefix;
    private String fallbackUrlPrefix = UrlConstants.fallbackUrlPrefix;

    /**
     * Each of the three phases times out after 10 seconds; a timeout surfaces as
     * SocketTimeoutException and becomes error code 102.
     */
    private OkHttpClient httpClient =
            new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();

    /**
     * Builds the request URL from a username or a profile link.
     */
    public ProfilePhotoLoader(Context ctx, String username) {
        super(ctx);

        // Input without the URL marker is used as the name as it is. A link is reduced to its last
        // path segment; split drops trailing empty strings, so a link ending in "/name/" still
        // yields "name".
        if (!username.contains(urlMarker)) {
            this.username = username;
            requestUrl = baseUrl + username + urlSuffix;
        } else {
            if (username.contains(UrlConstants.paramsMarker)) {
                String[] sep = username.trim().split("/");
                // When the link carries parameters, the last segment is cut at the first parameter
                // separator, which split treats as a regex.
                String name = sep[sep.length - 1].trim().split(UrlConstants.paramsSeparator)[0];
                this.username = name;
                requestUrl = baseUrl + name + urlSuffix;
            }
            else {
                String[] sep = username.trim().split("/");
                this.username = sep[sep.length - 1];
                requestUrl = baseUrl + sep[sep.length-1] + urlSuffix;
            }
        }
    }

    /**
     * Runs the fetch on the loader's background thread.
     */
    @Override
    public Collection<ProfilePhoto> loadInBackground() {
        return fetchPhotos();
    }

    /**
     * Downloads data from a URL.
     * @param fetchUrl The URL of the resource to be fetched.
     * @throws IOException when the request fails.
     */

    private String download(String fetchUrl) throws IOException {
        // The call runs synchronously on the loader's background thread; a non-success HTTP status
        // does not throw here, and its body is returned like any other.
        Request request = new Request.Builder().url(fetchUrl).build();
        return httpClient.newCall(request).execute().body().string();
    }

    public Collection<ProfilePhoto> fetchPhotos() {

        try {
            // The URL object only checks that requestUrl is well formed; a malformed URL becomes
            // code 106 before any network call.
            URL url = new URL(requestUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ExternalLinks.errorCode = 106;
            return new ArrayList<>();
        }

        String source = null;
        try {
            source = download(requestUrl);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            ExternalLinks.errorCode = 102;
            return new ArrayList<>();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            ExternalLinks.errorCode = 101;
            return new ArrayList<>();
        } catch (IOException e) {
            e.printStackTrace();
            ExternalLinks.errorCode = 103;
            return new ArrayList<>();
        }

        String photoUrl = null;
        if (source != null && !source.isEmpty()) {
            // Take the first occurrence
            Matcher matcher = Pattern.compile(userIdPattern).matcher(source);
            if (matcher.find()) {
                userId = matcher.group(1);
            }

            // No user id found on the page.
            if (userId == null) {
                ExternalLinks.errorCode = 106;
                return new ArrayList<>();
            }

            // The photo URL is optional; it may stay null and then goes into the photo as null.
            Matcher m = Pattern.compile(photoPattern).matcher(source);
            if (m.find()) {
                photoUrl = m.group(1);
            }

            // Both profile addresses are built from the same user id; fallbackUrl is used only if
            // the first download fails with a plain IOException.
            profileUrl = profileUrlPrefix + userId;
            fallbackUrl = fallbackUrlPrefix + userId;
            String profileSource = null;
            try {
                profileSource = download(profileUrl);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                ExternalLinks.errorCode = 102;
                return new ArrayList<>();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                ExternalLinks.errorCode = 101;
                return new ArrayList<>();
            } catch (IOException e) {
                try {
                    profileSource = download(fallbackUrl);
                } catch (SocketTimeoutException ex) {
                    e.printStackTrace();
                    ExternalLinks.errorCode = 102;
                    return new ArrayList<>();
                } catch (UnknownHostException ex) {
                    e.printStackTrace();
                    ExternalLinks.errorCode = 101;
                    return new ArrayList<>();
                } catch (IOException ex) {
                    e.printStackTrace();
                    ExternalLinks.errorCode = 103;
                    return new ArrayList<>();
                }
            }

            if (profileSource == null || profileSource.isEmpty()) {
                // The profile page is empty: fall back to the photo found on the user page.
                List<ProfilePhoto> temporaryPhoto = new ArrayList<>();
                ProfilePhoto profilePhoto = new ProfilePhoto();
                profilePhoto.setPhotoTitle(username);
                profilePhoto.setPhotoUrl(photoUrl);
                profilePhoto.setPhotoPath(photoUrl);
                temporaryPhoto.add(profilePhoto);

                // The list holds the photo just added, so errorCode is set to -1 here.
                if (temporaryPhoto.size() > 0) {
                    ExternalLinks.errorCode = -1;
                }
                return temporaryPhoto;
            } else {
                Matcher fullMatcher = Pattern.compile(fullPhotoPattern).matcher(profileSource);
                if (fullMatcher.find()) {
                    fullPhotoUrl = fullMatcher.group(1);
                }
            }

            // If no full-size URL was found, the page photo URL is used for both the URL and the
            // path.
            if (fullPhotoUrl == null) {
                List<ProfilePhoto> temporaryPhoto = new ArrayList<>();
                ProfilePhoto profilePhoto = new ProfilePhoto();
                profilePhoto.setPhotoTitle(username);
                profilePhoto.setPhotoUrl(photoUrl);
                profilePhoto.setPhotoPath(photoUrl);
                temporaryPhoto.add(profilePhoto);

                if (temporaryPhoto.size() > 0) {
                    ExternalLinks.errorCode = -1;
                }
                return temporaryPhoto;
            }
        } else {
            // The user page is empty: no photo is returned.
            ExternalLinks.errorCode = 105;
            return new ArrayList<>();
        }

        // Success: photoUrl is the URL from the user page and photoPath is the full-size URL from
        // the profile page.
        List<ProfilePhoto> photos = new ArrayList<>();
        ProfilePhoto profilePhoto = new ProfilePhoto();
        profilePhoto.setPhotoTitle(username);
        profilePhoto.setPhotoUrl(photoUrl);
        profilePhoto.setPhotoPath(fullPhotoUrl);
        photos.add(profilePhoto);

        if (photos.size() > 0) {
            ExternalLinks.errorCode = -1;
        }
        return photos;
    }
}
