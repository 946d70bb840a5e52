/*
 * Holds a closed float interval from start to endInclusive and gives it value semantics. Any range
 * whose start is not <= its end counts as empty, all empty ranges are equal to each other, and all
 * share hash -1, so equals and hashCode agree.
 */
package app.ranges;

public final class FloatRange {
   public final float start;
   public final float endInclusive;

   public FloatRange(float start, float endInclusive) {
      this.start = start;
      this.endInclusive = endInclusive;
   }

   public static boolean lessThanOrEqual(Float first, Float second) {
      // Both arguments are unboxed, so a null throws NullPointerException, and NaN on either side
      // gives false.
      return first <= second;
   }

   public final boolean equals(Object other) {
      if(other instanceof FloatRange) {
         float start = this.start;
         float end = this.endInclusive;
         // Two empty ranges are equal whatever their bounds
         if(start <= end || ((FloatRange)other).start <= ((FloatRange)other).endInclusive) {
            FloatRange range = (FloatRange)other;
            if(start != range.start || end != range.endInclusive) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final int hashCode() {
      float start = this.start;
      float end = this.endInclusive;
      // The negated test also sends NaN bounds here; for example 2..1 and 5..3 both hash to -1.
      if(!(start <= end)) {
         return -1;
      } else {
         byte multiplier = 31;
         return Float.hashCode(start) * multiplier + Float.hashCode(end);
      }
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.start);
      builder.append("..");
      builder.append(this.endInclusive);
      return builder.toString();
   }
}
