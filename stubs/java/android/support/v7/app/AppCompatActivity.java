// Stand-in for the support library's compat activity, handing on to android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public ActionBar getSupportActionBar() {
        // Never null here; AppCompat gives null without a bar.
        return new ActionBar(getActionBar());
    }
}
