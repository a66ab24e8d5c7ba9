/*
 * Finds the Start and Exit commands among the soft keys the host shows and fires them through the
 * display. On the title, Start must keep the same screen, the same current displayable and the
 * single loop thread, while Exit must stop that loop.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.device.ui.CommandUI;

public class SoftKeysTest {

    /** The command under the soft key with this label, as the host shows it. */
    static Command softKey(String label) {
        for (Object ui : Host.display().getCurrentUI().getCommandsUI()) {
            Command c = ((CommandUI) ui).getCommand();
            if (c.getLabel().equals(label)) {
                return c;
            }
        }
        // Null when no soft key has the label; the assertNotNull checks turn that into a failure.
        return null;
    }

    @Test
    public void startKeepsTheGameAndExitEndsIt() throws Exception {
        Hunter hunter = Host.start();
        Host.waitFor(() -> hunter.game_state == 2);
        Thread loop = Host.loops().get(0);
        GameScreen screen = hunter.pScreen;
        Command start = softKey("Start"), exit = softKey("Exit");
        assertNotNull(start);
        assertNotNull(exit);

        // Start at the title must neither build a new screen nor launch a second loop.
        Host.display().commandAction(start, screen);
        assertSame(screen, hunter.pScreen);
        assertSame(screen, Host.display().getCurrent());
        assertSame(loop, Host.loops().get(0));
        assertEquals(1, Host.loops().size());

        Host.display().commandAction(exit, screen);
        loop.join(5000);
        assertFalse(loop.isAlive());
    }
}
