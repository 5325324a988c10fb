/*
 * Runs the view matching of one CodelessMatcher as a Runnable, wrapped in CrashShieldHandler
 * guards. Before each of three nested layers, the runnable checks whether it is flagged as
 * crashing and, if so, returns without matching. Any Throwable from the matching or from a layer
 * goes to handleThrowable with this runnable instead of escaping run().
 */
package app.indexing;

import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class CodelessMatchRunnable implements Runnable {
    public final CodelessMatcher matcher;

    public CodelessMatchRunnable(CodelessMatcher matcher) {
        this.matcher = matcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            if (CrashShieldHandler.isObjectCrashing(this)) {
                return;
            }
            try {
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                try {
                    CodelessMatcher.access$matchViews(this.matcher);
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, this);
                }
            } catch (Throwable th2) {
                CrashShieldHandler.handleThrowable(th2, this);
            }
        } catch (Throwable th3) {
            CrashShieldHandler.handleThrowable(th3, this);
        }
    }
}
