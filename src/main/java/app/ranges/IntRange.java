/*
 * An IntProgression with value-based equality. The range is empty when first exceeds last, and any
 * two empty ranges are equal and hash to -1. Otherwise equality compares only first and last and
 * ignores step.
 */
package app.ranges;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
   /**
    * 1..0 has first > last, so isEmpty holds and it equals every other empty IntRange.
    */
   public static final IntRange EMPTY = new IntRange(1, 0, 1);

   public IntRange(int first, int last, int step) {
      super(first, last, step);
   }

   public final boolean equals(Object other) {
      boolean result;
      if(other instanceof IntRange) {
         if(!this.isEmpty() || !((IntRange)other).isEmpty()) {
            int first = this.getFirst();
            IntRange range = (IntRange)other;
            result = false;
            if(first != range.getFirst() || this.getLast() != ((IntRange)other).getLast()) {
               return result;
            }
         }

         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final int hashCode() {
      int hash;
      if(this.isEmpty()) {
         hash = -1;
      } else {
         // For example, 1..3 hashes to 1 * 31 + 3 = 34.
         hash = this.getFirst() * 31 + this.getLast();
      }

      return hash;
   }

   public final boolean isEmpty() {
      return this.getFirst() > this.getLast();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getFirst());
      builder.append("..");
      builder.append(this.getLast());
      return builder.toString();
   }
}
