/*
 * Stores the arguments of one PasswordRulesUi.PasswordInfoRow call and passes them again, together
 * with the composer argument, each time invoke runs.
 */
package app.account.ui;

import r1.f_2;

import s0.m_2;

public final class ShowToggleDialogAction implements xa.e_2 {
    final long timeoutMs;
    final String description;
    final xa.c_2 onChange;
    final boolean enabled;
    final f_2 host;
    final String label;
    final int flags;

    public ShowToggleDialogAction(f_2 host, long timeoutMs, String label, String description, boolean enabled, xa.c_2 onChange, int flags) {
        this.host = host;
        this.timeoutMs = timeoutMs;
        this.label = label;
        this.description = description;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        m_2 composerArg = (m_2) composer;
        ((Integer) changed).intValue();
        // Like ShowDialogAction, this ignores the passed Integer and sends the stored flags with
        // the lowest bit set through s0.d_2.V.
        PasswordRulesUi.PasswordInfoRow(
                this.host,
                this.timeoutMs,
                this.label,
                this.description,
                this.enabled,
                this.onChange,
                composerArg,
                s0.d_2.V(this.flags | 1)
        );
        return ka.m_2.a;
    }
}
