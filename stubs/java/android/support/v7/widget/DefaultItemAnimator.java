// Stand-in for the support library's default item animator: rows change without animation here.
package android.support.v7.widget;

public class DefaultItemAnimator {
}
