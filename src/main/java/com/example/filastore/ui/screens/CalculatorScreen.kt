/*
 * Prices a gram amount of one picked filament and subtracts it from that spool through the view
 * model's consume. The pick is held as an id and looked up in the current list on every
 * composition, so row labels and cost follow the latest remaining grams and price. RadioRow, the
 * clickable row used here, is shared with the launcher icon choice in SettingsScreen.
 */
package com.example.filastore.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.filastore.FilastoreViewModel

/**
 * The cost of a number of grams of one stored filament, and consuming those grams from its spool.
 */
@Composable
fun CalculatorScreen(viewModel: FilastoreViewModel) {
    val filaments = viewModel.filaments
    // Holding the id rather than the Filament means a filament that leaves the list turns selected
    // back into null instead of leaving a stale object.
    var selectedId by remember { mutableStateOf<String?>(null) }
    val grams = remember { mutableStateOf("") }
    val selected = filaments.find { it.id == selectedId }
    // Null for empty or non-numeric text such as "abc", which hides the cost line and makes the
    // button do nothing.
    val amount = grams.value.toDoubleOrNull()

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("Print cost", style = MaterialTheme.typography.headlineSmall)
        if (filaments.isEmpty()) {
            Text("No filaments to pick from")
        }
        filaments.forEach { filament ->
            RadioRow(filament.id == selectedId, { selectedId = filament.id }) {
                // %.0f rounds the grams, so 500.0 shows as "500 g left".
                Text("${filament.brand} ${filament.material} (%.0f g left)".format(filament.remaining))
            }
        }
        FormField(grams, "Grams", KeyboardType.Number)
        if (selected != null && amount != null) {
            // Price is per kilogram, so grams are divided by 1000 first: 250 g of a spool at 20
            // per kg gives 0.25 * 20 = 5.00.
            Text(
                "Cost: %.2f".format(amount / 1000 * selected.pricePerKg),
                style = MaterialTheme.typography.titleLarge
            )
        }
        Button(onClick = {
            if (selected != null && amount != null) viewModel.consume(selected.id, amount)
        }) {
            Text("Consume from spool")
        }
    }
}

/** A row that selects as a whole, with its radio button first. */
@Composable
internal fun RadioRow(selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // onClick is null so the button takes no clicks of its own; the row's selectable modifier
        // handles them and reports the selected state.
        RadioButton(selected = selected, onClick = null)
        content()
    }
}
