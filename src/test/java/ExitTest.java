import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** The Exit row ends the MIDlet through the host's frame loop. */
public class ExitTest {
  @Test
  public void exitRowDestroysTheMidlet() throws Exception {
    TestCricket_NK_240x320 midlet = Emulator.drive();
    Emulator.toMainMenu();
    Emulator.key(-1);
    assertEquals(6, MenuScreen.selection);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    assertEquals(2, AppSettings.nextScreen);
    // the loop itself notices the exit on its next frame and returns
    midlet.host.running = true;
    midlet.host.run();
    assertFalse(midlet.host.running);
  }
}
