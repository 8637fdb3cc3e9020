import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Fetches the top ten from the score server named by the MIDlet attribute MIDlet-Score-URL, keeps
 * them in HighScores for drawGlobalScores, shows them or a failure message, and on Back returns to
 * the main menu.
 */
final class GlobalScoreScreen extends Form implements CommandListener, Runnable {
  private final TestCricket_NK_240x320 midlet;
  private final StringItem status = new StringItem(null, "Downloading the top 10...");

  GlobalScoreScreen(TestCricket_NK_240x320 midlet) {
    super("Global scores");
    this.midlet = midlet;
    append(status);
    addCommand(new Command("Back", Command.BACK, 1));
    setCommandListener(this);
    new Thread(this).start();
  }

  public void run() {
    try {
      String text = SubmitScoreScreen.get(midlet.getAppProperty("MIDlet-Score-URL"));
      // one line "NAME SCORE" per player, highest first; the name may hold spaces
      Vector names = new Vector();
      Vector scores = new Vector();
      int start = 0;
      while (start < text.length() && names.size() < 10) {
        int end = text.indexOf('\n', start);
        if (end < 0) {
          end = text.length();
        }
        String line = text.substring(start, end).trim();
        start = end + 1;
        int sp = line.lastIndexOf(' ');
        if (sp > 0) {
          scores.addElement(Integer.valueOf(line.substring(sp + 1)));
          names.addElement(line.substring(0, sp).trim());
        }
      }
      String[] n = new String[names.size()];
      int[] s = new int[n.length];
      StringBuffer shown = new StringBuffer();
      for (int i = 0; i < n.length; i++) {
        n[i] = (String) names.elementAt(i);
        s[i] = ((Integer) scores.elementAt(i)).intValue();
        shown.append(i + 1).append(". ").append(n[i]).append("  ").append(s[i]).append('\n');
      }
      HighScores.globalNames = n;
      HighScores.globalScores = s;
      status.setText(n.length == 0 ? "No scores yet." : shown.toString());
      midlet.menu.scoreLoaded = true;
    } catch (Exception e) {
      status.setText("Scores could not be loaded. Check the network.");
    }
  }

  /** The only command: back to the main menu list. */
  public void commandAction(Command c, Displayable d) {
    MenuScreen.subState = 0;
    MenuScreen.blinking = false;
    MenuScreen.blinkTimer = 0;
    midlet.showHost();
  }
}
