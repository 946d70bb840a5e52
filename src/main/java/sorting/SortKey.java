/*
 * Orders keys by major, then by minor as a tie-breaker; label and tag play no part in comparison.
 */
package sorting;

public final class SortKey implements Comparable {
    public final int major;
    public final int minor;
    public final String label;
    public final String tag;

    public SortKey(int major, int minor, String label, String tag) {
        this.major = major;
        this.minor = minor;
        this.label = label;
        this.tag = tag;
    }

    @Override
    public final int compareTo(Object obj) {
        SortKey other = (SortKey) obj;
        // Fails with NullPointerException when compared against null.
        other.getClass();
        int major = this.major - other.major;
        return major == 0 ? this.minor - other.minor : major;
    }
}
