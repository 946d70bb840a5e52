/*
 * Manages one drawing layer on top of a LayerBackend: it keeps the clip and outline geometry,
 * builds the Android Outline and a ShapeOutline from it, and counts references between layers.
 * Geometry arrives through setGeometry, or through outlinePath, which wins over the round rect
 * whenever it is non-null. setGeometry marks the outline dirty and calls updateOutline, which
 * writes the result to impl. recordDrawing records content through impl with childTracker tracking
 * on, then drops one reference from each layer that was a dependency before. releaseIfUnused
 * discards content once the layer is released and unreferenced.
 */
package app.shape

import android.graphics.Outline
import android.graphics.RectF
import android.os.Build
import app.collection.HashSetDefaults
import app.collection.ObjectHashSet
import app.drawing.DrawDefaults
import app.errors.Failures
import app.geometry.Corners
import app.geometry.Offsets
import app.geometry.RectArea
import app.geometry.RoundedRectArea
import app.geometry.Sizes
import app.graphics.AndroidShapePath
import app.graphics.PathOutline
import app.graphics.RectOutline
import app.graphics.RoundRectOutline
import app.graphics.ShapeOutline
import app.graphics.ShapePath
import app.layout.LayoutLambda
import app.math.FloatPairs
import app.render.DrawTarget
import app.ui.ChildLayerTracker
import app.unit.Direction
import app.unit.ScreenDensity
import app.util.IntSizes
import kotlin.jvm.internal.Lambda

class RenderLayer(@JvmField val impl: LayerBackend) {
    @JvmField
    var androidOutline: Outline? = null

    @JvmField
    var roundRectCornerRadius: Float = 0f

    @JvmField
    var internalOutline: ShapeOutline? = null

    @JvmField
    var outlinePath: ShapePath? = null

    @JvmField
    var clipPath: AndroidShapePath? = null

    /**
     * True when the outline cannot clip the content; with clip on, updateOutline then turns
     * backend clipping off and discards content.
     */
    @JvmField
    var usePathForClip: Boolean = false

    @JvmField
    var drawTarget: DrawTarget? = null

    /**
     * Count of references held by other layers; decrementRefCount lowers it, and release happens
     * only at zero.
     */
    @JvmField
    var parentLayerUsages: Int = 0

    @JvmField
    var isReleased: Boolean = false

    @JvmField
    var clip: Boolean = false

    /**
     * Reused RectF that receives the path's computed bounds.
     */
    @JvmField
    var pathBounds: RectF? = null

    @JvmField
    var density: ScreenDensity = DrawDefaults.density

    @JvmField
    var layoutDirection: Direction = Direction.Ltr

    @JvmField
    var drawBlock: Lambda<*> = ShapeBlock.NoOpBlock

    /**
     * Recording callback handed to impl.record in recordDrawing.
     */
    @JvmField
    val recordBlock: LayoutLambda = LayoutLambda(this, 29)

    /**
     * updateOutline rebuilds only while this is true and always resets it to false.
     */
    @JvmField
    var outlineDirty: Boolean = true

    @JvmField
    var roundRectTopLeft: Long = 0L

    /**
     * While equal to this constant, the outline uses the layer's own size; any other value
     * replaces it.
     */
    @JvmField
    var roundRectSize: Long = 9205357640488583168L

    @JvmField
    val childTracker: ChildLayerTracker = ChildLayerTracker()

    init {
        impl.setClip(false)
    }

    @JvmField
    var topLeft: Long = 0L

    @JvmField
    var size: Long = 0L

    @JvmField
    var pivotOffset: Long = 9205357640488583168L

    companion object {
        init {
            // Makes sure LayerDefaults is initialized together with this class.
            LayerDefaults.flags
            LayerDefaults.flags
        }
    }

    /**
     * Pushes the current outline and clip state into impl, but only when outlineDirty is set.
     */
    fun updateOutline() {
        if (outlineDirty) {
            val clip = this.clip
            var outline: Outline? = null
            // With clipping off and no positive elevation, no outline is needed, so the backend
            // gets none.
            if (!clip && !(impl.getElevation() > 0.0f)) {
                impl.setClip(false)
                impl.setOutline(null, 0L)
            } else {
                val path = outlinePath
                if (path != null) {
                    var bounds = pathBounds
                    if (bounds == null) {
                        bounds = RectF()
                        pathBounds = bounds
                    }
                    val isAndroidPath = path is AndroidShapePath
                    if (!isAndroidPath) {
                        Failures.raise("Unable to obtain android.graphics.Path")
                        return
                    }
                    (path as AndroidShapePath).internalPath.computeBounds(bounds, false)
                    val sdkInt = Build.VERSION.SDK_INT
                    val newOutline: Outline?
                    if (sdkInt <= 28 && !path.internalPath.isConvex) {
                        androidOutline?.setEmpty()
                        usePathForClip = true
                        newOutline = null
                    } else {
                        var created = androidOutline
                        if (created == null) {
                            created = Outline()
                            androidOutline = created
                        }
                        // API 30 and above takes any path through OutlinePathApi; older versions
                        // take only a convex path.
                        if (sdkInt >= 30) {
                            OutlinePathApi.setPath(created, path)
                        } else {
                            if (!isAndroidPath) {
                                Failures.raise("Unable to obtain android.graphics.Path")
                                return
                            }
                            created.setConvexPath(path.internalPath)
                        }
                        // An outline that cannot clip forces the path-based clip fallback.
                        usePathForClip = !created.canClip()
                        newOutline = created
                    }
                    outlinePath = path
                    if (newOutline != null) {
                        newOutline.setAlpha(impl.getAlpha())
                        outline = newOutline
                    }
                    // Bounds are rounded before packing; for example a 10.4 by 20.6 path gives a
                    // 10 by 21 size.
                    impl.setOutline(outline, IntSizes.pack(Math.round(bounds.width()), Math.round(bounds.height())))
                    if (usePathForClip && this.clip) {
                        impl.setClip(false)
                        impl.discardContent()
                    } else {
                        impl.setClip(this.clip)
                    }
                } else {
                    // Round-rect branch: bounds come from roundRectTopLeft and either
                    // roundRectSize or the layer size.
                    impl.setClip(this.clip)
                    var roundOutline = androidOutline
                    if (roundOutline == null) {
                        roundOutline = Outline()
                        androidOutline = roundOutline
                    }
                    var outlineSize = IntSizes.toSize(size)
                    val rectTopLeft = roundRectTopLeft
                    val rectSize = roundRectSize
                    if (rectSize != 9205357640488583168L) {
                        outlineSize = rectSize
                    }
                    // Edges are rounded separately, so x 1.5 and width 10 give left 2 and right
                    // round(11.5), which is 12.
                    val left = Math.round(Offsets.x(rectTopLeft))
                    val top = Math.round(Offsets.y(rectTopLeft))
                    val x = Offsets.x(rectTopLeft)
                    val right = Math.round(Sizes.width(outlineSize) + x)
                    val y = Offsets.y(rectTopLeft)
                    roundOutline.setRoundRect(
                        left,
                        top,
                        right,
                        Math.round(Sizes.height(outlineSize) + y),
                        roundRectCornerRadius
                    )
                    roundOutline.setAlpha(impl.getAlpha())
                    // Width goes into the high 32 bits and height into the low 32 bits of the
                    // packed size.
                    impl.setOutline(
                        roundOutline,
                        (Math.round(Sizes.width(outlineSize)).toLong() shl 32) or
                            (Math.round(Sizes.height(outlineSize)).toLong() and 0xffffffffL)
                    )
                }
            }
        }
        outlineDirty = false
    }

    /**
     * Runs only after the layer is marked released and no parent still uses it; each dependency
     * then loses one reference, which can cascade into its own release.
     */
    fun releaseIfUnused() {
        if (isReleased && parentLayerUsages == 0) {
            val tracker = childTracker
            val dependency = tracker.dependency as RenderLayer?
            if (dependency != null) {
                dependency.decrementRefCount()
                tracker.dependency = null
            }
            val dependencies = tracker.dependencies as ObjectHashSet?
            if (dependencies != null) {
                // Walks the set's metadata groups and releases every occupied slot.
                val elements = dependencies.elements
                val metadata = dependencies.metadata
                // Each metadata word covers eight slots, and the last word is not scanned.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // Groups before lastIndex yield 8 slots; at index equal to lastIndex,
                            // (0).inv() ushr 31 is 1, so the group yields 7.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((0xffL and slot) < 128L) {
                                    (elements[(index shl 3) + j] as RenderLayer).decrementRefCount()
                                }
                                slot = slot shr 8
                            }
                            // A short group can only be the last one, so the scan stops there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                dependencies.clear()
            }
            impl.discardContent()
        }
    }

    /**
     * Returns the cached shape if present, otherwise builds one from the path or from the
     * round-rect geometry and caches it.
     */
    fun getShape(): ShapeOutline {
        val current = internalOutline
        val path = outlinePath
        if (current != null) {
            return current
        }
        if (path != null) {
            val pathOutline = PathOutline(path)
            internalOutline = pathOutline
            return pathOutline
        }
        var outlineSize = IntSizes.toSize(size)
        val rectTopLeft = roundRectTopLeft
        val rectSize = roundRectSize
        if (rectSize != 9205357640488583168L) {
            outlineSize = rectSize
        }
        val left = Offsets.x(rectTopLeft)
        val top = Offsets.y(rectTopLeft)
        val right = Sizes.width(outlineSize) + left
        val bottom = Sizes.height(outlineSize) + top
        val cornerRadius = roundRectCornerRadius
        val outline: ShapeOutline
        // A positive radius is applied to all four corners; for example top-left (2, 3), size 10
        // by 5 and radius 0 give RectArea(2, 3, 12, 8).
        if (cornerRadius > 0.0f) {
            val packed = FloatPairs.pack(cornerRadius, cornerRadius)
            val corner = FloatPairs.pack(Corners.x(packed), Corners.y(packed))
            val roundRect = RoundedRectArea(left, top, right, bottom, corner, corner, corner, corner)
            outline = RoundRectOutline(roundRect)
        } else {
            val rect = RectArea(left, top, right, bottom)
            outline = RectOutline(rect)
        }
        internalOutline = outline
        return outline
    }

    /**
     * Each call removes one usage and retries release, so the last reference to a released layer
     * triggers cleanup.
     */
    fun decrementRefCount() {
        parentLayerUsages--
        releaseIfUnused()
    }

    /**
     * Current dependencies move to the old slots before recording, and every layer still in them
     * afterwards loses one reference.
     */
    fun recordDrawing() {
        val tracker = childTracker
        tracker.oldDependency = tracker.dependency as RenderLayer?
        val dependencies = tracker.dependencies as ObjectHashSet?
        if (dependencies != null && dependencies.isNotEmpty()) {
            var oldDependencies = tracker.oldDependencies as ObjectHashSet?
            if (oldDependencies == null) {
                HashSetDefaults.emptyCapacity
                oldDependencies = ObjectHashSet()
                tracker.oldDependencies = oldDependencies
            }
            oldDependencies.addAll(dependencies)
            dependencies.clear()
        }
        // Tracking is on only while impl.record runs.
        tracker.tracking = true
        impl.record(density, layoutDirection, this, recordBlock)
        tracker.tracking = false
        val oldDependency = tracker.oldDependency as RenderLayer?
        if (oldDependency != null) {
            oldDependency.decrementRefCount()
        }
        val oldSet = tracker.oldDependencies as ObjectHashSet?
        if (oldSet != null && oldSet.isNotEmpty()) {
            // Releases every layer that was a dependency before this recording.
            val elements = oldSet.elements
            val metadata = oldSet.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slot = metadata[index]
                    if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            if ((0xffL and slot) < 128L) {
                                (elements[(index shl 3) + j] as RenderLayer).decrementRefCount()
                            }
                            slot = slot shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            oldSet.clear()
        }
    }

    fun setAlpha(alpha: Float) {
        // Equal alpha skips the backend call; the outline alpha is only copied during
        // updateOutline.
        if (impl.getAlpha() == alpha) {
            return
        }
        impl.setAlpha(alpha)
    }

    fun setGeometry(cornerRadius: Float, topLeft: Long, size: Long) {
        // With no path and unchanged geometry, nothing is invalidated.
        if (
            Offsets.equal(roundRectTopLeft, topLeft) && Sizes.equal(roundRectSize, size)
            && roundRectCornerRadius == cornerRadius && outlinePath == null
        ) return
        // Clears the cached shape and path so both outline builders fall back to the new
        // round-rect geometry, then rebuilds at once.
        internalOutline = null
        outlinePath = null
        outlineDirty = true
        usePathForClip = false
        roundRectTopLeft = topLeft
        roundRectSize = size
        roundRectCornerRadius = cornerRadius
        updateOutline()
    }
}
