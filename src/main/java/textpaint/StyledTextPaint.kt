/*
 * Extends TextPaint with cached Compose text styling. Each apply method compares its argument with
 * the last value stored in the fields and touches the paint only on a change. Blend mode and
 * stroke settings go through a lazily created Compose Paint wrapped around this same object. Brush
 * and solid color share the shader fields. The invisible-member suppression is what lets the
 * imported setAlpha and modulate be called here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textpaint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.platform.setAlpha
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.modulate

class StyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var paintDelegate: AndroidPaint? = null

    @JvmField
    var textDecoration: TextDecoration? = null

    @JvmField
    var blendMode: Int = 0

    @JvmField
    var shadow: Shadow? = null

    @JvmField
    var brush: Brush? = null

    @JvmField
    var shaderState: State<Shader>? = null

    var shaderSize: Size? = null

    @JvmField
    var drawStyle: DrawStyle? = null

    /**
     * Created on first use and then reused; AndroidPaint wraps this paint, so settings made
     * through it change this object.
     */
    fun getPaintDelegate(): androidx.compose.ui.graphics.Paint {
        val current = paintDelegate
        if (current != null) {
            return current
        }
        val created = AndroidPaint(this)
        paintDelegate = created
        return created
    }

    fun applyBlendMode(blendMode: Int) {
        // The cached blend mode starts at 0, so the first call with 0 changes nothing.
        if (blendMode != this.blendMode) {
            getPaintDelegate().blendMode = BlendMode(blendMode)
            this.blendMode = blendMode
        }
    }

    /**
     * A null brush clears all shader state. A SolidColor is multiplied by alpha and applied as a
     * plain color. Any other brush type that is not a ShaderBrush changes nothing.
     */
    fun applyBrush(customBrush: Brush?, size: Long, alpha: Float) {
        if (customBrush == null) {
            shaderState = null
            brush = null
            shaderSize = null
            this.shader = null
        } else if (customBrush is SolidColor) {
            applySolidColor(customBrush.value.modulate(alpha).value.toLong())
        } else if (customBrush is ShaderBrush) {
            // True when the brush differs or the cached size does not match; a null shaderSize
            // makes the let yield null, which is not true. An unspecified size keeps whatever
            // shader was cached before.
            val sizeChanged = brush != customBrush ||
                shaderSize?.packedValue?.let { it == size } != true
            if (sizeChanged && size != Size.Unspecified.packedValue) {
                brush = customBrush
                shaderSize = Size(size)
                shaderState = derivedStateOf { customBrush.createShader(Size(size)) }
            }
            val shader = shaderState?.value
            getPaintDelegate().shader = shader
            setAlpha(alpha)
        }
    }

    /**
     * An unspecified color is ignored, leaving the previous color and shader in place; the Long
     * carries Compose's packed color bits, read back as ULong.
     */
    fun applySolidColor(color: Long) {
        if (color != Color.Unspecified.value.toLong()) {
            setColor(Color(color.toULong()).toArgb())
            shaderState = null
            brush = null
            shaderSize = null
            this.shader = null
        }
    }

    /**
     * Fill only switches the style back, leaving any earlier stroke width, join and cap on the
     * paint; Stroke copies its fields and clears any path effect.
     */
    fun applyDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle != null && this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == Fill) {
                style = Paint.Style.FILL
            } else if (drawStyle is Stroke) {
                getPaintDelegate().style = PaintingStyle.Stroke
                getPaintDelegate().strokeWidth = drawStyle.width
                getPaintDelegate().asFrameworkPaint().strokeMiter = drawStyle.miter
                getPaintDelegate().strokeJoin = drawStyle.join
                getPaintDelegate().strokeCap = drawStyle.cap
                getPaintDelegate().asFrameworkPaint().pathEffect = null
            }
        }
    }

    fun applyShadow(shadow: Shadow?) {
        if (shadow != null && this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // A zero blur radius is replaced by the smallest positive float, because Android's
                // setShadowLayer removes the shadow when the radius is 0.
                setShadowLayer(
                    shadow.blurRadius.takeIf { it != 0.0f } ?: Float.MIN_VALUE,
                    shadow.offset.x,
                    shadow.offset.y,
                    shadow.color.toArgb()
                )
            }
        }
    }

    fun applyTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration != null && this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Each flag tests one mask bit: mask 3 turns on both flags, mask 1 underline only, and
            // mask 2 strike-through only.
            isUnderlineText = (textDecoration.mask or 1) == textDecoration.mask
            isStrikeThruText = (textDecoration.mask or 2) == textDecoration.mask
        }
    }
}
