/*
 * Wraps one private SharedPreferences file named profile_history. It holds loose values, such as
 * the counters NavigationTest reads, and also the profile history as a JSON array string under the
 * key history. Every history method reads the whole array, changes the list in memory and writes
 * the whole array back, so there is no cache to keep in step and the last write wins.
 */
package mirerix.bigprofilepicture.utils;

import android.content.Context;
import android.content.SharedPreferences;

import mirerix.bigprofilepicture.MireRixApplication;
import mirerix.bigprofilepicture.model.ProfilePhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences, and the history of looked-up profiles in the order added. The first
 * entry is the app's fixed entry, which clearHistory keeps.
 */
public class ProfileHistory {
    private static final String PREFERENCES = "profile_history";
    private static final String HISTORY = "history";

    /**
     * Looked up on every call rather than kept, so the class needs nothing beyond the application
     * context being available.
     */
    private static SharedPreferences preferences() {
        return MireRixApplication.getAppContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply updates the in-memory preferences at once and writes the file later, so a read
        // right after it sees the new value.
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Adds the profile unless an entry with the same title is stored.
     */
    public static void addProfile(ProfilePhoto profile) {
        List<ProfilePhoto> history = getHistory();
        for (ProfilePhoto stored : history) {
            // The match is exact and case-sensitive, so "Alice" and "alice" become two entries.
            // Looking alice up twice stores her once, as HistorySaveAdsTest checks.
            if (stored.getPhotoTitle().equals(profile.getPhotoTitle())) {
                return;
            }
        }
        // New entries go to the end, so the fixed entry keeps position 0.
        history.add(profile);
        saveHistory(history);
    }

    public static List<ProfilePhoto> getHistory() {
        List<ProfilePhoto> history = new ArrayList<>();
        try {
            // A missing key yields an empty array, so a fresh install reads as an empty list.
            JSONArray entries = new JSONArray(preferences().getString(HISTORY, "[]"));
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                ProfilePhoto profile = new ProfilePhoto();
                profile.setPhotoTitle(entry.getString("title"));
                // Android's JSONObject drops a key whose value is put as null, so a null url or
                // path is not stored and comes back as null through the fallback.
                profile.setPhotoUrl(entry.optString("url", null));
                profile.setPhotoPath(entry.optString("path", null));
                history.add(profile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return history;
    }

    /**
     * Removes every entry but the first, fixed one.
     */
    public static void clearHistory() {
        List<ProfilePhoto> history = getHistory();
        // min keeps the bound valid for an empty list: no entries stay none, and one entry or more
        // leave just the first, so three entries save one.
        saveHistory(history.subList(0, Math.min(1, history.size())));
    }

    private static void saveHistory(List<ProfilePhoto> history) {
        JSONArray entries = new JSONArray();
        try {
            for (ProfilePhoto profile : history) {
                entries.put(new JSONObject()
                        .put("title", profile.getPhotoTitle())
                        .put("url", profile.getPhotoUrl())
                        .put("path", profile.getPhotoPath()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Written even after a JSONException, so the entries added before the failure are what
        // gets stored.
        preferences().edit().putString(HISTORY, entries.toString()).apply();
    }
}
