/*
 * Lays out the add-filament card body as a padded column: a row with two equal-width temperature
 * fields, then full-width manufacturer and notes fields. Each field shows the value of a
 * MutableState the caller owns and writes every edit straight back to it. The caller therefore
 * holds the form state and reads the latest text from those states. Nothing here parses or checks
 * the input.
 */
package com.example.filastore.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

// Card body with the temperature, manufacturer and notes fields.
@Composable
internal fun ColumnScope.AddFilamentScreenCardContent(
    nozzle: MutableState<String>,
    bed: MutableState<String>,
    manufacturer: MutableState<String>,
    notes: MutableState<String>,
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // This lambda runs in RowScope, so Modifier.weight(1f) on both fields splits the row width
        // evenly after the 12 dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // KeyboardType.Number only chooses a numeric keyboard, so any text that reaches
            // onValueChange is stored as typed.
            OutlinedTextField(
                value = nozzle.value,
                onValueChange = {
                    nozzle.value = it
                },
                modifier = Modifier.weight(1f),
                label = { Text("Nozzle Min (°C)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(16.dp)
            )
            OutlinedTextField(
                value = bed.value,
                onValueChange = {
                    bed.value = it
                },
                modifier = Modifier.weight(1f),
                label = { Text("Bed (°C)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(16.dp)
            )
        }
        OutlinedTextField(
            value = manufacturer.value,
            onValueChange = {
                manufacturer.value = it
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Manufacturer") },
            shape = RoundedCornerShape(16.dp)
        )
        // minLines = 3 keeps the notes field at least three lines tall even while it is empty.
        OutlinedTextField(
            value = notes.value,
            onValueChange = {
                notes.value = it
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Notes (Optional)") },
            minLines = 3,
            shape = RoundedCornerShape(16.dp)
        )
    }
}
