/*
 * Tests the sketch by launching it once through its main method, finding the running component in
 * the open frames and stopping its loop. Each test then calls draw, the timers or the mouse
 * handlers directly and inspects the result in fields or counted pixels. The sketch and its
 * original text arrays are static and shared, and the per-test setup restores them before every
 * test.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.util.function.IntPredicate;
import javax.swing.JFrame;
import org.junit.*;

// Starts the sketch as hypnose.main does (needs a display: xvfb-run), then drives its methods.
public class hypnoseTest {

  static hypnose s;
  static String[] lignes, mots;
  int rouge = 0xFFFF0000;

  @BeforeClass public static void start() throws Exception {
    hypnose.main(new String[0]);
    // Polls up to 200 times at 100 ms, about 20 s, until the component exists and has drawn a
    // frame.
    for (int i = 0; i < 200 && (s == null || s.frameCount < 1); i++) {
      Thread.sleep(100);
      for (Frame f : Frame.getFrames())
        for (Component c : ((JFrame) f).getContentPane().getComponents())
          if (c instanceof hypnose) s = (hypnose) c;
    }
    // Stops automatic redraws, so only the tests' own draw calls change the pixels.
    s.noLoop();
    Thread.sleep(500);
    // Keeps the loaded arrays so tests that replace them are undone before the next test.
    lignes = s.txtTableau;
    mots = s.textesCentre;
  }

  @Before public void drawing() {
    s.stop = false;
    s.noMouse = true;
    s.dep = s.millis();
    // An even frame count, which the clearing test shows makes draw wipe the background.
    s.frameCount = 2;
    s.txtTableau = lignes;
    s.textesCentre = mots;
  }

  int count(IntPredicate couleur) {
    s.loadPixels();
    int n = 0;
    for (int p : s.pixels) if (couleur.test(p)) n++;
    return n;
  }

  MouseEvent souris(int id) {
    // Button-1 event at (10, 10) used for both press and release.
    return new MouseEvent(s, id, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1);
  }

  @Test public void startLoadsTextAndFontsFullScreen() throws Exception {
    String texte = new String(getClass().getResourceAsStream("/data/hypnose.txt").readAllBytes(), StandardCharsets.UTF_8);
    assertArrayEquals(texte.split("\n"), s.txtTableau);
    assertNotNull(s.police);
    assertNotNull(s.police2);
    assertNotNull(s.police3);
    assertEquals(s.displayWidth, s.width);
    assertEquals(s.displayHeight, s.height);
  }

  @Test public void drawingClearsOnEvenFramesOnlyThenDrawsText() {
    s.background(rouge);
    s.frameCount = 1;
    s.draw();
    assertTrue(count(p -> p == rouge) > 0);
    s.frameCount = 2;
    s.draw();
    assertEquals(0, count(p -> p == rouge));
    // -1 is opaque white (0xFFFFFFFF), so this checks that something non-white was drawn.
    assertTrue(count(p -> p != -1) > 0);
  }

  @Test public void onlyTheMonumentSentenceIsBlue() {
    s.txtTableau = new String[0];
    // Counts a pixel as blue when blue exceeds red by over 100, e.g. (0, 0, 255).
    IntPredicate bleu = p -> s.blue(p) - s.red(p) > 100;
    s.textesCentre = new String[] {mots[4]};
    s.draw();
    assertTrue(count(bleu) > 0);
    s.textesCentre = new String[] {mots[0]};
    s.draw();
    assertEquals(0, count(bleu));
  }

  @Test public void timerAlternatesPhasesAndNarrowsBorder() {
    s.delai = 5000;
    s.timer();
    assertFalse(s.stop);
    // Moving the start time back 5000 ms simulates elapsed time without sleeping.
    s.dep -= 5000;
    s.timer();
    assertTrue(s.stop);
    assertTrue(s.delai >= 5000 && s.delai < 10000);
    s.delai = 16000;
    s.dep -= 16000;
    s.timer();
    assertEquals(5000, s.delai, 0);

    s.SW = 500;
    s.timer2();
    assertTrue(s.stop);
    s.dep -= 5000;
    s.timer2();
    assertFalse(s.stop);
    // One elapsed phase narrows the border by 10, 500 to 490; at 50 it no longer shrinks.
    assertEquals(490, s.SW);
    s.SW = 50;
    s.dep -= 5000;
    s.timer2();
    assertEquals(50, s.SW);
  }

  @Test public void holdingTheButtonFreezesTheText() {
    s.SW = 50;
    s.background(rouge);
    s.mousePressed(souris(MouseEvent.MOUSE_PRESSED));
    s.draw();
    int n = count(p -> p == rouge);
    assertTrue(n > 0);
    s.draw();
    // While the button is held, a second draw leaves the red count unchanged.
    assertEquals(n, count(p -> p == rouge));
    s.mouseReleased(souris(MouseEvent.MOUSE_RELEASED));
    s.draw();
    assertEquals(0, count(p -> p == rouge));
    assertTrue(count(p -> p != -1) > 0);
  }
}
