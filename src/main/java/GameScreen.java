/*
 * Implements the game inside the canvas callbacks, with paint acting as a state machine on the
 * MIDlet's game_state: 0 loads images, 1 draws the cover, 2 reads the button bar, 1000 shows
 * instructions, 100 lays out the playfield, 101 runs one play frame per repaint, and 102 and 103
 * show game over and wait. Key and pointer callbacks only write fields shared through the Hunter
 * instance; paint reads them and clears them at its end. During play only changed areas are
 * redrawn: old sprite rectangles are restored by drawing the background through a clip, then
 * sprites are drawn at their new places.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class GameScreen extends Canvas {

    private final Hunter hunter;
    
    GameScreen(Hunter app) {
        hunter = app;
    }

    public void keyPressed(int keyCode) {
        // If getGameAction throws, act stays 0. The MIDP game actions UP 1, LEFT 2, RIGHT 5, DOWN
        // 6 and FIRE 8 fall in 0..8, and key_name maps them to key_hit slots 8, 4, 6, 2 and 5, the
        // slots paint sums to detect any key.
        int act = 0;
        try {
            act = getGameAction(keyCode);
        } catch (Exception e) {
        }
        if (act >= 0 && act <= 8) {
            System.out.println(""+hunter.arrow_state[0]+" "+hunter.arrow_x[0]+" "+hunter.arrow_y[0]+" "+hunter.arrow_vx[0]+" "+ hunter.arrow_vy[0]);
            // The hit stays set until the end of the next paint, so each press counts for one
            // frame.
            hunter.key_hit[hunter.key_name[act]] = 1;
        }
    }

    public void keyReleased(int keyCode) {
        int act = 0;
        try {
            act = getGameAction(keyCode);
        } catch (Exception e) {
        }
        if (act >= 0 && act <= 8) {
            // Uses the same action-to-slot mapping as keyPressed; key_hit is cleared by paint, not
            // here.
            hunter.key_state[hunter.key_name[act]] = 0;
        }
    }

    public void paint(Graphics g1) {

        // Marks a paint in progress so GameLoop requests no further repaint until the flag is
        // cleared at the end of this method.
        hunter.drawing_flag = 1;    
    	      
        if (hunter.game_state == 0) {
            g1.setColor(hunter.col[3]);
            g1.fillRect(0, 0, 240, 276);

            g1.setColor(hunter.col[0]);
            g1.drawString("Please Wait....", getWidth() / 2,
                getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
            // 建構時載入各圖片
            new Pics_int();
            new Pics_int2();
            new Pics_int3();
            
            
            // The next repaint draws the cover; the images built above are read later through
            // static fields such as Pics_int2.imgcover, not through these instances.
            hunter.game_state = 1;
        }else if(hunter.game_state==1){
            g1.setColor(hunter.col[3]);
            g1.setClip(0,0,240,276);
            g1.fillRect(0,0,240,276);
            g1.drawImage(Pics_int2.imgcover, 20, 45, Graphics.TOP | Graphics.LEFT);
            g1.drawImage(Pics_int.bar,0,228,Graphics.TOP | Graphics.LEFT);            
            // State 2 waits for a touch on the bar drawn at y 228 without redrawing anything.
            hunter.game_state=2;
        }else if(hunter.game_state==2){
            // A touch counts only inside the bar strip, y 229 to 254, which x splits into start
            // (below 77), exit (above 160) and instructions (between).
            if(hunter.touch_state==1 && hunter.touch_y>228 && hunter.touch_y<255){
                if(hunter.touch_x<77){
                    // init_game clears the timer and all slots; the counters set below are the
                    // remaining per-game values, and state 100 draws the full playfield on the
                    // next repaint.
                    hunter.init_game(0);
                    hunter.game_state=100;
                    hunter.score=0;
                    hunter.oscore=0;
                    hunter.bird_create=0;
                }else if(hunter.touch_x>160){                   
                    hunter.destroyApp(false);
                    
                }else{
                    // The instruction page is drawn once here; state 1000 only waits, so it stays
                    // on screen until a key or touch.
                    hunter.game_state=1000;
                    g1.setColor(hunter.col[3]);
                    g1.setClip(0,0,240,276);
                    g1.fillRect(0,0,240,276);
                    g1.drawImage(Pics_int3.instruction, 0, 5, Graphics.TOP | Graphics.LEFT);
                }
                
            }
            
        }else if(hunter.game_state==1000){
            // Sums the key_hit slots of the five mapped actions, so any of them or a touch returns
            // to the cover, which state 1 redraws.
            if(hunter.key_hit[2]+hunter.key_hit[4]+hunter.key_hit[6]+hunter.key_hit[8]+hunter.key_hit[5]>0 || hunter.touch_state==1)
                hunter.game_state=1;
           
            
        }else if (hunter.game_state == 100) 
        {
            // Every fixed element is drawn once here; state 101 then redraws only what changes, so
            // anything not drawn here stays as earlier states left it.
            g1.setColor(hunter.col[3]);
            g1.setClip(0,0,240,276);
            g1.fillRect(0, 0, 240, 276);
            
            g1.drawImage(Pics_int2.imgbg, 0, 25, Graphics.TOP | Graphics.LEFT);
            
            g1.drawImage(Pics_int.man[1], 83, 171,
                    Graphics.TOP | Graphics.LEFT);

            // The clip limits the bar image to its right part, x 158 to 239 and y 250 to 275, the
            // corner pointerPressed treats as a return-to-cover button during play.
            g1.setClip(158, 250, 82, 26);
            g1.drawImage(Pics_int.bar, 0, 250, Graphics.TOP | Graphics.LEFT);
            
            

            g1.setClip(0,0,240,276);
            g1.setColor(hunter.col[0]);
            g1.drawString("score: "+hunter.score, 0,0, Graphics.TOP | Graphics.LEFT);
            g1.drawString("Time: ", 0,225, Graphics.TOP | Graphics.LEFT);
            g1.setColor(hunter.col[1]);
            // The full time bar is 168 px because time_left starts at 42 and each unit is 4 px
            // wide (time_left << 2), so unit n occupies x 60+4n to 63+4n.
            g1.fillRect(60,228,168,16);           
            hunter.game_state = 101;

        }else if (hunter.game_state == 101) {
            // time_dig counts frames; with time_period 10 a unit is lost on every 11th frame,
            // because the test is strictly greater.
            hunter.time_dig++;
            if(hunter.time_dig>hunter.time_period){
                hunter.time_dig=0;
                hunter.time_left--;
                g1.setColor(hunter.col[3]);
                // Erases the cell just given up: 42 going to 41 clears x 224 to 227, the rightmost
                // cell.
                g1.setClip(60+(hunter.time_left <<2),228,4,16);
                g1.fillRect(60+(hunter.time_left <<2),228,4,16);
                //时间
                if(hunter.time_left<=0){
                    // The game ends only from this branch, when a timer step brings time_left to
                    // zero or below; a hit penalty can lower it to zero, but the game ends at the
                    // next step.
                    hunter.game_state=102;
                }
                System.out.println("time: "+hunter.time_left+" period: "+hunter.time_period+"   "+(60+(hunter.time_left <<2)));
            }
            // bird_i is a Hunter field used as the loop index by every loop in this method, so
            // these loops must not be nested on it.
            hunter.bird_fly_no = 0;
            for (hunter.bird_i = 0; hunter.bird_i < hunter.no_bird; hunter.bird_i++) {

                if (hunter.bird_state[hunter.bird_i] == 0) {
                    // Each empty slot has about a one-in-ten chance per frame of spawning a bird,
                    // and a bird spawned this frame does not move until the next.
                    if (hunter.rand_no(10) == 0) {
                        // Before the increment, bird_create & 7 equals 7 on the 8th, 16th, 24th
                        // spawn and so on, each shortening the timer period by one frame while it
                        // is above 4; from 10 it reaches the floor of 4 at the 48th spawn.
                        if (hunter.time_period>4) {
                            if ((hunter.bird_create & 7) == 7)
                                hunter.time_period--;
                        }
                        hunter.bird_create++;
                        hunter.bird_state[hunter.bird_i] = 1;
                        // Kinds 0 and 1 enter at the left edge moving right at 6 to 15 px per
                        // frame, kinds 2 and 3 at the right edge moving left; 0 and 2 start at y
                        // 45 to 90 and drift down by up to 3, while 1 and 3 start at y 70 to 115
                        // and drift up.
                        hunter.bird_kind = hunter.rand_no(6);
                        if (hunter.bird_kind == 0) {
                            hunter.bird_x[hunter.bird_i] = 14;
                            hunter.bird_y[hunter.bird_i] = 20 + hunter.rand_no(46)+ 25;
                            hunter.bird_vx[hunter.bird_i] = hunter.rand_no(10) + 6;
                            hunter.bird_vy[hunter.bird_i] = hunter.rand_no(4);
                            // bird_act flips each frame to bird_dact minus itself, so the pair 1
                            // and 1 alternates frames 0 and 1, 4 and 9 alternates 5 and 4, and 2
                            // and 5 alternates 3 and 2.
                            hunter.bird_act[hunter.bird_i] = 1;
                            hunter.bird_dact[hunter.bird_i] = 1;
                        }
                        else if (hunter.bird_kind == 1) {
                            hunter.bird_x[hunter.bird_i] = 14;
                            hunter.bird_y[hunter.bird_i] = 45 + hunter.rand_no(46)+ 25;
                            hunter.bird_vx[hunter.bird_i] = hunter.rand_no(10) + 6;
                            hunter.bird_vy[hunter.bird_i] = -hunter.rand_no(4);
                            hunter.bird_act[hunter.bird_i] = 1;
                            hunter.bird_dact[hunter.bird_i] = 1;
                        }
                        else if (hunter.bird_kind == 2) {
                            hunter.bird_x[hunter.bird_i] = 225;
                            hunter.bird_y[hunter.bird_i] = 20 + hunter.rand_no(46)+ 25;
                            hunter.bird_vx[hunter.bird_i] = -(hunter.rand_no(10) + 6);
                            hunter.bird_vy[hunter.bird_i] = hunter.rand_no(4);
                            hunter.bird_act[hunter.bird_i] = 4;
                            hunter.bird_dact[hunter.bird_i] = 9;
                        }
                        else if (hunter.bird_kind == 3) {
                            hunter.bird_x[hunter.bird_i] = 225;
                            hunter.bird_y[hunter.bird_i] = 45 + hunter.rand_no(46)+ 25;
                            hunter.bird_vx[hunter.bird_i] = -(hunter.rand_no(10) + 6);
                            hunter.bird_vy[hunter.bird_i] = -hunter.rand_no(4);
                            hunter.bird_act[hunter.bird_i] = 4;
                            hunter.bird_dact[hunter.bird_i] = 9;
                        }
                        else if (hunter.bird_kind == 4) {
                            // Kinds 4 and 5 rise from y 114 at 4 to 6 px per frame, kind 4 from x
                            // 14 to 141 drifting right and kind 5 from x 98 to 225 drifting left,
                            // by 0 to 11 px.
                            hunter.bird_x[hunter.bird_i] = hunter.rand_no(128) + 14;
                            hunter.bird_y[hunter.bird_i] = 114;
                            hunter.bird_vx[hunter.bird_i] = hunter.rand_no(12);
                            hunter.bird_vy[hunter.bird_i] = -(hunter.rand_no(3)) - 4;
                            hunter.bird_act[hunter.bird_i] = 2;
                            hunter.bird_dact[hunter.bird_i] = 5;
                        }
                        else if (hunter.bird_kind == 5) {
                            hunter.bird_x[hunter.bird_i] = -(hunter.rand_no(128))+ 225;
                            hunter.bird_y[hunter.bird_i] = 114;
                            hunter.bird_vx[hunter.bird_i] = -(hunter.rand_no(12));
                            hunter.bird_vy[hunter.bird_i] = -(hunter.rand_no(3)) - 4;
                            hunter.bird_act[hunter.bird_i] = 2;
                            hunter.bird_dact[hunter.bird_i] = 5;
                        }

                        // About one spawn in four, of any kind, keeps its motion but switches to
                        // frames 7 and 8; hitting such a bird costs time and a point instead of
                        // scoring.
                        if (hunter.rand_no(4) == 0) {
                             hunter.bird_dact[hunter.bird_i] = 15;
                             hunter.bird_act[hunter.bird_i] = 7;

                        }

                    }
                }else if (hunter.bird_state[hunter.bird_i] == 1) {    
                    // ox and oy keep the position drawn last frame, which the erase pass below
                    // restores to background.
                    hunter.bird_fly_no++;
                    hunter.bird_ox[hunter.bird_i] = hunter.bird_x[hunter.bird_i];
                    hunter.bird_oy[hunter.bird_i] = hunter.bird_y[hunter.bird_i];
                    hunter.bird_x[hunter.bird_i] += hunter.bird_vx[hunter.bird_i];
                    hunter.bird_y[hunter.bird_i] += hunter.bird_vy[hunter.bird_i];
                    hunter.bird_act[hunter.bird_i] = hunter.bird_dact[hunter.bird_i]- hunter.bird_act[hunter.bird_i];
                }
            }
            // Arrows move after birds and before the collision tests, so hits are checked with
            // both at their new positions.
            for (hunter.bird_i = 0; hunter.bird_i < hunter.no_arrow; hunter.bird_i++) {
                if (hunter.arrow_state[hunter.bird_i] == 1) {
                     hunter.arrow_ox[hunter.bird_i] = hunter.arrow_x[hunter.bird_i];
                     hunter.arrow_oy[hunter.bird_i] = hunter.arrow_y[hunter.bird_i];
                     hunter.arrow_x[hunter.bird_i] += hunter.arrow_vx[hunter.bird_i];
                     hunter.arrow_y[hunter.bird_i] += hunter.arrow_vy[hunter.bird_i];

                }
            }
            for (hunter.bird_i = 0; hunter.bird_i < hunter.no_bird; hunter.bird_i++) 
            {
                if (hunter.bird_state[hunter.bird_i] == 1) {
                    // Frames 6 and 9 mark birds already hit and falling; they take no further
                    // hits.
                    if (hunter.bird_act[hunter.bird_i] != 6 && hunter.bird_act[hunter.bird_i] != 9) {
                         // The erase record holds the last drawn position and the current frame,
                         // which picks the erase rectangle size; it is set before the bounds check
                         // so a bird leaving the field still has its last image cleared.
                         hunter.bird_ex[hunter.bird_i] = hunter.bird_ox[hunter.bird_i];
                         hunter.bird_ey[hunter.bird_i] = hunter.bird_oy[hunter.bird_i];
                         hunter.bird_es[hunter.bird_i] = hunter.bird_act[hunter.bird_i];
                        // The field runs from x 13 to 226 and y 45 to 115; outside it the slot
                        // frees for respawning, though the collision test below still runs this
                        // frame.
                        if (hunter.bird_x[hunter.bird_i] < 13
                                || hunter.bird_x[hunter.bird_i] > 226
                                || hunter.bird_y[hunter.bird_i] < 45
                                || hunter.bird_y[hunter.bird_i] > 115) {
                        	 hunter.bird_state[hunter.bird_i] = 0;
                        }
                        for (hunter.arrow_i = 0; hunter.arrow_i < hunter.no_arrow; hunter.arrow_i++) {
                            // The arrow position must lie within 20 px of the bird horizontally
                            // and from 9 px above to 18 px below it; the frame test is repeated
                            // here so that once one arrow hits, the other arrow misses in the same
                            // frame.
                            if (hunter.arrow_state[hunter.arrow_i] == 1
                                    && hunter.arrow_x[hunter.arrow_i] > hunter.bird_x[hunter.bird_i]- 21
                                    && hunter.arrow_x[hunter.arrow_i] < hunter.bird_x[hunter.bird_i]+ 21
                                    && hunter.arrow_y[hunter.arrow_i] > hunter.bird_y[hunter.bird_i]- 10
                                    && hunter.arrow_y[hunter.arrow_i] < hunter.bird_y[hunter.bird_i]+ 19
                                    && hunter.bird_act[hunter.bird_i] != 6 && hunter.bird_act[hunter.bird_i] != 9) {    
                                hunter.bird_y[hunter.bird_i] += 6 ;
                                
                                // A hit on a normal bird (frames 0 to 5) sets frame 6 with dact
                                // 12, which the flip rule holds at 6; it scores a point and
                                // restores one time unit up to the full 42, repainting that cell
                                // before the increment, e.g. at 30 it fills x 180 to 183 and
                                // becomes 31.
                                if (hunter.bird_act[hunter.bird_i] < 6) {
                                	hunter.bird_dact[hunter.bird_i] = 12;                               
                                    hunter.bird_act[hunter.bird_i] = 6;
                                     hunter.score++;
                                    if(hunter.time_left<42){
                                        g1.setColor(hunter.col[1]);                 
                                        g1.setClip(60+(hunter.time_left <<2),228,4,16);
                                        g1.fillRect(60+(hunter.time_left <<2),228,4,16);
                                        hunter.time_left++;
                                        }
                                } else {
                                    // A hit on a frame 7 or 8 bird removes three units, clamped at
                                    // zero, and clears the three cells above the new value: 30
                                    // becomes 27 and x 168 to 179 is erased; frame 9 with dact 18
                                    // then stays fixed.
                                    hunter.time_left -= 3;
                                    if (hunter.time_left < 0)
                                        hunter.time_left = 0;
                                    
                                    g1.setColor(hunter.col[3]);                 
                                    g1.setClip(60+(hunter.time_left <<2),228,12,16);
                                    g1.fillRect(60+(hunter.time_left <<2),228,12,16);
                                    hunter.bird_dact[hunter.bird_i] = 18;
                                    hunter.bird_act[hunter.bird_i] = 9;
                                    hunter.score--;
                                }
                                // A hit bird stops moving sideways and starts falling at 7 px per
                                // frame.
                                hunter.bird_vx[hunter.bird_i] = 0;
                                hunter.bird_vy[hunter.bird_i] = 7;
                            }
                        }

                        
                    }
                    else{
                         hunter.bird_ex[hunter.bird_i] = hunter.bird_ox[hunter.bird_i];
                         hunter.bird_ey[hunter.bird_i] = hunter.bird_oy[hunter.bird_i];
                         hunter.bird_es[hunter.bird_i] = hunter.bird_act[hunter.bird_i];
                        if (hunter.bird_x[hunter.bird_i] < 13
                                || hunter.bird_x[hunter.bird_i] > 226
                                || hunter.bird_y[hunter.bird_i] < 45      
                                || hunter.bird_y[hunter.bird_i] > 115) {    
                            hunter.bird_state[hunter.bird_i] = 0;
                        }
                             
                        // Falling speed grows by 7 each frame, giving moves of 7, 14, 21 and so
                        // on, until the bird passes y 115 and its slot frees.
                        hunter.bird_vy[hunter.bird_i] += 7;                
                    }    
                }
                else {
                    // -1 tells the erase pass there is nothing to clear for this slot.
                    hunter.bird_es[hunter.bird_i] = -1;
                }
            }
            
            for (hunter.bird_i = 0; hunter.bird_i < hunter.no_arrow; hunter.bird_i++) {
                if (hunter.arrow_state[hunter.bird_i] == 1) {
                        // Restores the background inside the arrow's previous bounding box, sized
                        // by its frame; an arrow past x 5 or 235 or above y 31 is retired only
                        // after its old image is cleared, so it leaves no trace.
                        g1.setClip(hunter.arrow_ox[hunter.bird_i]- hunter.arrow_rx[hunter.bird_i],hunter.arrow_oy[hunter.bird_i]- 5,hunter.arrow_w[hunter.bird_i],hunter.arrow_h[hunter.bird_i]);
                        g1.drawImage(Pics_int2.imgbg, 0, 25, Graphics.TOP | Graphics.LEFT);
                        if((hunter.arrow_x[hunter.bird_i]<5 || hunter.arrow_x[hunter.bird_i]>235) || hunter.arrow_y[hunter.bird_i]<31){
                            hunter.arrow_state[hunter.bird_i]=0;
                        }
                    }
                
                
                
            }            
            
            
            g1.setClip(0,0,240,276);
            // The archer is redrawn only when the pose chosen by pointerPressed differs from the
            // one on screen.
            if(hunter.oman_face!=hunter.man_face){
                g1.drawImage(Pics_int.man[hunter.man_face], 83, 171,
                        Graphics.TOP | Graphics.LEFT);
                hunter.oman_face=hunter.man_face;
            }
                
            
            
                //erase bird
                for (hunter.bird_i = 0; hunter.bird_i < hunter.no_bird; hunter.bird_i++){
                    if (hunter.bird_es[hunter.bird_i]>=0) {
                    if(hunter.bird_es[hunter.bird_i]<6){
                     // Erase rectangles per frame group must match the drawing offsets in the
                     // render loop below: 25 by 12 for frames 0 to 5, 30 by 15 for 7 and 8, and 12
                     // by 28 for the falling frames 6 and 9.
                     g1.setClip(hunter.bird_ex[hunter.bird_i]- 13, hunter.bird_ey[hunter.bird_i]- 6, 25, 12);
                     }else if(hunter.bird_es[hunter.bird_i]==7 ||hunter.bird_es[hunter.bird_i]==8 ){
                       g1.setClip(hunter.bird_ex[hunter.bird_i]- 15, hunter.bird_ey[hunter.bird_i]- 7, 30, 15);    
                     }else{
                        g1.setClip(hunter.bird_ex[hunter.bird_i]- 6, hunter.bird_ey[hunter.bird_i]- 10, 12, 28);
                    }
                    g1.drawImage(Pics_int2.imgbg, 0, 25, Graphics.TOP | Graphics.LEFT);
                }
            }
            // All erasing happens before any drawing, so a cleared rectangle cannot wipe a sprite
            // already drawn at its new place this frame.
            g1.setClip(0,0,240,276);
            //render bird
            for(hunter.bird_i=0;hunter.bird_i<hunter.no_bird;hunter.bird_i++)
            {
                if(hunter.bird_state[hunter.bird_i]==1){
                    if(hunter.bird_act[hunter.bird_i]<6){
                        g1.drawImage(Pics_int.fly[hunter.bird_act[hunter.bird_i]],hunter.bird_x[hunter.bird_i]- 13, hunter.bird_y[hunter.bird_i]- 6,Graphics.TOP | Graphics.LEFT);
                    }else if(hunter.bird_act[hunter.bird_i]==6 || hunter.bird_act[hunter.bird_i]==9){
                        g1.drawImage(Pics_int.fly[hunter.bird_act[hunter.bird_i]], hunter.bird_x[hunter.bird_i]- 6, hunter.bird_y[hunter.bird_i]- 10,Graphics.TOP | Graphics.LEFT);
                    }else{
                         g1.drawImage(Pics_int.fly[hunter.bird_act[hunter.bird_i]], hunter.bird_x[hunter.bird_i]- 15, hunter.bird_y[hunter.bird_i]- 7,Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
            
            
            //render arrow
            for(hunter.bird_i=0;hunter.bird_i<hunter.no_arrow;hunter.bird_i++){
              if(hunter.arrow_state[hunter.bird_i]==1){
                  // The image is placed arrow_rx to the left of and 5 px above the arrow position,
                  // the same box its erase uses next frame.
                  g1.drawImage(Pics_int.arrow[hunter.arrow_act[hunter.bird_i]],hunter.arrow_x[hunter.bird_i]- hunter.arrow_rx[hunter.bird_i], hunter.arrow_y[hunter.bird_i]- 5,Graphics.TOP | Graphics.LEFT);
              }
                
                
                
            }            
            // The score area, 120 by 25 at the top left, is cleared and rewritten only when the
            // score has changed since it was last drawn.
            if(hunter.oscore!= hunter.score)
            {    
            	g1.setColor(hunter.col[3]);               	
            	g1.fillRect(0,0,120,25);
            	g1.setColor(hunter.col[0]);     
                g1.drawString("score: "+hunter.score, 0,0,Graphics.TOP|Graphics.LEFT);
                hunter.oscore=hunter.score;
            }


	}else if(hunter.game_state==102){
            //color and clip
            g1.setClip(0,0,240,276);
            g1.setColor(hunter.col[0]);
            // Drawn once over the last play frame; state 103 then waits.
            g1.drawString("Game Over", getWidth() / 2,
                  getHeight() / 2-30, Graphics.BASELINE | Graphics.HCENTER);
            hunter.game_state=103;
        }else if(hunter.game_state==103  && (hunter.key_hit[2]+hunter.key_hit[4]+hunter.key_hit[6]+hunter.key_hit[8]+hunter.key_hit[5]>0 || hunter.touch_state==1) ){
            hunter.game_state=1;
   
    }
    
        // Key hits and the touch flag are consumed by each paint, so input arriving between
        // repaints is seen by at most one frame; clearing drawing_flag last re-enables GameLoop's
        // repaint.
        hunter.key_hit[0] = 0;
        hunter.key_hit[1] = 0;
        hunter.key_hit[2] = 0;
        hunter.key_hit[3] = 0;
        hunter.key_hit[4] = 0;
        hunter.key_hit[5] = 0;
        hunter.key_hit[6] = 0;
        hunter.key_hit[7] = 0;
        hunter.key_hit[8] = 0;
        hunter.touch_state = 0;
        hunter.drawing_flag = 0;        
    }
    
    public void pointerPressed(int x1, int y1) {
        hunter.touch_x = x1;
        hunter.touch_y = y1;
        hunter.touch_state = 1;
        // Every touch is recorded for paint to read; during play, a touch in the bottom-right
        // corner returns to the cover, and any other touch fires an arrow if a slot is free.
        if (hunter.game_state == 101) {
            if(x1>160&&y1>250){
                hunter.game_state=1;
            }else{            
            hunter.free_arrow = -1;
            // There is no break, so the last free slot found, the highest index, is used.
            for (hunter.arrow_slot = 0; hunter.arrow_slot < (hunter.no_arrow); hunter.arrow_slot++) {
                if (hunter.arrow_state[hunter.arrow_slot] == 0)
                    hunter.free_arrow = hunter.arrow_slot;
            }
            if (hunter.free_arrow != -1) {
                // The aim vector runs from the launch point (120, 152) to the touch; a touch below
                // that point is mirrored upward, so arrows always fly up.
                hunter.vec_x = hunter.touch_x - 120;
                hunter.vec_y = hunter.touch_y - 152;
                
                if (hunter.vec_y > 0) {
                    hunter.vec_y = -hunter.vec_y;
                }

                if (hunter.vec_x == 0 && hunter.vec_y == 0) {
                    // A touch exactly on the launch point would make int_atan divide by zero, so
                    // it is taken as straight up.
                    hunter.temp_angle = 270;
                } else {
                    hunter.temp_angle = hunter.int_atan(hunter.vec_x, hunter.vec_y);
                }
                // Clamping to 220..320 keeps shots within 50 degrees of straight up, which is 270.
                if (hunter.temp_angle > 320)
                    hunter.temp_angle = 320;
                else if (hunter.temp_angle < 220)
                    hunter.temp_angle = 220;
                // Velocity is the table value shifted right by 3: straight up, angle 270, gives
                // cos 0 and sin -128, so vx 0 and vy -16, and the arrow starts at (120, 136) with
                // its old position equal, so the first erase is at the start point.
                hunter.arrow_vx[hunter.free_arrow] = hunter.int_cos(hunter.temp_angle)>> 3 ;
                hunter.arrow_vy[hunter.free_arrow] = hunter.int_sin(hunter.temp_angle)>> 3 ;
                hunter.arrow_ox[hunter.free_arrow] = hunter.arrow_x[hunter.free_arrow] = 120+ hunter.arrow_vx[hunter.free_arrow]+ hunter.arrow_vx[hunter.free_arrow];
                hunter.arrow_oy[hunter.free_arrow] = hunter.arrow_y[hunter.free_arrow] = 152+ hunter.arrow_vy[hunter.free_arrow];
                // 360 minus the angle turns 220..320 into 40..140, with 90 straight up and smaller
                // values toward the right; the bands pick one of five arrow frames, e.g. 90 gives
                // frame 2.
                hunter.temp_angle = 360 - hunter.temp_angle;
                System.out.println(hunter.temp_angle);
                if (hunter.temp_angle <= 50) {
                    hunter.arrow_act[hunter.free_arrow] = 4;
                } else if (hunter.temp_angle <= 77) {
                    hunter.arrow_act[hunter.free_arrow] = 3;
                } else if (hunter.temp_angle <= 103) {
                    hunter.arrow_act[hunter.free_arrow] = 2;
                } else if (hunter.temp_angle <= 130) {
                    hunter.arrow_act[hunter.free_arrow] = 1;
                } else {
                    hunter.arrow_act[hunter.free_arrow] = 0;
                }
                hunter.arrow_state[hunter.free_arrow] = 1;
                // The offset, width and height for the chosen frame are stored per arrow so
                // drawing and erasing use the same box.
                hunter.arrow_rx[hunter.free_arrow] = hunter.garrow_rx[hunter.arrow_act[hunter.free_arrow]];
                hunter.arrow_w[hunter.free_arrow] = hunter.garrow_w[hunter.arrow_act[hunter.free_arrow]];
                hunter.arrow_h[hunter.free_arrow] = hunter.garrow_h[hunter.arrow_act[hunter.free_arrow]];
                // The archer's pose follows the shot: 65 or less gives pose 0, 115 or more gives
                // pose 2, otherwise pose 1; paint redraws the archer when the pose differs.
                if (hunter.temp_angle <= 65) {
                    hunter.man_face = 0;
                } else if (hunter.temp_angle >= 115) {
                    hunter.man_face = 2;
                } else
                    hunter.man_face = 1;
                }
            
            }
        }
    }
}
