/*
 * Holds the paint settings used while drawing SVG: a fill Paint, a stroke Paint, the paint style,
 * optional fill and stroke paint specs, and anti-alias, hinting and dither flags. The no-argument
 * constructor builds default paints and style. The copy constructor builds new Paint objects from
 * the other state's paints and new PaintSpec objects from its specs, so the two states do not
 * share those objects.
 */
package svg;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class RenderState
{
	public boolean			antiAlias;
	public boolean			hinting;
	public boolean			dither;
	public final Paint		fillPaint;
	public final Paint		strokePaint;
	public PaintStyle		paintStyle;
	public PaintSpec		fillSpec;
	public PaintSpec		strokeSpec;


	public RenderState()
	{
		fillPaint = new Paint();
		// Both paints get the same flags and no hinting and differ only in style, fill versus
		// stroke.
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG|Paint.SUBPIXEL_TEXT_FLAG);
		fillPaint.setHinting(Paint.HINTING_OFF);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setTypeface(Typeface.DEFAULT);

		strokePaint = new Paint();
		strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG|Paint.SUBPIXEL_TEXT_FLAG);
		strokePaint.setHinting(Paint.HINTING_OFF);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setTypeface(Typeface.DEFAULT);

		paintStyle = PaintStyle.defaultStyle();
	}

	public RenderState(RenderState other)
	{
		antiAlias = other.antiAlias;
		dither = other.dither;
		fillPaint = new Paint(other.fillPaint);
		strokePaint = new Paint(other.strokePaint);
		// A spec that is null in the source stays null in the copy.
		if (other.fillSpec != null)
		{
			this.fillSpec = new PaintSpec(other.fillSpec);
		}
		if (other.strokeSpec != null)
		{
			this.strokeSpec = new PaintSpec(other.strokeSpec);
		}
		hinting = other.hinting;

		try
		{
			// If cloning fails, the error is logged and the copy falls back to the default style
			// instead of sharing the source's.
			this.paintStyle = (PaintStyle) other.paintStyle.clone();
		}
		catch (CloneNotSupportedException e)
		{
			Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
			this.paintStyle = PaintStyle.defaultStyle();
		}
	}
}
