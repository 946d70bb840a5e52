package app.ui.screens;

import app.account.ui.DashboardComposables;
import app.nodes.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import s0.v0_2;

/**
 * Builds the screen as lazy-list items in order: an optional header, two input fields, a data
 * section, and a submit button.
 */
public final class ContentLayoutBuilder implements Function1 {
    public final String title;
    public final Integer selectedIndex;
    public final Function1 onClick;
    public final AppColors state;
    public final v0_2 filterState;
    public final v0_2 sortState;
    public final e.i_2 listState;
    public final v0_2 dataState;
    public final v0_2 errorState;
    public final boolean isRefreshing;
    public final Function3 onSubmit;

    public ContentLayoutBuilder(String str, Integer num, Function1 function1, AppColors appColors, v0_2 mutableState, v0_2 mutableState2, e.i_2 listState, v0_2 mutableState3, v0_2 mutableState4, boolean z, Function3 function3) {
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
        b0.i_2 lazyListScope = (b0.i_2) obj;
        Intrinsics.checkNotNullParameter(lazyListScope, "<this>");
        String str = this.title;
        AppColors appColors = this.state;
        // The header item is added only for a non-null title. Without it, the input fields become
        // the first item.
        if (str != null) {
            b0.i_2.a(lazyListScope, null, new a1.d_2(373823885, new DashboardComposables(str, this.selectedIndex, this.onClick, appColors, 3), true), 3);
        }
        // The filter and sort states go both to their input fields and to the submit item. These
        // must be the same instances, or submit would not see the user's input.
        b0.i_2.a(lazyListScope, null, new a1.d_2(-1598871246, new InputFieldLambda(this.filterState, 0), true), 3);
        b0.i_2.a(lazyListScope, null, new a1.d_2(1800211305, new InputFieldLambda(this.sortState, 1), true), 3);
        b0.i_2.a(lazyListScope, null, new a1.d_2(1686600810, new DashboardComposables(this.listState, appColors, this.dataState, this.errorState, 4), true), 3);
        // Submit receives isRefreshing together with the filter, sort and data states.
        b0.i_2.a(lazyListScope, null, new a1.d_2(1572990315, new SubmitButtonLambda(this.isRefreshing, appColors, this.onSubmit, this.filterState, this.sortState, this.dataState), true), 3);
        return Unit.INSTANCE;
    }
}
