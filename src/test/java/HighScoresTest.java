import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The local top five with its name entry, and the soundOn gate of SoundPlayer. */
public class HighScoresTest {
  private static TestCricket_NK_240x320 midlet;

  @BeforeClass
  public static void startEmulator() throws Exception {
    midlet = Emulator.start();
  }

  @Before
  public void emptyTable() {
    try {
      RecordStore.deleteRecordStore("highscores");
    } catch (Exception e) {
      // not saved yet
    }
    HighScores.scores = new int[5];
    HighScores.names = new String[] {"", "", "", "", ""};
  }

  /** What the display shows once the screen changes queued so far have run. */
  private static Displayable shown() throws InterruptedException {
    final CountDownLatch done = new CountDownLatch(1);
    TestCricket_NK_240x320.display.callSerially(new Runnable() {
      public void run() {
        done.countDown();
      }
    });
    assertTrue(done.await(5, TimeUnit.SECONDS));
    return TestCricket_NK_240x320.display.getCurrent();
  }

  /** Types the name into the shown entry screen and presses OK on its own listener. */
  private static void enterName(String name) throws Exception {
    TextBox box = (TextBox) shown();
    box.setString(name);
    Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
    listener.setAccessible(true);
    ((CommandListener) listener.invoke(box)).commandAction(new Command("OK", Command.OK, 1), box);
  }

  @Test
  public void qualifyingTotalsAreEnteredOnceInOrder() throws Exception {
    AppSettings.finalScore = 50;
    new HighScores(null, 1);
    new HighScores(null, 1); // the Gameover key builds it twice
    enterName("ANN");
    assertEquals(5, MenuScreen.state);
    assertSame(midlet.host, shown());

    AppSettings.finalScore = 30;
    new HighScores(null, 1);
    enterName("BOB");
    // the championship path passes the menu and sets only lastScore
    AppSettings.lastScore = 40;
    new HighScores(midlet.menu, 1);
    enterName("CY");

    assertArrayEquals(new int[] {50, 40, 30, 0, 0}, HighScores.scores);
    assertArrayEquals(new String[] {"ANN", "CY", "BOB", "", ""}, HighScores.names);
    assertEquals(40, AppSettings.finalScore);
    assertEquals("CY", HighScores.playerName);
  }

  @Test
  public void loadReadsWhatWasSaved() throws Exception {
    AppSettings.finalScore = 70;
    new HighScores(null, 1);
    enterName("DEE");
    HighScores.scores = new int[5];
    HighScores.names = new String[5];
    HighScores.load();
    assertArrayEquals(new int[] {70, 0, 0, 0, 0}, HighScores.scores);
    assertEquals("DEE", HighScores.names[0]);
  }

  @Test
  public void totalNotAboveTheLowestSkipsTheEntry() throws Exception {
    int[] table = {50, 40, 30, 20, 10};
    HighScores.scores = table.clone();
    MenuScreen.state = 2;
    AppSettings.finalScore = 10;
    new HighScores(null, 1);
    assertSame(midlet.host, shown());
    assertEquals(5, MenuScreen.state);
    assertArrayEquals(table, HighScores.scores);
  }

  @Test
  public void soundPlaysOnlyWhileSoundIsOn() {
    SoundPlayer.init();
    AppSettings.soundOn = false;
    int before = SoundPlayer.plays;
    SoundPlayer.play(2);
    assertEquals(before, SoundPlayer.plays);
    AppSettings.soundOn = true;
    SoundPlayer.play(2); // never throws, with or without an audio line
    AppSettings.soundOn = false;
    assertEquals(before + 1, SoundPlayer.plays);
  }
}
