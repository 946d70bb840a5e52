/*
 * Maps a value according to the mode and one boolean. Modes 0 and 1 return an int or its negation,
 * and other modes build the enter and exit transition for AnimatedContent. For the same flag,
 * modes 0 and 1 always give opposite signs.
 */
package app.ui.screens;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;

import app.auth2.ListItemMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IntSignMapper implements Function1 {
    public final int mode;
    public final boolean negate;

    public IntSignMapper(boolean z, int i) {
        this.mode = i;
        this.negate = z;
    }
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 flips the sign when the flag is off.
                int intValue = ((Number) obj).intValue();
                if (!this.negate) {
                    // Example: with negate false, input 120 gives -120; with negate true, 120 is
                    // returned unchanged. Negating Integer.MIN_VALUE overflows back to itself.
                    return Integer.valueOf(-intValue);
                }
                return Integer.valueOf(intValue);
            case 1:
                int intValue2 = ((Number) obj).intValue();
                // Opposite of mode 0: with negate true, input 120 gives -120, and with false it
                // gives 120.
                if (this.negate) {
                    return Integer.valueOf(-intValue2);
                }
                return Integer.valueOf(intValue2);
            default:
                AnimatedContentTransitionScope composeScope = (AnimatedContentTransitionScope) obj;
                Intrinsics.checkNotNullParameter(composeScope, "<this>");
                ContentTransform pair;
                // The flag only chooses which ListItemMapper codes supply the slide offsets, 16
                // and 17 or 18 and 19; the timings are the same in both branches.
                if (this.negate) {
                    // The enter transition slides and fades in over 200 ms. The exit transition
                    // slides over 200 ms but fades out in 150 ms, so outgoing content is
                    // transparent 50 ms before its slide ends. Every tween uses FastOutSlowIn
                    // easing with no delay, and the fades start or end at alpha 0.
                    pair = AnimatedContentKt.togetherWith(EnterExitTransitionKt.slideInHorizontally(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), new ListItemMapper(16)).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), 0f)), EnterExitTransitionKt.slideOutHorizontally(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), new ListItemMapper(17)).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), 0f)));
                } else {
                    pair = AnimatedContentKt.togetherWith(EnterExitTransitionKt.slideInHorizontally(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), new ListItemMapper(18)).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), 0f)), EnterExitTransitionKt.slideOutHorizontally(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), new ListItemMapper(19)).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), 0f)));
                }
                return pair;
        }
    }
}
