/*
 * Checks that a touch at (200, 240) on the title ends the game loop: the thread stops within five
 * seconds and no live GameLoop remains.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MenuExitTest {

    @Test
    public void exitOnTheMenuBarEndsTheLoop() throws Exception {
        Hunter hunter = Host.start();
        Host.waitFor(() -> hunter.game_state == 2);
        Thread loop = Host.loops().get(0);
        Host.display().pointerPressed(200, 240);
        loop.join(5000);
        assertFalse(loop.isAlive());
        assertEquals(0, Host.loops().size());
    }
}
