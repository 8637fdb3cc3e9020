import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas that runs the frame loop. Each frame lasts AppSettings.frameMillis
 * milliseconds and paints the menu or the game by AppSettings.nextScreen (0 menu, 1 game, 2 exit).
 * Keys are queued and handed on between frames, so a key never runs in the middle of a paint.
 */
final class HostCanvas extends Canvas implements Runnable {
  private final TestCricket_NK_240x320 midlet;
  private final MenuScreen menu;
  private final CricketGameCanvas game;
  private final int[] keys = new int[32];
  private int keyCount;
  volatile boolean running = true;

  HostCanvas(TestCricket_NK_240x320 midlet, MenuScreen menu, CricketGameCanvas game) {
    this.midlet = midlet;
    this.menu = menu;
    this.game = game;
    setFullScreenMode(true);
  }

  protected synchronized void keyPressed(int keyCode) {
    if (keyCount < keys.length) {
      keys[keyCount++] = keyCode;
    }
  }

  private synchronized int takeKey() {
    if (keyCount == 0) {
      return 0;
    }
    int k = keys[0];
    System.arraycopy(keys, 1, keys, 0, --keyCount);
    return k;
  }

  /**
   * The game never sets nextScreen back to 0. It hands back to the menus by changing
   * MenuScreen.state on exactly the branches that set AppSettings.selectedIndex to 0.
   */
  void dispatch(int keyCode) {
    if (AppSettings.nextScreen == 1) {
      // the '2' and '8' handlers use the match engine, which exists only once the game is ready
      if (!CricketGameCanvas.ready) {
        return;
      }
      AppSettings.selectedIndex = -1;
      game.keyPressed(keyCode);
      if (AppSettings.selectedIndex == 0) {
        AppSettings.nextScreen = 0;
      }
    } else {
      menu.handleKey(keyCode);
    }
  }

  protected void paint(Graphics g) {
    // every frame starts black, so screens whose art is blank show no stale picture
    g.setColor(0);
    g.setClip(0, 0, 240, 320);
    g.fillRect(0, 0, 240, 320);
    g.setFont(Font.getDefaultFont());
    try {
      if (AppSettings.nextScreen == 1) {
        game.paint(g);
      } else {
        menu.paint(g);
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  public void run() {
    while (running) {
      long start = System.currentTimeMillis();
      for (int k = takeKey(); k != 0; k = takeKey()) {
        try {
          dispatch(k);
        } catch (RuntimeException e) {
          e.printStackTrace();
        }
      }
      if (AppSettings.nextScreen == 2) {
        midlet.exit();
        return;
      }
      repaint();
      serviceRepaints();
      int frame = AppSettings.frameMillis > 0 ? AppSettings.frameMillis : 60;
      long wait = frame - (System.currentTimeMillis() - start);
      try {
        Thread.sleep(wait > 1 ? wait : 1);
      } catch (InterruptedException e) {
        return;
      }
    }
  }
}
