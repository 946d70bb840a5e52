/*
 * Composable slot that shows a filter option's label as text. Work is skipped only when the change
 * flags masked with 3 equal 2 and the composer reports that it can skip.
 */
package app.files;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TitleText implements Function2 {
    public final FilterOption label;

    public TitleText(FilterOption label2) {
        this.label = label2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            app.ui.screens.ComposeCalls.text(this.label.label, 0L, 13, null, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
