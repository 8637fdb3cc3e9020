/*
 * Drives BallPath from (140, 134) to check the way each heading moves the ball, and that a new arc
 * set at the ball's current spot starts there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import physics.BallPath;

/** The directions and the restart of a ball's arc. */
public class BallPathTest {
  /**
   * finish after addArc puts the path back at its start with segment 0, so the nth advance gives
   * step n.
   */
  private static BallPath arc(int heading, int speed, int steps) {
    BallPath path = new BallPath();
    path.setPosition(140, 134);
    path.addArc(heading, speed);
    path.finish();
    for (int i = 0; i < steps; i++) {
      path.advance();
    }
    return path;
  }

  @Test
  public void headingsPointDownUpRightAndLeft() {
    // vy is 100 * 1024 / 10 = 10240, so after 6 steps y = 134 + ((61440 + 5376 + 512) >> 10) =
    // 199, while vx is 0.
    BallPath down = arc(270, 100, 6);
    assertEquals(140, down.getX());
    assertTrue(down.getY() > 190);
    BallPath up = arc(90, 35, 4);
    assertTrue(up.posY < 134);
    assertTrue(arc(0, 35, 10).getX() > 170);
    assertTrue(arc(180, 35, 10).getX() < 110);
    // 360 is 0, and gravity brings a rising ball back down past its start
    assertEquals(arc(0, 35, 10).getX(), arc(360, 35, 10).getX());
    assertTrue(arc(90, 25, 60).getY() > 310);
  }

  @Test
  public void aReAimStartsAFreshArcFromTheBall() {
    BallPath path = arc(270, 100, 6);
    int x = path.posX;
    int y = path.posY;
    path.segment = 0;
    path.setPosition(x, y);
    path.addArc(90, 35);
    path.finish();
    path.advance();
    assertEquals(x, path.getX());
    assertTrue(path.getY() < y);
  }
}
