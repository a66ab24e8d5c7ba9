import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Hunter once per JVM under MicroEmulator's Headless host, with the device stand-in of
 * stubs/, and drives it as the host does.
 */
class Host {

    static Hunter hunter;
    private static Graphics offscreen;

    static Hunter start() {
        if (hunter == null) {
            Headless.main(new String[] { "--device", System.getProperty("device"),
                "--appclassloader", "system", "Hunter" });
            hunter = (Hunter) MIDletBridge.getCurrentMIDlet();
            offscreen = Image.createImage(240, 276).getGraphics();
        }
        return hunter;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(hunter).getDisplayAccess();
    }

    /** Waits up to five seconds for the condition. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Runs r on the host's event thread, between two paints, and rethrows what it throws. */
    static void onHost(Runnable r) throws Throwable {
        final Throwable failure[] = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        hunter.pDisplay.callSerially(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        assertTrue("host did not run it", done.await(5, TimeUnit.SECONDS));
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Paints n frames, as the host does for each repaint; call it on the host's thread. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            hunter.pScreen.paint(offscreen);
        }
    }

    static List<Thread> loops() {
        List<Thread> loops = new ArrayList<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof GameLoop && t.isAlive()) {
                loops.add(t);
            }
        }
        return loops;
    }
}
