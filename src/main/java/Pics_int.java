import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the menu bar, the archer's three poses, the ten bird frames and the five arrow sprites.
 * GameScreen reads them through the static fields.
 */
class Pics_int {

    static Image bar;
    static Image man[] = new Image[3];
    static Image fly[] = new Image[10];
    static Image arrow[] = new Image[5];

    Pics_int() {
        try {
            bar = Image.createImage("/bar.png");
            for (int i = 0; i < man.length; i++) {
                man[i] = Image.createImage("/man" + i + ".png");
            }
            for (int i = 0; i < fly.length; i++) {
                fly[i] = Image.createImage("/fly" + i + ".png");
            }
            for (int i = 0; i < arrow.length; i++) {
                arrow[i] = Image.createImage("/arrow" + i + ".png");
            }
        } catch (IOException e) {
            System.out.println("[ Pics_int ] " + e);
        }
    }
}
