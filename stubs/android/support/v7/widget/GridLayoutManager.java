// Stand-in for the support library's GridLayoutManager: it only carries the column count
// that RecyclerView lays its cells out in.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // Only kept for RecyclerView; the real class lays cells out itself.
        this.spanCount = spanCount;
    }
}
