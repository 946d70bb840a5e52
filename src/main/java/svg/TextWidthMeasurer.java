package svg;

import processing.CoroutineUtils;

/**
 * Sums the measured widths of the text it is given, using the fill paint of the current render state.
 */
public final class TextWidthMeasurer extends CoroutineUtils
{
	public final RenderContext context;
	/**
	 * Accumulates across processText calls and is never reset; use a new instance for each
	 * measurement.
	 */
	public float				width;


	public TextWidthMeasurer(RenderContext context)
	{
		super(0);
		this.context = context;
		width = 0f;
	}


	@Override
	public final void processText(String text)
	{
		// Needs context.state to be a RenderState.
		width += ((RenderState)context.state).fillPaint.measureText(text);
	}
}
