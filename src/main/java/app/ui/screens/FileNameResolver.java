/*
 * Handles a picked file Uri by storing it and resolving a display name for it. The Uri goes to
 * uriState first. The content resolver is then queried, and the display name from the first row
 * goes to nameState, with "attachment" used when none is found. Both modes run the same steps on
 * the same two states.
 */
package app.ui.screens;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlin.io.CloseableKt;

public final class FileNameResolver implements Function1 {
    public final Context context;
    public final MutableState uriState;
    public final MutableState nameState;

    /**
     * mode only picks a switch branch; both branches behave the same.
     */
    public FileNameResolver(Context context, MutableState uriState, MutableState nameState, int mode) {
        this.mode = mode;
        this.context = context;
        this.uriState = uriState;
        this.nameState = nameState;
    }
    public final int mode;
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri leaves both states untouched.
                if (uri != null) {
                    // The Uri is stored before querying, so if the query throws, uriState already
                    // holds the new Uri while nameState keeps the previous name.
                    this.uriState.setValue(uri);
                    // Null projection, selection and sort order request all columns of all rows.
                    Cursor query = this.context.getContentResolver().query(uri, null, null, null, null);
                    // Default name, kept when the cursor is null, has no rows, lacks the column,
                    // or holds null in it.
                    String str = "attachment";
                    String string = null;
                    if (query != null) {
                        try {
                            int columnIndex = query.getColumnIndex("_display_name");
                            // getColumnIndex gives -1 for a missing column and moveToFirst is
                            // false for an empty cursor; either case leaves string null. For
                            // example, a first row with display name report.pdf sets nameState to
                            // report.pdf.
                            if (query.moveToFirst() && columnIndex >= 0) {
                                string = query.getString(columnIndex);
                            }
                        } catch (Throwable th) {
                            // Rethrows the failure, and closeFinally is given the cursor and the
                            // error before it propagates.
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(query, th);
                            }
                        }
                        // Closes the cursor on the normal path; the error path closes it through
                        // closeFinally instead, so it is closed once either way.
                        query.close();
                    }
                    if (string != null) {
                        str = string;
                    }
                    this.nameState.setValue(str);
                }
                break;
            default:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    this.uriState.setValue(uri2);
                    Cursor query2 = this.context.getContentResolver().query(uri2, null, null, null, null);
                    String str2 = "attachment";
                    String string2 = null;
                    if (query2 != null) {
                        try {
                            int columnIndex2 = query2.getColumnIndex("_display_name");
                            if (query2.moveToFirst() && columnIndex2 >= 0) {
                                string2 = query2.getString(columnIndex2);
                            }
                        } catch (Throwable th2) {
                            // Same close-and-rethrow handling as mode 0.
                            try {
                                throw th2;
                            } finally {
                                CloseableKt.closeFinally(query2, th2);
                            }
                        }
                        query2.close();
                    }
                    if (string2 != null) {
                        str2 = string2;
                    }
                    this.nameState.setValue(str2);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
