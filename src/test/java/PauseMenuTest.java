import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** '*' in a quick match hands over to the pause menu, and its rows hand back. */
public class PauseMenuTest {
  @Test
  public void pauseMenuContinuesPlayAndReturnsToTheMainMenu() throws Exception {
    Emulator.toMainMenu();
    Emulator.quickMatch();
    assertTrue(CricketGameCanvas.ready);
    assertEquals(1, AppSettings.nextScreen);
    assertEquals("Gameplay", CricketGameCanvas.screenName);

    Emulator.key(Canvas.KEY_STAR);
    assertEquals(3, MenuScreen.state);
    assertEquals(0, AppSettings.nextScreen);
    // Continue
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    assertEquals(1, AppSettings.nextScreen);

    Emulator.key(-6);
    assertEquals(0, AppSettings.nextScreen);
    // New game opens the overs choice; F2 steps back to this menu
    Emulator.key(-2);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    assertEquals(13, MenuScreen.state);
    Emulator.key(-7);
    Emulator.frames(20);
    assertEquals(3, MenuScreen.state);
    // Main menu
    MenuScreen.selection = 0;
    Emulator.key(-2);
    Emulator.key(-2);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    assertEquals(2, MenuScreen.state);
    assertEquals(0, AppSettings.nextScreen);
  }
}
