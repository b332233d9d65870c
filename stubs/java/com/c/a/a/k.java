// Plain stand-in for the analytics service's custom event.
package com.c.a.a;

public class k {
    private final StringBuilder text;

    public k(String name) {
        text = new StringBuilder(name);
    }

    /** putCustomAttribute */
    public k a(String key, String value) {
        text.append(' ').append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
