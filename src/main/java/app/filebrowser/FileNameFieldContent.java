/*
 * Content lambda that passes the text held in textState, a setter for it, field options, actions,
 * colors and a focus modifier to v2_2.a. It keeps one SearchFeatureLambda per view model and
 * entry, and one ValueSetter for textState, across calls. Colors are taken from the given
 * AppColors, and the modifier spans the full width and is tied to focusRequester.
 */
package app.filebrowser;

import app.files.SearchFeatureLambda;

import app.nodes.AppColors;

import app.ui.ValueSetter;

import com.bravolix.clientapp.data.model.DirectoryEntry;

import app.ticket.q0_2;
import app.ticket.r0_2;

import o0.o2_2;
import o0.v2_2;
import o0.y4_2;

import s0.o0_2;
import s0.v0_2;

public final class FileNameFieldContent implements xa.e_2 {
    public final FileManagerViewModel viewModel;
    public final DirectoryEntry entry;
    public final AppColors colors;
    public final j1.n_2 focusRequester;
    public final v0_2 textState;
    public final v0_2 queryState;

    public FileNameFieldContent(final FileManagerViewModel viewModel, final DirectoryEntry entry, final AppColors colors, final j1.n_2 focusRequester, final v0_2 textState, final v0_2 queryState) {
        this.viewModel = viewModel;
        this.entry = entry;
        this.colors = colors;
        this.focusRequester = focusRequester;
        this.textState = textState;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        final s0.m_2 composer = (s0.m_2)composerObject;
        final int i = ((Integer)changedObject).intValue();
        // When the low two bits of the changed value are 2 and B() on the composer returns true,
        // only P() is called and none of the arguments below are built.
        if ((i & 3) == 2 && ((s0.p_2)composer).B()) {
            ((s0.p_2)composer).P();
        }
        else {
            final String value = (String)this.textState.getValue();
            final r0_2 options = new r0_2(0, 7, 119);
            final s0.p_2 composer_2 = (s0.p_2)composer;
            // The non-short-circuit | makes both h and f run on every pass, whatever the first one
            // returns.
            final boolean changed = composer_2.h(this.viewModel) | composer_2.f(this.entry);
            Object remembered = composer_2.K();
            final o0_2 empty = s0.l_2.a;
            // A new SearchFeatureLambda is made when viewModel or entry was flagged as changed, or
            // when nothing is stored yet (the s0.l_2.a sentinel). Otherwise the stored one is
            // reused.
            if (changed || remembered == empty) {
                final SearchFeatureLambda searchLambda = new SearchFeatureLambda(this.viewModel, this.entry, this.textState, this.queryState, 3);
                composer_2.f0(searchLambda);
                remembered = searchLambda;
            }
            final xa.c_2 function1 = (xa.c_2)remembered;
            final q0_2 actions = new q0_2(function1, null, 62);
            // textPrimary fills the first two color slots and accent fills four others.
            // textSecondary goes through l1.u_2.c with 0.3F before it is passed.
            final y4_2 fieldColors = o2_2.c(this.colors.textPrimary, this.colors.textPrimary, 0L, 0L, this.colors.accent, this.colors.accent, l1.u_2.c(this.colors.textSecondary, 0.3F), this.colors.accent, 0L, composer_2, 2139088636);
            final e1.q_2 focusModifier = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.d_2.e(e1.n_2.a, 1.0F), this.focusRequester);
            Object rememberedSetter = composer_2.K();
            // This setter has no keys: it is made only when nothing is stored, so the same
            // ValueSetter for textState is reused on every later pass.
            if (rememberedSetter == empty) {
                final ValueSetter valueSetter = new ValueSetter(this.textState, 17);
                rememberedSetter = valueSetter;
                composer_2.f0(valueSetter);
            }
            v2_2.a(value, (xa.c_2)rememberedSetter, focusModifier, false, null, DirectoryEntryRows.lambdaFour, null, null, null, null, false, null, options, actions, true, 0, 0, null, fieldColors, composer_2, 1572912, 12779520, 0, 3964856);
        }
        return ka.m_2.a;
    }
}
