package ui.anchors

import kotlin.math.abs

class MapDraggableAnchors(val anchors: Map<Any, Float>) {

    // Find the anchor closest to the given offset. Returns null if there are no anchors.
    fun findClosestAnchor(offset: Float): Any? {
        // Ties go to the first tied entry in the map's iteration order.
        val entry = anchors.entries.minByOrNull { (_, value) ->
            abs(offset - value)
        }
        return entry?.key
    }

    // Find the closest anchor in the given direction. Anchors in the other direction count as infinitely far away.
    // Returns null only if there are no anchors.
    fun findClosestAnchorDirectional(offset: Float, forward: Boolean): Any? {
        // If every anchor lies behind, all distances are infinite and the first entry is still
        // returned, not null.
        val entry = anchors.entries.minByOrNull { (_, value) ->
            directionalDistance(value, offset, forward)
        }
        return entry?.key
    }

    // Return the minimum position
    fun getMinPosition(): Float = anchors.values.minOrNull() ?: Float.NaN

    // Return the position of the given anchor.
    fun positionOf(value: Any): Float = anchors[value] ?: Float.NaN

    /**
     * Calculate the distance between an anchor and an offset in a given direction.
     *
     * Will return [Float.POSITIVE_INFINITY] for offsets in a different direction.
     */
    private fun directionalDistance(anchorValue: Float, offset: Float, forward: Boolean): Float {
        // Forward, anchor 100 from offset 40 gives 60; anchor 20 gives -20, which becomes
        // infinity.
        val dist = if (forward) anchorValue - offset else offset - anchorValue
        // A distance of zero is kept, so an anchor exactly at the offset matches in both
        // directions.
        return if (dist < 0) Float.POSITIVE_INFINITY else dist
    }

    /**
     * Two [MapDraggableAnchors]s are equal if all their anchors are at the exact same offsets
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors) return false
        return this.anchors == other.anchors
    }

    /**
     * Uses only the map, like equals, so equal instances hash alike.
     */
    override fun hashCode(): Int = anchors.hashCode() * 31

    /**
     * @suppress
     */
    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
