// Stand-in for the design library's navigation view: a vertical LinearLayout holding the header
// layout named by app:headerLayout, with the menu named by app:menu (inflated, not drawn).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private View header;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int index = 0; index < attrs.getAttributeCount(); index++) {
            int resId = attrs.getAttributeResourceValue(index, 0);
            if ("headerLayout".equals(attrs.getAttributeName(index))) {
                header = LayoutInflater.from(context).inflate(resId, this, false);
                addView(header);
            } else if ("menu".equals(attrs.getAttributeName(index))) {
                new android.view.MenuInflater(context).inflate(resId, menu);
            }
        }
    }

    /** The one header. */
    public View getHeaderView(int index) {
        // The index is ignored here; the design library returns the header at that index, as there
        // can be several.
        return header;
    }

    public Menu getMenu() {
        return menu;
    }
}
