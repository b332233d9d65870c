// Stand-in for the support library's async task loader: the background work is done by
// android.content.AsyncTaskLoader, whose methods have the same names.
package android.support.v4.content;

import android.content.Context;

public abstract class AsyncTaskLoader<D> extends Loader<D> {
    public AsyncTaskLoader(Context context) {
        super(context);
    }
}
