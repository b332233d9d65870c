// Stand-in for the support library's loader. Built on android.content.AsyncTaskLoader, the
// platform loader that its one subclass here (a_2, the async loader) needs, so that the platform's
// LoaderManager runs it.
package android.support.v4.a;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class c_2<D> extends AsyncTaskLoader<D> {
    public c_2(Context context) {
        super(context);
    }

    /** forceLoad */
    public void n() {
        forceLoad();
    }
}
