// Stand-in for the support library's RecyclerView, built on the framework's classes: a
// scrolling grid that creates and binds one cell per adapter item, in the layout manager's
// column count. It recycles nothing.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    private final GridLayout grid;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        addView(grid);
    }

    public void setLayoutManager(LayoutManager layout) {
        // Any layout manager but GridLayoutManager throws ClassCastException here, unlike the real
        // RecyclerView.
        grid.setColumnCount(((GridLayoutManager) layout).spanCount);
    }

    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        grid.removeAllViews();
        // Builds and binds every item at once; the real RecyclerView binds only the cells it lays
        // out.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(grid, 0);
            adapter.onBindViewHolder(holder, position);
            grid.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
