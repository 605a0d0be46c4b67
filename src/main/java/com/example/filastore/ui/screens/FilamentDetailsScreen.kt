/*
 * One form serves both adding and editing a filament. Every input is a string state seeded from
 * the filament being edited or from blank defaults. The preset buttons, shown only when adding,
 * and the colour swatches overwrite some of those states, and the text fields write the rest.
 * save() checks the required fields, copies the states onto the edited filament or a blank one,
 * hands the result to addFilament or updateFilament, then calls onNavigateUp.
 */
package com.example.filastore.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.filastore.Filament
import com.example.filastore.FilastoreViewModel

/**
 * Shown as buttons only on the add form, two per grid row.
 */
private val presets = listOf(
    FilamentPreset("Generic", "PLA", "#FFFFFF", nozzle = 210, bed = 60, price = 20.0),
    FilamentPreset("Generic", "PETG", "#000000", nozzle = 240, bed = 80, price = 25.0),
    FilamentPreset("Generic", "ABS", "#F44336", nozzle = 250, bed = 100, price = 22.0),
    FilamentPreset("Generic", "TPU", "#2196F3", nozzle = 225, bed = 50, price = 35.0),
)

/**
 * The first entry is the colour of a new filament; a swatch is ringed only when its string equals
 * selectedColor exactly, so a stored colour absent from this list rings none.
 */
private val swatches = listOf("#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3")

/**
 * The add form with presets when filamentToEdit is null, else the edit form filled from it.
 */
@Composable
fun FilamentDetailsScreen(
    viewModel: FilastoreViewModel,
    filamentToEdit: Filament?,
    onNavigateUp: () -> Unit,
    onDeleteClick: (() -> Unit)?,
) {
    // Each call remembers its own state keyed on the edited filament's id, so opening another
    // filament, or the add form with its null id, drops typed text and reseeds; the same id keeps
    // edits across recompositions.
    @Composable
    fun field(value: String) = remember(filamentToEdit?.id) { mutableStateOf(value) }
    val brand = field(filamentToEdit?.brand ?: "")
    val material = field(filamentToEdit?.material ?: "")
    val selectedColor = field(filamentToEdit?.colorHex ?: swatches.first())
    val diameter = field(filamentToEdit?.diameter ?: "1.75")
    val total = field(filamentToEdit?.total?.toString() ?: "")
    val remaining = field(filamentToEdit?.remaining?.toString() ?: "")
    val price = field(filamentToEdit?.pricePerKg?.toString() ?: "")
    val nozzle = field(filamentToEdit?.nozzle?.toString() ?: "")
    val bed = field(filamentToEdit?.bed?.toString() ?: "")
    val manufacturer = field(filamentToEdit?.manufacturer ?: "")
    val notes = field(filamentToEdit?.notes ?: "")
    // Not keyed on the id, so a message from a failed save stays until a later failed save
    // replaces it or the screen leaves composition.
    var error by remember { mutableStateOf<String?>(null) }
    val view = LocalView.current

    fun save() {
        // Collects the labels of required fields that are blank or not parseable as Double, in
        // form order; nozzle, bed, diameter, manufacturer and notes are optional. Only the brand
        // blank gives "Missing or not a number: brand".
        val missing = listOfNotNull(
            "brand".takeIf { brand.value.isBlank() },
            "material".takeIf { material.value.isBlank() },
            "total weight".takeIf { total.value.toDoubleOrNull() == null },
            "remaining weight".takeIf { remaining.value.toDoubleOrNull() == null },
            "price per kg".takeIf { price.value.toDoubleOrNull() == null },
        )
        if (missing.isNotEmpty()) {
            error = "Missing or not a number: " + missing.joinToString()
            return
        }
        // Editing keeps id, dateAdded and the fields this form does not show.
        val base = filamentToEdit ?: Filament(
            brand = "", material = "", colorHex = "", total = 0.0, remaining = 0.0, pricePerKg = 0.0
        )
        val filament = base.copy(
            brand = brand.value,
            material = material.value,
            colorHex = selectedColor.value,
            diameter = diameter.value,
            total = total.value.toDouble(),
            remaining = remaining.value.toDouble(),
            pricePerKg = price.value.toDouble(),
            nozzle = nozzle.value.toIntOrNull() ?: 0,
            bed = bed.value.toIntOrNull() ?: 0,
            manufacturer = manufacturer.value,
            notes = notes.value,
        )
        // The copy keeps the edited filament's id, so updateFilament gets an entry with the same
        // id as the one it replaces.
        if (filamentToEdit == null) viewModel.addFilament(filament) else viewModel.updateFilament(filament)
        onNavigateUp()
    }

    // Two fixed columns: the title and the form span both, while each preset button fills one
    // cell, so the four presets sit in two rows of two.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            Text(
                if (filamentToEdit == null) "Add Filament" else "Edit Filament",
                style = MaterialTheme.typography.headlineSmall
            )
        }
        if (filamentToEdit == null) {
            items(
                count = presets.size,
                key = AddFilamentItemsKey({ (it as FilamentPreset).material }, presets),
                span = AddFilamentItemsSpan({ _, _ -> GridItemSpan(1) }, presets),
                contentType = AddFilamentItemsContentType(AddFilamentItemsDefaultContentType, presets)
            ) { index ->
                val preset = presets[index]
                // Overwrites only the fields a preset defines; total and remaining weight,
                // manufacturer and notes keep what was typed, so a preset can be applied before or
                // after typing them.
                OutlinedButton(onClick = {
                    brand.value = preset.brand
                    material.value = preset.material
                    selectedColor.value = preset.color
                    nozzle.value = preset.nozzle.toString()
                    bed.value = preset.bed.toString()
                    price.value = preset.price.toString()
                    diameter.value = preset.diameter
                }) {
                    Text("${preset.material} preset")
                }
            }
        }
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    swatches.forEach { hex ->
                        ColorSwatch(hex, selectedColor.value == hex, ColorSwatchClick(hex, view, selectedColor))
                    }
                }
                FormField(brand, "Brand")
                FormField(material, "Material")
                // The keyboard type is only a hint; any text reaches the state, which is why save
                // parses every number again.
                FormField(diameter, "Diameter (mm)", KeyboardType.Decimal)
                FormField(total, "Total weight (g)", KeyboardType.Decimal)
                FormField(remaining, "Remaining weight (g)", KeyboardType.Decimal)
                FormField(price, "Price per kg", KeyboardType.Decimal)
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        AddFilamentScreenCardContent(nozzle, bed, manufacturer, notes)
                    }
                }
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                Button(onClick = ::save, modifier = Modifier.fillMaxWidth()) { Text("Save") }
                // Delete appears only when the caller passes a handler; this screen removes
                // nothing itself.
                if (onDeleteClick != null) {
                    OutlinedButton(onClick = onDeleteClick, modifier = Modifier.fillMaxWidth()) {
                        Text("Delete")
                    }
                }
            }
        }
    }
}

/**
 * Writes every edit straight into the caller's state, so that state is the only copy of the text,
 * and presets or swatches that change it show at once.
 */
@Composable
internal fun FormField(state: MutableState<String>, label: String, keyboardType: KeyboardType = KeyboardType.Text) {
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        shape = RoundedCornerShape(16.dp)
    )
}

/** A round dot of a hex colour (grey when malformed), ringed when selected, named by its hex. */
@Composable
internal fun ColorSwatch(hex: String, selected: Boolean = false, onClick: (() -> Unit)? = null) {
    // parseColor throws on malformed strings; runCatching turns any failure into grey, so "bad"
    // draws a grey dot instead of crashing.
    val color = runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color.Gray)
    // Order matters: the border is drawn on the full 32 dp box, then the 4 dp padding insets the
    // filled circle, leaving a gap between ring and dot.
    val modifier = Modifier.size(32.dp)
        .border(if (selected) 3.dp else 1.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
        .padding(4.dp)
        .background(color, CircleShape)
        .semantics { contentDescription = hex }
    // Without onClick no clickable is added, so on an inventory card a tap on the dot reaches the
    // card instead.
    Box(if (onClick != null) modifier.clickable(onClick = onClick) else modifier)
}
