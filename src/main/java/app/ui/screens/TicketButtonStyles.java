/*
 * Holds sixteen ComposableLambda constants. Each is built once when the class loads by wrapping a
 * content object in composableLambdaInstance with its own fixed key and with tracking turned off,
 * so every caller shares the same instance.
 */
package app.ui.screens;

import app.files.ContentLambda;
import app.plan.ui.SettingsItemContent;
import app.ui.ComposeScreenLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* Composable lambdas shared by the support screens. */
public abstract class TicketButtonStyles {
    /**
     * buttonStyle1 and buttonStyle2 are the two slot lambdas that kind 0 of TicketBodyContent
     * passes to textField; buttonStyle3 and buttonStyle4 serve kind 1 the same way.
     */
    public static final ComposableLambda buttonStyle1 = ComposableLambdaKt.composableLambdaInstance(-40542004, false, new ComposeScreenLambda(8));

    /**
     * Each of the sixteen keys is different, so adding a style needs a key not already used here.
     */
    public static final ComposableLambda buttonStyle2 = ComposableLambdaKt.composableLambdaInstance(691633451, false, new ComposeScreenLambda(15));

    public static final ComposableLambda buttonStyle3 = ComposableLambdaKt.composableLambdaInstance(411026563, false, new ComposeScreenLambda(16));

    public static final ComposableLambda buttonStyle4 = ComposableLambdaKt.composableLambdaInstance(-342997726, false, new ComposeScreenLambda(17));

    /**
     * Styles 5 to 8 and 14 wrap SettingsItemContent with arguments 16 to 20, and style 13 wraps
     * ContentLambda 1. Every other style wraps ComposeScreenLambda, whose arguments run from 8 to
     * 17 without repeats.
     */
    public static final ComposableLambda buttonStyle5 = ComposableLambdaKt.composableLambdaInstance(-589736373, false, new SettingsItemContent(16));

    public static final ComposableLambda buttonStyle6 = ComposableLambdaKt.composableLambdaInstance(1383896220, false, new SettingsItemContent(17));

    public static final ComposableLambda buttonStyle7 = ComposableLambdaKt.composableLambdaInstance(-2127270890, false, new SettingsItemContent(18));

    public static final ComposableLambda buttonStyle8 = ComposableLambdaKt.composableLambdaInstance(-1627068332, false, new SettingsItemContent(19));

    public static final ComposableLambda buttonStyle9 = ComposableLambdaKt.composableLambdaInstance(1735082607, false, new ComposeScreenLambda(9));

    public static final ComposableLambda buttonStyle10 = ComposableLambdaKt.composableLambdaInstance(1985183886, false, new ComposeScreenLambda(10));

    public static final ComposableLambda buttonStyle11 = ComposableLambdaKt.composableLambdaInstance(129631645, false, new ComposeScreenLambda(11));

    public static final ComposableLambda buttonStyle12 = ComposableLambdaKt.composableLambdaInstance(-1609259744, false, new ComposeScreenLambda(12));

    public static final ComposableLambda buttonStyle13 = ComposableLambdaKt.composableLambdaInstance(-813662245, false, new ContentLambda(1));

    public static final ComposableLambda buttonStyle14 = ComposableLambdaKt.composableLambdaInstance(616962155, false, new SettingsItemContent(20));

    public static final ComposableLambda buttonStyle15 = ComposableLambdaKt.composableLambdaInstance(-1183907116, false, new ComposeScreenLambda(13));

    public static final ComposableLambda buttonStyle16 = ComposableLambdaKt.composableLambdaInstance(-352251701, false, new ComposeScreenLambda(14));
}
