/*
 * Runs a background thread that, until the MIDlet's exit flag is set, asks the game canvas to
 * repaint at most once per 250 ms and only while no paint is in progress; construction makes that
 * canvas current.
 */
import java.util.Date;

class GameLoop extends Thread {

    private final Hunter hunter;
    
    GameLoop(Hunter app) {
        hunter = app;
        Setup();
    }

    private void Setup() {
        System.out.println("[ GameLoop.Setup ]");
        hunter.pDisplay.setCurrent(hunter.pScreen);
    }

    public void run() {

        System.out.println("[ GameLoop.Run ]");
        while (!hunter.bExit) {
            try {
                if (hunter.drawing_flag == 0) {
                	if(new Date().getTime()-hunter.past_time>250){
	                	hunter.past_time = new Date().getTime();
	                    hunter.pScreen.repaint();
                	}
                }
            } catch (Exception e) {
                break;
            }
        }
    }
}
