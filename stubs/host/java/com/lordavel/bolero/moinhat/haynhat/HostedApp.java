// The start's run of the app under Robolectric, the host here: the stand-in servers, main launched,
// the newest songs loaded, then the screen printed.
package com.lordavel.bolero.moinhat.haynhat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostedApp {
    @Test
    public void run() throws Exception {
        Host.startApp();
        System.out.println(Host.screen(main.mostCurrent._activity));
    }

    /** The start: mvn -B -q test-compile exec:java */
    public static void main(String[] args) {
        org.junit.runner.Result r = org.junit.runner.JUnitCore.runClasses(HostedApp.class);
        for (org.junit.runner.notification.Failure f : r.getFailures())
            System.out.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
