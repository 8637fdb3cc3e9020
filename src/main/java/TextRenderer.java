import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Mixed-case interface text ("Press 5", the instructions and about lines, the match titles) in
 * lcdui fonts, which the upper-case BitmapFont sheets cannot draw. The fonts are small so a line
 * fits the callers' 12-px pitch.
 */
final class TextRenderer {
  static Font primaryStyle, secondaryStyle, pressFont;

  static void init() {
    primaryStyle = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    secondaryStyle = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    pressFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
  }

  /** Draws s in the given RGB colour and style; anchor is MIDP's (the callers pass TOP | LEFT). */
  static void drawText(Graphics g, String s, int x, int y, int anchor, int colour, Font style) {
    g.setFont(style);
    g.setColor(colour);
    g.drawString(s, x, y, anchor);
  }
}
