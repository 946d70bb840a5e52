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
        // The label is drawn unless the change flags show no change and the composer can skip. In
        // that case the group is skipped.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            o0.c5_2.b(this.label.label, null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
