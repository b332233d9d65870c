// Stand-in for the support library's fragment, handing on to android.app.Fragment: each platform
// callback calls its short-named method, whose base version calls the platform's.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class i extends Fragment {
    @Override public final void onCreate(Bundle b) { a(b); }
    public void a(Bundle b) { super.onCreate(b); }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return a(inflater, container, b);
    }
    public View a(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return super.onCreateView(inflater, container, b);
    }

    @Override public final void onViewCreated(View view, Bundle b) { a(view, b); }
    public void a(View view, Bundle b) { super.onViewCreated(view, b); }

    @Override public final void onActivityCreated(Bundle b) { d(b); }
    public void d(Bundle b) { super.onActivityCreated(b); }

    @Override public final void onAttach(Context context) { a(context); }
    public void a(Context context) { super.onAttach(context); }

    @Override public final void onDetach() { c(); }
    public void c() { super.onDetach(); }

    @Override public final void onDestroyView() { f(); }
    public void f() { super.onDestroyView(); }

    @Override public final void onResume() { w(); }
    public void w() { super.onResume(); }

    @Override public final void onPause() { x(); }
    public void x() { super.onPause(); }

    @Override public final void onDestroy() { y(); }
    public void y() { super.onDestroy(); }

    public final Bundle i() { return getArguments(); }
    public final Activity m() { return getActivity(); }
    public final Resources n() { return getResources(); }
    public final String a(int resId) { return getString(resId); }
    public z u() { return new z(getLoaderManager()); }
}
