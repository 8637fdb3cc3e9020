import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/**
 * The championship row: overs and team choice, then MATCH 1, MATCH 2 and the final, each handed
 * over to the game and back by the Scorecard's '5' as the result decides.
 */
public class ChampionshipTest {
  @Test
  public void championshipGoesFromTheTeamPicksThroughThreeMatches() throws Exception {
    Emulator.toMainMenu();
    Emulator.key(-2);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    assertEquals(13, MenuScreen.state);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    assertEquals(9, MenuScreen.state);
    assertEquals(5, DeliveryScene.oversLimit);
    // F2 on the teams steps back to the overs, and 5 comes back
    Emulator.key(-7);
    Emulator.frames(20);
    assertEquals(13, MenuScreen.state);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    Emulator.key(Canvas.KEY_NUM6);
    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(20);
    Emulator.key(Canvas.KEY_NUM5);
    assertEquals(14, MenuScreen.state);

    Emulator.key(Canvas.KEY_NUM5);
    Emulator.frames(32);
    assertTrue(CricketGameCanvas.ready);
    assertEquals(1, AppSettings.nextScreen);
    // MATCH 1 won: one run short after an over plays on, then the target is reached
    int target = DeliveryScene.targetRuns;
    endInnings(target - 1, 1);
    assertEquals("Gameplay", CricketGameCanvas.screenName);
    assertEquals(1, AppSettings.nextScreen);
    endInnings(target, 1);
    assertEquals(18, MenuScreen.state);
    assertEquals(0, AppSettings.nextScreen);
    assertEquals(target, CricketGameCanvas.totalRuns);

    Emulator.key(Canvas.KEY_NUM5);
    assertEquals(15, MenuScreen.state);
    Emulator.key(Canvas.KEY_NUM5);
    assertEquals(1, AppSettings.nextScreen);
    assertEquals(0, DeliveryScene.overNumber);
    assertTrue(DeliveryScene.targetRuns >= 85 && DeliveryScene.targetRuns <= 94);
    // MATCH 2 lost: the overs run out short of the target
    endInnings(10, 5);
    assertEquals(16, MenuScreen.state);
    assertEquals(0, AppSettings.nextScreen);

    Emulator.key(Canvas.KEY_NUM5);
    assertEquals(1, AppSettings.nextScreen);
    assertEquals(2, CricketGameCanvas.innings);
    endInnings(DeliveryScene.targetRuns, 3);
    assertEquals(17, MenuScreen.state);
    int total = CricketGameCanvas.totalRuns;
    Emulator.key(Canvas.KEY_NUM5);
    assertEquals(total, AppSettings.finalScore);
  }

  private static void endInnings(int runs, int overs) {
    Emulator.frames(1);
    DeliveryScene.runTotal = runs;
    DeliveryScene.overNumber = overs;
    CricketGameCanvas.screenName = "Scorecard";
    Emulator.key(Canvas.KEY_NUM5);
  }
}
