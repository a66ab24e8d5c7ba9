/*
 * Checks that starting the MIDlet loads every image, spot-checking the last slot of each sprite
 * array, and that the game canvas spans 240 by 276 on the device the host was given.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest {

    @Test
    public void startLoadsTheImagesAndShowsTheTitle() throws Exception {
        Hunter hunter = Host.start();
        Host.waitFor(() -> hunter.game_state == 2);
        assertNotNull(Pics_int.bar);
        assertNotNull(Pics_int.man[2]);
        assertNotNull(Pics_int.fly[9]);
        assertNotNull(Pics_int.arrow[4]);
        assertNotNull(Pics_int2.imgcover);
        assertNotNull(Pics_int2.imgbg);
        assertNotNull(Pics_int3.instruction);
        assertEquals(240, hunter.pScreen.getWidth());
        assertEquals(276, hunter.pScreen.getHeight());
    }
}
