/*
 * Lists the view model's filaments, re-read on every composition, as one card each, or a single
 * message when there are none. Each card shows the colour dot, name, diameter and remaining over
 * total grams; tapping a card passes that filament to onEditClick, which by default does nothing.
 */
package com.example.filastore.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.filastore.Filament
import com.example.filastore.FilastoreViewModel

/**
 * The stored filaments, one card each; tapping a card hands its filament to onEditClick.
 */
@Composable
fun InventoryScreen(viewModel: FilastoreViewModel, onEditClick: (Filament) -> Unit = {}) {
    val filaments = viewModel.filaments
    if (filaments.isEmpty()) {
        Text("No filaments stored yet", modifier = Modifier.padding(16.dp))
    } else {
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying by id keeps each card tied to its filament when entries change; ids must be
            // unique, since LazyColumn rejects duplicate keys.
            items(filaments, key = { it.id }) { filament ->
                Card(onClick = { onEditClick(filament) }, modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // No onClick, so the dot is not clickable and a tap on it opens the card's
                        // filament.
                        ColorSwatch(filament.colorHex)
                        // weight(1f) gives the text column the leftover width, pushing the gram
                        // count to the right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                "${filament.brand} ${filament.material}",
                                style = MaterialTheme.typography.titleMedium
                            )
                            Text("${filament.diameter} mm")
                        }
                        // %.0f rounds both, so 420.0 and 1000.0 show as "420 / 1000 g".
                        Text("%.0f / %.0f g".format(filament.remaining, filament.total))
                    }
                }
            }
        }
    }
}
