/*
 * Shows four contact fields as icon rows under a "Contact" header, and is called like a composable
 * function. Kind 0 draws the padded column directly. Any other kind hands off to a fresh kind-0
 * instance inside SectionCard, so both paths share one row layout.
 */
package app.plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.SectionCard
import app.ui.components.InfoRow
import app.ui.components.SectionHeader

// kind 0 renders the contact rows; any other kind wraps them in a full-width card.
class ContactCard(
    private val kind: Int,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val phone: String,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(0.dp), horizontalAlignment = Alignment.Start) {
                    SectionHeader("Contact")
                    // The header gets 12dp of space below it and each row is 10dp apart; the
                    // column's spacedBy(0.dp) adds nothing more.
                    Spacer(modifier = Modifier.height(12.dp))
                    // A blank value, including one of only whitespace, shows an em dash, so an
                    // empty field still gets a visible row rather than an empty label.
                    InfoRow(icon = Icons.Filled.Person, label = "First name", value = firstName.ifBlank { "—" })
                    Spacer(modifier = Modifier.height(10.dp))
                    InfoRow(icon = Icons.Filled.Person, label = "Last name", value = lastName.ifBlank { "—" })
                    Spacer(modifier = Modifier.height(10.dp))
                    InfoRow(icon = Icons.Filled.Email, label = "Email", value = email.ifBlank { "—" })
                    Spacer(modifier = Modifier.height(10.dp))
                    InfoRow(icon = Icons.Filled.Phone, label = "Phone", value = phone.ifBlank { "—" })
                }
            }
            else -> {
                SectionCard(Modifier.fillMaxWidth()) {
                    // This is rebuilt on every composition from the same four fields and is not
                    // kept, so the constructor arguments are the only state.
                    ContactCard(0, firstName, lastName, email, phone)(this)
                }
            }
        }
    }
}
