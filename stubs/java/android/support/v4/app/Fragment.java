// Stand-in for the support library's fragment: the platform's android.app.Fragment, whose loader
// manager takes the support library's loader callbacks.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
    @Override
    public LoaderManager getLoaderManager() {
        // A new wrapper each call.
        return new LoaderManager(super.getLoaderManager());
    }
}
