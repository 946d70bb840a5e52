/*
 * Adapts a two-argument composable call for three chat pieces, chosen by mode. Mode 0 draws a
 * 20-unit element in the accent color of the held AppColors, mode 1 renders a ChatBubble for an
 * AiChatMessage, and other modes render MessageBubble.Content around a Function0. The shared
 * content field holds a different type per mode, so the mode and the object must be paired at
 * construction or the cast in invoke fails.
 */
package app.ui.screens;

import app.chat.ChatScreenKt;
import app.nodes.AppColors;
import app.ui.components.MessageBubble;

import com.bravolix.clientapp.data.model.AiChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatContentLambda implements Function2 {
    public final boolean flag;
    public final Object content;

    /**
     * Fixes mode 0, so content is always AppColors on this path.
     */
    public ChatContentLambda(AppColors appColors, boolean z) {
        this.mode = 0;
        this.flag = z;
        this.content = appColors;
    }
    public final int mode;
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                AppColors appColors = (AppColors) this.content;
                s0.m_2 composer = (s0.m_2) obj;
                // In mode 0 the body is skipped only when the low two bits of the flags equal 2
                // and the composer reports skipping; 3 or 0 never skip.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return Unit.INSTANCE;
                    }
                }
                e1.n_2 modifier = e1.n_2.a;
                // Shows a progress indicator while busy, otherwise an icon.
                if (this.flag) {
                    s0.p_2 composerImpl2 = (s0.p_2) composer;
                    composerImpl2.V(601978292);
                    o0.j3_2.b(androidx.compose.foundation.layout.d_2.k(modifier, 20), appColors.accent, 2, 0L, 0, composerImpl2, 390, 24);
                    composerImpl2.p(false);
                } else {
                    s0.p_2 composerImpl3 = (s0.p_2) composer;
                    composerImpl3.V(602284262);
                    o0.j1_2.b(android.support.v4.media.session.b_2.w(), null, androidx.compose.foundation.layout.d_2.k(modifier, 20), appColors.accent, composerImpl3, 432, 0);
                    composerImpl3.p(false);
                }
                break;
            case 1:
                ((Number) obj2).intValue();
                // The flags are read only for the cast, so a non-Number argument throws
                // ClassCastException; ChatBubble always gets the value s0.d_2.V(1).
                ChatScreenKt.ChatBubble((AiChatMessage) this.content, this.flag, (s0.m_2) obj, s0.d_2.V(1));
                break;
            default:
                Function0 function0 = (Function0) this.content;
                s0.m_2 composer2 = (s0.m_2) obj;
                ((Number) obj2).intValue();
                MessageBubble.Content(function0, this.flag, composer2, s0.d_2.V(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor: the third argument is not stored and i2 becomes the mode. content must
     * be an AiChatMessage for mode 1, or a Function0 for mode 2 and above.
     */
    public ChatContentLambda(Object obj, boolean z, int i, int i2) {
        this.mode = i2;
        this.content = obj;
        this.flag = z;
    }
}
