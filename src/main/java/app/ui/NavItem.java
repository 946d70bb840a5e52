/*
 * Holds a navigation entry: a destination with its icon and label. It gives the entry value
 * equality, a matching hash and a readable string form. ClickAction kind 0 passes the dest of such
 * an entry to its callback.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class NavItem {
    public final BaseAction dest;
    public final ImageVector icon;
    public final String label;

    public NavItem(BaseAction destination, ImageVector icon, String label) {
        this.dest = destination;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavItem)) {
            return false;
        }
        // All three fields are dereferenced, so each must be non-null or equals throws.
        NavItem other = (NavItem) obj;
        return this.dest.equals(other.dest) && this.icon.equals(other.icon) && this.label.equals(other.label);
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with multiplier 31. For example, hashes dest 1, icon 2 and
        // label 3 give (1*31+2)*31+3 = 1026.
        return this.label.hashCode() + ((this.icon.hashCode() + (this.dest.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavItem(dest=");
        sb.append(this.dest);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", label=");
        return sb.append(this.label).append(")").toString();
    }
}
