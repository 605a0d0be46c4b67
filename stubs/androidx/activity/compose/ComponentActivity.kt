// Stand-in for AndroidX's setContent: provides the activity's composition locals, keeps the content on
// the activity, and where AWT has a display shows it in a desktop window, the phone screen.
package androidx.activity.compose

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import java.awt.GraphicsEnvironment
import javax.swing.SwingUtilities
import javax.swing.WindowConstants

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val activity = this
    val view = View(activity)
    val provided: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalContext provides activity,
            LocalView provides view,
            LocalLifecycleOwner provides activity,
            LocalViewModelStoreOwner provides activity,
            content = content,
        )
    }
    activity.content = provided
    // Headless, nothing is shown; AndroidX's setContent always sets the activity's content view.
    if (!GraphicsEnvironment.isHeadless()) SwingUtilities.invokeLater {
        val window = ComposeWindow()
        window.title = activity.title.toString()
        window.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
        window.setSize(420, 860)
        window.setContent { provided() }
        window.isVisible = true
    }
}
