// Stand-in for the support library's loader manager, handing on to android.app.LoaderManager.
package android.support.v4.app;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.a.c_2;

public class z {
    private final LoaderManager manager;

    z(LoaderManager manager) {
        this.manager = manager;
    }

    /** initLoader */
    public <D> c_2<D> a(int id, Bundle args, a_2<D> callbacks) {
        return (c_2<D>) manager.initLoader(id, args, wrap(callbacks));
    }

    /** restartLoader */
    public <D> c_2<D> b(int id, Bundle args, a_2<D> callbacks) {
        return (c_2<D>) manager.restartLoader(id, args, wrap(callbacks));
    }

    /** getLoader */
    public <D> c_2<D> a(int id) {
        return (c_2<D>) manager.<D>getLoader(id);
    }

    private static <D> LoaderManager.LoaderCallbacks<D> wrap(final a_2<D> callbacks) {
        return new LoaderManager.LoaderCallbacks<D>() {
            @Override public Loader<D> onCreateLoader(int id, Bundle args) { return callbacks.a(id, args); }
            @Override public void onLoadFinished(Loader<D> loader, D data) { callbacks.a((c_2<D>) loader, data); }
            @Override public void onLoaderReset(Loader<D> loader) { callbacks.a((c_2<D>) loader); }
        };
    }

    /** LoaderCallbacks: onCreateLoader, onLoadFinished, onLoaderReset */
    public interface a_2<D> {
        c_2<D> a(int id, Bundle args);
        void a(c_2<D> loader, D data);
        void a(c_2<D> loader);
    }
}
