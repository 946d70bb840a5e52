/*
 * Packs many small Compose content lambdas into one Function2 class, where the integer kind picks
 * which body invoke runs. Most bodies take a Composer and a boxed Integer of change flags. They
 * skip their work when the composer allows it, and otherwise emit one fixed label string, an icon,
 * or a pair of info rows. Kind 18 is the root body: it remembers a SessionStore, loads the saved
 * dark mode and accent into remembered state, starts a store-keyed effect, and wraps
 * ScreenContentLambda in ThemeComposables.appTheme. Kinds 21 and 22 are not composable: one
 * comma-joins strings and the other merges an element into a CoroutineContext.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.about.AboutComposables;
import app.accent.AccentParser;
import app.data.SessionStore;
import app.defaults.ThemeDefaults;
import app.main.MainComposables;
import app.account.ui.ScreenContentLambda;
import app.settings.Accent;
import app.theme.ThemeComposables;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import o0.c5_2;
import o0.j1_2;
import o0.r1_2;

import s0.e2_2;

/**
 * Instances hold no state besides kind, so two instances with the same kind behave alike. Kinds 0
 * through 28 each have their own branch, and every other value, negative ones included, falls to
 * the default branch that emits the first-name label.
 */
public final class ComposeScreenLambda implements Function2 {

    // Selects which lambda body runs in invoke.
    public final int kind;

    public ComposeScreenLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Both arguments arrive as Object and each branch casts them, so the caller must pass what the
     * chosen kind expects. Composable kinds need a Composer plus a boxed Integer, kind 21 needs a
     * String plus any value, and kind 22 needs a CoroutineContext plus an Element; a mismatch
     * throws ClassCastException. Composable kinds return Unit, kind 21 returns a String and kind
     * 22 returns a CoroutineContext.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            // Kinds 0, 7 and 19 ignore the second argument and delegate to a screen function with
            // a value from s0.d_2.V. They leave through break, so the shared return at the end of
            // invoke supplies their Unit.
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ScreenComposables.content(composer, s0.d_2.V(7));
                    break;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    // Skip check shared by most branches: the group is jumped to its end only when
                    // the low two bits of the flags equal 2 and the composer reports skipping. For
                    // example, flags 2 with skipping on skips, while flags 3, or flags 2 with
                    // skipping off, emits the label. The && short-circuits, so the ComposerImpl
                    // cast runs only when the bits match.
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Every argument except the string, the composer and the trailing ints is
                        // left at a zero or null default. Kinds 1 to 6, 8 to 10, 15 to 17 and 23
                        // to 27 repeat this exact call shape, differing only in the string, so
                        // several kinds produce identical output.
                        c5_2.b("Confirm new password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                6, 0, 131070);
                    }
                    // Composable branches return Unit themselves instead of breaking, so they
                    // never reach the shared return at the end of invoke.
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("New password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Confirm password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Username", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Current password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("New password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) obj;
                    MainComposables.mainScreen(composer, s0.d_2.V(1));
                    break;
                }
            case 8:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Subject", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Close ticket?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("This will mark the ticket as closed. You won't be able to reply unless you open a new ticket.",
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The tint comes from a constant passed to l1.o0_2.d and the size from
                        // e1.n_2.a with 14, so nothing in this branch reads the theme state that
                        // kind 18 sets up.
                        ImageVector icon = android.support.v4.media.session.b_2.q();
                        long tint = l1.o0_2.d(4292617766L);
                        j1_2.b(icon, null, androidx.compose.foundation.layout.d_2.k(e1.n_2.a, 14), tint, composer, 3504, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Unlike the plain label branches, this call fills its fourth argument
                        // with p9.e_2.n(14) and passes the flag pair 3078 and 131062 instead of 6
                        // and 131070. The default branch uses the same pattern with 13.
                        c5_2.b("Write a reply\u2026", null, 0L, p9.e_2.n(14), null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 3078, 0, 131062);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Kinds 13 and 14 make the same icon call, with l1.u_2.c as the fourth
                        // argument and no modifier, and differ only in where the icon comes from.
                        j1_2.b(android.support.v4.media.session.b_2.q(), null, null, l1.u_2.c, composer, 3120, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        j1_2.b(e9.b_2.s(), null, null, l1.u_2.c, composer, 3120, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Describe the issue briefly", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Message", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Describe the issue in detail", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    // Root content: loads the saved theme settings and wraps the screens in the app theme.
                    s0.o0_2 policy = s0.o0_2.f;
                    Composer composer = (Composer) obj;
                    // The skip path returns before any remembered slot is read, so a skipped pass
                    // leaves the store, the states and the effect untouched.
                    int changed = ((Integer) obj2).intValue() & 3;
                    Unit unit = Unit.INSTANCE;
                    if (changed == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    e2_2 localContext = AndroidCompositionLocals_androidKt.b;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Reads the current Android Context from the composition local; it is used
                    // only to build the store on the first pass.
                    Context context = (Context) composerImpl.consume(localContext);
                    // Remembered slots are matched by position, so the four rememberedValue reads
                    // below must keep this order on every pass. s0.l_2.a is what comes back when a
                    // slot holds nothing yet, and only then is a new value built and stored.
                    Object storeValue = composerImpl.rememberedValue();
                    s0.o0_2 empty = s0.l_2.a;
                    if (storeValue == empty) {
                        // The store is built once and reused on later passes, so it keeps the
                        // Context seen on the first pass.
                        storeValue = new SessionStore(context);
                        composerImpl.updateRememberedValue(storeValue);
                    }
                    SessionStore store = (SessionStore) storeValue;
                    Object darkModeValue = composerImpl.rememberedValue();
                    if (darkModeValue == empty) {
                        // Dark mode starts from the saved preference, or false when the key is
                        // absent. Once the slot holds a state, the preference is not read here
                        // again.
                        darkModeValue = s0.d_2.J(store.prefs.getBoolean("android_dark_mode", false), policy);
                        composerImpl.updateRememberedValue(darkModeValue);
                    }
                    MutableState darkMode = (MutableState) darkModeValue;
                    Object accentValue = composerImpl.rememberedValue();
                    if (accentValue == empty) {
                        String string = store.prefs.getString("android_accent", "BLUE");
                        // Guards a null return from getString so AccentParser.fromName always gets
                        // a name: a missing key and a stored null both give BLUE.
                        String accentName = string != null ? string : "BLUE";
                        accentValue = s0.d_2.J(AccentParser.fromName(accentName), policy);
                        composerImpl.updateRememberedValue(accentValue);
                    }
                    MutableState accent = (MutableState) accentValue;
                    Object defaultsValue = composerImpl.rememberedValue();
                    if (defaultsValue == empty) {
                        // This third state starts as ThemeDefaults.INSTANCE and, in this branch,
                        // is passed only to ScreenContentLambda.
                        defaultsValue = s0.d_2.J(ThemeDefaults.INSTANCE, policy);
                        composerImpl.updateRememberedValue(defaultsValue);
                    }
                    MutableState showDefaults = (MutableState) defaultsValue;
                    // The effect lambda is rebuilt on the first pass or when changed reports a
                    // different store. Because the store comes from a remembered slot, later
                    // passes hand the same object, so the lambda is normally reused.
                    boolean storeChanged = composerImpl.changed(store);
                    Object effectValue = composerImpl.rememberedValue();
                    if (storeChanged || effectValue == empty) {
                        effectValue = new ClientSuspendLambda(store, darkMode, accent, null);
                        composerImpl.updateRememberedValue(effectValue);
                    }
                    // The lambda is handed to s0.d_2.f with Unit as the key, a constant that never
                    // changes between passes.
                    s0.d_2.f(unit, composerImpl, (Function2) effectValue);
                    // The theme gets the current dark mode and accent read from their states, plus
                    // content built by a1.e_2.b under a fixed key around ScreenContentLambda,
                    // which receives the store and all three states.
                    ThemeComposables.appTheme((Boolean) darkMode.getValue(), (Accent) accent.getValue(),
                            a1.e_2.b(-1575586171, new ScreenContentLambda(store, showDefaults, darkMode, accent), composerImpl),
                            composerImpl, 384);
                    return unit;
                }
            case 19:
                {
                    Composer composer = (Composer) obj;
                    AboutComposables.aboutSection(composer, s0.d_2.V(1));
                    break;
                }
            case 20:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The version row shows a fixed string, not a value read at runtime.
                        AboutComposables.infoRow("Version", "1.0.0", composer, 54);
                        // Between the two rows, r1_2.d is called with a modifier from c_2.k and a
                        // color derived from l1.u_2.c at 0.05F.
                        r1_2.d(androidx.compose.foundation.layout.c_2.k(e1.n_2.a, 0.0F, 10, 1), 0.0F,
                                l1.u_2.c(l1.u_2.c, 0.05F), composer, 390, 2);
                        AboutComposables.infoRow("Platform", "Android", composer, 54);
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                // Comma-joins a running string with the next value, so no separator appears before
                // the first item: ("", x) gives x as text and ("a", "b") gives "a, b". A null
                // second value throws when the accumulator is empty, but otherwise shows up as the
                // text null.
                return ((java.lang.String) obj).length() == 0 ? obj2.toString() : (java.lang.String) obj + ", " + obj2;
            case 22:
                {
                    // Adds an element to a coroutine context, keeping the interceptor last.
                    CoroutineContext context = (CoroutineContext) obj;
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    CoroutineContext result = element;
                    // Removing the element's key first means an existing entry with that key is
                    // replaced, not kept beside it. If nothing else remains, the element alone is
                    // the result; for example, adding B to a context holding only an entry with
                    // B's key returns B.
                    CoroutineContext removed = context.minusKey(element.getKey());
                    EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                    if (removed != empty) {
                        ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                        gb.v_2 interceptor = (gb.v_2) removed.get(interceptorKey);
                        if (interceptor == null) {
                            result = new oa.b_2(element, removed);
                        } else {
                            CoroutineContext left = removed.minusKey(interceptorKey);
                            if (left == empty) {
                                result = new oa.b_2(interceptor, result);
                            } else {
                                result = new oa.b_2(interceptor, new oa.b_2(element, left));
                            }
                        }
                    }
                    return result;
                }
            case 23:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Username or email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("New password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Confirm password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Username or email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        c5_2.b("Password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                131070);
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    Composer composer = (Composer) obj;
                    // Kind 28 emits nothing on either path; it only honors the skip request, so it
                    // acts as empty content.
                    if ((((Integer) obj2).intValue() & 3) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Same skip check as the label branches, but with a fourth argument from
                        // p9.e_2.n(13) and the flag pair 3078 and 131062.
                        c5_2.b("First name", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                3078, 0, 131062);
                    }
                    return Unit.INSTANCE;
                }
        }
        // Reached only by kinds 0, 7 and 19, which break out of the switch.
        return Unit.INSTANCE;
    }

    // The first argument is not used; the second selects the lambda.
    public ComposeScreenLambda(int i, int kind) {
        this.kind = kind;
    }
}
