/*
 * Constructing it fills the static instruction image; an IOException is only printed and leaves
 * the field as it was.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the instruction picture.
 */
class Pics_int3 {

    static Image instruction;

    Pics_int3() {
        try {
            instruction = Image.createImage("/instruction.png");
        } catch (IOException e) {
            System.out.println("[ Pics_int3 ] " + e);
        }
    }
}
