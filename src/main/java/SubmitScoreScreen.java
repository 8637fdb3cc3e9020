import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Sends the player's name and AppSettings.finalScore to the score server named by the MIDlet
 * attribute MIDlet-Score-URL, shows the server's answer or a failure message, and on OK returns to
 * the main menu as declining the submission does.
 */
final class SubmitScoreScreen extends Form implements CommandListener, Runnable {
  private final TestCricket_NK_240x320 midlet;
  private final StringItem status = new StringItem(null, "Sending score...");
  private final String name;
  private final int score;

  SubmitScoreScreen(TestCricket_NK_240x320 midlet) {
    super("Submit score");
    this.midlet = midlet;
    name = HighScores.playerName;
    score = AppSettings.finalScore;
    append(new StringItem(null, name + "  " + score + "\n"));
    append(status);
    addCommand(new Command("OK", Command.OK, 1));
    setCommandListener(this);
    new Thread(this).start();
  }

  public void run() {
    try {
      String url = midlet.getAppProperty("MIDlet-Score-URL");
      url += (url.indexOf('?') < 0 ? "?" : "&") + "name=" + encode(name) + "&score=" + score;
      status.setText(get(url).trim());
      midlet.menu.scoreSubmitted = true;
    } catch (Exception e) {
      status.setText("Score could not be sent. Check the network.");
    }
  }

  /** The only command: back to the top of the main menu. */
  public void commandAction(Command c, Displayable d) {
    MenuScreen.state = 2;
    MenuScreen.subState = 0;
    MenuScreen.selection = 0;
    AppSettings.nextScreen = 0;
    AppSettings.matchMode = 2;
    midlet.showHost();
  }

  /** GETs url and returns the body as UTF-8 text; any answer but 200 is an IOException. */
  static String get(String url) throws IOException {
    HttpConnection c = (HttpConnection) Connector.open(url);
    InputStream in = null;
    try {
      if (c.getResponseCode() != HttpConnection.HTTP_OK) {
        throw new IOException("HTTP " + c.getResponseCode());
      }
      in = c.openInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[256];
      for (int n = in.read(buf); n > 0; n = in.read(buf)) {
        out.write(buf, 0, n);
      }
      return new String(out.toByteArray(), "UTF-8");
    } finally {
      if (in != null) {
        in.close();
      }
      c.close();
    }
  }

  /** URL-encodes s as UTF-8 (CLDC has no URLEncoder). */
  private static String encode(String s) throws IOException {
    byte[] b = s.getBytes("UTF-8");
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < b.length; i++) {
      int ch = b[i] & 0xFF;
      if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9')
          || ch == '-' || ch == '_' || ch == '.') {
        sb.append((char) ch);
      } else {
        sb.append('%').append("0123456789ABCDEF".charAt(ch >> 4)).append("0123456789ABCDEF".charAt(ch & 15));
      }
    }
    return sb.toString();
  }
}
