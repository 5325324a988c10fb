// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the stand-in server once per test JVM, before any test and so before any Application
 * (registered as a surefire listener in pom.xml).
 */
class StandInListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        StandInServer.start()
    }
}
