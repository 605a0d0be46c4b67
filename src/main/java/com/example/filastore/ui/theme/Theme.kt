package com.example.filastore.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Material 3's light or dark colour scheme, with the accent colour as its primary colour.
 */
@Composable
fun FilaStoreTheme(darkTheme: Boolean, accentColor: Color, content: @Composable () -> Unit) {
    // Only primary changes; every other colour stays Material 3's default for the mode.
    val colorScheme = if (darkTheme) {
        darkColorScheme(primary = accentColor)
    } else {
        lightColorScheme(primary = accentColor)
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
