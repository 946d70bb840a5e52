/*
 * Fills a lazy list with the ticket screen's sections in a fixed order. An optional title header
 * comes first, then one section each for the filter and sort states, then a section built from the
 * launcher with the data and error states, and last a form. The same filterState, sortState and
 * dataState objects are handed to more than one section, so a value written by an earlier section
 * is what the form reads. invoke only registers items; their content runs later, when the list
 * composes them.
 */
package app.ui.screens;

import app.account.ui.DashboardComposables;
import app.nodes.BravolixColors;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLayoutBuilder implements Function1 {
    public final String title;
    public final Integer selectedIndex;
    public final Function1 onClick;
    public final BravolixColors state;
    public final MutableState filterState;
    public final MutableState sortState;
    public final ActivityResultLauncher listState;
    public final MutableState dataState;
    public final MutableState errorState;
    public final boolean isRefreshing;
    public final Function3 onSubmit;

    public ContentLayoutBuilder(String str, Integer num, Function1 function1, BravolixColors appColors, MutableState mutableState, MutableState mutableState2, ActivityResultLauncher listState, MutableState mutableState3, MutableState mutableState4, boolean z, Function3 function3) {
        this.title = str;
        this.selectedIndex = num;
        this.onClick = function1;
        this.state = appColors;
        this.filterState = mutableState;
        this.sortState = mutableState2;
        this.listState = listState;
        this.dataState = mutableState3;
        this.errorState = mutableState4;
        this.isRefreshing = z;
        this.onSubmit = function3;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(lazyListScope, "<this>");
        String str = this.title;
        BravolixColors appColors = this.state;
        // A null title drops the header, so the list has four items instead of five; the other
        // items never depend on it.
        if (str != null) {
            // A null key and content type leave each item identified by its position, so adding or
            // removing the header shifts the position of every later item.
            lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(373823885, true, new DashboardComposables(str, this.selectedIndex, this.onClick, appColors, 3)));
        }
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1598871246, true, new TicketBodyContent(this.filterState, 0)));
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1800211305, true, new TicketBodyContent(this.sortState, 1)));
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1686600810, true, new DashboardComposables(this.listState, appColors, this.dataState, this.errorState, 4)));
        // The form gets the same filter, sort and data state objects as the earlier sections, plus
        // isRefreshing and onSubmit.
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1572990315, true, new TicketFormContent(this.isRefreshing, appColors, this.onSubmit, this.filterState, this.sortState, this.dataState)));
        return Unit.INSTANCE;
    }
}
