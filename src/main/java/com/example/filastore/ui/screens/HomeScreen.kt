package com.example.filastore.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.filastore.FilastoreViewModel

/**
 * Overview of the stock, computed from the stored filaments on every composition.
 */
@Composable
fun HomeScreen(viewModel: FilastoreViewModel) {
    val filaments = viewModel.filaments
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Overview", style = MaterialTheme.typography.headlineSmall)
        Text("Spools: ${filaments.size}")
        // 800 g plus 500 g gives "1300 g"; priced below, 0.8 kg at 25 plus 0.5 kg at 20 gives
        // 30.00. With no spools both show zero.
        Text("Remaining weight: %.0f g".format(filaments.sumOf { it.remaining }))
        // Each spool's remaining grams are priced at its own price per kg.
        Text("Stock value: %.2f".format(filaments.sumOf { it.remaining / 1000 * it.pricePerKg }))
    }
}
