import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The match engine through the real game canvas: a ball bowled, played and booked, then the rules
 * each ball rests on: the dot ball, runs with the change of strike, the boundary and out screens,
 * the end of an over and of the innings.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MatchEngineTest {
  private static GameController engine;

  @BeforeClass
  public static void quickMatch() throws Exception {
    Emulator.toMainMenu();
    engine = Emulator.quickMatch();
  }

  private static void release() {
    engine.setOutcome((byte) 1, (byte) 0);
  }

  private static void playUntil(int balls) {
    for (int i = 0; i < 400 && engine.overNumber * 6 + engine.ballIndex + engine.wicketsFallen < balls; i++) {
      Emulator.frames(1);
    }
  }

  @Test
  public void aBallIsBowledPlayedAndBooked() {
    int frames = 0;
    while (!(engine.shotPending && engine.lineIndex >= 3) && frames++ < 300) {
      Emulator.frames(1);
    }
    assertEquals(1, GameController.gameState);
    assertEquals("FAST", engine.shotName);
    Emulator.key(Canvas.KEY_NUM6);
    assertTrue(!engine.shotPending);
    playUntil(1);
    int outcome = engine.ballOutcomes[0];
    assertEquals(1, engine.ballIndex);
    assertEquals(1, engine.batterBalls[1] + engine.batterBalls[0]);
    assertEquals(outcome <= 6 ? outcome : 0, DeliveryScene.runTotal);
    assertEquals("BOWLER", engine.shotName);
    assertEquals(0, GameController.gameState);
  }

  @Test
  public void bookingRules() {
    CricketGameCanvas.setupMatch();
    // a delivery nobody hit is a dot ball, and a stroke landing after it changes nothing
    release();
    engine.finished = true;
    engine.setEvent((byte) 1, (byte) 0);
    assertEquals(0, engine.ballOutcomes[0]);
    engine.nextOutcome = 1;
    engine.setOutcome((byte) 2, (byte) 1);
    assertEquals("BOWLER", engine.shotName);
    // three runs change the strike and drop the scoreboard
    release();
    engine.nextOutcome = 0;
    engine.setOutcome((byte) 2, (byte) 2);
    assertEquals("THREE", engine.shotName);
    engine.finished = true;
    engine.setEvent((byte) 2, (byte) 2);
    assertEquals(3, DeliveryScene.runTotal);
    assertEquals(0, engine.strikerIndex);
    assertTrue(CricketGameCanvas.scoreboardDropping);
    // a six flight goes on to the six screen, which books it once
    release();
    engine.nextOutcome = 2;
    engine.setOutcome((byte) 2, (byte) 0);
    playUntil(3);
    assertEquals(9, DeliveryScene.runTotal);
    // a catch goes on to the out screen; the next batter is the higher index plus one
    release();
    engine.nextOutcome = 1;
    engine.setOutcome((byte) 2, (byte) 5);
    playUntil(5);
    assertEquals(1, DeliveryScene.wicketsFallen);
    assertEquals(2, engine.batterOut[0]);
    assertEquals(2, engine.strikerIndex);
    assertEquals(9, engine.fallOfWickets[0]);
    // the sixth ball ends the over on the Scorecard with the strike changed
    for (int i = 0; i < 2; i++) {
      release();
      engine.finished = true;
      engine.setEvent((byte) 1, (byte) 0);
    }
    assertEquals(1, DeliveryScene.overNumber);
    assertEquals(0, engine.ballIndex);
    assertEquals("Scorecard", CricketGameCanvas.screenName);
    assertEquals(1, engine.strikerIndex);
    Emulator.key(Canvas.KEY_NUM5);
    assertEquals("Gameplay", CricketGameCanvas.screenName);
  }

  @Test
  public void theInningsEndsWhenTheTargetIsReachedAndCountsOnce() {
    CricketGameCanvas.screenName = "Gameplay";
    CricketGameCanvas.setupMatch();
    int runs = DeliveryScene.targetRuns;
    // one run short with overs and wickets left is still a live chase, not a tie
    DeliveryScene.runTotal = runs - 1;
    CricketGameCanvas.screenName = "Scorecard";
    Emulator.key(Canvas.KEY_NUM5);
    assertEquals("Gameplay", CricketGameCanvas.screenName);
    DeliveryScene.runTotal = runs;
    Emulator.frames(20);
    assertEquals("Scorecard", CricketGameCanvas.screenName);
    Emulator.key(Canvas.KEY_NUM5);
    assertEquals("Gameover", CricketGameCanvas.screenName);
    // 5 on Gameover hands the innings' runs, counted once, on as finalScore; a total below the
    // stored five goes to the submit prompt
    java.util.Arrays.fill(HighScores.scores, runs + 1);
    Emulator.key(Canvas.KEY_NUM5);
    assertEquals(runs, AppSettings.finalScore);
    assertEquals(5, MenuScreen.state);
  }
}
