/*
 * Applies one step of a transform gesture to two pieces of shared state. Each call multiplies the
 * stored scale by the zoom factor and keeps the result within 0.5 to 5.0. It also adds the pan to
 * the stored offset. The rotation argument is never read, and both kind branches run identical
 * steps.
 */
package app.background;

import cache.IconCache;

import functions.Function3;

import geometry.PointOffset;

import lang.Unit;

import runtime.FloatStateHolder;
import runtime.FloatStateImpl;
import runtime.MutableState;

public final class ScaleGestureFunction3 implements Function3 {
    public final int kind;
    public final FloatStateHolder playerState;
    public final MutableState zoomState;

    /**
     * playerState must be a FloatStateImpl and zoomState must hold a PointOffset, because invoke
     * casts both without checking.
     */
    public ScaleGestureFunction3(FloatStateHolder playerState, MutableState zoomState, int kind) {
        this.kind = kind;
        this.playerState = playerState;
        this.zoomState = zoomState;
    }

    @Override
    public final Object invoke(Object zoom, Object pan, Object rotation) {
        int kind = this.kind;
        float floatValue = (Float) zoom;
        PointOffset offset = (PointOffset) pan;
        switch (kind) {
            case 0:
                FloatStateImpl scale = (FloatStateImpl) this.playerState;
                // The scale is bounded after multiplying: 4.0 with zoom 1.5 gives 6.0, which
                // becomes 5.0, and 0.6 with zoom 0.5 gives 0.3, which becomes 0.5.
                scale.setFloat(IconCache.clamp(scale.getFloat() * floatValue, 0.5f, 5.0f));
                MutableState mutableState = this.zoomState;
                // Both offsets are packed into a long and added in that form. A new PointOffset is
                // written back rather than changing the old one, so the state receives a new
                // value.
                long j = PointOffset.add(((PointOffset) mutableState.getValue()).packed, offset.packed);
                mutableState.setValue(new PointOffset(j));
                return Unit.INSTANCE;
            default:
                FloatStateImpl scale2 = (FloatStateImpl) this.playerState;
                scale2.setFloat(IconCache.clamp(scale2.getFloat() * floatValue, 0.5f, 5.0f));
                MutableState mutableState2 = this.zoomState;
                long j2 = PointOffset.add(((PointOffset) mutableState2.getValue()).packed, offset.packed);
                mutableState2.setValue(new PointOffset(j2));
                return Unit.INSTANCE;
        }
    }
}
