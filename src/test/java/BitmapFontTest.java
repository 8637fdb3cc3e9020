/*
 * Checks that BitmapFont draws glyphs cut from its sheet, advancing by glyph width plus one pixel,
 * places lines by anchor, wraps paragraphs and keeps the caller's clip, and that TextRenderer's
 * fonts fit the line pitch. The emulator starts once for the class; each test draws on a fresh
 * black image and reads pixels back through rgb.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * BitmapFont and TextRenderer. Pixel checks use /testfont.png (6x4): 'A' red 2x2 at (0,0), 'B'
 * green 3x2 at (2,0), a white column at x 5 and blue rows at y 2..3, where the copyright sign sits.
 */
public class BitmapFontTest {
  /**
   * Colours are compared as 24-bit RGB, since rgb masks off the alpha byte.
   */
  private static final int BLACK = 0x000000, RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF;
  private static BitmapFont font;
  private Image image;
  private Graphics g;

  @BeforeClass
  public static void start() throws Exception {
    Emulator.start();
    // fallback glyph 1 ('B', 3 px) gives unknown characters a 3 + 1 px advance
    font = new BitmapFont("/testfont.png", (byte) 4, new byte[]{65, 66, -87}, new byte[]{2, 3, 2},
        new byte[]{2, 2, 2}, new int[]{0, 2, 0}, new int[]{0, 0, 2}, (byte) 1, (byte) 1, 240, 320);
  }

  @Before
  public void blank() {
    // A new black image for each test, so pixel checks see only that test's drawing.
    image = Image.createImage(240, 320);
    g = image.getGraphics();
    g.setColor(0);
    g.fillRect(0, 0, 240, 320);
  }

  private int rgb(int x, int y) {
    int[] p = new int[1];
    image.getRGB(p, 0, 1, x, y, 1, 1);
    return p[0] & 0xFFFFFF;
  }

  /**
   * Compares colours.length pixels rightwards from x0 on row y; the message names the pixel that
   * differs.
   */
  private void assertRow(int y, int x0, int[] colours) {
    for (int i = 0; i < colours.length; i++) {
      assertEquals("x " + (x0 + i) + " y " + y, colours[i], rgb(x0 + i, y));
    }
  }

  @Test
  public void everyCallerDrawsWithTheRealFontsAndKeepsTheClip() {
    // Each of the six fonts built at start-up must exist and draw sample strings without changing
    // the clip set below.
    BitmapFont[] f = AppSettings.fonts;
    for (int i = 0; i < 6; i++) {
      assertNotNull("font " + i, f[i]);
    }
    g.setClip(3, 4, 200, 300);
    f[1].drawString(g, "ENABLE SOUND?", 120, 153, 1);
    f[1].drawString(g, "NO", 238, 318, 68);
    f[0].drawString(g, "YES", 2, 318, 66);
    f[5].drawText(g, "BATSMAN 11", 30, 45, 2);
    f[4].drawText(g, "120/3", 124, 10, 2);
    f[3].drawText(g, "INDIA WIN BY 6 WICKETS", 120, 276, 1);
    f[5].drawText(g, "OVERS 2 .3 (4 )", 30, 225, 2);
    f[0].drawText(g, "PERFECT SHOT", 94, 306, 2);
    f[2].drawText(g, "\u00a9 @ 2010 ABC@X.COM", 240, 302, 2);
    String text = f[2].prepareText("Key OK  / 5  To Bowl ^Key LEFT / 4  To Squarecut / Offdrive");
    f[2].drawParagraph(g, text, f[2].computeLineBreaks(text, 200), 25, 58, 0, 14, 2, true);
    assertEquals(3, g.getClipX());
    assertEquals(4, g.getClipY());
    assertEquals(200, g.getClipWidth());
    assertEquals(300, g.getClipHeight());
  }

  @Test
  public void glyphsAreCutFromTheSheetAndCharactersWithNoGlyphOnlyAdvance() {
    // A at 10, +3; space (no glyph) +4; B at 17, +4; copyright (code -87) at 21
    font.drawString(g, "A B\u00a9a", 10, 10, 2);
    assertRow(10, 9, new int[]{BLACK, RED, RED, BLACK, BLACK, BLACK, BLACK, BLACK, GREEN, GREEN, GREEN, BLACK,
        BLUE, BLUE, BLACK, BLACK, BLACK, BLACK});
    assertRow(11, 10, new int[]{RED, RED});
    // glyph height 2 keeps the blue rows under A and B out
    assertRow(12, 10, new int[]{BLACK, BLACK, BLACK, BLACK, BLACK, BLACK, BLACK, BLACK, BLACK, BLACK});
  }

  @Test
  public void anchorsPlaceTheLineByItsWidthAndGlyphHeight() {
    // "AB" is 2 + 1 + 3 = 6 px wide and 2 px high
    font.drawString(g, "AB", 50, 30, 1);
    // Anchor 1 centres the 6-px line on x, so it starts at 50 - 3 = 47, with y 30 as its top row.
    assertRow(30, 46, new int[]{BLACK, RED, RED, BLACK, GREEN, GREEN, GREEN, BLACK});
    // Anchor 4 ends the line at x: it starts at 100 - 6 = 94.
    font.drawString(g, "AB", 100, 40, 4);
    assertRow(40, 93, new int[]{BLACK, RED, RED, BLACK, GREEN, GREEN, GREEN, BLACK});
    // Adding 64 puts the bottom at y: the 2-px glyph fills rows 50 and 51 and row 52 stays black;
    // 68 does the same with the right edge.
    font.drawString(g, "AB", 10, 52, 66);
    assertRow(49, 10, new int[]{BLACK});
    assertRow(50, 10, new int[]{RED});
    assertRow(51, 10, new int[]{RED});
    assertRow(52, 10, new int[]{BLACK});
    font.drawString(g, "AB", 100, 62, 68);
    assertRow(60, 93, new int[]{BLACK, RED, RED, BLACK, GREEN, GREEN, GREEN, BLACK});
    assertRow(62, 99, new int[]{BLACK});
  }

  @Test
  public void drawingKeepsAndHonoursTheCallersClip() {
    g.setClip(0, 0, 11, 320);
    font.drawString(g, "A", 10, 70, 2);
    font.drawParagraph(g, "A^A", font.computeLineBreaks("A^A", 100), 10, 80, 0, 5, 2, true);
    assertEquals(0, g.getClipX());
    assertEquals(0, g.getClipY());
    assertEquals(11, g.getClipWidth());
    assertEquals(320, g.getClipHeight());
    // A is 2 px wide, so its second column at x 11 lies outside the 11-px clip and stays black.
    assertRow(70, 10, new int[]{RED, BLACK});
    assertRow(85, 10, new int[]{RED, BLACK});
  }

  @Test
  public void paragraphsWrapToThePixelWidthAndBreakAtTheCaret() {
    assertEquals("KEY OK ^TO BOWL", font.prepareText("Key OK ^To Bowl"));
    // "AA AA" is 15 px, "AA AA AA" 25 px
    int[] lines = font.computeLineBreaks("AA AA AA", 20);
    assertEquals(2, lines.length);
    // The first line has its second word at x 20; the wrapped third word leaves x 30 black and
    // starts row 105 at x 10.
    font.drawParagraph(g, "AA AA AA", lines, 10, 100, 0, 5, 2, true);
    assertRow(100, 20, new int[]{RED});
    assertRow(100, 30, new int[]{BLACK});
    assertRow(105, 10, new int[]{RED, RED, BLACK, RED, RED, BLACK});
    assertRow(105, 20, new int[]{BLACK});
    // a word wider than the line keeps a line of its own; '^' forces the next
    lines = font.computeLineBreaks("AAAAAAAA ^ B", 5);
    assertEquals(2, lines.length);
    font.drawParagraph(g, "AAAAAAAA ^ B", lines, 10, 120, 1, 5, 2, true);
    assertRow(120, 9, new int[]{BLACK, GREEN, GREEN, GREEN, BLACK});
  }

  @Test
  public void textRendererDrawsInColourWithFontsThatFitTheLinePitch() {
    TextRenderer.init();
    Font[] styles = {TextRenderer.primaryStyle, TextRenderer.secondaryStyle, TextRenderer.pressFont};
    for (int i = 0; i < styles.length; i++) {
      // Each font must fit the 12-px pitch its callers step by.
      assertTrue("style " + i, styles[i].getHeight() <= 12);
    }
    // 193 + 47 = 240, so "Press 5" drawn at x 193 ends by the right edge.
    assertTrue(TextRenderer.pressFont.stringWidth("Press 5") <= 47);
    assertTrue(TextRenderer.secondaryStyle.stringWidth("Straightdrive/Defence.") <= 190);
    // Anchor 20 is MIDP's TOP | LEFT; any red pixel in the area below and right of (193, 305)
    // shows the colour was applied.
    TextRenderer.drawText(g, "Press 5", 193, 305, 20, RED, TextRenderer.pressFont);
    int red = 0;
    for (int x = 193; x < 240; x++) {
      for (int y = 305; y < 320; y++) {
        red += rgb(x, y) == RED ? 1 : 0;
      }
    }
    assertTrue(red > 0);
    assertTrue(g.getFont() == TextRenderer.pressFont);
  }
}
