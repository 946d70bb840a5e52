/*
 * Walks an int progression from first toward last by step, yielding each value once through
 * nextInt, with next boxing it. Iteration ends only when the current value equals last, so last
 * must be reachable from first in whole steps.
 */
package app.ranges;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import support.Callbacks;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
   public final int step;
   public final int last;
   public boolean hasMore;
   public int next;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasMore;
      if(step > 0) {
         hasMore = first <= last;
      } else {
         hasMore = first >= last;
      }

      this.hasMore = hasMore;
      if(!hasMore) {
         // An empty progression parks next on last, so the first nextInt call sees value == last
         // with hasMore false and takes the exhausted branch.
         first = last;
      }

      this.next = first;
   }

   public final boolean hasNext() {
      return this.hasMore;
   }

   public final Object next() {
      return nextInt();
   }

   public final int nextInt() {
      int value = this.next;
      // For example, (1, 5, 2) yields 1, 3, 5; at 5 hasMore turns false instead of stepping
      // further.
      if(value == this.last) {
         if(!this.hasMore) {
            Callbacks.noMoreElements();
            return 0;
         }

         this.hasMore = false;
      } else {
         this.next = this.step + value;
      }

      return value;
   }

   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
