/*
 * Sets up the single activity: it builds a nav controller and the shared view model, works out the
 * theme colors from the view model's settings, and lays out a scaffold with a top bar, a bottom
 * tab bar and a navigation host. Every destination gets the same view model instance, so a change
 * made on one screen shows on the others. The bottom bar reads the current back stack entry to
 * highlight a tab and navigates through the same controller. The edit destination takes a filament
 * id as a query argument and looks the filament up in the view model's list.
 */
package com.example.filastore

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.filastore.ui.screens.CalculatorScreen
import com.example.filastore.ui.screens.FilamentDetailsScreen
import com.example.filastore.ui.screens.HomeScreen
import com.example.filastore.ui.screens.InventoryScreen
import com.example.filastore.ui.screens.SettingsScreen
import com.example.filastore.ui.theme.FilaStoreTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the top and bottom bars pass
        // WindowInsets.systemBars to pad themselves clear of them.
        enableEdgeToEdge()
        setContent {
            val navController = rememberNavController()
            // Scoped to the activity, so it outlives configuration changes, and this one instance
            // is passed down to every screen.
            val viewModel: FilastoreViewModel = viewModel()

            // Reading these state-backed properties here makes the whole tree recompose with new
            // colors when Settings changes them.
            val darkTheme = viewModel.isDarkTheme
            // parseColor throws IllegalArgumentException for a string it can't read, such as a
            // malformed hex, so a fixed color is used instead.
            val accentColor = try {
                Color(android.graphics.Color.parseColor(viewModel.accentColorHex))
            } catch (e: Exception) {
                Color(0xFF224422)
            }

            FilaStoreTheme(
                darkTheme = darkTheme,
                accentColor = accentColor
            ) {
                // innerPadding covers the space taken by the top and bottom bars; the host gets it
                // so screens aren't drawn under them.
                Scaffold(
                    topBar = { TopBar() },
                    bottomBar = { BottomBar(navController, accentColor) },
                ) { innerPadding ->
                    NavigationHost(
                        viewModel = viewModel,
                        navController = navController,
                        modifier = Modifier.padding(innerPadding)
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar() {
    CenterAlignedTopAppBar(
        colors = TopAppBarDefaults.mediumTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
        title = {
            Text(
                text = "Filastore",
                style = MaterialTheme.typography.titleLarge,
            )
        },
        windowInsets = WindowInsets.systemBars
    )
}

@Composable
fun BottomBar(navController: NavController, accentColor: Color) {
    // Current route detection for highlighting
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the route pattern as declared, so the edit screen reports
    // "edit_filament?filamentId={filamentId}" rather than the real id; it is null before the first
    // destination is set.
    val currentRoute = navBackStackEntry?.destination?.route

    NavigationBar(
        containerColor = MaterialTheme.colorScheme.primaryContainer,

        tonalElevation = 3.dp,
        windowInsets = WindowInsets.systemBars
    ) {
        // A tab is highlighted when its route is current; the edit screen has no tab of its own,
        // so the selection check maps it to Inventory.
        bottomNavItems.forEach { screen ->
            NavigationBarItem(
                icon = { screen.icon() },
                label = { Text(text = screen.label) },
                // Logic: selected if current route matches item route
                selected = (currentRoute == screen.route) ||
                        (currentRoute == "edit_filament?filamentId={filamentId}" && screen.route == Screen.Inventory.route),
                onClick = {
                    // Standard bottom bar navigation behavior
                    navController.navigate(screen.route) {
                        // Pops back to Home and saves the popped screens' state, so the stack
                        // stays Home plus at most one tab; launchSingleTop stops a repeated tap
                        // from stacking a duplicate, and restoreState brings back a tab's saved
                        // state.
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = accentColor,
                    selectedTextColor = accentColor,
                    indicatorColor = accentColor.copy(alpha = 0.2f),
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            )
        }
    }
}

@Composable
fun NavigationHost(
    viewModel: FilastoreViewModel,
    navController: NavHostController,
    modifier: Modifier = Modifier,
) {
    // Home is the start destination, which is also the point the bottom bar pops back to.
    NavHost(
        navController = navController, startDestination = Screen.Home.route, modifier = modifier
    ) {
        composable(Screen.Home.route) {
            HomeScreen(viewModel)
        }
        composable(Screen.Inventory.route) {
            InventoryScreen(viewModel) { filament ->
                // Pass the ID via navigation arguments to the same screen
                navController.navigate("edit_filament?filamentId=${filament.id}")
            }
        }
        // Same details screen as editing, but with no filament to edit and no delete action.
        composable(Screen.Add.route) {
            FilamentDetailsScreen(
                viewModel = viewModel,
                filamentToEdit = null,
                onNavigateUp = { navController.navigateUp() },
                onDeleteClick = null
            )
        }

        // Query-style route: the filament id goes after "?" and is read back as a String argument.
        composable(
            route = "edit_filament?filamentId={filamentId}",
            arguments = listOf(navArgument("filamentId") {
                type = NavType.StringType
            })
        ) { backStackEntry ->
            val filamentId = backStackEntry.arguments?.getString("filamentId")
            // The lookup runs on each recomposition against the live state list, so edits made
            // elsewhere show here.
            val filament = viewModel.filaments.find { it.id == filamentId }

            // If the id matches no filament, for example while the screen is leaving after a
            // delete, this destination shows nothing.
            if (filament != null) {
                FilamentDetailsScreen(
                    viewModel = viewModel,
                    filamentToEdit = filament,
                    onNavigateUp = { navController.navigateUp() },
                    onDeleteClick = {
                        viewModel.deleteFilament(filament)
                        navController.navigateUp() // Go back after deletion
                    })
            }
        }
        composable(Screen.Calculator.route) {
            CalculatorScreen(viewModel)
        }
        composable(Screen.Settings.route) {
            SettingsScreen(viewModel)
        }
    }
}
