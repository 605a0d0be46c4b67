/*
 * Holds one preset's filament fields; diameter is a string defaulting to "1.75".
 */
package com.example.filastore.ui.screens

internal data class FilamentPreset(
    val brand: String,
    val material: String,
    val color: String,
    val nozzle: Int,
    val bed: Int,
    val price: Double,
    val diameter: String = "1.75"
)
