/*
 * Holds the profile site's addresses and the regular expressions that find data in its pages.
 * Every value is a public static field set once, when the class loads. The prefixes built from
 * site or baseUrl keep the address read at that moment, so reassigning site or baseUrl later, as
 * LookupTest does with baseUrl, moves only the field reassigned.
 */
package mirerix.bigprofilepicture;

/**
 * Addresses and patterns of the profile site. The site's address is the setting "profile.site"
 * (a system property), on this machine unless it is set.
 */
public class UrlConstants {
    public static String site = System.getProperty("profile.site", "http://localhost:8089");

    // The user page is baseUrl + username + urlSuffix.
    public static String baseUrl = site + "/";
    public static String urlSuffix = "/";

    // Input holding urlMarker is a link; paramsMarker starts its parameters, and split reads
    // paramsSeparator as a regular expression.
    public static String urlMarker = "/";
    public static String paramsMarker = "?";
    /**
     * The question mark is a regular-expression operator, so split needs it escaped, while
     * paramsMarker holds it unescaped.
     */
    public static String paramsSeparator = "\\?";

    // On the user page: the user id and the small photo's address.
    public static String userIdPattern = "\"id\":\"(\\d+)\"";
    /**
     * Group 1 runs up to the next quote character, so the address is taken exactly as written in
     * the page, with any escape sequences left in it.
     */
    public static String photoPattern = "\"profile_pic_url\":\"([^\"]+)\"";

    // The profile page is profileUrlPrefix + user id, or fallbackUrlPrefix + user id, and holds
    // the full-size photo's address.
    public static String profileUrlPrefix = site + "/profile/";
    public static String fallbackUrlPrefix = site + "/profile-alt/";
    public static String fullPhotoPattern = "\"full_photo_url\":\"([^\"]+)\"";

    // Parts of the site's pages that the loader keeps but does not look up with.
    public static String sourceUrlPrefix = baseUrl;
    public static String sourceUrlSuffix = urlSuffix;
    public static String headerPrefix = "<title>";
    public static String headerSuffix = "</title>";
    public static String altUrlPrefix = fallbackUrlPrefix;
    public static String altUrlSuffix = "";
    public static String photoUrlPrefix = site + "/photos/";
    public static String photoUrlSuffix = ".png";
    public static String photoUrlMarker = "/photos/";
    public static String altPattern = "\"alt\":\"([^\"]*)\"";
}
