/*
 * Bundles one click or background action behind a zero-argument call, with the mode choosing what
 * the two held objects are and what is done with them. Most modes write a value into a state
 * holder or pass an item's id or field to a callback. Mode 4 navigates a file browser, mode 7
 * toggles a selection, and mode 8 runs a read loop until the stream ends. The types of first and
 * second differ per mode, so the mode given to the general constructor must match the objects
 * passed.
 */
package app.ui.screens;

import app.compose.p0_2;

import app.chat.ChatScreenKt;
import app.devices.DeviceActionTask;
import app.devices.DevicesViewModel;
import app.files.FileBrowserViewModel;
import app.selection.SelectableItem;
import app.selection.SelectionViewModel;

import com.bravolix.clientapp.data.model.DeviceResponse;
import com.bravolix.clientapp.data.model.DirectoryEntry;
import com.bravolix.clientapp.data.model.IntegrationAccountResponse;
import com.bravolix.clientapp.data.model.TicketSummary;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import jb.k0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import s0.v0_2;

public final class ItemAction implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * Fixes mode 8; the reader goes to first and the connection to second, the reverse of the
     * argument order.
     */
    public ItemAction(wb.n_2 connection, wb.r_2 reader) {
        mode = 8;
        this.second = connection;
        this.first = reader;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        // Fallback text, used for a null directory name in mode 4 and a null provider in mode 9.
        String s = "";
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        switch (mode) {
            case 0:
                {
                    ((Function1) first).invoke(((TicketSummary) second).getId());
                    return unit;
                }
            case 1:
                {
                    v0_2 state = (v0_2) second;
                    String text = (String) first;
                    List presetItems = ChatScreenKt.presetItems;
                    state.setValue(text);
                    return unit;
                }
            case 2:
                {
                    DevicesViewModel devicesViewModel = (DevicesViewModel) first;
                    int id = ((DeviceResponse) second).getId();
                    // Passes a DeviceActionTask built for this device id with code 1, together
                    // with the view model's scope, to gb.c0_2.s.
                    gb.c0_2.s(androidx.lifecycle.v0_2.h(devicesViewModel), null, new DeviceActionTask(devicesViewModel, id, null, 1), 3);
                    return unit;
                }
            case 3:
                ((v0_2) second).setValue(((DirectoryEntry) first).getName());
                return unit;
            case 4:
                {
                    // Opening a directory appends its name to the current path.
                    DirectoryEntry entry = (DirectoryEntry) first;
                    // Entries that are not directories do nothing.
                    if (entry.isDirectory()) {
                        FileBrowserViewModel browser = (FileBrowserViewModel) second;
                        String value = (String) browser.currentPath.getValue();
                        // At an empty current path the name alone becomes the target. Otherwise
                        // the current path, "/" and the name are passed to p0_2.t. A null name
                        // counts as empty, so path docs with a null name passes docs, "/" and an
                        // empty string.
                        if (value.length() == 0) {
                            String name = entry.getName();
                            if (name != null) {
                                s = name;
                            }
                        } else {
                            String name = entry.getName();
                            if (name != null) {
                                s = name;
                            }
                            s = p0_2.t(value, "/", s);
                        }
                        browser.navigateTo(s);
                    }
                    return unit;
                }
            case 5:
                ((v0_2) second).setValue(((SelectableItem) first).item);
                return unit;
            case 6:
                {
                    ((Function1) first).invoke(((SelectableItem) second).item);
                    return unit;
                }
            case 7:
                {
                    // Toggles the item's id in the selected set.
                    SelectionViewModel selectionViewModel = (SelectionViewModel) first;
                    int id = ((SelectableItem) second).item.getId();
                    k0_2 selectedIds = selectionViewModel.selectedIds;
                    Iterable value = (Iterable) selectedIds.getValue();
                    value.getClass();
                    LinkedHashSet set;
                    // A fresh LinkedHashSet is built from the current value, keeping insertion
                    // order. The stored set is never changed in place, and the write below hands
                    // over a new object.
                    if (value instanceof Collection) {
                        set = new LinkedHashSet<>((Collection) value);
                    } else {
                        set = new LinkedHashSet<>();
                        la.k.f0(value, set);
                    }
                    boolean contains = set.contains(id);
                    Integer integer = id;
                    // Example: with {3, 5} selected, id 5 gives {3} and id 7 gives {3, 5, 7}.
                    if (contains) {
                        set.remove(integer);
                    } else {
                        set.add(integer);
                    }
                    selectedIds.h(null, set);
                    return unit;
                }
            case 8:
                {
                    // Reads frames until the stream ends, then closes the connection.
                    wb.n_2 connection = (wb.n_2) second;
                    wb.r_2 reader = (wb.r_2) first;
                    try {
                        // The first read is made with true and must return true. Otherwise an
                        // IOException is thrown, and the IOException handler just below catches
                        // it, so a missing preface ends the same way as a read error.
                        if (!reader.a(true, this)) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        // Every later read is made with false, and the loop ends when one returns
                        // false.
                        while (reader.a(false, this)) {}
                    } catch (IOException e) {
                        // I/O errors are reported with codes 2, 2 and the exception, and the
                        // method then returns normally instead of rethrowing.
                        connection.a(2, 2, e);
                        qb.b_2.d(reader);
                        return unit;
                    } catch (Throwable e) {
                        // Any other failure is reported with 3, 3 and no exception, then rethrown
                        // after the reader is passed to qb.b_2.d.
                        connection.a(3, 3, null);
                        qb.b_2.d(reader);
                        throw e;
                    }
                    // A normal end of the stream reports 1, 9 and no exception.
                    connection.a(1, 9, null);
                    qb.b_2.d(reader);
                    return unit;
                }
            case 9:
                {
                    Function2 callback = (Function2) first;
                    IntegrationAccountResponse response = (IntegrationAccountResponse) second;
                    Integer integer = response.getId();
                    String provider = response.getProvider();
                    // A null provider is passed as an empty string; the id is passed as returned,
                    // null included.
                    callback.invoke(integer, provider != null ? provider : s);
                    return unit;
                }
            default:
                ((v0_2) second).setValue((IntegrationAccountResponse) first);
                return unit;
        }
    }

    public ItemAction(int i, Object o, Object o1) {
        mode = i;
        first = o;
        second = o1;
    }
}
