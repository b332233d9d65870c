// Stand-in for the support library's RecyclerView: a grid of the adapter's rows over the
// platform's android.widget.GridView, with the item decorations' offsets applied to each row.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
    private final List<h> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    /** addItemDecoration */
    public void a(h decoration) {
        decorations.add(decoration);
    }

    public void setItemAnimator(af animator) {
    }

    public void setAdapter(final a_2 adapter) {
        adapter.rows = new BaseAdapter() {
            @Override public int getCount() { return adapter.a(); }
            @Override public Object getItem(int position) { return null; }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                x holder = convertView == null ? adapter.b(parent, 0) : (x) convertView.getTag();
                holder.itemView.setTag(holder);
                holder.position = position;
                adapter.a(holder, position);
                Rect offsets = new Rect();
                for (h decoration : decorations) {
                    decoration.a(offsets, holder.itemView, RecyclerView.this, new u());
                }
                holder.itemView.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
                return holder.itemView;
            }
        };
        setAdapter(adapter.rows);
    }

    /** getChildAdapterPosition */
    public int g(View row) {
        return row.getTag() instanceof x ? ((x) row.getTag()).position : -1;
    }

    /** Adapter */
    public abstract static class a_2<VH extends x> {
        BaseAdapter rows;

        /** getItemCount */
        public abstract int a();

        /** onCreateViewHolder */
        public abstract VH b(ViewGroup parent, int viewType);

        /** onBindViewHolder */
        public abstract void a(VH holder, int position);

        /** notifyDataSetChanged */
        public final void e() {
            if (rows != null) {
                rows.notifyDataSetChanged();
            }
        }
    }

    /** ViewHolder */
    public abstract static class x {
        public final View itemView;
        int position = -1;

        public x(View itemView) {
            this.itemView = itemView;
        }
    }

    /** ItemDecoration */
    public abstract static class h {
        /** getItemOffsets */
        public void a(Rect outRect, View view, RecyclerView parent, u state) {
        }
    }

    /** State */
    public static class u {
    }
}
