// Stand-in for AndroidX's Android-only AndroidViewModel: a ViewModel built from the Application.
package androidx.lifecycle

import android.app.Application

/**
 * This stub discards application; AndroidX stores it and returns it from getApplication().
 */
open class AndroidViewModel(application: Application) : ViewModel()
