import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image-sheet font: each glyph is a rectangle of the sheet, drawn by clipping to the glyph and
 * offsetting the sheet. Anchors are the game's own: 1 centred, 2 left, 4 right, 64 bottom, top
 * otherwise.
 */
class BitmapFont {
  private final Image sheet;
  private final byte[] codes;
  private final byte[] widths;
  private final byte[] heights;
  private final int[] srcX;
  private final int[] srcY;
  private final int spacing;
  // advance of a character with no glyph: the width of the fallback glyph, or of glyph 0 when the
  // fallback index is out of range (the menu fonts pass 62 for 36 glyphs)
  private final int blankWidth;
  // the tallest glyph, for the bottom anchor
  private final int height;
  private final int screenH;

  /**
   * lineHeight is kept by the callers' tables only; drawParagraph receives its own. Codes are
   * unsigned (-87 is the copyright sign).
   */
  BitmapFont(String sheet, byte lineHeight, byte[] codes, byte[] widths, byte[] heights, int[] srcX, int[] srcY,
      byte fallback, byte spacing, int screenW, int screenH) throws IOException {
    this.sheet = Image.createImage(sheet);
    this.codes = codes;
    this.widths = widths;
    this.heights = heights;
    this.srcX = srcX;
    this.srcY = srcY;
    this.spacing = spacing;
    this.screenH = screenH;
    blankWidth = widths[fallback >= 0 && fallback < codes.length ? fallback : 0];
    int h = 0;
    for (int i = 0; i < codes.length; i++) {
      h = Math.max(h, heights[i]);
    }
    height = h;
  }

  private int glyph(char c) {
    for (int i = 0; i < codes.length; i++) {
      if ((codes[i] & 0xFF) == c) {
        return i;
      }
    }
    return -1;
  }

  private int advance(char c) {
    int i = glyph(c);
    return (i < 0 ? blankWidth : widths[i]) + spacing;
  }

  private int width(String s, int from, int to) {
    int w = 0;
    for (int i = from; i < to; i++) {
      w += advance(s.charAt(i));
    }
    return to > from ? w - spacing : 0;
  }

  void drawString(Graphics g, String s, int x, int y, int anchor) {
    int w = width(s, 0, s.length());
    if ((anchor & 1) != 0) {
      x -= w / 2;
    } else if ((anchor & 4) != 0) {
      x -= w;
    }
    if ((anchor & 64) != 0) {
      y -= height;
    }
    int cx = g.getClipX();
    int cy = g.getClipY();
    int cw = g.getClipWidth();
    int ch = g.getClipHeight();
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      int i = glyph(c);
      if (i >= 0) {
        g.clipRect(x, y, widths[i], heights[i]);
        g.drawImage(sheet, x - srcX[i], y - srcY[i], Graphics.TOP | Graphics.LEFT);
        g.setClip(cx, cy, cw, ch);
      }
      x += advance(c);
    }
  }

  void drawText(Graphics g, String s, int x, int y, int anchor) {
    drawString(g, s, x, y, anchor);
  }

  /** Upper-cases the text, the only case the sheets hold; '^' stays a forced line break. */
  String prepareText(String s) {
    return s.toUpperCase();
  }

  private static int skipSpaces(String text, int p) {
    while (p < text.length() && text.charAt(p) == ' ') {
      p++;
    }
    return p;
  }

  // Where the line after the one ending at end begins: past the spaces and one '^'.
  private static int nextStart(String text, int end) {
    end = skipSpaces(text, end);
    if (end < text.length() && text.charAt(end) == '^') {
      end++;
    }
    return skipSpaces(text, end);
  }

  /**
   * Wraps text at spaces to lines of at most width px ('^' breaks a line; a word wider than width
   * gets a line of its own). Returns the end offset of each line.
   */
  int[] computeLineBreaks(String text, int width) {
    Vector ends = new Vector();
    int n = text.length();
    int start = skipSpaces(text, 0);
    while (true) {
      int end = start;
      int i = start;
      while (i < n && text.charAt(i) != '^') {
        int j = i;
        while (j < n && text.charAt(j) != ' ' && text.charAt(j) != '^') {
          j++;
        }
        if (end > start && width(text, start, j) > width) {
          break;
        }
        end = j;
        i = skipSpaces(text, j);
      }
      ends.addElement(new Integer(end));
      if (i >= n) {
        break;
      }
      start = nextStart(text, end);
    }
    int[] lines = new int[ends.size()];
    for (int k = 0; k < lines.length; k++) {
      lines[k] = ((Integer) ends.elementAt(k)).intValue();
    }
    return lines;
  }

  /**
   * Draws lines firstLine.. of computeLineBreaks' result, lineHeight px apart from y; with
   * stopAtBottom it stops at the bottom of the screen.
   */
  void drawParagraph(Graphics g, String text, int[] lines, int x, int y, int firstLine, int lineHeight, int anchor,
      boolean stopAtBottom) {
    for (int k = firstLine; k < lines.length; k++) {
      if (stopAtBottom && y >= screenH) {
        return;
      }
      int start = k == 0 ? skipSpaces(text, 0) : nextStart(text, lines[k - 1]);
      drawString(g, text.substring(start, lines[k]), x, y, anchor);
      y += lineHeight;
    }
  }
}
