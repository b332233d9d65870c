// Stand-in for the support library's async task loader: the background work is done by
// android.content.AsyncTaskLoader. Each platform callback calls its short-named method, whose base
// version calls the platform's.
package android.support.v4.a;

import android.content.Context;

public abstract class a_2<D> extends c_2<D> {
    public a_2(Context context) {
        super(context);
    }

    @Override public final D loadInBackground() { return d(); }
    /** loadInBackground */
    public abstract D d();

    @Override public final void deliverResult(D data) { b(data); }
    public void b(D data) { super.deliverResult(data); }

    @Override protected final void onStartLoading() { l(); }
    protected void l() { super.onStartLoading(); }

    @Override protected final void onStopLoading() { p(); }
    protected void p() { super.onStopLoading(); }

    @Override protected final void onReset() { t(); }
    protected void t() { super.onReset(); }

    @Override public final void onCanceled(D data) { a(data); }
    public void a(D data) { super.onCanceled(data); }

    public final boolean j() { return isReset(); }
    public final boolean h() { return isStarted(); }
    public final boolean u() { return takeContentChanged(); }
    public final boolean m() { return cancelLoad(); }
}
