import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The score screens against the stand-in server of stubs/, started on a free port per test. The
 * test supplies the MIDlet-Score-URL attribute the way a JAD would: in the emulator's JAD
 * properties, which MIDlet.getAppProperty reads first.
 */
public class OnlineScoresTest {
  private static TestCricket_NK_240x320 midlet;
  private ScoreServer server;

  @BeforeClass
  public static void device() throws Exception {
    midlet = Emulator.start();
    // through the sound prompt, the loading and the intro, so the main menu has its images
    press(Canvas.KEY_POUND, 1, 10000);
    press(Canvas.KEY_NUM5, 2, 2000);
  }

  /** Presses a key on the host canvas and waits at most ms for the menu to reach state. */
  private static void press(int key, int state, int ms) throws InterruptedException {
    midlet.host.keyPressed(key);
    for (int t = 0; t < ms && MenuScreen.state != state; t += 50) {
      Thread.sleep(50);
    }
  }

  @Before
  public void startServer() throws Exception {
    server = ScoreServer.start(0);
    Field jad = org.microemu.app.Common.class.getDeclaredField("jad");
    jad.setAccessible(true);
    ((java.util.jar.Manifest) jad.get(org.microemu.MIDletBridge.getMicroEmulator())).getMainAttributes()
        .putValue("MIDlet-Score-URL", "http://localhost:" + server.port() + "/scores");
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** YES on the submit prompt (through the host canvas) sends the score; the answer is shown. */
  private String submit(String name, int score) throws Exception {
    HighScores.playerName = name;
    AppSettings.finalScore = score;
    midlet.submitScoreScreen = null;
    MenuScreen.state = 5;
    midlet.host.keyPressed(Canvas.KEY_STAR);
    for (int i = 0; i < 100 && midlet.submitScoreScreen == null; i++) {
      Thread.sleep(50);
    }
    return settled(midlet.submitScoreScreen, "Sending score...");
  }

  /** Waits for the screen's worker to replace its first status text, and returns the new one. */
  private static String settled(Form f, String waiting) throws InterruptedException {
    StringItem status = (StringItem) f.get(f.size() - 1);
    for (int i = 0; i < 200 && status.getText().equals(waiting); i++) {
      Thread.sleep(25);
    }
    return status.getText();
  }

  @Test
  public void submissionIsRankedAndAHigherOneRanksAbove() throws Exception {
    assertEquals("RANK 1", submit("ANN O'NEIL", 40));
    assertEquals("ANN O'NEIL 40\n", server.topTen());
    assertEquals("RANK 1", submit("BOB", 90));
    assertEquals("BOB 90\nANN O'NEIL 40\n", server.topTen());
    assertTrue(midlet.menu.scoreSubmitted);
  }

  @Test
  public void fetchFillsTheGlobalList() throws Exception {
    server.add("CAT LI", 30);
    server.add("DAN", 75);
    GlobalScoreScreen s = new GlobalScoreScreen(midlet);
    assertEquals("1. DAN  75\n2. CAT LI  30\n", settled(s, "Downloading the top 10..."));
    assertEquals("DAN", HighScores.globalNames[0]);
    assertEquals(30, HighScores.globalScores[1]);
    MenuScreen.subState = 5;
    MenuScreen.blinking = true;
    s.commandAction(null, s);
    assertEquals(0, MenuScreen.subState);
    assertFalse(MenuScreen.blinking);
  }

  @Test
  public void noSendsNothingAndAFailureStillReturnsToTheMenu() throws Exception {
    MenuScreen.state = 5;
    press(Canvas.KEY_POUND, 2, 5000);
    assertEquals(2, MenuScreen.state);
    assertEquals("", server.topTen());

    server.stop();
    midlet.menu.scoreSubmitted = false;
    assertEquals("Score could not be sent. Check the network.", submit("EVE", 10));
    AppSettings.nextScreen = 1;
    midlet.submitScoreScreen.commandAction(null, midlet.submitScoreScreen);
    assertEquals(2, MenuScreen.state);
    assertEquals(0, AppSettings.nextScreen);
    assertFalse(midlet.menu.scoreSubmitted);
  }
}
