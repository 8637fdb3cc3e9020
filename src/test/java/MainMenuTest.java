import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;

/** From the sound prompt to the main menu and its pages, driven through the host canvas. */
public class MainMenuTest {
  @Before
  public void up() throws Exception {
    Emulator.drive();
  }

  @Test
  public void startsAtTheSoundPromptAndReachesTheMainMenuWhoseRowsWrap() throws Exception {
    assertEquals(6, MenuScreen.state);
    Emulator.toMainMenu();
    assertTrue(AppSettings.soundOn);
    assertEquals(2, MenuScreen.state);
    assertEquals(0, AppSettings.nextScreen);
    for (int i = 0; i < 7; i++) {
      Emulator.key(-2);
    }
    assertEquals(0, MenuScreen.selection);
    Emulator.key(-1);
    assertEquals(6, MenuScreen.selection);
    Emulator.key(Canvas.KEY_NUM2);
    Emulator.key(Canvas.KEY_NUM2);
    Emulator.key(Canvas.KEY_NUM2);
    // row 3 switches the sound off and stays on the list
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    assertEquals(false, AppSettings.soundOn);
    assertEquals(0, MenuScreen.subState);
    // instructions open and F2 comes back
    Emulator.key(-1);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    assertEquals(2, MenuScreen.subState);
    Emulator.key(-7);
    Emulator.frames(20);
    assertEquals(0, MenuScreen.subState);
    assertEquals(2, MenuScreen.selection);
    // the submit prompt, opened after the instructions, prepares its own paragraph
    MenuScreen.state = 5;
    Emulator.frames(1);
    java.lang.reflect.Field raw = MenuScreen.class.getDeclaredField("rawText");
    raw.setAccessible(true);
    assertTrue(((String) raw.get(null)).startsWith("SUBMIT YOUR SCORE"));
  }
}
