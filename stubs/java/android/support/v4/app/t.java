// Stand-in for the support library's fragment transaction, handing on to android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class t {
    private final FragmentTransaction transaction;

    t(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** setCustomAnimations */
    public t a(int enter, int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    /** replace */
    public t b(int containerViewId, i fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** commitAllowingStateLoss */
    public int d() {
        return transaction.commitAllowingStateLoss();
    }
}
