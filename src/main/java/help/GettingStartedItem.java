/*
 * Value holder for one getting-started entry (a vector icon, a title and a description), compared
 * field by field so that equal entries share a hash.
 */
package help;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class GettingStartedItem {
    public final ImageVector icon;
    public final String title;
    public final String description;

    public GettingStartedItem(ImageVector icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GettingStartedItem)) {
            return false;
        }
        GettingStartedItem gettingStartedItem = (GettingStartedItem) obj;
        // Icons are compared with ImageVector.equals, so entry equality follows that class's
        // definition.
        return this.icon.equals(gettingStartedItem.icon) && this.title.equals(gettingStartedItem.title) && this.description.equals(gettingStartedItem.description);
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order, multiplying by 31 at each step: icon,
        // title and description hashes of 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return this.description.hashCode() + (this.title.hashCode() + this.icon.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GettingStartedItem(icon=");
        sb.append(this.icon);
        sb.append(", title=");
        sb.append(this.title);
        // The description is printed under the shorter key desc.
        sb.append(", desc=");
        sb.append(this.description);
        sb.append(")");
        return sb.toString();
    }
}
