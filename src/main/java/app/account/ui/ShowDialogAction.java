/*
 * Stores the arguments of one PasswordRulesUi.PasswordDetailCard call and passes them again,
 * together with the composer argument, each time invoke runs.
 */
package app.account.ui;

import r1.f_2;

import s0.m_2;

public final class ShowDialogAction implements xa.e_2 {
    final xa.a_2 onConfirm;
    final String label;
    final String description;
    final long minValue;
    final f_2 host;
    final long maxValue;
    final int flags;

    /**
     * The icon parameter is stored as host, and onConfirm is passed to the card unchanged.
     */
    public ShowDialogAction(f_2 icon, String label, String description, long minValue, long maxValue, xa.a_2 onConfirm, int flags) {
        this.host = icon;
        this.label = label;
        this.description = description;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed but unused; the stored flags with the lowest bit set go
        // through s0.d_2.V to form the card's last argument.
        int changed = s0.d_2.V(this.flags | 1);
        PasswordRulesUi.PasswordDetailCard(
                this.host,
                this.label,
                this.description,
                this.minValue,
                this.maxValue,
                this.onConfirm,
                composer,
                changed
        );
        return ka.m_2.a;
    }
}
