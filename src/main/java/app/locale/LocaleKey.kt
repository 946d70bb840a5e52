/*
 * Wraps a Locale so equality, hashing and text all use only its language tag.
 */
package app.locale

import java.util.Locale

/** Stable identity key for a [Locale] entry. */
internal class LocaleKey(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleKey) return false
        return if (this === other) true else locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    /**
     * Hashes the same tag equals compares, keeping hash-based collections consistent.
     */
    override fun hashCode(): Int = locale.toLanguageTag().hashCode()
    override fun toString(): String = locale.toLanguageTag()
}
