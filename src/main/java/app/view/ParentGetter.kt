/*
 * Returns the parent of a given ViewParent, or null when it has none.
 */
package app.view

import android.view.ViewParent

object ParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(viewParent: ViewParent) = viewParent.getParent()
}
