import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Brings MicroEmulator's headless device up once per test JVM with the real MIDlet, so that
 * Image, Graphics, RecordStore and the host canvas work in tests. drive() stops the host's timed
 * loop so that a test steps the frames itself: key() hands a key to the host as its loop does, and
 * frames() paints the host canvas.
 */
final class Emulator {
  private static boolean started;
  private static Graphics graphics;

  static synchronized TestCricket_NK_240x320 start() throws InterruptedException {
    if (!started) {
      started = true;
      org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "TestCricket_NK_240x320"});
    }
    for (int i = 0; i < 100 && (TestCricket_NK_240x320.instance == null || TestCricket_NK_240x320.instance.host == null); i++) {
      Thread.sleep(50);
    }
    return TestCricket_NK_240x320.instance;
  }

  static synchronized TestCricket_NK_240x320 drive() throws InterruptedException {
    TestCricket_NK_240x320 midlet = start();
    if (graphics == null) {
      midlet.host.running = false;
      Thread.sleep(200);
      graphics = Image.createImage(240, 320).getGraphics();
    }
    return midlet;
  }

  static void key(int keyCode) {
    TestCricket_NK_240x320.instance.host.dispatch(keyCode);
  }

  static void frames(int n) {
    for (int i = 0; i < n; i++) {
      TestCricket_NK_240x320.instance.host.paint(graphics);
    }
  }

  /** From the sound prompt to the main menu, answering YES. */
  static void toMainMenu() throws InterruptedException {
    drive();
    key(-6);
    frames(72);
    key(Canvas.KEY_NUM5);
    frames(1);
  }

  /** From the main menu: the chosen row blinks for 19 frames, then the game loads in 31. */
  static GameController quickMatch() throws Exception {
    key(Canvas.KEY_NUM5);
    frames(20 + 32);
    return engine();
  }

  static GameController engine() throws Exception {
    java.lang.reflect.Field f = CricketGameCanvas.class.getDeclaredField("matchEngine");
    f.setAccessible(true);
    return (GameController) f.get(null);
  }
}
