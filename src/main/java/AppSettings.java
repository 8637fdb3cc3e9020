import javax.microedition.lcdui.Font;

/**
 * Settings and hand-over values shared by the MIDlet, the menus and the game. Only static fields:
 * nextScreen picks what the host shows (0 menu, 1 game, 2 exit), and frameMillis is the length of a
 * frame in milliseconds.
 */
final class AppSettings {
  static BitmapFont[] fonts;
  // set here so wrapText can measure before the first CricketGameCanvas is built
  static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  static Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
  static Font gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
  static boolean soundOn;
  static boolean musicOn = true;
  static int nextScreen;
  static int frameMode;
  static int frameMillis;
  static boolean menuOpen;
  // 0 until a score submission is declined; 1 would keep the game from loading
  static int matchMode;
  static int selectedIndex;
  static int lastScore;
  static int finalScore;
  // the India batting order on the scorecard
  static String[] batterNames = {"BATSMAN 1", "BATSMAN 2", "BATSMAN 3", "BATSMAN 4", "BATSMAN 5", "BATSMAN 6",
    "BATSMAN 7", "BATSMAN 8", "BATSMAN 9", "BATSMAN 10", "BATSMAN 11"};
}
