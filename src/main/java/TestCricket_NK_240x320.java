import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It builds the game before the menu, because the game's constructor creates the
 * random source the menu uses, and then hands the screen to the host canvas that runs the frames.
 */
public class TestCricket_NK_240x320 extends MIDlet {
  static Display display;
  static TestCricket_NK_240x320 instance;
  GlobalScoreScreen globalScoreScreen;
  SubmitScoreScreen submitScoreScreen;
  MenuScreen menu;
  HostCanvas host;

  protected void startApp() {
    if (host == null) {
      instance = this;
      display = Display.getDisplay(this);
      CricketGameCanvas game = new CricketGameCanvas();
      menu = new MenuScreen(this);
      host = new HostCanvas(this, menu, game);
      display.setCurrent(host);
      new Thread(host).start();
    } else {
      display.setCurrent(host);
    }
  }

  /** Shows the host canvas again after a separate screen (name entry, score screens). */
  void showHost() {
    display.setCurrent(host);
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
    if (host != null) {
      host.running = false;
    }
    SoundPlayer.stop();
  }

  void exit() {
    destroyApp(true);
    notifyDestroyed();
  }
}
