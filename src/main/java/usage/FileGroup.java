/*
 * Value holder grouping a list with a label, an icon and a packed long color. Equality, hashing
 * and the text form are all built from these four fields. The color is compared, hashed and
 * printed through ColorValue helpers rather than as a raw number.
 */
package usage;

import graphics.ColorValue;
import java.util.ArrayList;
import util.FileNames;
import vector.ImageVector;

public final class FileGroup
{
	public final String label;
	public final ImageVector icon;
	public final long color;
	public final ArrayList list;


	public FileGroup(String label, ImageVector icon,
					 long color, ArrayList list)
	{
		this.label = label;
		this.icon = icon;
		this.color = color;
		this.list = list;
	}


	@Override
	public final boolean equals(Object other)
	{
		if (this != other)
		{
			if (other instanceof FileGroup)
			{
				FileGroup fileGroup = (FileGroup) other;
				// Color equality goes through ColorValue.valueEquals; the other three fields use
				// their own equals.
				return this.label.equals(fileGroup.label) && this.icon.equals(fileGroup.icon)
						&& ColorValue.valueEquals(this.color, fileGroup.color)
						&& this.list.equals(fileGroup.list);
			}
			else
				return false;
		}
		else
			return true;
	}


	@Override
	public final int hashCode()
	{
		// The hash folds the label, icon and color together with multiplier 31, then adds the
		// list's hash.
		int result = this.label.hashCode()*31;
		int i = (this.icon.hashCode() + result)*31;
		int i2 = ColorValue.stability;
		return this.list.hashCode() + FileNames.combineHash(this.color, i, 31);
	}


	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("FileGroup(label=");
		sb.append(label);
		sb.append(", icon=");
		sb.append(icon);
		sb.append(", color=");

		String text = ColorValue.asString(color);

		sb.append(text);
		sb.append(", list=");
		sb.append(list);
		sb.append(")");

		return sb.toString();
	}
}
