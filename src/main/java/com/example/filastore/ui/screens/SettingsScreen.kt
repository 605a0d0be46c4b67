/*
 * Settings that apply at once. The dark-theme switch and the accent swatches write straight into
 * view model properties and show whatever those hold, while the launcher icon is switched by
 * enabling one activity-alias through PackageManager and disabling the rest. currentIcon mirrors
 * that system setting for the radio rows; it is read from PackageManager when the screen enters
 * composition and afterwards updated by the rows' click handler.
 */
package com.example.filastore.ui.screens

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.filastore.FilastoreViewModel

/**
 * A swatch is ringed only when its hex equals viewModel.accentColorHex exactly, so a stored value
 * outside this list rings none.
 */
private val accentColors = listOf("#2196F3", "#4CAF50", "#FF9800", "#F44336", "#9C27B0")

/** One per activity-alias in AndroidManifest.xml; the manifest enables Blue. */
private val iconOptions = listOf(
    IconOption("Blue", "#2196F3", "com.example.filastore.MainActivityBlue"),
    IconOption("Green", "#4CAF50", "com.example.filastore.MainActivityGreen"),
    IconOption("Orange", "#FF9800", "com.example.filastore.MainActivityOrange"),
    IconOption("Red", "#F44336", "com.example.filastore.MainActivityRed"),
)

@Composable
fun SettingsScreen(viewModel: FilastoreViewModel) {
    val context = LocalContext.current
    val packageManager = context.packageManager
    // An alias never switched here reports the default state, so Blue then stands as the choice.
    var currentIcon by remember {
        // remember has no key, so this query runs once per entry into composition; only an alias
        // reported as explicitly enabled matches.
        mutableStateOf(iconOptions.firstOrNull {
            packageManager.getComponentEnabledSetting(ComponentName(context, it.alias)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } ?: iconOptions.first())
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Dark theme", modifier = Modifier.weight(1f))
            // The switch shows viewModel.isDarkTheme and changes only when that property does.
            Switch(checked = viewModel.isDarkTheme, onCheckedChange = { viewModel.isDarkTheme = it })
        }
        Text("Accent colour", style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            accentColors.forEach { hex ->
                ColorSwatch(hex, hex == viewModel.accentColorHex) { viewModel.accentColorHex = hex }
            }
        }
        Text("Launcher icon", style = MaterialTheme.typography.titleMedium)
        iconOptions.forEach { option ->
            RadioRow(option == currentIcon, {
                // Enables the chosen alias and disables the others, so one launcher entry shows.
                iconOptions.forEach {
                    // DONT_KILL_APP stops the system from killing the running app while its
                    // components change.
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, it.alias),
                        if (it == option) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
                // Set after the calls so the selection moves without querying PackageManager
                // again.
                currentIcon = option
            }) {
                // No onClick here, so the swatch leaves the click to the whole row.
                ColorSwatch(option.color)
                Text(option.name)
            }
        }
    }
}
