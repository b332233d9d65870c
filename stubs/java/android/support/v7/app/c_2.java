// Stand-in for the support library's compat activity, handing on to android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.n;
import android.support.v7.widget.Toolbar;

public class c_2 extends Activity {
    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportFragmentManager */
    public n f() {
        return new n(getFragmentManager());
    }

    /** getSupportActionBar */
    public a g() {
        return new a(getActionBar());
    }
}
