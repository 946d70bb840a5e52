/*
 * Captures a char and four actions. When invoked, it passes them to AppScreensKt.ProfileMenu with
 * the first invoke argument cast to s0.m_2 and a fixed flags value.
 */
package app.ui;

public final class SeparatorContent implements xa.e_2 {
    public final char symbol;
    public final xa.a_2 firstAction;
    public final xa.a_2 secondAction;
    public final xa.a_2 thirdAction;
    public final xa.a_2 fourthAction;

    /**
     * The char parameter named username is kept as symbol, and the four actions are stored in the
     * order ProfileMenu takes them.
     */
    public SeparatorContent(char username, xa.a_2 onProfile, xa.a_2 onSessions, xa.a_2 onApprovals, xa.a_2 onSignOut, int i) {
        this.symbol = username;
        this.firstAction = onProfile;
        this.secondAction = onSessions;
        this.thirdAction = onApprovals;
        this.fourthAction = onSignOut;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags = s0.d_2.V(28081);
        AppScreensKt.ProfileMenu(this.symbol, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, (s0.m_2) obj, flags);
        return ka.m_2.a;
    }
}
