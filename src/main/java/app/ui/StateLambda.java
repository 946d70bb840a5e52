/*
 * Single Function1 that runs one of eleven unrelated actions, chosen by caseIndex, on three
 * captured objects plus the argument. Branches persist a dark-mode choice, point an ExoPlayer at
 * one URL with an optional bearer token, and forward image painter states to UtilsKt. Others fill
 * lazy-list scopes with ticket messages, generic items, a fixed page layout, catalog options or
 * entries, or hand view-model tasks a search query or a file path. first, second and third are
 * untyped, so each branch casts them itself, and a mismatched construction fails with
 * ClassCastException only when invoke runs.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.exoplayer.ExoPlayer;

import coil.ImageLoader;
import coil.compose.AsyncImagePainter;
import coil.compose.UtilsKt;

import com.bravolix.clientapp.data.model.IntegrationFileItem;
import com.bravolix.clientapp.data.model.TicketDetail;

import app.ticket.p1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import w4.u0_2;
import w4.x0_2;

public final class StateLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 9 pick their own branch; any other value, including negatives, takes the default
     * file-path branch.
     */
    public final int caseIndex;
    /**
     * Holders whose types and roles change per caseIndex; which constructor filled them decides
     * which argument sits in which slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes caseIndex at 2. The parameter named second goes to field second and first to first, so
     * case 2 passes them to UtilsKt.c in the same order they were given here.
     */
    public StateLambda(kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function1 third) {
        this.caseIndex = 2;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        int caseIndex = this.caseIndex;
        // newState and nullItem are read only in case 1: newState stays 4 unless the checks there
        // change it, and nullItem is the configuration used for a null URL.
        int newState = 4;
        p4.w_2 nullItem = null;
        switch (caseIndex) {
            case 0:
                {
                    // A null Boolean fails at unboxing before anything changes. Otherwise the UI
                    // state is set first, then the choice is written under android_dark_mode with
                    // apply(), which updates the preferences in memory at once and writes to disk
                    // in the background, and the callback runs last with the same value.
                    app.settings.SettingsStore session = (app.settings.SettingsStore) this.first;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
                    MutableState darkMode = (MutableState) third;
                    Boolean enabled = (Boolean) value;
                    boolean booleanValue = enabled;
                    darkMode.setValue(enabled);
                    session.preferences.edit().putBoolean("android_dark_mode", booleanValue).apply();
                    callback.invoke(enabled);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    String url = (String) this.first;
                    ExoPlayer player = (ExoPlayer) this.second;
                    String token = (String) third;
                    ((s0.e0_2) value).getClass();
                    // Field d of this helper holds the o3.a_2 whose header map receives the token,
                    // and the same helper is handed to d5.b0_2 below.
                    p1_2 mediaSourceHelper = new p1_2(3);
                    // A null or blank token leaves the headers untouched. Otherwise, under the
                    // factory's lock, field c is reset and the map cleared before the single
                    // Authorization entry is added, so no earlier header stays. Example: token abc
                    // gives Authorization: Bearer abc.
                    if (token != null && !kotlin.text.StringsKt.isBlank(token)) {
                        Map headers = Collections.singletonMap("Authorization", "Bearer ".concat(token));
                        headers.getClass();
                        o3.a_2 httpFactory = (o3.a_2) mediaSourceHelper.d;
                        synchronized (httpFactory) {
                            httpFactory.c = null;
                            ((HashMap) httpFactory.b).clear();
                            ((HashMap) httpFactory.b).putAll(headers);
                        }
                    }
                    j5.k allocator = new j5.k();
                    b5.x_2 extractorFactory = new b5.x_2(allocator, 3);
                    f9.g_2 dataFactory = new f9.g_2(1);
                    int flags = p4.z_2.g;
                    f9.g_2 loaderFactory = new f9.g_2(15);
                    q9.a0_2 tagSet = q9.c0_2.b;
                    q9.r0_2 drmDefault = q9.r0_2.e;
                    List streamKeys = Collections.EMPTY_LIST;
                    p4.x_2 adsLoader = p4.x_2.a;
                    Uri uri;
                    // A null url gives a null localConfiguration, and the getClass() check on it
                    // below then throws NullPointerException before the player is touched.
                    if (url == null) {
                        uri = null;
                    } else {
                        uri = Uri.parse(url);
                    }
                    p4.w_2 localConfiguration = uri != null ? new p4.w_2(uri, drmDefault) : nullItem;
                    p4.z_2 mediaItem = new p4.z_2("", new p4.u_2(loaderFactory), localConfiguration, new p4.v_2(), p4.c0_2.y, adsLoader);
                    localConfiguration.getClass();
                    d5.b0_2 mediaSource = new d5.b0_2(mediaItem, mediaSourceHelper, extractorFactory, dataFactory);
                    // Replaces the player's whole playlist with the single media source
                    w4.b0_2 exoPlayer = (w4.b0_2) player;
                    exoPlayer.N();
                    List mediaSources = Collections.singletonList(mediaSource);
                    exoPlayer.N();
                    exoPlayer.N();
                    exoPlayer.l(exoPlayer.h0);
                    exoPlayer.h();
                    exoPlayer.G++;
                    ArrayList playlist = exoPlayer.o;
                    // Removes entries from the end, then rebuilds the shuffle order without them:
                    // indices below size are dropped, higher ones move down by size, and negative
                    // entries are copied unchanged. Example: order [3,0,2,1] with size 2 gives
                    // [1,0]. The new order's Random is seeded from the old one.
                    if (!playlist.isEmpty()) {
                        int size = playlist.size();
                        for (int k = size - 1; k >= 0; k--) {
                            playlist.remove(k);
                        }
                        d5.h0_2 oldShuffle = exoPlayer.K;
                        int[] oldOrder = oldShuffle.b;
                        int[] newOrder = new int[oldOrder.length - size];
                        int removed = 0;
                        for (int i2 = 0; i2 < oldOrder.length; i2++) {
                            int index = oldOrder[i2];
                            if (index >= 0 && index < size) {
                                removed++;
                            } else {
                                int newIndex = i2 - removed;
                                if (index >= 0) {
                                    index -= size;
                                }
                                newOrder[newIndex] = index;
                            }
                        }
                        exoPlayer.K = new d5.h0_2(newOrder, new Random(oldShuffle.a.nextLong()));
                    }
                    ArrayList holders = new ArrayList<>();
                    // Wraps each source in a w4.s0_2 sharing exoPlayer.p and inserts a matching
                    // w4.a0_2 at the same index, so playlist and holders positions line up; here
                    // there is exactly one source.
                    for (int i1 = 0; i1 < mediaSources.size(); i1++) {
                        w4.s0_2 holder = new w4.s0_2((d5.a_2) mediaSources.get(i1), exoPlayer.p);
                        holders.add(holder);
                        playlist.add(i1, new w4.a0_2(holder.b, holder.a));
                    }
                    exoPlayer.K = exoPlayer.K.a(holders.size());
                    x0_2 timeline = new x0_2(playlist, exoPlayer.K);
                    int windowCount = timeline.d;
                    if (!timeline.p() && -1 >= windowCount) {
                        throw new ib.o_2();
                    }
                    int startIndex = timeline.a(exoPlayer.F);
                    u0_2 pending = exoPlayer.t(exoPlayer.h0, timeline, exoPlayer.u(timeline, startIndex, -9223372036854775807L));
                    int pendingState = pending.e;
                    // When startIndex is -1 or the pending state is 1, the pending state is kept.
                    // Otherwise it becomes 2 if timeline.p() is false and startIndex is below
                    // windowCount, else stays 4. Example: startIndex 0, windowCount 1, pending
                    // state 3 gives 2.
                    if (startIndex != -1 && pendingState != 1) {
                        if (!timeline.p() && startIndex < windowCount) {
                            newState = 2;
                        }
                    } else {
                        newState = pendingState;
                    }
                    u0_2 resolved = pending.g(newState);
                    w4.h0_2 handler = exoPlayer.k_2;
                    long position = s4.v_2.D(-9223372036854775807L);
                    d5.h0_2 shuffle = exoPlayer.K;
                    // Holders, shuffle order, start index and position go to handler.h under code
                    // 17 before exoPlayer.L receives the resolved state.
                    handler.h.a(17, new w4.e0_2(holders, shuffle, startIndex, position)).b();
                    exoPlayer.L(resolved, 0, !exoPlayer.h0.b.a.equals(resolved.b.a) && !exoPlayer.h0.a.p(), 4, exoPlayer.i(resolved), -1, false);
                    exoPlayer.w();
                    exoPlayer.F(true);
                    // Unlike the other branches, this one returns a PlayerDisposeResult wrapping
                    // the player with tag 0 instead of Unit.
                    return new app.player.PlayerDisposeResult(player, 0);
                }
            case 2:
                return UtilsKt.c((kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function1) this.first, (kotlin.jvm.functions.Function1) third, (AsyncImagePainter.State) value);
            case 3:
                // Passes the three q1.b_2 values in field order together with the painter state
                // and returns whatever UtilsKt.b yields.
                return UtilsKt.b((q1.b_2) this.first, (q1.b_2) this.second, (q1.b_2) third, (AsyncImagePainter.State) value);
            case 4:
                {
                    TicketDetail ticket = (TicketDetail) this.first;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.second;
                    MutableState selected = (MutableState) third;
                    b0.i_2 scope = (b0.i_2) value;
                    scope.getClass();
                    Collection messages;
                    // A null ticket and a null message list both become an empty list, giving zero
                    // items. toList and toMutableList return new lists, so reversing never
                    // reorders the ticket's own messages. Example: [m1, m2, m3] becomes [m3, m2,
                    // m1] with size 3.
                    if (ticket != null) {
                        messages = ticket.getMessages();
                    } else {
                        messages = null;
                    }
                    if (messages == null) {
                        messages = kotlin.collections.EmptyList.INSTANCE;
                    }
                    // Messages are listed in reverse order
                    List list;
                    if (messages.size() <= 1) {
                        list = kotlin.collections.CollectionsKt.toList(messages);
                    } else {
                        list = kotlin.collections.CollectionsKt.toMutableList(messages);
                        Collections.reverse(list);
                    }
                    int size = list.size();
                    c1.a_2 keyFn = new c1.a_2(5, list);
                    app.ui.screens.MessageItemContent itemContent = new app.ui.screens.MessageItemContent(list, content, selected, 0);
                    // The same reversed list backs both the key function and MessageItemContent,
                    // so keys and rows follow one index order.
                    scope.b(size, null, keyFn, new a1.d_2(-632812321, itemContent, true));
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    List items = (List) this.first;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
                    app.theme.AppColors colors = (app.theme.AppColors) third;
                    b0.i_2 scope = (b0.i_2) value;
                    scope.getClass();
                    // Count and keys come from items in their given order, with key function tag
                    // 4.
                    int size = items.size();
                    c1.a_2 keyFn = new c1.a_2(4, items);
                    app.components.ListItemContent itemContent = new app.components.ListItemContent(items, callback, colors, 0);
                    scope.b(size, null, keyFn, new a1.d_2(-632812321, itemContent, true));
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    Context context = (Context) this.first;
                    ImageLoader imageLoader = (ImageLoader) this.second;
                    app.theme.AppColors colors = (app.theme.AppColors) third;
                    b0.i_2 scope = (b0.i_2) value;
                    scope.getClass();
                    // Adds five single entries in fixed order: header, section,
                    // StaticItems.innerItem, support panel, then StaticItems.trailingItem; moving
                    // a call moves that entry.
                    app.components.HeaderContent header = new app.components.HeaderContent(context, imageLoader);
                    b0.i_2.a(scope, null, new a1.d_2(-206690839, header, true), 3);
                    app.sections.SectionContent body = new app.sections.SectionContent(colors, 14);
                    b0.i_2.a(scope, null, new a1.d_2(900009746, body, true), 3);
                    b0.i_2.a(scope, null, app.panels.StaticItems.innerItem, 3);
                    app.panels.SupportContent support = new app.panels.SupportContent(colors, context, 0);
                    b0.i_2.a(scope, null, new a1.d_2(-448123824, support, true), 3);
                    b0.i_2.a(scope, null, app.panels.StaticItems.trailingItem, 3);
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    // Reads first as colors, second as filter and third as selected; with the
                    // MutableState constructor, selected is its second argument and filter its
                    // third.
                    app.theme.AppColors colors = (app.theme.AppColors) this.first;
                    MutableState selected = (MutableState) third;
                    MutableState filter = (MutableState) this.second;
                    b0.i_2 scope = (b0.i_2) value;
                    scope.getClass();
                    // Items come from the static Catalog.entries, not from captured state.
                    List items = app.catalog.Catalog.entries;
                    int size = items.size();
                    c1.a_2 keyFn = new c1.a_2(7, items);
                    app.options.OptionItemContent itemContent = new app.options.OptionItemContent(items, colors, selected, filter);
                    scope.b(size, null, keyFn, new a1.d_2(-632812321, itemContent, true));
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    app.entries.EntriesViewModel viewModel = (app.entries.EntriesViewModel) this.first;
                    State query = (MutableState) third;
                    MutableState loading = (MutableState) this.second;
                    ((g0.p0_2) value).getClass();
                    // A blank query does nothing and leaves loading as it was. Otherwise the query
                    // is trimmed and an EntriesTask with tag 1 is passed to gb.c0_2.s with the
                    // view model's viewModelScope, then loading is set to false. Example: "  cats
                    // " is sent as "cats".
                    if (!kotlin.text.StringsKt.isBlank((String) query.getValue())) {
                        String trimmed = kotlin.text.StringsKt.trim((String) query.getValue()).toString();
                        trimmed.getClass();
                        gb.c0_2.s(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new app.entries.EntriesTask(viewModel, trimmed, null, 1), 3);
                        loading.setValue(Boolean.FALSE);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    List items = (List) this.first;
                    app.theme.AppColors colors = (app.theme.AppColors) this.second;
                    app.entries.EntriesViewModel viewModel = (app.entries.EntriesViewModel) third;
                    b0.i_2 scope = (b0.i_2) value;
                    scope.getClass();
                    // Unlike cases 4, 5 and 7, items go through b0.i_2.c with only a count, so no
                    // key function is supplied.
                    int size = items.size();
                    app.entries.EntryItemContent itemContent = new app.entries.EntryItemContent(items, colors, viewModel);
                    b0.i_2.c(scope, size, new a1.d_2(-1339417125, itemContent, true));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // The selected file item and its id must be non-null, or getClass throws
                    // NullPointerException before any task starts. Path and id go into a
                    // ViewModelTask with tag 9 passed to gb.c0_2.s, and loading is set to false
                    // right after.
                    app.integration.IntegrationFilesViewModel viewModel = (app.integration.IntegrationFilesViewModel) this.first;
                    State selected = (MutableState) third;
                    MutableState loading = (MutableState) this.second;
                    String path = (String) value;
                    path.getClass();
                    IntegrationFileItem item = (IntegrationFileItem) selected.getValue();
                    item.getClass();
                    String id = item.getId();
                    id.getClass();
                    gb.c0_2.s(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new app.tasks.ViewModelTask(viewModel, id, path, null, 9), 3);
                    loading.setValue(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Stores its second argument in third and its third in second. Cases 7, 8 and default read
     * them that way, with selected or query in third and loading or filter in second.
     */
    public StateLambda(Object first, MutableState third, MutableState second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Stores the three objects in their given order, with caseIndex alone picking the branch.
     */
    public StateLambda(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
