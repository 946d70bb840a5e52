package app.ui.screens;

import app.files.ContentLambda;
import app.plan.ui.SettingsItemContent;
import app.ui.ComposeScreenLambda;

/* Composable lambdas shared by the support screens. */
public abstract class TicketButtonStyles {
    /**
     * These are static finals, so each lambda object is created once when the class loads and
     * every screen shares that instance. TicketBodyContent passes buttonStyle1 and buttonStyle2 to
     * its first text field, and buttonStyle3 and buttonStyle4 to its second, as the sixth and
     * seventh arguments.
     */
    public static final a1.d_2 buttonStyle1 = new a1.d_2(-40542004, new ComposeScreenLambda(8), false);

    public static final a1.d_2 buttonStyle2 = new a1.d_2(691633451, new ComposeScreenLambda(15), false);

    public static final a1.d_2 buttonStyle3 = new a1.d_2(411026563, new ComposeScreenLambda(16), false);

    public static final a1.d_2 buttonStyle4 = new a1.d_2(-342997726, new ComposeScreenLambda(17), false);

    /**
     * The holders mix three lambda classes. The number given to each class is part of what is
     * drawn, so changing it changes the content.
     */
    public static final a1.d_2 buttonStyle5 = new a1.d_2(-589736373, new SettingsItemContent(16), false);

    public static final a1.d_2 buttonStyle6 = new a1.d_2(1383896220, new SettingsItemContent(17), false);

    public static final a1.d_2 buttonStyle7 = new a1.d_2(-2127270890, new SettingsItemContent(18), false);

    public static final a1.d_2 buttonStyle8 = new a1.d_2(-1627068332, new SettingsItemContent(19), false);

    public static final a1.d_2 buttonStyle9 = new a1.d_2(1735082607, new ComposeScreenLambda(9), false);

    public static final a1.d_2 buttonStyle10 = new a1.d_2(1985183886, new ComposeScreenLambda(10), false);

    public static final a1.d_2 buttonStyle11 = new a1.d_2(129631645, new ComposeScreenLambda(11), false);

    public static final a1.d_2 buttonStyle12 = new a1.d_2(-1609259744, new ComposeScreenLambda(12), false);

    public static final a1.d_2 buttonStyle13 = new a1.d_2(-813662245, new ContentLambda(1), false);

    public static final a1.d_2 buttonStyle14 = new a1.d_2(616962155, new SettingsItemContent(20), false);

    public static final a1.d_2 buttonStyle15 = new a1.d_2(-1183907116, new ComposeScreenLambda(13), false);

    public static final a1.d_2 buttonStyle16 = new a1.d_2(-352251701, new ComposeScreenLambda(14), false);
}
