// Plain stand-in for the analytics service's custom event.
package com.crashlytics.android.answers;

public class CustomEvent {
    private final StringBuilder text;

    public CustomEvent(String name) {
        text = new StringBuilder(name);
    }

    /**
     * Attributes are never capped here in count or length, unlike Answers.
     */
    public CustomEvent putCustomAttribute(String key, String value) {
        text.append(' ').append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
