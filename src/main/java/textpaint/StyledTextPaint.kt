package textpaint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import colorutil.ColorAlpha
import drawing.DrawStyleKind
import drawing.FillStyle
import drawing.StrokeStyle
import geometry.OffsetValue
import geometry.SizeUtils
import graphics.BrushStyle
import graphics.ColorValue
import graphics.PaintSpec
import graphics.ShaderBrushStyle
import graphics.ShadowStyle
import graphics.SolidBrushHolder
import paint.AndroidPaintDelegate
import textstyle.TextDecorationStyle

/**
 * Caches the last color, brush, shadow, draw style and decoration applied, so repeated apply calls
 * with unchanged values skip the platform setters.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var paintDelegate: AndroidPaintDelegate? = null

    @JvmField
    var textDecoration: TextDecorationStyle? = null

    @JvmField
    var color: Int = 0

    @JvmField
    var shadow: ShadowStyle? = null

    @JvmField
    var brush: BrushStyle? = null

    @JvmField
    var shaderState: State<Shader>? = null

    @JvmField
    var shaderSize: SizeUtils? = null

    @JvmField
    var drawStyle: DrawStyleKind? = null

    /**
     * Created lazily on first use and stored, so every later call returns the same delegate bound
     * to this paint.
     */
    fun getPaintDelegate(): PaintSpec {
        val current = paintDelegate
        if (current != null) {
            return current
        }
        val created = AndroidPaintDelegate(this)
        paintDelegate = created
        return created
    }

    fun applyColor(color: Int) {
        // The cached color starts at 0, so the first call with 0 changes nothing.
        if (color != this.color) {
            (getPaintDelegate() as AndroidPaintDelegate).setColorMode(color)
            this.color = color
        }
    }

    /**
     * A null brush clears the shader and all cached shader state. A solid brush has alpha folded
     * into its color. A shader brush keeps the alpha on the paint.
     */
    fun applyBrush(customBrush: BrushStyle?, size: Long, alpha: Float) {
        if (customBrush == null) {
            shaderState = null
            brush = null
            shaderSize = null
            this.shader = null
        } else if (customBrush is SolidBrushHolder) {
            applySolidColor(ColorAlpha.modulate(customBrush.color, alpha))
        } else if (customBrush is ShaderBrushStyle) {
            val sizeChanged = brush != customBrush ||
                shaderSize?.packed?.let { SizeUtils.equalsPacked(it, size) } != true
            // 9205357640488583168L is the packed marker for an unspecified size
            if (sizeChanged && size != 9205357640488583168L) {
                brush = customBrush
                shaderSize = SizeUtils(size)
                shaderState = derivedStateOf { customBrush.createShader(size) }
            }
            val shader = shaderState?.value
            (getPaintDelegate() as AndroidPaintDelegate).setShader(shader)
            setPaintAlpha(this, alpha)
        }
    }

    /**
     * An unspecified color leaves the paint untouched, including any shader. Any other color
     * replaces the shader and drops its cache, so the next shader brush is rebuilt.
     */
    fun applySolidColor(color: Long) {
        // 16L is the packed marker for an unspecified color
        if (color != 16L) {
            setColor(ColorValue.toArgb(color))
            shaderState = null
            brush = null
            shaderSize = null
            this.shader = null
        }
    }

    fun applyDrawStyle(drawStyle: DrawStyleKind?) {
        // Null means keep the current style. An equal style is skipped.
        if (drawStyle != null && this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == FillStyle) {
                style = Paint.Style.FILL
            } else if (drawStyle is StrokeStyle) {
                (getPaintDelegate() as AndroidPaintDelegate).setStyleCode(1)
                (getPaintDelegate() as AndroidPaintDelegate).setStrokeWidth(drawStyle.width)
                ((getPaintDelegate() as AndroidPaintDelegate).internalPaint as Paint).strokeMiter = drawStyle.miter
                (getPaintDelegate() as AndroidPaintDelegate).setStrokeJoin(drawStyle.join)
                (getPaintDelegate() as AndroidPaintDelegate).setStrokeCap(drawStyle.cap)
                ((getPaintDelegate() as AndroidPaintDelegate).internalPaint as Paint).pathEffect = null
            }
        }
    }

    fun applyShadow(shadow: ShadowStyle?) {
        if (shadow != null && this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == ShadowStyle.NONE) {
                clearShadowLayer()
            } else {
                // The platform removes the shadow layer when the radius is 0, so the smallest
                // positive radius keeps a sharp shadow drawn.
                setShadowLayer(
                    shadow.blurRadius.takeIf { it != 0.0f } ?: Float.MIN_VALUE,
                    OffsetValue.getX(shadow.offset),
                    OffsetValue.getY(shadow.offset),
                    ColorValue.toArgb(shadow.color)
                )
            }
        }
    }

    fun applyTextDecoration(textDecoration: TextDecorationStyle?) {
        if (textDecoration != null && this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Bit 1 means underline and bit 2 means strike-through, and both may be set. For
            // example, mask 3 turns on both.
            isUnderlineText = (textDecoration.mask or 1) == textDecoration.mask
            isStrikeThruText = (textDecoration.mask or 2) == textDecoration.mask
        }
    }
}
