/*
 * Builds the Plan & Storage section as composable content from a plan name, a colour holder and a
 * state holding a UsageResponse. As in the account section, kind 0 emits the content and any other
 * kind wraps a kind 0 copy under a fixed key. The content is a padded column with the plan row,
 * the storage quota row and the monthly transfer row. A status row with a coloured badge is added
 * only when the response has a subscription status. Every row reads the current UsageResponse from
 * usageState, and the same j_2 node setters are reused for the column, the status row and the
 * badge box.
 */
package app.plan

import app.compose.i_2
import app.compose.p0_2
import app.compose.t1_2
import app.compose.v_2
import com.bravolix.clientapp.data.model.UsageResponse
import d2.j_2
import app.auth.n_2
import java.util.Locale
import ka.m_2
import l1.o0_2
import l1.u_2
import o0.c5_2
import o0.j1_2
import s0.p_2
import s0.v0_2

/**
 * usageState must hold a UsageResponse, because every read casts getValue() to that type; colors.e
 * supplies the tint for the status icon and label and the fallback badge colour.
 */
class PlanSectionComposable(
    val planName: String,
    val colors: h8.a_2,
    val usageState: v0_2,
    val kind: Int
) : xa.f_2 {
    /**
     * The arguments are cast to s0.m_2 and Int in both branches, so other types throw before
     * anything is emitted; unit is always returned.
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
                    // Skipping happens only when changed has 0x10 set and 0x01 clear, for example
                    // 0x10 but not 0x11, and B() returns true.
                    val skippingComposer = composer as p_2
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return unit
                    }
                }
                // dp16 serves as both the column padding and the status icon size, and dp10 below
                // is the gap between rows.
                val dp16 = 16f
                val padded = androidx.compose.foundation.layout.c_2.i(modifier, dp16)
                val measurePolicy = v_2.a(a0.f_2(0), e1.b_2.x, composer, 6)
                val composerImpl = composer as p_2
                // The key hash is captured before Z() and compared with K() after the node is
                // created or reused.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = e1.a_2.c(padded, composer)
                val constructor = j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                // The setters are held in locals so that the status row and badge box below can
                // apply them in the same order: measure policy, local map, key hash, then
                // modifier.
                val setMeasurePolicy = j_2.f
                s0.d_2.R(measurePolicy, composer, setMeasurePolicy)
                val setLocalMap = j_2.e
                s0.d_2.R(localMap, composer, setLocalMap)
                val setCompositeKeyHash = j_2.g
                // The key hash is written only for a newly created node or when the stored hash no
                // longer matches.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    m.d_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = j_2.d
                s0.d_2.R(materialized, composer, setModifier)
                v1.c_2.e("Plan & Storage", composer, 6)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12f), composer)
                // The "Filled.WorkspacePremium" vector is built once while x8.a_2.p is null and
                // then served from that field.
                var planIcon = x8.a_2.p
                if (planIcon == null) {
                    val builder = r1.e_2("Filled.WorkspacePremium", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                    val fill = l1.v0_2(u_2.b)
                    val path = i7.n_2(1)
                    path.k(9.68f, 13.69f)
                    path.i(12f, 11.93f)
                    path.j(2.31f, 1.76f)
                    path.j(-0.88f, -2.85f)
                    path.i(15.75f, 9f)
                    path.h(-2.84f)
                    path.i(12f, 6.19f)
                    path.i(11.09f, 9f)
                    path.g(8.25f)
                    path.j(2.31f, 1.84f)
                    path.i(9.68f, 13.69f)
                    path.d()
                    path.k(20f, 10f)
                    path.f(0f, -4.42f, -3.58f, -8f, -8f, -8f)
                    path.m(-8f, 3.58f, -8f, 8f)
                    path.f(0f, 2.03f, 0.76f, 3.87f, 2f, 5.28f)
                    path.o(23f)
                    path.j(6f, -2f)
                    path.j(6f, 2f)
                    path.p(-7.72f)
                    path.e(19.24f, 13.87f, 20f, 12.03f, 20f, 10f)
                    path.d()
                    path.k(12f, 4f)
                    path.f(3.31f, 0f, 6f, 2.69f, 6f, 6f)
                    path.m(-2.69f, 6f, -6f, 6f)
                    path.m(-6f, -2.69f, -6f, -6f)
                    path.l(8.69f, 4f, 12f, 4f)
                    path.d()
                    r1.e_2.a(builder, path.b, fill)
                    planIcon = builder.b()
                    x8.a_2.p = planIcon
                }
                // The plan row shows planName as given, with no formatting.
                v1.c_2.a(planIcon, "Plan", planName, composer, 48)
                val dp10 = 10f
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, dp10), composer)
                // The "Filled.Badge" vector is cached in x8.a_2.e and used for the storage row.
                var storageIcon = x8.a_2.e
                if (storageIcon == null) {
                    val builder = r1.e_2("Filled.Badge", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                    val fill = l1.v0_2(u_2.b)
                    val path = i7.n_2(1)
                    path.k(20f, 7f)
                    path.h(-5f)
                    path.o(4f)
                    path.f(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                    path.h(-2f)
                    path.e(9.9f, 2f, 9f, 2.9f, 9f, 4f)
                    path.p(3f)
                    path.g(4f)
                    path.e(2.9f, 7f, 2f, 7.9f, 2f, 9f)
                    path.p(11f)
                    path.f(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    path.h(16f)
                    path.f(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    path.o(9f)
                    path.e(22f, 7.9f, 21.1f, 7f, 20f, 7f)
                    path.d()
                    path.k(9f, 12f)
                    path.f(0.83f, 0f, 1.5f, 0.67f, 1.5f, 1.5f)
                    path.l(9.83f, 15f, 9f, 15f)
                    path.m(-1.5f, -0.67f, -1.5f, -1.5f)
                    path.l(8.17f, 12f, 9f, 12f)
                    path.d()
                    path.k(12f, 18f)
                    path.g(6f)
                    path.p(-0.75f)
                    path.f(0f, -1f, 2f, -1.5f, 3f, -1.5f)
                    path.m(3f, 0.5f, 3f, 1.5f)
                    path.o(18f)
                    path.d()
                    path.k(13f, 9f)
                    path.h(-2f)
                    path.o(4f)
                    path.h(2f)
                    path.o(9f)
                    path.d()
                    path.k(18f, 16.5f)
                    path.h(-4f)
                    path.o(15f)
                    path.h(4f)
                    path.o(16.5f)
                    path.d()
                    path.k(18f, 13.5f)
                    path.h(-4f)
                    path.o(12f)
                    path.h(4f)
                    path.o(13.5f)
                    path.d()
                    r1.e_2.a(builder, path.b, fill)
                    storageIcon = builder.b()
                    x8.a_2.e = storageIcon
                }
                // A quota of -1 means the plan has no storage limit
                v1.c_2.a(storageIcon, "Storage", if ((usageState.getValue() as UsageResponse).plan.storageQuotaGb == -1) "Unlimited" else m.d_2.g((usageState.getValue() as UsageResponse).plan.storageQuotaGb, " GB quota"), composer, 48)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, dp10), composer)
                // The transfer row uses v1.c_2.q() as its icon and pairs monthlyTransferQuotaGb
                // with " GB / month" through m.d_2.g; unlike storage, it has no special case for
                // -1.
                v1.c_2.a(v1.c_2.q(), "Transfer", m.d_2.g((usageState.getValue() as UsageResponse).plan.monthlyTransferQuotaGb, " GB / month"), composer, 48)
                // Because getValue() is read again here, the status row depends on the value held
                // when this line runs. The two branches call V with different keys, so adding or
                // removing the row keeps the groups apart.
                if ((usageState.getValue() as UsageResponse).subscriptionStatus != null) {
                    composerImpl.V(1562974840)
                    a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, dp10), composer)
                    // The !! cannot fail on the same value that passed the null check above, since
                    // the same state value is read again between the two lines.
                    var subscriptionStatus = (usageState.getValue() as UsageResponse).subscriptionStatus!!
                    // Show the status with only its first letter in upper case
                    subscriptionStatus = subscriptionStatus.lowercase(Locale.ROOT)
                    // The length check guards the [0] read, so an empty status stays empty instead
                    // of throwing. Example: "ACTIVE" becomes "active" and then "Active";
                    // "cancelled" becomes "Cancelled".
                    if (subscriptionStatus.length > 0) {
                        val lowered = subscriptionStatus
                        val firstLetter = lowered[0].toString()
                        val upperCase = firstLetter.uppercase(Locale.ROOT)
                        subscriptionStatus = upperCase + lowered.substring(1)
                    }
                    // The colour is chosen from the raw status upper-cased, not from the display
                    // text, so any casing of "active" or "cancelled" matches. Any other value,
                    // such as "PAST_DUE", falls back to colors.e.
                    val statusUpper = (usageState.getValue() as UsageResponse).subscriptionStatus?.uppercase(Locale.ROOT)
                    val statusColor: Long = if (statusUpper == "ACTIVE") {
                        o0_2.d(4280468830L)
                    } else if (statusUpper == "CANCELLED") {
                        o0_2.d(4293870660L)
                    } else {
                        colors.e
                    }
                    // A full-width row, centred vertically through e1.b_2.v, holds the icon, the
                    // label and the badge; it is set up with the same create-or-reuse steps as the
                    // column.
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1f)
                    val verticalCenter = e1.b_2.v
                    val rowPolicy = t1_2.b(i_2.a, verticalCenter, composer, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocalMap = composerImpl.m()
                    val rowMaterialized = e1.a_2.c(rowModifier, composer)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    s0.d_2.R(rowPolicy, composer, setMeasurePolicy)
                    s0.d_2.R(rowLocalMap, composer, setLocalMap)
                    if (composerImpl.O || composerImpl.K() != rowKeyHash) {
                        m.d_2.r(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                    }
                    s0.d_2.R(rowMaterialized, composer, setModifier)

                    val statusIcon = v1.c_2.q()
                    val iconTint = colors.e
                    // The status icon reuses the transfer row's icon from v1.c_2.q(), sized dp16
                    // and tinted with colors.e.
                    j1_2.b(statusIcon, null, androidx.compose.foundation.layout.d_2.k(modifier, dp16), iconTint, composer, 432, 0)
                    a0.b_2.b(androidx.compose.foundation.layout.d_2.o(modifier, dp10), composer)
                    val labelSize = p9.e_2.n(12)
                    val labelColor = colors.e
                    // The "Status" label gets a 72f width and size 12 text from p9.e_2.n(12),
                    // followed by an 8f gap before the badge.
                    c5_2.b("Status", androidx.compose.foundation.layout.d_2.o(modifier, 72f), labelColor, labelSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3126, 0, 131056)
                    val dp8 = 8f
                    a0.b_2.b(androidx.compose.foundation.layout.d_2.o(modifier, dp8), composer)
                    // The badge modifier chain is built in order: clip with f0.e_2.b(6), then the
                    // background from statusColor and 0.15f, then 8f and 3 padding. The background
                    // is therefore limited to the clipped shape.
                    val clipped = za.a_2.h(modifier, f0.e_2.b(6))
                    val background = u_2.c(statusColor, 0.15f)
                    val withBackground = androidx.compose.foundation.a_2.b(clipped, background, o0_2.a)
                    val badgeModifier = androidx.compose.foundation.layout.c_2.j(withBackground, dp8, 3)
                    // The badge box takes its own key hash and local map, and it reuses the
                    // constructor and setters of the column.
                    val boxPolicy = a0.n_2.e(e1.b_2.a, false)
                    val boxKeyHash = composerImpl.P
                    val boxLocalMap = composerImpl.m()
                    val boxMaterialized = e1.a_2.c(badgeModifier, composer)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    s0.d_2.R(boxPolicy, composer, setMeasurePolicy)
                    s0.d_2.R(boxLocalMap, composer, setLocalMap)
                    if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                        m.d_2.r(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
                    }
                    s0.d_2.R(boxMaterialized, composer, setModifier)

                    // The badge text is the capitalised status, drawn in statusColor with r2.u_2.g
                    // and size 12.
                    c5_2.b(subscriptionStatus, null, statusColor, p9.e_2.n(12), r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                    // Runs once the badge text is emitted and before the outer p(true), which is
                    // reached on both branches.
                    p0_2.s(composerImpl, true, true, false)
                } else {
                    // When there is no subscription status, the else group is opened with its own
                    // key and closed at once by p(false), so nothing is emitted.
                    composerImpl.V(1564866088)
                    composerImpl.p(false)
                }
                // Runs after all rows on both branches, just before unit is returned.
                composerImpl.p(true)
                return unit
            }
            else -> {
                val composer = composerArg as s0.m_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as p_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return unit
                    }
                }
                // A kind 0 copy with the same planName, colors and usageState is passed to
                // a1.e_2.b under key -563656080 and placed by p9.j_2.b with the full-width
                // modifier and flags 54.
                p9.j_2.b(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1f),
                    a1.e_2.b(
                        -563656080,
                        PlanSectionComposable(
                            planName,
                            colors,
                            usageState,
                            0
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
