/*
 * Implements a one-argument callback whose behaviour is picked by an integer kind, so one class
 * serves as several different UI handlers. The constructor stores the kind and two captured
 * objects, and invoke casts those objects and its argument to the types that kind expects before
 * running one branch. The branches validate a numeric code, read a picked file's name and size
 * before sending a chat message, start view-model work, or add rows to a lazy list scope. Branches
 * share no state beyond the captured objects, and each one that returns yields ka.m_2.a.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import com.bravolix.clientapp.data.model.DeviceResponse;

import java.util.Arrays;
import java.util.List;

import app.auth.AuthFlowCoroutine;
import app.auth2.AuthViewModel;
import app.auth2.ListItemMapper;
import app.auth2.SessionLimitReached;
import chat.ChatViewModel;
import app.chat.ListItemContent;
import app.chat.SwitchLambda;
import app.chat.UploadStates;
import app.filebrowser.SupportScreenContent;
import files.InputViewModel;
import app.ui.integrations.IntegrationFileJob;
import integrations.IntegrationViewModel;
import lambdas.ListLambda;
import nodes.AppColors;
import s0.d2_2;
import s0.v0_2;
import app.support.SupportContentBlock;
import app.sync.SuspendTask;

public final class DispatchFunction implements xa.c_2 {
    /**
     * Selects the switch branch; first and second mean different things per kind, and a value of
     * the wrong type fails with ClassCastException when its branch casts it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits inside this try so checked exceptions, such as those the
        // ContentResolver calls can raise, escape through rethrow while invoke declares none.
        try {
            switch (this.kind) {
                case 0:
                    xa.c_2 function1 = (xa.c_2) this.first;
                    xa.a_2 function0 = (xa.a_2) this.second;
                    // The one-argument callback runs before the no-argument one, so it sees the
                    // Boolean first.
                    function1.invoke((Boolean) obj);
                    function0.invoke();
                    return ka.m_2.a;
                // Any kind outside 0 to 9 lands here; its position before case 1 is harmless
                // because it returns.
                default:
                    v.d_2 firstState = (v.d_2) this.first;
                    v.d_2 secondState = (v.d_2) this.second;
                    l1.q0_2 layerScope = (l1.q0_2) obj;
                    // The first state's number is read twice and passed to both k and l, and the
                    // second state's number goes to a.
                    layerScope.k(((Number) firstState.d()).floatValue());
                    layerScope.l(((Number) firstState.d()).floatValue());
                    layerScope.a(((Number) secondState.d()).floatValue());
                    return ka.m_2.a;
                case 1:
                    AppColors appColors = (AppColors) this.first;
                    v0_2 mutableState = (v0_2) this.second;
                    b0.i_2 lazyListScope = (b0.i_2) obj;
                    // Adds a single item whose content is UpdateScreenContent built from the
                    // colors and state with kind 1.
                    b0.i_2.a(lazyListScope, null, new a1.d_2(-1318628290, new UpdateScreenContent(appColors, mutableState, 1), true), 3);
                    return ka.m_2.a;
                case 2:
                    InputViewModel inputViewModel = (InputViewModel) this.first;
                    v0_2 mutableState2 = (v0_2) this.second;
                    String it = (String) obj;
                    // The state takes the new text before the task is handed to gb.c0_2.s with the
                    // view model's scope, so the UI value never lags the work.
                    mutableState2.setValue(it);
                    gb.c0_2.s(ViewModelKt.getViewModelScope(inputViewModel), null, new SuspendTask(inputViewModel, it, null, 3), 3);
                    return ka.m_2.a;
                case 3:
                    xa.c_2 codeCallback = (xa.c_2) this.first;
                    List list = (List) this.second;
                    String value = (String) obj;
                    // Accepts at most six characters, all of them digits
                    if (value.length() <= 6) {
                        int i = 0;
                        while (true) {
                            int digit = 1;
                            if (i >= value.length()) {
                                codeCallback.invoke(value);
                                int length = value.length();
                                // At exactly six characters no next entry is touched; an empty
                                // string still reaches the callback and touches index 0.
                                if (length < 6) {
                                    // la.k.V is given the current length and list, and a null
                                    // result is skipped rather than dereferenced.
                                    j1.n_2 nextItem = (j1.n_2) la.k.V(length, list);
                                    if (nextItem != null) {
                                        nextItem.b();
                                    }
                                }
                                break;
                            } else {
                                if (!Character.isDigit(value.charAt(i))) {
                                    digit = 0;
                                }
                                if (digit == 0) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    return ka.m_2.a;
                case 4:
                    AuthViewModel authViewModel = (AuthViewModel) this.first;
                    xa.a_2 onSuccess = (xa.a_2) this.second;
                    String lastCode = (String) obj;
                    Object authState = authViewModel.authStateFlow.getValue();
                    // Any other auth state makes this code a no-op, so the flow starts only while
                    // the session limit is in effect.
                    SessionLimitReached sessionLimitReached = authState instanceof SessionLimitReached ? (SessionLimitReached) authState : null;
                    if (sessionLimitReached != null) {
                        gb.c0_2.s(ViewModelKt.getViewModelScope(authViewModel), null, new AuthFlowCoroutine(authViewModel, lastCode, sessionLimitReached, onSuccess, null, 6), 3);
                    }
                    return ka.m_2.a;
                case 5:
                    Context context = (Context) this.first;
                    ChatViewModel chatViewModel = (ChatViewModel) this.second;
                    Uri uri = (Uri) obj;
                    if (uri != null) {
                        ContentResolver contentResolver = context.getContentResolver();
                        String str = null;
                        Cursor query = contentResolver.query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
                        if (query != null) {
                            try {
                                // The display name comes from the first row only; a missing column
                                // (index -1) or an empty cursor leaves str null.
                                int columnIndex = query.getColumnIndex("_display_name");
                                if (query.moveToFirst() && columnIndex >= 0) {
                                    str = query.getString(columnIndex);
                                }
                            } catch (Throwable e) {
                                // On failure, p9.a_2.i receives the cursor and the error before
                                // the error propagates; on success the cursor is closed just
                                // below.
                                try {
                                    throw e;
                                } finally {
                                    p9.a_2.i(query, e);
                                }
                            }
                            query.close();
                        }
                        // Name fallback order is display name, then the URI's last path segment,
                        // then the literal "file".
                        if (str == null) {
                            str = uri.getLastPathSegment();
                            if (str == null) {
                                str = "file";
                            }
                        }
                        // A null descriptor means the size is reported as 0 bytes.
                        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                        long length2;
                        if (openAssetFileDescriptor != null) {
                            try {
                                length2 = openAssetFileDescriptor.getLength();
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    p9.a_2.i(openAssetFileDescriptor, e);
                                }
                            }
                            openAssetFileDescriptor.close();
                        } else {
                            length2 = 0L;
                        }
                        // The shared upload states are set before the chat message goes out.
                        UploadStates.selectedFile.setValue(uri);
                        UploadStates.fileName.setValue(str);
                        UploadStates.fileSize.setValue(Long.valueOf(length2));
                        // File size in binary units, one decimal place
                        chatViewModel.sendMessage(w4.u_2.a("I've selected ", str, " (",
                                length2 >= 1073741824L
                                ? String.format("%.1f GB", Arrays.copyOf(new Object[]{Double.valueOf(((double) length2) / 1.073741824E9d)}, 1))
                                : length2 >= 1048576L
                                ? String.format("%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(((double) length2) / 1048576.0d)}, 1))
                                : length2 >= 1024L
                                ? String.format("%.1f KB", Arrays.copyOf(new Object[]{Double.valueOf(((double) length2) / 1024.0d)}, 1))
                                : length2 + " B",
                                "). Which device/node should I upload it to?"));
                    }
                    return ka.m_2.a;
                case 6:
                    DeviceResponse deviceResponse = (DeviceResponse) this.first;
                    d2_2 onlineValue = (d2_2) this.second;
                    l1.q0_2 layerScope2 = (l1.q0_2) obj;
                    // Online devices take the float from onlineValue, while offline ones get a
                    // fixed 1.0f.
                    layerScope2.a(deviceResponse.isOnline() ? ((Number) onlineValue.getValue()).floatValue() : 1.0f);
                    return ka.m_2.a;
                case 7:
                    AppColors appColors2 = (AppColors) this.first;
                    Context context2 = (Context) this.second;
                    b0.i_2 lazyListScope2 = (b0.i_2) obj;
                    // Five items are added in this fixed order: three SupportScreenContent blocks
                    // (kinds 5, 6, 7), then two SupportContentBlock blocks (kinds 1, 2) that also
                    // receive the context.
                    b0.i_2.a(lazyListScope2, null, new a1.d_2(-1846822879, new SupportScreenContent(appColors2, 5), true), 3);
                    b0.i_2.a(lazyListScope2, null, new a1.d_2(-841257000, new SupportScreenContent(appColors2, 6), true), 3);
                    b0.i_2.a(lazyListScope2, null, new a1.d_2(-659523751, new SupportScreenContent(appColors2, 7), true), 3);
                    b0.i_2.a(lazyListScope2, null, new a1.d_2(-477790502, new SupportContentBlock(appColors2, context2, 1), true), 3);
                    b0.i_2.a(lazyListScope2, null, new a1.d_2(-296057253, new SupportContentBlock(appColors2, context2, 2), true), 3);
                    return ka.m_2.a;
                case 8:
                    IntegrationViewModel integrationViewModel2 = (IntegrationViewModel) this.first;
                    v0_2 mutableState3 = (v0_2) this.second;
                    String it2 = (String) obj;
                    // The job gets the entered string, and the flag is set to false after the job
                    // is handed off.
                    gb.c0_2.s(ViewModelKt.getViewModelScope(integrationViewModel2), null, new IntegrationFileJob(integrationViewModel2, it2, null, 0), 3);
                    mutableState3.setValue(false);
                    return ka.m_2.a;
                case 9:
                    d2_2 composeState = (d2_2) this.first;
                    IntegrationViewModel integrationViewModel3 = (IntegrationViewModel) this.second;
                    b0.i_2 lazyListScope3 = (b0.i_2) obj;
                    // The list is read once, and that same list feeds the count, both lambdas and
                    // the item content, so they all agree on size and order.
                    List list2 = (List) composeState.getValue();
                    ListItemMapper listItemMapper = new ListItemMapper(24);
                    lazyListScope3.b(list2.size(), new SwitchLambda(25, listItemMapper, list2), new ListLambda(14, list2), new a1.d_2(-632812321, new ListItemContent(list2, integrationViewModel3, 1), true));
                    return ka.m_2.a;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter in the throws clause is inferred as RuntimeException at the call
        // site, so invoke needs no throws clause. Because the cast is erased, the original
        // throwable propagates unchanged. The return type only exists so callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
