package app.grid;

public final class PooledSpanHolder {
    public static final b5.c0_2 pool = new b5.c0_2(20);

    public int width;
    public i7.c_2 start;
    public i7.c_2 end;

    /**
     * A pooled holder keeps its old width, start and end, so callers must overwrite them.
     */
    public static PooledSpanHolder obtain() {
        PooledSpanHolder spanHolder = (PooledSpanHolder) pool.b();
        return spanHolder == null ? new PooledSpanHolder() : spanHolder;
    }
}
