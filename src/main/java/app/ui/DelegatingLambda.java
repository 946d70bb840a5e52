/*
 * Packs one of nine composable calls into a two-argument function. kind selects the call. The flag
 * and two stored objects are cast and passed together with the first invoke argument, which each
 * branch casts to s0.m_2. Each branch reads first and second in the positions its callee needs. A
 * caller must therefore build the instance with the constructor and kind that fill those fields to
 * match.
 */
package app.ui;

import app.account.ui.PasswordRulesUi;
import app.nodes.AppTheme;
import app.plan.ui.PaymentOptions;
import app.plan.ui.PlanCardKt;
import app.theme.AppColors;
import app.ui.integrations.IntegrationAccountViewModel;
import app.ui.integrations.IntegrationsScreensKt;
import app.ui.screens.SupportUiKt;
import com.bravolix.clientapp.data.model.PlanResponse;
import usage.UsageScreensKt;
import usage.UsageViewModel;

public final class DelegatingLambda implements xa.e_2 {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;

    /**
     * Always gives kind 3. It stores function1 in second and function0 in first, which is the
     * order in which the kind 3 branch reads them back.
     */
    public DelegatingLambda(boolean z, xa.c_2 function1, xa.a_2 function0, int i) {
        this.kind = 3;
        this.flag = z;
        this.second = function1;
        this.first = function0;
    }

    /**
     * Stores obj in first and content in second, and takes the kind from the last parameter.
     */
    public DelegatingLambda(Object obj, boolean z, ka.b_2 content, int i, int kind) {
        this.kind = kind;
        this.first = obj;
        this.flag = z;
        this.second = content;
    }

    /**
     * Fills the same fields as the previous constructor, but the flag comes first and second may
     * be any object.
     */
    public DelegatingLambda(boolean z, Object obj, Object other, int i, int kind) {
        this.kind = kind;
        this.flag = z;
        this.first = obj;
        this.second = other;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0:
                // Each call gets a fixed value from s0.d_2.V as its last argument.
                AppScreensKt.BottomNavigation((BaseAction) this.first, this.flag, (xa.c_2) this.second, (s0.m_2) obj, s0.d_2.V(385));
                break;
            case 1:
                PlanCardKt.PlanCard((PlanResponse) this.first, this.flag, (xa.a_2) this.second, (s0.m_2) obj, s0.d_2.V(1));
                break;
            case 2:
                PlanCardKt.PlanScreen(this.flag, (xa.a_2) this.first, (PaymentOptions) this.second, (s0.m_2) obj, s0.d_2.V(49));
                break;
            case 3:
                PasswordRulesUi.PasswordSuggestionsDialog(this.flag, (xa.c_2) this.second, (xa.a_2) this.first, (s0.m_2) obj, s0.d_2.V(1));
                break;
            case 4:
                PasswordRulesUi.PasswordDialog(this.flag, (xa.e_2) this.first, (xa.a_2) this.second, (s0.m_2) obj, s0.d_2.V(1));
                break;
            case 5:
                SupportUiKt.infoCard(this.flag, (xa.a_2) this.first, (xa.a_2) this.second, (s0.m_2) obj, s0.d_2.V(1));
                break;
            case 6:
                AppTheme.Theme(this.flag, (AppColors) this.first, (a1.d_2) this.second, (s0.m_2) obj, s0.d_2.V(385));
                break;
            case 7:
                UsageScreensKt.UsageSection((UsageViewModel) this.first, this.flag, (xa.e_2) this.second, (s0.m_2) obj, s0.d_2.V(385));
                break;
            // Any kind of 8 or above, or a negative kind, renders the integrations screen.
            default:
                IntegrationsScreensKt.IntegrationsScreen((IntegrationAccountViewModel) this.first, this.flag, (xa.e_2) this.second, (s0.m_2) obj, s0.d_2.V(385));
                break;
        }
        // Every branch returns ka.m_2.a.
        return ka.m_2.a;
    }
}
