/*
 * Serves as the MIDlet and as the shared game state: its package fields hold the screen, timer,
 * bird and arrow slots and input flags that GameScreen and GameLoop read and write directly.
 * startApp builds the canvas with Exit and Start commands, sets state 0 and starts GameLoop;
 * destroyApp, reached from Exit, pauseApp or the cover's exit button, sets the flag that ends that
 * thread. It also supplies whole-degree trigonometry from lookup tables and a bounded random
 * number helper.
 */
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Hunter extends MIDlet implements CommandListener {

    Display pDisplay;
    /**
     * Read by the GameLoop thread and written by destroyApp on another thread, so it is volatile.
     */
    volatile boolean bExit;
    GameScreen pScreen; 
    
    int score = 0;
    int game_over = 0;
    int oscore;
    int bird_i;
    int arrow_i;
    int bird_kind;
    int arrow_slot;
    int free_arrow;
    int bird_create = 0;
    int bird_fly_no = 0;
    int man_face = 1;
    int oman_face = 1;
    Random rand = new Random(System.currentTimeMillis());
    /**
     * Entry 3 is used to clear areas, 0 for text and 1 for the remaining-time bar.
     */
    final int col[] = { 0, 0x555555, 0xaaaaaa, 0xffffff };
    /**
     * Set to 1 while paint runs and back to 0 at its end; GameLoop requests a repaint only at 0.
     */
    volatile int drawing_flag = 0;
    int top = -1;
    int cursor_x = 120, cursor_y = 138, cursor_vx = 0, cursor_vy = 0;
    /**
     * Maps a Canvas game action code, 0..8, to its slot in key_hit and key_state.
     */
    int key_name[] = { 0, 8, 4, 0, 0, 6, 2, 0, 5 };
    int key_state[] = new int[9];
    int key_hit[] = new int[9];
    int touch_state = 0, touch_x = 120, touch_y = 120;
    /**
     * time_left is counted in 4 px bar cells; time_dig counts frames up to time_period before one
     * cell is lost.
     */
    int time_left = 42, time_period = 10, time_dig = 0;
    /**
     * The bird arrays below are parallel, one entry per slot; bird_state 1 means in use and 0
     * free.
     */
    final int no_bird = 4;
    int ocursor_x, ocursor_y;

    int bird_state[] = new int[no_bird];
    int bird_x[] = new int[no_bird];
    int bird_y[] = new int[no_bird];
    int bird_ox[] = new int[no_bird];
    int bird_oy[] = new int[no_bird];
    int bird_vx[] = new int[no_bird];
    int bird_vy[] = new int[no_bird];
    int bird_act[] = new int[no_bird];
    int bird_dact[] = new int[no_bird];
    int bird_ex[] = new int[no_bird];
    int bird_ey[] = new int[no_bird];
    /**
     * bird_ex, bird_ey and bird_es record where and with which frame a bird was last drawn, -1
     * meaning nothing to erase.
     */
    int bird_es[] = new int[no_bird];

    long past_time, now_time;

    /**
     * At most two arrows fly at once.
     */
    final int no_arrow = 2;
    int arrow_state[] = new int[no_arrow];
    int arrow_x[] = new int[no_arrow];
    int arrow_y[] = new int[no_arrow];
    int arrow_ox[] = new int[no_arrow];
    int arrow_oy[] = new int[no_arrow];
    int arrow_vx[] = new int[no_arrow];
    int arrow_vy[] = new int[no_arrow];
    int arrow_act[] = new int[no_arrow];
    int arrow_rx[] = new int[no_arrow];
    int arrow_w[] = new int[no_arrow];
    int arrow_h[] = new int[no_arrow];

    /**
     * Indexed by arrow frame 0..4: the image's horizontal offset from the arrow position, then its
     * width and height, used both to draw and to erase.
     */
    final int garrow_rx[] = { 3, 2, 3, 18, 22 },
        garrow_w[] = { 26, 21, 7, 21, 26 },
        garrow_h[] = { 35, 38, 40, 38, 35 };

    final int screen_x = 0, screen_y = 25, screen_w = 200, screen_h = 240;
    /**
     * sin_table and cos_table each have 91 entries, one per whole degree 0..90, read by int_sin
     * and int_cos.
     */
    final int sin_table[] = {
        0, 2, 4, 7, 9, 11, 13, 16, 18, 20, 22, 24, 27, 29, 31, 33, 35, 37,
            40, 42, 44, 46, 48, 50, 52, 54, 56, 58, 60, 62, 64, 66, 68, 70,
            72, 73, 75, 77, 79, 81, 82, 84, 86, 87, 89, 91, 92, 94, 95, 97,
            98, 99, 101, 102, 104, 105, 106, 107, 109, 110, 111, 112, 113,
            114, 115, 116, 117, 118, 119, 119, 120, 121, 122, 122, 123, 124,
            124, 125, 125, 126, 126, 126, 127, 127, 127, 128, 128, 128, 128,
            128, 128
    };
    final int cos_table[] = {
        128, 128, 128, 128, 128, 128, 127, 127, 127, 126, 126, 126, 125, 125,
            124, 124, 123, 122, 122, 121, 120, 119, 119, 118, 117, 116, 115,
            114, 113, 112, 111, 110, 109, 107, 106, 105, 104, 102, 101, 99,
            98, 97, 95, 94, 92, 91, 89, 87, 86, 84, 82, 81, 79, 77, 75, 73,
            72, 70, 68, 66, 64, 62, 60, 58, 56, 54, 52, 50, 48, 46, 44, 42,
            40, 37, 35, 33, 31, 29, 27, 24, 22, 20, 18, 16, 13, 11, 9, 7, 4,
            2, 0
    };
    /**
     * Its 129 entries are indexed by 128 times the smaller over the larger magnitude, and yield
     * degrees 0..45.
     */
    final int atan_table[] = {
        0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 4, 5, 5, 6, 6,
            7, 7, 8, 8, 8, 9, 9, 10, 10, 11, 11, 11, 12, 12,
            13, 13, 14, 14, 14, 15, 15, 16, 16, 17, 17, 17,
            18, 18, 19, 19, 19, 20, 20, 21, 21, 21, 22, 22,
            22, 23, 23, 24, 24, 24, 25, 25, 25, 26, 26, 27,
            27, 27, 28, 28, 28, 29, 29, 29, 30, 30, 30, 31,
            31, 31, 32, 32, 32, 33, 33, 33, 34, 34, 34, 35,
            35, 35, 35, 36, 36, 36, 37, 37, 37, 37, 38, 38,
            38, 39, 39, 39, 39, 40, 40, 40, 40, 41, 41, 41,
            41, 42, 42, 42, 42, 43, 43, 43, 43, 44, 44, 44,
            44, 45, 45, 45
    };
    int vec_x, vec_y, temp_angle;
    private GameLoop pLoop = null;
    private Pics_int pics_int;
    private Pics_int2 pics_int2;
    private Pics_int3 pics_int3;
    
    int game_state;

    private Command CommandExit;
    private Command CommandStart;


    public void commandAction(Command c, Displayable s) {
        System.out.println("[ commandAction ]");
        if (c == CommandExit) {
            destroyApp(false);
        }
        if (c == CommandStart) {
            // Start creates the canvas or loop only when missing, so repeated Start commands
            // cannot start a second thread while pLoop is set.
            if (pScreen == null) {
                pScreen =
                    new GameScreen(this);}
            if (pLoop == null) {
                pLoop = new GameLoop(this);
                pLoop.start();
            }
        }
    }

    public void destroyApp(boolean unconditional) {
        System.out.println("[ destroyApp ]");
        pLoop = null;
        // Setting bExit ends GameLoop's while loop at its next check.
        bExit = true;
        notifyDestroyed();
    }

    /** 用來初始化遊戲的初始值 */
    public void init_game(int reload) {
        // Resets the timer, the archer's pose and every bird and arrow slot, but not the score,
        // which the caller resets.
        time_left=42;
        time_period=10;
        time_dig=0;
        man_face=1;
        oman_face=1;
        for (int i = 0; i < no_bird; i++) {
            bird_state[i] = 0;
        }
        for (int i = 0; i < no_arrow; i++) {
            arrow_state[i] = 0;
        }
        Runtime.getRuntime().gc();
        System.out.println("[ Garbage collection ]");
    }
    
    //用反正切算木箭方向
    public int int_atan(int x, int y) {
        // Returns degrees in 0..360. y is made non-negative first and the result mirrored to
        // 360-a, so a y of zero or below gives 180..360. x and y must not both be zero, or the
        // table lookup divides by zero.
        boolean neg = false;
        int a;
        if (y <= 0) {
            y = -y;
            neg = true;
        }
        // The magnitudes pick the octant: when |y| is at most |x| the table gives the angle from
        // the x axis, otherwise 90 minus or plus the angle from the y axis; e.g. x 40, y -40 reads
        // index 128, 45, mirrored to 315.
        int xx = x, yy = y;
        if (xx < 0) {
            xx = -xx;
        }
        if (yy < 0) {
            yy = -yy;
        }
        if (x >= 0 && xx >= yy) {
            a = atan_table[(yy << 7) / xx];
        }
        else if (x >= 0 && xx <= yy) {
            a = 90 - atan_table[(xx << 7) / yy];
        }
        else if (x <= 0 && xx <= yy) {
            a = 90 + atan_table[(xx << 7) / yy];
        }
        else if (x <= 0 && xx >= yy) {
            a = 180 - atan_table[(yy << 7) / xx];
        }
        else {
            a = 0;
        }

        if (neg) {
            return 360 - a;
        }
        return a;
    }

    //求餘弦值
    public int int_cos(int a) {
        // a must be 0..360. Up to 180 the table is read directly or mirrored with a sign change;
        // above 180, cos(360-a) is used through one recursive call, e.g. 270 uses 90, giving 0.
        if (a < 90) {
            return cos_table[a];
        }
        else if (a >= 90 && a <= 180) {
            return -cos_table[180 - a];
        }
        else {
            return (int_cos(360 - a));
        }
    }

    //求正弦值
    public int int_sin(int a) {
        // The range is the same as int_cos; above 180 the result is the negative of sin(360-a),
        // e.g. 270 gives -sin_table[90], which is -128.
        if (a < 90) {
            return sin_table[a];
        }
        else if (a >= 90 && a <= 180) {
            return sin_table[180 - a];
        }
        else {
            return -int_sin(360 - a);
        }
    }

    public void pauseApp() {
        System.out.println("[ pauseApp ]");
        // Pausing ends the application instead of suspending it.
        destroyApp(false);
    }

    //取 0 到 max-1 的隨機數
    public int  rand_no(int max) {        
        // Java's remainder keeps the dividend's sign, so negatives are flipped to give 0..max-1;
        // e.g. -23 % 10 is -3, returned as 3. max must be positive.
        int temp = rand.nextInt() % max;
        if (temp < 0)
            temp = -temp;
        return temp;
    }

    public void startApp() throws MIDletStateChangeException {
    	// This time is the base from which GameLoop measures its first 250 ms repaint interval.
    	past_time = new Date().getTime(); // 取得目前時間並記錄下來
        bExit = false;   
        // State 0 makes the first paint load the images.
        game_state = 0;
        pDisplay = Display.getDisplay(this);
        pScreen = new GameScreen(this);
        CommandExit = new Command("Exit", Command.EXIT, 1);
        CommandStart = new Command("Start", Command.SCREEN, 1);
        pScreen.addCommand(CommandExit);
        pScreen.addCommand(CommandStart);
        pScreen.setCommandListener(this);
        pDisplay.setCurrent(pScreen);
        System.out.println("[ startApp ]");
        pLoop = new GameLoop(this);
        pLoop.start();
    }
}
