/*
 * Keeps the app open for manual use. It turns AWT headless mode off so setContent opens a desktop
 * window, starts MainActivity under Robolectric, and blocks on a latch that any window's
 * WINDOW_CLOSED event releases.
 */
package com.example.filastore

import java.awt.AWTEvent
import java.awt.Toolkit
import java.awt.event.WindowEvent
import java.util.concurrent.CountDownLatch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app for a person (mvn test skips it); returns when its window is closed. */
@RunWith(RobolectricTestRunner::class)
class FilastoreLauncher {

    @Test
    fun launch() {
        System.setProperty("java.awt.headless", "false")
        System.setProperty("skiko.renderApi", "SOFTWARE")
        val closed = CountDownLatch(1)
        Toolkit.getDefaultToolkit().addAWTEventListener(
            { if (it.id == WindowEvent.WINDOW_CLOSED) closed.countDown() },
            AWTEvent.WINDOW_EVENT_MASK
        )
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No timeout: the test waits as long as the window stays open.
        closed.await()
    }
}
