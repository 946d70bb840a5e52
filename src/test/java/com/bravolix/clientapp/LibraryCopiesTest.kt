package com.bravolix.clientapp

import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.common.DataReader
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.ts.TsPayloadReader.EsInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.compose.LayoutDirectionOffset
import app.grid.Span
import app.locale.LocaleKey
import app.ranges.FloatRange
import app.ranges.IntProgressionIterator
import app.ranges.IntRange
import captions.CaptionDecoder
import database.lock.SqliteFileLock
import media.ebml.EbmlReader
import media.ebml.VarintReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sorting.SortKey
import textpaint.StyledTextPaint
import ui.anchors.MapDraggableAnchors
import ui.text.PlaceholderSpan
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
    private fun input(vararg bytes: Int) = ByteArray(bytes.size) { bytes[it].toByte() }.inputStream().let { s ->
        DefaultExtractorInput(DataReader { b, off, len -> s.read(b, off, len) }, 0, bytes.size.toLong())
    }

    @Test
    fun ebmlAndVarintReadersDecodeTheBytesGiven() {
        assertEquals(258L, EbmlReader().readBytesAsLong(input(1, 2), 2))
        val reader = VarintReader()
        assertEquals(2L, reader.readVarint(input(0x40, 0x02), false, true, 8))
        assertEquals(0x81L, reader.readVarint(input(0x81), false, false, 8))
        assertEquals(-2L, reader.readVarint(input(0x40, 0x02), false, true, 1))
        assertEquals(-1L, reader.readVarint(input(), true, true, 8))
        assertThrows(IOException::class.java) { reader.readVarint(input(0, 1), false, true, 8) }
    }

    @Test
    fun captionDecoderTurnsTheServiceDescriptorIntoFormats() {
        val bytes = intArrayOf(5, 1, 0xff, 134, 13, 0xe2, 'e'.code, 'n'.code, 'g'.code, 0x85, 0x40, 0,
            'd'.code, 'e'.code, 'u'.code, 0x01, 0, 0).map { it.toByte() }.toByteArray()
        val formats = CaptionDecoder(emptyList<Any>()).parse(EsInfo(0, null, 0, emptyList(), bytes))
        val (cea708, cea608) = formats.map { it as androidx.media3.common.Format }
        assertEquals(listOf("application/cea-708", "en", 5), listOf(cea708.sampleMimeType, cea708.language, cea708.accessibilityChannel))
        assertArrayEquals(byteArrayOf(1), cea708.initializationData.single())
        assertEquals(listOf("application/cea-608", "de", 1, 0), listOf(cea608.sampleMimeType, cea608.language, cea608.accessibilityChannel, cea608.initializationData.size))
        val subtitle = CaptionDecoder(formats)
        assertEquals(listOf(0, -1), listOf(subtitle.getNextEventTimeIndex(-1), subtitle.getNextEventTimeIndex(0)))
        assertSame(formats, subtitle.getCues(0))
    }

    @Test
    fun sqliteFileLockTakesTheFileOnlyWhenBlocking() {
        val dir = Files.createTempDirectory("lock").toFile()
        val lock = SqliteFileLock(dir, "app.db")
        lock.lock(false)
        assertNull(lock.channel)
        lock.unlock()
        lock.lock(true)
        val channel = lock.channel!!
        assertTrue(File(dir, "app.db.lck").exists() && channel.isOpen)
        lock.unlock()
        assertFalse(channel.isOpen)
        assertSame(lock.threadLock, SqliteFileLock(dir, "app.db").threadLock)
    }

    @Test
    fun spanReadsItsLinesThroughTheLayoutManagersOrientation() {
        val span = Span(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), 0)
        assertEquals(-7, span.getEndLine(-7))
        span.mViews.add(View(RuntimeEnvironment.getApplication()).apply {
            layoutParams = StaggeredGridLayoutManager.LayoutParams(10, 20)
            layout(0, 5, 10, 25)
        })
        assertEquals(listOf(5, 25), listOf(span.getStartLine(0), span.getEndLine(0)))
    }

    @Test
    fun spanFindsItsFirstAndLastVisibleViews() {
        val context = RuntimeEnvironment.getApplication()
        val manager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        val list = RecyclerView(context).apply {
            layoutManager = manager
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 10
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 30) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        val span = Span(manager, 0).apply { (0 until list.childCount).mapTo(mViews) { list.getChildAt(it) } }
        // Rows 0-2 lie wholly inside the 100 px list and row 3 (90..120) only partly.
        assertEquals(listOf(0, 3), listOf(span.findFirstVisiblePosition(), span.findLastVisiblePosition()))
    }

    @Test
    fun rangesSortKeysAndLocaleKeysCompare() {
        assertEquals(IntRange.EMPTY, IntRange(5, 1, 1))
        assertEquals(listOf(-1, 67), listOf(IntRange(5, 1, 1).hashCode(), IntRange(2, 5, 1).hashCode()))
        assertEquals(FloatRange(2f, 1f), FloatRange(9f, 0f))
        val progression = IntProgressionIterator(1, 3, 2)
        assertEquals(listOf(1, 3, false), listOf(progression.nextInt(), progression.nextInt(), progression.hasNext()))
        assertThrows(NoSuchElementException::class.java) { progression.nextInt() }
        assertEquals(listOf(-2, -3), listOf(SortKey(3, 9, "", "").compareTo(SortKey(5, 0, "", "")), SortKey(2, 1, "", "").compareTo(SortKey(2, 4, "", ""))))
        assertEquals(LocaleKey(Locale("en", "US")), LocaleKey(Locale.forLanguageTag("en-US")))
    }

    @Test
    fun styledTextPaintAppliesStylesToThePlatformPaint() {
        val paint = StyledTextPaint(0)
        paint.applyDrawStyle(Stroke(width = 3f))
        assertEquals(listOf(Paint.Style.STROKE, 3f), listOf(paint.style, paint.strokeWidth))
        paint.applyTextDecoration(TextDecoration.Underline + TextDecoration.LineThrough)
        assertTrue(paint.isUnderlineText && paint.isStrikeThruText)
        paint.applyBrush(SolidColor(Color.Red), 0L, 0.5f)
        assertEquals(Color.Red.copy(alpha = 0.5f).toArgb(), paint.getColor())
    }

    @Test
    fun anchorsPlaceholderAndDirectionOffset() {
        val anchors = MapDraggableAnchors(mapOf("start" to 0f, "end" to 100f))
        assertEquals(listOf("end", "start"), listOf(anchors.findClosestAnchor(60f), anchors.findClosestAnchorDirectional(60f, false)))
        val metrics = Paint.FontMetricsInt()
        val width = PlaceholderSpan().getSize(TextPaint().apply { textSize = 20f }, "x", 0, 1, metrics)
        assertTrue(width == 0 && metrics.top <= metrics.ascent && metrics.bottom >= metrics.descent)
        assertEquals(listOf(7, 0), listOf(LayoutDirectionOffset.INSTANCE(7, LayoutDirection.Rtl), LayoutDirectionOffset.INSTANCE(7, LayoutDirection.Ltr)))
    }
}
