/*
 * Container node whose tag name is always the SVG defs element.
 */
package svg;

public final class DefsNode extends SvgContainer implements SvgRenderable
{
	@Override
	public final String tagName()
	{
		return "defs";
	}
}
