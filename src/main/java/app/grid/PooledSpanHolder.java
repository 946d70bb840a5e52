/*
 * Reusable holder of a width and two ItemHolderInfo values, shared through a static pool with a
 * capacity of 20.
 */
package app.grid;

public final class PooledSpanHolder {
    public static final androidx.core.util.Pools.SimplePool pool = new androidx.core.util.Pools.SimplePool(20);

    public int width;
    public androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo start;
    public androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo end;

    public static PooledSpanHolder obtain() {
        PooledSpanHolder spanHolder = (PooledSpanHolder) pool.acquire();
        // An empty pool yields a new holder; a pooled holder is returned with its fields left as
        // they were.
        return spanHolder == null ? new PooledSpanHolder() : spanHolder;
    }
}
