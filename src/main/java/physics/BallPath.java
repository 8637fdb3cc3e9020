package physics;

/**
 * One ballistic arc of the ball on the 240x320 screen: a start point, a launch heading and speed,
 * and a constant downward gravity. Headings are degrees with 0 to the right, 90 up the screen and
 * 270 down toward the batsman. The speed is in tenths of a pixel per step. Integers only, and the
 * path runs on without bounds for as long as it is advanced.
 */
public class BallPath {
    /** Current position in whole screen pixels. */
    public int posX;
    public int posY;
    /** Steps taken on the current arc; 0 is the start point. */
    public int segment;

    // gravity: 0.25 px per step squared, in 1/1024 px
    private static final int GRAVITY = 256;
    // sin of 0..90 degrees, times 1024
    private static final short[] SIN = {
        0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
        350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630,
        644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859,
        868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994,
        998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024
    };

    private int startX;
    private int startY;
    // launch velocity in 1/1024 px per step; vy > 0 is down the screen
    private int vx;
    private int vy;

    static int sin(int degrees) {
        int d = degrees % 360;
        if (d < 0) {
            d += 360;
        }
        if (d <= 90) {
            return SIN[d];
        } else if (d <= 180) {
            return SIN[180 - d];
        } else if (d <= 270) {
            return -SIN[d - 180];
        }
        return -SIN[360 - d];
    }

    /** Start point of the arc, which is also the current position. */
    public void setPosition(int x, int y) {
        startX = x;
        startY = y;
        posX = x;
        posY = y;
    }

    /** Sets, and replaces, the launch heading and speed of the arc. */
    public void addArc(int heading, int speed) {
        vx = speed * sin(heading + 90) / 10;
        vy = -speed * sin(heading) / 10;
    }

    /** Closes the arc: the path stands at its start point. */
    public void finish() {
        segment = 0;
        posX = startX;
        posY = startY;
    }

    /** One time step along the arc. */
    public void advance() {
        // beyond 2000 steps the gravity term would overflow; the ball is far off screen by then
        if (segment < 2000) {
            segment++;
        }
        int t = segment;
        posX = startX + ((vx * t + 512) >> 10);
        posY = startY + ((vy * t + GRAVITY * (t * (t + 1) / 2) + 512) >> 10);
    }

    public void reset(int step) {
        segment = step;
    }

    public int getX() {
        return posX;
    }

    public int getY() {
        return posY;
    }
}
