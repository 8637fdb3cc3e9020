import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The effect sounds: 0 a good hit, 1 any other contact, 2 the OUT call. The clips are read once
 * into memory and each play builds a new Player from those bytes, because MicroEmulator gives no
 * player for a locator string and closes a player when it stops.
 */
final class SoundPlayer {
  private static final byte[][] clips = new byte[3][];
  private static int volume = 100;
  // the last started player, closed by stop() and by the next play
  static Player current;
  // plays asked for while sound was on (a device without an audio line starts none of them)
  static int plays;

  /** Reads the three clips. Never throws: a missing clip just stays silent. */
  static void init() {
    for (int i = 0; i < clips.length; i++) {
      try {
        clips[i] = read("/sound/" + i + ".wav");
      } catch (Exception e) {
      }
    }
  }

  private static byte[] read(String path) throws Exception {
    InputStream in = SoundPlayer.class.getResourceAsStream(path);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[512];
      for (int n = in.read(buf); n > 0; n = in.read(buf)) {
        out.write(buf, 0, n);
      }
      return out.toByteArray();
    } finally {
      in.close();
    }
  }

  /** Plays clip id while sound is on. It runs inside paint, so it returns at once and never throws. */
  static void play(int id) {
    if (!AppSettings.soundOn) {
      return;
    }
    plays++;
    try {
      stop();
      Player p = Manager.createPlayer(new ByteArrayInputStream(clips[id]), "audio/x-wav");
      p.realize();
      current = p;
      applyVolume();
      p.start();
    } catch (Exception e) {
    }
  }

  /** Keeps the level (0..100) for the next plays and applies it where a VolumeControl exists. */
  static void setVolume(int level) {
    volume = level;
    applyVolume();
  }

  private static void applyVolume() {
    Player p = current;
    if (p == null) {
      return;
    }
    try {
      VolumeControl control = (VolumeControl) p.getControl("VolumeControl");
      if (control != null) {
        control.setLevel(volume);
      }
    } catch (IllegalStateException e) {
      // the player has already closed
    }
  }

  static void stop() {
    if (current != null) {
      current.close();
      current = null;
    }
  }
}
