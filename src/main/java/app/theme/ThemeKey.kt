package app.theme

import android.content.res.Resources
import com.bravolix.clientapp.R

// Key pairing a theme with the ic_google drawable id.
internal data class ThemeKey(val theme: Resources.Theme) {

    /**
     * Equality uses only theme, so the constant drawable id term keeps hashing consistent.
     */
    override fun hashCode(): Int = theme.hashCode() * 31 + R.drawable.ic_google.hashCode()

    override fun toString(): String = "Key(theme=$theme, id=2131230918)"
}
