/*
 * Drives the game's menu screens as a state machine kept in the static fields state and subState.
 * The machine starts at the sound prompt, state 6. paint draws the current screen on every call
 * and also runs timed transitions. handleKey moves selection, starts a confirmation blink or
 * switches state at once. The constructor loads the menu images and fills all six
 * AppSettings.fonts entries, and paint's state 0 loads the rest in steps before the intro appears.
 * Match settings reach the game through static fields of DeliveryScene, CricketGameCanvas and
 * AppSettings, and wrapText splits text into lines by pixel width and '^' markers.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most navigation state is static and therefore shared by every instance of this class. The
 * images, the team panels and the label arrays belong to the instance.
 */
public final class MenuScreen {
  /**
   * Drawn only while state is 0, and set to null on the paint that finishes loading.
   */
  private Image loadingImage;
  private TestCricket_NK_240x320 midlet;

  /**
   * Counts paint calls in state 0 from 0 up to 71. Certain exact values trigger load steps, and
   * the value times 2 is the progress bar's fill width, so 71 fills all 142 pixels.
   */
  private int loadProgress = 0;
  static Image pressImage;
  /**
   * Drawn by state 1, then set to null by every state 2 paint.
   */
  private static Image introImage;
  private int frameCounter;
  /**
   * Only the length (7) and entry 3 of this array are read or written. The length sets the up/down
   * wrap in the main menu list, and the sound prompt rewrites entry 3.
   */
  private String[] mainMenuLabels = new String[]{"START", "INSTRUCTIONS", "CONTROLS", "SOUND ON", "TOP SCORE", "GLOBAL SCORE", "ABOUT"};
  /**
   * These three arrays and bowlerLabels are used only through their lengths, which set where the
   * up key wraps in states 8, 10 and 11.
   */
  private String[] modeLabels = new String[]{"QUICK MATCH", "PRACTICE", "CHAMPIONSHIP"};
  private String[] oversLabels = new String[]{"3 OVERS", "5 OVERS", "10 OVERS"};
  
  private String[] bowlerLabels = new String[]{"OFFSPIN", "LEGSPIN", "INSWING", "OUTSWING", "FAST", "MEDIUM"};
  
  private static Image menuBackground;
  private static Image panelTop;
  private static Image panelHighlight;
  private static Image panelMiddle;
  private static Image panelLower;
  private static Image panelBottom;
  private static Image levelWinImage;
  static Image gameOverWinImage;
  private static Image soundOnYellow;
  private static Image soundOffYellow;
  private static Image soundOnWhite;
  private static Image soundOffWhite;
  /**
   * Index 3 of this array and of mainMenuYellow is not loaded by the constructor. Load step 25 and
   * the sound toggle point it at one of the four sound images, so it always matches
   * AppSettings.soundOn.
   */
  private Image[] mainMenuWhite = new Image[7];
  /**
   * Images for the four pause-menu entries of state 3, in the order the list draws them. White
   * marks the highlighted row and yellow the others.
   */
  private Image[] subMenuYellow = new Image[4];
  private Image[] subMenuWhite = new Image[4];
  private Image[] mainMenuYellow = new Image[7];
  private Image[] modeWhite = new Image[2];
  private Image[] modeYellow = new Image[2];
  private Image[] oversWhite = new Image[3];
  private Image[] oversYellow = new Image[3];
  /**
   * Nine team name images. They share one index order with the nine flags on the team screen, so
   * selection, firstTeamIndex and secondTeamIndex all index this array directly.
   */
  private Image[] teamImages = new Image[9];
  
  /**
   * Changed in steps of 10 by the left and right keys on main-menu page 3. It starts at 100 and
   * the checks keep it between 0 and 100.
   */
  static int volume = 100;
  /**
   * The highlighted row of whichever list the current state shows. One field serves every list, so
   * each transition resets it to 0 or to a team index before the next list is drawn.
   */
  static int selection = 0;
  
  boolean scoreSubmitted;
  boolean scoreRequested;
  /**
   * While false, the global scorecard page draws its notice and the score list.
   */
  boolean scoreLoaded;
  private int cursor = 0;
  /**
   * Set to true by the main menu's first entry and to false by both new-match paths, which go
   * through the overs screen.
   */
  static boolean quickMatch;
  static boolean firstMatchPlayed;
  static Image loseImage;
  
  private static Image selectIcon;
  private static Image backYellow;
  private static Image teamSelectWhite;
  private Image flagAustralia;
  private Image flagBangladesh;
  private Image flagEngland;
  private Image flagPakistan;
  private Image flagSouthAfrica;
  private Image flagNewZealand;
  private Image flagSriLanka;
  private Image flagWestIndies;
  private Image flagZimbabwe;
  private Image indiaVs;
  private Image flagAustraliaSel;
  private Image flagBangladeshSel;
  private Image flagEnglandSel;
  private Image flagPakistanSel;
  private Image flagSouthAfricaSel;
  private Image flagNewZealandSel;
  private Image flagSriLankaSel;
  private Image flagWestIndiesSel;
  private Image flagZimbabweSel;
  /**
   * Set by a confirm key. While it is true, paint adds 1 to blinkTimer and flashes the chosen
   * item. Once blinkTimer passes 18, paint clears both and carries out the choice.
   */
  static boolean blinking = false;
  /**
   * A separate flag for the BACK button on the overs and team screens. It lets BACK flash and act
   * even while an entry choice uses blinking and blinkTimer.
   */
  private static boolean backBlinking = false;
  /**
   * The team screen has three phases. While this flag is true, the first team is being picked.
   * While pickingSecondTeam is true, the second team is being picked. With both false, the next
   * confirm opens the match 1 screen.
   */
  private static boolean pickingFirstTeam = true;
  private static boolean pickingSecondTeam;
  // set when the overs menu was opened from the in-game pause menu
  private static boolean fromPauseMenu = false;
  /**
   * Frames since the current blink began. The item is drawn while blinkTimer % 6 is 0 to 2 and
   * hidden while it is 3 to 5, so a flash lasts six frames. The choice is carried out when the
   * count reaches 19.
   */
  static int blinkTimer;
  static int flagFrame;
  private static int backBlinkTimer;
  /**
   * Either 0 or 1, switched by down and up on main-menu page 3. The volume keys act only while it
   * is 0.
   */
  private int volumeFocus = 0;
  private static int firstTeamIndex;
  /**
   * Starts at 1, the entry drawn in the second team row while the first team is still being
   * picked.
   */
  private static int secondTeamIndex = 1;
  /**
   * Read only by the final match screen: 0 shows firstTeamIndex, and any other value shows
   * secondTeamIndex.
   */
  static int finalOpponent;
  /**
   * The screen paint draws: 0 loading, 1 intro, 2 main menu (page in subState), 3 pause list, 4
   * game over, 5 submit prompt, 6 sound prompt, 9 teams, 12 mode list, 13 overs, 14 to 16 match
   * intros, 17 and 18 result images.
   */
  static int state = 6;
  /**
   * The page shown while state is 2: 0 is the list, and 2, 4, 5, 6 and 7 are pages with a BACK
   * button. Other states ignore it.
   */
  static int subState = 0;
  
  private static int[] lineWidths;
  /**
   * The line spacing passed to drawParagraph. Each page that prepares text sets it to 14.
   */
  private static int textHeight = 15;
  private static int textOffset = 0;
  /**
   * While null, a text page prepares rawText into this field and into lineWidths on its next
   * paint. All pages share these fields, so only one prepared text exists at a time.
   */
  private static String wrappedText;
  private static String rawText;
  /**
   * Drawn one string per line, 12 pixels apart from y 75, so the ten lines end at y 183, above the
   * BACK button.
   */
  private String[] controlsText = new String[]{"Key OK/5 To Bowl.", "Key LEFT/4 To", "Squarecut/Offdrive.", "Key RIGHT/6 To", "Pull/Ondrive.", "Key UP/2 To", "Straightdrive/Defence.", "Key Down/8 To", "Defence/Leave.", "Key RSK To Scorecard."};

  private String[] aboutText = new String[]{"Test cricket is the", "real classic cricket.", "And there are now", "CRICKET SUPER SERIES,", "where only best of the", "best can survive and win.", "Are your team eligible", "for this?", "", "Visit us at", "www.gamestudio.example"};

  static {
    // team names, not used by the menu
    String[] teamNames = {"AUSTRALIA", "BANGLADESH", "ENGLAND", "HOLLAND", "INDIA", "KENYA", "NEW ZEALAND", "PAKISTAN", "SOUTH AFRICA", "SRILANKA", "WEST INDIES", "ZIMBABWE" };
  }
  
  /**
   * Loads the intro, loading, background, panel, label and result images, plus three stump images
   * that go into CricketGameCanvas static fields, and then builds the fonts. Everything runs in
   * one try block, so the first failure skips every later load and leaves those fields null.
   */
  public MenuScreen(TestCricket_NK_240x320 midlet) {
    // pause menu labels and text buffers, not used
    String[] pauseLabels = {"CONTINUE", "NEW GAME", "MAIN MENU"};
    new Vector();
    new Vector();
    new Vector();
    new Vector();
    new Vector();
    // Kept so that handleKey can create the score screens, which take the midlet as their
    // constructor argument.
    this.midlet = midlet;
    try {
      loadingImage = Image.createImage("/intro/loading.png");
      introImage = Image.createImage("/intro/intro.png");

      menuBackground = Image.createImage("/menu/menu-bg.png");
      CricketGameCanvas.stump01 = Image.createImage("/game/stump01.png");
      CricketGameCanvas.stump02 = Image.createImage("/game/stump02.png");
      CricketGameCanvas.stump03 = Image.createImage("/game/stump03.png");
      
      // Index 3 is filled later, from the sound images, by load step 25.
      mainMenuYellow[0] = Image.createImage("/menu/Quick-practice-match_y.png");
      mainMenuYellow[1] = Image.createImage("/menu/Triangular-series_y.png");
      mainMenuYellow[2] = Image.createImage("/menu/instruction_y.png");
      
      mainMenuYellow[4] = Image.createImage("/menu/highscore_y.png");
      mainMenuYellow[5] = Image.createImage("/menu/about_y.png");
      mainMenuYellow[6] = Image.createImage("/menu/exit_y.png");
      soundOnYellow = Image.createImage("/menu/sound-on_y.png");
      soundOffYellow = Image.createImage("/menu/sound-off_y.png");
      
      mainMenuWhite[0] = Image.createImage("/menu/Quick-practice-match_w.png");
      mainMenuWhite[1] = Image.createImage("/menu/Triangular-series_w.png");
      mainMenuWhite[2] = Image.createImage("/menu/instruction_w.png");
      
      mainMenuWhite[4] = Image.createImage("/menu/highscore_w.png");
      mainMenuWhite[5] = Image.createImage("/menu/about_w.png");
      mainMenuWhite[6] = Image.createImage("/menu/exit_w.png");
      soundOnWhite = Image.createImage("/menu/sound-on_w.png");
      soundOffWhite = Image.createImage("/menu/sound-off_w.png");
      
      subMenuYellow[0] = Image.createImage("/menu/continue_y.png");
      subMenuYellow[1] = Image.createImage("/menu/new-game_y.png");
      subMenuYellow[2] = Image.createImage("/menu/main-menu_y.png");
      subMenuYellow[3] = Image.createImage("/menu/exit_y.png");
      
      subMenuWhite[0] = Image.createImage("/menu/continue_w.png");
      subMenuWhite[1] = Image.createImage("/menu/new-game_w.png");
      subMenuWhite[2] = Image.createImage("/menu/main-menu_w.png");
      subMenuWhite[3] = Image.createImage("/menu/exit_w.png");
      
      modeWhite[0] = Image.createImage("/menu/pre-difined-_w.png");
      modeWhite[1] = Image.createImage("/menu/random-selection_w.png");
      modeYellow[0] = Image.createImage("/menu/pre-difined-_Y.png");
      modeYellow[1] = Image.createImage("/menu/random-selection_y.png");
      
      oversWhite[0] = Image.createImage("/menu/5overs_w.png");
      oversWhite[1] = Image.createImage("/menu/10overs_w.png");
      oversWhite[2] = Image.createImage("/menu/15overs_w.png");
      oversYellow[0] = Image.createImage("/menu/5overs_y.png");
      oversYellow[1] = Image.createImage("/menu/10overs_y.png");
      oversYellow[2] = Image.createImage("/menu/15overs_y.png");
      
      backYellow = Image.createImage("/menu/back_y.png");
      teamSelectWhite = Image.createImage("/menu/team-selection_w.png");
      
      panelTop = Image.createImage("/menu/panel01.png");
      panelHighlight = Image.createImage("/menu/panel02.png");
      panelMiddle = Image.createImage("/menu/panel03.png");
      panelLower = Image.createImage("/menu/panel04.png");
      panelBottom = Image.createImage("/menu/panel05.png");
      
      selectIcon = Image.createImage("/sel_icon.png");
      
      levelWinImage = Image.createImage("/level-win.png");
      gameOverWinImage = Image.createImage("/gameover03win.png");
      loseImage = Image.createImage("/gameover01lose.png");
      
      TextRenderer.init();
      
      // Six slots, all filled below: fonts 0, 1 and 3 use one image and one glyph table, and fonts
      // 2, 4 and 5 use three other images with a second shared table.
      AppSettings.fonts = new BitmapFont[6];
      
      // indices, widths, glyphHeights, xOffsets and the three y arrays are parallel: entry i of
      // each describes the same glyph. Each holds 36 entries.
      byte[] indices = {
        65, 
        66, 
        67, 
        68, 
        69, 
        70, 
        71, 
        72, 
        73, 
        74, 
        75, 
        76, 
        77, 
        78, 
        79, 
        80, 
        81, 
        82, 
        83, 
        84, 
        85, 
        86, 
        87, 
        88, 
        89, 
        90, 
        48, 
        49, 
        50, 
        51, 
        52, 
        53, 
        54, 
        55, 
        56, 
        57 };
      
      byte[] widths = {
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        8, 
        7, 
        9, 
        7, 
        9, 
        9, 
        9, 
        9, 

        9, 
        9, 
        9, 
        8, 
        9, 
        9, 
        9, 
        9, 
        10, 
        9, 
        9, 
        8, 
        9, 
        9, 
        9, 
        9, 

        9, 
        9, 
        9, 
        9 };
      
      byte[] glyphHeights = {
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 

        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 

        9, 
        9, 
        9, 
        9 };
      
      // Each entry equals the one before it plus the width before it, so the glyphs lie side by
      // side. For example, entry 8 at 72 with width 8 gives entry 9 at 80, and width 7 then gives
      // 87.
      int[] xOffsets = {
        0, 
        9, 
        18, 
        27, 
        36, 
        45, 
        54, 
        63, 
        72, 
        80, 
        87, 
        96, 
        103, 
        112, 
        121, 
        130, 

        139, 
        148, 
        157, 
        166, 
        174, 
        183, 
        192, 
        201, 
        210, 
        220, 
        229, 
        238, 
        246, 
        255, 
        264, 
        273, 

        282, 
        291, 
        300, 
        309 };
      
      // This array and the next two differ only in their constant, 0, 9 or 18. These are multiples
      // of the 9 in glyphHeights, and fonts 1, 0 and 3 take them in that order.
      int[] yOffsets = { 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 

        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 

        0, 
        0, 
        0, 
        0 };
      
      int[] middleRowYOffsets = {
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 

        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 
        9, 

        9, 
        9, 
        9, 
        9 };
      
      int[] bottomRowYOffsets = {
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 

        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 
        18, 

        18, 
        18, 
        18, 
        18 };
      
      // The three calls differ in the y array and in the second argument: 9 for font 0 and 12 for
      // fonts 1 and 3.
      AppSettings.fonts[0] = new BitmapFont("/menutext.png", (byte)9, indices, widths, glyphHeights, xOffsets, middleRowYOffsets, (byte)62, (byte)0, 240, 320);

      AppSettings.fonts[1] = new BitmapFont("/menutext.png", (byte)12, indices, widths, glyphHeights, xOffsets, yOffsets, (byte)62, (byte)0, 240, 320);

      AppSettings.fonts[3] = new BitmapFont("/menutext.png", (byte)12, indices, widths, glyphHeights, xOffsets, bottomRowYOffsets, (byte)62, (byte)0, 240, 320);

      byte[] indices2 = {
        65, 
        66, 
        67, 
        68, 
        69, 
        70, 
        71, 
        72, 
        73, 
        74, 
        75, 
        76, 
        77, 
        78, 
        79, 
        80, 

        81, 
        82, 
        83, 
        84, 
        85, 
        86, 
        87, 
        88, 
        89, 
        90, 
        48, 
        49, 
        50, 
        51, 
        52, 
        53, 

        54, 
        55, 
        56, 
        57, 
        63, 
        38, 
        33, 
        47, 
        40, 
        41, 
        42, 
        45, 
        35, 
        120, 
        36, 
        58, 
        59, 
        44, 
        45, 
        39, 
        46, 
        -87, 
        64 };
      
      // Sized one entry longer than indices2, so the last slot of each array stays zero. The loop
      // below fills only the first indices2.length slots.
      byte[] widths2 = new byte[indices2.length + 1];
      byte[] glyphHeights2 = new byte[indices2.length + 1];
      int[] xOffsets2 = new int[indices2.length + 1];
      int[] yOffsets2 = new int[indices2.length + 1];
      // Glyph i starts at x = i * 6, which leaves a 1-pixel gap after each 5-pixel glyph. For
      // example, glyph 10 starts at 60 and ends at 64.
      for (int i = 0; i < indices2.length; i++) {
        widths2[i] = 5;
        glyphHeights2[i] = 7;
        xOffsets2[i] = (i * 6);
        yOffsets2[i] = 0;
      }
      // the copyright sign and '@' glyphs are wider
      xOffsets2[53] = 317;
      widths2[53] = 9;
      xOffsets2[54] = 325;
      widths2[54] = 9;

      // Fonts 2, 4 and 5 share every table and differ only in the image path.
      AppSettings.fonts[2] = new BitmapFont("/text.png", (byte)12, indices2, widths2, glyphHeights2, xOffsets2, yOffsets2, (byte)36, (byte)1, 240, 320);

      AppSettings.fonts[4] = new BitmapFont("/textblack.png", (byte)12, indices2, widths2, glyphHeights2, xOffsets2, yOffsets2, (byte)36, (byte)1, 240, 320);

      AppSettings.fonts[5] = new BitmapFont("/textwhite.png", (byte)12, indices2, widths2, glyphHeights2, xOffsets2, yOffsets2, (byte)36, (byte)1, 240, 320);
    }
    catch (Exception e)
    {
      // Prints the exception and returns normally, so the instance exists even if later images and
      // fonts are missing.
      System.out.println("tttttttttt " + e);
    }
  }
  
  /**
   * Draws the screen for state (and for subState when state is 2) and advances its counters.
   * Loading steps, blink counts and the transitions they end in move forward only here, so the
   * screen must be repainted every frame for a chosen item to take effect.
   */
  public final void paint(Graphics g) {
    AppSettings.frameMillis = 60;
    frameCounter++;
    switch (state) {
    case 0: 
      // loads the remaining resources a step at a time while the progress bar is drawn
      try {
        // Clears the full 240x320 screen, then centres the loading image at (120,152). Anchor 3 is
        // HCENTER|VCENTER.
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);
        
        g.drawImage(loadingImage, 120, 152, 3);
        // Each load step is keyed to one exact loadProgress value, so each step runs on a single
        // paint. The bar redraws between steps, and the load work is spread over separate frames.
        if (loadProgress == 5) {
          HighScores.load();
          flagAustralia = Image.createImage("/menu/flags/flag_aus.png");
          flagBangladesh = Image.createImage("/menu/flags/flag_ban.png");
          flagEngland = Image.createImage("/menu/flags/flag_eng.png");
          flagPakistan = Image.createImage("/menu/flags/flag_pak.png");
          flagSouthAfrica = Image.createImage("/menu/flags/flag_sa.png");
          flagNewZealand = Image.createImage("/menu/flags/flag_nz.png");
          flagSriLanka = Image.createImage("/menu/flags/flag_sri.png");
          flagWestIndies = Image.createImage("/menu/flags/flag_wi.png");
          flagZimbabwe = Image.createImage("/menu/flags/flag_zim.png");
        } else if (loadProgress == 15) {
          Image.createImage("/intro/au.png");
          Image.createImage("/intro/ad.png");
          Image.createImage("/intro/ar.png");
        } else if (loadProgress == 25) {
          // Chosen here so that main-menu entry 3 shows the answer given on the sound prompt,
          // which set AppSettings.soundOn before loading began.
          if (AppSettings.soundOn) {
            mainMenuWhite[3] = soundOnWhite;
            mainMenuYellow[3] = soundOnYellow;
          } else {
            mainMenuWhite[3] = soundOffWhite;
            mainMenuYellow[3] = soundOffYellow;
          }
          flagAustraliaSel = Image.createImage("/menu/flags/flag_aus_sel-new.png");
          flagBangladeshSel = Image.createImage("/menu/flags/flag_ban_sel-new.png");
          flagEnglandSel = Image.createImage("/menu/flags/flag_eng_sel-new.png");
          flagPakistanSel = Image.createImage("/menu/flags/flag_pak_sel-new.png");
          flagSouthAfricaSel = Image.createImage("/menu/flags/flag_sa_sel-new.png");
          flagNewZealandSel = Image.createImage("/menu/flags/flag_nz_sel-new.png");
          flagSriLankaSel = Image.createImage("/menu/flags/flag_sri_sel-new.png");
          flagWestIndiesSel = Image.createImage("/menu/flags/flag_wi_sel-new.png");
          flagZimbabweSel = Image.createImage("/menu/flags/flag_zim_sel-new.png");
          indiaVs = Image.createImage("/menu/india_vs.png");
        } else if (loadProgress == 30) {
          wrapText("Choose your favorite team and play your best to win the 2007 cricket championship trophy.", 240);

          wrapText("Press 2 / up for straight/defensive shot. ^Press 4 / left to play on the leg side of the wicket. ^Press 6/ right to play on the off side of the wicket. ^Press 8 / down to leave the ball.", 240);

          wrapText("List of top 10 players and their score. Downloading data may ^take some time. This functionality is available only with compatible handsets and operator networks.", 240);

          wrapText("^^============================== ^SUPPORT & INFORMATION : ^GAMES @ GAMESTUDIO.EXAMPLE ^WWW.GAMESTUDIO.EXAMPLE ^\u00a9 EXAMPLE GAMES LTD. ^============================== ^^^^CREDITS : ^^CREATIVE DIRECTOR : ^ALEX REED ^^CONCEPT : ^SAM CARTER ^^ART DIRECTOR : ^JORDAN LEE ^^GRAPHICS : ^CHRIS PARKER ^^TEAM LEADER : ^TAYLOR GRANT ^^^PROGRAMMING : ^MORGAN BLAKE ^^TESTING : ^JAMIE FOX", 240);

          wrapText("Wanna compete with other gamers? ^Submit your score now ... ^^(Note: This function is available  only with compatible handsets & operator networks.)", 240);
        }
        else if (loadProgress == 35) {
          SoundPlayer.init();
          pressImage = Image.createImage("/press.png");
        }
        else if (loadProgress == 40) {
          teamImages[0] = Image.createImage("/menu/austalia.png");
          teamImages[1] = Image.createImage("/menu/bangladesh.png");
          teamImages[2] = Image.createImage("/menu/england.png");
          teamImages[3] = Image.createImage("/menu/pakistan.png");
          teamImages[4] = Image.createImage("/menu/south-africa.png");
          teamImages[5] = Image.createImage("/menu/new-zealand.png");
          teamImages[6] = Image.createImage("/menu/sri-lanka.png");
          teamImages[7] = Image.createImage("/menu/west-indies.png");
          teamImages[8] = Image.createImage("/menu/zimbabwe.png");
        }

        // A white 142x8 outline at (49,299) with a cyan fill of width loadProgress * 2 inside it.
        // For example, progress 35 fills 70 pixels.
        g.setColor(255, 255, 255);
        g.drawRect(49, 299, 142, 8);
        g.setColor(112, 254, 254);
        g.fillRect(50, 300, loadProgress * 2, 7);
        
        // At 71 this paint has already drawn the full bar. It then frees the loading image and
        // switches to the intro, so loading takes 72 paint calls in all.
        if (loadProgress < 71) {
          loadProgress += 1;
        } else {
          loadingImage = null;
          state = 1;
          return;
        }
      }
      catch (Exception e) {
        // Returns before loadProgress advances, so a failing step runs again on the next paint.
        return;
      }
      break;

    // A white screen with the intro image and a "Press 5" prompt. KEY_NUM5 in handleKey moves on
    // to the main menu.
    case 1: 
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, 240, 320);
      g.drawImage(introImage, 0, 0, 20);
      TextRenderer.drawText(g, "Press 5", 105, 300, 20, 0, TextRenderer.secondaryStyle);
      
      break;
    // Draws a two-entry list with rows 28 pixels apart from y 105, and a BACK button. While
    // blinking, the entry loop and the BACK block each add 1 to blinkTimer. On the tenth frame the
    // first check therefore sees 19 and moves to state 2.
    case 12: 
      g.drawImage(menuBackground, 0, 0, 20);
      g.drawImage(panelHighlight, 120, 27, 17);
      g.drawImage(mainMenuWhite[0], 120, 27, 17);
      for (int i = 0; i < 2; i++)
      {
        if (i == selection) {
          g.drawImage(panelMiddle, 120, 105 + i * 28, 17);
          if (blinking) {
            blinkTimer += 1;
            if (blinkTimer % 6 < 3) {
              g.drawImage(modeWhite[i], 120, 105 + i * 28, 17);
              g.drawImage(selectIcon, 42, 107 + i * 28, 20);
            }
          }
          else {
            g.drawImage(modeWhite[i], 120, 105 + i * 28, 17);
            g.drawImage(selectIcon, 42, 107 + i * 28, 20);
          }
          
        }
        else
        {
          g.drawImage(panelLower, 120, 105 + i * 28, 17);
          g.drawImage(modeYellow[i], 120, 105 + i * 28, 17);
        }
      }
      
      if (blinkTimer > 18) {
        blinking = false;
        blinkTimer = 0;
        state = 2;
      }

      // Anchor 24 is TOP|RIGHT, so the BACK panel's right edge sits at x 229. The same panel, icon
      // and positions recur on every page with BACK.
      g.drawImage(panelBottom, 229, 296, 24);
      if ((!blinking ? 1 : 0) != 0) {
        g.drawImage(backYellow, 229, 296, 24);
        g.drawImage(selectIcon, 124, 298, 20);
      }
      else {
        blinkTimer += 1;
        if (blinkTimer % 6 < 3) {
          g.drawImage(backYellow, 229, 296, 24);
          g.drawImage(selectIcon, 124, 298, 20);
        }
      }

      if (blinkTimer > 18) {
        blinking = false;
        blinkTimer = 0;
        subState = 0;
      }
      
      break;

    case 2: 
      // Releases the intro image on every main-menu paint.
      introImage = null;
      switch (subState) {
      case 0: 
        g.drawImage(menuBackground, 0, 0, 20);
        // Seven rows 29 pixels apart from y 27. The highlighted row uses panelHighlight and its
        // white image, and the other rows use panelTop and their yellow images.
        for (int i = 0; i < 7; i++) {
          if (i == selection) {
            g.drawImage(panelHighlight, 120, 27 + i * 29, 17);
            if (blinking) {
              blinkTimer += 1;
              if (blinkTimer % 6 < 3) {
                g.drawImage(mainMenuWhite[i], 120, 27 + i * 29, 17);
                g.drawImage(selectIcon, 42, 34 + i * 29, 20);
              }
            }
            else {
              g.drawImage(mainMenuWhite[i], 120, 27 + i * 29, 17);
              g.drawImage(selectIcon, 42, 34 + i * 29, 20);
            }
          }
          else {
            g.drawImage(panelTop, 120, 27 + i * 29, 17);
            g.drawImage(mainMenuYellow[i], 120, 27 + i * 29, 17);
          }
        }
        // the chosen entry is acted on once its blinking has finished
        if (blinkTimer > 18) {
          blinking = false;
          blinkTimer = 0;
          // Quick start: the match is fixed at 5 overs with a target of 65 to 84, because
          // Math.abs(nextInt() % 20) is 0 to 19. AppSettings.nextScreen is set to 1, the same
          // value used when a match starts from the match intro screens.
          if (selection == 0) {
            selection = 0;
            DeliveryScene.oversLimit = 5;
            DeliveryScene.targetRuns = (65 + Math.abs(CricketGameCanvas.random.nextInt() % 20));
            AppSettings.nextScreen = 1;
            if ((AppSettings.matchMode == 0) || (AppSettings.matchMode == 2))
            {
              CricketGameCanvas.bestScore = 0;
              CricketGameCanvas.loading = false;
            }
            CricketGameCanvas.totalRuns = 0;
            // oversLimit was set to 5 just above, so the ballTypes5 branch is the one that runs,
            // indexed by DeliveryScene.overNumber.
            if (DeliveryScene.oversLimit == 5) {
              DeliveryScene.currentBallType = DeliveryScene.ballTypes5[DeliveryScene.overNumber];
            }
            else if (DeliveryScene.oversLimit == 10) {
              DeliveryScene.currentBallType = DeliveryScene.ballTypes10[DeliveryScene.overNumber];
            }
            else {
              DeliveryScene.currentBallType = DeliveryScene.ballTypes15[DeliveryScene.overNumber];
            }
            
            // setupMatch is only called once the game canvas reports ready.
            if (CricketGameCanvas.ready) {
              CricketGameCanvas.setupMatch();
            }
            CricketGameCanvas.screenName = "Gameplay";
            CricketGameCanvas.innings = 0;
            firstMatchPlayed = false;
            quickMatch = true;
            DeliveryScene.currentBallType = 0;
          }
          else if (selection == 1) {
            // Opens the overs screen with its first entry highlighted and clears the match flags.
            selection = 0;
            // fromPauseMenu is cleared on this path, so BACK on the overs screen returns to the
            // main menu.
            state = 13;
            fromPauseMenu = false;
            quickMatch = false;
            firstMatchPlayed = false;
            CricketGameCanvas.innings = 0;
            DeliveryScene.currentBallType = 0;
          }
          else if (selection == 2) {
            // Entries 2, 4 and 5 open pages 2, 4 and 6. Each of those pages returns to page 0 when
            // its BACK blink ends.
            subState = 2;
          }
          else if (selection == 3) {
            // Flips AppSettings.soundOn and swaps entry 3's images, so the next frame already
            // shows the new label.
            if (AppSettings.soundOn) {
              AppSettings.soundOn = false;
              mainMenuWhite[3] = soundOffWhite;
              mainMenuYellow[3] = soundOffYellow;
            }
            else {
              AppSettings.soundOn = true;
              mainMenuWhite[3] = soundOnWhite;
              mainMenuYellow[3] = soundOnYellow;
            }
          } else if (selection == 4) {
            subState = 4;
          }
          else if (selection == 5) {
            subState = 6;
          }
          else if (selection == 6) {
            // Sets AppSettings.nextScreen to 2, the same value the pause list's last entry and the
            // soft key on page 7 set.
            AppSettings.nextScreen = 2;
          }
        }
        break;

      // Shows only the image of the selected entry, centred at y 72, on the background.
      case 1: 
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);
        g.drawImage(menuBackground, 0, 0, 20);
        g.drawImage(mainMenuWhite[selection], 120, 72, 17);
        break;

      case 2: 
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);
        
        // The top panel repeats the chosen entry's white image as the page title. Pages 4 and 6 do
        // the same.
        g.drawImage(menuBackground, 0, 0, 20);
        g.drawImage(panelHighlight, 120, 27, 17);
        g.drawImage(mainMenuWhite[selection], 120, 27, 17);
        
        // Prepared only while wrappedText is null. Leaving this page sets it back to null, so the
        // next page that draws it prepares its own text.
        if (wrappedText == null) {
          // Runs once per visit while wrappedText is null: it resets textOffset and wraps rawText
          // to 200 pixels with fonts[2].
          textOffset = 0;
          rawText = "Key OK  / 5  To Bowl ^Key LEFT / 4  To Squarecut / Offdrive ^Key RIGHT / 6  To Pull / Ondrive Key UP / 2  To Straightdrive / Defence Key Down / 8  To Defence / Leave Key RSK  To Scorecard";
          
          textHeight = 14;
          wrappedText = AppSettings.fonts[2].prepareText(rawText);
          lineWidths = AppSettings.fonts[2].computeLineBreaks(wrappedText, 200);
        }
        
        g.setClip(0, 0, 240, 320);
        // The page text drawn on screen comes from controlsText, written with TextRenderer at x
        // 50.
        for (int i = 0; i < controlsText.length; i++)
        {
          TextRenderer.drawText(g, controlsText[i], 50, 75 + i * 12, 20, 0, TextRenderer.secondaryStyle);
        }

        g.setClip(0, 0, 240, 320);
        g.drawImage(panelBottom, 229, 296, 24);
        if ((!blinking ? 1 : 0) != 0) {
          g.drawImage(backYellow, 229, 296, 24);
          g.drawImage(selectIcon, 124, 298, 20);
        }
        else {
          blinkTimer += 1;
          if (blinkTimer % 6 < 3) {
            g.drawImage(backYellow, 229, 296, 24);
            g.drawImage(selectIcon, 124, 298, 20);
          }
        }
        
        if (blinkTimer > 18) {
          blinking = false;
          blinkTimer = 0;
          subState = 0;
          wrappedText = null;
        }
        
        break;
      // The top score list, with its white title image above and a BACK button below.
      case 4: 
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);
        
        g.drawImage(menuBackground, 0, 0, 20);
        g.drawImage(panelHighlight, 120, 27, 17);
        g.drawImage(mainMenuWhite[selection], 120, 27, 17);

        // HighScores.drawTopScores is called with AppSettings.font in black. Afterwards the bold
        // font and white are set back for the drawing that follows.
        g.setFont(AppSettings.font);
        g.setColor(0, 0, 0);
        HighScores.drawTopScores(g);
        g.setFont(AppSettings.boldFont);
        g.setColor(255, 255, 255);
        
        g.drawImage(panelBottom, 229, 296, 24);
        if ((!blinking ? 1 : 0) != 0) {
          g.drawImage(backYellow, 229, 296, 24);
          g.drawImage(selectIcon, 124, 298, 20);
        }
        else {
          blinkTimer += 1;
          if (blinkTimer % 6 < 3) {
            g.drawImage(backYellow, 229, 296, 24);
            g.drawImage(selectIcon, 124, 298, 20);
          }
        }
        
        if (blinkTimer > 18) {
          blinking = false;
          blinkTimer = 0;
          subState = 0;
        }
        
        break;
      // The global scorecard page. The soft key opens GlobalScoreScreen from here (see handleKey),
      // and this page has no blink handling of its own.
      case 5: 
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);
        if (!scoreLoaded) {
          if (wrappedText == null) {
            textOffset = 0;
            rawText = "RETRIEVAL OF GLOBAL SCORECARD WILL DEPEND ON CARRIER NETWORKS AND HANDSET COMPATIBILITY .";
            
            textHeight = 14;
            wrappedText = AppSettings.fonts[2].prepareText(rawText);
            lineWidths = AppSettings.fonts[2].computeLineBreaks(wrappedText, 200);
          }
          
          g.setClip(0, 0, 240, 320);
          // Draws the prepared notice at (25,58) using the stored line widths and textHeight 14 as
          // line spacing.
          AppSettings.fonts[2].drawParagraph(g, wrappedText, lineWidths, 25, 58, 0, textHeight, 2, true);
          HighScores.drawGlobalScores(g);
          g.setFont(AppSettings.boldFont);
        }

        if (!scoreLoaded) {
          AppSettings.fonts[0].drawString(g, "GLOBAL SCORECARD", 120, 15, 1);
          g.setClip(0, 0, 240, 320);
          AppSettings.fonts[0].drawString(g, "BACK", 238, 318, 68);
          AppSettings.fonts[0].drawString(g, "CONTINUE", 2, 318, 66);
        }

        // The title and BACK are drawn on every paint, whether or not scoreLoaded is set.
        AppSettings.fonts[0].drawString(g, "GLOBAL SCORECARD", 120, 15, 1);
        g.setClip(0, 0, 240, 320);
        AppSettings.fonts[0].drawString(g, "BACK", 238, 318, 68);
        
        break;
      // The about page: eleven aboutText lines, 12 pixels apart from y 73, with a BACK button
      // below.
      case 6: 
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);
        g.drawImage(menuBackground, 0, 0, 20);
        g.drawImage(panelHighlight, 120, 27, 17);
        g.drawImage(mainMenuWhite[selection], 120, 27, 17);
        for (int i = 0; i < aboutText.length; i++)
        {
          TextRenderer.drawText(g, aboutText[i], 43, 73 + i * 12, 20, 0, TextRenderer.secondaryStyle);
        }
        g.setClip(0, 0, 240, 320);
        g.drawImage(panelBottom, 229, 296, 24);
        if ((!blinking ? 1 : 0) != 0) {
          g.drawImage(backYellow, 229, 296, 24);
          g.drawImage(selectIcon, 124, 298, 20);
        }
        else {
          blinkTimer += 1;
          if (blinkTimer % 6 < 3) {
            g.drawImage(backYellow, 229, 296, 24);
            g.drawImage(selectIcon, 124, 298, 20);
          }
        }

        if (blinkTimer > 18) {
          blinking = false;
          blinkTimer = 0;
          subState = 0;
        }
        
        break;
      // Shows entry 6's image as the title with a BACK button and no list. On this page the soft
      // key sets AppSettings.nextScreen to 2, and confirm runs the BACK blink.
      case 7: 
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 240, 320);
        g.drawImage(menuBackground, 0, 0, 20);
        g.drawImage(panelHighlight, 120, 27, 17);
        g.drawImage(mainMenuWhite[6], 120, 27, 17);
        g.drawImage(panelBottom, 229, 296, 24);
        if ((!blinking ? 1 : 0) != 0) {
          g.drawImage(backYellow, 229, 296, 24);
          g.drawImage(selectIcon, 124, 298, 20);
        }
        else {
          blinkTimer += 1;
          if (blinkTimer % 6 < 3) {
            g.drawImage(backYellow, 229, 296, 24);
            g.drawImage(selectIcon, 124, 298, 20);
          }
        }
        
        if (blinkTimer > 18) {
          blinking = false;
          blinkTimer = 0;
          subState = 0;
        }

        break;
      }
      
      break;
    
    // The four-entry pause list, with rows 35 pixels apart from y 63. Unlike the other lists, it
    // takes up and down through the state 3 branches of handleKey.
    case 3: 
      g.drawImage(menuBackground, 0, 0, 20);
      for (int i = 0; i < 4; i++) {
        if (i == selection) {
          g.drawImage(panelHighlight, 120, 63 + i * 35, 17);
          if (blinking) {
            blinkTimer += 1;
            if (blinkTimer % 6 < 3) {
              // Entry 0's images are not centred like the others. The white one is centred at x
              // 157 and the yellow one at x 83, both 5 pixels lower than the row.
              if (i == 0) {
                g.drawImage(subMenuWhite[i], 157, 63 + i * 35 + 5, 17);
              } else {
                g.drawImage(subMenuWhite[i], 120, 63 + i * 35, 17);
              }
              g.drawImage(selectIcon, 42, 70 + i * 35, 20);
            }
          } else {
            if (i == 0) {
              g.drawImage(subMenuWhite[i], 157, 63 + i * 35 + 5, 17);
            } else {
              g.drawImage(subMenuWhite[i], 120, 63 + i * 35, 17);
            }
            g.drawImage(selectIcon, 42, 70 + i * 35, 20);
          }
        } else {
          g.drawImage(panelTop, 120, 63 + i * 35, 17);
          if (i == 0) {
            g.drawImage(subMenuYellow[i], 83, 63 + i * 35 + 5, 17);
          } else {
            g.drawImage(subMenuYellow[i], 120, 63 + i * 35, 17);
          }
        }
      }
      if (blinkTimer > 18) {
        blinking = false;
        blinkTimer = 0;
        // Resumes play: screenName becomes "Gameplay", nextScreen 1 and musicOn false.
        if (selection == 0) {
          CricketGameCanvas.screenName = "Gameplay";
          AppSettings.nextScreen = 1;
          AppSettings.musicOn = false;
        }
        else if (selection == 1) {
          // Starts a new match from the overs screen. Because fromPauseMenu is true, BACK there
          // leads back to this list.
          selection = 0;
          state = 13;
          fromPauseMenu = true;
          CricketGameCanvas.innings = 0;
          firstMatchPlayed = false;
          quickMatch = false;
          DeliveryScene.currentBallType = 0;
        }
        else if (selection == 2) {
          // Returns to the main menu list with its first entry highlighted.
          state = 2;
          subState = 0;
          selection = 0;
        }
        else if (selection == 3) {
          AppSettings.nextScreen = 2;
        }
      }
      break;
    // The overs list: three rows 28 pixels apart from y 106, with the select icon on the right at
    // x 182. Entry choice uses blinking and blinkTimer, and BACK uses backBlinking and
    // backBlinkTimer, so the two are counted separately.
    case 13: 
      g.drawImage(menuBackground, 0, 0, 20);
      g.drawImage(panelHighlight, 120, 27, 17);
      g.drawImage(mainMenuWhite[1], 120, 27, 17);
      for (int i = 0; i < 3; i++) {
        if (i == selection) {
          g.drawImage(panelLower, 120, 106 + i * 28, 17);
          if (blinking) {
            blinkTimer += 1;
            if (blinkTimer % 6 < 3) {
              g.drawImage(oversWhite[i], 120, 106 + i * 28, 17);
              g.drawImage(selectIcon, 182, 108 + i * 28, 20);
            }
          } else {
            g.drawImage(oversWhite[i], 120, 106 + i * 28, 17);
            g.drawImage(selectIcon, 182, 108 + i * 28, 20);
          }
        }
        else {
          g.drawImage(panelMiddle, 120, 106 + i * 28, 17);
          g.drawImage(oversYellow[i], 120, 106 + i * 28, 17);
        }
        
      }

      TextRenderer.drawText(g, "Press 5", 105, 250, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      if (blinkTimer > 18) {
        blinking = false;
        blinkTimer = 0;
        // oversLimit 5, 10 or 15 matches overs entries 0, 1 and 2. The later match screens choose
        // their ball-count range by this value.
        if (selection == 0) {
          DeliveryScene.oversLimit = 5;
        }
        else if (selection == 1) {
          DeliveryScene.oversLimit = 10;
        }
        else if (selection == 2) {
          DeliveryScene.oversLimit = 15;
        }
        // The target is a base plus Math.abs(nextInt() % 10), which is 0 to 9. Entry 0 gives 75 to
        // 84, entry 1 gives 150 to 159 and entry 2 gives 200 to 209.
        if (selection == 0) {
          DeliveryScene.targetRuns = (75 + Math.abs(CricketGameCanvas.random.nextInt() % 10));
          DeliveryScene.oversLimit = 5;
        }
        else if (selection == 1) {
          DeliveryScene.targetRuns = (150 + Math.abs(CricketGameCanvas.random.nextInt() % 10));
          DeliveryScene.oversLimit = 10;
        }
        else if (selection == 2) {
          DeliveryScene.targetRuns = (200 + Math.abs(CricketGameCanvas.random.nextInt() % 10));
          DeliveryScene.oversLimit = 15;
        }
        
        // Opens the team screen in its first phase with entry 0 highlighted. This is where the
        // phase flags are reset for each new visit.
        state = 9;
        pickingFirstTeam = true;
        pickingSecondTeam = false;
        fromPauseMenu = false;
        selection = 0;
      }

      // BACK for this screen. It counts its own backBlinkTimer up to 19 and then returns to the
      // list held in fromPauseMenu.
      g.drawImage(panelBottom, 229, 296, 24);
      if ((!backBlinking ? 1 : 0) != 0) {
        g.drawImage(backYellow, 229, 296, 24);
        g.drawImage(selectIcon, 124, 298, 20);
      }
      else {
        backBlinkTimer += 1;
        if (backBlinkTimer % 6 < 3) {
          g.drawImage(backYellow, 229, 296, 24);
          g.drawImage(selectIcon, 124, 298, 20);
        }
      }
      
      if (backBlinkTimer > 18) {
        // Returns to whichever menu opened the overs screen. fromPauseMenu is cleared when the main
        // menu opens it or an overs entry is chosen.
        if (fromPauseMenu) {
          state = 3;
        } else {
          state = 2;
          subState = 0;
        }
        backBlinking = false;
        backBlinkTimer = 0;
      }
      
      break;
    // The team screen: a title, an "India vs" panel, two team rows at y 84 and y 103, a 3x3 grid
    // of flags, and BACK. The rows change with the phase set by pickingFirstTeam and
    // pickingSecondTeam.
    case 9: 
      g.drawImage(menuBackground, 0, 0, 20);
      g.drawImage(panelHighlight, 120, 27, 17);
      g.drawImage(teamSelectWhite, 120, 27, 17);
      g.drawImage(panelMiddle, 120, 65, 17);
      g.drawImage(panelLower, 120, 84, 17);
      g.drawImage(panelLower, 120, 103, 17);
      g.drawImage(indiaVs, 120, 65, 17);
      TextRenderer.drawText(g, "Press 5", 105, 255, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      // In the first phase the first row follows the hover and the second row holds entry 1, the
      // default second team.
      if (pickingFirstTeam) {
        g.drawImage(teamImages[selection], 120, 84, 17);
        g.drawImage(teamImages[1], 120, 103, 17);
      } else if ((!blinking) || (!pickingSecondTeam)) {
        g.drawImage(teamImages[firstTeamIndex], 120, 84, 17);
      }
      else {
        blinkTimer += 1;
        if (blinkTimer % 6 < 3) {
          g.drawImage(teamImages[firstTeamIndex], 120, 84, 17);
        }
      }

      // During the first pick's blink (blinkTimer 1 to 18) the second row keeps entry 1. Once the
      // blink ends, it follows the hover.
      if (pickingSecondTeam) {
        if ((blinkTimer <= 18) && (blinkTimer > 0)) {
          g.drawImage(teamImages[1], 120, 103, 17);
        }
        else {
          g.drawImage(teamImages[selection], 120, 103, 17);
        }
      } else if (!pickingFirstTeam) {
        if ((!blinking ? 1 : 0) != 0) {
          g.drawImage(teamImages[secondTeamIndex], 120, 103, 17);
        }
        else {
          blinkTimer += 1;
          if (blinkTimer % 6 < 3) {
            g.drawImage(teamImages[secondTeamIndex], 120, 103, 17);
          }
        }
      }

      // Flags sit on a 3x3 grid with x 44, 100 and 155 and y 131, 162 and 193, so index = row * 3
      // + column. For example, selection 5 is row 1, column 2 at (155,162). The highlighted flag
      // uses its _sel image.
      if (selection == 0) {
        g.drawImage(flagAustraliaSel, 44, 131, 20);
      }
      else {
        g.drawImage(flagAustralia, 44, 131, 20);
      }
      
      if (selection == 1) {
        g.drawImage(flagBangladeshSel, 100, 131, 20);
      }
      else {
        g.drawImage(flagBangladesh, 100, 131, 20);
      }
      
      if (selection == 2) {
        g.drawImage(flagEnglandSel, 155, 131, 20);
      }
      else {
        g.drawImage(flagEngland, 155, 131, 20);
      }
      
      if (selection == 3) {
        g.drawImage(flagPakistanSel, 44, 162, 20);
      }
      else {
        g.drawImage(flagPakistan, 44, 162, 20);
      }
      
      if (selection == 4) {
        g.drawImage(flagSouthAfricaSel, 100, 162, 20);
      }
      else {
        g.drawImage(flagSouthAfrica, 100, 162, 20);
      }
      
      if (selection == 5) {
        g.drawImage(flagNewZealandSel, 155, 162, 20);
      }
      else {
        g.drawImage(flagNewZealand, 155, 162, 20);
      }
      
      if (selection == 6) {
        g.drawImage(flagSriLankaSel, 44, 193, 20);
      }
      else {
        g.drawImage(flagSriLanka, 44, 193, 20);
      }
      
      if (selection == 7) {
        g.drawImage(flagWestIndiesSel, 100, 193, 20);
      }
      else {
        g.drawImage(flagWestIndies, 100, 193, 20);
      }
      
      if (selection == 8) {
        g.drawImage(flagZimbabweSel, 155, 193, 20);
      }
      else {
        g.drawImage(flagZimbabwe, 155, 193, 20);
      }

      // When a pick's blink ends, the hover moves to entry 1 for the second pick, or stays on the
      // chosen second team after the second pick.
      if (blinkTimer > 18) {
        blinking = false;
        blinkTimer = 0;
        if ((!pickingFirstTeam) && (!pickingSecondTeam)) {
          selection = secondTeamIndex;
        } else {
          selection = 1;
        }
      }
      g.drawImage(panelBottom, 229, 296, 24);
      if ((!backBlinking ? 1 : 0) != 0) {
        g.drawImage(backYellow, 229, 296, 24);
        g.drawImage(selectIcon, 124, 298, 20);
      }
      else {
        backBlinkTimer += 1;
        if (backBlinkTimer % 6 < 3) {
          g.drawImage(backYellow, 229, 296, 24);
          g.drawImage(selectIcon, 124, 298, 20);
        }
      }
      
      // Returns to the overs list with entry 0 highlighted. The phase flags keep their values
      // until an overs entry is chosen, which resets them.
      if (backBlinkTimer > 18) {
        backBlinking = false;
        backBlinkTimer = 0;
        state = 13;
        selection = 0;
      }
      
      break;
    // The match 1 screen: "India vs" and the first team. KEY_NUM5 in handleKey starts the match.
    case 14: 
      g.drawImage(menuBackground, 0, 0, 20);
      g.drawImage(panelHighlight, 120, 27, 17);
      TextRenderer.drawText(g, "MATCH 1", 105, 36, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      g.drawImage(panelMiddle, 120, 105, 17);
      g.drawImage(panelLower, 120, 135, 17);
      g.drawImage(indiaVs, 120, 105, 17);
      g.drawImage(teamImages[firstTeamIndex], 120, 135, 17);
      
      TextRenderer.drawText(g, "Press 5", 105, 250, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      break;
    // The match 2 screen, which pairs with the second chosen team.
    case 15: 
      g.drawImage(menuBackground, 0, 0, 20);
      g.drawImage(panelHighlight, 120, 27, 17);
      TextRenderer.drawText(g, "MATCH 2", 105, 36, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      g.drawImage(panelMiddle, 120, 100, 17);
      g.drawImage(panelLower, 120, 130, 17);
      g.drawImage(indiaVs, 120, 100, 17);
      g.drawImage(teamImages[secondTeamIndex], 120, 130, 17);
      
      TextRenderer.drawText(g, "Press 5", 105, 250, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      break;
    // The final match screen. Its opponent depends on finalOpponent, which this class only reads.
    case 16: 
      g.drawImage(menuBackground, 0, 0, 20);
      g.drawImage(panelHighlight, 120, 27, 17);
      TextRenderer.drawText(g, "FINAL MATCH", 105, 36, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      g.drawImage(panelMiddle, 120, 100, 17);
      g.drawImage(panelLower, 120, 130, 17);
      g.drawImage(indiaVs, 120, 100, 17);
      // The final match shows the first team while finalOpponent is 0, and the second team
      // otherwise.
      if (finalOpponent == 0) {
        g.drawImage(teamImages[firstTeamIndex], 120, 130, 17);
      } else {
        g.drawImage(teamImages[secondTeamIndex], 120, 130, 17);
      }
      
      TextRenderer.drawText(g, "Press 5", 105, 250, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      break;
    // The win image for a single match. KEY_NUM5 then opens the final or the match 2 screen,
    // depending on CricketGameCanvas.innings.
    case 18: 
      g.drawImage(levelWinImage, 0, 0, 20);
      TextRenderer.drawText(g, "Press 5", 105, 295, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      break;
    // The win image after the last match. KEY_NUM5 then stores the score and creates a HighScores
    // instance.
    case 17: 
      g.drawImage(gameOverWinImage, 0, 0, 20);
      TextRenderer.drawText(g, "Press 5", 115, 304, 20, 0, TextRenderer.primaryStyle);
      g.setClip(0, 0, 240, 320);
      break;
    // Writes "Game Over" over whatever the screen already holds, because this case does no
    // clearing fill.
    case 4: 
      g.setColor(255, 255, 255);
      g.setFont(AppSettings.boldFont);
      g.drawString("Game Over", 120, 160, 17);
      break;
    // The score submission prompt. The soft key opens SubmitScoreScreen, and the pound key or -7
    // returns to the main menu.
    case 5: 
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, 240, 320);
      
      if (wrappedText == null) {
        textOffset = 0;
        rawText = "SUBMIT YOUR SCORE TO COMPETE WITH GAMERS ALL ROUND THE GLOBE. ^(THIS FEATURE WILL DEPEND ON CARRIER NETWORKS AND HANDSET COMPATIBILITY.)";
        
        textHeight = 14;
        wrappedText = AppSettings.fonts[2].prepareText(rawText);
        lineWidths = AppSettings.fonts[2].computeLineBreaks(wrappedText, 200);
      }
      
      g.setClip(0, 0, 240, 320);
      AppSettings.fonts[2].drawParagraph(g, wrappedText, lineWidths, 25, 58, 0, textHeight, 2, true);

      g.setFont(AppSettings.boldFont);
      g.setColor(255, 255, 255);
      AppSettings.fonts[0].drawString(g, "NO", 238, 318, 68);
      AppSettings.fonts[0].drawString(g, "YES", 2, 318, 66);
      
      break;
    
    // The first screen shown, because state starts at 6. Both answers move to state 0 and begin
    // loading.
    case 6: 
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, 240, 320);
      AppSettings.fonts[1].drawString(g, "ENABLE SOUND?", 120, 153, 1);
      g.setClip(0, 0, 240, 320);
      AppSettings.fonts[1].drawString(g, "NO", 238, 318, 68);
      AppSettings.fonts[1].drawString(g, "YES", 2, 318, 66);
    }
    
  }
  
  /**
   * Each case pairs a negative device key code with a Canvas constant, so both keys act the same.
   * Most confirmations only set blinking or backBlinking and leave the transition to paint. The
   * sound prompt, intro, mode list, team phases, match screens and score prompts switch or start
   * work here, on the key press itself.
   */
  public final void handleKey(int keyCode)
  {
    switch (keyCode) {
    // On the sound prompt this starts loading with sound on. It opens the global score screen on
    // page 5 and sets nextScreen 2 on page 7. On the submit prompt it opens the submission screen
    // by passing it to the display.
    case -6: 
    case Canvas.KEY_STAR: 
      if (state == 6) {
        state = 0;
        AppSettings.soundOn = true;
        mainMenuLabels[3] = "SOUND ON";
      } else if (state == 2)
      {
        // Page 5's screen is created anew on each press and stored in the midlet before it is
        // shown.
        if (subState == 5) {
          midlet.globalScoreScreen = new GlobalScoreScreen(midlet);
          TestCricket_NK_240x320.display.setCurrent(midlet.globalScoreScreen);
        } else if (subState == 7) {
          AppSettings.nextScreen = 2;
        }
      } else if (state == 3)
      {
        if (subState == 7) {
          AppSettings.nextScreen = 2;
        }
      } else if (state == 5)
      {
        midlet.submitScoreScreen = new SubmitScoreScreen(midlet);
        TestCricket_NK_240x320.display.setCurrent(midlet.submitScoreScreen);
      }
      break;
    // Moves the highlight down and wraps to the top. In the seven-entry main menu, 6 goes to 0. On
    // the overs list, 2 goes to 0, and on the pause list, 3 goes to 0.
    case -2: 
    case Canvas.KEY_NUM8: 
      if (state == 2) {
        if (subState == 0) {
          if (selection < mainMenuLabels.length - 1) {
            selection += 1;
          } else {
            selection = 0;
          }
        }
        
        // On page 3 the down key moves volumeFocus from 0 to 1, which stops the left and right
        // keys from changing the volume.
        if (subState == 3) {
          if (volumeFocus == 0) {
            volumeFocus = 1;
          }
        } else if (subState == 5) {}
      }
      else if (state == 12) {
        // The mode list has two entries, so 1 wraps to 0.
        selection += 1;
        if (selection > 1) {
          selection = 0;
        }
      }
      else if (state == 13) {
        selection += 1;
        if (selection > 2) {
          selection = 0;
        }
      }
      else if (state == 3) {
        if (selection < 3) {
          selection += 1;
        } else {
          selection = 0;
        }
      }
      break;
    // Moves the highlight up and wraps to the last entry. For example, 0 becomes 6 in the main
    // menu and 2 on the overs list.
    case -1: 
    case Canvas.KEY_NUM2: 
      if (state == 2) {
        if (subState == 0) {
          if (selection > 0) {
            selection -= 1;
          } else {
            selection = mainMenuLabels.length - 1;
          }
        }
        else if ((subState == 1) || (subState == 2)) {}
        
        if (subState == 5) {}

        if (subState == 3) {
          if (volumeFocus == 1) {
            volumeFocus = 0;
          }
        }
      }
      else if (state == 12) {
        selection -= 1;
        if (selection < 0) {
          selection = 1;
        }
      }
      else if (state == 13) {
        selection -= 1;
        if (selection < 0) {
          selection = 2;
        }
      }
      else if (state == 3) {
        if (selection > 0) {
          selection -= 1;
        } else {
          selection = 3;
        }
      }
      
      // States 8, 11 and 10 are checked after the chain above and wrap by their label array
      // lengths. For example, 0 becomes 5 on the six-entry bowler list.
      if (state == 8) {
        if (selection > 0) {
          selection -= 1;
        } else {
          selection = modeLabels.length - 1;
        }
      }
      if (state == 11) {
        if (selection > 0) {
          selection -= 1;
        } else {
          selection = bowlerLabels.length - 1;
        }
      }
      if (state == 10) {
        if (selection > 0) {
          selection -= 1;
        } else {
          selection = oversLabels.length - 1;
        }
      }
      break;
    // The right key raises the volume on page 3 and steps the team hover forward on the team
    // screen.
    case -4: 
    case Canvas.KEY_NUM6: 
      if (state == 2) {
        if (subState == 3) {
          if (volumeFocus == 0) {
            if (!AppSettings.soundOn) {
              AppSettings.soundOn = true;
            }
            // The volume stops at 100, but setVolume still runs with the unchanged value. Any
            // press here also turns sound back on.
            if (volume < 100) {
              volume += 10;
            }
            SoundPlayer.setVolume(volume);
          }
        }
      }
      else if (state == 9) {
        // the first team index skips 1; the second skips the first team's index
        if (pickingFirstTeam) {
          // The first pick steps over index 1: 0 goes to 2 and 8 wraps to 0.
          selection += 1;
          if (selection == 1) {
            selection = 2;
          } else if (selection > 8) {
            selection = 0;
          }
        } else if (!pickingFirstTeam) {
          // The second pick steps over the first team's index. For example, with first team 3, 2
          // goes to 4. With first team 8, 7 goes to 9 and wraps to 0.
          selection += 1;
          if (selection == firstTeamIndex) {
            selection += 1;
          }
          if (selection > 8) {
            selection = 0;
          }
          // With first team 0, a wrap onto 0 goes on to 1.
          if ((selection == 0) && (firstTeamIndex == 0)) {
            selection = 1;
          }
        }
      }
      break;
    // The left key lowers the volume on page 3 and steps the team hover back on the team screen.
    case -3: 
    case Canvas.KEY_NUM4: 
      if (state == 2) {
        if (subState == 3) {
          if (volumeFocus == 0) {
            if (!AppSettings.soundOn) {
              AppSettings.soundOn = true;
            }
            if (volume > 0) {
              volume -= 10;
            }
            // Reaching 0 stops the player and turns sound off. For example, from 10 one press
            // gives 0, stop, then setVolume(0). A later press of either volume key turns sound on
            // again.
            if (volume <= 0) {
              SoundPlayer.stop();
              AppSettings.soundOn = false;
            }
            SoundPlayer.setVolume(volume);
          }
        }
      }
      else if (state == 9) {
        // The mirror of the right key: 2 goes to 0 and 0 wraps to 8, stepping over index 1.
        if (pickingFirstTeam) {
          selection -= 1;
          if (selection == 1) {
            selection = 0;
          } else if (selection < 0) {
            selection = 8;
          }
        } else if (!pickingFirstTeam) {
          // The hover steps over the first team's index. With first team 0, 1 goes to -1 and wraps
          // to 8.
          selection -= 1;
          if (selection == firstTeamIndex) {
            selection -= 1;
          }
          if (selection < 0) {
            selection = 8;
          }
          // If the first team is 8, a wrap onto 8 goes on to 7.
          if ((selection == 8) && (firstTeamIndex == 8)) {
            selection = 7;
          }
        }
      }
      break;
    case -5: 
    case Canvas.KEY_NUM5: 
      // KEY_NUM5 leaves the intro for the main menu. In the main menu it starts the blink that
      // paint turns into the chosen action.
      if (state == 1) {
        state = 2;
      } else if ((state == 2) && (selection == 3)) {
        blinking = true;
      }
      else if (state == 2) {
        blinking = true;
      } else if (state == 3) {
        blinking = true;
      } else if (state == 8) {
        CricketGameCanvas.totalRuns = 0;
        if (selection == 0) {
          state = 10;
        }
        if (selection == 1) {
          state = 11;
        }
        if (selection == 2) {
          state = 9;
        }
        // The chosen list index is stored as a byte in DeliveryScene.gameMode.
        DeliveryScene.gameMode = (byte) selection;
        if (selection == 1) {
          CricketGameCanvas.screenName = "Gameplay";
        }
        if (selection == 2) {}
      }
      else if (state == 13) {
        blinking = true;
      } else if (state == 9) {
        // The three phases take three presses: pick the first team, pick the second team, then
        // open the match 1 screen.
        flagFrame = 0;
        blinking = true;
        if (pickingFirstTeam) {
          firstTeamIndex = selection;
          pickingFirstTeam = false;
          pickingSecondTeam = true;
          // With first team 0, the hover moves to 1 at once. paint sets it to 1 again when the
          // blink ends.
          if (firstTeamIndex == 0) {
            selection = 1;
          }
        }
        else if (pickingSecondTeam) {
          // Leaving both phase flags false makes paint flash the second row and turns the next
          // press into the third phase.
          secondTeamIndex = selection;
          pickingFirstTeam = false;
          pickingSecondTeam = false;
        }
        else if ((!pickingFirstTeam) && (!pickingSecondTeam)) {
          // Opens the match 1 screen with the hover reset.
          state = 14;
          selection = 0;
        }
      } else if (state == 14) {
        // Starts match 1 at once and clears any blink left over.
        blinking = false;
        blinkTimer = 0;
        AppSettings.nextScreen = 1;
        if ((AppSettings.matchMode == 0) || (AppSettings.matchMode == 2))
        {
          CricketGameCanvas.bestScore = 0;
          CricketGameCanvas.loading = false;
          CricketGameCanvas.spareCounter = 0;
        }
        CricketGameCanvas.totalRuns = 0;
        if (CricketGameCanvas.ready) {
          CricketGameCanvas.setupMatch();
        }
        CricketGameCanvas.screenName = "Gameplay";
      }
      else if (state == 18) {
        // innings 2 means the final is next. Any other value leads to match 2.
        if (CricketGameCanvas.innings == 2) {
          state = 16;
        } else {
          state = 15;
        }
      } else if (state == 15) {
        // Match 2 targets are harder than the overs-screen ones. For 5 overs the target is 85 to
        // 94, for 10 overs 160 to 174 and for 15 overs 210 to 224, because % 10 gives 0 to 9 and %
        // 15 gives 0 to 14.
        CricketGameCanvas.spareCounter = 0;
        if (DeliveryScene.oversLimit == 5) {
          DeliveryScene.targetRuns = (85 + Math.abs(CricketGameCanvas.random.nextInt() % 10));
          DeliveryScene.oversLimit = 5;
        }
        else if (DeliveryScene.oversLimit == 10) {
          DeliveryScene.targetRuns = (160 + Math.abs(CricketGameCanvas.random.nextInt() % 15));
          DeliveryScene.oversLimit = 10;
        }
        else if (DeliveryScene.oversLimit == 15) {
          DeliveryScene.targetRuns = (210 + Math.abs(CricketGameCanvas.random.nextInt() % 15));
          DeliveryScene.oversLimit = 15;
        }
        
        CricketGameCanvas.setupMatch();
        AppSettings.nextScreen = 1;
        if ((AppSettings.matchMode == 0) || (AppSettings.matchMode == 2))
        {
          CricketGameCanvas.bestScore = 0;
          CricketGameCanvas.loading = false;
        }
        // The delivery type comes from the table for the current overs length, indexed by
        // DeliveryScene.overNumber.
        if (DeliveryScene.oversLimit == 5) {
          DeliveryScene.currentBallType = DeliveryScene.ballTypes5[DeliveryScene.overNumber];
        }
        else if (DeliveryScene.oversLimit == 10) {
          DeliveryScene.currentBallType = DeliveryScene.ballTypes10[DeliveryScene.overNumber];
        }
        else {
          DeliveryScene.currentBallType = DeliveryScene.ballTypes15[DeliveryScene.overNumber];
        }
        
        CricketGameCanvas.screenName = "Gameplay";
      }
      else if (state == 16) {
        // The final's targets: 95 to 104 for 5 overs, 175 to 189 for 10 and 225 to 249 for 15 (%
        // 25 gives 0 to 24). innings is then set to 2.
        if (CricketGameCanvas.ready) {
          CricketGameCanvas.setupMatch();
        }
        if (DeliveryScene.oversLimit == 5) {
          DeliveryScene.targetRuns = (95 + Math.abs(CricketGameCanvas.random.nextInt() % 10));
          DeliveryScene.oversLimit = 5;
        }
        else if (DeliveryScene.oversLimit == 10) {
          DeliveryScene.targetRuns = (175 + Math.abs(CricketGameCanvas.random.nextInt() % 15));
          DeliveryScene.oversLimit = 10;
        }
        else if (DeliveryScene.oversLimit == 15) {
          DeliveryScene.targetRuns = (225 + Math.abs(CricketGameCanvas.random.nextInt() % 25));
          DeliveryScene.oversLimit = 15;
        }
        AppSettings.nextScreen = 1;
        if ((AppSettings.matchMode == 0) || (AppSettings.matchMode == 2))
        {
          CricketGameCanvas.bestScore = 0;
          CricketGameCanvas.loading = false;
        }
        if (DeliveryScene.oversLimit == 5) {
          DeliveryScene.currentBallType = DeliveryScene.ballTypes5[DeliveryScene.overNumber];
        }
        else if (DeliveryScene.oversLimit == 10) {
          DeliveryScene.currentBallType = DeliveryScene.ballTypes10[DeliveryScene.overNumber];
        }
        else {
          DeliveryScene.currentBallType = DeliveryScene.ballTypes15[DeliveryScene.overNumber];
        }
        CricketGameCanvas.screenName = "Gameplay";
        CricketGameCanvas.spareCounter = 0;
        CricketGameCanvas.innings = 2;
      } else if (state == 17) {
        // The score is copied before setupMatch runs.
        AppSettings.lastScore = CricketGameCanvas.totalRuns;
        // Passes this instance and 1 to HighScores. What that constructor does with them is not
        // shown in this class.
        new HighScores(this, 1);
        if (CricketGameCanvas.ready) {
          CricketGameCanvas.setupMatch();
        }
      }
      break;
    case -7: 
    // On the sound prompt this starts loading with sound off. On the mode, overs and team screens
    // it starts the BACK blink.
    case Canvas.KEY_POUND: 
      if (state == 6) {
        state = 0;
        AppSettings.soundOn = false;
        mainMenuLabels[3] = "SOUND OFF";
      } else if ((state == 12) || (state == 13) || (state == 9)) {
        backBlinking = true;
      } else if (state == 2) {
        // In the main menu this has the same effect as KEY_NUM5: on the list it confirms the
        // entry, and on a page it runs the BACK blink.
        blinking = true;
      }
      else if (state == 5) {
        // Declines submission: returns to the main menu list and sets AppSettings.nextScreen to 0
        // and matchMode to 2.
        state = 2;
        subState = 0;
        selection = 0;
        AppSettings.nextScreen = 0;
        AppSettings.matchMode = 2;
      }
      else if (state == 5) {}

      break;
    case -8: 
      break;
    }
  }

  // Splits text into lines that fit the screen; '^' forces a line break.
  private static Vector wrapText(String text, int width)
  {
    // Builds the lines in two buffers: word collects characters since the last space, and
    // charBuffer holds the line being filled. A word moves into the line only when a space ends
    // it.
    Vector textVector = new Vector(0);
    int length = text.length();
    int pos = 0;
    StringBuffer charBuffer = new StringBuffer();
    StringBuffer word = new StringBuffer();
    // Each pass reads one character. A '^' ends the line, a space tries to place the word, and any
    // other character extends the word.
    while (pos < length) {
      char ch = text.charAt(pos++);
      // Only charBuffer is emitted, so letters already in word join the next line. "^^" gives an
      // empty line. For example, "ONE ^TWO" emits "ONE " and then "TWO".
      if (ch == '^') {
        textVector.addElement(charBuffer.toString());
        charBuffer.delete(0, charBuffer.length());
      }
      else if (ch != ' ') {
        // Lines keep the trailing space of each word they take in.
        word.append(ch);
      }
      else {
        word.append(ch);
        // Widths are measured with AppSettings.font and the limit is width - 10. With width 240, a
        // line plus its next word must be under 230 pixels.
        if (AppSettings.font.stringWidth(new StringBuffer().append(charBuffer.toString()).append(word.toString()).toString()) < width - 10) {
          charBuffer.append(word);
          word.delete(0, word.length());
        }
        else
        {
          // If the word does not fit, the current line is emitted and the word starts the next
          // one. A single word wider than the limit still becomes a line of its own.
          textVector.addElement(charBuffer.toString());
          charBuffer.delete(0, charBuffer.length());
          charBuffer.append(word);
          word.delete(0, word.length());
        } }
    }
    // The last word has no trailing space. It joins the last line if it fits and otherwise becomes
    // a line of its own.
    if (AppSettings.font.stringWidth(new StringBuffer().append(charBuffer.toString()).append(word.toString()).toString()) < width - 10)
    {
      // When text is empty or ends with a space, word is empty here and charAt(0) throws
      // StringIndexOutOfBoundsException.
      if (word.charAt(0) == '^') {
        word.deleteCharAt(0);
      }
      charBuffer.append(word);
      textVector.addElement(charBuffer.toString());
    } else {
      if (word.charAt(0) == '^') {
        word.deleteCharAt(0);
      }
      textVector.addElement(charBuffer.toString());
      textVector.addElement(word.toString());
    }
    return textVector;
  }
}
