import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * The local top five, kept in a RecordStore, and the name-entry screen for a total that gets in.
 * An instance is that screen: it saves on OK, then the menu goes on to the submit prompt (state 5).
 * It is built twice on one Gameover key press, so nothing is saved before OK.
 */
final class HighScores implements CommandListener {
  private static final String STORE = "highscores";
  /** The local table, highest first. The game reads it directly. */
  static int[] scores = new int[5];
  static String[] names = {"", "", "", "", ""};
  /** The name last entered, sent by SubmitScoreScreen with AppSettings.finalScore. */
  static String playerName = "PLAYER";
  /** The global top list that GlobalScoreScreen fetches; null until it has one. */
  static String[] globalNames;
  static int[] globalScores;

  private final int score;
  private final TextBox entry;

  HighScores(MenuScreen menu, int mode) {
    // the championship path sets only lastScore
    score = menu != null ? AppSettings.lastScore : AppSettings.finalScore;
    AppSettings.finalScore = score;
    if (score <= scores[4]) {
      entry = null;
      done();
      return;
    }
    entry = new TextBox("HIGH SCORE " + score + ": YOUR NAME", playerName, 10, TextField.ANY);
    entry.addCommand(new Command("OK", Command.OK, 1));
    entry.addCommand(new Command("Cancel", Command.CANCEL, 2));
    entry.setCommandListener(this);
    TestCricket_NK_240x320.display.setCurrent(entry);
  }

  public void commandAction(Command c, Displayable d) {
    if (c.getCommandType() == Command.OK) {
      playerName = entry.getString();
      insert(playerName, score);
      save();
    }
    done();
  }

  /** Goes on to the submit prompt on the game's canvas. */
  private static void done() {
    MenuScreen.state = 5;
    MenuScreen.subState = 0;
    MenuScreen.selection = 0;
    MenuScreen.blinking = false;
    MenuScreen.blinkTimer = 0;
    TestCricket_NK_240x320.instance.showHost();
  }

  /** Puts the score in its place; equal scores keep the older entry first. */
  static void insert(String name, int score) {
    int i = 0;
    while (i < 5 && scores[i] >= score) {
      i++;
    }
    if (i == 5) {
      return;
    }
    for (int j = 4; j > i; j--) {
      scores[j] = scores[j - 1];
      names[j] = names[j - 1];
    }
    scores[i] = score;
    names[i] = name;
  }

  private static void save() {
    RecordStore rs = null;
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      for (int i = 0; i < 5; i++) {
        out.writeUTF(names[i]);
        out.writeInt(scores[i]);
      }
      byte[] data = bytes.toByteArray();
      rs = RecordStore.openRecordStore(STORE, true);
      if (rs.getNumRecords() == 0) {
        rs.addRecord(data, 0, data.length);
      } else {
        rs.setRecord(1, data, 0, data.length);
      }
    } catch (Exception e) {
      // the table stays in memory for this session
    } finally {
      close(rs);
    }
  }

  /** Reads the table. Never throws: the menu repeats a loading step that throws. */
  static void load() {
    RecordStore rs = null;
    try {
      rs = RecordStore.openRecordStore(STORE, true);
      if (rs.getNumRecords() > 0) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        String[] n = new String[5];
        int[] s = new int[5];
        for (int i = 0; i < 5; i++) {
          n[i] = in.readUTF();
          s[i] = in.readInt();
        }
        names = n;
        scores = s;
      }
    } catch (Exception e) {
      // keep the table as it is
    } finally {
      close(rs);
    }
  }

  private static void close(RecordStore rs) {
    if (rs != null) {
      try {
        rs.closeRecordStore();
      } catch (Exception e) {
      }
    }
  }

  /** The TOP SCORE page: the caller has set AppSettings.font and black. */
  static void drawTopScores(Graphics g) {
    for (int i = 0; i < 5; i++) {
      int y = 73 + i * 14;
      g.drawString((i + 1) + ".", 43, y, Graphics.TOP | Graphics.LEFT);
      g.drawString(names[i], 63, y, Graphics.TOP | Graphics.LEFT);
      g.drawString(String.valueOf(scores[i]), 197, y, Graphics.TOP | Graphics.RIGHT);
    }
  }

  /** The fetched global list under the disclaimer on the global scorecard page, or nothing. */
  static void drawGlobalScores(Graphics g) {
    String[] n = globalNames;
    int[] s = globalScores;
    if (n == null || s == null) {
      return;
    }
    g.setFont(AppSettings.font);
    g.setColor(255, 255, 255);
    for (int i = 0; i < n.length && i < s.length; i++) {
      int y = 120 + i * 14;
      g.drawString((i + 1) + ".", 25, y, Graphics.TOP | Graphics.LEFT);
      g.drawString(n[i], 45, y, Graphics.TOP | Graphics.LEFT);
      g.drawString(String.valueOf(s[i]), 215, y, Graphics.TOP | Graphics.RIGHT);
    }
  }
}
