/*
 * Gathers many unrelated interface implementations in one class, where the constructor value kind
 * picks behaviour inside several overrides. Kind 4 turns c, e and h into a MIME-type dispatcher,
 * kind 9 makes B, s and t throw, kind 26 silences the ProfileInstaller logging in f and g, and
 * kind 12 changes toString. Overrides that never read kind behave the same for every instance. The
 * companion helpers build typefaces, look up accent colours, split stop pairs and convert text,
 * and use no instance state.
 */
package app.text

import android.graphics.Typeface
import android.os.Parcel
import android.util.Log
import c4.w_2
import g6.h_2
import h5.a0_2
import j5.e0_2
import j5.p_2
import j5.v_2
import l1.f0_2
import l1.i0_2
import l1.k0_2
import l1.n0_2
import l1.t0_2
import m.z_2
import p4.r_2
import q8.i_2
import r2.u_2
import r2.y_2
import s7.AccentColor
import z2.k

public class TextFactory(@JvmField val kind: Int) : i_2, h_2, a0_2, j5.f_2, p_2, t0_2, z_2, y_2, t6.d_2 {

    /**
     * owner is not stored; these instances get kind 0, so they take the default branch of every
     * kind check.
     */
    constructor(owner: b_2) : this(0)

    fun createRendererHelper(): p4.u_2 = p4.u_2(this)

    private fun reset() {}
    private fun clearState() {}
    private fun onEvent(eventType: Int, data: Any?) {}
    private fun onRequest(request: j5.z_2) {}

    /**
     * Only kind 9 throws; every other kind returns a new j5.l_2 and ignores id and type.
     */
    override fun B(id: Int, type: Int): e0_2 {
        return when (kind) {
            9 -> throw UnsupportedOperationException()
            else -> j5.l_2()
        }
    }

    override fun a(menu: m.n_2, closing: Boolean) {}

    /**
     * Both arguments are cast without checks, so a wrong type fails with ClassCastException. The
     * completion source is wrapped in a callback binder, then the interface token, a null string
     * and the callback are written to the Parcel in that order before it is passed to the
     * service's a method.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        val gmsClient: com.google.android.gms.common.internal.a_2 = client as f_2
        val completionSource = taskSource as m9.e_2
        val service = gmsClient.q() as e_2
        val callback = a_2(completionSource, 0)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
        parcel.writeString(null)
        d_2.a
        parcel.writeStrongBinder(callback)
        // Transaction code 2 on the SMS retriever service
        service.a(parcel, 2)
    }

    override fun b() {}

    /**
     * For kind 4, each supported MIME type returns its own object, and some receive the format's
     * initialization data. A null or unlisted type, e.g. "text/plain", falls through to the
     * IllegalArgumentException. Any other kind throws IllegalStateException without reading
     * format.
     */
    override fun c(format: r_2): g6.i_2 {
        when (kind) {
            4 -> {
                val mimeType = format.m_3
                val initializationData = format.p
                if (mimeType != null) {
                    when (mimeType) {
                        "application/dvbsubs" -> return i6.h_2(initializationData)
                        "application/pgs" -> return w_2(3)
                        "application/x-mp4-vtt" -> return v_2(1)
                        "text/vtt" -> return o3.a_2(1)
                        "application/x-quicktime-tx3g" -> return n6.a_2(initializationData)
                        "text/x-ssa" -> return k6.b_2(initializationData)
                        "application/x-subrip" -> return l6.a_2()
                        "application/ttml+xml" -> return m6.e_2()
                        else -> {}
                    }
                }
                throw IllegalArgumentException("Unsupported MIME type: $mimeType")
            }
            else -> throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
        }
    }

    override fun d(l: Long): Long {
        return l
    }

    /**
     * Accepts exactly the eight types that c and h handle, so a true result for kind 4 means their
     * MIME check passes. A null MIME type gives false, and other kinds accept nothing.
     */
    override fun e(format: r_2): Boolean {
        return when (kind) {
            4 -> {
                val mimeType = format.m_3
                mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
                    mimeType == "application/x-mp4-vtt" ||
                    mimeType == "application/x-subrip" ||
                    mimeType == "application/x-quicktime-tx3g" ||
                    mimeType == "application/pgs" || mimeType == "application/dvbsubs" ||
                    mimeType == "application/ttml+xml"
            }
            else -> false
        }
    }

    /**
     * Kind 26 stays silent; every other kind logs the compressed-profile diagnostic at debug
     * level.
     */
    override fun f() {
        when (kind) {
            26 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    override fun g(code: Int, data: Any?) {
        when (kind) {
            26 -> {}
            else -> {
                // Code 9, and any code below 1 or above 11, maps to an empty message that is still
                // logged at debug level.
                val message = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // Codes 6, 7 and 8 are failures and carry a Throwable
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    // A null data is accepted, but a non-Throwable payload for codes 6 to 8 raises
                    // ClassCastException.
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    /**
     * For kind 4, dvbsubs, pgs, x-mp4-vtt and tx3g return 2, while vtt, ssa, subrip and ttml
     * return 1; null or unlisted types throw. Other kinds return 1 without reading format.
     */
    override fun h(format: r_2): Int {
        when (kind) {
            4 -> {
                val mimeType = format.m_3
                if (mimeType != null) {
                    when (mimeType) {
                        "application/dvbsubs",
                        "application/pgs",
                        "application/x-mp4-vtt",
                        "application/x-quicktime-tx3g" -> return 2
                        "text/vtt",
                        "text/x-ssa",
                        "application/x-subrip",
                        "application/ttml+xml" -> return 1
                        else -> {}
                    }
                }
                throw IllegalArgumentException("Unsupported MIME type: $mimeType")
            }
            else -> return 1
        }
    }

    override fun i() {}

    /**
     * layoutDirection and density are ignored, so the result depends only on size.
     */
    override fun j(size: Long, layoutDirection: k, density: z2.b_2): k0_2 {
        return i0_2(v1.c_2.d(0L, size))
    }

    override fun k(menu: m.n_2): Boolean {
        return false
    }

    /**
     * As in B and t, only kind 9 throws; other kinds ignore the call.
     */
    override fun s(seekMap: j5.z_2) {
        when (kind) {
            9 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    override fun t() {
        when (kind) {
            9 -> throw UnsupportedOperationException()
            else -> return
        }
    }

    /**
     * Kind 12 reports a fixed name; other kinds use the default class-and-hash string.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {

        // Gradient runs from the origin to an infinite offset (both coordinates +Infinity)
        @JvmStatic
        fun createGradientBrush(list: List<*>): f0_2 = f0_2(list, 0L, 9187343241974906880L)

        /**
         * A CharSequence comes back as the same object; any other value is converted through its
         * toString.
         */
        @JvmStatic
        fun toCharSequence(value: Any): CharSequence {
            return when (value) {
                is CharSequence -> value
                else -> value.toString()
            }
        }

        @JvmStatic
        fun createTypeface(name: String?, style: u_2, weight: Int): Typeface {
            // The shortcut applies only when all three hold: weight 0, style u_2.e, and a null or
            // empty name.
            if (weight == 0 && style == u_2.e && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            // A null name starts from Typeface.DEFAULT and a non-null name starts from that family
            // in normal style. style.a_3 goes in as the weight, and only weight 1 turns italic on.
            return Typeface.create(
                if (name == null) Typeface.DEFAULT else Typeface.create(name, 0),
                style.a_3,
                weight == 1
            )
        }

        /**
         * Unlike createTypeface, this one merges style and weight into one style value through
         * p9.f_2.z, and a null or empty name uses defaultFromStyle instead of a named family.
         */
        @JvmStatic
        fun createTypefaceWithStyle(name: String?, style: u_2, weight: Int): Typeface {
            if (weight == 0 && style == u_2.e && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = p9.f_2.z(style, weight)
            if (name != null && name.length != 0) {
                return Typeface.create(name, typefaceStyle)
            }
            return Typeface.defaultFromStyle(typefaceStyle)
        }

        @JvmStatic
        fun findColorByName(name: String?): AccentColor {
            // Matching ignores case and returns the first entry in declaration order. A null or
            // unknown name never matches and falls back to BLUE.
            for (color in AccentColor.entries) {
                if (color.name.equals(name, ignoreCase = true)) {
                    return color
                }
            }
            return AccentColor.BLUE
        }

        /**
         * Builds two parallel lists in input order, taking the second values first and then the
         * first values, so index i in each list comes from stopPairs[i]. An empty array gives two
         * empty lists.
         */
        @JvmStatic
        fun toGradientStops(stopPairs: Array<Pair<Float, l1.u_2>>): n0_2 {
            val colors = ArrayList<l1.u_2>(stopPairs.size)
            for (pair in stopPairs) {
                colors.add(pair.second)
            }
            val offsets = ArrayList<Float>(stopPairs.size)
            for (pair in stopPairs) {
                offsets.add(pair.first)
            }
            return n0_2(colors, offsets)
        }
    }
}
