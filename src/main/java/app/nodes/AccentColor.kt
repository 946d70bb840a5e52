package app.nodes

import androidx.compose.ui.graphics.Color

/** The accent the user picks; its name is what prefs "android_accent" and the server keep. */
enum class AccentColor(val accent: Color, val accentDim: Color) {
    BLUE(Color(0xFF5B8DEF), Color(0xFF4A7EE7)),
    CYAN(Color(0xFF0891B2), Color(0xFF0E7490)),
    VIOLET(Color(0xFF7C3AED), Color(0xFF6D28D9)),
    ROSE(Color(0xFFE11D48), Color(0xFFBE123C)),
    AMBER(Color(0xFFD97706), Color(0xFFB45309)),
    EMERALD(Color(0xFF059669), Color(0xFF047857));

    companion object {
        /** Case-insensitive; a null or unknown name gives BLUE (TextFactory.findColorByName). */
        @JvmStatic
        fun fromName(name: String?): AccentColor = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: BLUE
    }
}
