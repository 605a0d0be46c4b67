/*
 * Click handler for a color swatch: it stores the swatch's hex string in the shared selection
 * state, then plays a tick haptic on the given view.
 */
package com.example.filastore.ui.screens

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState

internal class ColorSwatchClick(
    private val colorHex: String,
    private val view: View,
    private val selectedColor: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedColor.value = colorHex
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }
}
