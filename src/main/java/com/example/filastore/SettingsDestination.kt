/*
 * Renders the settings screen as a navigation destination, passing the view model given at
 * construction to SettingsScreen.
 */
package com.example.filastore

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.example.filastore.ui.screens.SettingsScreen

/**
 * Keeps one view model reference, so every composition of Content gets the same instance.
 */
class SettingsDestination(private val viewModel: FilastoreViewModel) {

    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SettingsScreen(viewModel)
    }
}
