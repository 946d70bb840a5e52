/*
 * Builds the Account section of a plan screen as composable content, with a header, the username
 * and the sign-in method. The invoke method branches on kind. Kind 0 emits the content directly
 * into the composer. Any other kind makes a new instance with kind 0 and hands it, under a fixed
 * integer key, to p9.j_2.b with a full-width modifier. Icon vectors are built on first use and
 * kept in static fields, so later recompositions reuse them.
 */
package app.plan

import app.compose.p0_2
import app.compose.v_2
import d2.j_2
import app.auth.n_2
import ka.m_2
import l1.u_2
import s0.p_2

/**
 * Holds the values each invocation reads: username is shown with an "@" prefix, kind picks the
 * branch in invoke, and provider decides which sign-in icon and label appear; a null provider
 * counts as a password sign-in.
 */
class AccountSectionComposable(
    val username: String,
    val kind: Int,
    val provider: String?
) : xa.f_2 {
    /**
     * Both branches cast composerArg to s0.m_2 and changedArg to Int, so passing any other types
     * throws a ClassCastException before anything is emitted. The return value is always the unit
     * singleton m_2.a.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = m_2.a
        val modifier = n_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as s0.m_2
                val changed = changedArg as Int
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16) {
                    // Worked mask values: changed = 0x10 gives 16, so B() is asked and the body
                    // may be skipped; changed = 0x11 gives 17 and changed = 0 gives 0, so the body
                    // always runs.
                    val skippingComposer = composer as p_2
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return unit
                    }
                }
                // The column content gets 16f padding on the base modifier, and the measure policy
                // is built from a0.f_2(0) and e1.b_2.x.
                val padded = androidx.compose.foundation.layout.c_2.i(modifier, 16f)
                val measurePolicy = v_2.a(a0.f_2(0), e1.b_2.x, composer, 6)
                val composerImpl = composer as p_2
                // The key hash is read before Z() so it can be compared with K() once the node
                // exists.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = e1.a_2.c(padded, composer)
                val constructor = j_2.b
                composerImpl.Z()
                // When O is true the node is created from the j_2.b constructor; otherwise i0() is
                // called instead of creating one.
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                // The measure policy and local map are set first, then the key hash, then the
                // materialized modifier, always with the matching j_2 setter.
                s0.d_2.R(measurePolicy, composer, j_2.f)
                s0.d_2.R(localMap, composer, j_2.e)
                val setCompositeKeyHash = j_2.g
                // The key hash setter only runs when O is true or the stored hash differs from the
                // one captured earlier, so an unchanged node skips that write.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    m.d_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                s0.d_2.R(materialized, composer, j_2.d)
                // Section header text, followed by a 12f spacer before the first row.
                v1.c_2.e("Account", composer, 6)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12f), composer)
                // The vector cached in e9.b_2.c is only built when the field is still null; the
                // result is stored back, so every later call takes the cached value.
                var emailIcon = e9.b_2.c
                if (emailIcon == null) {
                    val builder = r1.e_2("Filled.AlternateEmail", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                    val fill = l1.v0_2(u_2.b)
                    val path = p0_2.g(12f, 2f)
                    path.e(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                    path.m(4.48f, 10f, 10f, 10f)
                    path.h(5f)
                    path.p(-2f)
                    path.h(-5f)
                    path.f(-4.34f, 0f, -8f, -3.66f, -8f, -8f)
                    path.m(3.66f, -8f, 8f, -8f)
                    path.m(8f, 3.66f, 8f, 8f)
                    path.p(1.43f)
                    path.f(0f, 0.79f, -0.71f, 1.57f, -1.5f, 1.57f)
                    path.m(-1.5f, -0.78f, -1.5f, -1.57f)
                    path.i(17f, 12f)
                    path.f(0f, -2.76f, -2.24f, -5f, -5f, -5f)
                    path.m(-5f, 2.24f, -5f, 5f)
                    path.m(2.24f, 5f, 5f, 5f)
                    path.f(1.38f, 0f, 2.64f, -0.56f, 3.54f, -1.47f)
                    path.f(0.65f, 0.89f, 1.77f, 1.47f, 2.96f, 1.47f)
                    path.f(1.97f, 0f, 3.5f, -1.6f, 3.5f, -3.57f)
                    path.i(22f, 12f)
                    path.f(0f, -5.52f, -4.48f, -10f, -10f, -10f)
                    path.d()
                    path.k(12f, 15f)
                    path.f(-1.66f, 0f, -3f, -1.34f, -3f, -3f)
                    path.m(1.34f, -3f, 3f, -3f)
                    path.m(3f, 1.34f, 3f, 3f)
                    path.m(-1.34f, 3f, -3f, 3f)
                    path.d()
                    r1.e_2.a(builder, path.b, fill)
                    emailIcon = builder.b()
                    e9.b_2.c = emailIcon
                }
                // Row with the "Username" label and the username prefixed with "@"; for username
                // "x1" the value shown is "@x1".
                v1.c_2.a(emailIcon, "Username", "@" + username, composer, 48)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 10f), composer)
                // A null provider short-circuits to false without calling fb.g_2.Y, so it takes
                // the Password branch.
                val googleSignIn: Boolean = provider != null && fb.g_2.Y(provider, "GOOGLE", true)
                var signInIcon: r1.f_2?
                if (googleSignIn) {
                    // Google sign-in uses the "Filled.AccountCircle" vector, cached in x8.a_2.d
                    // after its first build.
                    signInIcon = x8.a_2.d
                    if (signInIcon == null) {
                        val builder = r1.e_2("Filled.AccountCircle", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fill = l1.v0_2(u_2.b)
                        val path = p0_2.g(12f, 2f)
                        path.e(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                        path.m(4.48f, 10f, 10f, 10f)
                        path.m(10f, -4.48f, 10f, -10f)
                        path.l(17.52f, 2f, 12f, 2f)
                        path.d()
                        path.k(12f, 6f)
                        path.f(1.93f, 0f, 3.5f, 1.57f, 3.5f, 3.5f)
                        path.l(13.93f, 13f, 12f, 13f)
                        path.m(-3.5f, -1.57f, -3.5f, -3.5f)
                        path.l(10.07f, 6f, 12f, 6f)
                        path.d()
                        path.k(12f, 20f)
                        path.f(-2.03f, 0f, -4.43f, -0.82f, -6.14f, -2.88f)
                        path.e(7.55f, 15.8f, 9.68f, 15f, 12f, 15f)
                        path.m(4.45f, 0.8f, 6.14f, 2.12f)
                        path.e(16.43f, 19.18f, 14.03f, 20f, 12f, 20f)
                        path.d()
                        r1.e_2.a(builder, path.b, fill)
                        signInIcon = builder.b()
                        x8.a_2.d = signInIcon
                    }
                } else {
                    // Every other case uses the "Filled.Key" vector, cached in v1.c_2.k_2 in the
                    // same build-once way.
                    signInIcon = v1.c_2.k_2
                    if (signInIcon == null) {
                        val builder = r1.e_2("Filled.Key", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fill = l1.v0_2(u_2.b)
                        val path = i7.n_2(1)
                        path.k(21f, 10f)
                        path.h(-8.35f)
                        path.e(11.83f, 7.67f, 9.61f, 6f, 7f, 6f)
                        path.f(-3.31f, 0f, -6f, 2.69f, -6f, 6f)
                        path.m(2.69f, 6f, 6f, 6f)
                        path.f(2.61f, 0f, 4.83f, -1.67f, 5.65f, -4f)
                        path.g(13f)
                        path.j(2f, 2f)
                        path.j(2f, -2f)
                        path.j(2f, 2f)
                        path.j(4f, -4.04f)
                        path.i(21f, 10f)
                        path.d()
                        path.k(7f, 15f)
                        path.f(-1.65f, 0f, -3f, -1.35f, -3f, -3f)
                        path.f(0f, -1.65f, 1.35f, -3f, 3f, -3f)
                        path.m(3f, 1.35f, 3f, 3f)
                        path.e(10f, 13.65f, 8.65f, 15f, 7f, 15f)
                        path.d()
                        r1.e_2.a(builder, path.b, fill)
                        signInIcon = builder.b()
                        v1.c_2.k_2 = signInIcon
                    }
                }
                // The value text follows the same flag as the icon, so the icon and the label
                // cannot disagree: "Google Account" or "Password".
                v1.c_2.a(signInIcon, "Sign-in", if (googleSignIn) "Google Account" else "Password", composer, 48)
                // Runs once after the last row and before unit is returned.
                composerImpl.p(true)
                return unit
            }
            else -> {
                // Non-zero kind runs the same skip check, then only wraps the kind 0 content.
                val composer = composerArg as s0.m_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as p_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // A fresh kind 0 instance with the same username and provider is passed to
                // a1.e_2.b under key -2041270195, and the result goes to p9.j_2.b with a modifier
                // from d_2.e(modifier, 1f) and flags 54.
                p9.j_2.b(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1f),
                    a1.e_2.b(
                        -2041270195,
                        AccountSectionComposable(
                            username,
                            0,
                            provider
                        ),
                        composer
                    ),
                    composer,
                    54
                )
                return unit
            }
        }
    }
}
