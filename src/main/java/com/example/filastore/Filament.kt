/*
 * Holds one filament record as a serializable data class; id and dateAdded are fixed when it is
 * built, and every other field can change.
 */
package com.example.filastore

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Omitting id or dateAdded draws a fresh UUID and timestamp, but copy() keeps the existing values.
 */
@Serializable
data class Filament(
    val id: String = UUID.randomUUID().toString(),
    var brand: String,
    var material: String,
    var colorHex: String,
    var diameter: String = "1.75",
    var total: Double,
    var remaining: Double,
    var pricePerKg: Double,
    var nozzle: Int = 0,
    var bed: Int = 0,
    var manufacturer: String = "",
    var speed: String = "",
    var notes: String = "",
    var isFavorite: Boolean = false,
    var isArchived: Boolean = false,
    val dateAdded: Long = System.currentTimeMillis()
)
