// Stand-in for the support library's fragment manager, handing on to android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class n {
    private final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentByTag */
    public i a(String tag) {
        return (i) manager.findFragmentByTag(tag);
    }

    /** beginTransaction */
    public t a() {
        return new t(manager.beginTransaction());
    }
}
