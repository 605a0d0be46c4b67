/*
 * Holds an icon option's name, color string and alias, with no behavior.
 */
package com.example.filastore.ui.screens

data class IconOption(val name: String, val color: String, val alias: String)
