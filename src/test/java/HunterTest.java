/*
 * Drives one shared Hunter through the emulator host, in two ways. Some tests send taps and keys
 * through the display and poll game_state until the game reacts. Others run inside Host.onHost, so
 * field writes, direct paint calls and checks happen on the host's event thread between real
 * paints. Helpers bring the game back to the title (state 2) or into a new game (state 101), then
 * clear and seed slots so that one painted frame can be checked against hand-worked numbers. Every
 * test shares the same MIDlet, so each first resets what it depends on rather than relying on test
 * order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** The play jobs and the rules they rest on, on one MIDlet started as the host starts it. */
public class HunterTest {

    /**
     * The MIDlet returned by Host.start, shared by every test in the class.
     */
    static Hunter hunter;

    @BeforeClass
    public static void startHunter() throws Exception {
        // Host.start launches the MIDlet only on its first call; the wait lets start-up settle at
        // the title before any test runs.
        hunter = Host.start();
        Host.waitFor(() -> hunter.game_state == 2);
    }

    /**
     * Forces state 1 on the host thread and waits for the game to move itself on to 2, so a test
     * starts at the title whatever the previous test left.
     */
    static void title() throws Throwable {
        Host.onHost(() -> hunter.game_state = 1);
        Host.waitFor(() -> hunter.game_state == 2);
    }

    /**
     * Taps (30, 240) on the title; menuBarLeftStartsANewGame checks that this tap gives state 101
     * with a fresh score and timers.
     */
    static void newGame() throws Throwable {
        title();
        Host.display().pointerPressed(30, 240);
        Host.waitFor(() -> hunter.game_state == 101);
    }

    /** Empties every slot and holds the next time unit back; call it on the host's thread. */
    static void clearField() {
        // init_game(0) also restores time_left to 42 and time_period to 10 but keeps the score, so
        // scores carry across clearField calls within one test.
        hunter.init_game(0);
        hunter.time_dig = 0;
    }

    /**
     * With zero velocity the bird stays at (x, y) across a frame. Each frame turns act into dact
     * minus act, so act 2 with dact 5 alternates 2, 3, 2.
     */
    static void bird(int i, int x, int y, int act, int dact) {
        hunter.bird_state[i] = 1;
        hunter.bird_x[i] = x;
        hunter.bird_y[i] = y;
        hunter.bird_vx[i] = 0;
        hunter.bird_vy[i] = 0;
        hunter.bird_act[i] = act;
        hunter.bird_dact[i] = dact;
    }

    /**
     * Zero velocity means a hit depends only on the placed position; the sprite and size fields
     * keep whatever the slot last held.
     */
    static void arrow(int i, int x, int y) {
        hunter.arrow_state[i] = 1;
        hunter.arrow_x[i] = x;
        hunter.arrow_y[i] = y;
        hunter.arrow_vx[i] = 0;
        hunter.arrow_vy[i] = 0;
    }

    /**
     * Besides velocity and sprite, checks that the slot's offset, width and height were copied
     * from the garrow row for that sprite.
     */
    static void assertArrow(int i, int vx, int vy, int sprite) {
        assertEquals(1, hunter.arrow_state[i]);
        assertEquals(vx, hunter.arrow_vx[i]);
        assertEquals(vy, hunter.arrow_vy[i]);
        assertEquals(sprite, hunter.arrow_act[i]);
        assertEquals(hunter.garrow_rx[sprite], hunter.arrow_rx[i]);
        assertEquals(hunter.garrow_w[sprite], hunter.arrow_w[i]);
        assertEquals(hunter.garrow_h[sprite], hunter.arrow_h[i]);
    }

    @Test
    public void menuBarLeftStartsANewGame() throws Throwable {
        title();
        // Dirties the values a new game must reset, on the host thread so the writes fall between
        // paints.
        Host.onHost(() -> {
            hunter.score = 5;
            hunter.time_left = 3;
            hunter.time_period = 4;
            hunter.arrow_state[0] = 1;
        });
        Host.display().pointerPressed(30, 240);
        Host.waitFor(() -> hunter.game_state == 101);
        Host.onHost(() -> {
            // Unlike init_game alone, starting from the menu bar zeroes the score, and it restores
            // 42 time units with a period of 10.
            assertEquals(0, hunter.score);
            assertEquals(42, hunter.time_left);
            assertEquals(10, hunter.time_period);
            assertEquals(0, hunter.arrow_state[0]);
        });
    }

    @Test
    public void instructionsGoBackByKeyOrTouch() throws Throwable {
        title();
        // On the title, (120, 240) opens the instructions, state 1000.
        Host.display().pointerPressed(120, 240);
        Host.waitFor(() -> hunter.game_state == 1000);
        // FIRE is sent as this device's own key code; the second round shows that a touch well
        // away from the bar also returns to the title.
        Host.display().keyPressed(hunter.pScreen.getKeyCode(Canvas.FIRE));
        Host.waitFor(() -> hunter.game_state == 2);
        Host.display().pointerPressed(120, 240);
        Host.waitFor(() -> hunter.game_state == 1000);
        Host.display().pointerPressed(10, 10);
        Host.waitFor(() -> hunter.game_state == 2);
    }

    @Test
    public void birdsSpawnFlyAndLeave() throws Throwable {
        newGame();
        Host.onHost(() -> {
            clearField();
            // A fixed seed makes the 400 frames repeat exactly, so the counts asserted below stay
            // stable.
            hunter.rand = new Random(5);
            boolean kinds[] = new boolean[6];
            int births = 0, odd = 0, left = 0;
            for (int f = 0; f < 400; f++) {
                // Topping time_left up before each frame keeps the game in play for all 400
                // frames.
                hunter.time_left = 42;
                // Snapshots are taken before the frame so that each slot can be classed as just
                // born (state 0 to 1) or already flying.
                int state[] = hunter.bird_state.clone(), x[] = hunter.bird_x.clone(),
                    y[] = hunter.bird_y.clone(), act[] = hunter.bird_act.clone();
                Host.frames(1);
                for (int i = 0; i < hunter.no_bird; i++) {
                    if (state[i] == 0 && hunter.bird_state[i] == 1) {
                        births++;
                        kinds[hunter.bird_kind] = true;
                        // New birds must land within x 13..226 and y 45..115 on the 240 by 276
                        // screen.
                        assertTrue(hunter.bird_x[i] >= 13 && hunter.bird_x[i] <= 226);
                        assertTrue(hunter.bird_y[i] >= 45 && hunter.bird_y[i] <= 115);
                        // Births that start on act 7 must occur, but in fewer than half of all
                        // births.
                        if (hunter.bird_act[i] == 7) {
                            odd++;
                        }
                    } else if (state[i] == 1) {
                        // Every flying bird moves by its own velocity each frame, and its act
                        // becomes dact minus act.
                        assertEquals(x[i] + hunter.bird_vx[i], hunter.bird_x[i]);
                        assertEquals(y[i] + hunter.bird_vy[i], hunter.bird_y[i]);
                        assertEquals(hunter.bird_dact[i] - act[i], hunter.bird_act[i]);
                        // No arrows are on the field, so a bird going from 1 to 0 counts as
                        // leaving it.
                        if (hunter.bird_state[i] == 0) {
                            left++;
                        }
                    }
                }
            }
            for (int k = 0; k < 6; k++) {
                assertTrue("kind " + k, kinds[k]);
            }
            assertTrue(odd > 0 && odd < births / 2);
            assertTrue(left > 0);
        });
    }

    @Test
    public void touchFiresTowardItWithinFiftyDegrees() throws Throwable {
        newGame();
        // Straight up takes slot 1, then a touch level with the bow on the right is held to 50
        // degrees right of up; with both slots busy a third touch fires nothing.
        Host.display().pointerPressed(120, 40);
        Host.display().pointerPressed(239, 152);
        Host.display().pointerPressed(0, 152);
        Host.onHost(() -> {
            assertArrow(1, 0, -16, 2);
            assertArrow(0, 12, -11, 4);
            assertEquals(0, hunter.man_face);
            hunter.arrow_state[0] = 0;
        });
        Host.display().pointerPressed(0, 152);
        Host.onHost(() -> {
            assertArrow(0, -13, -11, 0);
            assertEquals(2, hunter.man_face);
        });
    }

    @Test
    public void hitsScoreAndCostTime() throws Throwable {
        newGame();
        Host.onHost(() -> {
            clearField();
            // The bird at (100, 80) and an arrow 18 below it are both still, so the hit comes from
            // their overlap alone.
            bird(0, 100, 80, 1, 1);
            arrow(0, 100, 98);
            hunter.time_left = 40;
            // The hit adds 1 to score and oscore, gives back one time unit (40 to 41) and switches
            // the bird to act 6; a second frame over the same arrow adds nothing.
            Host.frames(1);
            assertEquals(1, hunter.score);
            assertEquals(1, hunter.oscore);
            assertEquals(41, hunter.time_left);
            assertEquals(6, hunter.bird_act[0]);
            // The falling bird passes the same arrow again and scores nothing.
            Host.frames(1);
            assertEquals(1, hunter.score);

            clearField();
            // The score of 1 survives clearField. Hitting a bird on act 7 with 2 units left takes
            // it back to 0, drops time_left from 2 to 0 and sets act 9.
            bird(1, 150, 80, 7, 15);
            arrow(1, 130, 71);
            hunter.time_left = 2;
            Host.frames(1);
            assertEquals(0, hunter.score);
            assertEquals(0, hunter.time_left);
            assertEquals(9, hunter.bird_act[1]);

            clearField();
            // clearField restores time_left to 42. An arrow 20 to the right of this bird still
            // hits and brings the score back to 1, but time stays at 42, so a hit at full time
            // adds none.
            bird(2, 60, 80, 2, 5);
            arrow(0, 80, 80);
            Host.frames(1);
            assertEquals(1, hunter.score);
            assertEquals(42, hunter.time_left);
        });
    }

    @Test
    public void timeRunsOutToGameOverAndBack() throws Throwable {
        newGame();
        Host.onHost(() -> {
            clearField();
            // time_dig was zeroed by clearField. With period 10, ten frames leave time_left at 1,
            // and the eleventh takes it to 0.
            hunter.rand = new Random(1);
            hunter.time_left = 1;
            Host.frames(hunter.time_period);
            assertEquals(1, hunter.time_left);
            Host.frames(1);
            assertEquals(0, hunter.time_left);
            // Running out moves the game to 102, and the next frame moves it to 103, where a tap
            // at (120, 100) returns to the title.
            assertEquals(102, hunter.game_state);
            Host.frames(1);
            assertEquals(103, hunter.game_state);
        });
        Host.display().pointerPressed(120, 100);
        Host.waitFor(() -> hunter.game_state == 2);
    }

    @Test
    public void everyEighthBirdShortensThePeriodDownToFour() throws Throwable {
        newGame();
        Host.onHost(() -> {
            // time_left is topped up each frame so play lasts until 60 birds have been created.
            hunter.rand = new Random(2);
            while (hunter.bird_create < 60) {
                hunter.time_left = 42;
                Host.frames(1);
                // The period drops by one for every 8 birds created and stops at 4. For example,
                // 17 births give 10 - 2 = 8, and any count from 48 up gives 4.
                assertEquals(Math.max(4, 10 - hunter.bird_create / 8), hunter.time_period);
            }
        });
    }

    @Test
    public void backButtonInPlayGoesToTheTitle() throws Throwable {
        newGame();
        // During play, a touch at (200, 260) goes back to the title.
        Host.display().pointerPressed(200, 260);
        Host.waitFor(() -> hunter.game_state == 2);
    }

    @Test
    public void anglesAcrossTheQuadrants() {
        // Rows are {dx, dy, degrees}: (0, 5) gives 90 and (-5, 0) gives 180. (5, 0) gives 360,
        // while (128, 1) gives 0.
        int atan[][] = { { 5, 0, 360 }, { 128, 1, 0 }, { 5, 5, 45 }, { 0, 5, 90 }, { -5, 5, 135 },
            { -5, 0, 180 }, { -5, -5, 225 }, { 0, -5, 270 }, { 5, -5, 315 } };
        for (int a[] : atan) {
            assertEquals(a[0] + "," + a[1], a[2], hunter.int_atan(a[0], a[1]));
        }
        // Rows are {degrees, sin, cos} on a scale of 128, so 30 degrees gives sin 64 (0.5 × 128)
        // and cos 111 (about 0.866 × 128).
        int sin[][] = { { 0, 0, 128 }, { 30, 64, 111 }, { 90, 128, 0 }, { 140, 82, -98 },
            { 180, 0, -128 }, { 220, -82, -98 }, { 270, -128, 0 }, { 320, -82, 98 }, { 360, 0, 128 } };
        for (int a[] : sin) {
            assertEquals("sin " + a[0], a[1], hunter.int_sin(a[0]));
            assertEquals("cos " + a[0], a[2], hunter.int_cos(a[0]));
        }
    }

    @Test
    public void randNoStaysInRange() throws Throwable {
        Host.onHost(() -> {
            hunter.rand = new Random(3);
            boolean seen[] = new boolean[3];
            for (int i = 0; i < 300; i++) {
                // The result is used as an index, so any value outside 0..2 would throw; 300 draws
                // must reach all three values.
                seen[hunter.rand_no(3)] = true;
            }
            assertTrue(seen[0] && seen[1] && seen[2]);
        });
    }

    @Test
    public void initGameResetsAllButTheScore() throws Throwable {
        Host.onHost(() -> {
            // Sets each value that init_game resets, plus the score, which it must keep.
            hunter.score = 7;
            hunter.time_left = 3;
            hunter.time_period = 4;
            hunter.time_dig = 2;
            hunter.man_face = 2;
            hunter.bird_state[3] = 1;
            hunter.arrow_state[1] = 1;
            hunter.init_game(0);
            assertEquals(7, hunter.score);
            assertEquals(42, hunter.time_left);
            assertEquals(10, hunter.time_period);
            assertEquals(0, hunter.time_dig);
            // man_face goes back to 1, between the 0 and 2 seen when firing right and left.
            assertEquals(1, hunter.man_face);
            assertEquals(0, hunter.bird_state[3]);
            assertEquals(0, hunter.arrow_state[1]);
        });
    }

    @Test
    public void keysMapToTheKeypadDigits() throws Throwable {
        Host.onHost(() -> {
            // Each game action is sent as this device's key code and must set key_hit at the
            // paired digit: UP 8, LEFT 4, FIRE 5, RIGHT 6, DOWN 2.
            int keys[][] = { { Canvas.UP, 8 }, { Canvas.LEFT, 4 }, { Canvas.FIRE, 5 },
                { Canvas.RIGHT, 6 }, { Canvas.DOWN, 2 } };
            for (int k[] : keys) {
                hunter.pScreen.keyPressed(hunter.pScreen.getKeyCode(k[0]));
                assertEquals(1, hunter.key_hit[k[1]]);
            }
            // An unknown key lands in key_hit[0], which no state reads.
            hunter.game_state = 2;
            Host.frames(1);
            hunter.game_state = 1000;
            hunter.pScreen.keyPressed(12345);
            assertEquals(1, hunter.key_hit[0]);
            // A frame in state 1000 with only key_hit[0] set must not leave the instructions.
            Host.frames(1);
            assertEquals(1000, hunter.game_state);
        });
    }
}
