package backpress

import android.content.res.Resources
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import com.bravolix.clientapp.R

/**
 * Shared lookup function objects; [mode] selects which lookup runs.
 */
class ViewLookup(val mode: Int) : Function1<Any, Any?> {
  override fun invoke(value: Any): Any? {
    when (mode) {
      0 -> {
        // Night mode: UI_MODE_NIGHT_MASK (0x30) equals UI_MODE_NIGHT_YES (32)
        val resources = value as Resources
        return (resources.configuration.uiMode and 0x30) == 32
      }
      1 -> {
        val view = value as View
        return view.parent as? View
      }
      else -> {
        // The view's own dispatcher owner, if any
        val view = value as View
        return view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
      }
    }
  }

  companion object {
    @JvmField val isNightMode = ViewLookup(0)
    @JvmField val parentView = ViewLookup(1)
    @JvmField val dispatcherOwner = ViewLookup(2)
  }
}
