/*
 * Constructing it fills both static images in order; an IOException is only printed, and a failure
 * on the cover skips the background.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the title cover and the play background.
 */
class Pics_int2 {

    static Image imgcover;
    static Image imgbg;

    Pics_int2() {
        try {
            imgcover = Image.createImage("/imgcover.png");
            imgbg = Image.createImage("/imgbg.png");
        } catch (IOException e) {
            System.out.println("[ Pics_int2 ] " + e);
        }
    }
}
