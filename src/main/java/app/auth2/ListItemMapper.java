/*
 * Provides one-argument functions chosen by an integer variant. They cover offsets that divide a
 * size by 3, 4, 5 or 6, the animation spec for a two-state transition and a shake keyframe table.
 * Others build stable keys for list and grid items, store an upload folder, or fill lazy lists and
 * grids. Case 3 creates new instances with variants 0, 1, 2 and 4 as its offset functions, so
 * those cases must keep their formulas. No state is kept besides the variant.
 */
package app.auth2;

import app.chat.UploadStates;
import app.chat.UploadStep;
import app.dashboard.DashboardScreenKt;
import app.devices.DeviceScreensKt;
import app.files2.CloudIntegration;
import app.files2.FileBrowserKt;
import app.files2.FileEvent;
import app.files2.ServerFile;
import app.ui.integrations.IntegrationsScreensKt;
import com.bravolix.clientapp.data.model.AiChatMessage;
import com.bravolix.clientapp.data.model.DeviceResponse;
import com.bravolix.clientapp.data.model.DirectoryEntry;
import com.bravolix.clientapp.data.model.IntegrationAccountResponse;
import com.bravolix.clientapp.data.model.IntegrationFileItem;

public final class ListItemMapper implements xa.c_2 {
    public final int variant;

    public ListItemMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        switch (this.variant) {
            case 0:
                // Integer division truncates toward zero, so a size of 300 gives -100 and a size
                // of 7 gives -2, not -3.
                return Integer.valueOf((-((Integer) obj).intValue()) / 3);
            case 1:
                return Integer.valueOf((-((Integer) obj).intValue()) / 3);
            case 2:
                return Integer.valueOf(((Integer) obj).intValue() / 3);
            case 3: {
                u.k composeScope = (u.k) obj;
                composeScope.getClass();
                u.t_2 transform;
                // The transition direction follows the order of the two states.
                if (((TransitionState) composeScope.c()).ordinal() >= ((TransitionState) composeScope.a()).ordinal()) {
                    u.f0_2 enter = u.a0_2.h(v.e_2.o(280, 0, null, 6), new ListItemMapper(4))
                            .a(u.a0_2.c(v.e_2.o(280, 0, null, 6), 2));
                    // Only this last exit part passes 200; every other part passes 280.
                    u.g0_2 exit = u.a0_2.j(v.e_2.o(280, 0, null, 6), new ListItemMapper(0))
                            .a(u.a0_2.d(v.e_2.o(200, 0, null, 6), 2));
                    transform = new u.t_2(enter, exit);
                } else {
                    u.f0_2 enter = u.a0_2.h(v.e_2.o(280, 0, null, 6), new ListItemMapper(1))
                            .a(u.a0_2.c(v.e_2.o(280, 0, null, 6), 2));
                    u.g0_2 exit = u.a0_2.j(v.e_2.o(280, 0, null, 6), new ListItemMapper(2))
                            .a(u.a0_2.d(v.e_2.o(200, 0, null, 6), 2));
                    transform = new u.t_2(enter, exit);
                }
                return transform;
            }
            case 4:
                return Integer.valueOf(((Integer) obj).intValue() / 3);
            case 5:
                v.l0 keyframesBuilder = (v.l0) obj;
                keyframesBuilder.getClass();
                // The values swing 8, -8, 6, -6, 3 at steps of 60 and return to 0 at 400, the
                // value stored in a. The motion therefore starts and ends at rest with a shrinking
                // amplitude.
                keyframesBuilder.a = 400;
                Float zero = Float.valueOf(0.0f);
                keyframesBuilder.a(0, zero);
                keyframesBuilder.a(60, Float.valueOf(8.0f));
                keyframesBuilder.a(120, Float.valueOf(-8.0f));
                keyframesBuilder.a(180, Float.valueOf(6.0f));
                keyframesBuilder.a(240, Float.valueOf(-6.0f));
                keyframesBuilder.a(300, Float.valueOf(3.0f));
                keyframesBuilder.a(400, zero);
                return ka.m_2.a;
            case 6:
                String id = ((AiChatMessage) obj).getId();
                // A null id becomes the empty string so the key is never null. Cases 8 and 20
                // treat null names the same way.
                return id == null ? "" : id;
            case 7:
                // The folder is stored before the step becomes UPLOADING, so code reacting to the
                // step already finds the folder.
                UploadStates.chosenFolder.setValue((String) obj);
                UploadStates.uploadState.setValue(UploadStep.UPLOADING);
                return ka.m_2.a;
            case 8:
                String name = ((DirectoryEntry) obj).getName();
                return name == null ? "" : name;
            case 9:
                return Integer.valueOf(((Integer) obj).intValue() / 5);
            case 10:
                b0.i_2 lazyListScope = (b0.i_2) obj;
                lazyListScope.getClass();
                // Each call passes one dashboard section with the same null and 3 arguments, so
                // reordering these calls reorders the sections handed to the scope.
                b0.i_2.a(lazyListScope, null, DashboardScreenKt.firstSection, 3);
                b0.i_2.a(lazyListScope, null, DashboardScreenKt.secondSection, 3);
                b0.i_2.a(lazyListScope, null, DashboardScreenKt.thirdSection, 3);
                b0.i_2.a(lazyListScope, null, DashboardScreenKt.fourthSection, 3);
                b0.i_2.a(lazyListScope, null, DashboardScreenKt.fifthSection, 3);
                return ka.m_2.a;
            case 11:
                return Integer.valueOf(((Integer) obj).intValue() / 6);
            case 12:
                return Integer.valueOf(((Integer) obj).intValue() / 6);
            case 13:
                return Integer.valueOf(((Integer) obj).intValue() / 6);
            case 14:
                b0.i_2 lazyGridScope = (b0.i_2) obj;
                lazyGridScope.getClass();
                // Cases 14, 21 and 23 differ only in count and placeholder: 4 for devices, 6 for
                // files and 8 for integrations.
                b0.i_2.c(lazyGridScope, 4, DeviceScreensKt.deviceListPlaceholder);
                return ka.m_2.a;
            case 15:
                // Device, integration file and account ids are returned as they are, without the
                // empty-string fallback of cases 6, 8 and 20.
                return ((DeviceResponse) obj).getId();
            case 16:
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 17:
                return Integer.valueOf((-((Integer) obj).intValue()) / 4);
            case 18:
                return Integer.valueOf((-((Integer) obj).intValue()) / 4);
            case 19:
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 20:
                String name2 = ((DirectoryEntry) obj).getName();
                return name2 == null ? "" : name2;
            case 21:
                b0.i_2 lazyGridScope2 = (b0.i_2) obj;
                lazyGridScope2.getClass();
                b0.i_2.c(lazyGridScope2, 6, FileBrowserKt.filePlaceholder);
                return ka.m_2.a;
            case 22:
                FileEvent fileEvent = (FileEvent) obj;
                fileEvent.getClass();
                // Keys are prefixed so own files and integration files never collide.
                if (fileEvent instanceof ServerFile) {
                    str = m.d_2.h("c-", ((ServerFile) fileEvent).file.getId());
                } else if (fileEvent instanceof CloudIntegration) {
                    CloudIntegration cloudIntegration = (CloudIntegration) fileEvent;
                    // An integration item with id x in account a1 gets the key i-a1-x.
                    str = "i-" + cloudIntegration.accountId + "-" + cloudIntegration.item.getId();
                } else {
                    // Any other FileEvent subtype calls a5.b_2.p() and returns null if that call
                    // returns.
                    a5.b_2.p();
                    str = null;
                }
                return str;
            case 23:
                b0.i_2 lazyGridScope3 = (b0.i_2) obj;
                lazyGridScope3.getClass();
                b0.i_2.c(lazyGridScope3, 8, IntegrationsScreensKt.integrationPlaceholder);
                return ka.m_2.a;
            case 24:
                return ((IntegrationFileItem) obj).getId();
            default:
                return ((IntegrationAccountResponse) obj).getId();
        }
    }
}
