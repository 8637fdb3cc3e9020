/*
 * Runs a cricket batting game drawn into a 240 by 320 MIDP Graphics area. paint first loads
 * images, one group per call, and then dispatches on screenName to the gameplay field, the
 * scorecard and the end screens, while keyPressed turns keypad presses into shots and screen
 * changes. Match state is shared through static fields of GameController, DeliveryScene,
 * MenuScreen and AppSettings, and through the static matchEngine built during loading. A shot key
 * copies matchEngine.lineIndex into outcome, starts an animation with setAnimation, and sets
 * deadBall and matchEngine.nextOutcome; on a later frame drawBatsman reads them to set
 * GameController.ballResult and report the hit through matchEngine.setOutcome. setupMatch needs
 * matchEngine to exist, and drawBatsman and drawScoreOverlay draw only through the Graphics that
 * paint stores.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CricketGameCanvas {
        private Graphics canvasGraphics;
        /**
         * Engine shared by all instances through a static field. The loader builds it at step 1
         * and passes a fresh CricketGameCanvas to its constructor. The gameplay and scorecard
         * branches of paint, drawBatsman, setupMatch and the shot keys all dereference it, so they
         * depend on that step having run first.
         */
        private static GameController matchEngine;
        static int spareCounter;
        /**
         * Gameplay frame count. It wraps to 0 once it passes 500, and its remainders pace the
         * scenery: every 4th value moves the flags and the waves, and every 5th the cloud
         * coordinates. keyPressed clears it after a won innings and when VS_animation gives way.
         * VS_animation accepts '5' only once the count exceeds 100.
         */
        private static int frameTick;
        /**
         * Per-instance count of bell scatter frames. It keeps growing for as long as
         * matchEngine.stumpsHit stays true, and every value of 8 or more draws the final resting
         * pose, so it needs no upper bound.
         */
        private int animStep;
        /**
         * Loading gates. paint returns at once while loading is true, runs the staged loader while
         * ready is false, and draws screens only after load step 30 sets ready. The '#', '*', '4'
         * and '6' keys also require loading false and ready true.
         */
        static boolean loading = true;
        static boolean ready = false;
        /**
         * While true, paint moves the scoreboard image through its drop cycle on each gameplay
         * frame. paint clears it again once scoreboardDropY falls below 0.
         */
        static boolean scoreboardDropping = false;
        /**
         * Set on each frame the board is at y 138 or lower, and cleared when the cycle ends.
         * Together with dropFrames over 12, it makes the board rise again.
         */
        static boolean atBottom;
        /**
         * Digit flags for the scoreboard image. paint tests them in the order one, two, three and
         * draws only the first one that is set. paint sets showThree for a THREE result, and all
         * three are cleared when the drop cycle ends.
         */
        static boolean showOne;
        static boolean showTwo;
        static boolean showThree;
        /**
         * Frames the board has spent at the bottom of its drop. Its value of 0 is also what lets
         * the board move down, and it is reset with the rest of the drop state.
         */
        static int dropFrames;
        /**
         * Frame counter of the current batsman animation. setAnimation resets it, to 3 for kind 12
         * and to 0 otherwise, and paint raises it before drawBatsman runs except while the out
         * screen is shown. Idle kind 0 wraps it at 16, and shot kinds switch back to kind 0 once
         * it passes 25.
         */
        private static int stepCounter = 0;
        static int scoreboardDropY;
        /**
         * Counts finished innings across matches. After a won innings, keyPressed raises it by one
         * or sets it to 2, and a win with it already at 2 moves MenuScreen to state 17. After a
         * lost innings, a value of 1 leads to state 16.
         */
        static int innings;
        /**
         * drawBatsman sets legSideShot on every frame that kinds 5, 6 and 10 draw, and
         * squareCutShot on every frame that kind 7 draws.
         */
        static boolean legSideShot = false;
        static boolean squareCutShot = false;
        /**
         * Step counter with three uses. During loading it selects the resource group and sizes the
         * progress bar. In Gameplay it counts the frames of delay before the Scorecard, and on
         * Gamewin it is the x position of the scrolling message. Each of these paths resets it to
         * 0 when it ends.
         */
        private int sceneStep;
        /**
         * Highest single-batter score seen, raised when '5' leaves the Scorecard. Nothing here
         * lowers it, so it carries across matches.
         */
        static int bestScore = 0;
        /**
         * Name of the current screen, compared with equals. paint draws Gameplay, Scorecard,
         * Gameover and Gamewin, and keyPressed also recognises VS_animation and Scorecard1. It
         * gets no initial value here, so it has to be assigned before paint runs with ready true.
         */
        static String screenName;
        /**
         * Runs summed over the innings of a run. Each innings is added once, as '5' leaves its
         * finished Scorecard, and the end screens compare the sum with HighScores.scores.
         */
        static int totalRuns;
        /**
         * Shared Random that each constructor call replaces. keyPressed draws
         * MenuScreen.finalOpponent from it.
         */
        static Random random;
        private Image gameBackground;
        /**
         * Raised on every paint call, including calls made while loading is still true.
         */
        static int frameCounter;
        /**
         * Chosen by the shot key from shotFamily, shotType and outcome. When it is true,
         * drawBatsman skips its timing windows and either does nothing or runs its dead-ball
         * branch (kinds 7, 9 and 11).
         */
        private boolean deadBall;
        /**
         * Copy of matchEngine.lineIndex taken at the last press of '2', '4', '6' or '8'. It is -1
         * when no delivery was awaiting a shot. drawBatsman reads it at its judgement step, and
         * kind 7 can rewrite it to 2 or -1.
         */
        private int outcome;
        /**
         * Current batsman animation, 0 to 12. It is set only through setAnimation, which also
         * resets the counters that drawBatsman depends on.
         */
        private static byte animKind;
        /**
         * Top-left corner of the batsman image. 28, 129 is the resting spot that setAnimation
         * restores for kinds 0 to 11. Kinds 5 and 6 move it for a single frame of the stroke, and
         * kind 12 draws at fixed coordinates instead.
         */
        private static int spriteX = 28;
        private static int spriteY = 129;
        /**
         * animPos rises by one per drawn shot frame until it equals animEnd; setAnimation sets
         * both for each kind. Kind 12 resets animPos to 31 on its middle frames.
         */
        private static int animPos;
        private static int animEnd;
        /**
         * Cloud coordinates, each raised on every 5th frameTick value. cloudX wraps from past 250
         * back to -122, and cloudY wraps to 160 less than cloudX.
         */
        private int cloudX;
        private int cloudY;
        /**
         * Blink counter stepped by drawScoreOverlay. It is a byte, and its reset at 71 keeps it
         * well inside the byte range.
         */
        private byte blinkTick;
        private static Image bell01;
        private static Image bell02;
        private static Image bell03;
        private static Image bell04;
        private static Image runner;
        static Image sixBall;
        static Image stump01;
        static Image stump02;
        static Image stump03;
        private static Image stumps04;
        private static Image umpire;
        private static Image stance01;
        private static Image stance02;
        private static Image straight01;
        private static Image straight02;
        private static Image straight03;
        private static Image leave01;
        private static Image leave02;
        private static Image leave03;
        /**
         * Four frames for each of the five stand flags. The constructor fills them from files 01
         * to 04, and paint indexes all five with the shared MenuScreen.flagFrame.
         */
        private Image blueFlags[];
        private Image redFlags[];
        private Image yellowFlags[];
        private Image pinkFlags[];
        private Image purpleFlags[];
        /**
         * Six wave frames, indexed by waveIndex.
         */
        private Image waveFrames[];
        /**
         * Eight duck frames, loaded by the constructor into a static array that all instances
         * share. The out screen cycles through indices 0 to 6.
         */
        private static Image duckFrames[] = new Image[8];
        /**
         * Shared index of the wave frame drawn at both wave positions. It stays between 0 and 5.
         */
        private int waveIndex;
        private static Image out1;
        private static Image out2;
        private static Image hook01;
        private static Image hook02;
        private static Image hook03;
        private static Image hook04;
        private static Image hook05;
        private static Image defence01;
        private static Image square01;
        private static Image square02;
        private static Image square03;
        private static Image digit0;
        private static Image digit1;
        private static Image digit2;
        private static Image digit3;
        private static Image on01;
        private static Image on02;
        private static Image on03;
        private static Image off01;
        private static Image off02;
        private static Image off03;
        private static Image off04;
        private static Image fall01;
        private static Image fall02;
        private static Image fall03;
        private static Image fall04;
        private static Image sweep01;
        private static Image sweep02;
        private static Image sweep03;
        private static Image pull01;
        private static Image pull02;
        private static Image pull03;
        private static Image bat01;
        private static Image bat02;
        private static Image bat03;
        private static Image bat04;
        private static Image bat05;
        private static Image bat06;
        private static Image fallDust01;
        private static Image fallDust02;
        private static Image fallDust03;
        static Image outBackground;
        static Image outBoard;
        static Image four01;
        static Image four02;
        static Image six01;
        static Image six02;
        static Image miss01;
        static Image miss02;
        static Image miss03;
        static Image missFlip;
        static Image fielder04Flip;
        private static Image panel01;
        private static Image scoreboard;
        private static Image fielder01;
        private static Image fielder02;
        private static Image fielder03;
        private static Image fielder04;
        static Image miss01Flip;
        static Image miss02Flip;
        static Image miss03Flip;
        static Image outBackgroundFlip;
        static Image fielder04Flip01;

        /**
         * Loads the flag, wave and duck frames and creates random; every other image is left to
         * paint's staged loader. A failed load is caught, so the arrays can end up with null slots
         * for the files after the failure.
         */
        public CricketGameCanvas() {
            new Vector();
            new Vector();
            new Vector();
            new Vector();
            new Vector();
            int[] frameX = {0, 54, 106, 0, 34, 117, 208, 0, 62, 130, 181, 0, 70, 116, 0, 71, 179, 0, 44, 92, 0, 70, 121, 0, 59,
                    120, 0, 77, 127, 0, 65, 172, 263, 5, 5, 5};
            int[] frameWidths = {54, 52, 44, 34, 84, 91, 77, 61, 66, 50, 86, 70, 46, 55, 70, 107, 62, 43, 48, 43, 69, 51, 49, 60,
                    62, 63, 76, 49, 60, 65, 107, 91, 110, 5, 5, 5};
            int[] altFrameX = {0, 68, 132, 0, 38, 114, 186, 0, 71, 138, 205, 0, 62, 115, 0, 64, 169, 0, 62, 123, 0, 69, 124, 0,
                    63, 138, 0, 74, 132, 0, 72, 162, 246, 5, 5, 5};
            int[] altFrameWidths = {68, 64, 60, 38, 76, 72, 67, 71, 67, 67, 64, 62, 54, 63, 64, 105, 86, 62, 61, 52, 69, 55, 47, 63,
                    74, 61, 74, 58, 59, 72, 90, 85, 107, 5, 5, 5};
            cloudY = -160;
            blueFlags = new Image[4];
            redFlags = new Image[4];
            yellowFlags = new Image[4];
            pinkFlags = new Image[4];
            purpleFlags = new Image[4];
            waveFrames = new Image[6];
            // Assigns the static random, so the latest instance's generator is the one that
            // keyPressed uses.
            random = new Random();

            // The wrapped lines are not kept
            wrapText("A hot, sensuous single woman is moving to your neighbourhood; Miss Robinson. Terrified of breaking a nail, she is looking for someone to help her mooooovvveeee! You ain't a rude chap ... so you happily agreed to help (Obviously the fact that she is HOT played ABSOLUTELY no part in it ;-) ). There is one hitch ... your pickup truck looks like a battered vehicle from World War I. It's old, creaky, rusty and vibrates like hell ... be careful while transporting the luggage and handle it with care if you want her to handle you with care afterwards!", 176);
            wrapText("A hot, sensuous single woman is moving to your neighbourhood; Miss Robinson. Terrified of breaking a nail, she is looking for someone to help her mooooovvveeee! You ain't a rude chap ... so you happily agreed to help (Obviously the fact that she is HOT played ABSOLUTELY no part in it ;-) ). There is one hitch ... your pickup truck looks like a battered vehicle from World War I. It's old, creaky, rusty and vibrates like hell ... be careful while transporting the luggage and handle it with care if you want her to handle you with care afterwards!", 176);
            wrapText("A hot, sensuous single woman is moving to your neighbourhood; Miss Robinson. Terrified of breaking a nail, she is looking for someone to help her mooooovvveeee! You ain't a rude chap ... so you happily agreed to help (Obviously the fact that she is HOT played ABSOLUTELY no part in it ;-) ). There is one hitch ... your pickup truck looks like a battered vehicle from World War I. It's old, creaky, rusty and vibrates like hell ... be careful while transporting the luggage and handle it with care if you want her to handle you with care afterwards!", 176);
            wrapText("A hot, sensuous single woman is moving to your neighbourhood; Miss Robinson. Terrified of breaking a nail, she is looking for someone to help her mooooovvveeee! You ain't a rude chap ... so you happily agreed to help (Obviously the fact that she is HOT played ABSOLUTELY no part in it ;-) ). There is one hitch ... your pickup truck looks like a battered vehicle from World War I. It's old, creaky, rusty and vibrates like hell ... be careful while transporting the luggage and handle it with care if you want her to handle you with care afterwards!", 176);
            wrapText("A hot, sensuous single woman is moving to your neighbourhood; Miss Robinson. Terrified of breaking a nail, she is looking for someone to help her mooooovvveeee! You ain't a rude chap ... so you happily agreed to help (Obviously the fact that she is HOT played ABSOLUTELY no part in it ;-) ). There is one hitch ... your pickup truck looks like a battered vehicle from World War I. It's old, creaky, rusty and vibrates like hell ... be careful while transporting the luggage and handle it with care if you want her to handle you with care afterwards!", 176);

            try
            {
                // j counts from 1 so it matches the file numbering, and slot j - 1 receives file
                // 0j; for example, j = 3 loads blue03.png into blueFlags[2]. All five colours for
                // one frame number are read in a single pass, so a failure part way through leaves
                // the later colours of that frame unset.
                int j = 1;
                while (j <= 4)
                {
                    blueFlags[j - 1] = Image.createImage("/flag/blue0" + j + ".png");
                    redFlags[j - 1] = Image.createImage("/flag/red0" + j + ".png");
                    yellowFlags[j - 1] = Image.createImage("/flag/yellow0" + j + ".png");
                    pinkFlags[j - 1] = Image.createImage("/flag/pink0" + j + ".png");
                    purpleFlags[j - 1] = Image.createImage("/flag/purple0" + j + ".png");
                    j++;
                }
                j = 1;
                // Same scheme for the wave frames: files 01 to 06 go into slots 0 to 5.
                while (j <= 6)
                {
                    waveFrames[j - 1] = Image.createImage("/flag/wave0" + j + ".png");
                    j++;
                }
                j = 1;
                // The duck frames follow the same pattern, with files 01 to 08 going into slots 0
                // to 7 of the static array.
                while (j <= 8)
                {
                    duckFrames[j - 1] = Image.createImage("/game/duck0" + j + ".png");
                    j++;
                }
            }
            catch (Exception e)
            {
                System.out.println("gggggggggggggggggggggggg");
            }
        }

        /**
         * Draws one frame. It stores g and raises frameCounter, then does nothing while loading,
         * runs one loader step while not ready, or draws the screen named by screenName. The outer
         * catch ends the frame without a message on any exception, leaving whatever was drawn
         * before the failure.
         */
        public final void paint(Graphics g)
        {
            try
            {
                // drawBatsman and drawScoreOverlay draw through this field, so they are
                // only valid while paint is running.
                this.canvasGraphics = g;
                frameCounter++;

                if (loading)
                {
                    return;
                }
                if (!ready)
                {
                    // Loader frame. The screen is cleared with the current colour, and an orange
                    // bar 10 pixels high is drawn at y 300. The bar grows 20 pixels wider with
                    // each step, so from step 12 on it spans the full 240-pixel width.
                    g.fillRect(0, 0, 240, 320);
                    g.setColor(246, 162, 0);
                    g.fillRect(0, 3 * 100, sceneStep * 20, 10);
                    try {
                        // One group of resources is loaded per frame while the progress bar grows
                        int loadStep = 0;
                        // loadStep is pre-incremented in each else-if test, so the branches match
                        // sceneStep 0 to 9 in order. The null checks let a step run again without
                        // reloading the images that already loaded.
                        if (sceneStep == loadStep)
                        {
                            if (gameBackground == null)
                            gameBackground = Image.createImage("/game/gamebg.png");
                            if (pull01 == null)
                            pull01 = Image.createImage("/game/pull01.png");
                            if (pull02 == null)
                            pull02 = Image.createImage("/game/pull02.png");
                            if (pull03 == null)
                            pull03 = Image.createImage("/game/pull03.png");
                            if (out1 == null)
                            out1 = Image.createImage("/game/out1.png");
                            if (out2 == null)
                            out2 = Image.createImage("/game/out2.png");
                        }
                        else if (sceneStep == ++loadStep)
                        {
                            // Step 1 builds the engine and hands it to DeliveryScene. The next
                            // three steps call matchEngine.loadStage, so this step has to come
                            // before them. setOutcome(0, 0) gives the engine its starting value.
                            DeliveryScene.setGame(matchEngine = new GameController(new CricketGameCanvas()));
                            matchEngine.setOutcome((byte) 0, (byte) 0);
                        }
                        else if (sceneStep == ++loadStep)
                        {
                            // Steps 2, 3 and 4 each pass sceneStep - 2, so loadStage receives 0, 1
                            // and 2 in turn.
                            matchEngine.loadStage(sceneStep - 2);

                            if (on01 == null)
                            on01 = Image.createImage("/game/on01.png");
                            if (on02 == null)
                            on02 = Image.createImage("/game/on02.png");
                            if (on03 == null)
                            on03 = Image.createImage("/game/on03.png");
                            if (sweep01 == null)
                            sweep01 = Image.createImage("/game/sweep01.png");
                            if (sweep02 == null)
                            sweep02 = Image.createImage("/game/sweep02.png");
                            if (sweep03 == null)
                            sweep03 = Image.createImage("/game/sweep03.png");
                        }
                        else if (sceneStep == ++loadStep)
                        {
                            matchEngine.loadStage(sceneStep - 2);
                        }
                        else if (sceneStep == ++loadStep)
                        {
                            matchEngine.loadStage(sceneStep - 2);

                            if (fall01 == null)
                            fall01 = Image.createImage("/game/fall01.png");
                            if (fall02 == null)
                            fall02 = Image.createImage("/game/fall02.png");
                            if (fall03 == null)
                            fall03 = Image.createImage("/game/fall03.png");
                            if (fall04 == null)
                            fall04 = Image.createImage("/game/fall04.png");
                            if (bat01 == null)
                            bat01 = Image.createImage("/game/bat01.png");
                            if (bat02 == null)
                            bat02 = Image.createImage("/game/bat02.png");
                            if (bat03 == null)
                            bat03 = Image.createImage("/game/bat03.png");
                            if (bat04 == null)
                            bat04 = Image.createImage("/game/bat04.png");
                            if (bat05 == null)
                            bat05 = Image.createImage("/game/bat05.png");
                            if (bat06 == null)
                            bat06 = Image.createImage("/game/bat06.png");
                            if (fallDust01 == null)
                            fallDust01 = Image.createImage("/game/fall-dust01.png");
                            if (fallDust02 == null)
                            fallDust02 = Image.createImage("/game/fall-dust02.png");
                            if (fallDust03 == null)
                            fallDust03 = Image.createImage("/game/fall-dust03.png");
                        }
                        else if (sceneStep == ++loadStep) //sceneStep == 5
                        {
                            if (stumps04 == null)
                            stumps04 = Image.createImage("/game/stumps04.png");
                            if (umpire == null)
                            umpire = Image.createImage("/game/umpire.png");
                            if (stance01 == null)
                            stance01 = Image.createImage("/game/stance01.png");
                            if (stance02 == null)
                            stance02 = Image.createImage("/game/stance02.png");
                            if (straight01 == null)
                            straight01 = Image.createImage("/game/straight01.png");
                            if (straight02 == null)
                            straight02 = Image.createImage("/game/straight02.png");
                            if (straight03 == null)
                            straight03 = Image.createImage("/game/straight03.png");
                        }
                        else if (sceneStep == ++loadStep) //sceneStep == 6
                        {
                            if (leave01 == null)
                            leave01 = Image.createImage("/game/leave01.png");
                            if (leave02 == null)
                            leave02 = Image.createImage("/game/leave02.png");
                            if (leave03 == null)
                            leave03 = Image.createImage("/game/leave03.png");
                            if (hook01 == null)
                            hook01 = Image.createImage("/game/hook01.png");
                            if (hook02 == null)
                            hook02 = Image.createImage("/game/hook02.png");
                            if (hook03 == null)
                            hook03 = Image.createImage("/game/hook03.png");
                            if (hook04 == null)
                            hook04 = Image.createImage("/game/hook04.png");
                            if (hook05 == null)
                            hook05 = Image.createImage("/game/hook05.png");
                            if (defence01 == null)
                            defence01 = Image.createImage("/game/defence01.png");
                            if (square01 == null)
                            square01 = Image.createImage("/game/square01.png");
                            if (square02 == null)
                            square02 = Image.createImage("/game/square02.png");
                            if (square03 == null)
                            square03 = Image.createImage("/game/square03.png");
                            if (off01 == null)
                            off01 = Image.createImage("/game/off01.png");
                            if (off02 == null)
                            off02 = Image.createImage("/game/off02.png");
                            if (off03 == null)
                            off03 = Image.createImage("/game/off03.png");
                            if (off04 == null)
                            off04 = Image.createImage("/game/off04.png");
                        }
                        else if (sceneStep == ++loadStep) //sceneStep == 7
                        {
                            if (outBackground == null)
                            outBackground = Image.createImage("/game/out_bg.png");
                            if (outBoard == null)
                            outBoard = Image.createImage("/game/out_bg_board.png");
                            if (four01 == null)
                            four01 = Image.createImage("/game/four01.png");
                            if (four02 == null)
                            four02 = Image.createImage("/game/four02.png");
                            if (six01 == null)
                            six01 = Image.createImage("/game/six01.png");
                            if (six02 == null)
                            six02 = Image.createImage("/game/six02.png");
                            if (miss01 == null)
                            miss01 = Image.createImage("/game/miss01.png");
                            if (miss02 == null)
                            miss02 = Image.createImage("/game/miss02.png");
                            if (miss03 == null)
                            miss03 = Image.createImage("/game/miss03.png");
                            if (missFlip == null)
                            missFlip = Image.createImage("/game/miss_flip.png");
                        }
                        else if (sceneStep == ++loadStep) //sceneStep == 8
                        {
                            if (fielder04Flip == null)
                            fielder04Flip = Image.createImage("/game/close-fielder04_flip.png");
                            if (panel01 == null)
                            panel01 = Image.createImage("/game/panel01.png");
                            if (scoreboard == null)
                            scoreboard = Image.createImage("/game/score.png");
                            if (sixBall == null)
                            sixBall = Image.createImage("/game/sixball.png");
                            if (fielder01 == null)
                            fielder01 = Image.createImage("/game/close-fielder01.png");
                            if (fielder02 == null)
                            fielder02 = Image.createImage("/game/close-fielder02.png");
                            if (fielder03 == null)
                            fielder03 = Image.createImage("/game/close-fielder03.png");
                            if (fielder04 == null)
                            fielder04 = Image.createImage("/game/close-fielder04.png");
                        }
                        else if (sceneStep == ++loadStep) //sceneStep == 9
                        {
                            Image.createImage("/game/nos.png");

                            if (miss01Flip == null)
                            miss01Flip = Image.createImage("/game/miss01_flip.png");
                            if (miss02Flip == null)
                            miss02Flip = Image.createImage("/game/miss02_flip.png");
                            if (miss03Flip == null)
                            miss03Flip = Image.createImage("/game/miss03_flip.png");
                            if (outBackgroundFlip == null)
                            outBackgroundFlip = Image.createImage("/game/out_bg_flip.png");
                            if (fielder04Flip01 == null)
                            fielder04Flip01 = Image.createImage("/game/close-fielder04_flip01.png");

                            if (digit0 == null)
                            digit0 = Image.createImage("/game/0.png");
                            if (digit1 == null)
                            digit1 = Image.createImage("/game/1.png");
                            if (digit2 == null)
                            digit2 = Image.createImage("/game/2.png");
                            if (digit3 == null)
                            digit3 = Image.createImage("/game/3.png");

                            if (bell01 == null)
                            bell01 = Image.createImage("/game/bell01.png");
                            if (bell02 == null)
                            bell02 = Image.createImage("/game/bell02.png");
                            if (bell03 == null)
                            bell03 = Image.createImage("/game/bell03.png");
                            if (bell04 == null)
                            bell04 = Image.createImage("/game/bell04.png");
                            if (runner == null)
                            runner = Image.createImage("/game/runner.png");
                        }
                        else if (sceneStep == 30)
                        {
                            // Step 30 resets the match counters. setupMatch needs matchEngine,
                            // which step 1 created.
                            setupMatch();
                        }

                        // Steps 10 to 29 match no branch and only lengthen the bar. At 30 the
                        // frame sets ready, closes the menu and clears sceneStep. The next paint
                        // then draws the named screen, and Gameplay's end-of-innings delay starts
                        // from 0.
                        if (sceneStep < 30)
                        {
                            sceneStep++;
                        }
                        else if (sceneStep == 30)
                        {
                            ready = true;
                            AppSettings.menuOpen = false;
                            sceneStep = 0;
                        }
                    }
                    catch (Exception e)
                    {
                        // If a step throws, the increment above is skipped, so the same step runs
                        // again on the next paint. The null checks stop images that already loaded
                        // from being read a second time.
                        System.out.println("Error in canvaschange=0, creating = " + sceneStep);
                    }
                }
                else {
                    if (!ready)
                    {
                        return;
                    }

                    g.fillRect(0, 0, 240, 320);

                    if (screenName.equals("Gameplay"))
                    {
                        // Once play leaves gameState 1, reaching 10 wickets and reaching the
                        // target each add 1 to sceneStep per frame, and the Scorecard follows when
                        // sceneStep reaches 20. With one condition true this takes 20 frames. With
                        // both true, sceneStep gains 2 per frame and the switch comes after 10
                        // frames.
                        if (GameController.gameState != 1)
                        {
                            if (GameController.wicketsFallen == 10)
                            {
                                sceneStep++;
                                if (sceneStep >= 20)
                                {
                                    sceneStep = 0;
                                    screenName = "Scorecard";
                                }
                            }
                            if (GameController.runTotal >= DeliveryScene.targetRuns)
                            {
                                sceneStep++;
                                if (sceneStep >= 20)
                                {
                                    sceneStep = 0;
                                    screenName = "Scorecard";
                                }
                            }
                        }
                        // frameTick is raised before its remainders are tested, so the clouds move
                        // on frames where the new value is a multiple of 5.
                        frameTick++;
                        if (frameTick % 5 == 0)
                        cloudX++;
                        if (cloudX > 250) {
                            cloudX = -122;
                            Math.abs(random.nextInt() % 4);
                            Math.abs(random.nextInt() % 20);
                        }
                        if (frameTick % 5 == 0)
                        cloudY++;
                        // cloudY restarts relative to cloudX: with cloudX at 100, it wraps to -60.
                        if (cloudY > 250) {
                            cloudY = cloudX - 160;
                            Math.abs(random.nextInt() % 4);
                            Math.abs(random.nextInt() % 20);
                        }
                        // The wrap comes after the tests above, so the value 501 still takes part
                        // in this frame's timing and the next frame starts from 1.
                        if (frameTick > 500)
                        {
                            frameTick = 0;
                        }
                        // stepCounter drives the batsman frames in drawBatsman. Holding
                        // it while the scoreboard overlay is up freezes the batsman's frame
                        // sequence.
                        if (!matchEngine.outScreenShown) {
                            stepCounter++;
                        }

                        // frameMode is set to 1 on every gameplay frame; the Gamewin screen sets
                        // it to 2.
                        AppSettings.frameMode = 1;
                        g.setColor(114, 191, 249);
                        g.fillRect(0, 0, 240, 320);

                        g.setColor(255, 0, 0);
                        g.setFont(AppSettings.gameFont);
                        g.setClip(0, 0, 240, 320);
                        g.drawImage(gameBackground, 0, 0, 20);
                        // flagFrame is shared with MenuScreen, so the flags continue from the
                        // menu's animation. It advances on every 4th frame, is drawn, and is then
                        // reset once it exceeds 2, so the indices drawn after that run from 0 to 3
                        // within the four-frame arrays.
                        if (frameTick % 4 == 0)
                        MenuScreen.flagFrame++;
                        g.drawImage(blueFlags[MenuScreen.flagFrame], 205, 56, 20);
                        g.drawImage(yellowFlags[MenuScreen.flagFrame], 63, 56, 20);
                        g.drawImage(purpleFlags[MenuScreen.flagFrame], 179, 56, 20);
                        g.drawImage(redFlags[MenuScreen.flagFrame], 40, 56, 20);
                        g.drawImage(pinkFlags[MenuScreen.flagFrame], 122, 34, 20);

                        if (MenuScreen.flagFrame > 2)
                            MenuScreen.flagFrame = 0;

                        // MIDP anchors: 17 is TOP|HCENTER, 20 is TOP|LEFT and 33 is
                        // BOTTOM|HCENTER. The board hangs 126 pixels above scoreboardDropY, so it
                        // starts above the top edge and its top reaches y 12 when scoreboardDropY
                        // stops at 138.
                        g.drawImage(scoreboard, 120, scoreboardDropY - 126, 17);

                        // Only one digit is drawn, 83 pixels below the board's anchor (126 up,
                        // then 43 down), so it moves with the board as it drops and rises.
                        if (showOne) {
                            g.drawImage(digit1, 120, scoreboardDropY - 126 + 43, 17);
                        } else if (showTwo) {
                            g.drawImage(digit2, 120, scoreboardDropY - 126 + 43, 17);
                        } else if (showThree) {
                            g.drawImage(digit3, 120, scoreboardDropY - 126 + 43, 17);
                        }

                        // Scoreboard drop cycle. scoreboardDropY grows by 6 each frame until it
                        // reaches 138, which takes 23 frames from 0. It then holds while dropFrames
                        // counts from 1 to 12, and shrinks by 6 each frame once dropFrames passes 12.
                        // When scoreboardDropY goes below 0, everything resets and the digit flags
                        // clear.
                        if (scoreboardDropping) {
                            if (scoreboardDropY >= 138) {
                                atBottom = true;
                                dropFrames++;
                            } else if (scoreboardDropY < 0) {
                                scoreboardDropping = false;
                                scoreboardDropY = 0;
                                atBottom = false;
                                dropFrames = 0;
                                showOne = false;
                                showTwo = false;
                                showThree = false;
                            }
                            // The climb from 138 takes 24 steps of 6, reaching -6, and the
                            // following frame runs the reset. On that frame this test still sees
                            // dropFrames at 0, so the board is moved to 6 before the cycle stops.
                            // A later drop therefore starts from 6 and takes 22 frames to reach
                            // 138.
                            if (atBottom && dropFrames > 12) {
                                scoreboardDropY -= 6;
                            } else if (dropFrames <= 0) {
                                scoreboardDropY += 6;
                            }
                        }

                        // Drawn after the scoreboard, so the panel covers the board wherever the
                        // two overlap.
                        g.drawImage(panel01, 0, -2, 20);

                        // The target (targetRuns) sits at the top right, runs/wickets in the
                        // middle and overs.ball on the left, for example 12.3.
                        AppSettings.fonts[5].drawText(g, "" + DeliveryScene.targetRuns, 218, 10, 2);
                        AppSettings.fonts[4].drawText(g, "" + GameController.runTotal + "/" + GameController.wicketsFallen, 124, 10, 2);
                        AppSettings.fonts[5].drawText(g, "" + GameController.overNumber + "." + matchEngine.ballIndex, 49, 10, 2);
                        // waveIndex advances on every 4th frame and is reset once it exceeds 4, so
                        // the indices drawn stay within 0 to 5. Both wave positions show the same
                        // frame.
                        if (frameTick % 4 == 0)
                        waveIndex++;
                        g.drawImage(waveFrames[waveIndex], 12, 131, 20);
                        g.drawImage(waveFrames[waveIndex], 200, 110, 20);

                        if (waveIndex > 4)
                            waveIndex = 0;

                        // Stumps, umpire and runner sit at fixed spots and are drawn before the
                        // batsman, so he is layered over them.
                        g.drawImage(stumps04, 111, 161, 20);
                        g.drawImage(umpire, 109, 144, 20);
                        g.drawImage(runner, 86, 146, 20);
                        if (DeliveryScene.gameMode != 1)
                        {
                            g.setColor(0, 0, 0);
                            g.setFont(AppSettings.gameFont);
                        }

                        // The batsman is drawn on one side of matchEngine.drawField depending on
                        // frameIndex. From 4 up he is drawn here, under whatever drawField paints.
                        // At 4 and below he is drawn after it, on top.
                        if (matchEngine.frameIndex >= 4)
                        {
                            drawBatsman();
                            // While stumpsHit is false the bells sit on the stumps and animStep is
                            // held at 0, so the scatter always starts from its first position.
                            if (!matchEngine.stumpsHit)
                            {
                                // With the stumps standing, both bells rest on stump01, and the
                                // full-screen clip is restored for later drawing.
                                g.drawImage(stump01, 95, 238, 20);
                                g.drawImage(bell02, 103, 236, 20);
                                g.drawImage(bell01, 115, 236, 20);

                                g.setClip(0, 0, 240, 320);
                                animStep = 0;
                            }
                            else
                            {
                                // Bell scatter. Each position lasts 2 frames (animStep 0-1, 2-3,
                                // 4-5 and 6-7), and from animStep 8 on the bells rest at their
                                // final spots. stump02 shows only in the first two frames; stump03
                                // shows after that.
                                if (animStep < 2)
                                {
                                    g.drawImage(bell03, 120, 228, 20);
                                    g.drawImage(bell04, 96, 226, 20);
                                    g.drawImage(stump02, 95, 238, 20);
                                }
                                else if (animStep < 4)
                                {
                                    g.drawImage(bell03, 151, 221, 20);
                                    g.drawImage(bell04, 72, 221, 20);
                                    g.drawImage(stump03, 95, 238, 20);
                                }
                                else if (animStep < 6)
                                {
                                    g.drawImage(bell03, 158, 249, 20);
                                    g.drawImage(bell04, 58, 256, 20);
                                    g.drawImage(stump03, 95, 238, 20);
                                }
                                else if (animStep < 8)
                                {
                                    g.drawImage(bell03, 163, 280, 20);
                                    g.drawImage(bell04, 59, 283, 20);
                                    g.drawImage(stump03, 95, 238, 20);
                                }
                                else
                                {
                                    g.drawImage(bell03, 165, 294, 20);
                                    g.drawImage(bell04, 60, 295, 20);
                                    g.drawImage(stump03, 95, 238, 20);
                                }

                                g.setClip(0, 0, 240, 320);

                                animStep++;
                            }
                        }

                        // The engine draws its field layer between the two batsman passes, which
                        // sets the layering described above.
                        matchEngine.drawField(g);

                        // The green marker is drawn only while a shot is awaited (gameState 1).
                        // fillArc over 360 degrees fills a 10x4 ellipse at landingX, landingY.
                        if (GameController.gameState == 1)
                        {
                            g.setColor(0, 255, 0);
                            g.fillArc(matchEngine.landingX, matchEngine.landingY, 10, 4, 0, 360);
                        }

                        // The umpire call string is turned into a byte pair every frame, with the
                        // first byte 0 for every call. A call outside these five sends nothing,
                        // and shotLabel must not be null.
                        if (matchEngine.shotLabel.equals("OUT"))
                            matchEngine.setEvent((byte) 0, (byte) 3);
                        else if (matchEngine.shotLabel.equals("INITIAL"))
                            matchEngine.setEvent((byte) 0, (byte) 0);
                        else if (matchEngine.shotLabel.equals("APPEAL"))
                            matchEngine.setEvent((byte) 0, (byte) 2);
                        else if (matchEngine.shotLabel.equals("FIELD"))
                            matchEngine.setEvent((byte) 0, (byte) 4);
                        else if (matchEngine.shotLabel.equals("STEADY"))
                            matchEngine.setEvent((byte) 0, (byte) 1);

                        // shotName selects the next pair: channel 1 with an index for delivery
                        // types, and channel 2 for hit results. equals is exact, so "OUTT" and
                        // "OUT" are distinct names. Only the first matching branch runs, and any
                        // other name sends nothing this frame.
                        if (matchEngine.shotName.equals("FAST"))
                            matchEngine.setEvent((byte) 1, (byte) 0);
                        else if (matchEngine.shotName.equals("MEDIUM"))
                            matchEngine.setEvent((byte) 1, (byte) 1);
                        else if (matchEngine.shotName.equals("OFFSPIN"))
                            matchEngine.setEvent((byte) 1, (byte) 2);
                        else if (matchEngine.shotName.equals("LEGSPIN"))
                            matchEngine.setEvent((byte) 1, (byte) 3);
                        else if (matchEngine.shotName.equals("INSWING"))
                            matchEngine.setEvent((byte) 1, (byte) 4);
                        else if (matchEngine.shotName.equals("OUTSWING"))
                            matchEngine.setEvent((byte) 1, (byte) 5);
                        else if (matchEngine.shotName.equals("SIX"))
                            matchEngine.setEvent((byte) 2, (byte) 0);
                        else if (matchEngine.shotName.equals("FOUR"))
                            matchEngine.setEvent((byte) 2, (byte) 1);
                        else if (matchEngine.shotName.equals("THREE"))
                        {
                            // THREE is the only result that raises a scoreboard digit here. The
                            // flag is set again on every frame while shotName stays "THREE",
                            // and only the board's drop cycle clears it.
                            matchEngine.setEvent((byte) 2, (byte) 2);
                            showThree = true;
                        }
                        else if (matchEngine.shotName.equals("TWO"))
                            matchEngine.setEvent((byte) 2, (byte) 3);
                        else if (matchEngine.shotName.equals("OUTT"))
                            matchEngine.setEvent((byte) 2, (byte) 5);
                        else if (matchEngine.shotName.equals("EDGE"))
                            matchEngine.setEvent((byte) 2, (byte) 4);

                        // frameIndex 4 passes both tests, so on that frame drawBatsman and the
                        // stumps run twice, and animStep rises by 2 while the stumps are down.
                        // Below 4 they are drawn only here, over the field.
                        if (matchEngine.frameIndex <= 4)
                        {
                            drawBatsman();

                            if (!matchEngine.stumpsHit) {
                                g.drawImage(stump01, 95, 238, 20);
                                g.drawImage(bell02, 103, 236, 20);
                                g.drawImage(bell01, 115, 236, 20);

                                g.setClip(0, 0, 240, 320);
                                animStep = 0;
                            } else {
                                if (animStep < 2) {
                                    g.drawImage(bell03, 120, 228, 20);
                                    g.drawImage(bell04, 96, 226, 20);
                                    g.drawImage(stump02, 95, 238, 20);
                                } else if (animStep < 4) {
                                    g.drawImage(bell03, 151, 221, 20);
                                    g.drawImage(bell04, 72, 221, 20);
                                    g.drawImage(stump03, 95, 238, 20);
                                } else if (animStep < 6) {
                                    g.drawImage(bell03, 158, 249, 20);
                                    g.drawImage(bell04, 58, 256, 20);
                                    g.drawImage(stump03, 95, 238, 20);
                                } else if (animStep < 8) {
                                    g.drawImage(bell03, 163, 280, 20);
                                    g.drawImage(bell04, 59, 283, 20);
                                    g.drawImage(stump03, 95, 238, 20);
                                } else {
                                    g.drawImage(bell03, 165, 294, 20);
                                    g.drawImage(bell04, 60, 295, 20);
                                    g.drawImage(stump03, 95, 238, 20);
                                }

                                g.setClip(0, 0, 240, 320);

                                animStep++;
                            }
                        }

                        // While the scoreboard overlay is up, scoreboardY is forced to -110 every
                        // frame. duckFrame advances every 5 ticks of tick and wraps at 7, so
                        // the duckFrames indices drawn are 0 to 6.
                        if (matchEngine.outScreenShown)
                        {
                            matchEngine.scoreboardY = -110;

                            if (matchEngine.tick % 5 == 0)
                                matchEngine.duckFrame++;
                            if (matchEngine.duckFrame >= 7)
                                matchEngine.duckFrame = 0;

                            g.drawImage(outBackground, 0, 0, 20);
                            g.drawImage(outBoard, 0, 54, 20);

                            // With hasRuns false, the animated duck frames play over the board
                            // instead of the alternating out1 and out2 images.
                            if (!matchEngine.hasRuns)
                            {
                                g.drawImage(duckFrames[matchEngine.duckFrame], 0, 54, 20);
                            }
                            else
                            {
                                // When hasRuns is set, out1 and out2 alternate every 4 ticks:
                                // tick mod 8 of 0-3 shows out1 and 4-7 shows out2.
                                if ((matchEngine.tick % 8) < 4)
                                {
                                    g.drawImage(out1, 0, 54, 20);
                                }
                                else
                                {
                                    g.drawImage(out2, 0, 54, 20);
                                }
                            }
                        }

                        // SIX and FOUR results get their own engine drawing on every frame that
                        // shotName holds them. It is drawn after the out screen, so it appears
                        // over it.
                        if (matchEngine.shotName.equals("SIX"))
                        {
                            matchEngine.drawSix(g);
                        }
                        else if (matchEngine.shotName.equals("FOUR"))
                            matchEngine.drawFour(g);

                        // gameState picks the bottom overlay. States 0 and 2 both call
                        // drawScoreOverlay, state 1 shows Back and the timing text for the last
                        // stroke, and any other value draws nothing more.
                        switch (GameController.gameState)
                        {
                            case 0:
                                drawScoreOverlay();
                                break;
                            case 1:
                                g.setFont(AppSettings.font);
                                g.setColor(0, 0, 0);
                                g.drawString("Back", 41, 299, 17);

                                // These ballResult codes are set in drawBatsman: -2 too
                                // early, -1 early, 0 perfect, 1 late, 2 too late and 10 wrong
                                // shot. Any other value shows no text.
                                String shotDesc;
                                if (GameController.ballResult == 0)
                                {
                                    shotDesc = "PERFECT SHOT";
                                }
                                else if (GameController.ballResult == 1)
                                {
                                    shotDesc = "LATE";
                                }
                                else if (GameController.ballResult == 2)
                                {
                                    shotDesc = "TOO LATE";
                                }
                                else if (GameController.ballResult == -1)
                                {
                                    shotDesc = "EARLY";
                                }
                                else if (GameController.ballResult == -2)
                                {
                                    shotDesc = "TOO EARLY";
                                }
                                else if (GameController.ballResult == 10)
                                {
                                    shotDesc = "WRONG SHOT";
                                }
                                else
                                {
                                    shotDesc = "";
                                }

                                // The text reflects ballResult as it stands, so it stays on screen
                                // until ballResult is changed again.
                                AppSettings.fonts[0].drawText(g, shotDesc, 94, 306, 2);
                                break;
                            case 2:
                                drawScoreOverlay();
                                break;
                        }
                    }
                    else if (screenName.equals("Scorecard"))
                    {
                        // Any exception while drawing the scorecard is caught here with no
                        // message, which ends the scorecard drawing for this frame.
                        try
                        {
                            // Running setAnimation(0) on every scorecard frame puts the batsman
                            // back to idle with stepCounter 0, so play resumes from the start of
                            // the idle cycle.
                            setAnimation((byte) 0);
                            g.setColor(0, 0, 0);
                            AppSettings.fonts[1].drawText(g, "SCORECARD", 120, 2, 1);

                            AppSettings.fonts[3].drawText(g, "INDIA", 120, 20, 1);

                            // Each row j has its text baseline at (j + 3) * 15, so row 0 is at y
                            // 45 and row 14 at y 255. j runs to 15 only so that a closing rule is
                            // drawn under row 14.
                            for (int j = 0; j <= 15; j++)
                            {
                                if (j <= 14)
                                {
                                    // The rows of the two batters at the crease keep the
                                    // background. Every other row up to 14 gets a dark band 15
                                    // pixels high, starting 4 pixels above its text line, so row
                                    // 0's band covers y 41 to 55.
                                    if ((j != matchEngine.nonStrikerIndex) && (j != matchEngine.strikerIndex))
                                    {
                                        g.setColor(51, 51, 51);
                                        g.fillRect(10, ((j + 3) * 15) - 4, 220, 15);
                                    }
                                }
                                // Rows 0 to 14 get one-pixel side borders at x 10 and 230. Each of
                                // the 16 values of j draws a top rule, and the last one, at y 266,
                                // closes row 14.
                                if (j <= 14)
                                {
                                    g.setColor(116, 116, 116);
                                    g.fillRect(10, ((j + 3) * 15) - 4, 1, 15);
                                    g.fillRect(230, ((j + 3) * 15) - 4, 1, 15);
                                }
                                g.setColor(116, 116, 116);
                                g.fillRect(10, ((j + 3) * 15) - 4, 220, 1);
                                // Only rows 0 to 10 hold batters, so batterNames must have at least
                                // 11 entries.
                                if (j < 11)
                                {
                                    AppSettings.fonts[5].drawText(g, AppSettings.batterNames[0 + j], 30, (j + 3) * 15, 2);

                                    // Runs, balls and dismissal appear only for rows up to the
                                    // higher of the two crease indices, so batters yet to come in
                                    // show just their name. For example, with strikerIndex 4 and
                                    // nonStrikerIndex 2, rows 0 to 4 show figures.
                                    if ((j <= matchEngine.nonStrikerIndex) || (j <= matchEngine.strikerIndex))
                                    {
                                        // Dismissal codes 1, 2 and 3 print BLD, CTH and LBW in the
                                        // column at x 120. Any other code leaves that column
                                        // empty.
                                        if (matchEngine.batterOut[j] == 1)
                                            AppSettings.fonts[5].drawText(g, "BLD", 120, (j + 3) * 15, 2);
                                        else if (matchEngine.batterOut[j] == 2)
                                            AppSettings.fonts[5].drawText(g, "CTH", 120, (j + 3) * 15, 2);
                                        else if (matchEngine.batterOut[j] == 3)
                                            AppSettings.fonts[5].drawText(g, "LBW", 120, (j + 3) * 15, 2);

                                        AppSettings.fonts[5].drawText(g, "" + matchEngine.batterRuns[j], 180, (j + 3) * 15, 2);
                                        AppSettings.fonts[5].drawText(g, "(" + matchEngine.batterBalls[j] + " )", 200, (j + 3) * 15, 2);
                                    }
                                }
                                // Row 12 (y 225) holds the overs and the total, and row 13 (y 240)
                                // the FOW label. Row 14 receives the later fall-of-wicket entries
                                // from the loop below.
                                if (j == 12)
                                {
                                    AppSettings.fonts[5].drawText(g, "OVERS " + GameController.overNumber + " ." + matchEngine.ballIndex, 30, (j + 3) * 15, 2);
                                    AppSettings.fonts[5].drawText(g, "TOTAL ", 140, (j + 3) * 15, 2);

                                    AppSettings.fonts[5].drawText(g, "" + GameController.runTotal + "/" + GameController.wicketsFallen, 180, (j + 3) * 15, 2);
                                }
                                else if (j == 13)
                                {
                                    AppSettings.fonts[5].drawText(g, "FOW ", 30, (j + 3) * 15, 2);
                                }
                            }

                            // Each fall-of-wicket entry reads score/wicket. Wickets 1 to 5 go on y
                            // 240 at x 62, 94, 126, 158 and 190, since (j + 1) << 5 adds (j + 1) *
                            // 32 to 30. Wickets 6 to 10 restart at x 62 on y 255. wicketsFallen
                            // must not exceed the length of fallOfWickets.
                            for (int j = 0; j < GameController.wicketsFallen; j++)
                            {
                                if (j <= 4)
                                {
                                    AppSettings.fonts[5].drawText(g, "" + matchEngine.fallOfWickets[j] + "/" + (j + 1), 30 + ((j + 1) << 5), 240, 2);
                                }
                                else
                                {
                                    AppSettings.fonts[5].drawText(g, "" + matchEngine.fallOfWickets[j] + "/" + (j + 1), 30 + ((j - 5 + 1) << 5), 255, 2);
                                }
                            }

                            // targetRuns is the run target, one more than
                            // the other side's total. Reaching it is a win and finishing one short
                            // is a tie. Anything lower is a loss once overs reach oversLimit or all
                            // ten wickets are down. For example, a target of 151 and 140 all out
                            // reads LOSE BY 10 RUNS.
                            if ((GameController.gameState == 0) || (GameController.gameState == 2))
                            {
                                // The three result branches and the requirement block below
                                // exclude one another, so at most one message fills the band from
                                // y 272 to 298.
                                if (GameController.runTotal >= DeliveryScene.targetRuns)
                                {
                                    // The win margin is the number of wickets still in hand: with
                                    // 3 down, it reads 7 wickets.
                                    int wicketsInHand = 10 - GameController.wicketsFallen;
                                    AppSettings.fonts[3].drawText(g, "INDIA WIN BY " + wicketsInHand + " WICKETS", 120, 276, 1);
                                }
                                else if ((GameController.runTotal == DeliveryScene.targetRuns - 1)
                                        && ((GameController.overNumber >= DeliveryScene.oversLimit) || (GameController.wicketsFallen == 10)))
                                {
                                    AppSettings.fonts[3].drawText(g, "ITS A TIE", 120, 276, 1);
                                }
                                else if ((GameController.overNumber >= DeliveryScene.oversLimit) || (GameController.wicketsFallen == 10))
                                {
                                    int runMargin = (DeliveryScene.targetRuns - GameController.runTotal) - 1;
                                    AppSettings.fonts[3].drawText(g, "INDIA LOSE BY " + runMargin + " RUNS", 120, 276, 1);
                                }
                                // While the chase is still open, this shows what is left. For
                                // example, with a target of 120, 100 runs, oversLimit 5, and 2
                                // overs and 3 balls done, it needs 20 runs in ((5 - 1) - 2) * 6 +
                                // (6 - 3) = 15 balls.
                                if ((GameController.overNumber < DeliveryScene.oversLimit) && (GameController.wicketsFallen != 10)
                                        && (GameController.runTotal < DeliveryScene.targetRuns))
                                {
                                    int runsNeeded = DeliveryScene.targetRuns - GameController.runTotal;

                                    AppSettings.fonts[3].drawText(g, "INDIA REQUIRE ", 120, 272, 1);

                                    AppSettings.fonts[3].drawText(g, "" + runsNeeded + " RUNS TO WIN IN", 120, 285, 1);

                                    int ballsLeft = ((DeliveryScene.oversLimit - 1) - GameController.overNumber) * 6 + (6 - matchEngine.ballIndex);
                                    AppSettings.fonts[3].drawText(g, "" + ballsLeft + " BALLS", 120, 298, 1);
                                }
                            }
                            // pressImage is anchored by its bottom centre at 120, 318, so it sits
                            // on the lower edge below the result text.
                            g.drawImage(MenuScreen.pressImage, 120, 318, 33);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    else if (screenName.equals("Gameover"))
                    {
                        // The lose image covers the screen from the top-left, with the press
                        // prompt near the bottom right; leaving this screen is handled by the '5'
                        // key.
                        g.drawImage(MenuScreen.loseImage, 0, 0, 20);
                        TextRenderer.drawText(g, "Press 5", 193, 305, 20, 0, TextRenderer.pressFont);
                        g.setClip(0, 0, 240, 320);
                    }
                    else if (screenName.equals("Gamewin") == true)
                    {
                        // setupMatch runs on every frame of this screen, so the match counters
                        // stay at zero while it shows.
                        AppSettings.frameMode = 2;
                        setupMatch();
                        // Two clipped draws each show part of the top 27 rows of gameOverWinImage.
                        // The first is drawn at x 31 through a clip that starts at x 129, so it
                        // shows image columns 98 to 201. The second shows columns 0 to 84 at x 32.
                        g.setClip(129, 27, 104, 27);
                        g.drawImage(MenuScreen.gameOverWinImage, 31, 27, 20);
                        g.setClip(0, 0, 240, 320);
                        g.setClip(32, 27, 85, 27);
                        g.drawImage(MenuScreen.gameOverWinImage, 32, 27, 20);
                        g.setClip(0, 0, 240, 320);
                        String message = "CONGRATULATIONS!!!YOU HAVE WON THE 2010 CRICKET CHAMPIONSHIP TROPHY.";
                        // The message scrolls left 3 pixels per frame. Once sceneStep is at or
                        // below minus 6 pixels per character (408 for this text), it jumps back to
                        // 240. Because the test comes before the step, the first frame after a
                        // wrap draws at 237, and a full pass from 240 to -408 takes 216 frames.
                        if (sceneStep <= (-message.length() * 6))
                        {
                            sceneStep = 240;
                        }
                        sceneStep -= 3;
                        AppSettings.fonts[2].drawText(g, message, sceneStep, 302, 2);
                    }
                }
            }
            catch (Exception e)
            {
            }
        }

        private void drawBatsman()
        {
            // Kinds 1 to 11 show stance01 while stepCounter is below 3 and return to kind 0 once
            // it passes 25. The stroke kinds judge the shot once, at 3 (kind 6 at 4), and kinds 2
            // to 4 only hold a pose. Since paint raises stepCounter before this runs, a shot
            // started by setAnimation shows stance01 for two frames and lasts 26 frames, unless
            // the out screen holds the counter. Judgement sets ballResult and calls setOutcome,
            // mostly with first argument 2, and plays a sound.
            switch (animKind)
            {
                case 0:
                {
                    // Idle cycle. With paint adding 1 before each draw, stance01 shows for counts
                    // 1 to 7 and stance02 for 8 to 16. At 16 the counter goes back to 0, so the
                    // loop repeats every 16 frames.
                    if (stepCounter < 8)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                    }
                    else if (stepCounter <= 16)
                    {
                        canvasGraphics.drawImage(stance02, spriteX, spriteY, 20);
                    }
                    if (stepCounter >= 16)
                        stepCounter = 0;

                    canvasGraphics.setClip(0, 0, 240, 320);
                    break;
                }
                case 1:
                {
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }
                    else
                    {
                        // The judgement runs only on the frame where stepCounter equals 3. After
                        // it, defence01 stays up at the resting spot until the hand-back.
                        if (stepCounter == 3)
                        {
                            spriteX = 28;
                            spriteY = 129;

                            // Judged only for families 0, 4 and 5 on a live ball. The tests run in
                            // sequence and later ones overwrite ballResult: with shotType 4,
                            // outcome 2 first gets -2 and then 0 with setOutcome(2, 4), so
                            // outcomes 2 to 4 all count as perfect. Outcome 6 without shotType 4
                            // gives 2 with setOutcome(2, 5). Outcome 5, and outcomes 3 and 4
                            // without shotType 4, write nothing, so ballResult keeps its earlier
                            // value.
                            if ((matchEngine.shotFamily == 0) || (matchEngine.shotFamily == 4) || (matchEngine.shotFamily == 5))
                            {
                                if (!deadBall)
                                {
                                    if (outcome <= 2)
                                    {
                                        GameController.ballResult = -2;
                                    }
                                    if (outcome >= 6)
                                    {
                                        GameController.ballResult = 2;
                                    }
                                    if (((outcome == 3) || (outcome == 4) || (outcome == 2)) && (matchEngine.shotType == 4))
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 4);
                                        SoundPlayer.play(1);
                                    }
                                    if ((outcome == 6) && (matchEngine.shotType != 4))
                                    {
                                        GameController.ballResult = 2;
                                        matchEngine.setOutcome((byte) 2, (byte) 5);
                                        SoundPlayer.play(1);
                                    }
                                }
                            }
                        }
                        // animPos rises toward animEnd. setAnimation gives kinds 1 to 4 equal
                        // values for both, so for those kinds it stays put.
                        if (animPos < animEnd)
                        {
                            animPos++;
                        }

                        canvasGraphics.drawImage(defence01, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }
                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                // Kinds 2 to 4 hold stance01 for the lead-in and then one fixed leave pose
                // (leave01, leave02 or leave03) until stepCounter passes 25. They make no
                // judgement and send no outcome.
                case 2:
                {
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            spriteX = 28;
                            spriteY = 129;
                        }
                        if (animPos < animEnd)
                        {
                            animPos++;
                        }

                        canvasGraphics.drawImage(leave01, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }

                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 3:
                {
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            spriteX = 28;
                            spriteY = 129;
                        }

                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                        canvasGraphics.drawImage(leave02, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }

                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 4:
                {
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            spriteX = 28;
                            spriteY = 129;
                        }

                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                        canvasGraphics.drawImage(leave03, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }

                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 5:
                {
                    // legSideShot is set on every frame of this kind, the lead-in included.
                    legSideShot = true;
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            // Judged for families 0, 4 and 5 on a live ball. Outcome 3 is perfect,
                            // with setOutcome(2, 0) and sound 0. Outcome 4 is late (1), with
                            // setOutcome(2, 1). Outcomes below 3 are too early (-2) and above 4
                            // too late (2), with no outcome call. In families 1 to 3, and on a
                            // dead ball, ballResult is left as it was, but the stroke is still
                            // drawn.
                            if ((matchEngine.shotFamily == 0) || (matchEngine.shotFamily == 4) || (matchEngine.shotFamily == 5))
                            {
                                if (!deadBall)
                                {
                                    if (outcome < 3)
                                    {
                                        GameController.ballResult = -2;
                                    }
                                    if (outcome > 4)
                                    {
                                        GameController.ballResult = 2;
                                    }
                                    if (outcome == 3)
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 0);
                                        SoundPlayer.play(0);
                                    }
                                    if (outcome == 4)
                                    {
                                        GameController.ballResult = 1;
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                }
                            }
                            // hook01 is drawn at 96, 145 for this one frame; the next frame
                            // returns to the resting spot.
                            spriteX = 96;
                            spriteY = 145;
                            canvasGraphics.drawImage(hook01, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 4)
                        {
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(hook02, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 5)
                        {
                            // Steps 5 and 6 each draw two images over each other, hook02 with
                            // hook03 and then hook04 with hook05.
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(hook02, spriteX, spriteY, 20);
                            canvasGraphics.drawImage(hook03, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 6)
                        {
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(hook04, spriteX, spriteY, 20);
                            canvasGraphics.drawImage(hook05, spriteX, spriteY, 20);
                        }
                        else
                        {
                            // From step 7 on, hook04 alone holds at the resting spot until the
                            // hand-back.
                            canvasGraphics.drawImage(hook04, spriteX, spriteY, 20);
                        }
                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                    }

                    canvasGraphics.setClip(0, 0, 240, 320);

                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 6:
                {
                    legSideShot = true;

                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                        canvasGraphics.setClip(0, 0, 240, 320);
                    }
                    else
                    {
                        // Kind 6 draws pull01 at step 3 and judges one frame later, at step 4, so
                        // the stroke is resolved with pull02 on screen.
                        if (stepCounter == 3)
                        {
                            spriteX = 28;
                            spriteY = 129;

                            canvasGraphics.drawImage(pull01, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 4)
                        {
                            // For families other than 0, 4 and 5, shotType 4 uses the window 0 to
                            // 3. Outcome 2 is perfect, 3 is late, and 1 is early with
                            // setOutcome(2, 5); 0 or below is too early and above 3 too late. For
                            // example, outcome 3 sets ballResult 1 and calls setOutcome(2, 1) with
                            // sound 1.
                            if ((matchEngine.shotFamily != 0) && (matchEngine.shotFamily != 4) && (matchEngine.shotFamily != 5))
                            {
                                if (!deadBall)
                                {
                                    if (matchEngine.shotType == 4)
                                    {
                                        if (outcome <= 0)
                                        {
                                            GameController.ballResult = -2;
                                        }
                                        if (outcome > 3)
                                        {
                                            GameController.ballResult = 2;
                                        }
                                        if (outcome == 2)
                                        {
                                            GameController.ballResult = 0;
                                            matchEngine.setOutcome((byte) 2, (byte) 0);
                                            SoundPlayer.play(0);
                                        }
                                        if (outcome == 3)
                                        {
                                            GameController.ballResult = 1;
                                            matchEngine.setOutcome((byte) 2, (byte) 1);
                                            SoundPlayer.play(1);
                                        }
                                        if (outcome == 1)
                                        {
                                            GameController.ballResult = -1;
                                            matchEngine.setOutcome((byte) 2, (byte) 5);
                                            SoundPlayer.play(1);
                                        }
                                    }
                                    else if ((matchEngine.shotType == 3) && (matchEngine.shotFamily == 1))
                                    {
                                        // shotType 3 in family 1 shifts the window down by one.
                                        // Outcome 1 is perfect, 2 is late, 0 is early with
                                        // setOutcome(2, 5), and above 3 is too late. Outcome 3
                                        // matches none of these tests, so it leaves ballResult
                                        // unchanged.
                                        if (outcome < 0) {
                                            GameController.ballResult = -2;
                                        }
                                        if (outcome > 3) {
                                            GameController.ballResult = 2;
                                        }
                                        if (outcome == 1)
                                        {
                                            GameController.ballResult = 0;
                                            matchEngine.setOutcome((byte) 2, (byte) 0);
                                            SoundPlayer.play(0);
                                        }
                                        if (outcome == 2)
                                        {
                                            GameController.ballResult = 1;
                                            matchEngine.setOutcome((byte) 2, (byte) 1);
                                            SoundPlayer.play(1);
                                        }
                                        if (outcome == 0)
                                        {
                                            GameController.ballResult = -1;
                                            matchEngine.setOutcome((byte) 2, (byte) 5);
                                            SoundPlayer.play(1);
                                        }
                                    }
                                    else
                                    {
                                        // Other shotTypes here use the window 2 to 6, with the
                                        // range tests first and the exact values after. Outcome 6
                                        // keeps the too-late 2 but adds setOutcome(2, 5), and
                                        // outcome 2 keeps the too-early -2 but adds setOutcome(2,
                                        // 3). Outcome 3 is early with setOutcome(2, 4), 4 is
                                        // perfect and 5 is late.
                                        if (outcome <= 2)
                                        {
                                            GameController.ballResult = -2;
                                        }
                                        if (outcome >= 6)
                                        {
                                            GameController.ballResult = 2;
                                        }
                                        if (outcome == 4)
                                        {
                                            GameController.ballResult = 0;
                                            matchEngine.setOutcome((byte) 2, (byte) 0);
                                            SoundPlayer.play(0);
                                        }
                                        if (outcome == 5)
                                        {
                                            GameController.ballResult = 1;
                                            matchEngine.setOutcome((byte) 2, (byte) 1);
                                            SoundPlayer.play(1);
                                        }
                                        if (outcome == 6)
                                        {
                                            matchEngine.setOutcome((byte) 2, (byte) 5);
                                            SoundPlayer.play(1);
                                        }
                                        if (outcome == 3)
                                        {
                                            GameController.ballResult = -1;
                                            matchEngine.setOutcome((byte) 2, (byte) 4);
                                            SoundPlayer.play(1);
                                        }
                                        if (outcome == 2)
                                        {
                                            matchEngine.setOutcome((byte) 2, (byte) 3);
                                            SoundPlayer.play(1);
                                        }
                                    }
                                }
                            } else {
                                // Families 0, 4 and 5. shotType 1 reacts only to outcome 6 or 7,
                                // which counts as a wrong shot (10) with setOutcome(2, 5). Other
                                // shotTypes use the window 4 to 6: 4 is perfect, 5 late and 6 too
                                // late with setOutcome(2, 5). Outcomes up to 3 are too early and
                                // above 6 too late, with no outcome call.
                                if (!deadBall)
                                {
                                    if (matchEngine.shotType == 1)
                                    {
                                        if ((outcome >= 6) && (outcome <= 7))
                                        {
                                            matchEngine.setOutcome((byte) 2, (byte) 5);
                                            GameController.ballResult = 10;
                                            SoundPlayer.play(1);
                                        }
                                    }
                                    else
                                    {
                                        if (outcome <= 3)
                                        {
                                            GameController.ballResult = -2;
                                        }
                                        if (outcome > 6)
                                        {
                                            GameController.ballResult = 2;
                                        }
                                        if (outcome == 4)
                                        {
                                            GameController.ballResult = 0;
                                            matchEngine.setOutcome((byte) 2, (byte) 0);
                                            SoundPlayer.play(0);
                                        }
                                        if (outcome == 5)
                                        {
                                            GameController.ballResult = 1;
                                            matchEngine.setOutcome((byte) 2, (byte) 1);
                                            SoundPlayer.play(1);
                                        }
                                        if (outcome == 6)
                                        {
                                            GameController.ballResult = 2;
                                            matchEngine.setOutcome((byte) 2, (byte) 5);
                                            SoundPlayer.play(1);
                                        }
                                    }
                                }
                            }

                            spriteX = 28;
                            spriteY = 129;

                            canvasGraphics.drawImage(pull02, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 5)
                        {
                            // pull03 shows at 73, 147 for this one frame, then at the resting spot
                            // until the hand-back.
                            spriteX = 73;
                            spriteY = 147;

                            canvasGraphics.drawImage(pull03, spriteX, spriteY, 20);
                        }
                        else
                        {
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(pull03, spriteX, spriteY, 20);
                        }
                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                    }

                    if (stepCounter > 25) {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 7:
                {
                    // squareCutShot is set on every frame of this kind. Poses and judgement start
                    // at step 3.
                    squareCutShot = true;
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            spriteX = 28;
                            spriteY = 129;
                            // Families other than 0, 4 and 5 on a live ball. Outcomes up to 2 are
                            // too early and 7 or above too late, and the else-if chain then sends
                            // at most one outcome: 7 gives setOutcome(2, 5), 4 is perfect with (2,
                            // 0), 5 late with (2, 3), 6 too late with (2, 2), and 3 early with (2,
                            // 1). Outcomes up to 2 or above 7 send nothing.
                            if ((matchEngine.shotFamily != 0) && (matchEngine.shotFamily != 4) && (matchEngine.shotFamily != 5))
                            {
                                if (!deadBall)
                                {
                                    if (outcome <= 2)
                                    {
                                        GameController.ballResult = -2;
                                    }
                                    if (outcome >= 7)
                                    {
                                        GameController.ballResult = 2;
                                    }
                                    if (outcome == 7)
                                    {
                                        matchEngine.setOutcome((byte) 2, (byte) 5);
                                        SoundPlayer.play(1);
                                    }
                                    else if (outcome == 4)
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 0);
                                        SoundPlayer.play(0);
                                    }
                                    else if (outcome == 5)
                                    {
                                        GameController.ballResult = 1;
                                        matchEngine.setOutcome((byte) 2, (byte) 3);
                                        SoundPlayer.play(1);
                                    }
                                    else if (outcome == 6)
                                    {
                                        GameController.ballResult = 2;
                                        matchEngine.setOutcome((byte) 2, (byte) 2);
                                        SoundPlayer.play(1);
                                    }
                                    else if (outcome == 3)
                                    {
                                        GameController.ballResult = -1;
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                }
                            }
                            else if (!deadBall)
                            {
                                // Families 0, 4 and 5 on a live ball: 4 is perfect, 5 late, 6 too
                                // late with (2, 2), and up to 1 too early. Outcome 3 is rewritten
                                // to 2 and then, like an original 2, to -1 with setOutcome(2, 1),
                                // leaving ballResult as it was. The rewrite changes the outcome
                                // field itself, and it stays changed until the next shot key
                                // replaces it.
                                if (outcome <= 1)
                                {
                                    GameController.ballResult = -2;
                                }
                                if (outcome >= 6)
                                {
                                    GameController.ballResult = 2;
                                }
                                if (outcome == 4)
                                {
                                    GameController.ballResult = 0;
                                    matchEngine.setOutcome((byte) 2, (byte) 0);
                                    SoundPlayer.play(0);
                                }
                                if (outcome == 5)
                                {
                                    GameController.ballResult = 1;
                                    matchEngine.setOutcome((byte) 2, (byte) 1);
                                    SoundPlayer.play(1);
                                }
                                if (outcome == 6)
                                {
                                    GameController.ballResult = 2;
                                    matchEngine.setOutcome((byte) 2, (byte) 2);
                                    SoundPlayer.play(1);
                                }
                                if (outcome == 3)
                                {
                                    outcome = 2;
                                }
                                if (outcome == 2)
                                {
                                    outcome = -1;
                                    matchEngine.setOutcome((byte) 2, (byte) 1);
                                    SoundPlayer.play(1);
                                }
                            }
                            else
                            {
                                // Reached only for families 0, 4 and 5 on a dead ball; a dead ball
                                // in the other families matches the first branch and does nothing.
                                // ballResult becomes 10 (wrong shot) and sound 1 always plays.
                                // Outcome 4 or more also adds setOutcome(2, 4) unless shotType is
                                // 3 or 4.
                                GameController.ballResult = 10;
                                if ((outcome >= 4) && (matchEngine.shotType != 4) && (matchEngine.shotType != 3))
                                {
                                    matchEngine.setOutcome((byte) 2, (byte) 4);
                                }
                                SoundPlayer.play(1);
                            }
                            // square01 and then square02 show for one frame each, and square03
                            // holds from step 5 until the hand-back.
                            canvasGraphics.drawImage(square01, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 4)
                        {
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(square02, spriteX, spriteY, 20);
                        }
                        else
                        {
                            if (stepCounter == 5)
                            {
                                spriteX = 28;
                                spriteY = 129;
                            }
                            canvasGraphics.drawImage(square03, spriteX, spriteY, 20);
                        }
                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                    }
                    canvasGraphics.setClip(0, 0, 240, 320);
                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 8:
                {
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            // Families other than 0, 4 and 5 on a live ball. Up to 1 is too early
                            // and 7 or above too late. 4 is perfect with (2, 0), 2 or 3 early with
                            // (2, 1), and 5 or 6 late with (2, 3) unless shotType is 9. Outcome 1
                            // keeps its too-early -2 but adds setOutcome(2, 4) unless shotType is
                            // 9 or 10. Unlike the other kinds, the perfect case here plays sound
                            // 1.
                            if ((matchEngine.shotFamily != 0) && (matchEngine.shotFamily != 4) && (matchEngine.shotFamily != 5))
                            {
                                if (!deadBall)
                                {
                                    if (outcome <= 1)
                                    {
                                        GameController.ballResult = -2;
                                    }
                                    if (outcome >= 7)
                                    {
                                        GameController.ballResult = 2;
                                    }
                                    if (outcome == 4)
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 0);
                                        SoundPlayer.play(1);
                                    }
                                    if ((outcome == 2) || (outcome == 3))
                                    {
                                        GameController.ballResult = -1;
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                    if (((outcome == 5) || (outcome == 6)) && (matchEngine.shotType != 9))
                                    {
                                        GameController.ballResult = 1;
                                        matchEngine.setOutcome((byte) 2, (byte) 3);
                                        SoundPlayer.play(1);
                                    }
                                    if ((outcome == 1) && (matchEngine.shotType != 9) && (matchEngine.shotType != 10))
                                    {
                                        SoundPlayer.play(1);
                                        matchEngine.setOutcome((byte) 2, (byte) 4);
                                    }
                                }
                            }
                            else
                            {
                                // Families 0, 4 and 5 on a live ball use a tighter window: 4 is
                                // perfect, 3 early with (2, 1), up to 2 too early and 5 or above
                                // too late. Outcomes 5 and 10 then become late (1) with (2, 3);
                                // for example, 10 first gets 2 from the range test and is then
                                // lowered to 1. Outcomes 1 and 2 add (2, 4) unless shotType is 9
                                // or 10.
                                if (!deadBall) {
                                    if (outcome <= 2)
                                    {
                                        GameController.ballResult = -2;
                                    }
                                    if (outcome >= 5)
                                    {
                                        GameController.ballResult = 2;
                                    }
                                    if (outcome == 4)
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 0);
                                        SoundPlayer.play(0);
                                    }
                                    if (outcome == 3)
                                    {
                                        GameController.ballResult = -1;
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                    if ((outcome == 5) || (outcome == 10))
                                    {
                                        GameController.ballResult = 1;
                                        matchEngine.setOutcome((byte) 2, (byte) 3);
                                        SoundPlayer.play(1);
                                    }
                                    if ((outcome == 2) || (outcome == 1))
                                    {
                                        if ((matchEngine.shotType != 9) && (matchEngine.shotType != 10))
                                        {
                                            matchEngine.setOutcome((byte) 2, (byte) 4);
                                            SoundPlayer.play(1);
                                        }
                                    }
                                }
                            }

                            // The resting spot is set after the judgement, and straight01,
                            // straight02 and straight03 follow one per step as in the other
                            // strokes.
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(straight01, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 4)
                        {
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(straight02, spriteX, spriteY, 20);
                        }
                        else
                        {
                            if (stepCounter == 5)
                            {
                                spriteX = 28;
                                spriteY = 129;
                            }
                            canvasGraphics.drawImage(straight03, spriteX, spriteY, 20);
                        }

                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                    }
                    canvasGraphics.setClip(0, 0, 240, 320);
                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 9:
                {
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            // Families other than 0, 4 and 5 on a live ball. The range tests come
                            // first: up to 2 is too early and 6 or above too late. Then 2 adds (2,
                            // 5), 4 is perfect with (2, 0), 6 keeps too late and adds (2, 3), 5
                            // ends as late (1) with (2, 2), and 3 as early (-1) with (2, 1). For
                            // example, outcome 5 sets -1, then 1, and then sends (2, 2) with sound
                            // 1.
                            if ((matchEngine.shotFamily != 0) && (matchEngine.shotFamily != 4) && (matchEngine.shotFamily != 5))
                            {
                                if (!deadBall)
                                {
                                    if (outcome <= 2)
                                    {
                                        GameController.ballResult = -2;
                                    }
                                    if (outcome >= 6)
                                    {
                                        GameController.ballResult = 2;
                                    }
                                    if (outcome == 2)
                                    {
                                        matchEngine.setOutcome((byte) 2, (byte) 5);
                                    }
                                    if (outcome == 4)
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 0);
                                        SoundPlayer.play(0);
                                    }
                                    if (outcome == 6)
                                    {
                                        matchEngine.setOutcome((byte) 2, (byte) 3);
                                        SoundPlayer.play(0);
                                    }
                                    if (outcome == 5)
                                    {
                                        GameController.ballResult = -1;
                                        if (outcome == 5)
                                        {
                                            GameController.ballResult = 1;
                                        }
                                        matchEngine.setOutcome((byte) 2, (byte) 2);
                                        SoundPlayer.play(1);
                                    }
                                    if (outcome == 3)
                                    {
                                        GameController.ballResult = -1;
                                        if (outcome == 5)
                                        {
                                            GameController.ballResult = 1;
                                        }
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                }
                                else
                                {
                                    // A dead ball in these families is a wrong shot (10). shotType
                                    // 8 in family 1, or shotType 8 with outcome 3 or 4 in any of
                                    // these families, also sends (0, 2), sets nextOutcome to 2 and
                                    // sends (2, 4), with sound 0.
                                    GameController.ballResult = 10;
                                    if ((matchEngine.shotType == 8) && (matchEngine.shotFamily == 1))
                                    {
                                        matchEngine.setOutcome((byte) 0, (byte) 2);
                                        matchEngine.nextOutcome = 2;
                                        matchEngine.setOutcome((byte) 2, (byte) 4);
                                        SoundPlayer.play(0);
                                    }
                                    else if ((outcome > 2) && (outcome <= 4) && (matchEngine.shotType == 8))
                                    {
                                        matchEngine.setOutcome((byte) 0, (byte) 2);
                                        matchEngine.nextOutcome = 2;
                                        matchEngine.setOutcome((byte) 2, (byte) 4);
                                        SoundPlayer.play(0);
                                    }
                                }
                            }
                            else if (!deadBall)
                            {
                                // Families 0, 4 and 5 on a live ball. After the range tests (up to
                                // 2 too early, 5 or above too late), one branch runs. Outcome 2
                                // sends (2, 5) unless shotType is 9; 4 is perfect; 3 is early with
                                // (2, 1) and 5 late with (2, 2). Outcome 10, or 6 with shotType 9,
                                // is late with (2, 3). Outcome 6 with another shotType, or 2 with
                                // shotType 9, keeps only the range result.
                                if (outcome <= 2)
                                {
                                    GameController.ballResult = -2;
                                }
                                if (outcome >= 5)
                                {
                                    GameController.ballResult = 2;
                                }
                                if ((outcome == 2) && (matchEngine.shotType != 9))
                                {
                                    matchEngine.setOutcome((byte) 2, (byte) 5);
                                    SoundPlayer.play(1);
                                }
                                else if (outcome == 4)
                                {
                                    GameController.ballResult = 0;
                                    matchEngine.setOutcome((byte) 2, (byte) 0);
                                    SoundPlayer.play(0);
                                }
                                else if ((outcome != 10) && ((outcome != 6) || (matchEngine.shotType != 9)))
                                {
                                    if (outcome == 3)
                                    {
                                        GameController.ballResult = -1;
                                        if (outcome == 5)
                                        {
                                            GameController.ballResult = 1;
                                        }
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                    else if (outcome == 5)
                                    {
                                        GameController.ballResult = -1;
                                        if (outcome == 5)
                                        {
                                            GameController.ballResult = 1;
                                        }
                                        matchEngine.setOutcome((byte) 2, (byte) 2);
                                        SoundPlayer.play(1);
                                    }
                                }
                                else
                                {
                                    GameController.ballResult = 1;
                                    matchEngine.setOutcome((byte) 2, (byte) 3);
                                    SoundPlayer.play(1);
                                }
                            }
                            else
                            {
                                GameController.ballResult = 10;
                                // Dead ball in family 0. shotType 7 with outcome 3 to 6 sets
                                // pendingEvent 3 and events (0,2) and (2,5); any other outcome
                                // only sets batFlag. shotType 10 with outcome 3 or 4 sets
                                // pendingEvent 3 and (2,5).
                                if (matchEngine.shotFamily == 0)
                                {
                                    if (matchEngine.shotType == 7)
                                    {
                                        if ((outcome > 2) && (outcome <= 6))
                                        {
                                            matchEngine.pendingEvent = 3;
                                            matchEngine.setOutcome((byte) 0, (byte) 2);
                                            matchEngine.setOutcome((byte) 2, (byte) 5);
                                        }
                                        else
                                        {
                                            matchEngine.batFlag = true;
                                        }
                                    }
                                    if ((matchEngine.shotType == 10) && (outcome > 2) && (outcome <= 4))
                                    {
                                        matchEngine.pendingEvent = 3;
                                        matchEngine.setOutcome((byte) 2, (byte) 5);
                                    }
                                }
                                else if ((outcome > 2) && (outcome <= 4))
                                {
                                    // Families 4 and 5 with outcome 3 or 4 add (0,2) and (2,4).
                                    // Family 4 with shotType 9 then also sets pendingEvent 3 and
                                    // calls setOutcome(2,5).
                                    matchEngine.setOutcome((byte) 0, (byte) 2);
                                    matchEngine.setOutcome((byte) 2, (byte) 4);
                                    if ((matchEngine.shotFamily == 4) && (matchEngine.shotType == 9))
                                    {
                                        matchEngine.pendingEvent = 3;
                                        matchEngine.setOutcome((byte) 2, (byte) 5);
                                    }
                                }
                            }
                            // Kind 9's poses are off01 and off02, then off04 from step 5 until the
                            // hand-back.
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(off01, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 4)
                        {
                            spriteX = 28;
                            spriteY = 129;
                            canvasGraphics.drawImage(off02, spriteX, spriteY, 20);
                        }
                        else
                        {
                            if (stepCounter == 5)
                            {
                                spriteX = 28;
                                spriteY = 129;
                            }
                            canvasGraphics.drawImage(off04, spriteX, spriteY, 20);
                        }

                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                    }
                    canvasGraphics.setClip(0, 0, 240, 320);
                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 10:
                {
                    // legSideShot is set on every frame of this kind. Its judgement has no range
                    // tests, so outcomes other than 2, 3 and 4 leave ballResult unchanged.
                    legSideShot = true;
                    if (stepCounter < 3)
                    {
                        canvasGraphics.setClip(0, 0, 240, 320);
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            spriteX = 28;
                            spriteY = 129;
                            // Families other than 0, 4 and 5 on a live ball: 3 is perfect with (2,
                            // 0), while 4 is early (-1) and 2 is late (1), both sending (2, 1).
                            if ((matchEngine.shotFamily != 0) && (matchEngine.shotFamily != 4) && (matchEngine.shotFamily != 5))
                            {
                                if (!deadBall)
                                {
                                    if (outcome == 3)
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 0);
                                        SoundPlayer.play(0);
                                    }
                                    if ((outcome == 4) || (outcome == 2))
                                    {
                                        GameController.ballResult = -1;
                                        if (outcome == 2)
                                        {
                                            GameController.ballResult = 1;
                                        }
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                }
                            }
                            else
                            {
                                // Families 0, 4 and 5 on a live ball: 3 is perfect, 2 is late (1)
                                // with (2, 1), and 4 is early (-1) with (2, 2). A dead ball in any
                                // family is not judged by this kind.
                                if (!deadBall)
                                {
                                    if (outcome == 3)
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 0);
                                        SoundPlayer.play(0);
                                    }
                                    if (outcome == 2)
                                    {
                                        GameController.ballResult = -1;
                                        if (outcome == 2)
                                        {
                                            GameController.ballResult = 1;
                                        }
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                    if (outcome == 4)
                                    {
                                        GameController.ballResult = -1;
                                        if (outcome == 2)
                                        {
                                            GameController.ballResult = 1;
                                        }
                                        matchEngine.setOutcome((byte) 2, (byte) 2);
                                        SoundPlayer.play(1);
                                    }
                                }
                            }
                            // sweep01 shows with the judgement, sweep02 on the next frame, and
                            // sweep03 from step 5 until the hand-back.
                            canvasGraphics.drawImage(sweep01, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 4)
                        {
                            spriteX = 28;
                            spriteY = 129;

                            canvasGraphics.drawImage(sweep02, spriteX, spriteY, 20);
                        }
                        else
                        {
                            if (stepCounter == 5)
                            {
                                spriteX = 28;
                                spriteY = 129;
                            }
                            canvasGraphics.drawImage(sweep03, spriteX, spriteY, 20);
                        }

                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                    }

                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 11:
                {
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                    }
                    else
                    {
                        if (stepCounter == 3)
                        {
                            spriteX = 28;
                            spriteY = 129;
                            // Kind 11 judges only families 0, 4 and 5; the others draw the stroke
                            // with no judgement. On a live ball, the range tests put up to 2 at
                            // too early and 6 or above at too late. Then 4 is perfect, 5 is late
                            // with (2, 3), and 3 is early with (2, 1).
                            if ((matchEngine.shotFamily == 0) || (matchEngine.shotFamily == 4) || (matchEngine.shotFamily == 5))
                            {
                                if (!deadBall)
                                {
                                    if (outcome <= 2)
                                    {
                                        GameController.ballResult = -2;
                                    }
                                    if (outcome >= 6)
                                    {
                                        GameController.ballResult = 2;
                                    }
                                    if (outcome == 4)
                                    {
                                        GameController.ballResult = 0;
                                        matchEngine.setOutcome((byte) 2, (byte) 0);
                                        SoundPlayer.play(0);
                                    }
                                    else if (outcome == 5)
                                    {
                                        GameController.ballResult = 1;
                                        matchEngine.setOutcome((byte) 2, (byte) 3);
                                        SoundPlayer.play(1);
                                    }
                                    else if (outcome == 3)
                                    {
                                        GameController.ballResult = -1;
                                        matchEngine.setOutcome((byte) 2, (byte) 1);
                                        SoundPlayer.play(1);
                                    }
                                }
                                else
                                {
                                    // On a dead ball it is a wrong shot (10), and outcomes 3 to 6
                                    // also send (2, 5) with sound 1 unless shotType is 5 or 6.
                                    GameController.ballResult = 10;
                                    if ((outcome > 2) && (outcome <= 6) && (matchEngine.shotType != 6) && (matchEngine.shotType != 5))
                                    {
                                        matchEngine.setOutcome((byte) 2, (byte) 5);
                                        SoundPlayer.play(1);
                                    }
                                }
                            }
                            // on01 shows with the judgement, on02 on the next frame, and on03 from
                            // step 5 until the hand-back.
                            canvasGraphics.drawImage(on01, spriteX, spriteY, 20);
                        }
                        else if (stepCounter == 4)
                        {
                            spriteX = 28;
                            spriteY = 129;

                            canvasGraphics.drawImage(on02, spriteX, spriteY, 20);
                        }
                        else
                        {
                            if (stepCounter == 5)
                            {
                                spriteX = 28;
                                spriteY = 129;
                            }
                            canvasGraphics.drawImage(on03, spriteX, spriteY, 20);
                        }

                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                    }

                    canvasGraphics.setClip(0, 0, 240, 320);
                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
                case 12:
                {
                    if (stepCounter < 3)
                    {
                        canvasGraphics.drawImage(stance01, spriteX, spriteY, 20);
                    }
                    else
                    {
                        // The fall draws its fall, bat and dust images at fixed coordinates chosen
                        // per step. Steps 5 and 6 draw the same frame, and from step 9 on the last
                        // frame holds until stepCounter passes 25.
                        if (stepCounter == 3)
                        {
                            spriteX = 60;
                            spriteY = 169;
                            canvasGraphics.drawImage(fall01, 31, 128, 20);
                            canvasGraphics.drawImage(bat01, 108, 128, 20);
                        }
                        else if (stepCounter == 4)
                        {
                            // Clearing lineIndex keeps the shot keys from starting a swing
                            // during the fall, since they all require lineIndex != -1.
                            matchEngine.lineIndex = -1;

                            spriteX = 26;
                            spriteY = 172;
                            canvasGraphics.drawImage(fall02, 30, 178, 20);
                            canvasGraphics.drawImage(bat02, 125, 150, 20);
                        }
                        else if (stepCounter == 5)
                        {
                            spriteX = 27;
                            spriteY = 171;
                            // animPos is reset to 31 on steps 5 to 7, and the increment below
                            // takes it to animEnd 32 within the same call.
                            animPos = 31;

                            canvasGraphics.drawImage(fall03, 21, 213, 20);
                            canvasGraphics.drawImage(bat03, 173, 232, 20);
                            canvasGraphics.drawImage(fallDust01, 20, 252, 20);
                        }
                        else if (stepCounter == 6)
                        {
                            spriteX = 27;
                            spriteY = 171;
                            animPos = 31;

                            canvasGraphics.drawImage(fall03, 21, 213, 20);
                            canvasGraphics.drawImage(bat03, 173, 232, 20);
                            canvasGraphics.drawImage(fallDust01, 20, 252, 20);
                        }
                        else if (stepCounter == 7)
                        {
                            spriteX = 27;
                            spriteY = 171;
                            animPos = 31;

                            canvasGraphics.drawImage(fall03, 13, 242, 20);
                            canvasGraphics.drawImage(bat04, 183, 234, 20);
                            canvasGraphics.drawImage(fallDust02, 22, 255, 20);
                        }
                        else if (stepCounter == 8)
                        {
                            // Step 8 lowers the bat and switches to the third dust image, and the
                            // frame after it becomes the held final pose.
                            spriteX = 41;
                            spriteY = 201;

                            canvasGraphics.drawImage(fall04, 8, 242, 20);
                            canvasGraphics.drawImage(bat05, 177, 269, 20);
                            canvasGraphics.drawImage(fallDust03, 22, 250, 20);
                        }
                        else
                        {
                            canvasGraphics.drawImage(fall04, 6, 242, 20);
                            canvasGraphics.drawImage(bat06, 180, 262, 20);
                            canvasGraphics.drawImage(fallDust03, 27, 242, 20);
                        }
                        if (animPos < animEnd)
                        {
                            animPos++;
                        }
                    }
                    canvasGraphics.setClip(0, 0, 240, 320);
                    if (stepCounter > 25)
                    {
                        setAnimation((byte) 0);
                    }
                    break;
                }
            }
        }

        /**
         * Switches the batsman animation and resets its position, its frame range (animPos
         * counting up to animEnd) and stepCounter. The ranges follow one another: kind 0 uses 0-1,
         * kinds 1 to 4 each a single value from 3 to 6, kind 5 uses 7-10, kinds 6 to 11 three
         * values each starting at 11, and kind 12 uses 29-32. An id outside 0 to 12 changes
         * animKind only, and drawBatsman then draws no batsman.
         */
        public static void setAnimation(byte animId) {
            animKind = animId;

            switch (animKind) {
                case 0:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 0;
                    animEnd = 1;
                    stepCounter = 0;

                    break;
                case 1:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 3;
                    animEnd = 3;
                    stepCounter = 0;

                    break;
                case 2:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 4;
                    animEnd = 4;
                    stepCounter = 0;

                    break;
                case 3:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 5;
                    animEnd = 5;
                    stepCounter = 0;

                    break;

                case 4:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 6;
                    animEnd = 6;
                    stepCounter = 0;

                    break;

                case 5:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 7;
                    animEnd = 10;
                    stepCounter = 0;

                    break;
                case 6:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 11;
                    animEnd = 13;
                    stepCounter = 0;

                    break;

                case 7:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 14;
                    animEnd = 16;
                    stepCounter = 0;

                    break;

                case 8:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 17;
                    animEnd = 19;
                    stepCounter = 0;

                    break;

                case 9:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 20;
                    animEnd = 22;
                    stepCounter = 0;

                    break;

                case 10:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 23;
                    animEnd = 25;
                    stepCounter = 0;

                    break;

                case 11:
                    spriteX = 28;
                    spriteY = 129;
                    animPos = 26;
                    animEnd = 28;
                    stepCounter = 0;

                    break;

                case 12:
                    spriteX = 83;
                    spriteY = 145;
                    animPos = 29;
                    animEnd = 32;
                    // Kind 12 starts its counter at 3 rather than 0, which places it past the
                    // stance01 lead-in that the other kinds show below 3.
                    stepCounter = 3;

                    break;
            }
        }

        /**
         * Resets the engine and the shared counters for a new innings. It is static but reads
         * matchEngine, so load step 1 must have run first. It is called by the loader, by the
         * Gamewin screen on every frame, and by the '5' key.
         */
        public static void setupMatch() {
            // resetPending and setOutcome(0, 0) tell the engine to restart its delivery, and
            // setAnimation(0) returns the batsman to idle.
            matchEngine.resetPending = true;
            matchEngine.setOutcome((byte) 0, (byte) 0);
            setAnimation((byte) 0);
            DeliveryScene.randomRoll = 0;
            matchEngine.ballIndex = 0;
            GameController.runTotal = 0;
            GameController.wicketsFallen = 0;
            GameController.overNumber = 0;
            // The opening pair sits in scorecard rows 0 and 1, with index 1 on strike.
            matchEngine.strikerIndex = 1;
            matchEngine.nonStrikerIndex = 0;
            matchEngine.outScreenShown = false;

            // One loop covers arrays of three sizes. ballOutcomes is cleared for k 0 to 5, the two
            // logs for k 0 to 9, and the per-batter arrays for all 11. -1 marks an empty field
            // slot, which drawScoreOverlay skips. -10 matches no dismissal code, so the Scorecard
            // shows that batter as not out.
            for (int k = 0; k < 11; k++) {
                if (k < 6)
                matchEngine.ballOutcomes[k] = -1;
                if (k < 10)
                matchEngine.oversRuns[k] = 0;
                if (k < 10)
                matchEngine.oversWickets[k] = 0;
                matchEngine.batterRuns[k] = 0;
                matchEngine.fallOfWickets[k] = 0;
                matchEngine.batterBalls[k] = 0;
                matchEngine.batterOut[k] = -10;
            }

            // fowCount restarts with the cleared fallOfWickets array.
            matchEngine.fowCount = 0;
        }

        /**
         * Per-frame work for gameStates 0 and 2. It steps blinkTick, restores the full-screen
         * clip, and sets the font and black colour. blinkTick rises to 70 and the call that
         * reaches 71 sets it to -50, so the cycle takes 121 calls and stays inside the byte range.
         */
        private void drawScoreOverlay() {
            blinkTick++;
            canvasGraphics.setClip(105, 77, 48, 10);
            canvasGraphics.setClip(0, 0, 240, 320);
            if (blinkTick > 70) {
                blinkTick = -50;
            }
            new StringBuffer().append(GameController.runTotal).append("/").append(GameController.wicketsFallen).append(" (").append(GameController.overNumber).append(".").append(matchEngine.ballIndex).append(")").toString();
            canvasGraphics.setFont(AppSettings.font);
            canvasGraphics.setColor(0, 0, 0);
            // ballOutcomes slots holding -1, as set by setupMatch, or 11 are skipped; for the
            // others, the full-screen clip is restored.
            for (int i = 0; i < 6; i++) {
                if ((matchEngine.ballOutcomes[i] == -1) || (matchEngine.ballOutcomes[i] == 11)) {
                    continue;
                }
                canvasGraphics.setClip(0, 0, 240, 320);
            }
        }

        /**
         * Handles one key. Keypad keys come as their Canvas key codes, and several share a case
         * with a negative device key code. '7' and '9' do nothing.
         */
        public final void keyPressed(int code)
        {
            // Each case pairs a negative device code with a keypad constant, and every case ends
            // in break or return, so one press runs exactly one case.
            switch (code)
            {
                case -8:
                case Canvas.KEY_NUM7:
                {
                    return;
                }
                // '#' opens the Scorecard from Gameplay once loading is done; on any other screen
                // it does nothing.
                case -7:
                case Canvas.KEY_POUND:
                {
                    if (!loading && ready)
                    {
                        if (screenName.equals("Gameplay") == true)
                        {
                            screenName = "Scorecard";
                        }
                    }
                    break;
                }

                case -6:
                // '*' opens the menu in state 3, with its selection and blink state cleared. It
                // only does this when the screen is none of the five listed, so the scorecards and
                // the end screens ignore it.
                case Canvas.KEY_STAR: {
                    if ((!loading) && (ready == true)) {
                        if ((screenName.equals("VS_animation") == false) && (screenName.equals("Scorecard1") == false)
                            && (screenName.equals("Scorecard") == false) && (screenName.equals("Gamewin") == false)
                            && (screenName.equals("Gameover") == false)) {
                            AppSettings.menuOpen = false;

                            MenuScreen.state = 3;
                            MenuScreen.subState = 0;
                            MenuScreen.selection = 0;
                            AppSettings.selectedIndex = 0;
                            MenuScreen.blinking = false;
                            MenuScreen.blinkTimer = 0;
                        }
                    }
                    break;
                }

                case -5:
                case Canvas.KEY_NUM5:
                {
                    // On Gameover and Gamewin, '5' checks totalRuns (each innings added once, on the
                    // Scorecard) against the five stored high scores. Only a total below all five skips the
                    // entry screen and goes to state 5. This block handles the press alone, so the
                    // Gameover branch further down does not run on it.
                    if (screenName.equals("Gameover") || screenName.equals("Gamewin")) {
                        sceneStep = 0;
                        // The test is strict. With scores 50, 40, 30, 20 and 10, a total of 5 is
                        // below all five and goes to state 5, while a total of 10 is not below
                        // scores[4] and so opens the high-score entry.
                        if (((HighScores.scores[0] > totalRuns) && (HighScores.scores[1] > totalRuns) && (HighScores.scores[2] > totalRuns) && (HighScores.scores[3] > totalRuns)) && (HighScores.scores[4] > totalRuns)) {
                            AppSettings.finalScore = totalRuns;
                            MenuScreen.state = 5;
                            setupMatch();
                        } else {
                            AppSettings.finalScore = totalRuns;
                            new HighScores(null, 1);
                            setupMatch();
                        }
                        MenuScreen.selection = 0;
                        AppSettings.selectedIndex = 0;
                    }
                    else if (screenName.equals("Scorecard")) {
                        // bestScore takes the best single innings by any of the 11 batters before
                        // the innings is closed.
                        for (int k = 0; k < 11; k++) {
                            if (matchEngine.batterRuns[k] > bestScore) {
                                bestScore = matchEngine.batterRuns[k];
                            }
                        }
                        // Outside a quick match, leaving the Scorecard resumes play unless the innings is
                        // over. Reaching targetRuns is a win; one run short is a tie once the
                        // overs or the wickets are gone.
                        if (!MenuScreen.quickMatch)
                        {
                            // Gameplay is set before the tests. A won innings, an open chase and
                            // the state 15 and 16 paths all leave it in place, and only the last
                            // loss path replaces it with Gameover.
                            screenName = "Gameplay";
                            // A tie, one run short once the overs or wickets are gone, takes this
                            // branch too, so it advances like a win.
                            if ((GameController.runTotal >= DeliveryScene.targetRuns) || ((GameController.runTotal == (DeliveryScene.targetRuns - 1))
                                    && ((GameController.overNumber >= DeliveryScene.oversLimit) || (GameController.wicketsFallen == 10))))
                            {
                                // Innings progression. After the second innings the state is 17.
                                // The first time through, innings advances with state 18 and
                                // firstMatchPlayed is set. If firstMatchPlayed is already set,
                                // innings jumps to 2 and finalOpponent becomes 0 or 1, since
                                // nextInt() % 2 lies in -1..1 before abs.
                                if (innings == 2)
                                {
                                    MenuScreen.state = 17;
                                }
                                else if (!MenuScreen.firstMatchPlayed)
                                {
                                    innings++;
                                    MenuScreen.state = 18;
                                    MenuScreen.firstMatchPlayed = true;
                                }
                                else
                                {
                                    innings = 2;
                                    MenuScreen.finalOpponent = Math.abs(random.nextInt() % 2);
                                    MenuScreen.state = 18;
                                }
                                // The innings' runs are banked and the match reset before the next
                                // state takes over. frameTick is cleared so that timing on the
                                // following screens starts from 0.
                                totalRuns = totalRuns + GameController.runTotal;
                                setupMatch();
                                AppSettings.selectedIndex = 0;
                                frameTick = 0;
                                break;
                            }
                            // An open chase goes straight back to play, without banking runs or
                            // resetting anything.
                            if ((GameController.overNumber < DeliveryScene.oversLimit) && (GameController.wicketsFallen != 10) && (GameController.runTotal < DeliveryScene.targetRuns))
                            {
                                break;
                            }
                            // The innings is lost. Its runs are carried into totalRuns, and the
                            // next state depends on firstMatchPlayed and innings; once both have
                            // been passed, Gameover follows.
                            totalRuns = totalRuns + GameController.runTotal;
                            // On a loss, the runs are banked before firstMatchPlayed and innings
                            // decide whether play continues in state 15 or 16 or ends on Gameover.
                            if (!MenuScreen.firstMatchPlayed)
                            {
                                MenuScreen.state = 15;
                                AppSettings.selectedIndex = 0;
                                MenuScreen.firstMatchPlayed = true;
                            }
                            else if (innings == 1)
                            {
                                MenuScreen.state = 16;
                                MenuScreen.finalOpponent = Math.abs(random.nextInt() % 2);
                                AppSettings.selectedIndex = 0;
                            }
                            else
                            {
                                screenName = "Gameover";
                            }
                        }
                        else
                        {
                            // In a quick match the Scorecard returns to play unless the innings has
                            // ended.
                            if ((GameController.overNumber < DeliveryScene.oversLimit) && (GameController.wicketsFallen != 10) && (GameController.runTotal < DeliveryScene.targetRuns))
                            {
                                screenName = "Gameplay";
                            }
                            else
                            {
                                totalRuns = totalRuns + GameController.runTotal;
                                screenName = "Gameover";
                            }
                        }
                    } else if (screenName.equals("VS_animation") && (frameTick > 100)) {
                        screenName = "Gameplay";
                        frameTick = 0;
                    } else if (screenName.equals("Scorecard1")) {
                        screenName = "Gameplay";
                    } else if (screenName.equals("Gameover")) {
                        if (((HighScores.scores[0] > totalRuns) && (HighScores.scores[1] > totalRuns) && (HighScores.scores[2] > totalRuns) && (HighScores.scores[3] > totalRuns)) && (HighScores.scores[4] > totalRuns)) {
                            AppSettings.finalScore = totalRuns;
                            setupMatch();
                            MenuScreen.state = 2;
                            MenuScreen.subState = 0;
                            MenuScreen.selection = 0;
                            AppSettings.selectedIndex = 0;
                            AppSettings.frameMode = 2;
                            AppSettings.menuOpen = false;
                        } else {
                            AppSettings.finalScore = totalRuns;
                            new HighScores(null, 1);
                            setupMatch();
                        }
                        MenuScreen.selection = 0;
                    }
                    break;
                }

                case -4:
                case Canvas.KEY_NUM6: {
                    // '6' plays matchEngine.frontShot. The same pattern follows in '4', '8' and
                    // '2': capture outcome, start the shot's animation, clear lineIndex and
                    // shotPending, then set deadBall and nextOutcome from the shotFamily and
                    // shotType tables.
                    if ((!loading) && (ready))
                    {
                        // outcome takes lineIndex before the test, so it is overwritten even
                        // when no shot is awaited. lineIndex and shotPending are both cleared
                        // below, so a delivery accepts a single shot key.
                        outcome = matchEngine.lineIndex;
                        if ((matchEngine.lineIndex != -1) && (matchEngine.shotPending)) {
                            setAnimation(matchEngine.frontShot);
                            matchEngine.lineIndex = -1;
                            matchEngine.shotPending = false;
                            CricketGameCanvas canvasRef = this;

                            // For each family and shotType this sets deadBall and nextOutcome.
                            // deadBall tells drawBatsman whether to use its timing
                            // windows, and nextOutcome depends on the outcome captured above. Both
                            // are fields that persist between deliveries, so an unlisted shotType
                            // or outcome value leaves the previous delivery's value in place.
                            switch (matchEngine.shotFamily)
                            {
                                case 0:
                                case 4:
                                case 5:
                                    // Families 0, 4 and 5 with shotType 0 to 2: outcome 2 or 3
                                    // gives nextOutcome 1, and 4 to 6 give 0. For example, outcome
                                    // 4 is live with nextOutcome 0, while outcome 7 is live and
                                    // leaves nextOutcome as it was.
                                    switch (matchEngine.shotType)
                                    {
                                        case 0:
                                        case 1:
                                        case 2:
                                        {
                                            canvasRef.deadBall = false;
                                            if ((canvasRef.outcome == 2) || (canvasRef.outcome == 3))
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            if (canvasRef.outcome == 6)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            break;
                                        }
                                        // shotType 3 is dead but still sets nextOutcome to 0.
                                        case 3:
                                        {
                                            matchEngine.nextOutcome = 0;
                                            canvasRef.deadBall = true;
                                            break;
                                        }
                                        // shotType 4 is dead and clears batFlag; nextOutcome is
                                        // not touched.
                                        case 4:
                                        {
                                            canvasRef.deadBall = true;
                                            matchEngine.batFlag = false;
                                            break;
                                        }
                                        // shotTypes 5 and 6 map 4 to 2, 10 to 0, 5 to 4, 3 to 10
                                        // and 2 to 1. Family 4 with shotType 6 then overrides this
                                        // to a dead ball with nextOutcome 2, whatever the outcome.
                                        case 5:
                                        case 6:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 10)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 4;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 10;
                                            }
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if ((matchEngine.shotFamily == 4) && (matchEngine.shotType == 6))
                                            {
                                                matchEngine.nextOutcome = 2;
                                                canvasRef.deadBall = true;
                                            }
                                            break;
                                        }
                                        // shotType 7 is dead, but outcomes 3 to 6 still set
                                        // nextOutcome to 2.
                                        case 7:
                                        {
                                            canvasRef.deadBall = true;
                                            if ((canvasRef.outcome > 2) && (canvasRef.outcome <= 6))
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            break;
                                        }
                                        case 8:
                                        {
                                            canvasRef.deadBall = true;
                                            break;
                                        }
                                        // shotType 9 maps 4 and 6 to 2, 3 to 6 and 5 to 3. Family
                                        // 4 then forces a dead ball with nextOutcome 12, whatever
                                        // the outcome.
                                        case 9:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 6;
                                            }
                                            if (canvasRef.outcome == 6)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 3;
                                            }
                                            if (matchEngine.shotFamily == 4) {
                                                canvasRef.deadBall = true;
                                                matchEngine.nextOutcome = 12;
                                            }
                                            break;
                                        }
                                        // shotType 10 is dead, with nextOutcome 2 for any outcome.
                                        case 10:
                                        {
                                            matchEngine.nextOutcome = 2;
                                            canvasRef.deadBall = true;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    break;
                                // Families 1 to 3 with shotType 0 to 2: outcomes 7, 4 and 6 give
                                // 0, 3 gives 1 and 5 gives 2.
                                case 1:
                                case 2:
                                case 3:
                                    switch (matchEngine.shotType)
                                    {
                                        case 0:
                                        case 1:
                                        case 2:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 7)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 6)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            // Family 3 with shotType 1 is marked dead after the
                                            // mapping, so its nextOutcome value still stands.
                                            if ((matchEngine.shotFamily == 3) && (matchEngine.shotType == 1))
                                            {
                                                canvasRef.deadBall = true;
                                            }
                                            break;
                                        }
                                        // These shotTypes are dead for '6' in families 1 to 3, and
                                        // nextOutcome keeps its previous value.
                                        case 3:
                                        case 4:
                                        case 8:
                                        case 9:
                                        {
                                            canvasRef.deadBall = true;
                                            break;
                                        }
                                        // The 5 to 7 table matches the one for families 0, 4 and
                                        // 5, except that outcome 6, rather than 10, gives 0.
                                        case 5:
                                        case 6:
                                        case 7:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 6)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 4;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 10;
                                            }
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                }

                case -3:
                case Canvas.KEY_NUM4:
                {
                    // '4' plays matchEngine.legShot, with the same capture and clearing steps as
                    // '6'.
                    if ((!loading) && (ready))
                    {
                        outcome = matchEngine.lineIndex;
                        if ((matchEngine.lineIndex != -1) && (matchEngine.shotPending)) {
                            setAnimation(matchEngine.legShot);
                            matchEngine.lineIndex = -1;
                            matchEngine.shotPending = false;
                            CricketGameCanvas canvasRef = this;

                            switch (matchEngine.shotFamily)
                            {
                                default:
                                    break;
                                case 0:
                                case 4:
                                case 5: {
                                    // Families 0, 4 and 5 under '4'. shotTypes 0, 5 and 9 are
                                    // dead, and shotType 1 is live only for outcome 6 or 7, which
                                    // gives nextOutcome 4.
                                    switch (matchEngine.shotType)
                                    {
                                        case 0:
                                        case 5:
                                        case 9:
                                        {
                                            canvasRef.deadBall = true;
                                            break;
                                        }
                                        case 1:
                                        {
                                            if ((canvasRef.outcome >= 6) && (canvasRef.outcome <= 7)) {
                                                matchEngine.nextOutcome = 4;
                                                canvasRef.deadBall = false;
                                            } else {
                                                canvasRef.deadBall = true;
                                            }
                                            break;
                                        }
                                        // shotType 2 is live and maps 4 to 1, 5 to 2 and 6 to 0.
                                        case 2:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 6)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            break;
                                        }
                                        // shotType 3 is live with 4 mapped to 1. Outcome 5 turns
                                        // it dead without changing nextOutcome.
                                        case 3:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                canvasRef.deadBall = true;
                                            }
                                            break;
                                        }
                                        case 4:
                                        {
                                            // shotType 4 is live only for outcome 3 or 4, which
                                            // also set batFlag. Anything else is dead and
                                            // clears it.
                                            if ((canvasRef.outcome < 3) || (canvasRef.outcome >= 5)) {
                                                canvasRef.deadBall = true;
                                                matchEngine.batFlag = false;
                                            } else {
                                                if (canvasRef.outcome == 3)
                                                {
                                                    canvasRef.deadBall = false;
                                                    matchEngine.nextOutcome = 1;
                                                    matchEngine.batFlag = true;
                                                    break;
                                                }
                                                if (canvasRef.outcome == 4)
                                                {
                                                    canvasRef.deadBall = false;
                                                    matchEngine.nextOutcome = 2;
                                                    matchEngine.batFlag = true;
                                                }
                                            }
                                            break;
                                        }
                                        // shotType 6 is dead except in family 4, where outcomes 3
                                        // and 4 give 5 and outcome 5 gives 2.
                                        case 6:
                                        {
                                            if (matchEngine.shotFamily != 4)
                                            {
                                                canvasRef.deadBall = true;
                                            }
                                            else
                                            {
                                                canvasRef.deadBall = false;
                                                if (canvasRef.outcome == 4)
                                                {
                                                    matchEngine.nextOutcome = 5;
                                                }
                                                if (canvasRef.outcome == 3)
                                                {
                                                    matchEngine.nextOutcome = 5;
                                                }
                                                if (canvasRef.outcome == 5)
                                                {
                                                    matchEngine.nextOutcome = 2;
                                                }
                                            }
                                            break;
                                        }
                                        // shotType 7 is live: 4 gives 5, 3 gives 7 and 5 gives 2.
                                        case 7:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 5;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 7;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            break;
                                        }
                                        // shotTypes 8 and 10 are live: 3 gives 1, 4 gives 2 and 2
                                        // gives 8.
                                        case 8:
                                        case 10:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 8;
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                }
                                // Family 1 under '4'. shotTypes 0, 1, 5 and 6 are dead, and types
                                // above 9 change nothing.
                                case 1: {
                                    switch (matchEngine.shotType)
                                    {
                                        default:
                                        {
                                            break;
                                        }
                                        case 0:
                                        case 1:
                                        case 5:
                                        case 6:
                                        {
                                            canvasRef.deadBall = true;
                                            break;
                                        }
                                        // shotType 2 maps 4 to 1, 5 to 2, 6 to 0, 3 to 3 and 2 to
                                        // 1.
                                        case 2:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 6)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 3;
                                            }
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            break;
                                        }
                                        // shotType 3 uses the low window: 0 and 1 give 1, and 2
                                        // gives 2.
                                        case 3:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 1)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 0)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            break;
                                        }
                                        // shotType 4 maps 1 and 2 to 1 and 3 to 2.
                                        case 4:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 1)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            break;
                                        }
                                        // With shotFamily 1 the live branch runs, mapping 4 to 1,
                                        // 5 to 2, 6 to 0, 3 to 3 and 2 to 1.
                                        case 7:
                                        {
                                            if (matchEngine.shotFamily == 2)
                                            {
                                                canvasRef.deadBall = true;
                                            }
                                            else
                                            {
                                                canvasRef.deadBall = false;
                                                if (canvasRef.outcome == 4) {
                                                    matchEngine.nextOutcome = 1;
                                                }
                                                if (canvasRef.outcome == 5)
                                                {
                                                    matchEngine.nextOutcome = 2;
                                                }
                                                if (canvasRef.outcome == 6)
                                                {
                                                    matchEngine.nextOutcome = 0;
                                                }
                                                if (canvasRef.outcome == 3)
                                                {
                                                    matchEngine.nextOutcome = 3;
                                                }
                                                if (canvasRef.outcome == 2)
                                                {
                                                    matchEngine.nextOutcome = 1;
                                                }
                                            }
                                            break;
                                        }
                                        // shotTypes 8 and 9 map 3 to 1, 4 to 9 and 2 to 8.
                                        case 8:
                                        case 9:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 9;
                                            }
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 8;
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                }
                                // Families 2 and 3 under '4' share this table.
                                case 2:
                                case 3: {
                                    switch (matchEngine.shotType)
                                    {
                                        default:
                                        {
                                            break;
                                        }
                                        // shotTypes 0, 2, 5 and 6 are dead here.
                                        case 0:
                                        case 2:
                                        case 5:
                                        case 6:
                                        {
                                            canvasRef.deadBall = true;
                                            break;
                                        }
                                        // shotTypes 1 and 3 map 4 to 1, 5 and 2 to 2, 6 to 0 and 3
                                        // to 3.
                                        case 1:
                                        case 3:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 5)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 6)
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 3;
                                            }
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            break;
                                        }
                                        // shotType 4 maps 1 and 2 to 1 and 3 to 2, as in family 1.
                                        case 4:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 1)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            break;
                                        }
                                        // shotType 7 is dead for family 2. Family 3 takes the live
                                        // branch, with the same mapping as family 1.
                                        case 7:
                                        {
                                            if (matchEngine.shotFamily == 2)
                                            {
                                                canvasRef.deadBall = true;
                                            }
                                            else
                                            {
                                                canvasRef.deadBall = false;
                                                if (canvasRef.outcome == 4) {
                                                    matchEngine.nextOutcome = 1;
                                                }
                                                if (canvasRef.outcome == 5)
                                                {
                                                    matchEngine.nextOutcome = 2;
                                                }
                                                if (canvasRef.outcome == 6)
                                                {
                                                    matchEngine.nextOutcome = 0;
                                                }
                                                if (canvasRef.outcome == 3)
                                                {
                                                    matchEngine.nextOutcome = 3;
                                                }
                                                if (canvasRef.outcome == 2)
                                                {
                                                    matchEngine.nextOutcome = 1;
                                                }
                                            }
                                            break;
                                        }
                                        // shotTypes 8 and 9 map 3 to 1, 4 to 9 and 2 to 8.
                                        case 8:
                                        case 9:
                                        {
                                            canvasRef.deadBall = false;
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 1;
                                            }
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 9;
                                            }
                                            if (canvasRef.outcome == 2)
                                            {
                                                matchEngine.nextOutcome = 8;
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                // '8' plays offShot. Every listed shotType in families 1 to 3 is dead. In families
                // 0, 4 and 5 only shotType 4 does more, setting batFlag for outcome 2 to 4.
                case -2:
                case Canvas.KEY_NUM8:
                {
                    // Unlike '4' and '6', the '8' and '2' keys do not test loading or ready; they
                    // rely on lineIndex and shotPending alone. '8' never sets nextOutcome, so it
                    // keeps its previous value.
                    outcome = matchEngine.lineIndex;
                    if ((matchEngine.lineIndex != -1) && (matchEngine.shotPending == true)) {
                        setAnimation(matchEngine.offShot);
                        matchEngine.lineIndex = -1;
                        matchEngine.shotPending = false;
                        CricketGameCanvas canvasRef = this;

                        switch (matchEngine.shotFamily) {
                            case 1:
                            case 2:
                            case 3:
                            {
                                // In families 1 to 3, shotTypes 0 to 9 are all dead, and types
                                // above 9 leave deadBall unchanged.
                                switch (matchEngine.shotType) {
                                    default:
                                    {
                                        break;
                                    }
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    {
                                        canvasRef.deadBall = true;
                                        break;
                                    }
                                }
                                break;
                            }
                            case 0:
                            case 4:
                            case 5:
                            {
                                // In families 0, 4 and 5, shotTypes 0 to 4 are dead, and types
                                // from 5 up leave deadBall unchanged.
                                switch (matchEngine.shotType) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    {
                                        canvasRef.deadBall = true;
                                        break;
                                    }
                                    default:
                                    {
                                        break;
                                    }
                                    case 4:
                                    {
                                        canvasRef.deadBall = true;

                                        if ((canvasRef.outcome >= 2) && (canvasRef.outcome < 5))
                                        {
                                            matchEngine.batFlag = true;
                                        }
                                        else
                                        {
                                            matchEngine.batFlag = false;
                                        }
                                    }
                                    break;
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case Canvas.KEY_NUM9:
                {
                    break;
                }
                case -1:
                case Canvas.KEY_NUM2: {
                    // '2' plays matchEngine.coverShot, with the same capture and clearing steps as
                    // the other shot keys.
                    outcome = matchEngine.lineIndex;
                    if ((matchEngine.lineIndex != -1) && (matchEngine.shotPending == true)) {
                        setAnimation(matchEngine.coverShot);
                        matchEngine.lineIndex = -1;
                        matchEngine.shotPending = false;
                        CricketGameCanvas canvasRef = this;

                        switch (matchEngine.shotFamily) {
                            case 1:
                            case 2:
                            case 3:
                            {
                                // Families 1 to 3 under '2'. shotTypes 0 to 6 are dead, and types
                                // above 9 change nothing.
                                switch (matchEngine.shotType) {
                                    default:
                                    {
                                        break;
                                    }
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    {
                                        canvasRef.deadBall = true;
                                        break;
                                    }
                                    // shotTypes 7 and 8 map 1 to 2, 4 to 3, 2 and 3 to 6, and 5
                                    // and 6 to 0.
                                    case 7:
                                    case 8:
                                    {
                                        canvasRef.deadBall = false;

                                        if (canvasRef.outcome == 1) {
                                            matchEngine.nextOutcome = 2;
                                        }
                                        if (canvasRef.outcome == 4)
                                        {
                                            matchEngine.nextOutcome = 3;
                                        }
                                        if ((canvasRef.outcome == 2) || (canvasRef.outcome == 3))
                                        {
                                            matchEngine.nextOutcome = 6;
                                        }
                                        if ((canvasRef.outcome == 5) || (canvasRef.outcome == 6))
                                        {
                                            matchEngine.nextOutcome = 0;
                                        }
                                        break;
                                    }
                                    // shotType 9 maps 4 to 3 and 2 or 3 to 5.
                                    case 9:
                                    {
                                        canvasRef.deadBall = false;

                                        if (canvasRef.outcome == 4)
                                        {
                                            matchEngine.nextOutcome = 3;
                                        }
                                        if ((canvasRef.outcome == 2) || (canvasRef.outcome == 3))
                                        {
                                            matchEngine.nextOutcome = 5;
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                            case 0:
                            case 4:
                            case 5: {
                                // Families 0, 4 and 5 under '2'. shotTypes 0, 1, 2 and 5 are dead,
                                // and types above 10 change nothing.
                                switch (matchEngine.shotType) {
                                    default:
                                    {
                                        break;
                                    }
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 5:
                                    {
                                        canvasRef.deadBall = true;
                                        break;
                                    }
                                    // shotType 3 is live, with only outcome 6 setting nextOutcome,
                                    // to 1.
                                    case 3:
                                    {
                                        canvasRef.deadBall = false;
                                        if (canvasRef.outcome == 6)
                                        {
                                            matchEngine.nextOutcome = 1;
                                        }
                                        break;
                                    }
                                    case 4:
                                    {
                                        // shotType 4 is live only for outcome 2 to 4, always with
                                        // nextOutcome 1. On that path batFlag is left as it
                                        // was.
                                        if ((canvasRef.outcome < 2) || (canvasRef.outcome >= 5))
                                        {
                                            canvasRef.deadBall = true;
                                            matchEngine.batFlag = false;
                                        }
                                        else
                                        {
                                            canvasRef.deadBall = false;
                                            matchEngine.nextOutcome = 1;
                                        }
                                        break;
                                    }
                                    // shotType 6 is live in families 0 and 4, mapping 1 and 2 to
                                    // 2, 4 to 4, 3 to 6, and 5 and 10 to 0. Family 5 makes it
                                    // dead.
                                    case 6:
                                    {
                                        if ((matchEngine.shotFamily == 0) || (matchEngine.shotFamily == 4))
                                        {
                                            canvasRef.deadBall = false;

                                            if ((canvasRef.outcome == 2) || (canvasRef.outcome == 1))
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 4;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 6;
                                            }
                                            if ((canvasRef.outcome == 5) || (canvasRef.outcome == 10))
                                            {
                                                matchEngine.nextOutcome = 0;
                                            }
                                        }
                                        else if (matchEngine.shotFamily == 5)
                                        {
                                            canvasRef.deadBall = true;
                                        }
                                        break;
                                    }
                                    // shotTypes 7 and 8 map 2 to 1, 4 to 4, and 5 and 10 to 0.
                                    // Outcome 3 gives 7 for shotType 7 and 5 for shotType 8.
                                    case 7:
                                    case 8:
                                    {
                                        canvasRef.deadBall = false;

                                        if (canvasRef.outcome == 2)
                                        {
                                            matchEngine.nextOutcome = 1;
                                        }
                                        if (canvasRef.outcome == 4)
                                        {
                                            matchEngine.nextOutcome = 4;
                                        }
                                        if (canvasRef.outcome == 3)
                                        {
                                            if (matchEngine.shotType == 7)
                                            {
                                                matchEngine.nextOutcome = 7;
                                            }
                                            else
                                            {
                                                matchEngine.nextOutcome = 5;
                                            }
                                        }
                                        if ((canvasRef.outcome == 5) || (canvasRef.outcome == 10))
                                        {
                                            matchEngine.nextOutcome = 0;
                                        }
                                        break;
                                    }
                                    // shotType 9 is live in families 0 and 4, mapping 4 to 4, 3 to
                                    // 6, and 5 and 10 to 2. Family 5 makes it dead.
                                    case 9:
                                    {
                                        if ((matchEngine.shotFamily == 0) || (matchEngine.shotFamily == 4))
                                        {
                                            canvasRef.deadBall = false;

                                            if (canvasRef.outcome == 4)
                                            {
                                                matchEngine.nextOutcome = 4;
                                            }
                                            if (canvasRef.outcome == 3)
                                            {
                                                matchEngine.nextOutcome = 6;
                                            }
                                            if ((canvasRef.outcome == 5) || (canvasRef.outcome == 10))
                                            {
                                                matchEngine.nextOutcome = 2;
                                            }
                                        }
                                        else if (matchEngine.shotFamily == 5)
                                        {
                                            canvasRef.deadBall = true;
                                        }
                                        break;
                                    }
                                    // shotType 10 is live in every family of this group, with the
                                    // same mapping as shotType 9.
                                    case 10:
                                    {
                                        canvasRef.deadBall = false;

                                        if (canvasRef.outcome == 4)
                                        {
                                            matchEngine.nextOutcome = 4;
                                        }
                                        if (canvasRef.outcome == 3)
                                        {
                                            matchEngine.nextOutcome = 6;
                                        }
                                        if ((canvasRef.outcome == 5) || (canvasRef.outcome == 10))
                                        {
                                            matchEngine.nextOutcome = 2;
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }

        // Lines are wrapped at a fixed width of 166 pixels; '^' forces a line break
        private static Vector wrapText(String str, int maxWidth) {
            // Builds each word up to and including its trailing space. The word is appended to the
            // current line when line plus word measures under 166 pixels in AppSettings.font;
            // otherwise the line is stored and a new one starts with the word. A width of exactly
            // 166 counts as too wide.
            Vector lines = new Vector(0);
            int strlen = str.length();
            char c;
            StringBuffer line = new StringBuffer("");
            StringBuffer word = new StringBuffer("");
            for (int i = 0; i < strlen;) {
                c = str.charAt(i++);

                // A '^' stores the line built so far and starts an empty one.
                if (c == '^') {
                    lines.addElement(line.toString());
                    line.delete(0, line.length());
                } else if (c != ' ') {
                    word.append(c);
                } else {
                    word.append(c);
                    if (AppSettings.font.stringWidth(line.toString() + word.toString()) < 166) {
                        line.append(word);
                        word.delete(0, word.length());
                    } else {
                        lines.addElement(line.toString());
                        line.delete(0, line.length());
                        line.append(word);
                        word.delete(0, word.length());
                    }
                }
            }

            // The last word has no trailing space, so it is placed here, on the current line if it
            // fits or on a line of its own. An empty input, or one ending in a space, leaves word
            // empty, and charAt(0) then throws StringIndexOutOfBoundsException.
            if (AppSettings.font.stringWidth(line.toString() + word.toString()) < 166) {
                if (word.charAt(0) == '^') {
                    word.deleteCharAt(0);
                }
                line.append(word);
                lines.addElement(line.toString());
            } else {
                if (word.charAt(0) == '^') {
                    word.deleteCharAt(0);
                }

                lines.addElement(line.toString());

                lines.addElement(word.toString());
            }
            return (lines);
        }
}
