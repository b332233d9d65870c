/*
 * Lets a caller attach a row-tap listener with addTo(view).setOnItemClickListener(listener). The
 * wrapper registers an AdapterView listener on the view that forwards each tap's view, position
 * and id, passing the RecyclerView itself as the parent.
 */
package mirerix.bigprofilepicture.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

/**
 * Passes taps on a RecyclerView's rows to an OnItemClickListener.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(final OnItemClickListener listener) {
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClicked(recyclerView, view, position, id);
            }
        });
        // Returning this lets the call chain straight off addTo.
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView parent, View view, int position, long id);
    }
}
