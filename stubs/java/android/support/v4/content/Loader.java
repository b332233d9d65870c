// Stand-in for the support library's loader. Built on android.content.AsyncTaskLoader, the
// platform loader that its one subclass here (AsyncTaskLoader) needs, so that the platform's
// LoaderManager runs it.
package android.support.v4.content;

import android.content.Context;

public abstract class Loader<D> extends android.content.AsyncTaskLoader<D> {
    public Loader(Context context) {
        super(context);
    }
}
