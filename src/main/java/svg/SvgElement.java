package svg;

import java.util.ArrayList;

/**
 * Objects of this class are nodes in an SVG document object model.
 */
public abstract class SvgElement extends SvgBase
{
	public String 			elementId = null;
	/**
	 * Every field starts null, children included, so null means never set rather than empty.
	 */
	public Boolean			display = null;
	public PaintStyle		fill = null;
	public PaintStyle		stroke = null;

	public ArrayList children = null;

	@Override
	public final String toString()
	{
		// The tag name also serves as the text form of the node.
		return tagName();
	}
}
