/*
 * Drives the app end to end. Each test may write filaments.json first, builds MainActivity under
 * Robolectric, renders the composition setContent kept on activity.content in a desktop Compose
 * test, then taps tabs and fills forms by visible text. Results are checked on screen and in the
 * saved JSON, decoded straight into Filament.
 */
package com.example.filastore

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runDesktopComposeUiTest
import androidx.lifecycle.ViewModelProvider
import java.io.File
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Two spools; the second carries a key that Filament lacks. */
private const val TWO_SPOOLS = """[
 {"id":"a","brand":"Prusament","material":"PLA","colorHex":"#F44336","total":1000.0,"remaining":800.0,"pricePerKg":25.0},
 {"id":"b","brand":"Sunlu","material":"PETG","colorHex":"#2196F3","total":1000.0,"remaining":500.0,"pricePerKg":20.0,"spoolWeight":250}
]"""

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val dataFile get() = File(RuntimeEnvironment.getApplication().filesDir, "filaments.json")

    /**
     * Throws if the file is missing or malformed, so call it only after the app has saved.
     */
    private fun stored(): List<Filament> = Json.decodeFromString(dataFile.readText())

    /** Stores json, then renders what MainActivity set, tall enough for every form; the view model reads the file then. */
    private fun runApp(json: String? = null, block: ComposeUiTest.(MainActivity) -> Unit) = runDesktopComposeUiTest(480, 1600) {
        // With json null the file is left as it is, which lets a second runApp read what the first
        // one saved.
        json?.let { dataFile.writeText(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent(activity.content!!)
        block(activity)
    }

    /**
     * Requiring a selectable node keeps a screen title or button with the same text from matching
     * a tab.
     */
    private fun ComposeUiTest.tab(label: String) = onNode(isSelectable() and hasText(label))

    private fun ComposeUiTest.openSunluForEditing() {
        tab("Inventory").performClick()
        onNodeWithText("Sunlu PETG").performClick()
    }

    @Test
    fun startsOnHomeAndEachTabShowsItsScreen() = runApp { activity ->
        onNodeWithText("Filastore").assertIsDisplayed()
        tab("Home").assertIsSelected()
        // Each pair is a tab label and a text its screen shows on an empty store; ending on Home
        // returns to the start screen, so Settings must be unselected afterwards.
        for ((label, text) in listOf(
            "Inventory" to "No filaments stored yet", "Add" to "Add Filament", "Calc" to "Print cost",
            "Settings" to "Dark theme", "Home" to "Overview",
        )) {
            tab(label).performClick()
            tab(label).assertIsSelected()
            onNodeWithText(text).assertIsDisplayed()
        }
        tab("Settings").assertIsNotSelected()
        // A malformed accent colour falls back to a fixed colour instead of crashing the theme.
        runOnIdle { ViewModelProvider.create(activity)[FilastoreViewModel::class].accentColorHex = "bad" }
        // The title still showing proves the activity kept composing after the bad value.
        onNodeWithText("Filastore").assertIsDisplayed()
    }

    @Test
    fun inventoryListsStoredSpoolsAndHomeSumsThem() {
        runApp(TWO_SPOOLS) {
            tab("Inventory").performClick()
            onNodeWithText("Prusament PLA").assertIsDisplayed()
            onNodeWithText("Sunlu PETG").performClick()
            onNodeWithText("Edit Filament").assertIsDisplayed()
            onNodeWithText("Sunlu").assertIsDisplayed()
            // Opening the edit form from the list leaves the Inventory tab selected.
            tab("Inventory").assertIsSelected()
            tab("Home").performClick()
            // A count of 2 shows the extra spoolWeight key in TWO_SPOOLS did not stop the file
            // from loading.
            onNodeWithText("Spools: 2").assertIsDisplayed()
            onNodeWithText("Remaining weight: 1300 g").assertIsDisplayed()
            onNodeWithText("Stock value: 30.00").assertIsDisplayed() // 0.8 kg at 25 plus 0.5 kg at 20
        }
    }

    @Test
    fun addsFromPresetAndSwatchAndKeepsItAfterRestart() {
        // "[{" is malformed JSON; the app still starts with an empty list and can add, and the
        // unreadable text ends up in filaments.json.bak.
        runApp("[{") {
            tab("Add").performClick()
            // The PETG preset sets brand Generic, nozzle 240, bed 80 and colour #000000; the green
            // swatch then overrides the colour.
            onNodeWithText("PETG preset").performClick()
            onNodeWithContentDescription("#4CAF50").performClick()
            onNodeWithText("Total weight (g)").performTextInput("1000")
            onNodeWithText("Remaining weight (g)").performTextInput("900")
            onNodeWithText("Save").performClick()
            tab("Home").assertIsSelected()
        }
        val saved = stored().single()
        assertEquals(listOf("Generic", "PETG", "#4CAF50", 240, 80, 900.0),
            listOf(saved.brand, saved.material, saved.colorHex, saved.nozzle, saved.bed, saved.remaining))
        assertEquals("[{", File("$dataFile.bak").readText()) // the unreadable file is kept, not saved over
        // No json, so this run loads what the first run saved, standing for a restart.
        runApp {
            tab("Inventory").performClick()
            onNodeWithText("Generic PETG").assertIsDisplayed()
        }
    }

    @Test
    fun saveWithBlankBrandStoresNothing() = runApp {
        tab("Add").performClick()
        onNodeWithText("Material").performTextInput("PLA")
        onNodeWithText("Total weight (g)").performTextInput("1000")
        onNodeWithText("Remaining weight (g)").performTextInput("1000")
        onNodeWithText("Price per kg").performTextInput("20")
        onNodeWithText("Save").performClick()
        onNodeWithText("Missing or not a number: brand").assertIsDisplayed()
        assertFalse(dataFile.exists())
    }

    @Test
    fun editReplacesTheEntryById() {
        runApp(TWO_SPOOLS) {
            openSunluForEditing()
            // Replaces the prefilled "500.0" rather than appending to it.
            onNodeWithText("Remaining weight (g)").performTextReplacement("420")
            onNodeWithText("Save").performClick()
            onNodeWithText("420 / 1000 g").assertIsDisplayed()
        }
        // Order and the other entry stay as they were; only id b has the new weight.
        assertEquals(listOf("a" to 800.0, "b" to 420.0), stored().map { it.id to it.remaining })
    }

    @Test
    fun deleteRemovesTheEntryAndGoesBack() {
        runApp(TWO_SPOOLS) {
            openSunluForEditing()
            onNodeWithText("Delete").performClick()
            onNodeWithText("Prusament PLA").assertIsDisplayed()
            onNodeWithText("Sunlu PETG").assertDoesNotExist()
        }
        assertEquals(listOf("a"), stored().map { it.id })
    }

    @Test
    fun calculatorPricesGramsOfThePickedSpoolAndConsumesThem() {
        runApp(TWO_SPOOLS) {
            tab("Calc").performClick()
            onNodeWithText("Sunlu PETG (500 g left)").performClick()
            onNodeWithText("Grams").performTextInput("250")
            onNodeWithText("Cost: 5.00").assertIsDisplayed()
            onNodeWithText("Consume from spool").performClick()
            // 500 - 250 grams; the label updates because the pick is looked up again by id.
            onNodeWithText("Sunlu PETG (250 g left)").assertIsDisplayed()
            onNodeWithText("Grams").performTextReplacement("abc")
            // substring = true catches any cost text; non-numeric grams must hide it.
            onNodeWithText("Cost:", substring = true).assertDoesNotExist()
        }
        assertEquals(listOf(800.0, 250.0), stored().map { it.remaining })
    }

    @Test
    fun settingsSwitchThemeAccentAndLauncherIcon() = runApp { activity ->
        tab("Settings").performClick()
        // The dark-theme switch is the only toggleable node on this screen.
        onNode(isToggleable()).performClick()
        // #9C27B0 appears only among the accent colours, while the icon rows also draw swatches
        // whose descriptions repeat the other accent hexes.
        onNodeWithContentDescription("#9C27B0").performClick()
        onNodeWithText("Green").performClick()
        val viewModel = ViewModelProvider.create(activity)[FilastoreViewModel::class]
        // runOnIdle reads the view model after the clicks have been processed.
        runOnIdle {
            assertTrue(viewModel.isDarkTheme)
            assertEquals("#9C27B0", viewModel.accentColorHex)
        }
        fun state(alias: String) = activity.packageManager
            .getComponentEnabledSetting(ComponentName(activity, "com.example.filastore.$alias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivityGreen"))
        // Blue must read as disabled, not default, since choosing Green switches every other alias
        // off.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivityBlue"))
    }
}
