/*
 * Tracks the views of one span of a StaggeredGridLayoutManager, together with cached start and end
 * lines. The caches hold Integer.MIN_VALUE until they are computed from the first or last view,
 * and only clear sets both back to that value. Visible-position and focus searches walk mViews in
 * an order set by the manager's reverseLayout flag, and they measure views through an
 * OrientationHelper for the manager's orientation.
 */
package app.grid;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams;

public final class Span {

    public final int mIndex;
    /**
     * Integer.MIN_VALUE means not computed yet; getStartLine and getEndLine fill these values
     * lazily.
     */
    public int mCachedStart = Integer.MIN_VALUE;
    public int mCachedEnd = Integer.MIN_VALUE;
    public int mDeletedSize = 0;
    public final ArrayList<View> mViews = new ArrayList<>();

    public final StaggeredGridLayoutManager layoutManager;

    public Span(StaggeredGridLayoutManager layoutManager, int index) {
        this.layoutManager = layoutManager;
        mIndex = index;
    }

    // The layout manager's own helper (mPrimaryOrientation) is package-private; this is the same one.
    private OrientationHelper primary() {
        return OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());
    }

    /**
     * Requires at least one view; getEndLine calls it only after checking that mViews is
     * non-empty.
     */
    public final void updateCachedEnd() {
        View view = mViews.get(mViews.size() - 1);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        mCachedEnd = primary().getDecoratedEnd(view);
    }

    /**
     * Empties the span and puts both caches back to the MIN_VALUE sentinel, so the next line query
     * recomputes the value or falls back to its default.
     */
    public final void clear() {
        mViews.clear();
        mCachedStart = Integer.MIN_VALUE;
        mCachedEnd = Integer.MIN_VALUE;
        mDeletedSize = 0;
    }

    public final int findFirstVisiblePosition() {
        // When the layout is reversed, the first position is searched from the last view
        // backwards.
        return layoutManager.getReverseLayout() ? findVisiblePosition(mViews.size() - 1, -1)
                : findVisiblePosition(0, mViews.size());
    }

    /**
     * Mirror of findFirstVisiblePosition: without reverse layout, the scan starts at the last view
     * and moves backwards.
     */
    public final int findLastVisiblePosition() {
        return layoutManager.getReverseLayout() ? findVisiblePosition(0, mViews.size())
                : findVisiblePosition(mViews.size() - 1, -1);
    }

    // Returns the position of the first child in range that overlaps the bounds, or -1.
    public final int findVisiblePosition(int fromIndex, int toIndex) {
        final int next;

        // Direction follows the bounds: (0, 3) steps +1 over indices 0 to 2, and (2, -1) steps -1
        // over 2 to 0. With no views, both callers pass equal bounds and get -1.
        next = toIndex > fromIndex ? 1 : -1;
        final int start = primary().getStartAfterPadding();
        final int end2 = primary().getEndAfterPadding();
        for (int i = fromIndex; i != toIndex; i += next) {
            final View view = mViews.get(i);
            final int childStart = primary().getDecoratedStart(view);
            final int childEnd = primary().getDecoratedEnd(view);
            // Both bounds are inclusive, so a partial overlap counts. With bounds 0 to 100, a
            // child from 90 to 150 matches and one from 101 to 150 does not.
            final boolean childStartInBounds = childStart <= end2;
            final boolean childEndInBounds = childEnd >= start;
            if (!childStartInBounds || !childEndInBounds) {
                continue;
            }
            return layoutManager.getPosition(view);
        }
        return -1;
    }

    /**
     * Returns the cached end when it is set, returns def for an empty span without caching it, and
     * otherwise computes and caches the last view's decorated end.
     */
    public final int getEndLine(int def) {
        if (mCachedEnd != Integer.MIN_VALUE) {
            return mCachedEnd;
        }
        if (mViews.size() == 0) {
            return def;
        }
        updateCachedEnd();
        return mCachedEnd;
    }

    // Walks from one end of the span and returns the last focusable child passed
    // before reaching the given position.
    public final View findOneVisibleChild(int fromIndex, int toIndex) {
        View candidate = null;
        if (toIndex == -1) {
            final int end = mViews.size();
            final int loop = 0;
            for (int i = loop; i < end; i++) {
                final View child = mViews.get(i);
                // The position test is mirrored when the layout is reversed.
                if (layoutManager.getReverseLayout() && layoutManager.getPosition(child) <= fromIndex
                        || !layoutManager.getReverseLayout() && layoutManager.getPosition(child) >= fromIndex) {
                    break;
                }
                // A non-focusable child ends the scan and keeps the previous candidate. Example
                // without reverse layout, fromIndex 5 and focusable views at positions 2, 3, 4, 6:
                // the forward scan stops at 6 and returns the view at 4.
                if (!child.hasFocusable()) {
                    break;
                }
                candidate = child;
            }
        } else {
            final int i = mViews.size() - 1;
            for (int j = i; j >= 0; j--) {
                final View child = mViews.get(j);
                if (layoutManager.getReverseLayout() && layoutManager.getPosition(child) >= fromIndex
                        || !layoutManager.getReverseLayout() && layoutManager.getPosition(child) <= fromIndex) {
                    break;
                }
                if (!child.hasFocusable()) {
                    break;
                }
                candidate = child;
            }
        }
        return candidate;
    }

    public final int getStartLine(int def) {
        if (mCachedStart != Integer.MIN_VALUE) {
            return mCachedStart;
        }
        if (mViews.size() == 0) {
            return def;
        }
        View view = mViews.get(0);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        mCachedStart = primary().getDecoratedStart(view);
        return mCachedStart;
    }
}
