/*
 * Adds rows to a lazy list for three kinds of data: support tickets with a divider under each,
 * file categories with how many of the given files fall into each, and linked accounts with how
 * many files each has. Category and account rows work as toggles over selection state that the
 * caller owns. Tapping the selected row clears the selection to null, and tapping any other row
 * selects it. Each row reads that state to show whether it is selected.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.files2.FileType as FileCategory
import app.files2.ProviderRow as AccountItem
import app.files2.SectionHeader as CategoryItem
import app.files2.classifyFileType as categoryOf
import app.nodes.BravolixColors as AppColors
import app.ui.screens.ticketSummaryItem as TicketRow
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import com.bravolix.clientapp.data.model.TicketSummary

internal fun LazyListScope.ticketItems(tickets: List<TicketSummary>, onTicketClick: (Int) -> Unit, colors: AppColors) {
    items(tickets) { summary ->
        TicketRow(summary) { onTicketClick(summary.id) }
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), 0.5.dp, colors.divider)
    }
}

internal fun LazyListScope.categoryItems(categories: List<FileCategory>, files: List<FileResponse>, selectedCategory: MutableState<FileCategory?>) {
    items(categories) { category ->
        val count = files.count { categoryOf(it) == category }
        val selected = selectedCategory.value == category
        CategoryItem(category.label, count, category.icon, selected) {
            selectedCategory.value = if (selected) null else category
        }
    }
}

internal fun LazyListScope.accountItems(
    accounts: List<IntegrationAccountResponse>,
    filesByAccount: State<Map<Int, List<IntegrationFileItem>>>,
    selectedAccountId: MutableState<Int?>,
) {
    items(accounts) { account ->
        val count = filesByAccount.value[account.id]?.size ?: 0
        val selected = selectedAccountId.value == account.id
        AccountItem(account.provider, account.providerEmail, count, selected) {
            selectedAccountId.value = if (selected) null else account.id
        }
    }
}
