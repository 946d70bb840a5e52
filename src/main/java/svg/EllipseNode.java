package svg;

/**
 * This class represents an 'ellipse' SVG element.
 */
public final class EllipseNode extends SvgShape
{
	public SvgLength	cx;
	public SvgLength	cy;
	public SvgLength	rx;
	public SvgLength	ry;

	@Override
	public final String tagName()
	{
		// Also the node's toString through SvgElement.
		return "ellipse";
	}
}
