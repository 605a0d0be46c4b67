/*
 * Keeps the filament inventory and the theme settings as Compose state that screens observe, and
 * stores the inventory as JSON in the app's private files directory. The list is read once, when
 * the view model is built. Each change edits the in-memory list first and then rewrites the whole
 * file. The theme fields are never written to the file.
 */
package com.example.filastore

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import java.io.File
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FilastoreViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Snapshot-state list, so Compose recomposes readers on each add, replace or remove; callers
     * only get the read-only view below.
     */
    private val _filaments = mutableStateListOf<Filament>()
    val filaments: List<Filament> get() = _filaments

    var isDarkTheme by mutableStateOf(false)
    var accentColorHex by mutableStateOf("#2196F3") // Default Blue

    private val dataFile = File(application.filesDir, "filaments.json")
    /**
     * ignoreUnknownKeys lets a file that holds fields Filament lacks still decode instead of
     * failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    init {
        loadData()
    }

    /**
     * A missing file leaves the list empty; a file that fails to read or parse is logged and moved
     * to filaments.json.bak, so no save overwrites it; the list keeps whatever it held.
     */
    private fun loadData() {
        try {
            if (dataFile.exists()) {
                val content = dataFile.readText()
                val loadedFilaments = json.decodeFromString<List<Filament>>(content)
                _filaments.clear()
                _filaments.addAll(loadedFilaments)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dataFile.renameTo(File("$dataFile.bak"))
        }
    }

    private fun saveData() {
        try {
            // Encodes a plain copy of the current list, so the whole file is replaced on every
            // save.
            val content = json.encodeToString<List<Filament>>(_filaments.toList())
            dataFile.writeText(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addFilament(filament: Filament) {
        _filaments.add(filament)
        saveData()
    }

    fun updateFilament(filament: Filament) {
        // Matches by id, not by equality, so an edited copy replaces the stored entry; an unknown
        // id changes nothing and skips the save.
        val index = _filaments.indexOfFirst { it.id == filament.id }
        if (index != -1) {
            _filaments[index] = filament
            saveData()
        }
    }

    fun deleteFilament(filament: Filament) {
        // Removes the first element equal to the argument; if none matches, the list is unchanged
        // but the file is still rewritten.
        _filaments.remove(filament)
        saveData()
    }

    fun consume(filamentId: String, grams: Double) {
        val index = _filaments.indexOfFirst { it.id == filamentId }
        if (index != -1) {
            val current = _filaments[index]
            // Clamped at zero: with 50.0 g remaining and 80.0 g consumed, 50 − 80 = −30 becomes
            // 0.0; a negative amount raises the remaining weight.
            val newRemaining = (current.remaining - grams).coerceAtLeast(0.0)
            // Setting a new element at the index, rather than changing the old one, is what the
            // state list sees and recomposes on.
            _filaments[index] = current.copy(remaining = newRemaining)
            saveData()
        }
    }
}
