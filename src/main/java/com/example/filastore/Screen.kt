/*
 * Lists the app's top-level destinations as a sealed class, each with a route string, a tab label
 * and an icon composable, and sets the bottom bar's tab order. NavigationHost registers these
 * routes and BottomBar navigates to them, so a route string change applies to both.
 */
package com.example.filastore

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.List
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * icon is a composable lambda rather than an image, so each screen picks its own Icon and content
 * description; BottomBar calls it inside the item's icon slot.
 */
sealed class Screen(val route: String, val label: String, val icon: @Composable () -> Unit) {
    object Home : Screen(route = "home", label = "Home", icon = { Icon(Icons.Outlined.Home, contentDescription = "Home") })
    object Inventory : Screen(route = "inventory", label = "Inventory", icon = { Icon(Icons.Outlined.List, contentDescription = "Inventory") })
    object Add : Screen(route = "add", label = "Add", icon = { Icon(Icons.Filled.Add, contentDescription = "Add") })
    object Calculator : Screen(route = "calculator", label = "Calc", icon = { Icon(Icons.Default.DateRange, contentDescription = "Calculator") })
    object Settings : Screen(route = "settings", label = "Settings", icon = { Icon(Icons.Default.Settings, contentDescription = "Settings") })
}

/** The bottom bar's tabs, in the order they show. */
val bottomNavItems = listOf(Screen.Home, Screen.Inventory, Screen.Add, Screen.Calculator, Screen.Settings)
