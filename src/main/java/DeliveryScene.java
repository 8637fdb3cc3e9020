/*
 * Runs one ball of a cricket match frame by frame on a 240×320 MIDP canvas and books its result
 * into the innings tallies. setupDelivery prepares one of three things: the bowler scene (mode 0),
 * a delivery (mode 1) or the struck ball (mode 2), mostly by placing the ball and building a
 * BallPath. renderFrame is then called once per frame: it counts tick, steps the bowler scene
 * chosen by state, runs the ball update chosen by shotName and ends with drawScene. The updates
 * move the ball sprite (ballX, ballY) and its ground ellipse (drawX, drawY), step phaseState at
 * the bounce for the bouncing deliveries, raise finished when the ball leaves its range, and
 * report events to the GameController through setOutcome and nextOutcome. recordBall turns an
 * outcome code into runs, balls faced, strike changes, outs and over totals. setGame and
 * setShotType have to run before the first frame, because renderFrame uses game, rng and shotName.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import physics.BallPath;

/**
 * Instance fields hold the current ball, its drawing state and the per-batsman and per-over
 * tallies. The static fields (runTotal, overNumber, wicketsFallen, gameMode, oversLimit,
 * currentBallType, the images, the controller and the over tables) are shared by every instance,
 * so two DeliveryScene objects update one set of totals.
 */
public class DeliveryScene {
    // Field definitions

    private BallPath ball;
    /**
     * Controller that receives the setOutcome calls and the nextOutcome values. It is static, so
     * one setGame call serves every instance. It must be set before any frame reaches one of those
     * calls.
     */
    private static GameController game;
    /**
     * Zone rectangle in grid units, public for other classes. Only setZone writes it, from
     * setupDelivery mode 1, by scene state and delivery type, and the value stays until the next
     * delivery that has a matching case.
     */
    public byte zoneX;
    public byte zoneY;
    public byte zoneWidth;
    public byte zoneHeight;
    /**
     * Sprite sheet for the non-spin ball. drawBall part 1 clips one frame out of it using
     * frameXOffsets, frameYOffsets and frameWidths.
     */
    static Image ballImage;
    /**
     * Sprite sheet for the LEGSPIN and OFFSPIN balls, clipped by drawBall part 0 using
     * spriteXOffsets and spriteYOffsets.
     */
    static Image spinBallImage;
    /**
     * Second sheet that drawBall part 0 shows in place of the spin sprite: a 10×10 crop taken 58
     * rows down on even ticks at frameIndex 0, and a 14×8 crop taken 44 rows down when frameIndex
     * is 2 and animStep is below 2.
     */
    static Image shadowImage;
    /**
     * Drawn through clip rectangle B (clipBX, clipBY, clipBW, clipBH, shifted by offsetBX and
     * offsetBY) on every drawScene call. catchImageAlt replaces it while legSide and swingSide are
     * both true.
     */
    static Image catchImage;
    static Image catchImageAlt;
    /**
     * Drawn through clip rectangle A on every drawScene call. runImageAlt replaces it while
     * legSide is true and swingSide is false.
     */
    static Image runImage;
    static Image runImageAlt;
    /**
     * Drawn with anchor 17 (TOP|HCENTER), so its top edge is on row 110 and it is centred on
     * column 120, while consecutiveWickets is 3 or more.
     */
    static Image warnImage;
    /**
     * Bowler frames for drawScene. Index 0 is the standing frame shown for animMode 0. Indices 1
     * to 6 are picked by phase during the run-up.
     */
    Image[] frames = new Image[8];
    /**
     * Fielder and ball positions for the leg-side four replay in renderFour. They are fields
     * because ticks after 14 set none of them, so the drawing keeps reusing the tick-14 positions.
     */
    private int animX1;
    private int animY1;
    private int animX2;
    private int animY2;
    /**
     * Frame counter for the current ball. renderFrame adds one before anything else, setupDelivery
     * modes 1 and 2 reset it to 0, and the bounce steps reset it again so that their tick tests
     * count from the bounce. As a byte it wraps from 127 to -128.
     */
    byte tick;
    /**
     * Selects which trajectory the active update runs; -1 parks the ball off screen. Every update
     * switches to -1 on the frame after finished is raised, and setupDelivery modes 1 and 2 store
     * a new value.
     */
    private byte deliveryType = -1;
    /**
     * Raised by an update once the ball has left its range or its outcome has been handed on.
     * setupDelivery lowers it in mode 0 state 0 and in modes 1 and 2.
     */
    boolean finished;
    /**
     * Frame counter for the scene state. setupDelivery sets it to -50 for state 0 and to 0 for
     * states 2, 3 and 4. drawScene picks the bowler frame from it.
     */
    private byte phase;
    /**
     * Scene state chosen by setupDelivery mode 0. The start value -1 matches no case in
     * renderFrame, so until a scene is set only the ball update and drawScene run.
     */
    byte state = -1;
    /**
     * Raised when a scene state's sequence has run its course: state 0 past phase 56, state 2 past
     * phase 10, state 3 at 26 and state 4 at 20. setupDelivery mode 0 lowers it for states 0 to 4.
     */
    boolean done;
    boolean active;
    /**
     * Created by setShotType. renderFrame draws the landing roll from it at phase 1 of scene state
     * 0.
     */
    private Random rng;
    /**
     * Set when the ball is judged to hit the stumps. The bouncing updates that see it true when
     * the ball leaves the screen send nextOutcome 52 with pendingEvent 1 instead of ending the
     * ball plainly. Scene state 0 clears it while phase is at most 1.
     */
    boolean stumpsHit;
    /**
     * When true, drawBall part 1 draws a 3-pixel dot at (ballX, ballY) instead of the ball sprite.
     * setupDelivery clears it in every mode.
     */
    private boolean landed;
    /**
     * Band of drawY the ball has reached, starting at -1 for none yet. The updates raise it as
     * drawY passes fixed rows, and setupDelivery resets it to -1. The medium and spin updates also
     * use -30 as a step between -1 and 0.
     */
    public byte lineIndex = -1;
    /**
     * Size of the dot drawBall draws once landed is true. setupDelivery and drawBall both set it
     * to 3.
     */
    private byte radius;
    public int counterA;
    public int counterB;
    /**
     * Counts 0 to 4 over the frames in which drawBall part 0 sees frameIndex 2. While it is below
     * 2 the alternate shadowImage crop is shown, so two frames in five show that crop.
     */
    private int animStep;
    /**
     * Set on every frame of the out sequence in updateThrow case 52 while gameMode is not 1: true
     * when the striker had scored before being out.
     */
    boolean hasRuns;
    /**
     * Left edge of each ballImage frame. The values restart at 0 where the sheet starts a new row
     * (entries 3 and 6), so the width taken as the next entry minus this one is negative there and
     * drawBall replaces it. The 21st entry gives frame entry 19 a next edge to subtract from.
     */
    private short[] frameXOffsets = {
        0, 79, 151, 0, 58,
        109, 0, 34, 66, 96,
        124, 150, 174, 194, 212,
        228, 242, 253, 262, 270,
        275
    };
    /**
     * Top edge of each ballImage frame, one entry per frame entry 0 to 19. drawBall subtracts it
     * from ballY so that the chosen frame's top lands on ballY.
     */
    private short[] frameYOffsets = {0, 8, 15, 81, 88, 95, 145, 146, 147,
        148, 149, 151, 153, 154,
        155, 157, 158, 159, 160, 161
    };
    /**
     * Clip widths for ballImage frames. drawBall uses them instead of the offset difference for
     * frame entries 16 to 19.
     */
    private short[] frameWidths = {81, 73, 65, 58, 50, 46, 35, 37, 31, 28, 27,
        24, 21, 19, 17, 15, 12, 9, 8, 7
    };
    /**
     * Left edge of each spinBallImage frame, entries 0 to 25. The rows restart at entries 7 and
     * 18, which is why drawBall fixes the width at 30 for entries 6 and 17, the last ones before a
     * restart.
     */
    private short[] spriteXOffsets = {
        0, 35, 68, 100, 132,
        162, 191, 0, 27, 52,
        76, 99, 121, 142,
        162, 180, 196, 212, 0,
        13, 25, 35, 44, 52,
        59, 70
    };
    /**
     * Top edge of each spinBallImage frame, entries 0 to 24, the range to which drawBall part 0
     * clamps its index.
     */
    private short[] spriteYOffsets = {0, 0, 0, 1, 1, 3, 5, 33, 34, 34, 35, 35, 36, 36, 37, 37,
        38, 38, 59, 60, 60, 61, 62, 63, 63
    };
    /**
     * Reset to 0 on the first frame of an out when the striker has no runs.
     */
    int duckFrame;
    /**
     * Raised on each frame of the out sequence while gameMode is not 1, and lowered again when
     * that sequence ends.
     */
    boolean outScreenShown;
    /**
     * Selects the ball update in renderFrame by exact string match. "LEGSPIN" and "OFFSPIN" pick
     * the spin sheet in drawScene, and "BOWLER" draws no ball at all. A value that matches no
     * branch moves nothing but is still drawn.
     */
    public String shotName;
    public String shotLabel;
    /**
     * Multiplier on the rate at which the ellipse closes on the ball before the bounce.
     * setupDelivery modes 1 and 2 set it to 1, and the tick examples below assume 1.
     */
    private byte speedFactor;
    /**
     * Counter for renderFour type 10. setupDelivery sets it to 18; it falls by one per frame while
     * the ball climbs, is set to 5 at the turn, and then gives the per-frame fall.
     */
    private byte spinCounter;
    /**
     * Top-left of the ball sprite on the 240×320 canvas. The values -50 and -150 park the sprite
     * off screen.
     */
    private int ballX;
    int ballY;
    /**
     * drawBall reads frameIndex in reverse. The updates keep it within 0–19, or 0–24 for the
     * spin shots.
     */
    byte frameIndex;
    /**
     * Set once the climb-and-drop updates reach their turn point. Before it those updates move the
     * ball one way and after it the other. setupDelivery mode 2 clears it for the types that use
     * it.
     */
    private boolean bounced;
    /**
     * Read by delivery types 4 and 7. When false, type 4 hits the stumps while drawY is in 273–279
     * and type 7 signals nextOutcome 2 from drawY 301. When true, type 7 sets stumpsHit past row
     * 320.
     */
    boolean batFlag;
    /**
     * Left edge of the ground ellipse drawn under the ball. The value -100 hides the ellipse off
     * the left edge.
     */
    private int drawX;
    /**
     * Top of the ground ellipse. Before the bounce the updates compute it as ballY plus an offset
     * that shrinks with tick. The bounce is declared once it comes within 4 rows of ballY.
     */
    private int drawY;
    /**
     * savedY is the drawY that drawBall stored on the bounce frame. After the bounce the
     * updates move it down a fixed step each frame.
     */
    private int savedY;
    /**
     * Set by drawBall on a phaseState 1 frame. The next drawBall call clears it and replaces drawY
     * with savedY before drawing.
     */
    private boolean holding;
    /**
     * True means the next scene state 0 plays the full countdown from phase -50. The constructor
     * and the end of each over set it, while phase 38 and gameMode 1 clear it. So outside gameMode
     * 1 only the first ball of an over waits the full count.
     */
    boolean ready;
    public static int targetRuns;
    /**
     * gameMode 1 stops recordBall from booking anything, always cuts the state 0 countdown, and
     * ends the out sequence in updateThrow sooner.
     */
    public static byte gameMode;
    /**
     * Length of the innings in overs. In recordBall, 5 and 10 each pick their own ball-type table
     * and any other value uses ballTypes15.
     */
    public static byte oversLimit;
    /**
     * Type of ball for the current over. Types 0, 4 and 5 use the 11-way landing roll at phase 1
     * and all other types use the 10-way roll. Phase 53 passes the value to game.setOutcome.
     */
    public static byte currentBallType;
    /**
     * Outcome code of each ball of the current over, with -1 for a ball not yet bowled. The
     * entries are folded into the over totals and cleared once the sixth ball is booked.
     */
    public int[] ballOutcomes;
    /**
     * Index of the next ball in the over, 0 to 5. recordBall sets it back to 0 after the sixth
     * ball.
     */
    public byte ballIndex;
    /**
     * Overs completed. recordBall raises it before writing the over totals at index overNumber −
     * 1.
     */
    public static int overNumber;
    /**
     * Count of outs booked by the out sequence. While it is below 11 it is also the next slot of
     * fallOfWickets.
     */
    public static int wicketsFallen;
    /**
     * Team runs. recordBall adds to it only for outcome codes 0 to 6.
     */
    public static int runTotal = 0;
    /**
     * Runs per over, one slot for each of 15 overs, written at index overNumber − 1 when an over
     * closes.
     */
    public byte[] oversRuns;
    public byte[] oversWickets;
    /**
     * Value of runTotal at each out, in the order the outs fall.
     */
    public int[] fallOfWickets;
    /**
     * Runs of each of 12 batsmen, indexed by strikerIndex. As a byte each entry wraps above 127.
     */
    public byte[] batterRuns;
    /**
     * Balls faced by each batsman. Every booked ball counts, whatever its outcome code.
     */
    public byte[] batterBalls;
    /**
     * Per-batsman copy of pendingEvent, taken as each ball is booked. -10 is the empty value, the
     * same value pendingEvent is reset to.
     */
    public byte[] batterOut;
    /**
     * Event that the next recordBall copies into batterOut. It is set to 1 together with a stumps
     * hit and on every frame of updateThrow type 0, and to 2 by updateThrow types 1 to 3. It
     * starts at 0, and recordBall resets it to -10.
     */
    byte pendingEvent;
    /**
     * Number of outs in a row. drawScene blinks warnImage while it is 3 or more.
     */
    byte consecutiveWickets;
    /**
     * Batsman indices into the per-batsman arrays. The striker starts at 0 and the non-striker at
     * 1.
     */
    public byte nonStrikerIndex;
    public byte strikerIndex;
    /**
     * Bounce stage of the bouncing deliveries: 0 ball in flight with the ellipse closing in, 1 the
     * bounce frame, 2 rebuild the path from the bounce point, 3 follow that arc, 4 rebuild for the
     * second arc, 5 follow it. In those updates states 2 and 4 are handled in the same update that
     * sets them. The edge and throw updates reuse 0 to 2 for their own turn.
     */
    private byte phaseState;
    /**
     * Bowler pose. drawScene only tests 0 (standing frame) against any positive value (run-up
     * frames chosen by phase), so the values 1 to 8 differ only in which step set them.
     */
    private byte animMode;
    /**
     * Size of the flat ellipse that drawScene draws at (shadowX, shadowY) under the bowler.
     */
    private byte bodyWidth;
    private byte bodyHeight;
    /**
     * Base row of the bowler. The scene states set shadowX from it as bodyY − 2.
     */
    private int bodyY;
    private int shadowX;
    private int shadowY;
    /**
     * Two clip rectangles, A and B, with the offsets into runImage and catchImage that show
     * through them. drawScene draws each image at the clip position minus the offset, so an offset
     * of (55, 38) shows the part of the sheet 55 columns right and 38 rows down.
     */
    private int clipAX;
    private int clipBX;
    private int clipAY;
    private int clipBY;
    private int offsetAX;
    private int offsetAY;
    private int clipAW;
    private int clipAH;
    private int offsetBX;
    private int offsetBY;
    private int clipBW;
    private int clipBH;
    /**
     * Pose flags for the two clipped figures. The THREE and FOUR updates set them when the ball
     * comes down near a figure; drawScene, scene state 4 and setupDelivery state 4 read them to
     * pick the image and the clip.
     */
    private boolean legSide;
    private boolean swingSide;
    /**
     * Landing point picked from randomRoll at phase 1 of scene state 0. The x starts at -100.
     */
    public int landingX;
    public int landingY;
    /**
     * Last landing roll: 0 to 10 for ball types 0, 4 and 5, and 0 to 9 for the other types.
     */
    public static int randomRoll;
    public static int pitchOffset;
    static byte[] ballTypes5;
    static byte[] ballTypes10;
    static byte[] ballTypes15;

    /**
     * Starts a fresh innings for this instance: the ball is parked off screen, the over and
     * per-batsman tallies are empty, batsman 0 faces with batsman 1 at the other end, and ready is
     * set so the first ball plays the full countdown. The static totals are not reset here.
     */
    public DeliveryScene() {
        short[] columnStarts = {
            0, 69, 154, 238, 304, 372, 440, 523
        };
        short[] letterCodes = {
            68, 84, 83, 65, 67, 67, 82, 83
        };
        byte[] rowStarts = {
            0, 15, 12, 39, 57, 61, 75, 91, 97
        };
        speedFactor = 1;
        // -50 keeps the sprite and the ellipse off the canvas until a delivery is set up.
        ballX = -50;
        ballY = -50;
        frameIndex = 1;
        drawX = -50;
        drawY = -50;
        savedY = 0;
        holding = false;
        ready = true;
        // Six -1 entries, one for each ball of the over not yet bowled.
        ballOutcomes = new int[]{
            -1, -1, -1, -1, -1, -1
        };
        ballIndex = 0;
        // Fifteen overs of runs and outs, as many as the longest table, ballTypes15, covers.
        oversRuns = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        oversWickets = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        // Eleven slots for the score at each out. The out sequence writes to them only while
        // wicketsFallen is below 11.
        fallOfWickets = new int[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        // Twelve batsmen. strikerIndex moves through them as outs are booked.
        batterRuns = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        batterBalls = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        // -10 marks a batsman with no booked event.
        batterOut = new byte[]{
            -10, -10, -10, -10, -10, -10, -10, -10, -10, -10, -10, -10
        };
        pendingEvent = 0;
        consecutiveWickets = 0;
        // An out brings in the index one past the higher of these two.
        nonStrikerIndex = 1;
        strikerIndex = 0;
        phaseState = 0;
        short[] labelStarts = {
            0, 15, 28, 47, 74, 88, 107, 126, 144, 163
        };
        // Bowler base row and shadow row for the standing pose.
        bodyY = 138;
        shadowY = 169;
        landingX = -100;
    }

    /**
     * Stores the controller in the static field, so the last call applies to every instance.
     */
    public static void setGame(GameController g) {
        game = g;
    }

    /**
     * Creates a fresh random source and stores the update selector. Both have to be set before
     * renderFrame runs, because it reads shotName on every frame and draws from rng at phase 1.
     */
    public final void setShotType(String s) {
        rng = new Random();
        shotName = s;
    }

    /**
     * Draws one frame. It raises tick, advances the bowler scene for state (cases 2 draws directly
     * on gfx), runs the ball update picked by shotName and then draws the scene. The scene and the
     * ball update share tick, phase and the clip fields, so a change in one can shift the timing
     * of the other.
     */
    protected final void renderFrame(Graphics gfx) {
        tick++;
        switch (state) {
            // Scene state 0: countdown, landing roll and bowler run-up.
            case 0:
                // Below 38 phase rises on every frame. From 38 on it rises only on frames where
                // CricketGameCanvas.frameCounter is even. Starting at -50 the countdown takes 88
                // frames to reach 38.
                if (phase < 38 || CricketGameCanvas.frameCounter % 2 == 0) {
                    phase++;
                }
                // stumpsHit is cleared on every frame until phase passes 1, so a value left from the
                // previous ball is gone before the run-up.
                if (phase <= 1) {
                    stumpsHit = false;
                }
                // With gameMode 1, ready is forced false on every frame, so the countdown is
                // always cut at phase 1.
                if (gameMode == 1) {
                    ready = false;
                }
                // The landing spot is rolled once per scene, on the frame phase becomes 1.
                if (phase == 1) {
                    // Ball types 0, 4 and 5 use an 11-way roll; every other type uses a 10-way
                    // roll.
                    if (currentBallType == 0 || currentBallType == 4 || currentBallType == 5) {
                        pitchOffset = -10;
                        // rng.nextInt() % 11 keeps the sign of nextInt, so it lies in -10..10, and
                        // Math.abs folds it to 0..10. Rolls 0–3 land at row 212, 4 at 206, 5–8 at
                        // 241, and 9–10 at -242. Example: nextInt -17 gives -6, so roll 6,
                        // landingY 241 and landingX 134.
                        if ((randomRoll = Math.abs(rng.nextInt() % 11)) <= 3) {
                            landingY = 212;
                        } else if (randomRoll == 4) {
                            landingY = 206;
                        } else if (randomRoll <= 8) {
                            landingY = 241;
                        } else {
                            landingY = -242;
                        }
                        // Rolls 9 and 10 match none of these tests, so landingX keeps the value
                        // from the previous ball.
                        if (randomRoll == 0 || randomRoll == 4) {
                            landingX = 144;
                        } else if (randomRoll == 1) {
                            landingX = 134;
                        } else if (randomRoll == 2) {
                            landingX = 123;
                        } else if (randomRoll == 3) {
                            landingX = 123;
                        } else if (randomRoll == 5) {
                            landingX = 144;
                        } else if (randomRoll == 6) {
                            landingX = 134;
                        } else if (randomRoll == 7) {
                            landingX = 120;
                        } else if (randomRoll == 8) {
                            landingX = 120;
                        }
                    } else {
                        // Here the roll is 0..9: 0–4 land at row 218 and 5–9 at 241, and each roll
                        // has its own x.
                        if ((randomRoll = Math.abs(rng.nextInt() % 10)) <= 4) {
                            landingY = 218;
                        } else if (randomRoll <= 9) {
                            landingY = 241;
                        }
                        if (randomRoll == 0) {
                            landingX = 144;
                        } else if (randomRoll == 1) {
                            landingX = 134;
                        } else if (randomRoll == 2) {
                            landingX = 129;
                        } else if (randomRoll == 3) {
                            landingX = 126;
                        } else if (randomRoll == 5) {
                            landingX = 144;
                        } else if (randomRoll == 6) {
                            landingX = 134;
                        } else if (randomRoll == 7) {
                            landingX = 130;
                        } else if (randomRoll == 8) {
                            landingX = 123;
                        } else if (randomRoll == 4) {
                            landingX = 117;
                        } else if (randomRoll == 9) {
                            landingX = 113;
                        }
                    }
                    // When ready is false the rest of the countdown is skipped and the run-up
                    // block below starts on this same frame.
                    if (!ready) {
                        phase = 38;
                    }
                }
                // Bowler run-up frames start once the countdown reaches 38
                if (phase >= 38 || !ready) {
                    // Each listed phase sets the bowler pose and shadow for that step, and each
                    // holds until phase next rises on an even frameCounter. Phase 38 also clears
                    // ready, so the next ball cuts the countdown.
                    if (phase == 38) {
                        ready = false;
                        animMode = 1;
                        bodyWidth = 10;
                        bodyHeight = 1;
                        bodyY = 137;
                    } else if (phase == 39) {
                        animMode = 1;
                        bodyWidth = 10;
                        bodyHeight = 1;
                        bodyY = 137;
                    } else if (phase == 40) {
                        animMode = 1;
                        bodyWidth = 10;
                        bodyHeight = 1;
                        bodyY = 137;
                    } else if (phase == 46) {
                        animMode = 1;
                        bodyWidth = 3;
                        bodyHeight = 3;
                        bodyY = 135;
                        shadowY = 170;
                    } else if (phase == 47) {
                        animMode = 1;
                        bodyWidth = 3;
                        bodyHeight = 3;
                        bodyY = 135;
                        shadowY = 170;
                    } else if (phase == 48) {
                        animMode = 2;
                        bodyWidth = 3;
                        bodyHeight = 3;
                        bodyY = 135;
                        shadowY = 170;
                    } else if (phase == 53) {
                        game.setOutcome((byte) 1, currentBallType);
                        animMode = 3;
                        bodyWidth = 15;
                        bodyHeight = 2;
                        bodyY = 130;
                        shadowY = 170;
                        shadowX = bodyY - 2;
                    } else if (phase == 53) {
                        landingX = -100;
                        animMode = 4;
                        bodyY = 137;
                        shadowY = 170;
                        bodyWidth = 20;
                        shadowX = bodyY - 2;
                    } else if (phase > 56) {
                        // Past phase 56 the scene is done, 19 steps after 38, each step taken on
                        // an even frameCounter.
                        done = true;
                    }
                }
                break;

            // Scene state 1 holds the follow-through pose. On every frame it puts both figures
            // back on their default clip rectangles; nothing in this case raises done.
            case 1:
                legSide = false;
                animMode = 4;
                bodyY = 137;
                shadowY = 170;
                shadowX = bodyY - 2;
                bodyWidth = 20;
                clipAX = 27;
                clipAY = 125;
                clipBX = 192;
                clipBY = 126;
                offsetAX = 0;
                clipAW = 16;
                clipAH = 50;
                offsetBX = 0;
                clipBW = 9;
                clipBH = 50;
                offsetBY = 0;
                offsetAY = 0;
                break;

            // Draws two flat ellipses, in the same colour drawBall uses outside its three
            // rectangles, on each frame. done is raised once phase passes 10, on the 11th frame
            // after setupDelivery sets phase to 0.
            case 2:
                phase++;
                gfx.setColor(54, 113, 1);
                gfx.fillArc(25, 172, 20, 3, 0, 360);
                gfx.fillArc(191, 155, 10, 2, 0, 360);
                if (phase > 10) {
                    done = true;
                }
                break;

            // Resets both clip rectangles to their defaults on each frame while animMode steps
            // through 5, 6, 7 and 8 on even phases, three rounds in all. At phase 26 phase goes
            // back to 0 and done is raised.
            case 3:
                clipAX = 27;
                clipAY = 125;
                clipBX = 192;
                clipBY = 126;
                offsetAX = 0;
                clipAW = 16;
                clipAH = 50;
                offsetBX = 0;
                clipBW = 9;
                clipBH = 50;
                offsetBY = 0;
                offsetAY = 0;
                phase++;
                if (phase == 2 || phase == 10 || phase == 18) {
                    animMode = 5;
                } else if (phase == 4 || phase == 12 || phase == 20) {
                    animMode = 6;
                } else if (phase == 6 || phase == 14 || phase == 22) {
                    animMode = 7;
                } else if (phase == 8 || phase == 16 || phase == 24) {
                    animMode = 8;
                }
                if (phase >= 26) {
                    phase = 0;
                    done = true;
                }
                break;

            // At phase 2 one rectangle, A or B, moves to one of four poses chosen by legSide and
            // swingSide; the other keeps what setupDelivery mode 0 state 4 gave it. done is raised
            // at phase 20.
            case 4:
                phase++;
                if (phase == 2) {
                    if (legSide == false) {
                        if (swingSide == false) {
                            clipAX = 31;
                            clipAY = 161;
                            offsetAX = 55;
                            offsetAY = 38;
                            clipAW = 45;
                            clipAH = 13;
                        } else {
                            clipBX = 203;
                            clipBY = 148;
                            offsetBX = 18;
                            offsetBY = 21;
                            clipBW = 31;
                            clipBH = 9;
                        }
                    } else if (swingSide == false) {
                        clipAX = -14;
                        clipAY = 161;
                        offsetAX = 0;
                        offsetAY = 38;
                        clipAW = 45;
                        clipAH = 13;
                    } else {
                        clipBX = 171;
                        clipBY = 148;
                        offsetBX = 0;
                        offsetBY = 21;
                        clipBW = 31;
                        clipBH = 9;
                    }
                }
                if(phase == 20) {
                    done = true;
                }
                break;
        }
        // OUTSWING is updated inline here and the other shot names by the methods below. They all
        // start the same way: once finished is seen, deliveryType drops to -1.
        if(shotName.equals("OUTSWING")) {
            // A finished flag raised on an earlier frame parks the ball now, so the frame that
            // raised it still drew the final position.
            if(finished) {
                deliveryType = -1;
            }
            switch (deliveryType) {
                // Idle: the sprite sits at (-50, -50) and the ellipse at (-50, 0), both off the
                // canvas.
                case -1:
                    ballX = -50;
                    ballY = -50;
                    drawX = ballX;
                    drawY = ballY + 50;
                    break;

                case 0: // '\0'
                case 1: // '\001'
                case 2: // '\002'
                case 3: // '\003'
                    // Bands of drawY: the first frame past row 180 always gives 0, whatever band
                    // drawY is in, and after that each 10-row band from 191 to 300 gives 1 to 11.
                    // Rows 181–190 after the first frame, and rows past 300, leave the last value.
                    // Example: drawY 186 and then 197 gives 0 and then 1.
                    if(drawY > 180 && lineIndex == -1) {
                        lineIndex = 0;
                    } else if(drawY > 190 && drawY <= 200) {
                        lineIndex = 1;
                    } else if(drawY > 200 && drawY <= 210) {
                        lineIndex = 2;
                    } else if(drawY > 210 && drawY <= 220) {
                        lineIndex = 3;
                    } else if(drawY > 220 && drawY <= 230) {
                        lineIndex = 4;
                    } else if(drawY > 230 && drawY <= 240) {
                        lineIndex = 5;
                    } else if(drawY > 240 && drawY <= 250) {
                        lineIndex = 6;
                    } else if(drawY > 250 && drawY <= 260) {
                        lineIndex = 7;
                    } else if(drawY > 260 && drawY <= 270) {
                        lineIndex = 8;
                    } else if(drawY > 270 && drawY <= 280) {
                        lineIndex = 9;
                    } else if(drawY > 280 && drawY <= 290) {
                        lineIndex = 10;
                    } else if(drawY > 290 && drawY <= 300) {
                        lineIndex = 11;
                    }
                    // On the bounce frame (phaseState 1) the ball does not move and the ellipse is
                    // pinned to the row drawBall saved.
                    if(phaseState != 1) {
                        // Moves the sprite one step along the current arc.
                        syncFromBall();
                        if(phaseState == 0) {
                            // Before the bounce the frame only records whether the ball is above
                            // row 180.
                            setFrameByHeight((byte) 1);
                        } else {
                            // After the bounce the frame steps every 6 ticks, or on every frame
                            // once the ellipse is at row 300 or lower. Past 19 it goes back to 17,
                            // so it cycles 17, 18, 19.
                            if(drawY >= 300 || tick % 6 == 0) {
                                frameIndex++;
                            }
                            if(frameIndex > 19) {
                                frameIndex = 17; // '\021'
                            }
                        }
                        drawX = ballX;
                        if(phaseState == 0) {
                            // The ellipse starts 40 rows under the ball and closes by 6·tick +
                            // tick/4 rows. Example: tick 5 gives 31 (9 rows apart) and tick 6
                            // gives 37 (3 apart), so the bounce comes on tick 6.
                            drawY = (ballY + 40) - ((tick * 6) + tick / 4) * speedFactor;
                        } else {
                            // After the bounce the ellipse runs down 8 rows per frame from the row
                            // saved at the bounce.
                            savedY += 8;
                            drawY = savedY;
                        }
                    } else {
                        // During phaseState 1, drawY comes from savedY, which drawBall wrote on
                        // the previous frame.
                        drawY = savedY;
                    }
                    int yDiff = Math.abs(drawY - ballY);
                    // The 1→2 step is tested before the 0→1 step so that phaseState 1 lasts one
                    // whole frame. drawBall has to see it in order to store savedY for the
                    // rebound.
                    if(phaseState == 1) {
                        phaseState = 2;
                    }
                    if(yDiff < 4 && phaseState == 0) {
                        phaseState = 1;
                    }
                    // The path is rebuilt from the bounce point with a per-type first argument,
                    // and tick restarts so that the tick tests below time the rebound from the
                    // bounce.
                    if(phaseState == 2) {
                        // The ellipse sits 6 rows under the ball on the rebuild frame.
                        drawY = ballY + 6;
                        ball.reset(0);
                        ball.setPosition(ballX, ballY);
                        if(deliveryType == 0) {
                            ball.addArc(90, 35);
                        } else if(deliveryType == 1) {
                            ball.addArc(93, 35);
                        } else if(deliveryType == 2) {
                            ball.addArc(93, 35);
                        } else if(deliveryType == 3) {
                            ball.addArc(95, 35);
                        } else {
                            ball.addArc(94, 35);
                        }
                        ball.finish();
                        tick = 0;
                        phaseState = 3;
                    }
                    // Rebound length before the second arc: 12 ticks for type 0 and 10 for types 1
                    // to 3.
                    if(deliveryType == 0 && tick == 12 && phaseState == 3) {
                        phaseState = 4;
                    }
                    if(deliveryType == 3 && tick == 10 && phaseState == 3) {
                        phaseState = 4;
                    }
                    if(deliveryType == 1 && tick == 10 && phaseState == 3) {
                        phaseState = 4;
                    }
                    if(deliveryType == 2 && tick == 10 && phaseState == 3) {
                        phaseState = 4;
                    }
                    // Type 3 signals nextOutcome 1 on every frame while drawY is past 265.
                    if(deliveryType == 3 && drawY > 265) {
                        game.nextOutcome = 1;
                        game.setOutcome((byte) 2, (byte) 4);
                    }
                    // Second arc from the current point, with a larger second argument than the
                    // first rebound used.
                    if(phaseState == 4) {
                        ball.reset(0);
                        ball.setPosition(ballX, ballY);
                        if(deliveryType == 0) {
                            ball.addArc(270, 100);
                        } else if(deliveryType == 1) {
                            ball.addArc(268, 100);
                        } else if(deliveryType == 2) {
                            ball.addArc(270, 100);
                        } else if(deliveryType == 3) {
                            ball.addArc(262, 100);
                        } else {
                            ball.addArc(270, 100);
                        }
                        ball.finish();
                        tick = 0;
                        phaseState = 5;
                    }
                    // The ball is done once its sprite passes row 320, the bottom of the canvas.
                    if(ballY > 320) {
                        finished = true;
                    }
                    break;

                // Type 4 bounces like types 0 to 3 but can hit the stumps, and it ends by rising
                // off the top of the canvas.
                case 4: // '\004'
                    if(drawY > 180 && lineIndex == -1) {
                        lineIndex = 0;
                    } else if(drawY > 190 && drawY <= 200) {
                        lineIndex = 1;
                    } else if(drawY > 200 && drawY <= 210) {
                        lineIndex = 2;
                    } else if(drawY > 210 && drawY <= 220) {
                        lineIndex = 3;
                    } else if(drawY > 220 && drawY <= 230) {
                        lineIndex = 4;
                    } else if(drawY > 230 && drawY <= 240) {
                        lineIndex = 5;
                    } else if(drawY > 240 && drawY <= 250) {
                        lineIndex = 6;
                    } else if(drawY > 250 && drawY <= 260) {
                        lineIndex = 7;
                    } else if(drawY > 260 && drawY <= 270) {
                        lineIndex = 8;
                    } else if(drawY > 270 && drawY <= 280) {
                        lineIndex = 9;
                    } else if(drawY > 280 && drawY <= 290) {
                        lineIndex = 10;
                    } else if(drawY > 290 && drawY <= 300) {
                        lineIndex = 11;
                    }
                    // stumpsHit is set while drawY is in 273–279 and batFlag is false. setupDelivery
                    // clears batFlag for every mode.
                    if(drawY > 272 && drawY < 280 && batFlag == false) {
                        stumpsHit = true;
                        CricketGameCanvas.setAnimation((byte) 12);
                    }
                    if(phaseState != 1) {
                        syncFromBall();
                        // When the second arc puts the sprite exactly on row 142, it is moved 10
                        // rows up and 10 columns left once; any other row is left alone.
                        if(phaseState == 5 && ballY == 142) {
                            ballY = 132;
                            ballX -= 10;
                        }
                        if(phaseState == 0) {
                            setFrameByHeight((byte) 1);
                        } else {
                            // After the bounce the frame steps every 3 ticks and stays at 19 once
                            // it gets there.
                            if(tick % 3 == 0) {
                                frameIndex++;
                            }
                            if(frameIndex > 19) {
                                frameIndex = 19; // '\023'
                            }
                        }
                        drawX = ballX;
                        if(phaseState == 0) {
                            // tick << 3 is 8·tick, so the ellipse closes faster: tick 4 leaves 7
                            // rows, tick 5 gives 41 and leaves 1 row, so the bounce comes on tick
                            // 5.
                            drawY = (ballY + 40) - ((tick << 3) + tick / 4) * speedFactor;
                        } else {
                            savedY += 8;
                            drawY = savedY;
                        }
                    } else {
                        drawY = savedY;
                    }
                    yDiff = Math.abs(drawY - ballY);
                    if(phaseState == 1) {
                        phaseState = 2;
                    }
                    if(yDiff < 4 && phaseState == 0) {
                        phaseState = 1;
                    }
                    if(phaseState == 2) {
                        drawY = ballY + 6;
                        ball.reset(0);
                        ball.setPosition(ballX, ballY);
                        ball.addArc(100, 60);
                        ball.finish();
                        tick = 0;
                        phaseState = 3;
                    }
                    // Seven ticks after the bounce the second arc starts.
                    if(tick == 7 && phaseState == 3) {
                        phaseState = 4;
                    }
                    if(phaseState == 4) {
                        ball.reset(0);
                        ball.setPosition(ballX, ballY);
                        ball.addArc(100, 120);
                        ball.finish();
                        tick = 0;
                        phaseState = 5;
                    }
                    // This type ends once the ball goes above the top edge. The break skips
                    // recordBall(11) when stumpsHit is set, so the ball ends either with nextOutcome
                    // 52 or with outcome 11, never both.
                    if(ballY < 0) {
                        finished = true;
                        if(stumpsHit) {
                            pendingEvent = 1;
                            game.nextOutcome = 52;
                            game.setOutcome((byte) 2, (byte) 5);
                            break;
                        }
                        recordBall(11);
                    }
                    break;

                case 5: // '\005'
                case 6: // '\006'
                case 7: // '\007'
                case 8: // '\b'
                    // Types 5 to 8 use their own bands: the first frame past row 180 gives 0, then
                    // from row 191 the 10-row bands give 0, 1, 2, 3, 4, 5, 10 and 7 up to row 270.
                    // Below 270 the last value stays.
                    if(drawY > 180 && lineIndex == -1) {
                        lineIndex = 0;
                    } else if(drawY > 190 && drawY <= 200) {
                        lineIndex = 0;
                    } else if(drawY > 200 && drawY <= 210) {
                        lineIndex = 1;
                    } else if(drawY > 210 && drawY <= 220) {
                        lineIndex = 2;
                    } else if(drawY > 220 && drawY < 230) {
                        lineIndex = 3;
                    } else if(drawY >= 230 && drawY <= 240) {
                        lineIndex = 4;
                    } else if(drawY > 240 && drawY <= 250) {
                        lineIndex = 5;
                    } else if(drawY > 250 && drawY <= 260) {
                        lineIndex = 10;
                    } else if(drawY > 260 && drawY <= 270) {
                        lineIndex = 7;
                    }
                    // For type 7, a true batFlag sets stumpsHit once drawY passes 320. A false
                    // batFlag sends the nextOutcome 2 event from drawY 301 instead.
                    if(drawY > 320 && deliveryType == 7 && batFlag == true) {
                        stumpsHit = true;
                    }
                    if(batFlag == false && drawY > 300 && deliveryType == 7) {
                        game.nextOutcome = 2;
                        game.setOutcome((byte) 2, (byte) 4);
                    }
                    // Type 8 signals nextOutcome 2 on every frame while drawY is past 261.
                    if(drawY > 261 && deliveryType == 8) {
                        game.nextOutcome = 2;
                        game.setOutcome((byte) 2, (byte) 4);
                    }
                    // Before the bounce, type 6 drifts 3 columns right per frame after tick 6.
                    if(deliveryType == 6 && phaseState == 0 && tick > 6) {
                        ballX += 3;
                    }
                    if(phaseState != 1) {
                        // Before the bounce type 6 takes only y from the path, so the path's x
                        // does not overwrite the drift above.
                        if(phaseState == 0 && deliveryType == 6) {
                            ball.advance();
                            ballY = ball.getY();
                        } else {
                            syncFromBall();
                        }
                        if(phaseState == 0) {
                            setFrameByHeight((byte) 1);
                        } else if(drawY > 290) {
                            frameIndex++;
                            if(frameIndex > 19) {
                                frameIndex = 19; // '\023'
                            }
                        } else {
                            frameIndex = 3;
                        }
                        drawX = ballX;
                        if(phaseState == 0) {
                            // 5·tick + tick/4: tick 7 gives 36 (4 apart, not yet) and tick 8 gives
                            // 42 (2 apart), so these types bounce on tick 8.
                            drawY = (ballY + 40) - (tick * 5 + tick / 4) * speedFactor;
                        } else {
                            savedY += 8;
                            drawY = savedY;
                        }
                    } else {
                        drawY = savedY;
                    }
                    yDiff = Math.abs(drawY - ballY);
                    if(phaseState == 1) {
                        phaseState = 2;
                    }
                    if(yDiff < 4 && phaseState == 0) {
                        phaseState = 1;
                    }
                    if(phaseState == 2) {
                        drawY = ballY + 6;
                        ball.reset(0);
                        ball.setPosition(ballX, ballY);
                        if(deliveryType == 5) {
                            ball.addArc(90, 25);
                        } else if(deliveryType == 6) {
                            ball.addArc(85, 25);
                        } else if(deliveryType == 7) {
                            ball.addArc(93, 25);
                        } else if(deliveryType == 8) {
                            ball.addArc(99, 25);
                        }
                        ball.finish();
                        tick = 0;
                        phaseState = 3;
                    }
                    // Rebound lengths: 8 ticks for type 5, 6 for type 8, and 10 for types 6 and 7.
                    if(deliveryType == 5 && tick == 8 && phaseState == 3) {
                        phaseState = 4;
                    }
                    if(deliveryType == 8 && tick == 6 && phaseState == 3) {
                        phaseState = 4;
                    }
                    if(deliveryType == 6 && tick == 10 && phaseState == 3) {
                        phaseState = 4;
                    }
                    if(deliveryType == 7 && tick == 10 && phaseState == 3) {
                        phaseState = 4;
                    }
                    if(phaseState == 4) {
                        ball.reset(0);
                        ball.setPosition(ballX, ballY);
                        if(deliveryType == 5) {
                            ball.addArc(270, 100);
                        } else if(deliveryType == 6) {
                            ball.addArc(272, 100);
                        } else if(deliveryType == 7) {
                            ball.addArc(270, 100);
                        } else if(deliveryType == 8) {
                            ball.addArc(265, 100);
                        }
                        ball.finish();
                        tick = 0;
                        phaseState = 5;
                    }
                    // A stumps hit turns the end of the ball into nextOutcome 52 with pendingEvent
                    // 1.
                    if(ballY > 320) {
                        finished = true;
                        if(stumpsHit) {
                            pendingEvent = 1;
                            game.nextOutcome = 52;
                            game.setOutcome((byte) 2, (byte) 5);
                        }
                    }
                    break;

                // Types 9 and 10 never bounce. The sprite stays on the path from setupDelivery and
                // the ellipse trails it.
                case 9: // '\t'
                case 10: // '\n'
                    // Type 9's bands sit one step above type 10's. Rows 281–290 fall in no band
                    // for either type.
                    if(deliveryType == 9) {
                        if(drawY > 170 && lineIndex == -1) {
                            lineIndex = 1;
                        } else if(drawY > 180 && drawY < 195) {
                            lineIndex = 2;
                        } else if(drawY >= 195 && drawY <= 210) {
                            lineIndex = 3;
                        } else if(drawY > 210 && drawY <= 220) {
                            lineIndex = 4;
                        } else if(drawY > 220 && drawY <= 230) {
                            lineIndex = 5;
                        } else if(drawY > 230 && drawY <= 250) {
                            lineIndex = 6;
                        } else if(drawY > 250 && drawY <= 270) {
                            lineIndex = 7;
                        } else if(drawY > 270 && drawY <= 280) {
                            lineIndex = 8;
                        } else if(drawY > 290 && drawY <= 300) {
                            lineIndex = 9;
                        }
                    } else if(drawY > 170 && lineIndex == -1) {
                        lineIndex = 0;
                    } else if(drawY > 180 && drawY < 195) {
                        lineIndex = 1;
                    } else if(drawY >= 195 && drawY <= 210) {
                        lineIndex = 2;
                    } else if(drawY > 210 && drawY <= 220) {
                        lineIndex = 3;
                    } else if(drawY > 220 && drawY <= 230) {
                        lineIndex = 4;
                    } else if(drawY > 230 && drawY <= 250) {
                        lineIndex = 5;
                    } else if(drawY > 250 && drawY <= 270) {
                        lineIndex = 6;
                    } else if(drawY > 270 && drawY <= 280) {
                        lineIndex = 7;
                    } else if(drawY > 290 && drawY <= 300) {
                        lineIndex = 8;
                    }
                    // Type 10 hits the stumps once drawY is past 300.
                    if(deliveryType == 10 && drawY > 300) {
                        stumpsHit = true;
                    }
                    // Two path steps per frame, so these types cover the arc twice as fast as
                    // syncFromBall alone. Type 9 takes only y from the path.
                    ball.advance();
                    ball.advance();
                    if(deliveryType == 9) {
                        ballY = ball.getY();
                    } else {
                        ballX = ball.getX();
                        ballY = ball.getY();
                    }
                    if(tick % 7 == 0) {
                        frameIndex++;
                    }
                    // Type 10 drifts left by tick columns per frame: 4 at tick 4, 10 at tick 10.
                    if(deliveryType == 10) {
                        ballX -= tick;
                    }
                    setFrameByHeight((byte) 1);
                    // After tick 9, type 9 drifts right by tick − 9 columns: 3 at tick 12.
                    if(deliveryType == 9 && tick > 9) {
                        ballX += tick - 9;
                    }
                    drawX = ballX;
                    // The ellipse starts 40 rows under the ball and closes by tick rows. With no
                    // bounce step here it can pass the ball.
                    drawY = (ballY + 40) - tick * speedFactor;
                    // Ends 10 rows lower than the bouncing types, below row 330.
                    if(ballY > 330) {
                        finished = true;
                        if(stumpsHit) {
                            pendingEvent = 1;
                            game.nextOutcome = 52;
                            game.setOutcome((byte) 2, (byte) 5);
                        }
                    }
                    break;

                // Unknown types park the ball without raising finished.
                default:
                    ballX = -50;
                    ballY = -50;
                    drawX = ballX;
                    drawY = ballY;
                    break;
            }
        } else if(shotName.equals("INSWING")) {
            updateInSwing();
        } else if(shotName.equals("FAST")) {
            updateFast();
        } else if(shotName.equals("MEDIUM")) {
            updateMedium();
        } else if(shotName.equals("OFFSPIN")) {
            updateOffSpin();
        } else if(shotName.equals("LEGSPIN")) {
            updateLegSpin();
        } else if(shotName.equals("SIX")) {
            renderSix(gfx);
        } else if(shotName.equals("FOUR")) {
            renderFour(gfx);
        } else if(shotName.equals("THREE")) {
            if(finished) {
                deliveryType = -1;
            }
            // THREE: trajectories for the struck ball set up by setupDelivery mode 2, mostly
            // straight steps with no second arc.
            switch (deliveryType) {
                case -1:
                    ballX = -50;
                    ballY = -50;
                    drawX = ballX;
                    drawY = ballY + 50;
                    break;

                // After the path step the ball is lifted by 20·(tick + 3), and the ellipse is set
                // 50 + 40·(tick + 1) rows under the lifted ball. At tick 1 that is 80 rows up with
                // the ellipse 130 rows under. The ball ends once it is past column 270.
                case 0: // '\0'
                    syncFromBall();
                    drawX = ballX;
                    ballY -= (tick + 3) * 20;
                    drawY = (ballY + 50) + (tick + 1) * 40;
                    if(ballX > 270) {
                        finished = true;
                    }
                    // The frame grows every second tick, up to 17.
                    if(tick % 2 == 0) {
                        frameIndex++;
                    }
                    if(frameIndex >= 17) {
                        frameIndex = 17;
                    }
                    break;

                // The frame shrinks every 8 ticks. The ball drops 4·(tick + 1) rows and moves
                // 20·(tick + 1) columns left per frame (80 columns at tick 3) until it passes
                // column -30.
                case 2: // '\002'
                    if(tick % 8 == 0) {
                        frameIndex--;
                    }
                    if(frameIndex < 0) {
                        frameIndex = 0;
                    }
                    syncFromBall();
                    if(deliveryType == 2) {
                        ballY += ((tick + 1) << 2);
                    }
                    if(deliveryType == 8) {
                        ballY -= (tick + 1) * 10;
                    }
                    if(deliveryType == 9) {
                        ballY -= (tick + 1) * 3;
                    }
                    ballX -= (tick + 1) * 20;
                    drawX = ballX;
                    drawY = (ballY + 50) + (tick + 1);
                    if(ballX < -30) {
                        finished = true;
                    }
                    break;

                // Types 3 and 4 take the path position. Type 3 is also lifted by 10·tick, with the
                // ellipse 10·tick under it.
                case 3: // '\003'
                case 4: // '\004'
                    syncFromBall();
                    if(deliveryType == 3) {
                        ballY -= tick * 10;
                    }
                    drawX = ballX;
                    drawY = ballY + tick * 10;
                    if(ballX > 270) {
                        finished = true;
                    }
                    break;

                // Type 6 climbs alongside its ellipse toward a fielder, then drops back once high
                // enough.
                case 6: // '\006'
                    if(tick % 3 == 0) {
                        frameIndex--;
                    }
                    if(frameIndex < 0) {
                        frameIndex = 0;
                    }
                    // Once the ball is above row 185, landed switches drawBall to a 3-pixel
                    // dot.
                    if(ballY < 185) {
                        landed = true;
                    }
                    // Before the turn the ellipse rises 5 rows per frame. While the ball is more
                    // than 5 rows away it is placed 15 − tick rows above the ellipse (drawY 200 at
                    // tick 4 gives ballY 189). Once it is within 5 it sits 3 rows above and the
                    // ellipse is hidden at -100.
                    if(!bounced) {
                        if(deliveryType == 6) {
                            ballX += 2;
                        }
                        if(deliveryType == 7) {
                            ballX -= 3;
                        }
                        if(deliveryType == 5) {
                            ballX -= 7;
                        }
                        drawY -= 5;
                        if(Math.abs(ballY - drawY) > 5) {
                            ballY = drawY - (15 - tick);
                            drawX = ballX;
                        } else {
                            ballY = drawY - 3;
                            drawX = -100;
                            // Within reach above row 173, types 7 and 5 set the pose flags for
                            // drawScene and, once phase is 10 or more, report to the controller.
                            // The report repeats on every frame this holds.
                            if(deliveryType == 7 && ballY < 173) {
                                legSide = false;
                                swingSide = false;
                                if(phase >= 10) {
                                    game.setOutcome((byte) 0, (byte) 4);
                                }
                            }
                            if(deliveryType == 5 && ballY < 173) {
                                legSide = true;
                                swingSide = false;
                                if(phase >= 10) {
                                    game.setOutcome((byte) 0, (byte) 4);
                                }
                            }
                            // Above row 153 the ball turns; type 6 sets its own pose first.
                            if(ballY < 153) {
                                if(deliveryType == 6) {
                                    legSide = true;
                                    swingSide = true;
                                    if(phase >= 10) {
                                        game.setOutcome((byte) 0, (byte) 4);
                                    }
                                }
                                bounced = true;
                            }
                        }
                    } else {
                        // After the turn the ball drops one row per frame, and it is done once it
                        // passes row 156.
                        ballY++;
                    }
                    if(ballY > 156 && bounced) {
                        finished = true;
                    }
                    break;

                // Types 1 and 5 move nothing in this branch.
                case 1: // '\001'
                case 5: // '\005'
                    break;

                // Any other type parks the ball and ends it at once.
                default:
                    ballX = -50;
                    ballY = -50;
                    drawX = ballX;
                    drawY = ballY;
                    finished = true;
                    break;
            }
        } else if(shotName.equals("TWO")) {
            updateTwo();
        } else if(shotName.equals("EDGE")) {
            updateEdge();
        } else if(shotName.equals("OUTT")) {
            updateThrow();
        }
        // The shot update above has to run before drawing. When an update has just set phaseState
        // to 1, drawBall copies drawY into savedY and sets holding, and the next update reads
        // savedY back as the bounce point.
        drawScene(gfx);
    }

    /**
     * Books one outcome code: 0 to 6 are runs, 10 is an out that brings in the next batsman, and
     * any other code is a ball with no runs. It updates the striker's tallies, swaps strike on 1
     * and 3, and closes the over after the sixth ball.
     */
    protected final void recordBall(int pts) {
        // The canvas flags for 1, 2 and 3 are raised before the gameMode test. This class clears
        // them again only when an over closes.
        if(pts == 1) {
            CricketGameCanvas.showOne = true;
        } else if(pts == 2) {
            CricketGameCanvas.showTwo = true;
        } else if(pts == 3) {
            CricketGameCanvas.showThree = true;
        }
        // Once gameMode is 1 nothing is booked here, although the show flags above are still set.
        if(gameMode != 1) {
            // Any outcome but 10 clears consecutiveWickets, so it counts consecutive 10 outcomes;
            // the end of an over clears it as well.
            if(pts != 10) {
                consecutiveWickets = 0;
            }
            // The event is stored for the striker before strike can change below, and then cleared
            // to -10 so that the next ball starts empty.
            batterOut[strikerIndex] = pendingEvent;
            pendingEvent = -10;
            // ballIndex is 0 to 5 here, because it is reset to 0 once it reaches 6.
            ballOutcomes[ballIndex] = pts;
            // Only codes 0 to 6 add runs; 10, 11 and -1 add none.
            if(pts <= 6 && pts >= 0) {
                runTotal += pts;
            }
            if(pts <= 6 && pts >= 0) {
                batterRuns[strikerIndex] += pts;
            }
            // Every booked ball counts as faced, outs included.
            batterBalls[strikerIndex]++;
            // Odd runs swap the batsmen
            if(pts == 1 || pts == 3) {
                byte b = strikerIndex;
                strikerIndex = nonStrikerIndex;
                nonStrikerIndex = b;
            }
            // 10 marks a wicket: the next batsman comes in
            if(pts == 10) {
                // The new batsman is one past the higher of the two indices. Example: striker 0
                // and non-striker 1, an out gives striker 2; a later out with striker 2 and
                // non-striker 1 gives striker 3.
                if(strikerIndex > nonStrikerIndex) {
                    strikerIndex++;
                } else {
                    strikerIndex = (byte) (nonStrikerIndex + 1);
                }
                // The tenth out would bring in index 11; the value 50 is stored instead.
                if(strikerIndex == 11) {
                    strikerIndex = 50;
                }
            }
            ballIndex++;
            // End of the over
            if(ballIndex >= 6) {
                consecutiveWickets = 0;
                ready = true;
                // Strike swaps at the end of the over. With a single on the sixth ball the two
                // swaps cancel, and the batsman who hit it faces again.
                byte tmp = strikerIndex;
                strikerIndex = nonStrikerIndex;
                nonStrikerIndex = tmp;
                // The next over's ball type is read at the index of the over just finished, before
                // overNumber rises. ballTypes5 has 5 entries, ballTypes10 10 and ballTypes15 15, so
                // each table needs an entry for every over bowled under its oversLimit.
                if(oversLimit == 5) {
                    currentBallType = ballTypes5[overNumber];
                } else if(oversLimit == 10) {
                    currentBallType = ballTypes10[overNumber];
                } else {
                    currentBallType = ballTypes15[overNumber];
                }
                overNumber++;
                ballIndex = 0;
                // Folds the over into its totals and clears ballOutcomes. overNumber was raised
                // above, hence the index overNumber − 1. Example: outcomes 1, 0, 4, 10, 2, 6 give
                // 13 runs and one out for the over.
                for(int i = 0; i < 6; i++) {
                    if(ballOutcomes[i] <= 6 && ballOutcomes[i] >= 0) {
                        oversRuns[overNumber - 1] += ballOutcomes[i];
                    }
                    if(ballOutcomes[i] == 10) {
                        oversWickets[overNumber - 1]++;
                    }
                    ballOutcomes[i] = -1;
                }
                // Resets the canvas scoreboard state and switches the screen to "Scorecard".
                CricketGameCanvas.scoreboardDropping = false;
                CricketGameCanvas.scoreboardDropY = 0;
                CricketGameCanvas.atBottom = false;
                CricketGameCanvas.dropFrames = 0;
                CricketGameCanvas.showOne = false;
                CricketGameCanvas.showTwo = false;
                CricketGameCanvas.showThree = false;
                CricketGameCanvas.screenName = "Scorecard";
            }
        }
    }

    /**
     * The first argument is the row (zoneY) and the second the column (zoneX), the reverse of the
     * field order.
     */
    private void setZone(byte y, byte x, byte w, byte h) {
        zoneX = x;
        zoneY = y;
        zoneWidth = w;
        zoneHeight = h;
    }

    /**
     * Draws the bowler, the bowler's shadow, the two clipped figures, the ball and, after three
     * outs in a row, the warning. Each clipped draw is followed by a full-canvas clip, since the
     * clip stays set on gfx between calls.
     */
    private void drawScene(Graphics gfx) {
        // The standing frame also clears legSideShot and squareCutShot on every frame it is shown.
        if(animMode == 0) {
            CricketGameCanvas.legSideShot = false;
            CricketGameCanvas.squareCutShot = false;
            gfx.drawImage(frames[animMode], 122, 134, 20);
        } else if(animMode > 0) {
            // Run-up: phases 38 to 50 alternate frames 1 and 2 while the drawing row moves down
            // from 135 to 141, phases 51 to 54 show frames 3 to 6 at (125, 143), and 55 and above
            // hold frame 6. With animMode positive and phase below 38 no bowler is drawn.
            if(phase == 38) {
                gfx.drawImage(frames[1], 122, 135, 20);
            } else if(phase == 39) {
                gfx.drawImage(frames[2], 122, 135, 20);
            } else if(phase == 40) {
                gfx.drawImage(frames[1], 122, 135, 20);
            } else if(phase == 41) {
                gfx.drawImage(frames[2], 122, 135, 20);
            } else if(phase == 42) {
                gfx.drawImage(frames[1], 122, 135, 20);
            } else if(phase == 43) {
                gfx.drawImage(frames[2], 122, 135, 20);
            } else if(phase == 44) {
                gfx.drawImage(frames[1], 122, 136, 20);
            } else if(phase == 45) {
                gfx.drawImage(frames[2], 122, 137, 20);
            } else if(phase == 46) {
                gfx.drawImage(frames[1], 122, 138, 20);
            } else if(phase == 47) {
                gfx.drawImage(frames[2], 122, 139, 20);
            } else if(phase == 48) {
                gfx.drawImage(frames[1], 122, 140, 20);
            } else if(phase == 49) {
                gfx.drawImage(frames[2], 122, 140, 20);
            } else if(phase == 50) {
                gfx.drawImage(frames[1], 122, 141, 20);
            } else if(phase == 51) {
                gfx.drawImage(frames[3], 125, 143, 20);
            } else if(phase == 52) {
                gfx.drawImage(frames[4], 125, 143, 20);
            } else if(phase == 53) {
                gfx.drawImage(frames[5], 125, 143, 20);
            } else if(phase == 54) {
                gfx.drawImage(frames[6], 125, 143, 20);
            } else if(phase >= 55) {
                gfx.drawImage(frames[6], 125, 143, 20);
            }
        }
        // The full-canvas clip comes first so that the shadow is not cut by the rectangle left
        // from the previous frame.
        gfx.setClip(0, 0, 240, 320);
        gfx.setColor(125, 115, 49);
        // Bowler shadow, bodyWidth by bodyHeight pixels.
        gfx.fillArc(shadowX, shadowY, bodyWidth, bodyHeight, 0, 360);
        // Only the clip A area shows. The sheet is shifted up and left by the offsets, so the part
        // at (offsetAX, offsetAY) in the sheet appears at (clipAX, clipAY).
        gfx.setClip(clipAX, clipAY, clipAW, clipAH);
        if(legSide == true && swingSide == false) {
            gfx.drawImage(runImageAlt, clipAX - offsetAX, clipAY - offsetAY, 20);
        } else {
            gfx.drawImage(runImage, clipAX - offsetAX, clipAY - offsetAY, 20);
        }
        gfx.setClip(0, 0, 240, 320);
        // The same for rectangle B and the catch sheet.
        gfx.setClip(clipBX, clipBY, clipBW, clipBH);
        if(legSide == true && swingSide == true) {
            gfx.drawImage(catchImageAlt, clipBX - offsetBX, clipBY - offsetBY, 20);
        } else {
            gfx.drawImage(catchImage, clipBX - offsetBX, clipBY - offsetBY, 20);
        }
        gfx.setClip(0, 0, 240, 320);
        // Spin shots use the spin sheet (part 0) and all other names part 1; BOWLER draws no ball.
        if(!shotName.equals("BOWLER")) {
            if(shotName.equals("LEGSPIN") || shotName.equals("OFFSPIN")) {
                drawBall(gfx, 0);
            } else {
                drawBall(gfx, 1);
            }
        }
        // Blink the warning after three wickets in a row
        if(consecutiveWickets >= 3 && tick < 30 && tick % 3 != 0) {
            gfx.drawImage(warnImage, 120, 110, 17);
        }
    }

    /**
     * Draws the ellipse at (drawX, drawY) and the ball sprite at (ballX, ballY). Part 0 crops
     * spinBallImage using the sprite tables; part 1 crops ballImage using the frame tables.
     */
    private void drawBall(Graphics gfx, int part) {
        // Full-canvas clip first, so the ellipse is not cut by the last figure's rectangle.
        gfx.setClip(0, 0, 240, 320);
        if(part == 0) {
            int frameIdx;
            // Frame indices run backwards on the sheet: frameIndex 0 maps to entry 24, 2 to 22 and
            // 24 to 0, clamped at both ends.
            if((frameIdx = 24 - frameIndex) >= 24) {
                frameIdx = 24;
            }
            if(frameIdx <= 0) {
                frameIdx = 0;
            }
            // animStep advances only on frames that show frameIndex 2, cycling through 0 to 4.
            if(frameIndex == 2) {
                animStep++;
                if(animStep > 4) {
                    animStep = 0;
                }
            }
            // Frame width is the gap from this entry's left edge to the next entry's.
            int spriteWidth = spriteXOffsets[frameIdx + 1] - spriteXOffsets[frameIdx];
            // frameIndex 7 and 18 map to entries 17 and 6, the last on their sheet rows. The next
            // left edge restarts at 0 there (0 − 212 and 0 − 191), so a fixed width of 30 is used.
            if(frameIndex == 7 || frameIndex == 18) {
                spriteWidth = 30;
            }
            // The row stored on the bounce frame replaces, once, the drawY that the update
            // computed.
            if(holding) {
                holding = false;
                drawY = savedY;
            }
            // One colour when the ellipse's top-left lies in any of the three rectangles and
            // another colour elsewhere. Part 1 uses the same rectangles.
            if((drawX > 99 && drawX < 156 && drawY > 164 && drawY < 298) || (drawX > 53 && drawX < 99 && drawY > 231 && drawY < 298) || (drawX > 153 && drawX < 192 && drawY > 231 && drawY < 298)) {
                gfx.setColor(175, 142, 43);
            } else {
                gfx.setColor(54, 113, 1);
            }
            // The ellipse grows with frameIndex: (2·frameIndex + 5) by (frameIndex/2 + 3);
            // frameIndex 4 gives 13 by 5.
            if(phaseState != 1) {
                gfx.fillArc(drawX - 1, drawY, (frameIndex << 1) + 5, frameIndex / 2 + 3, 0, 360);
            } else {
                // On the bounce frame the row is stored in savedY and holding is set, so the next
                // frame draws at this row and the update reads it back.
                holding = true;
                savedY = drawY;
                gfx.fillArc(drawX - 1, drawY, (frameIndex << 1) + 5, frameIndex / 2 + 3, 0, 360);
            }
            gfx.setClip(0, 0, 240, 320);
            // At frameIndex 0 on every even tick a 10×10 crop of shadowImage is shown instead of
            // the spin sprite, so the two alternate.
            if(tick % 2 == 0 && frameIndex == 0) {
                int yShift = 0;
                gfx.setClip(ballX - 4, ballY, 10, 10);
                gfx.drawImage(shadowImage, ballX - 4, ballY - 58, 20);
                gfx.setClip(0, 0, 240, 320);
            } else if(frameIndex != 2 || animStep >= 2) {
                int yShift = 0;
                if(frameIndex > 15) {
                    yShift = 1;
                }
                if(frameIndex >= 24) {
                    yShift = -1;
                }
                if(frameIndex == 17) {
                    yShift = -1;
                }
                if(frameIndex == 6) {
                    yShift = 2;
                }
                if(frameIndex > 1 && frameIndex < 5) {
                    yShift = 4;
                }
                if(frameIndex == 9 || frameIndex == 15) {
                    yShift = 2;
                }
                // Example: frameIndex 3 maps to entry 21, so the width is 44 − 35 = 9, yShift is
                // 4, the clip is 9 by 13, and the sheet is drawn 35 columns left and 61 rows up.
                gfx.setClip(ballX, ballY, spriteWidth, spriteWidth + yShift);
                gfx.drawImage(spinBallImage, ballX - spriteXOffsets[frameIdx], ballY - spriteYOffsets[frameIdx], 20);
                gfx.setClip(0, 0, 240, 320);
            } else {
                // frameIndex 2 with animStep 0 or 1 shows a 14×8 crop of shadowImage instead of
                // the sprite.
                int yShift = 0;
                gfx.setClip(ballX - 1, ballY, 14, 8);
                gfx.drawImage(shadowImage, ballX - 1, ballY - 44, 20);
                gfx.setClip(0, 0, 240, 320);
            }
        } else {
            // Part 1, the non-spin ball, starts with the same hold and colour steps as part 0.
            if(holding) {
                holding = false;
                drawY = savedY;
            }
            if((drawX > 99 && drawX < 156 && drawY > 164 && drawY < 298) || (drawX > 53 && drawX < 99 && drawY > 231 && drawY < 298) || (drawX > 153 && drawX < 192 && drawY > 231 && drawY < 298)) {
                gfx.setColor(175, 142, 43);
            } else {
                gfx.setColor(54, 113, 1);
            }
            if(phaseState != 1) {
                // frameIndex 0 draws a smaller 3 by 1 ellipse. Other frames use (2·frameIndex + 7)
                // by (frameIndex/2 + 3), two columns wider than in part 0.
                if(frameIndex != 0) {
                    gfx.fillArc(drawX - 1, drawY, (frameIndex << 1) + 7, frameIndex / 2 + 3, 0, 360);
                } else {
                    gfx.fillArc(drawX - 1, drawY, (frameIndex << 1) + 3, frameIndex / 2 + 1, 0, 360);
                }
            } else {
                // On the bounce frame the ellipse is moved down before the row is stored: 1 row
                // for MEDIUM and 8 for the rest. The rebound and the next ellipse then start from
                // the moved row.
                holding = true;
                if(shotName.equals("MEDIUM")) {
                    drawY++;
                } else {
                    drawY += 8;
                }
                savedY = drawY;
                gfx.fillArc(drawX - 1, drawY, (frameIndex << 1) + 5, frameIndex / 2 + 3, 0, 360);
            }
            gfx.setClip(0, 0, 240, 320);
            int frameIdx;
            // Backwards mapping onto the 20 frames: frameIndex 0 goes to entry 19 and 19 to entry
            // 0.
            if((frameIdx = 19 - frameIndex) >= 19) {
                frameIdx = 19;
            }
            if(frameIdx <= 0) {
                frameIdx = 0;
            }
            int spriteWidth = frameXOffsets[frameIdx + 1] - frameXOffsets[frameIdx];
            // frameIndex 14 and 17 map to entries 5 and 2, where a sheet row ends (0 − 109 and 0 −
            // 151), so fixed widths of 48 and 80 are used.
            if(frameIndex == 14) {
                spriteWidth = 48;
            }
            if(frameIndex == 17) {
                spriteWidth = 80;
            }
            int yShift = 4;
            // frameIndex 19 is entry 0, whose computed width would be 79; it is drawn 80 wide with
            // no extra height.
            if(frameIndex == 19) {
                spriteWidth = 80;
                yShift = 0;
            }
            // After landing only a 3-pixel dot is drawn at the sprite position.
            if(landed) {
                gfx.setClip(0, 0, 240, 320);
                radius = 3;
                gfx.setColor(154, 129, 59);
                gfx.fillArc(ballX, ballY, radius, radius, 0, 360);
                gfx.setClip(0, 0, 240, 320);
            } else if(frameIdx > 15) {
                gfx.setClip(ballX, ballY, frameWidths[frameIdx], spriteWidth + yShift);
                gfx.drawImage(ballImage, ballX - frameXOffsets[frameIdx], ballY - frameYOffsets[frameIdx], 20);
                gfx.setClip(0, 0, 240, 320);
            } else {
                // Other entries clip to the computed width, with a height of width + 4 (width + 0
                // for frameIndex 19).
                gfx.setClip(ballX, ballY, spriteWidth, spriteWidth + yShift);
                gfx.drawImage(ballImage, ballX - frameXOffsets[frameIdx], ballY - frameYOffsets[frameIdx], 20);
                gfx.setClip(0, 0, 240, 320);
            }
        }
    }

    /**
     * SIX: trajectories for the lofted ball, plus case 50, which draws the replay screen and books
     * six runs when the replay ends.
     */
    protected final void renderSix(Graphics gfx) {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            // The ball is lifted by 20·tick after each path step and the frame grows every 5
            // ticks. The end test at column 690 lies far past the 240-wide canvas, so the ball
            // runs on off screen for a while.
            case 0: // '\0'
                if(tick % 5 == 0) {
                    frameIndex++;
                }
                syncFromBall();
                ballY -= tick * 20;
                drawX = ballX;
                drawY = (ballY + 50) + (tick + 1) * 20;
                if(ballX > 690) {
                    finished = true;
                }
                break;

            // On top of the path step the ball moves 8·(tick + 1) columns left and 15·(tick + 2)
            // rows up each frame, and the frame shrinks every 2 ticks. Example at tick 2: 24 left
            // and 60 up. It ends past column -400.
            case 1: // '\001'
                if(tick % 2 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                syncFromBall();
                ballY -= (tick + 2) * 15;
                ballX -= (tick + 1) << 3;
                drawX = ballX;
                drawY = (ballY + 50) + (tick + 1) * 10;
                drawY -= tick * 3;
                if(ballX < -400) {
                    finished = true;
                }
                break;

            // Moves 20·(tick + 1) columns right and 15·(tick + 2) rows up per frame; ends past
            // column 640.
            case 2: // '\002'
                if(tick % 4 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                syncFromBall();
                ballY -= (tick + 2) * 15;
                ballX += (tick + 1) * 20;
                drawX = ballX;
                drawY = ballY + (tick + 2) * 20;
                if(ballX > 640) {
                    finished = true;
                }
                break;

            // Rise, then fall. Before the turn the ball climbs 25·(tick + 3) rows per frame (type
            // 5 also moves 25 left), clamped at row -50, while the ellipse rises 4 rows. The turn
            // comes once the ellipse is above row 173.
            case 3: // '\003'
            case 4: // '\004'
            case 5: // '\005'
                if(tick % 6 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                // drawX takes ballX before this frame's move, so the ellipse trails the ball by
                // one frame in x.
                drawX = ballX;
                if(!bounced) {
                    syncFromBall();
                    ballY -= (tick + 3) * 25;
                    if(deliveryType == 5) {
                        ballX -= 25;
                    }
                    drawY -= 4;
                    if(ballY < -50) {
                        ballY = -50;
                    }
                } else {
                    if(deliveryType == 5) {
                        ballX--;
                    }
                    landed = true;
                    // (30·drawY − 5)/30 in integer arithmetic is drawY − 1 for any positive drawY
                    // (172 gives 171) and leaves 0 or negative values unchanged. So the ellipse
                    // rises one row per frame while the ball drops 5, and landed switches the
                    // sprite to a dot.
                    drawY *= 30;
                    drawY -= 5;
                    ballY += 5;
                    drawY /= 30;
                    // Above row 154 the ellipse is hidden.
                    if(drawY < 154) {
                        drawX = -100;
                    }
                }
                if(drawY < 173) {
                    bounced = true;
                }
                // Ends once the falling ball passes row 91 after the turn.
                if(ballY > 91 && bounced) {
                    finished = true;
                }
                break;

            // Replay screen: a background and a board are drawn on every frame, then one of three
            // sequences chosen by the canvas shot flags.
            case 50: // '2'
                gfx.drawImage(CricketGameCanvas.outBackground, 0, 0, 20);
                gfx.drawImage(CricketGameCanvas.outBoard, 0, 54, 20);
                // legSideShot and squareCutShot pick one of two keyframed sequences, each booked
                // after 34 frames. With neither set, only the board blinks, and the ball is booked
                // after 20 frames.
                if(CricketGameCanvas.legSideShot == true) {
                    // Ball keyframes for ticks 1 to 13, one image position per tick.
                    if(tick == 1) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 217, 155, 20);
                    } else if(tick == 2) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 191, 159, 20);
                    } else if(tick == 3) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 166, 162, 20);
                    } else if(tick == 4) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 141, 166, 20);
                    } else if(tick == 5) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 115, 170, 20);
                    } else if(tick == 6) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 90, 174, 20);
                    } else if(tick == 7) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 77, 181, 20);
                    } else if(tick == 8) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 65, 189, 20);
                    } else if(tick == 8) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 52, 197, 20);
                    } else if(tick == 9) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 40, 205, 20);
                    } else if(tick == 10) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 27, 212, 20);
                    } else if(tick == 11) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 24, 208, 20);
                    } else if(tick == 12) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 20, 204, 20);
                    } else if(tick == 13) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 6, 195, 20);
                    }
                    // The figure frames switch at ticks 4, 6 and 8, then stay on the flipped
                    // frame.
                    if(tick < 4) {
                        gfx.drawImage(CricketGameCanvas.miss01, 90, 191, 20);
                    } else if(tick < 6) {
                        gfx.drawImage(CricketGameCanvas.miss02, 90, 191, 20);
                    } else if(tick < 8) {
                        gfx.drawImage(CricketGameCanvas.miss03, 90, 191, 20);
                    } else {
                        gfx.drawImage(CricketGameCanvas.missFlip, 90, 191, 20);
                        // From tick 15 the board blinks: six01 for three frames, then six02 for
                        // three.
                        if(tick > 14) {
                            if(tick % 6 < 3) {
                                gfx.drawImage(CricketGameCanvas.six01, 0, 54, 20);
                            } else {
                                gfx.drawImage(CricketGameCanvas.six02, 0, 54, 20);
                            }
                        }
                    }
                    // At tick 35 the replay reports to the controller, ends the ball, clears its
                    // flag and books six runs, in that order. recordBall runs once, because
                    // deliveryType turns -1 on the next frame.
                    if(tick > 34) {
                        game.setOutcome((byte) 0, (byte) 0);
                        finished = true;
                        CricketGameCanvas.legSideShot = false;
                        recordBall(6);
                    }
                } else if(CricketGameCanvas.squareCutShot == true) {
                    // For ticks up to 14 the flipped background is drawn over the plain one.
                    if(tick <= 14) {
                        gfx.drawImage(CricketGameCanvas.outBackgroundFlip, 0, 0, 20);
                    }
                    if(tick == 1) {
                        gfx.drawImage(CricketGameCanvas.sixBall, -8, 147, 20);
                    } else if(tick == 2) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 17, 151, 20);
                    } else if(tick == 3) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 43, 155, 20);
                    } else if(tick == 4) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 68, 159, 20);
                    } else if(tick == 5) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 94, 163, 20);
                    } else if(tick == 6) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 119, 166, 20);
                    } else if(tick == 7) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 144, 170, 20);
                    } else if(tick == 8) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 170, 174, 20);
                    } else if(tick == 8) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 182, 181, 20);
                    } else if(tick == 9) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 195, 189, 20);
                    } else if(tick == 10) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 207, 197, 20);
                    } else if(tick == 11) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 220, 204, 20);
                    } else if(tick == 12) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 232, 212, 20);
                    } else if(tick == 13) {
                        gfx.drawImage(CricketGameCanvas.sixBall, 236, 208, 20);
                    }
                    if(tick < 4) {
                        gfx.drawImage(CricketGameCanvas.miss01Flip, 147, 212, 20);
                    } else if(tick < 6) {
                        gfx.drawImage(CricketGameCanvas.miss02Flip, 147, 212, 20);
                    } else if(tick < 8) {
                        gfx.drawImage(CricketGameCanvas.miss03Flip, 147, 212, 20);
                    } else {
                        // Ticks 8 to 13 show the unflipped figure frame, and tick 14 shows no
                        // figure frame.
                        if(tick < 14) {
                            gfx.drawImage(CricketGameCanvas.miss01, 147, 212, 20);
                        }
                        if(tick > 14) {
                            if(tick % 6 < 3) {
                                gfx.drawImage(CricketGameCanvas.six01, 0, 54, 20);
                            } else {
                                gfx.drawImage(CricketGameCanvas.six02, 0, 54, 20);
                            }
                        }
                    }
                    if(tick > 34) {
                        game.setOutcome((byte) 0, (byte) 0);
                        finished = true;
                        CricketGameCanvas.squareCutShot = false;
                        recordBall(6);
                    }
                } else {
                    // With neither flag set only the blinking board is shown, for a shorter 21
                    // frames.
                    if(tick % 6 < 3) {
                        gfx.drawImage(CricketGameCanvas.six01, 0, 54, 20);
                    } else {
                        gfx.drawImage(CricketGameCanvas.six02, 0, 54, 20);
                    }
                    if(tick > 20) {
                        game.setOutcome((byte) 0, (byte) 0);
                        finished = true;
                        recordBall(6);
                    }
                }
                // The field ball is parked at -150 on every frame, so drawScene draws it off
                // canvas during the replay.
                ballX = -150;
                drawX = -150;
                break;

            // Unknown types park and end the ball.
            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                finished = true;
                break;
        }
    }

    /**
     * FOUR: ground-ball trajectories, plus case 51, the boundary replay that books four runs.
     */
    protected final void renderFour(Graphics gfx) {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            // Follows the path while the frame grows every 4 ticks up to 19, with the ellipse 50 +
            // 10·tick rows under the ball. Ends past column 640 or row 720.
            case 0: // '\0'
                syncFromBall();
                if(tick % 4 == 0) {
                    frameIndex++;
                }
                if(frameIndex >= 19) {
                    frameIndex = 19;
                }
                drawX = ballX;
                drawY = ballY + 50 + tick * 10;
                if(ballX > 640 || ballY > 720) {
                    finished = true;
                }
                break;

            // Follows the path while the frame shrinks every 4 ticks, with the ellipse 50 + tick
            // rows under the ball. Ends past column 490 or row 570.
            case 1: // '\001'
                syncFromBall();
                drawX = ballX;
                if(tick % 4 == 0) {
                    frameIndex--;
                }
                if(frameIndex <= 0) {
                    frameIndex = 0;
                }
                drawY = ballY + 50 + tick;
                if(ballX > 490 || ballY > 570) {
                    finished = true;
                }
                break;

            // Shared by types 2, 8 and 9: type 2 drops 4·(tick + 1) rows, type 8 climbs 10·(tick +
            // 1), type 9 climbs 3·(tick + 1), and all three move 20·(tick + 1) columns left. Ends
            // past column -400.
            case 2: // '\002'
            case 8: // '\b'
            case 9: // '\t'
                if(tick % 8 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                syncFromBall();
                if(deliveryType == 2) {
                    ballY += ((tick + 1) << 2);
                }
                if(deliveryType == 8) {
                    ballY -= (tick + 1) * 10;
                }
                if(deliveryType == 9) {
                    ballY -= (tick + 1) * 3;
                }
                ballX -= (tick + 1) * 20;
                drawX = ballX;
                drawY = (ballY + 50) + (tick + 1);
                if(ballX < -400) {
                    finished = true;
                }
                break;

            case 3: // '\003'
            case 4: // '\004'
                syncFromBall();
                if(deliveryType == 3) {
                    ballY -= tick * 10;
                }
                drawX = ballX;
                drawY = ballY + tick * 10;
                if(ballX > 640) {
                    finished = true;
                }
                break;

            // The same climb and drop as THREE type 6, with types 5 and 7 also handled here.
            case 5: // '\005'
            case 6: // '\006'
            case 7: // '\007'
                if(tick % 3 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                if(ballY < 185) {
                    landed = true;
                }
                if(!bounced) {
                    if(deliveryType == 6) {
                        ballX += 2;
                    }
                    if(deliveryType == 7) {
                        ballX -= 3;
                    }
                    if(deliveryType == 5) {
                        ballX -= 7;
                    }
                    drawY -= 5;
                    if(Math.abs(ballY - drawY) > 5) {
                        ballY = drawY - (15 - tick);
                        drawX = ballX;
                    } else {
                        ballY = drawY - 3;
                        drawX = -100;
                        if(deliveryType == 7 && ballY < 173) {
                            legSide = false;
                            swingSide = false;
                            if(phase >= 10) {
                                game.setOutcome((byte) 0, (byte) 4);
                            }
                        }
                        if(deliveryType == 5 && ballY < 173) {
                            legSide = true;
                            swingSide = false;
                            if(phase >= 10) {
                                game.setOutcome((byte) 0, (byte) 4);
                            }
                        }
                        if(ballY < 153) {
                            if(deliveryType == 6) {
                                legSide = true;
                                swingSide = true;
                                if(phase >= 10) {
                                    game.setOutcome((byte) 0, (byte) 4);
                                }
                            }
                            bounced = true;
                        }
                    }
                } else {
                    ballY++;
                }
                if(ballY > 156 && bounced) {
                    finished = true;
                }
                break;

            // Type 10 climbs while spinCounter counts down from 17 to 0, rising 2·spinCounter rows
            // each frame (34, 32, … 0, 306 rows over 18 frames). The ellipse meanwhile rises 3
            // rows a frame and sits 4 columns right of the ball. At 0 the counter becomes 5 and
            // the ball turns.
            case 10: // '\n'
                if(tick % 2 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                drawX = ballX + 4;
                if(!bounced) {
                    ballX += 2;
                    drawY -= 3;
                    if(spinCounter > 0) {
                        spinCounter--;
                    }
                    ballY -= spinCounter << 1;
                    if(spinCounter <= 0) {
                        spinCounter = 5;
                        bounced = true;
                    }
                }
                // After the turn the ball falls 5 rows a frame while the ellipse rises 1. Once
                // they are within 3 rows, the ellipse jumps to the ball's row and is hidden, and
                // the ball climbs 2 rows a frame.
                if(bounced) {
                    if(Math.abs(ballY - drawY) > 3) {
                        landed = true;
                        ballX++;
                        drawY--;
                        ballY += spinCounter;
                    } else {
                        drawY = ballY;
                        drawX = -100;
                        ballY -= 2;
                        ballX++;
                    }
                }
                if(ballY < -50) {
                    ballY = -50;
                }
                // Ends once the ellipse is above row 155 after the turn.
                if(drawY < 155 && bounced) {
                    finished = true;
                }
                break;

            // Boundary replay. Positions are stored in animX1 to animY2 and reused on later ticks.
            case 51: // '3'
                gfx.drawImage(CricketGameCanvas.outBackground, 0, 0, 20);
                gfx.drawImage(CricketGameCanvas.outBoard, 0, 54, 20);
                // Leg-side sequence: fielder and ball keyframes up to tick 14. After that the
                // board blinks while both stay at their tick-14 positions.
                if(CricketGameCanvas.legSideShot == true) {
                    if(tick == 0) {
                        animX1 = 240;
                        animY1 = 186;
                        animX2 = 254;
                        animY2 = 262;
                    } else if(tick == 1) {
                        animX1 = 226;
                        animY1 = 187;
                        animX2 = 232;
                        animY2 = 253;
                    } else if(tick == 2) {
                        animX1 = 213;
                        animY1 = 187;
                        animX2 = 211;
                        animY2 = 241;
                    } else if(tick == 3) {
                        animX1 = 199;
                        animY1 = 187;
                        animX2 = 190;
                        animY2 = 230;
                    } else if(tick == 4) {
                        animX1 = 186;
                        animY1 = 187;
                        animX2 = 168;
                        animY2 = 218;
                    } else if(tick == 5) {
                        animX1 = 172;
                        animY1 = 187;
                        animX2 = 147;
                        animY2 = 206;
                    } else if(tick == 6) {
                        animX1 = 160;
                        animY1 = 187;
                        animX2 = 125;
                        animY2 = 194;
                    } else if(tick == 7) {
                        animX1 = 147;
                        animY1 = 187;
                        animX2 = 104;
                        animY2 = 182;
                    } else if(tick == 8) {
                        animX1 = 144;
                        animY1 = 187;
                        animX2 = 104;
                        animY2 = 181;
                    } else if(tick == 9) {
                        animX1 = 141;
                        animY1 = 187;
                        animX2 = 104;
                        animY2 = 180;
                    } else if(tick == 10) {
                        animX1 = 137;
                        animY1 = 187;
                        animX2 = 98;
                        animY2 = 179;
                    } else if(tick == 11) {
                        animX1 = 134;
                        animY1 = 187;
                        animX2 = 93;
                        animY2 = 179;
                    } else if(tick == 12) {
                        animX1 = 131;
                        animY1 = 187;
                        animX2 = 91;
                        animY2 = 178;
                    } else if(tick == 13) {
                        animX1 = 128;
                        animY1 = 187;
                        animX2 = 88;
                        animY2 = 177;
                    } else if(tick == 14) {
                        animX1 = 125;
                        animY1 = 186;
                        animX2 = 86;
                        animY2 = 177;
                    } else if(tick % 6 < 3) {
                        gfx.drawImage(CricketGameCanvas.four01, 0, 54, 20);
                    } else {
                        gfx.drawImage(CricketGameCanvas.four02, 0, 54, 20);
                    }
                    gfx.drawImage(CricketGameCanvas.fielder04Flip, animX1, animY1, 20);
                    gfx.drawImage(CricketGameCanvas.sixBall, animX2, animY2, 20);
                    // At tick 35 the controller is told, four runs are booked, the ball ends and
                    // the flag clears.
                    if(tick > 34) {
                        game.setOutcome((byte) 0, (byte) 0);
                        recordBall(4);
                        finished = true;
                        CricketGameCanvas.legSideShot = false;
                    }
                } else if(CricketGameCanvas.squareCutShot == true) {
                    // Square-cut sequence: keyframes up to tick 14, drawn over the flipped
                    // background; later ticks show only the blinking board.
                    if(tick == 0) {
                        animX1 = -34;
                        animY1 = 178;
                        animX2 = 254;
                        animY2 = 262;
                    } else if(tick == 1) {
                        animX1 = -12;
                        animY1 = 178;
                        animX2 = 254;
                        animY2 = 262;
                    } else if(tick == 2) {
                        animX1 = 11;
                        animY1 = 178;
                        animX2 = 254;
                        animY2 = 262;
                    } else if(tick == 3) {
                        animX1 = 33;
                        animY1 = 178;
                        animX2 = -19;
                        animY2 = 285;
                    } else if(tick == 4) {
                        animX1 = 38;
                        animY1 = 178;
                        animX2 = 6;
                        animY2 = 267;
                    } else if(tick == 5) {
                        animX1 = 42;
                        animY1 = 178;
                        animX2 = 32;
                        animY2 = 250;
                    } else if(tick == 6) {
                        animX1 = 46;
                        animY1 = 178;
                        animX2 = 58;
                        animY2 = 232;
                    } else if(tick == 7) {
                        animX1 = 51;
                        animY1 = 178;
                        animX2 = 83;
                        animY2 = 215;
                    } else if(tick == 8) {
                        animX1 = 55;
                        animY1 = 178;
                        animX2 = 109;
                        animY2 = 197;
                    } else if(tick == 9) {
                        animX1 = 60;
                        animY1 = 178;
                        animX2 = 135;
                        animY2 = 180;
                    } else if(tick == 10) {
                        animX1 = 64;
                        animY1 = 178;
                        animX2 = 160;
                        animY2 = 162;
                    } else if(tick == 11) {
                        animX1 = 64;
                        animY1 = 178;
                        animX2 = 195;
                        animY2 = 171;
                    } else if(tick == 12) {
                        animX1 = 73;
                        animY1 = 178;
                        animX2 = 230;
                        animY2 = 180;
                    } else if(tick == 13) {
                        animX1 = 73;
                        animY1 = 178;
                        animX2 = 235;
                        animY2 = 179;
                    } else if(tick == 14) {
                        animX1 = 73;
                        animY1 = 178;
                        animX2 = 86;
                        animY2 = 177;
                    } else if(tick % 6 < 3) {
                        gfx.drawImage(CricketGameCanvas.four01, 0, 54, 20);
                    } else {
                        gfx.drawImage(CricketGameCanvas.four02, 0, 54, 20);
                    }
                    if(tick <= 14) {
                        gfx.drawImage(CricketGameCanvas.outBackgroundFlip, 0, 0, 20);
                        gfx.drawImage(CricketGameCanvas.fielder04Flip01, animX1, animY1, 20);
                        gfx.drawImage(CricketGameCanvas.sixBall, animX2, animY2, 20);
                    }
                    if(tick > 34) {
                        game.setOutcome((byte) 0, (byte) 0);
                        recordBall(4);
                        finished = true;
                        CricketGameCanvas.squareCutShot = false;
                    }
                } else {
                    // With neither flag set only the board blinks, ending after 21 frames.
                    if(tick % 6 < 3) {
                        gfx.drawImage(CricketGameCanvas.four01, 0, 54, 20);
                    } else {
                        gfx.drawImage(CricketGameCanvas.four02, 0, 54, 20);
                    }
                    if(tick > 20) {
                        game.setOutcome((byte) 0, (byte) 0);
                        recordBall(4);
                        finished = true;
                    }
                }
                // Parks the field ball off canvas during the replay.
                ballX = -150;
                drawX = -150;
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                finished = true;
                break;
        }
    }

    /**
     * TWO: two path-following types and one climb-and-drop type.
     */
    private void updateTwo() {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            // Follows the path with the ellipse 50 + 10·tick rows under the ball, while the frame
            // grows every 4 ticks up to 17. Ends past column 270 or row 330.
            case 0: // '\0'
                syncFromBall();
                if(tick % 4 == 0) {
                    frameIndex++;
                }
                if(frameIndex >= 17) {
                    frameIndex = 17;
                }
                drawX = ballX;
                drawY = ballY + 50 + tick * 10;
                if(ballX > 270 || ballY > 330) {
                    finished = true;
                }
                break;

            // Same motion as THREE type 0.
            case 1: // '\001'
                syncFromBall();
                drawX = ballX;
                ballY -= (tick + 3) * 20;
                drawY = (ballY + 50) + (tick + 1) * 40;
                if(ballX > 270) {
                    finished = true;
                }
                if(tick % 2 == 0) {
                    frameIndex++;
                }
                if(frameIndex >= 17) {
                    frameIndex = 17;
                }
                break;

            // Climb and drop like THREE type 6, but slower: the ellipse rises 2 rows a frame, the
            // ball moves 7 columns left, and the frame shrinks every 15 ticks.
            case 2: // '\002'
                if(tick % 15 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                if(!bounced) {
                    if(deliveryType == 2) {
                        ballX -= 7;
                    }
                    drawY -= 2;
                    if(Math.abs(ballY - drawY) > 5) {
                        ballY = drawY - (15 - tick);
                        drawX = ballX;
                    } else {
                        ballY = drawY - 3;
                        drawX = -100;
                        if(ballY < 153) {
                            bounced = true;
                        }
                    }
                } else {
                    ballY++;
                }
                if(ballY > 156 && bounced) {
                    finished = true;
                }
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                finished = true;
                break;
        }
    }

    /**
     * EDGE: the ball runs down the screen to row 252, then creeps along with its ellipse trailing
     * 7 rows under it.
     */
    private void updateEdge() {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            // Before row 252 the ball drops 10·tick rows and moves 4·tick columns right per frame
            // after each path step. After that it moves one column right per frame on a fixed row.
            // Ends past column 160.
            case 0: // '\0'
                if(phaseState == 0) {
                    syncFromBall();
                }
                if(phaseState == 0) {
                    ballY += tick * 10;
                }
                if(phaseState == 0) {
                    ballX += (tick << 2);
                }
                if(phaseState == 2) {
                    ballX++;
                }
                drawX = ballX;
                if(ballY > 252 && phaseState == 0) {
                    phaseState = 1;
                }
                // phaseState 1 becomes 2 within the same update, so drawBall never sees 1 and
                // no hold point is saved. drawY stays at 252 until then and afterwards trails the
                // ball by 7.
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(phaseState == 2) {
                    drawY = ballY + 7;
                } else {
                    drawY = 252;
                }
                if(ballX > 160) {
                    finished = true;
                }
                break;

            // Types 1 and 2 mirror each other in x. After the turn the ball rises one row and
            // moves one column per frame, and it ends once back above row 240.
            case 1: // '\001'
            case 2: // '\002'
                if(phaseState == 0) {
                    syncFromBall();
                }
                if(phaseState == 0) {
                    ballY += tick * 10;
                }
                if(phaseState == 0) {
                    if(deliveryType == 1) {
                        ballX += (tick << 2);
                    } else if(deliveryType == 2) {
                        ballX -= (tick << 2);
                    }
                }
                if(phaseState == 2) {
                    ballY--;
                    if(deliveryType == 1) {
                        ballX++;
                    } else if(deliveryType == 2) {
                        ballX--;
                    }
                }
                drawX = ballX;
                if(ballY > 252 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(phaseState == 2) {
                    drawY = ballY + 7;
                } else {
                    drawY = 252;
                }
                if(ballY < 240 && phaseState == 2) {
                    finished = true;
                }
                break;

            // Climb and drop toward the near fielder, moving 3 columns left with the ellipse
            // rising 2 rows a frame.
            case 3: // '\003'
                if(tick % 3 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                if(ballY < 185) {
                    landed = true;
                }
                if(!bounced) {
                    ballX -= 3;
                    drawY -= 2;
                    if(Math.abs(ballY - drawY) > 5) {
                        ballY = drawY - (15 - tick);
                        drawX = ballX;
                    } else {
                        ballY = drawY - 3;
                        drawX = -100;
                        if(ballY < 153) {
                            bounced = true;
                        }
                    }
                } else {
                    ballY++;
                }
                if(ballY > 156 && bounced) {
                    finished = true;
                }
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                finished = true;
                break;
        }
    }

    /**
     * OUTT: types 0 to 4 move the ball and set pendingEvent, and case 52 runs the out sequence
     * that books outcome 10.
     */
    private void updateThrow() {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            // Drops 30·(tick + 1) rows and moves 5·(tick + 1) columns left per frame; ends past
            // row 350.
            case 0: // '\0'
                syncFromBall();
                ballY += (tick + 1) * 30;
                ballX -= (tick + 1) * 5;
                drawX = ballX;
                drawY = (ballY + 50) + tick * 10;
                // stumpsHit and pendingEvent 1 are set on every frame of this type. recordBall writes
                // pendingEvent into batterOut for the striker.
                stumpsHit = true;
                pendingEvent = 1;
                if(ballY > 350) {
                    finished = true;
                }
                break;

            // Follows the path until the frame reaches 17, then drops 10 rows a frame on its own.
            // The frame grows on every frame. Ends past column 270 or row 330.
            case 1: // '\001'
                if(frameIndex != 17) {
                    syncFromBall();
                }
                frameIndex++;
                if(frameIndex >= 17) {
                    frameIndex = 17;
                }
                if(frameIndex == 17) {
                    ballY += 10;
                }
                pendingEvent = 2;
                drawX = ballX;
                drawY = (ballY + 10) + tick * 10;
                if(ballX > 270 || ballY > 330) {
                    finished = true;
                }
                break;

            // Same as EDGE type 0 except that after the turn the ball moves up and left, and it
            // ends above row 239.
            case 2: // '\002'
                if(phaseState == 0) {
                    syncFromBall();
                }
                if(phaseState == 0) {
                    ballY += tick * 10;
                }
                if(phaseState == 0) {
                    ballX += (tick << 2);
                }
                if(phaseState == 2) {
                    ballX--;
                    ballY--;
                }
                drawX = ballX;
                if(ballY > 252 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(phaseState == 2) {
                    drawY = ballY + 7;
                } else {
                    drawY = 252;
                }
                pendingEvent = 2;
                if(ballY < 239 && phaseState == 2) {
                    finished = true;
                }
                break;

            // Climbs 10·(tick + 3) rows and 20 columns left per frame, clamped at row -50, while
            // the ellipse rises 2. It turns once the ellipse is above row 193; after that the
            // ellipse rises one row a frame through the same integer step as renderSix and the
            // ball falls 5. Ends past row 91.
            case 3: // '\003'
                if(tick % 6 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                drawX = ballX;
                if(!bounced) {
                    syncFromBall();
                    ballY -= (tick + 3) * 10;
                    ballX -= 20;
                    drawY -= 2;
                    if(ballY < -50) {
                        ballY = -50;
                    }
                } else {
                    drawY *= 30;
                    drawY -= 5;
                    ballY += 5;
                    drawY /= 30;
                    if(drawY < 152) {
                        drawX = -100;
                    }
                }
                pendingEvent = 2;
                if(drawY < 193) {
                    bounced = true;
                }
                if(ballY > 91 && bounced) {
                    finished = true;
                }
                break;

            // Climbs 35 rows and moves 3 columns left per frame, and turns once the ellipse is
            // above row 208. After the turn clip A moves to a new pose and the ball falls 6 rows a
            // frame.
            case 4: // '\004'
                if(tick % 3 == 0) {
                    frameIndex--;
                }
                if(frameIndex < 0) {
                    frameIndex = 0;
                }
                drawX = ballX;
                if(!bounced) {
                    ballY -= 35;
                    ballX -= 3;
                    drawY -= 4;
                    drawX--;
                    if(ballY < -50) {
                        ballY = -50;
                    }
                } else {
                    clipAY = 138;
                    offsetAX = 17;
                    offsetAY = 14;
                    clipAH = 36;
                    clipAW = 15;
                    ballX--;
                    landed = true;
                    drawY *= 30;
                    drawY -= 5;
                    ballY += 6;
                    drawY /= 30;
                    if(drawY < 154) {
                        drawX = -100;
                    }
                }
                if(drawY < 208) {
                    bounced = true;
                }
                // From row 136 on, after the turn, the ball is pinned at (33, 138) with its
                // ellipse. tick restarts only if ballY arrives exactly on 136, and the ball ends
                // 15 ticks later, moved to -150. A ball clamped at -50 reaches exactly 136 after
                // 31 steps of 6.
                if(ballY >= 136 && bounced) {
                    if(ballY == 136) {
                        tick = 0;
                    }
                    ballY = 138;
                    ballX = 33;
                    drawX = 31;
                    drawY = 172;
                    if(tick > 15 && bounced) {
                        finished = true;
                        ballY = -150;
                    }
                }
                break;

            case 52: // '4'
                // Setup resets tick to 0 and renderFrame adds 1 before this runs, so the sound,
                // the event and the consecutiveWickets increment below happen on the first frame
                // only.
                if(tick == 1) {
                    SoundPlayer.play(2);
                    game.setOutcome((byte) 0, (byte) 3);
                }
                if(gameMode != 1) {
                    if(tick == 1) {
                        consecutiveWickets++;
                    }
                    // The duck check reads batterRuns before recordBall(10) moves strikerIndex on.
                    if(batterRuns[strikerIndex] == 0 && tick == 1) {
                        outScreenShown = true;
                        duckFrame = 0;
                    }
                    // hasRuns is refreshed on every frame of the sequence.
                    if(batterRuns[strikerIndex] == 0) {
                        hasRuns = false;
                    } else {
                        hasRuns = true;
                    }
                    outScreenShown = true;
                } else {
                    outScreenShown = false;
                }
                // While gameMode is not 1, outScreenShown is forced true on every frame, so only
                // tick > 100 ends this branch; after game over it ends at tick 31. tick is a byte, so
                // both limits must be reached before it wraps past 127.
                if((tick > 30 && outScreenShown == false) || tick > 100) {
                    stumpsHit = false;
                    outScreenShown = false;
                    // consecutiveWickets was raised at tick 1, and recordBall(10) does not clear it.
                    // Setting it back to 0 here at 3 restarts the count after the third consecutive
                    // out.
                    if(consecutiveWickets == 3) {
                        consecutiveWickets = 0;
                    }
                    // The controller is told first, then the ball is booked as 10. That brings in
                    // the next batsman but adds no runs, so the runTotal stored below is the score
                    // at the out.
                    game.setOutcome((byte) 0, (byte) 0);
                    finished = true;
                    recordBall(10);
                    // fallOfWickets has 11 slots. wicketsFallen keeps rising past 10, but it is only
                    // used as an index while below 11.
                    if(wicketsFallen < 11) {
                        fallOfWickets[wicketsFallen] = runTotal;
                    }
                    wicketsFallen++;
                    CricketGameCanvas.setAnimation((byte) 0);
                }
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                finished = true;
                break;
        }
    }

    /**
     * MEDIUM: one bounce per delivery. Before it the ellipse closes at 4 rows per tick (3·tick −
     * tick/4 for types 5 to 9); after it the ellipse runs down 5 rows a frame, and there is no
     * second arc.
     */
    private void updateMedium() {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
            case 3: // '\003'
            case 4: // '\004'
                // The -30 step delays the first band: row 181 moves -1 to -30, and 0 is set only
                // past row 230. Both tests run on the same frame, so drawY 235 with lineIndex -1
                // goes straight to 0.
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = -30;
                }
                // After that the bands are 5 rows wide: 236–240 up to 281–285 give 1 to 10.
                if(drawY > 230 && lineIndex == -30) {
                    lineIndex = 0;
                } else if(drawY > 235 && drawY <= 240) {
                    lineIndex = 1;
                } else if(drawY > 240 && drawY <= 245) {
                    lineIndex = 2;
                } else if(drawY > 245 && drawY <= 250) {
                    lineIndex = 3;
                } else if(drawY > 250 && drawY <= 255) {
                    lineIndex = 4;
                } else if(drawY > 255 && drawY <= 260) {
                    lineIndex = 5;
                } else if(drawY > 260 && drawY <= 265) {
                    lineIndex = 6;
                } else if(drawY > 265 && drawY <= 270) {
                    lineIndex = 7;
                } else if(drawY > 270 && drawY <= 275) {
                    lineIndex = 8;
                } else if(drawY > 275 && drawY <= 280) {
                    lineIndex = 9;
                } else if(drawY > 280 && drawY <= 285) {
                    lineIndex = 10;
                }
                if(phaseState != 1) {
                    if(phaseState == 3) {
                        // Types 3 and 4 drift one column left per frame after the bounce.
                        if(deliveryType == 4 || deliveryType == 3) {
                            ballX -= 1 * speedFactor;
                        }

                        // From row 290 the path gives only x; the ball drops 5 rows a frame and
                        // the frame grows every second tick up to 19.
                        if(drawY >= 290) {
                            ballY += 5;
                            ball.advance();
                            ballX = ball.posX;

                            if(tick % 2 == 0) {
                                frameIndex++;
                            }

                            if(frameIndex > 19) {
                                frameIndex = 19;
                            }
                        } else {
                            // Until then the ball follows the path with frame 2.
                            syncFromBall();
                            frameIndex = 2;
                        }
                    } else {
                        syncFromBall();
                        setFrameByHeight((byte) 1);
                    }
                    drawX = ballX;

                    if(phaseState == 0) {
                        // tick·3 + tick is 4·tick: tick 9 leaves 4 rows (not yet) and tick 10
                        // leaves 0, so the bounce comes on tick 10.
                        drawY = ballY + 40 - (tick * 3 + tick) * speedFactor;
                    } else {
                        savedY += 5;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }

                // Type 3 signals nextOutcome 1 on every frame while drawY is past 270.
                if(deliveryType == 3 && drawY > 270) {
                    game.nextOutcome = 1;
                    game.setOutcome((byte) 2, (byte) 4);
                }

                int diff = Math.abs(drawY - ballY);

                if(phaseState == 1) {
                    phaseState = 2;
                }

                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }

                // Rebound arc from the bounce point; phaseState then stays 3 until the ball passes
                // row 310.
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);

                    if(deliveryType == 0) {
                        ball.addArc(90, 20);
                    } else if(deliveryType == 1) {
                        ball.addArc(90, 25);
                    } else if(deliveryType == 2) {
                        ball.addArc(90, 25);
                    } else {
                        ball.addArc(96, 25);
                    }

                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }

                if(ballY > 310) {
                    finished = true;
                }
                break;

            case 5: // '\005'
            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
                // Types 5 to 9 use the same -30 step with their own band values: 3 for rows
                // 236–246 and 4 to 11 after that.
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = -30;
                }
                if(drawY > 230 && lineIndex == -30) {
                    lineIndex = 0;
                } else if(drawY > 235 && drawY <= 240) {
                    lineIndex = 3;
                } else if(drawY > 240 && drawY <= 246) {
                    lineIndex = 3;
                } else if(drawY > 245 && drawY <= 250) {
                    lineIndex = 4;
                } else if(drawY > 250 && drawY <= 255) {
                    lineIndex = 5;
                } else if(drawY > 255 && drawY <= 260) {
                    lineIndex = 6;
                } else if(drawY > 260 && drawY <= 265) {
                    lineIndex = 7;
                } else if(drawY > 265 && drawY <= 270) {
                    lineIndex = 8;
                } else if(drawY > 270 && drawY <= 275) {
                    lineIndex = 9;
                } else if(drawY > 275 && drawY <= 280) {
                    lineIndex = 10;
                } else if(drawY > 280 && drawY <= 285) {
                    lineIndex = 11;
                }
                // Type 9 gets 4 for rows 241–246.
                if(drawY > 240 && drawY <= 246 && deliveryType == 9) {
                    lineIndex = 4;
                }
                if(phaseState != 1) {
                    if(phaseState != 3 && phaseState != 4) {
                        syncFromBall();
                        setFrameByHeight((byte) 1);
                    } else if(phaseState == 3) {
                        // After the bounce types 8 and 9 drift 3 columns left per frame and type 6
                        // one column.
                        if((deliveryType == 8) || (deliveryType == 9)) {
                            ballX -= 3 * speedFactor;
                        }

                        if(deliveryType == 6) {
                            ballX -= 1 * speedFactor;
                        }

                        if(drawY >= 290) {
                            ballY += 5;
                            ball.advance();
                            ballX = ball.posX;

                            if(tick % 2 == 0) {
                                frameIndex++;
                            }
                            if(frameIndex > 19) {
                                frameIndex = 19;
                            }
                        } else {
                            syncFromBall();
                            frameIndex = 2;
                        }
                    }
                    drawX = ballX;

                    if(phaseState == 0) {
                        // 3·tick − tick/4: tick 13 leaves 4 rows and tick 14 leaves 1, so the
                        // bounce comes on tick 14.
                        drawY = ballY + 40 - (tick * 3 - tick / 4) * speedFactor;
                    } else {
                        savedY += 5;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }
                // Type 8 hits the stumps once the ellipse is past row 310.
                if(deliveryType == 8 && drawY > 310) {
                    stumpsHit = true;
                }
                diff = Math.abs(drawY - ballY);

                if(phaseState == 1) {
                    phaseState = 2;
                }

                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }

                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);

                    if(deliveryType == 5) {
                        ball.addArc(90, 20);
                    } else if(deliveryType == 6) {
                        ball.addArc(90, 25);
                    } else if(deliveryType == 7) {
                        ball.addArc(94, 25);
                    } else if(deliveryType == 8) {
                        ball.addArc(90, 25);
                    } else {
                        ball.addArc(98, 25);
                    }

                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(ballY > 310) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    }
                }
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                break;
        }
    }

    /**
     * OFFSPIN: like MEDIUM but slower and drawn with the spin sheet. After the bounce the frame
     * climbs to 24 and the ellipse runs down 4 rows a frame.
     */
    private void updateOffSpin() {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
            case 3: // '\003'
            case 4: // '\004'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = -30;
                }
                if(drawY > 230 && lineIndex == -30) {
                    lineIndex = 0;
                } else if(drawY > 235 && drawY <= 240) {
                    lineIndex = 1;
                } else if(drawY > 240 && drawY <= 245) {
                    lineIndex = 2;
                } else if(drawY > 245 && drawY <= 250) {
                    lineIndex = 3;
                } else if(drawY > 250 && drawY <= 255) {
                    lineIndex = 4;
                } else if(drawY > 255 && drawY <= 260) {
                    lineIndex = 5;
                } else if(drawY > 260 && drawY <= 265) {
                    lineIndex = 6;
                } else if(drawY > 265 && drawY <= 270) {
                    lineIndex = 7;
                } else if(drawY > 270 && drawY <= 275) {
                    lineIndex = 8;
                } else if(drawY > 275 && drawY <= 280) {
                    lineIndex = 9;
                } else if(drawY > 280 && drawY <= 285) {
                    lineIndex = 10;
                }
                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else {
                        // frameIndex is held at 2 until drawY reaches 290. It then climbs one per
                        // frame up to 24, the last frame drawBall's part 0 accepts.
                        if(drawY >= 290) {
                            frameIndex++;
                            if(frameIndex > 24) {
                                frameIndex = 24;
                            }
                        } else {
                            frameIndex = 2;
                        }
                    }
                    drawX = ballX;
                    if(phaseState == 0) {
                        // 2·tick + tick/3: tick 15 leaves 5 rows and tick 16 leaves 3, so the
                        // bounce comes on tick 16.
                        drawY = ballY + 40 - ((tick << 1) + tick / 3) * speedFactor;
                    } else {
                        // After the bounce the ellipse moves down 4 rows a frame from the saved
                        // row.
                        savedY += 4;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }
                int diff = Math.abs(drawY - ballY);
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 0) {
                        ball.addArc(90, 25);
                    } else if(deliveryType == 1) {
                        ball.addArc(93, 25);
                    } else if(deliveryType == 2) {
                        ball.addArc(87, 25);
                    } else {
                        ball.addArc(94, 25);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                // Type 4 signals nextOutcome 1 on every frame while drawY is past 270.
                if(deliveryType == 4 && drawY > 270) {
                    game.nextOutcome = 1;
                    game.setOutcome((byte) 2, (byte) 4);
                }
                if(ballY > 310) {
                    finished = true;
                }
                break;

            case 5: // '\005'
            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = -30;
                }
                if(drawY > 230 && lineIndex == -30) {
                    lineIndex = 0;
                } else if(drawY > 235 && drawY <= 240) {
                    lineIndex = 2;
                } else if(drawY > 240 && drawY <= 246) {
                    lineIndex = 3;
                } else if(drawY > 245 && drawY <= 250) {
                    lineIndex = 4;
                } else if(drawY > 250 && drawY <= 255) {
                    lineIndex = 5;
                } else if(drawY > 255 && drawY <= 260) {
                    lineIndex = 6;
                } else if(drawY > 260 && drawY <= 265) {
                    lineIndex = 7;
                } else if(drawY > 265 && drawY <= 270) {
                    lineIndex = 8;
                } else if(drawY > 270 && drawY <= 275) {
                    lineIndex = 9;
                } else if(drawY > 275 && drawY <= 280) {
                    lineIndex = 10;
                } else if(drawY > 280 && drawY <= 285) {
                    lineIndex = 11;
                }
                // Types 7 and 8 hit the stumps once drawY is past 310.
                if((deliveryType == 7) || (deliveryType == 8)) {
                    if(drawY > 310) {
                        stumpsHit = true;
                    }
                }
                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else if(drawY >= 290) {
                        frameIndex++;
                        if(frameIndex > 24) {
                            frameIndex = 24;
                        }
                    } else {
                        frameIndex = 2;
                    }
                    drawX = ballX;
                    if(phaseState == 0) {
                        // 2·tick − tick/8: tick 19 leaves 4 rows and tick 20 leaves 2, so the
                        // bounce comes on tick 20.
                        drawY = ballY + 40 - ((tick << 1) - tick / 8) * speedFactor;
                    } else {
                        savedY += 4;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }
                diff = Math.abs(drawY - ballY);
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 5) {
                        ball.addArc(92, 25);
                    } else if(deliveryType == 6) {
                        ball.addArc(85, 25);
                    } else if(deliveryType == 7) {
                        ball.addArc(94, 25);
                    } else if(deliveryType == 8) {
                        ball.addArc(96, 25);
                    } else {
                        ball.addArc(100, 25);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                // A stumps hit turns the end of the ball into nextOutcome 52 with pendingEvent 1.
                if(ballY > 310) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    }
                }
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                break;
        }
    }

    /**
     * LEGSPIN: the same bounce timing as OFFSPIN with its own arcs; after the bounce the frame
     * starts climbing ten rows sooner, from row 280.
     */
    private void updateLegSpin() {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
            case 3: // '\003'
            case 4: // '\004'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = -30;
                }
                if(drawY > 230 && lineIndex == -30) {
                    lineIndex = 0;
                } else if(drawY > 235 && drawY <= 240) {
                    lineIndex = 1;
                } else if(drawY > 240 && drawY <= 245) {
                    lineIndex = 2;
                } else if(drawY > 245 && drawY <= 250) {
                    lineIndex = 3;
                } else if(drawY > 250 && drawY <= 255) {
                    lineIndex = 4;
                } else if(drawY > 255 && drawY <= 260) {
                    lineIndex = 5;
                } else if(drawY > 260 && drawY <= 265) {
                    lineIndex = 6;
                } else if(drawY > 265 && drawY <= 270) {
                    lineIndex = 7;
                } else if(drawY > 270 && drawY <= 275) {
                    lineIndex = 8;
                } else if(drawY > 275 && drawY <= 280) {
                    lineIndex = 9;
                } else if(drawY > 280 && drawY <= 285) {
                    lineIndex = 10;
                }

                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else if(drawY < 280) {
                        frameIndex = 2;
                    } else {
                        frameIndex++;
                        if(frameIndex > 24) {
                            frameIndex = 24;
                        }
                    }
                    drawX = ballX;
                    if(phaseState == 0) {
                        // Same rate as OFFSPIN types 0 to 4: the bounce comes on tick 16.
                        drawY = ballY + 40 - ((tick << 1) + tick / 3) * speedFactor;
                    } else {
                        savedY += 4;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }
                if(deliveryType == 4 && drawY > 270) {
                    game.nextOutcome = 1;
                    game.setOutcome((byte) 2, (byte) 4);
                }
                int diff = Math.abs(drawY - ballY);
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 0) {
                        ball.addArc(86, 25);
                    } else if(deliveryType == 1) {
                        ball.addArc(93, 25);
                    } else if(deliveryType == 2) {
                        ball.addArc(87, 25);
                    } else if(deliveryType == 3) {
                        ball.addArc(88, 25);
                    } else {
                        ball.addArc(94, 25);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(ballY > 310) {
                    finished = true;
                }
                break;

            case 5: // '\005'
            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = -30;
                }
                if(drawY > 230 && lineIndex == -30) {
                    lineIndex = 0;
                } else if(drawY > 235 && drawY <= 240) {
                    lineIndex = 1;
                } else if(drawY > 240 && drawY <= 245) {
                    lineIndex = 2;
                } else if(drawY > 245 && drawY <= 250) {
                    lineIndex = 3;
                } else if(drawY > 250 && drawY <= 255) {
                    lineIndex = 4;
                } else if(drawY > 255 && drawY <= 260) {
                    lineIndex = 5;
                } else if(drawY > 260 && drawY <= 265) {
                    lineIndex = 6;
                } else if(drawY > 265 && drawY <= 270) {
                    lineIndex = 7;
                } else if(drawY > 270 && drawY <= 275) {
                    lineIndex = 8;
                } else if(drawY > 275 && drawY <= 280) {
                    lineIndex = 9;
                } else if(drawY > 280 && drawY <= 285) {
                    lineIndex = 10;
                }
                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else if(drawY < 280) {
                        frameIndex = 2;
                    } else {
                        frameIndex++;
                        if(frameIndex > 24) {
                            frameIndex = 24;
                        }
                    }
                    drawX = ballX;
                    if(phaseState == 0) {
                        // Same rate as OFFSPIN types 5 to 9: the bounce comes on tick 20.
                        drawY = ballY + 40 - ((tick << 1) - tick / 8) * speedFactor;
                    } else {
                        savedY += 4;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }
                if((deliveryType == 7) || (deliveryType == 8)) {
                    if(drawY > 310) {
                        stumpsHit = true;
                    }
                }
                diff = Math.abs(drawY - ballY);
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 5) {
                        ball.addArc(85, 25);
                    } else if(deliveryType == 6) {
                        ball.addArc(87, 25);
                    } else if(deliveryType == 7) {
                        ball.addArc(94, 25);
                    } else if(deliveryType == 8) {
                        ball.addArc(90, 25);
                    } else {
                        ball.addArc(94, 25);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(ballY > 310) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    }
                }
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                break;
        }
    }

    /**
     * FAST: the two-arc bounce sequence also used by the OUTSWING branch of renderFrame,
     * rebuilding the path by setting segment to 0.
     */
    private void updateFast() {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            // Types 0 to 3: bounce on tick 6, a rebound of 12 ticks for type 0 and 10 for the
            // others, then a second arc until row 320.
            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
            case 3: // '\003'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = 0;
                } else if(drawY > 190 && drawY <= 200) {
                    lineIndex = 1;
                } else if(drawY > 200 && drawY <= 210) {
                    lineIndex = 2;
                } else if(drawY > 210 && drawY <= 220) {
                    lineIndex = 3;
                } else if(drawY > 220 && drawY <= 230) {
                    lineIndex = 4;
                } else if(drawY > 230 && drawY <= 240) {
                    lineIndex = 5;
                } else if(drawY > 240 && drawY <= 250) {
                    lineIndex = 6;
                } else if(drawY > 250 && drawY <= 260) {
                    lineIndex = 7;
                } else if(drawY > 260 && drawY <= 270) {
                    lineIndex = 8;
                } else if(drawY > 270 && drawY <= 280) {
                    lineIndex = 9;
                } else if(drawY > 280 && drawY <= 290) {
                    lineIndex = 10;
                } else if(drawY > 290 && drawY <= 300) {
                    lineIndex = 11;
                }
                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else {
                        if(drawY >= 300 || tick % 6 == 0) {
                            frameIndex++;
                        }
                        if(frameIndex > 19) {
                            frameIndex = 17;
                        }
                    }
                    drawX = ballX;
                    if(phaseState == 0) {
                        drawY = ballY + 40 - (tick * 6 + tick / 4) * speedFactor;
                    } else {
                        savedY += 8;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }

                int diff = Math.abs(drawY - ballY);
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 0) {
                        ball.addArc(90, 35);
                    } else if(deliveryType == 1) {
                        ball.addArc(93, 35);
                    } else if(deliveryType == 2) {
                        ball.addArc(93, 35);
                    } else if(deliveryType == 3) {
                        ball.addArc(95, 35);
                    } else {
                        ball.addArc(94, 35);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(deliveryType == 0 && tick == 12 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 3 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 1 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 2 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                // Type 3 signals nextOutcome 1 on every frame while drawY is past 265.
                if(deliveryType == 3 && drawY > 265) {
                    game.nextOutcome = 1;
                    game.setOutcome((byte) 2, (byte) 4);
                }
                if(phaseState == 4) {
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 0) {
                        ball.addArc(270, 100);
                    } else if(deliveryType == 1) {
                        ball.addArc(268, 100);
                    } else if(deliveryType == 2) {
                        ball.addArc(270, 100);
                    } else if(deliveryType == 3) {
                        ball.addArc(262, 100);
                    } else {
                        ball.addArc(270, 100);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 5;
                }
                if(ballY > 320) {
                    finished = true;
                }
                break;

            // Type 4: bounce on tick 5, second arc after 7 ticks, and the ball ends off the top of
            // the canvas.
            case 4: // '\004'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = 0;
                } else if(drawY > 190 && drawY <= 200) {
                    lineIndex = 1;
                } else if(drawY > 200 && drawY <= 210) {
                    lineIndex = 2;
                } else if(drawY > 210 && drawY <= 220) {
                    lineIndex = 3;
                } else if(drawY > 220 && drawY <= 230) {
                    lineIndex = 4;
                } else if(drawY > 230 && drawY <= 240) {
                    lineIndex = 5;
                } else if(drawY > 240 && drawY <= 250) {
                    lineIndex = 6;
                } else if(drawY > 250 && drawY <= 260) {
                    lineIndex = 7;
                } else if(drawY > 260 && drawY <= 270) {
                    lineIndex = 8;
                } else if(drawY > 270 && drawY <= 280) {
                    lineIndex = 9;
                } else if(drawY > 280 && drawY <= 290) {
                    lineIndex = 10;
                } else if(drawY > 290 && drawY <= 300) {
                    lineIndex = 11;
                }
                // The stumps are hit only while drawY is in 273–279 and batFlag is false; canvas
                // animation 12 is started on each such frame.
                if(drawY > 272 && drawY < 280 && batFlag == false) {
                    stumpsHit = true;
                    CricketGameCanvas.setAnimation((byte) 12);
                }
                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 5 && ballY == 142) {
                        ballY = 132;
                        ballX -= 10;
                    }
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else {
                        if(tick % 3 == 0) {
                            frameIndex++;
                        }
                        if(frameIndex > 19) {
                            frameIndex = 19;
                        }
                    }
                    drawX = ballX;
                    if(phaseState == 0) {
                        drawY = ballY + 40 - ((tick << 3) + tick / 4) * speedFactor;
                    } else {
                        savedY += 8;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }
                diff = Math.abs(drawY - ballY);
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    ball.addArc(100, 60);
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(tick == 7 && phaseState == 3) {
                    phaseState = 4;
                }
                if(phaseState == 4) {
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    ball.addArc(100, 120);
                    ball.finish();
                    tick = 0;
                    phaseState = 5;
                }
                // With stumpsHit the ball ends with nextOutcome 52; otherwise it is booked as outcome
                // 11.
                if(ballY < 0) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    } else {
                        recordBall(11);
                    }
                }
                break;

            // Types 5 to 8: bounce on tick 8, rebound of 8, 10, 10 or 6 ticks for types 5, 6, 7
            // and 8.
            case 5: // '\005'
            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = 0;
                } else if(drawY > 190 && drawY <= 200) {
                    lineIndex = 0;
                } else if(drawY > 200 && drawY <= 210) {
                    lineIndex = 1;
                } else if(drawY > 210 && drawY <= 220) {
                    lineIndex = 2;
                } else if(drawY > 220 && drawY < 230) {
                    lineIndex = 3;
                } else if(drawY >= 230 && drawY <= 240) {
                    lineIndex = 4;
                } else if(drawY > 240 && drawY <= 250) {
                    lineIndex = 5;
                } else if(drawY > 250 && drawY <= 260) {
                    lineIndex = 10;
                } else if(drawY > 260 && drawY <= 270) {
                    lineIndex = 7;
                }
                if(drawY > 320 && deliveryType == 7 && batFlag == true) {
                    stumpsHit = true;
                }
                if(batFlag == false && drawY > 300 && deliveryType == 7) {
                    game.nextOutcome = 2;
                    game.setOutcome((byte) 2, (byte) 4);
                }
                if(drawY > 261 && deliveryType == 8) {
                    game.nextOutcome = 2;
                    game.setOutcome((byte) 2, (byte) 4);
                }
                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else if(drawY > 290) {
                        frameIndex++;
                        if(frameIndex > 19) {
                            frameIndex = 19;
                        }
                    } else {
                        frameIndex = 2;
                    }
                    drawX = ballX;
                    if(phaseState == 0) {
                        drawY = ballY + 40 - (tick * 5 + tick / 4) * speedFactor;
                    } else {
                        savedY += 8;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }
                diff = Math.abs(drawY - ballY);
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 5) {
                        ball.addArc(90, 25);
                    } else if(deliveryType == 6) {
                        ball.addArc(93, 25);
                    } else if(deliveryType == 7) {
                        ball.addArc(93, 25);
                    } else if(deliveryType == 8) {
                        ball.addArc(99, 25);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(deliveryType == 5 && tick == 8 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 8 && tick == 6 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 6 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 7 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(phaseState == 4) {
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 5) {
                        ball.addArc(270, 100);
                    } else if(deliveryType == 6) {
                        ball.addArc(268, 100);
                    } else if(deliveryType == 7) {
                        ball.addArc(270, 100);
                    } else if(deliveryType == 8) {
                        ball.addArc(265, 100);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 5;
                }
                if(ballY > 320) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    }
                }
                break;

            // Types 9 and 10 never bounce; the ellipse trails the ball.
            case 9: // '\t'
            case 10: // '\n'
                if(deliveryType == 9) {
                    if(drawY > 170 && lineIndex == -1) {
                        lineIndex = 1;
                    } else if(drawY > 180 && drawY < 195) {
                        lineIndex = 2;
                    } else if(drawY >= 195 && drawY <= 210) {
                        lineIndex = 3;
                    } else if(drawY > 210 && drawY <= 220) {
                        lineIndex = 4;
                    } else if(drawY > 220 && drawY <= 230) {
                        lineIndex = 5;
                    } else if(drawY > 230 && drawY <= 250) {
                        lineIndex = 6;
                    } else if(drawY > 250 && drawY <= 270) {
                        lineIndex = 7;
                    } else if(drawY > 270 && drawY <= 280) {
                        lineIndex = 8;
                    } else if(drawY > 290 && drawY <= 300) {
                        lineIndex = 9;
                    }
                } else if(drawY > 170 && lineIndex == -1) {
                    lineIndex = 0;
                } else if(drawY > 180 && drawY < 195) {
                    lineIndex = 1;
                } else if(drawY >= 195 && drawY <= 210) {
                    lineIndex = 2;
                } else if(drawY > 210 && drawY <= 220) {
                    lineIndex = 3;
                } else if(drawY > 220 && drawY <= 230) {
                    lineIndex = 4;
                } else if(drawY > 230 && drawY <= 250) {
                    lineIndex = 5;
                } else if(drawY > 250 && drawY <= 270) {
                    lineIndex = 6;
                } else if(drawY > 270 && drawY <= 280) {
                    lineIndex = 7;
                } else if(drawY > 290 && drawY <= 300) {
                    lineIndex = 8;
                }
                if(deliveryType == 10 && drawY > 300) {
                    stumpsHit = true;
                }
                // ball.advance() followed by syncFromBall gives two path steps per frame, and both
                // types take x and y from the path.
                ball.advance();
                syncFromBall();
                setFrameByHeight((byte) 1);
                // Type 10 drifts left by tick columns per frame.
                if(deliveryType == 10) {
                    ballX -= tick;
                }
                drawX = ballX;
                drawY = ballY + 40 - tick * speedFactor;
                if(ballY > 330) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    }
                }
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                break;
        }
    }

    /**
     * INSWING: the fast bounce sequence with its own arcs. Type 6 drifts left before the bounce,
     * and types 9 and 10 drift left rather than right.
     */
    private void updateInSwing() {
        if(finished) {
            deliveryType = -1;
        }
        switch (deliveryType) {
            case -1:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY + 50;
                break;

            // Types 0 to 3: bounce on tick 6, rebound of 12 or 10 ticks, second arc until row 320.
            case 0: // '\0'
            case 1: // '\001'
            case 2: // '\002'
            case 3: // '\003'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = 0;
                } else if(drawY > 190 && drawY <= 200) {
                    lineIndex = 1;
                } else if(drawY > 200 && drawY <= 210) {
                    lineIndex = 2;
                } else if(drawY > 210 && drawY <= 220) {
                    lineIndex = 3;
                } else if(drawY > 220 && drawY <= 230) {
                    lineIndex = 4;
                } else if(drawY > 230 && drawY <= 240) {
                    lineIndex = 5;
                } else if(drawY > 240 && drawY <= 250) {
                    lineIndex = 6;
                } else if(drawY > 250 && drawY <= 260) {
                    lineIndex = 7;
                } else if(drawY > 260 && drawY <= 270) {
                    lineIndex = 8;
                } else if(drawY > 270 && drawY <= 280) {
                    lineIndex = 9;
                } else if(drawY > 280 && drawY <= 290) {
                    lineIndex = 10;
                } else if(drawY > 290 && drawY <= 300) {
                    lineIndex = 11;
                }
                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else {
                        if(drawY >= 300 || tick % 6 == 0) {
                            frameIndex++;
                        }

                        if(frameIndex > 19) {
                            frameIndex = 17;
                        }
                    }
                    drawX = ballX;

                    if(phaseState == 0) {
                        drawY = ballY + 40 - (tick * 6 + tick / 4) * speedFactor;
                    } else {
                        savedY += 8;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }

                int diff = Math.abs(drawY - ballY);

                if(phaseState == 1) {
                    phaseState = 2;
                }

                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 0) {
                        ball.addArc(90, 35);
                    } else if(deliveryType == 1) {
                        ball.addArc(93, 35);
                    } else if(deliveryType == 2) {
                        ball.addArc(93, 35);
                    } else if(deliveryType == 3) {
                        ball.addArc(95, 35);
                    } else {
                        ball.addArc(94, 35);
                    }

                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(deliveryType == 0 && tick == 12 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 3 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 1 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 2 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 3 && drawY > 265) {
                    game.nextOutcome = 1;
                    game.setOutcome((byte) 2, (byte) 4);
                }
                if(phaseState == 4) {
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 0) {
                        ball.addArc(270, 100);
                    } else if(deliveryType == 1) {
                        ball.addArc(268, 100);
                    } else if(deliveryType == 2) {
                        ball.addArc(270, 100);
                    } else if(deliveryType == 3) {
                        ball.addArc(262, 100);
                    } else {
                        ball.addArc(270, 100);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 5;
                }
                if(ballY > 320) {
                    finished = true;
                }
                break;

            // Type 4: bounce on tick 5, second arc after 7 ticks, and the ball ends off the top of
            // the canvas, booked as 11 unless the stumps were hit.
            case 4: // '\004'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = 0;
                } else if(drawY > 190 && drawY <= 200) {
                    lineIndex = 1;
                } else if(drawY > 200 && drawY <= 210) {
                    lineIndex = 2;
                } else if(drawY > 210 && drawY <= 220) {
                    lineIndex = 3;
                } else if(drawY > 220 && drawY <= 230) {
                    lineIndex = 4;
                } else if(drawY > 230 && drawY <= 240) {
                    lineIndex = 5;
                } else if(drawY > 240 && drawY <= 250) {
                    lineIndex = 6;
                } else if(drawY > 250 && drawY <= 260) {
                    lineIndex = 7;
                } else if(drawY > 260 && drawY <= 270) {
                    lineIndex = 8;
                } else if(drawY > 270 && drawY <= 280) {
                    lineIndex = 9;
                } else if(drawY > 280 && drawY <= 290) {
                    lineIndex = 10;
                } else if(drawY > 290 && drawY <= 300) {
                    lineIndex = 11;
                }
                if(drawY > 272 && drawY < 280 && batFlag == false) {
                    stumpsHit = true;
                    CricketGameCanvas.setAnimation((byte) 12);
                }
                if(phaseState != 1) {
                    syncFromBall();
                    if(phaseState == 5 && ballY == 142) {
                        ballY = 132;
                        ballX -= 10;
                    }
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else {
                        if(tick % 3 == 0) {
                            frameIndex++;
                        }

                        if(frameIndex > 19) {
                            frameIndex = 19;
                        }
                    }
                    drawX = ballX;

                    if(phaseState == 0) {
                        drawY = ballY + 40 - ((tick << 3) + tick / 4) * speedFactor;
                    } else {
                        savedY += 8;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }

                diff = Math.abs(drawY - ballY);

                if(phaseState == 1) {
                    phaseState = 2;
                }

                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    ball.addArc(100, 60);
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(tick == 7 && phaseState == 3) {
                    phaseState = 4;
                }
                if(phaseState == 4) {
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    ball.addArc(100, 120);
                    ball.finish();
                    tick = 0;
                    phaseState = 5;
                }
                if(ballY < 0) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    } else {
                        recordBall(11);
                    }
                }
                break;

            // Types 5 to 8: bounce on tick 8 and a second arc until row 320; type 7 depends on
            // batFlag as in the fast update.
            case 5: // '\005'
            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
                if(drawY > 180 && lineIndex == -1) {
                    lineIndex = 0;
                } else if(drawY > 190 && drawY <= 200) {
                    lineIndex = 0;
                } else if(drawY > 200 && drawY <= 210) {
                    lineIndex = 1;
                } else if(drawY > 210 && drawY <= 220) {
                    lineIndex = 2;
                } else if(drawY > 220 && drawY < 230) {
                    lineIndex = 3;
                } else if(drawY >= 230 && drawY <= 240) {
                    lineIndex = 4;
                } else if(drawY > 240 && drawY <= 250) {
                    lineIndex = 5;
                } else if(drawY > 250 && drawY <= 260) {
                    lineIndex = 10;
                } else if(drawY > 260 && drawY <= 270) {
                    lineIndex = 7;
                }
                if(drawY > 320 && deliveryType == 7 && batFlag == true) {
                    stumpsHit = true;
                }
                if(batFlag == false && drawY > 300 && deliveryType == 7) {
                    game.nextOutcome = 2;
                    game.setOutcome((byte) 2, (byte) 4);
                }
                if(drawY > 261 && deliveryType == 8) {
                    game.nextOutcome = 2;
                    game.setOutcome((byte) 2, (byte) 4);
                }
                // Type 6 drifts left by tick − 4 after tick 4 (2 at tick 6) and sets stumpsHit once
                // drawY passes 320.
                if(deliveryType == 6) {
                    if(drawY > 320) {
                        stumpsHit = true;
                    }
                    if(tick > 4) {
                        ballX -= tick - 4;
                    }
                }
                if(phaseState != 1) {
                    // Before the bounce type 6 takes only y from the path, so the leftward drift
                    // above stands.
                    if(phaseState == 0 && deliveryType == 6) {
                        ball.advance();
                        ballY = ball.posY;
                    } else {
                        syncFromBall();
                    }
                    if(phaseState == 0) {
                        setFrameByHeight((byte) 1);
                    } else if(drawY > 290) {
                        frameIndex++;
                        if(frameIndex > 19) {
                            frameIndex = 19;
                        }
                    } else {
                        frameIndex = 2;
                    }
                    drawX = ballX;

                    if(phaseState == 0) {
                        drawY = ballY + 40 - (tick * 5 + tick / 4) * speedFactor;
                    } else {
                        savedY += 8;
                        drawY = savedY;
                    }
                } else {
                    drawY = savedY;
                }
                diff = Math.abs(drawY - ballY);
                if(phaseState == 1) {
                    phaseState = 2;
                }
                if(diff < 4 && phaseState == 0) {
                    phaseState = 1;
                }
                if(phaseState == 2) {
                    drawY = ballY + 6;
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 5) {
                        ball.addArc(90, 25);
                    } else if(deliveryType == 6) {
                        ball.addArc(96, 25);
                    } else if(deliveryType == 7) {
                        ball.addArc(93, 25);
                    } else if(deliveryType == 8) {
                        ball.addArc(99, 25);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 3;
                }
                if(deliveryType == 5 && tick == 8 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 8 && tick == 6 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 6 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(deliveryType == 7 && tick == 10 && phaseState == 3) {
                    phaseState = 4;
                }
                if(phaseState == 4) {
                    ball.segment = 0;
                    ball.setPosition(ballX, ballY);
                    if(deliveryType == 5) {
                        ball.addArc(270, 100);
                    } else if(deliveryType == 6) {
                        ball.addArc(268, 100);
                    } else if(deliveryType == 7) {
                        ball.addArc(270, 100);
                    } else if(deliveryType == 8) {
                        ball.addArc(265, 100);
                    }
                    ball.finish();
                    tick = 0;
                    phaseState = 5;
                }
                if(ballY > 320) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    }
                }
                break;

            // Types 9 and 10 never bounce and follow the path set up by setupDelivery.
            case 9: // '\t'
            case 10: // '\n'
                if(deliveryType == 9) {
                    if(drawY > 170 && lineIndex == -1) {
                        lineIndex = 1;
                    } else if(drawY > 180 && drawY < 195) {
                        lineIndex = 2;
                    } else if(drawY >= 195 && drawY <= 210) {
                        lineIndex = 3;
                    } else if(drawY > 210 && drawY <= 220) {
                        lineIndex = 4;
                    } else if(drawY > 220 && drawY <= 230) {
                        lineIndex = 5;
                    } else if(drawY > 230 && drawY <= 250) {
                        lineIndex = 6;
                    } else if(drawY > 250 && drawY <= 270) {
                        lineIndex = 7;
                    } else if(drawY > 270 && drawY <= 280) {
                        lineIndex = 8;
                    } else if(drawY > 290 && drawY <= 300) {
                        lineIndex = 9;
                    }
                } else if(drawY > 170 && lineIndex == -1) {
                    lineIndex = 0;
                } else if(drawY > 180 && drawY < 195) {
                    lineIndex = 1;
                } else if(drawY >= 195 && drawY <= 210) {
                    lineIndex = 2;
                } else if(drawY > 210 && drawY <= 220) {
                    lineIndex = 3;
                } else if(drawY > 220 && drawY <= 230) {
                    lineIndex = 4;
                } else if(drawY > 230 && drawY <= 250) {
                    lineIndex = 5;
                } else if(drawY > 250 && drawY <= 270) {
                    lineIndex = 6;
                } else if(drawY > 270 && drawY <= 280) {
                    lineIndex = 7;
                } else if(drawY > 290 && drawY <= 300) {
                    lineIndex = 8;
                }
                // Both types set stumpsHit past row 300 here, whereas in the OUTSWING branch only
                // type 10 does.
                if(drawY > 300) {
                    stumpsHit = true;
                }
                // Two path steps per frame; type 9 keeps its own x.
                ball.advance();
                ball.advance();
                if(deliveryType == 9) {
                    ballY = ball.posY;
                } else {
                    ballX = ball.posX;
                    ballY = ball.posY;
                }
                if(tick % 7 == 0) {
                    frameIndex++;
                }
                // Type 10 loses tick columns here and again below, 2·tick per frame in all: 6
                // columns at tick 3.
                if(deliveryType == 10) {
                    ballX -= tick;
                }
                setFrameByHeight((byte) 1);
                // After tick 9, type 9 moves left by tick − 9 columns.
                if(deliveryType == 9 && tick > 9) {
                    ballX -= tick - 9;
                }
                if(deliveryType == 10) {
                    ballX -= tick;
                }
                drawX = ballX;
                drawY = ballY + 40 - tick * speedFactor;
                if(ballY > 330) {
                    finished = true;
                    if(stumpsHit) {
                        pendingEvent = 1;
                        game.nextOutcome = 52;
                        game.setOutcome((byte) 2, (byte) 5);
                    }
                }
                break;

            default:
                ballX = -50;
                ballY = -50;
                drawX = ballX;
                drawY = ballY;
                break;
        }
    }

    /**
     * Takes one step along the current BallPath and copies it into ballX and ballY. Any offset
     * applied to ballX or ballY before this call is overwritten, so the updates add their drifts
     * after it or skip it.
     */
    private void syncFromBall() {
        ball.advance();
        ballX = ball.posX;
        ballY = ball.posY;
    }

    /**
     * Frame 0 while the sprite is above row 180 and 1 from there down; drawBall part 1 maps these
     * to its two narrowest frames, 7 and 8 wide. Example: ballY 179 gives 0 and 180 gives 1.
     */
    private void setFrameByHeight(byte threshold) {
        if(ballY < 180) {
            frameIndex = 0;
        } else {
            frameIndex = 1;
        }
    }

    // mode 0 sets up a scene state, 1 starts a delivery, 2 starts a shot
    protected final void setupDelivery(byte mode, byte state, byte deliveryType) {
        // lineIndex goes back to -1 so the band capture starts again.
        lineIndex = -1;
        active = true;
        landed = false;
        radius = 3;
        batFlag = false;
        animStep = 0;

        switch (mode) {
            case 0:
                // Only mode 0 changes the scene state.
                this.state = state;

                switch (state) {
                    case 0:
                        // Default poses for both figures, the standing bowler, and the long
                        // countdown from -50.
                        pitchOffset = -10;
                        clipAX = 27;
                        clipAY = 125;
                        clipBX = 192;
                        clipBY = 126;
                        offsetAX = 0;
                        clipAW = 16;
                        clipAH = 50;
                        offsetBX = 0;
                        clipBW = 9;
                        clipBH = 50;
                        offsetBY = 0;
                        offsetAY = 0;
                        animMode = 0;
                        done = false;
                        finished = false;
                        this.phase = -50;
                        bodyY = 138;
                        bodyWidth = 18;
                        bodyHeight = 2;
                        shadowX = bodyY - 2;
                        shadowY = 169;
                        return;

                    case 1:
                        done = false;
                        return;

                    // State 2 moves both clip rectangles to a second pose and restarts phase for
                    // the 11-frame sequence.
                    case 2:
                        offsetBY = 0;
                        offsetAY = 0;
                        clipAX = 24;
                        clipAY = 120;
                        clipBX = 192;
                        clipBY = 124;
                        offsetAX = 34;
                        clipAW = 19;
                        clipAH = 50;
                        offsetBX = 9;
                        clipBW = 8;
                        clipBH = 50;
                        this.phase = 0;
                        done = false;
                        return;

                    case 3:
                        bodyY = 134;
                        this.phase = 0;
                        done = false;
                        return;

                    // State 4 picks one of four starting poses by legSide and swingSide, changing
                    // only rectangle A or only rectangle B.
                    case 4:
                        this.phase = 0;
                        done = false;
                        if(!legSide) {
                            if(!swingSide) {
                                offsetAY = 0;
                                clipAX = 30;
                                clipAY = 134;
                                offsetAX = 55;
                                clipAW = 46;
                                clipAH = 38;
                            } else {
                                offsetBY = 0;
                                clipBX = 203;
                                clipBY = 135;
                                offsetBX = 18;
                                clipBW = 28;
                                clipBH = 21;
                            }
                        } else if(!swingSide) {
                            offsetAY = 0;
                            clipAX = -15;
                            clipAY = 134;
                            offsetAX = 0;
                            clipAW = 46;
                            clipAH = 38;
                        } else {
                            offsetBY = 0;
                            clipBX = 171;
                            clipBY = 135;
                            offsetBX = 0;
                            clipBW = 28;
                            clipBH = 21;
                        }
                        return;

                    // State 40 changes nothing beyond the shared resets.
                    case 40:
                        return;
                }
                break;

            // Mode 1 starts a delivery: the ball is put on row 134 and given a one-arc path, and
            // tick, phaseState and speedFactor restart.
            case 1:
                this.deliveryType = deliveryType;
                finished = false;
                tick = 0;
                phaseState = 0;
                speedFactor = 1;

                // Zone per scene state and delivery type: types 0 to 4 get a zone at column 6 or
                // 5, types 5 and above one at column 11 or 10. Types with no case keep the
                // previous zone.
                switch (state) {
                    case 0:
                        switch (deliveryType) {
                            case 0:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 1:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 2:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 3:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 3);
                                break;

                            case 4:
                                setZone((byte) 7, (byte) 5, (byte) 1, (byte) 3);
                                break;

                            case 5:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 6:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 7:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 8:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 9:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 10:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 11:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;
                        }
                        break;

                    case 1:
                        switch (deliveryType) {
                            case 0:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 1:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 2:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 3:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 4:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 5:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 6:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 7:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 8:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 9:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;
                        }
                        break;

                    case 2:
                        switch (deliveryType) {
                            case 0:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 1:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 2:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 3:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 4:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 3);
                                break;

                            case 5:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 6:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 7:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 8:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 9:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;
                        }
                        break;

                    case 3:
                        switch (deliveryType) {
                            case 0:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 1:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 2:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 3:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 4:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 5:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 6:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 7:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 8:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 9:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;
                        }
                        break;

                    case 4:
                        switch (deliveryType) {
                            case 0:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 1:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 2:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 3:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 3);
                                break;

                            case 4:
                                setZone((byte) 7, (byte) 5, (byte) 1, (byte) 3);
                                break;

                            case 5:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 6:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 7:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 8:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 9:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 10:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 11:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;
                        }
                        break;

                    case 5:
                        switch (deliveryType) {
                            case 0:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 1:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 2);
                                break;

                            case 2:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 4);
                                break;

                            case 3:
                                setZone((byte) 7, (byte) 6, (byte) 1, (byte) 3);
                                break;

                            case 4:
                                setZone((byte) 7, (byte) 5, (byte) 1, (byte) 3);
                                break;

                            case 5:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 6:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 7:
                                setZone((byte) 9, (byte) 11, (byte) 8, (byte) 2);
                                break;

                            case 8:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 9:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 10:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;

                            case 11:
                                setZone((byte) 9, (byte) 10, (byte) 8, (byte) 2);
                                break;
                        }
                        break;
                }

                // Start position and path. States 0, 4 and 5 share one set; the second addArc
                // argument is 100 there (5 for types 9 and 10), 50 for state 1 and 25 for states 2
                // and 3.
                switch (state) {
                    case 0:
                    case 4:
                    case 5:
                        switch (deliveryType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                // Every type starts at column 135 and the tests below move some of
                                // them; the last matching test wins. Example: type 3 ends at
                                // column 144.
                                setBallPosition(135, 134);

                                if(deliveryType == 0) {
                                    setBallPosition(144, 134);
                                }

                                if((deliveryType == 2) || (deliveryType == 3)) {
                                    setBallPosition(144, 134);
                                }

                                if(deliveryType == 1) {
                                    setBallPosition(140, 134);
                                }

                                if(deliveryType == 4) {
                                    setBallPosition(144, 134);
                                }

                                frameIndex = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if((deliveryType != 0) && (deliveryType != 1)) {
                                    if(deliveryType == 2) {
                                        ball.addArc(268, 100);
                                    } else if(deliveryType == 3) {
                                        ball.addArc(268, 100);
                                    } else {
                                        ball.addArc(270, 100);
                                    }
                                } else {
                                    ball.addArc(270, 100);
                                }

                                ball.finish();
                                return;

                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                setBallPosition(135, 134);

                                if(deliveryType == 5) {
                                    setBallPosition(144, 134);
                                }

                                if((deliveryType == 7) || (deliveryType == 8)) {
                                    setBallPosition(137, 134);
                                }

                                if(deliveryType == 6) {
                                    setBallPosition(140, 134);
                                }

                                if(deliveryType == 4) {
                                    setBallPosition(144, 134);
                                }

                                frameIndex = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if(deliveryType == 5) {
                                    ball.addArc(270, 100);
                                } else if(deliveryType == 6) {
                                    ball.addArc(270, 100);
                                } else if(deliveryType == 7) {
                                    ball.addArc(268, 100);
                                } else if(deliveryType == 8) {
                                    ball.addArc(268, 100);
                                } else if(deliveryType == 9) {
                                    // Types 9 and 10, which never bounce, get a short second
                                    // argument of 5.
                                    ball.addArc(270, 5);
                                } else if(deliveryType == 10) {
                                    ball.addArc(275, 5);
                                }

                                ball.finish();
                                return;
                        }
                        // A type outside 0 to 10 returns with the previous path and position
                        // untouched.
                        return;

                    // State 1 uses second arguments of 50 and its own start columns.
                    case 1:
                        switch (deliveryType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                setBallPosition(135, 134);

                                if(deliveryType == 0) {
                                    setBallPosition(144, 134);
                                }

                                if(deliveryType == 2) {
                                    setBallPosition(138, 134);
                                }

                                if(deliveryType == 1) {
                                    setBallPosition(140, 134);
                                }

                                frameIndex = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if(deliveryType == 0) {
                                    ball.addArc(270, 50);
                                } else if(deliveryType == 1) {
                                    ball.addArc(268, 50);
                                } else if(deliveryType == 2) {
                                    ball.addArc(268, 50);
                                } else if(deliveryType == 3) {
                                    ball.addArc(268, 50);
                                } else {
                                    ball.addArc(267, 50);
                                }

                                ball.finish();
                                return;

                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                setBallPosition(135, 134);

                                if(deliveryType == 5) {
                                    setBallPosition(144, 134);
                                }

                                if(deliveryType == 7) {
                                    setBallPosition(138, 134);
                                }

                                if(deliveryType == 6) {
                                    setBallPosition(140, 134);
                                }

                                frameIndex = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if(deliveryType == 5) {
                                    ball.addArc(270, 50);
                                } else if(deliveryType == 6) {
                                    ball.addArc(270, 50);
                                } else if(deliveryType == 7) {
                                    ball.addArc(270, 50);
                                } else if(deliveryType == 8) {
                                    ball.addArc(268, 50);
                                } else {
                                    ball.addArc(267, 50);
                                }

                                ball.finish();
                                return;
                        }
                        return;

                    // State 2 uses second arguments of 25.
                    case 2:
                        switch (deliveryType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                setBallPosition(135, 134);

                                if(deliveryType == 0) {
                                    setBallPosition(144, 134);
                                }

                                if(deliveryType == 2) {
                                    setBallPosition(138, 134);
                                }

                                if(deliveryType == 1) {
                                    setBallPosition(138, 134);
                                }

                                frameIndex = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if(deliveryType == 0) {
                                    ball.addArc(270, 25);
                                } else if(deliveryType == 1) {
                                    ball.addArc(270, 25);
                                } else if(deliveryType == 2) {
                                    ball.addArc(270, 25);
                                } else if(deliveryType == 3) {
                                    ball.addArc(268, 25);
                                } else {
                                    ball.addArc(267, 25);
                                }

                                ball.finish();
                                return;

                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                setBallPosition(137, 134);

                                if(deliveryType == 5) {
                                    setBallPosition(144, 134);
                                }

                                if(deliveryType == 7) {
                                    setBallPosition(134, 134);
                                }

                                if(deliveryType == 9) {
                                    setBallPosition(131, 134);
                                }

                                if(deliveryType == 8) {
                                    setBallPosition(131, 134);
                                }

                                frameIndex = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if(deliveryType == 5) {
                                    ball.addArc(272, 25);
                                } else if(deliveryType == 6) {
                                    ball.addArc(270, 25);
                                } else if(deliveryType == 7) {
                                    ball.addArc(270, 25);
                                } else if(deliveryType == 8) {
                                    ball.addArc(270, 25);
                                } else {
                                    ball.addArc(266, 25);
                                }

                                ball.finish();
                                return;
                        }
                        return;

                    // State 3 also uses 25, with start columns from 134 to 144.
                    case 3:
                        switch (deliveryType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                setBallPosition(137, 134);

                                if(deliveryType == 0) {
                                    setBallPosition(144, 134);
                                }

                                if(deliveryType == 2) {
                                    setBallPosition(142, 134);
                                }

                                frameIndex = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if(deliveryType == 0) {
                                    ball.addArc(269, 25);
                                } else if(deliveryType == 1) {
                                    ball.addArc(270, 25);
                                } else {
                                    ball.addArc(267, 25);
                                }

                                ball.finish();
                                return;

                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                setBallPosition(137, 134);

                                if(deliveryType == 5) {
                                    setBallPosition(144, 134);
                                }

                                if(deliveryType == 7) {
                                    setBallPosition(134, 134);
                                }

                                if(deliveryType == 9) {
                                    setBallPosition(140, 134);
                                }

                                frameIndex = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if(deliveryType == 5) {
                                    ball.addArc(271, 25);
                                } else if(deliveryType == 6) {
                                    ball.addArc(270, 25);
                                } else if(deliveryType == 7) {
                                    ball.addArc(270, 25);
                                } else if(deliveryType == 8) {
                                    ball.addArc(267, 25);
                                } else {
                                    ball.addArc(265, 25);
                                }

                                ball.finish();
                                return;
                        }
                        return;

                    case 40:
                        return;
                }
                break;

            // Mode 2 starts a shot from wherever the delivery left ballX and ballY; frameIndex 2
            // is the starting frame size.
            case 2:
                this.deliveryType = deliveryType;
                finished = false;
                tick = 0;
                phaseState = 0;
                speedFactor = 1;
                frameIndex = 2;

                switch (state) {
                    case 0:
                        switch (deliveryType) {
                            case 0:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(320, 50);
                                break;

                            case 1:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY + 5);
                                ball.addArc(170, 20);
                                break;

                            case 2:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY - 15);
                                ball.addArc(90, 70);
                                break;

                            case 3:
                            case 4:
                            case 5:
                                // bounced is cleared only for the types whose updates use it.
                                bounced = false;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);

                                if(deliveryType == 3) {
                                    ball.addArc(89, 100);
                                } else if(deliveryType == 4) {
                                    ball.addArc(90, 100);
                                } else {
                                    ball.addArc(91, 100);
                                }
                                break;

                            // Other types return before finish and keep the old path.
                            default:
                                return;
                        }

                        ball.finish();
                        return;

                    // Some types here start the path a few pixels off the current ball: 10 rows up
                    // or 5 columns right.
                    case 1:
                        switch (deliveryType) {
                            case 0:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(280, 150);
                                ball.finish();
                                return;

                            case 1:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY - 10);
                                ball.addArc(70, 80);
                                ball.finish();
                                return;

                            case 2:
                            case 8:
                            case 9:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY - 10);
                                ball.addArc(170, 10);
                                ball.finish();
                                return;

                            case 3:
                            case 4:
                                ball = new BallPath();
                                ball.setPosition(ballX + 5, ballY);
                                ball.addArc(360, 35);
                                ball.finish();
                                return;

                            case 5:
                            case 6:
                            case 7:
                                bounced = false;
                                ball = new BallPath();
                                ball.setPosition(ballX + 5, ballY);
                                ball.addArc(90, 5);
                                ball.finish();
                                return;

                            case 10:
                                // 18 sets how long renderFour type 10 climbs.
                                spinCounter = 18;
                                bounced = false;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(90, 40);
                                ball.finish();
                                return;
                        }
                        return;

                    case 2:
                        switch (deliveryType) {
                            case 0:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(70, 20);
                                ball.finish();
                                return;

                            case 2:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY - 10);
                                ball.addArc(170, 10);
                                ball.finish();
                                return;

                            case 3:
                            case 4:
                                ball = new BallPath();
                                ball.setPosition(ballX + 5, ballY);
                                ball.addArc(360, 35);
                                ball.finish();
                                return;

                            case 6:
                                bounced = false;
                                ball = new BallPath();
                                ball.setPosition(ballX + 5, ballY);
                                ball.addArc(90, 5);
                                ball.finish();
                                return;

                            default:
                                return;
                        }

                    case 3:
                        switch (deliveryType) {
                            case 0:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(280, 50);
                                ball.finish();
                                return;

                            case 1:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(70, 20);
                                ball.finish();
                                return;

                            case 2:
                                bounced = false;
                                ball = new BallPath();
                                ball.setPosition(ballX + 5, ballY);
                                ball.addArc(90, 5);
                                ball.finish();
                                return;

                            default:
                                return;
                        }

                    // Types 0 to 2 here get a short arc; type 3 uses the climb-and-drop setup.
                    case 4:
                        switch (deliveryType) {
                            case 0:
                            case 1:
                            case 2:
                                phaseState = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(90, 10);
                                ball.finish();
                                return;

                            case 3:
                                bounced = false;
                                ball = new BallPath();
                                ball.setPosition(ballX + 5, ballY);
                                ball.addArc(90, 5);
                                ball.finish();
                                return;

                            default:
                                return;
                        }

                    case 5:
                        switch (deliveryType) {
                            case 0:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(230, 5);
                                ball.finish();
                                return;

                            case 1:
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(280, 5);
                                ball.finish();
                                return;

                            case 2:
                                phaseState = 0;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(90, 10);
                                ball.finish();
                                return;

                            case 3:
                                bounced = false;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(91, 100);
                                ball.finish();
                                return;

                            case 4:
                                bounced = false;
                                ball = new BallPath();
                                ball.setPosition(ballX, ballY);
                                ball.addArc(91, 100);
                                ball.finish();
                                return;
                        }
                        return;
                }
                break;
        }

    }

    // The y argument is ignored; the ball always starts on row 134
    private void setBallPosition(int x, int y) {
        ballX = x;
        ballY = 134;
        drawX = ballX;
        // The ellipse starts 50 rows under the ball, at row 184.
        drawY = ballY + 50;
    }

    static {
        // Starting pitchOffset; scene state 0 sets it to -10 again.
        pitchOffset = -10;
        // Ball types for the next over, read by recordBall at index overNumber: ballTypes5 for
        // oversLimit 5, ballTypes10 for oversLimit 10, ballTypes15 for any other.
        ballTypes5 = new byte[]{
            4, 5, 1, 2, 0
        };
        ballTypes10 = new byte[]{
            4, 5, 1, 2, 3, 2, 1, 4, 5, 0
        };
        ballTypes15 = new byte[]{
            4, 5, 1, 2, 0, 3, 2, 5, 1, 4,
            5, 0, 3, 1, 4
        };
    }
}
