/*
 * Checks that a host pause stops the running GameLoop: after pauseApp, the loop found at the title
 * must end within five seconds.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

    @Test
    public void hostPauseEndsTheLoop() throws Exception {
        Hunter hunter = Host.start();
        Host.waitFor(() -> hunter.game_state == 2);
        Thread loop = Host.loops().get(0);
        MIDletBridge.getMIDletAccess(hunter).pauseApp();
        loop.join(5000);
        assertFalse(loop.isAlive());
    }
}
