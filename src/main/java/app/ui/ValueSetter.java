/*
 * One Function1 that, depending on caseIndex, writes its argument into a captured Compose
 * MutableState or derives an offset from that state. Most cases store a non-null String as is.
 * Case 6 adds a 200-character limit, case 9 stores a Boolean, case 10 an OptionChoice, case 12
 * resets the state to false, and case 0 reads the state instead of writing it. Writing branches
 * return Unit, while case 0 returns the result of ComposeCallsKinds.intOffset.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

public final class ValueSetter implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 18 select their own branch; any other value, including negatives, uses the
     * default String branch.
     */
    public final int caseIndex;
    /**
     * Read as a Number by case 0 and written by the other cases.
     */
    public final MutableState state;

    public ValueSetter(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                {
                    // Horizontal offset from the state's value, never above zero
                    ((androidx.compose.ui.unit.Density) value).getClass();
                    // Example: state 12.6 rounds to 13 and is clamped to 0, while -7.4 rounds to
                    // -7, giving offset (-7, 0). A NaN value makes roundToInt throw
                    // IllegalArgumentException. The Density argument is only checked for null.
                    int i = kotlin.math.MathKt.roundToInt(((Number) this.state.getValue()).floatValue());
                    long offset = androidx.compose.ui.unit.IntOffsetKt.IntOffset(i > 0 ? 0 : i, 0);
                    return app.ui.screens.ComposeCallsKinds.intOffset(offset);
                }
            case 1:
                {
                    String s = (String) value;
                    // Plain String branches like this one throw NullPointerException on null
                    // before writing, so they never store null.
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    String s = (String) value;
                    s.getClass();
                    // Input longer than 200 characters is ignored whole, not cut, so the state
                    // keeps its previous text. Example: a 201-character paste leaves the old
                    // value, while exactly 200 is stored.
                    if (s.length() <= 200) {
                        this.state.setValue(s);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    Boolean flag = (Boolean) value;
                    // A null argument throws at booleanValue before the state is written.
                    flag.booleanValue();
                    this.state.setValue(flag);
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                {
                    app.model.OptionChoice choice = (app.model.OptionChoice) value;
                    // A null choice throws at getClass, leaving the state unchanged.
                    choice.getClass();
                    this.state.setValue(choice);
                    return kotlin.Unit.INSTANCE;
                }
            case 11:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 12:
                {
                    ((Float) value).getClass();
                    // The float's value is ignored: any non-null float sets the state to false,
                    // and null throws first.
                    Boolean off = Boolean.FALSE;
                    this.state.setValue(off);
                    return kotlin.Unit.INSTANCE;
                }
            case 13:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 14:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 15:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 16:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 17:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            case 18:
                {
                    String s = (String) value;
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    String s = (String) value;
                    // Reached by every caseIndex outside 0 to 18, and stores the string like the
                    // plain branches.
                    s.getClass();
                    this.state.setValue(s);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
