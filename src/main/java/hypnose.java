/*
 * A Processing sketch that covers the screen with the lines of hypnose.txt in random sizes and
 * fonts, over a randomly chosen headline, inside a thick stroked frame. draw() switches between a
 * drawing phase and a pause phase; timer() and timer2() share dep and delai to time them. Holding
 * the mouse button suspends drawing through noMouse. The text cursors w, h, w2 and h2 keep their
 * values across frames, so the text flow continues where the last frame left it.
 */
import processing.core.PApplet;
import processing.core.PFont;

public class hypnose extends PApplet {

float w = 0;
float w2 = 0;
float h = 10;
float h2 = 100;
String[] txtTableau;
PFont police;
PFont police2;
PFont police3;
boolean noMouse = true;
float dep;
/**
 * Phase length in milliseconds. It grows at the end of each drawing phase, and the following pause
 * uses the same value.
 */
float delai = 5000;
boolean stop = false;
String[] textesCentre = {"ROTATIVE", "IMPRIMERIE", "SUBLIMINALE", "SURCHARGE", "MAIS NOUS NE VOULONS PLUS UNE ECRITURE DU MONUMENT"}; 
/**
 * Frame stroke width. Each pause end lowers it by 10, from 500 down to a floor of 50.
 */
int SW = 500;
 
public void setup() {

  size(displayWidth, displayHeight);
  background(255);
  textSize(8);
  fill(0);
  txtTableau = loadStrings("hypnose.txt");
  police = loadFont("Serif-72.vlw");
  police2 = loadFont("ArnoPro-BoldItalicCaption-72.vlw");
  police3 = loadFont("Courier-72.vlw");
  dep = millis();
}
 
public void draw() {
  
  strokeWeight(SW);
  noFill();
  rect(0,0,width,height);
  fill(0);
  
  // alternate between a drawing phase and a pause phase
  if( stop == false ) { 
    timer();
  }
  else {
    timer2();    
  }

  if( noMouse == true && stop == false ) {   
  
    if( frameCount%2 == 0) {
      // Clearing only on even frames lets odd-frame text stay layered under the next frame.
      background(255);
    }
    textFont( police2 );
    textSize(72);
    int index = PApplet.parseInt(random(textesCentre.length));
    String s = textesCentre[index];
    if( s.equals("MAIS NOUS NE VOULONS PLUS UNE ECRITURE DU MONUMENT") ) {
      fill(0,0,255);
      textSize(18);
    }
    else {
      fill(0);
    }
    text(s, PApplet.parseInt(random(100,150)),PApplet.parseInt(random(200,800)));
    fill(0);
   
    
  
    float w_max;
    

    
    for(int i=0; i<txtTableau.length; i++) {
      int fontSize = PApplet.parseInt(random(8,48));
      textFont( police3 );
      textSize(fontSize);
      text(txtTableau[i], w, h);
      w_max = textWidth(txtTableau[i]);
      // Advance only while 2w + w_max < width. For example, with width 1000 and w_max 300, w stops
      // advancing once it reaches 350. Otherwise the cursor wraps: h grows by the font size, or
      // returns to the top near the bottom edge.
      if(w<(width-(w_max+w))) {
        w += textWidth(txtTableau[i]);
      }
      else {
        w = 0;
        if(h<height-10) {
          h+=fontSize;
        }
        else {
          h=0;
        }
      }
    }
    
    for(int i=0; i<txtTableau.length; i++) {
      int fontSize = PApplet.parseInt(random(12,72));
      textFont( police );
      textSize(fontSize);
      text(txtTableau[i], w2, h2);
      w_max = textWidth(txtTableau[i]);
      if(w2<(width-(w_max+w2))) {
        w2 += textWidth(txtTableau[i]);
      }
      else {
        w2 = 0;
        if(h2<height-10) {
          h2+=fontSize;
        }
        else {
          h2=100;
        }
      }
    }
    
    // ratio stays fixed at the starting h, so with h at 10 the first row is drawn at y 100.
    float ratio = h;
    // Runs only while h is below 100. The loop ends because h++ adds at least 1 per pass.
    while(h<100) {
      int fontSize = PApplet.parseInt(random(8,48));
      textSize(fontSize);
      for(int i=0; i<txtTableau.length; i++) {
        text(txtTableau[i], w, h*ratio);
        w_max = textWidth(txtTableau[i]);
        if(w<(width-(w_max+w))) {
          w += textWidth(txtTableau[i]);
        }
        else {
          w = 0;
          if(h<height-fontSize) {
            h+=fontSize;
          }
          else {
            h-=fontSize;
          }
        }
      }
      h++;
    }
   
  }
  
}

public void mouseReleased() {
  // Press and release both toggle, so noMouse is false only while the button is held.
  if( noMouse == true ) noMouse = false;
  else if( noMouse == false ) noMouse = true;
}

public void mousePressed() {
  if( noMouse == false ) noMouse = true;
  else if( noMouse == true ) noMouse = false;
}

public void timer() {
  if( millis() >= dep + delai ) {    
    stop = true;
    dep = millis();
    
    // For example, 5000 becomes a value in [5000, 10000). Any result above 15000 resets to 5000.
    delai = random(delai, (delai*2));
    
    if( delai > 15000 ) {
      delai = 5000;
    }
  }
}

public void timer2() {
  if( millis() >= dep + delai ) {    
    stop = false;
    dep = millis();
    
    if( SW>50 ) {
      SW -= 10;
    }
  }
}

  public static void main(String[] args) {
    // Launches full screen. Command-line arguments are appended after the sketch name.
    String[] arg = {"--full-screen", "--bgcolor=#666666", "--stop-color=#cccccc", "hypnose"};
    if (args!=null)
      arg=concat(arg, args);
    PApplet.main(arg);
  }
}
