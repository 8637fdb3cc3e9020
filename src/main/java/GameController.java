import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The match engine. It drives DeliveryScene through each ball: the bowler's run-up, the release of
 * the delivery, the stroke the batsman plays and the end of the ball, which it books when the scene
 * does not book it itself. Events come as a channel and an index: channel 0 is the umpire call or
 * scene state, channel 1 the kind of delivery and channel 2 the result of a stroke.
 */
public class GameController extends DeliveryScene {
    private static final String[] CALLS = {"INITIAL", "STEADY", "APPEAL", "OUT", "FIELD"};
    private static final String[] DELIVERIES = {"FAST", "MEDIUM", "OFFSPIN", "LEGSPIN", "INSWING", "OUTSWING"};
    private static final String[] RESULTS = {"SIX", "FOUR", "THREE", "TWO", "EDGE", "OUTT"};
    // Batsman animation for each key by delivery variant, for pace (families 0, 4, 5) and for
    // medium and spin (1, 2, 3): 1 defence, 6 pull, 7 square cut, 8 straight drive, 9 off drive,
    // 10 sweep, 11 on drive. Key 8 always leaves the ball (kinds 2 to 4).
    private static final byte[] FRONT_PACE = {7, 7, 7, 7, 7, 9, 9, 9, 7, 9, 9};
    private static final byte[] FRONT_SLOW = {7, 7, 7, 7, 7, 9, 9, 9, 9, 9, 9};
    private static final byte[] LEG_PACE = {6, 6, 6, 6, 1, 11, 11, 11, 10, 11, 10};
    private static final byte[] LEG_SLOW = {6, 6, 6, 6, 6, 6, 6, 6, 10, 10, 10};
    private static final byte[] COVER_PACE = {1, 1, 1, 1, 1, 1, 8, 9, 9, 8, 8};
    private static final byte[] COVER_SLOW = {1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 8};

    /** 0 between balls, 1 while a ball is live, 2 on the six, four and out screens. */
    static int gameState;
    /** The timing of the last stroke: -2 too early, -1 early, 0 perfect, 1 late, 2 too late, 10 wrong shot. */
    static int ballResult;
    byte frontShot;
    byte legShot;
    byte offShot;
    byte coverShot;
    /** The delivery family and variant of the ball in play. */
    byte shotFamily;
    byte shotType;
    /** True from the release until the ball ends; the batsman gets one stroke. */
    boolean shotPending;
    /** The variant of the next result event. */
    byte nextOutcome;
    int scoreboardY;
    /** Set by setupMatch: the next INITIAL event starts a new innings. */
    boolean resetPending;
    int fowCount;
    // the variant of the result in play, and the balls booked when the delivery was released
    private byte resultType;
    private int ballsAtRelease;

    GameController(CricketGameCanvas canvas) {
    }

    /**
     * Acts on an event at once. INITIAL starts the run-up of the next ball, the release starts the
     * delivery and a result starts the ball's flight from where the delivery left it. Between balls
     * only these two act, so a stroke that lands after its ball was booked changes nothing.
     */
    void setOutcome(byte channel, byte index) {
        if (channel == 0 && index == 0) {
            setShotType("BOWLER");
            if (resetPending) {
                resetPending = false;
                overNumber = 0;
                runTotal = 0;
                wicketsFallen = 0;
                ballIndex = 0;
                consecutiveWickets = 0;
                pendingEvent = -10;
                ready = true;
                stumpsHit = false;
                outScreenShown = false;
            }
            gameState = 0;
            shotPending = false;
        } else if (gameState == 0 && channel != 1) {
            return;
        }
        if (channel == 0) {
            shotLabel = CALLS[index];
            setupDelivery(channel, index, (byte) 0);
        } else if (channel == 1) {
            // the release is sent on two frames; the second one changes nothing
            if (gameState == 1) {
                return;
            }
            shotFamily = index;
            shotType = (byte) randomRoll;
            boolean pace = index == 0 || index == 4 || index == 5;
            frontShot = (pace ? FRONT_PACE : FRONT_SLOW)[shotType];
            legShot = (pace ? LEG_PACE : LEG_SLOW)[shotType];
            coverShot = (pace ? COVER_PACE : COVER_SLOW)[shotType];
            offShot = (byte) (2 + shotType % 3);
            setShotType(DELIVERIES[index]);
            setupDelivery(channel, index, shotType);
            ballsAtRelease = overNumber * 6 + ballIndex;
            ballResult = 5;
            shotPending = true;
            gameState = 1;
        } else {
            setShotType(RESULTS[index]);
            startResult(index, nextOutcome);
        }
    }

    private void startResult(byte index, byte type) {
        resultType = type;
        setupDelivery((byte) 2, index, type);
        // 50, 51 and 52 are the six, four and out screens
        if (type >= 50) {
            gameState = 2;
        }
    }

    /**
     * Called every frame with the current call or name. It never restarts a scene; it only moves
     * on what the frame has finished: a scene goes to STEADY, a delivery nobody hit is a dot ball,
     * a six, four or catch flight goes on to its screen and a three, two or edge is booked.
     */
    void setEvent(byte channel, byte index) {
        if (channel == 0) {
            if (done) {
                state = 1;
                done = false;
                shotLabel = CALLS[1];
            }
        } else if (finished) {
            if (channel == 1) {
                // pace variant 4 books itself when it is survived
                endBall(overNumber * 6 + ballIndex == ballsAtRelease ? 0 : -1);
            } else if (index <= 1 || (index == 5 && resultType != 52)) {
                startResult(index, (byte) (50 + (index == 5 ? 2 : index)));
            } else if (index <= 4) {
                CricketGameCanvas.scoreboardDropping = true;
                endBall(index == 2 ? 3 : index == 3 ? 2 : 1);
            }
        }
    }

    private void endBall(int runs) {
        setOutcome((byte) 0, (byte) 0);
        if (runs >= 0 && wicketsFallen < 10) {
            recordBall(runs);
        }
    }

    /** Loads the scene's images, one group a stage; an image already loaded is kept. */
    void loadStage(int stage) throws java.io.IOException {
        if (stage == 0) {
            for (int i = 0; i < 7; i++) {
                if (frames[i] == null)
                frames[i] = Image.createImage("/game/bowler0" + (i + 1) + ".png");
            }
        } else if (stage == 1) {
            if (ballImage == null)
            ballImage = Image.createImage("/game/ball.png");
            if (spinBallImage == null)
            spinBallImage = Image.createImage("/game/spinball.png");
            if (shadowImage == null)
            shadowImage = Image.createImage("/game/ballshadow.png");
        } else {
            if (runImage == null)
            runImage = Image.createImage("/game/fielder-a.png");
            if (runImageAlt == null)
            runImageAlt = Image.createImage("/game/fielder-a_flip.png");
            if (catchImage == null)
            catchImage = Image.createImage("/game/fielder-b.png");
            if (catchImageAlt == null)
            catchImageAlt = Image.createImage("/game/fielder-b_flip.png");
            if (warnImage == null)
            warnImage = Image.createImage("/game/warn.png");
        }
    }

    void drawField(Graphics g) {
        renderFrame(g);
    }

    /** Paints the six screen again over the batsman; the flight itself moves once a frame. */
    void drawSix(Graphics g) {
        if (resultType == 50) {
            renderSix(g);
        }
    }

    void drawFour(Graphics g) {
        if (resultType == 51) {
            renderFour(g);
        }
    }
}
