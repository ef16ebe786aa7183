package app.board2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.core.DrawingContext;
import app.games.TextLabel;
import app.mastermind.MastermindGame;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Map;

import rc4812.android.logicthinkercode.R;

public final class PegBoardRenderer {

    // ── Zoom strip and OK panel frame. ───────────────────────────────────────
    public volatile SpriteAnimation zoomFrame;
    public volatile SpriteAnimation lastFrame;

    // ── Composed bitmaps. ─────────────────────────────────────────────────
    public volatile Bitmap whiteMarkerBitmap;         // returned for code 12
    public volatile Bitmap blackMarkerBitmap;   // returned for code 13
    public volatile Bitmap lateFixtureBitmap;
    public volatile Bitmap codeOffBitmap;  // button with the "code off" image

    // ── Peg image caches — keyed by Integer peg code. ─────────────────────
    public volatile ConcurrentHashMap primaryCache = null;    // pegs at the main frame size
    public volatile ConcurrentHashMap secondaryCache = null;  // pegs at the small frame size (7-9 peg layouts)
    public volatile ConcurrentHashMap zoomCache = null;      // pegs at the zoom frame size
    public volatile ConcurrentHashMap tertiaryCache = null;   // pegs at 84% of the small frame size

    public final DrawingContext host;

    public final BitmapTools bitmapFactory;

    // ─────────────────────────────────────────────────────────────────────
    // Row layouts, one per peg count.
    //
    // Field mapping (AnimationTrack):
    //   drawableId  = drawable of the row
    //   imageWidth  = width of the row image (its height is 189)
    //   holeCount   = number of pegs in the row
    //   holeCentres = peg centres in the row image
    // ─────────────────────────────────────────────────────────────────────
    public final AnimationTrack layoutOne;
    public final AnimationTrack layoutFour;
    public final AnimationTrack layoutFive;
    public final AnimationTrack layoutSix;
    public final AnimationTrack layoutSeven;
    public final AnimationTrack layoutEight;
    public final AnimationTrack layoutNine;

    // ─────────────────────────────────────────────────────────────────────
    // Specs for the shield image and the Google Play badge.
    // ─────────────────────────────────────────────────────────────────────
    public final LayoutInfo shieldSpec;
    public final LayoutInfo badgeSpec;

    public volatile SpriteAnimation ringFrame  = null;
    public volatile SpriteAnimation smallFrame = null;
    public volatile SpriteAnimation altFrame   = null;
    public volatile SpriteAnimation mainFrame  = null;
    public volatile SpriteFrame shieldFrame = null;

    // ─────────────────────────────────────────────────────────────────────
    // Peg metadata table.
    // Order:  0=extra, 1=red, 2=green, 3=orange, 4=blue, 5=yellow, 6=pink,
    //         7=white, 8=black, 9=sky blue, 10=purple, 11=RYG, 12=PBC, 13=YB,
    //         14=GP, 15=BW, 16=zigzag
    // ─────────────────────────────────────────────────────────────────────
    public final ArrayList pegList = new ArrayList<>();

    // ── Entry for the extra (gray) peg, code 11. Also the first entry of pegList.
    public final PegSpec extraPeg;

    // ── White and black peg specs, used as label backgrounds. ───────────
    public final PegSpec whitePeg;
    public final PegSpec blackPeg;

    // ─────────────────────────────────────────────────────────────────────
    // Construction
    // ─────────────────────────────────────────────────────────────────────

    public PegBoardRenderer(DrawingContext host) {
        this.host          = host;
        this.bitmapFactory = host.bitmapFactory;

        // ── layoutOne: single-peg layout ──────────────────────────────────
        layoutOne = new AnimationTrack();
        layoutOne.drawableId = R.drawable.h1;
        layoutOne.imageWidth = 189.0f;
        layoutOne.holeCount = 1;
        layoutOne.holeCentres = new PointF[1];
        layoutOne.holeCentres[0] = new PointF(98, 92);

        // ── layoutFour: 4-peg row layout ──────────────────────────────────
        layoutFour = new AnimationTrack();
        layoutFour.drawableId = R.drawable.h4;
        layoutFour.imageWidth = 633.0f;
        layoutFour.holeCount = 4;
        layoutFour.holeCentres = new PointF[4];
        layoutFour.holeCentres[0] = new PointF(97,  92);
        layoutFour.holeCentres[1] = new PointF(243, 92);
        layoutFour.holeCentres[2] = new PointF(390, 92);
        layoutFour.holeCentres[3] = new PointF(536, 92);

        // ── layoutFive: 5-peg row layout ──────────────────────────────────
        layoutFive = new AnimationTrack();
        layoutFive.drawableId = R.drawable.h5;
        layoutFive.imageWidth = 769.0f;
        layoutFive.holeCount = 5;
        layoutFive.holeCentres = new PointF[]{
                new PointF(97, 92), new PointF(242, 92), new PointF(387, 92), new PointF(532, 92), new PointF(676, 92)};

        // ── layoutSix: 6-peg row layout ───────────────────────────────────
        layoutSix = new AnimationTrack();
        layoutSix.drawableId = R.drawable.h6;
        layoutSix.imageWidth = 921.0f;
        layoutSix.holeCount = 6;
        layoutSix.holeCentres = new PointF[]{
                new PointF(99, 91), new PointF(245, 91), new PointF(391, 91),
                new PointF(536, 91), new PointF(682, 91), new PointF(827, 91)};

        // ── layoutSeven: 7-peg row layout ─────────────────────────────────
        layoutSeven = new AnimationTrack();
        layoutSeven.drawableId = R.drawable.h7;
        layoutSeven.imageWidth = 1067.0f;
        layoutSeven.holeCount = 7;
        layoutSeven.holeCentres = new PointF[]{
                new PointF(100, 91), new PointF(246, 91), new PointF(391, 91),
                new PointF(537, 91), new PointF(682, 91), new PointF(826, 91), new PointF(972, 91)};

        // ── layoutEight: 8-peg row layout ─────────────────────────────────
        layoutEight = new AnimationTrack();
        layoutEight.drawableId = R.drawable.h8;
        layoutEight.imageWidth = 1213.0f;
        layoutEight.holeCount = 8;
        layoutEight.holeCentres = new PointF[]{
                new PointF(100, 91), new PointF(246, 91), new PointF(391, 91),
                new PointF(537, 91), new PointF(682, 91), new PointF(826, 91),
                new PointF(972, 91), new PointF(1119, 91)};

        // ── layoutNine: 9-peg row layout ──────────────────────────────────
        layoutNine = new AnimationTrack();
        layoutNine.drawableId = R.drawable.h9;
        layoutNine.imageWidth = 1358.0f;
        layoutNine.holeCount = 9;
        layoutNine.holeCentres = new PointF[]{
                new PointF(100, 91), new PointF(246, 91), new PointF(391, 91),
                new PointF(537, 91), new PointF(682, 91), new PointF(826, 91),
                new PointF(972, 91), new PointF(1117, 91), new PointF(1262, 91)};

        // ── shieldSpec: shield image layout ───────────────────────────────
        shieldSpec = new LayoutInfo();
        shieldSpec.drawableId = R.drawable.escudo;
        shieldSpec.imageWidth = 764;
        shieldSpec.imageHeight = 189;
        shieldSpec.sourcePoints = new float[]{73, 8, 690, 132};

        // ── badgeSpec: Google Play badge layout ───────────────────────────
        badgeSpec = new LayoutInfo();
        badgeSpec.drawableId = R.drawable.google_play_badge;
        badgeSpec.imageWidth = 646; // source width
        badgeSpec.imageHeight = 250;   // source height
        badgeSpec.sourcePoints = new float[]{0, 0, 646, 250};

        // ─────────────────────────────────────────────────────────────────
        // pegList — all 17 peg type definitions.
        // Each PegSpec carries:
        //   code        — peg code
        //   iconRes     — sprite drawable
        //   colors[0]   — outer fill color
        //   colors[1]   — middle ring color (-1 = no ring)
        //   colors[2]   — inner dot color (drawn with alpha 200)
        //   numberLabel — fallback number label ("0"–"16")
        //   letterLabel — fallback letter label ("w" for extra, "a"–"p" otherwise)
        //   numberRes   — string resource for the number label
        //   letterRes   — string resource for the letter label
        //   smileyRes   — drawable for the smiley variant
        //   animalRes   — drawable for the animal variant
        //   shapeRes    — drawable for the shape variant
        //
        // The colors of the multi-color pegs are copied from the fill colors
        // of the single-color pegs defined before them.
        // ─────────────────────────────────────────────────────────────────

        // ── Code 11: extra peg (gray) ─────────────────────────────────────
        extraPeg = new PegSpec();
        extraPeg.code = 11;
        extraPeg.iconRes = R.drawable.peg_gris_extra;
        extraPeg.colors = new int[]{BoardTheme.grey, Color.WHITE, Color.BLACK};
        extraPeg.numberLabel = "0";
        extraPeg.numberRes = R.string.numero_adicional;
        extraPeg.letterLabel = "w";
        extraPeg.letterRes = R.string.letra_adicional;
        extraPeg.smileyRes = R.drawable.peg_gris_extra_smiley;
        extraPeg.animalRes = R.drawable.peg_gris_extra_animal;
        extraPeg.shapeRes = R.drawable.peg_gris_extra_shape;
        // List position sets the fallback labels 0–16 and a–p, but fillPegCache matches entries by
        // code, not by position.
        pegList.add(extraPeg);

        // ── Code 1: red peg ───────────────────────────────────────────────
        final PegSpec pegRed = new PegSpec();
        pegRed.code = 1;
        pegRed.iconRes = R.drawable.peg_rojo;
        pegRed.colors = new int[]{BoardTheme.red, Color.WHITE, Color.BLACK};
        pegRed.numberLabel = "1";
        pegRed.numberRes = R.string.numero_1;
        pegRed.letterLabel = "a";
        pegRed.letterRes = R.string.letra_A;
        pegRed.smileyRes = R.drawable.peg_rojo_smiley;
        pegRed.animalRes = R.drawable.peg_rojo_animal;
        pegRed.shapeRes = R.drawable.peg_rojo_shape;
        pegList.add(pegRed);

        // ── Code 3: green peg ─────────────────────────────────────────────
        final PegSpec pegGreen = new PegSpec();
        // Codes do not follow list position or label: green is code 3 but labelled "2", and orange
        // is code 2 but labelled "3".
        pegGreen.code = 3;
        pegGreen.iconRes = R.drawable.peg_verde;
        pegGreen.colors = new int[]{BoardTheme.green, Color.WHITE, Color.BLACK};
        pegGreen.numberLabel = "2";
        pegGreen.numberRes = R.string.numero_2;
        pegGreen.letterLabel = "b";
        pegGreen.letterRes = R.string.letra_B;
        pegGreen.smileyRes = R.drawable.peg_verde_smiley;
        pegGreen.animalRes = R.drawable.peg_verde_animal;
        pegGreen.shapeRes = R.drawable.peg_verde_shape;
        pegList.add(pegGreen);

        // ── Code 2: orange peg ────────────────────────────────────────────
        final PegSpec pegOrange = new PegSpec();
        pegOrange.code = 2;
        pegOrange.iconRes = R.drawable.peg_naranja;
        pegOrange.colors = new int[]{BoardTheme.orange, Color.WHITE, Color.BLACK};
        pegOrange.numberLabel = "3";
        pegOrange.numberRes = R.string.numero_3;
        pegOrange.letterLabel = "c";
        pegOrange.letterRes = R.string.letra_C;
        pegOrange.smileyRes = R.drawable.peg_naranja_smiley;
        pegOrange.animalRes = R.drawable.peg_naranja_animal;
        pegOrange.shapeRes = R.drawable.peg_naranja_shape;
        pegList.add(pegOrange);

        // ── Code 4: blue peg ──────────────────────────────────────────────
        final PegSpec pegBlue = new PegSpec();
        pegBlue.code = 4;
        pegBlue.iconRes = R.drawable.peg_azul;
        pegBlue.colors = new int[]{BoardTheme.blue, Color.WHITE, Color.BLACK};
        pegBlue.numberLabel = "4";
        pegBlue.numberRes = R.string.numero_4;
        pegBlue.letterLabel = "d";
        pegBlue.letterRes = R.string.letra_D;
        pegBlue.smileyRes = R.drawable.peg_azul_smiley;
        pegBlue.animalRes = R.drawable.peg_azul_animal;
        pegBlue.shapeRes = R.drawable.peg_azul_shape;
        pegList.add(pegBlue);

        // ── Code 5: yellow peg ────────────────────────────────────────────
        final PegSpec pegYellow = new PegSpec();
        pegYellow.code = 5;
        pegYellow.iconRes = R.drawable.peg_amarillo;
        pegYellow.colors = new int[]{BoardTheme.yellow, Color.WHITE, Color.BLACK};
        pegYellow.numberLabel = "5";
        pegYellow.numberRes = R.string.numero_5;
        pegYellow.letterLabel = "e";
        pegYellow.letterRes = R.string.letra_E;
        pegYellow.smileyRes = R.drawable.peg_amarillo_smiley;
        pegYellow.animalRes = R.drawable.peg_amarillo_animal;
        pegYellow.shapeRes = R.drawable.peg_amarillo_shape;
        pegList.add(pegYellow);

        // ── Code 6: pink peg ──────────────────────────────────────────────
        final PegSpec pegPink = new PegSpec();
        pegPink.code = 6;
        pegPink.iconRes = R.drawable.peg_rosa;
        pegPink.colors = new int[]{BoardTheme.pink, Color.WHITE, Color.BLACK};
        pegPink.numberLabel = "6";
        pegPink.numberRes = R.string.numero_6;
        pegPink.letterLabel = "f";
        pegPink.letterRes = R.string.letra_F;
        pegPink.smileyRes = R.drawable.peg_rosa_smiley;
        pegPink.animalRes = R.drawable.peg_rosa_animal;
        pegPink.shapeRes = R.drawable.peg_rosa_shape;
        pegList.add(pegPink);

        // ── Code 9: white peg ─────────────────────────────────────────────
        whitePeg = new PegSpec();
        whitePeg.code = 9;
        whitePeg.iconRes = R.drawable.peg_blanco;
        whitePeg.colors = new int[]{Color.WHITE, Color.WHITE, Color.BLACK};
        whitePeg.numberLabel = "7";
        whitePeg.numberRes = R.string.numero_7;
        whitePeg.letterLabel = "g";
        whitePeg.letterRes = R.string.letra_G;
        whitePeg.smileyRes = R.drawable.peg_blanco_smiley;
        whitePeg.animalRes = R.drawable.peg_blanco_animal;
        whitePeg.shapeRes = R.drawable.peg_blanco_shape;
        pegList.add(whitePeg);

        // ── Code 10: black peg ────────────────────────────────────────────
        blackPeg = new PegSpec();
        blackPeg.code = 10;
        blackPeg.iconRes = R.drawable.peg_negro;
        blackPeg.colors = new int[]{Color.BLACK, Color.WHITE, Color.WHITE};
        blackPeg.numberLabel = "8";
        blackPeg.numberRes = R.string.numero_8;
        blackPeg.letterLabel = "h";
        blackPeg.letterRes = R.string.letra_H;
        blackPeg.smileyRes = R.drawable.peg_negro_smiley;
        blackPeg.animalRes = R.drawable.peg_negro_animal;
        blackPeg.shapeRes = R.drawable.peg_negro_shape;
        pegList.add(blackPeg);

        // ── Code 8: sky blue peg ──────────────────────────────────────────
        final PegSpec pegSkyBlue = new PegSpec();
        pegSkyBlue.code = 8;
        pegSkyBlue.iconRes = R.drawable.peg_celeste;
        pegSkyBlue.colors = new int[]{BoardTheme.lightBlue, Color.WHITE, Color.BLACK};
        pegSkyBlue.numberLabel = "9";
        pegSkyBlue.numberRes = R.string.numero_9;
        pegSkyBlue.letterLabel = "i";
        pegSkyBlue.letterRes = R.string.letra_I;
        pegSkyBlue.smileyRes = R.drawable.peg_celeste_smiley;
        pegSkyBlue.animalRes = R.drawable.peg_celeste_animal;
        pegSkyBlue.shapeRes = R.drawable.peg_celeste_shape;
        pegList.add(pegSkyBlue);

        // ── Code 7: purple peg ────────────────────────────────────────────
        final PegSpec pegPurple = new PegSpec();
        pegPurple.code = 7;
        pegPurple.iconRes = R.drawable.peg_morado;
        pegPurple.colors = new int[]{BoardTheme.purple, Color.WHITE, Color.BLACK};
        pegPurple.numberLabel = "10";
        pegPurple.numberRes = R.string.numero_10;
        pegPurple.letterLabel = "j";
        pegPurple.letterRes = R.string.letra_J;
        pegPurple.smileyRes = R.drawable.peg_morado_smiley;
        pegPurple.animalRes = R.drawable.peg_morado_animal;
        pegPurple.shapeRes = R.drawable.peg_morado_shape;
        pegList.add(pegPurple);

        // ── Code 14: RYG peg — red + green + yellow ───────────────────────
        final PegSpec pegRYG = new PegSpec();
        pegRYG.code = 14;
        pegRYG.colors = new int[]{
                pegRed.colors[0], pegGreen.colors[0], pegYellow.colors[0]
        };
        pegRYG.iconRes = R.drawable.peg_ryg;
        pegRYG.numberLabel = "11";
        pegRYG.numberRes = R.string.numero_11;
        pegRYG.letterLabel = "k";
        pegRYG.letterRes = R.string.letra_K;
        pegRYG.smileyRes = R.drawable.peg_ryg_smiley;
        pegRYG.animalRes = R.drawable.peg_ryg_animal;
        pegRYG.shapeRes = R.drawable.peg_ryg_shape;
        pegList.add(pegRYG);

        // ── Code 15: PBC peg — pink + blue + sky blue ─────────────────────
        final PegSpec pegPBC = new PegSpec();
        pegPBC.code = 15;
        pegPBC.iconRes = R.drawable.peg_pbc;
        pegPBC.colors = new int[]{
                pegPink.colors[0], pegBlue.colors[0], pegSkyBlue.colors[0]
        };
        pegPBC.numberLabel = "12";
        pegPBC.numberRes = R.string.numero_12;
        pegPBC.letterLabel = "l";
        pegPBC.letterRes = R.string.letra_L;
        pegPBC.smileyRes = R.drawable.peg_pbc_smiley;
        pegPBC.animalRes = R.drawable.peg_pbc_animal;
        pegPBC.shapeRes = R.drawable.peg_pbc_shape;
        pegList.add(pegPBC);

        // ── Code 16: YB peg — blue fill + yellow ring ─────────────────────
        final PegSpec pegYB = new PegSpec();
        pegYB.code = 16;
        pegYB.colors = new int[]{pegBlue.colors[0], pegYellow.colors[0], Color.BLACK};
        pegYB.iconRes = R.drawable.peg_yb;
        pegYB.numberLabel = "13";
        pegYB.numberRes = R.string.numero_13;
        pegYB.letterLabel = "m";
        pegYB.letterRes = R.string.letra_M;
        pegYB.smileyRes = R.drawable.peg_yb_smiley;
        pegYB.animalRes = R.drawable.peg_yb_animal;
        pegYB.shapeRes = R.drawable.peg_yb_shape;
        pegList.add(pegYB);

        // ── Code 17: GP peg — green fill + pink ring ──────────────────────
        final PegSpec pegGP = new PegSpec();
        pegGP.code = 17;
        pegGP.colors = new int[]{pegGreen.colors[0], pegPink.colors[0], Color.BLACK};
        pegGP.iconRes = R.drawable.peg_gp;
        pegGP.numberLabel = "14";
        pegGP.numberRes = R.string.numero_14;
        pegGP.letterLabel = "n";
        pegGP.letterRes = R.string.letra_N;
        pegGP.smileyRes = R.drawable.peg_gp_smiley;
        pegGP.animalRes = R.drawable.peg_gp_animal;
        pegGP.shapeRes = R.drawable.peg_gp_shape;
        pegList.add(pegGP);

        // ── Code 18: BW peg — white fill + black ring ─────────────────────
        final PegSpec pegBW = new PegSpec();
        pegBW.code = 18;
        pegBW.colors = new int[]{whitePeg.colors[0], blackPeg.colors[0], Color.WHITE};
        pegBW.iconRes = R.drawable.peg_bw;
        pegBW.numberLabel = "15";
        pegBW.numberRes = R.string.numero_15;
        pegBW.letterLabel = "o";
        pegBW.letterRes = R.string.letra_O;
        pegBW.smileyRes = R.drawable.peg_bw_smiley;
        pegBW.animalRes = R.drawable.peg_bw_animal;
        pegBW.shapeRes = R.drawable.peg_bw_shape;
        pegList.add(pegBW);

        // ── Code 19: Zigzag peg — purple + green + sky blue ───────────────
        final PegSpec pegZigzag = new PegSpec();
        pegZigzag.code = 19;
        pegZigzag.iconRes = R.drawable.peg_zigzag;
        pegZigzag.colors = new int[]{
                pegPurple.colors[0], pegGreen.colors[0], pegSkyBlue.colors[0]
        };
        pegZigzag.numberLabel = "16";
        pegZigzag.numberRes = R.string.numero_16;
        pegZigzag.letterLabel = "p";
        pegZigzag.letterRes = R.string.letra_P;
        pegZigzag.smileyRes = R.drawable.peg_zigzag_smiley;
        pegZigzag.animalRes = R.drawable.peg_zigzag_animal;
        pegZigzag.shapeRes = R.drawable.peg_zigzag_shape;
        pegList.add(pegZigzag);
    }

    // ─────────────────────────────────────────────────────────────────────
    // buildFrame — buildFrameDetailed with the theme effect applied.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized SpriteAnimation buildFrame(float w, float h, AnimationTrack rowLayout) {
        return buildFrameDetailed(w, h, rowLayout, true);
    }

    // ─────────────────────────────────────────────────────────────────────
    // buildFrameDetailed — fits the row image of the layout into
    // maxFrameW × size, shrinking the height one pixel at a time, and
    // scales the peg positions to the fitted size.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized SpriteAnimation buildFrameDetailed(float maxFrameW, float size, AnimationTrack layout, boolean preProcess) {
        SpriteAnimation frame = new SpriteAnimation();
        frame.rowLayout = layout;
        frame.holeCount = layout.holeCount;

        float effectiveH = size;
        float frameW;
        // The loop always runs at least once and lowers the height one pixel per pass until the
        // scaled width fits. The frameHeight > size test never holds, since the height only falls.
        // Example: layoutFour with size 100 and maxFrameW 300 gives width 334.9 at height 100. It
        // stops at height 89 with width 298.08, after twelve passes.
        do {
            frame.frameHeight = effectiveH;
            frameW = proportion(layout.imageWidth, 189.0f, effectiveH);
            frame.frameWidth = frameW;
            effectiveH -= 1.0f;
        } while (frameW > maxFrameW || frame.frameHeight > size);
        // Because frameW is imageWidth × frameHeight / 189, this equals frameHeight × 98 / 189 and
        // depends only on the fitted height. At height 89 it is 46.15.
        frame.firstHoleX = frameW * 98.0f / layout.imageWidth;

        frame.holeCentres = new PointF[frame.holeCount];
        for (int i = 0; i < frame.holeCount; i++) {
            PointF base = layout.holeCentres[i];
            float pegX = frame.frameWidth * base.x / layout.imageWidth;
            float pegY = frame.frameHeight * base.y / 189.0f;
            frame.holeCentres[i] = new PointF(pegX, pegY);
        }

        // Layouts with more than one peg need at least two points; every layout here has either
        // one peg or four to nine. holeSpacing ends up equal to the scaled spacing of the first two
        // pegs, because the pegSize terms cancel. pegDiameter, the size the caches use, is 82% of
        // that spacing. Example: at width 298.08, layoutFour's 146 source pixels of spacing scale
        // to 68.75, so pegDiameter is 56.38.
        if (frame.holeCount != 1) {
            PointF[] points = frame.holeCentres;
            float spacing = points[1].x - points[0].x;
            float pegSize = frame.firstHoleX;
            frame.holeSpacing = spacing - pegSize + pegSize;
            frame.pegDiameter = frame.holeSpacing * 0.82f;
        } else {
            // A single peg has no spacing, so pegDiameter is 1.2 times firstHoleX and holeSpacing
            // takes the width limit instead.
            frame.pegDiameter = frame.firstHoleX * 1.2f;
            frame.holeSpacing = maxFrameW;
        }

        renderFrame(frame, preProcess);
        return frame;
    }

    public final synchronized void putPegBitmap(ConcurrentHashMap m, PegSpec spec, float size, int style) {
        Integer key = spec.code;
        if (m != null) {
            try {
                // A null result makes ConcurrentHashMap.put throw NullPointerException, which is
                // caught. A cache therefore never holds a null value, and a missing key is the
                // only sign that a peg image failed.
                m.put(key, createPegBitmap(spec, size, style));
            } catch (UnsupportedOperationException | ClassCastException
                     | NullPointerException | IllegalArgumentException ignored) {
            }
        }
    }

    public final synchronized void recycleBitmap(Bitmap bmp) {
        if (bmp == null) return;
        // Locking the bitmap and checking isRecycled make a second recycle of the same bitmap a
        // no-op, so a shared bitmap may be released by more than one owner.
        synchronized (bmp) {
            if (!bmp.isRecycled()) {
                try {
                    bmp.recycle();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // recycleFrame — recycles a SpriteAnimation's bitmap and nulls the field.
    // No-op when rowFrame is null.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized void recycleFrame(SpriteAnimation rowFrame) {
        if (rowFrame == null) return;
        Bitmap bmp = rowFrame.sheet;
        if (bmp != null) {
            recycleBitmap(bmp);
            // The field is nulled so a later recycleFrame on the same frame does nothing.
            rowFrame.sheet = null;
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // recycleMap — recycles every Bitmap in a map and clears the map.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized void recycleMap(ConcurrentHashMap map) {
        if (map == null) return;
        for (Object obj : map.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            Bitmap b = (Bitmap) entry.getValue();
            if (b != null) recycleBitmap(b);
        }
        // Bitmaps are recycled before the map is cleared, so anyone still holding one from a
        // getter holds a recycled bitmap.
        map.clear();
    }

    // ─────────────────────────────────────────────────────────────────────
    // recycleZoomFrame — recycles the bitmap of the zoom frame.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized void recycleZoomFrame() {
        if (zoomFrame != null) {
            // Locks are taken as this, then the frame, the same order renderFrame uses when
            // reached through buildFrameDetailed.
            synchronized (zoomFrame) {
                recycleFrame(zoomFrame);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // clearZoomCaches — recycles the zoom cache and the zoom frame.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized void clearZoomCaches() {
        // Only zoomCache and the zoom frame are released; other caches and frame bitmaps are left
        // alone.
        if (zoomCache != null) recycleMap(zoomCache);
        recycleZoomFrame();
    }

    // ─────────────────────────────────────────────────────────────────────
    // refreshCaches — rebuilds the peg bitmap caches at the current frame sizes.
    // ─────────────────────────────────────────────────────────────────────
    public final void refreshCaches(boolean zoomed) {
        synchronized (this) {
            // Each cache is rebuilt at the peg size (pegDiameter) of its frame, and a null frame leaves
            // that cache as it was. Old bitmaps are recycled before refilling, so bitmaps handed
            // out earlier by the getters become unusable.
            if (mainFrame != null) {
                float pegDiameter = mainFrame.pegDiameter;
                if (primaryCache != null) {
                    recycleMap(primaryCache);
                } else {
                    primaryCache = new ConcurrentHashMap<>();
                }
                fillPegCache(primaryCache, pegDiameter);
            }
            if (smallFrame != null) rebuildSmallCaches(smallFrame.pegDiameter);
            // The zoom-size cache is rebuilt only when zoomed is set.
            if (zoomed && zoomFrame != null) rebuildZoomCache(zoomFrame.pegDiameter);
        }
    }

    public final synchronized float scaleToBoard(float value) {
        // This is a linear scale by 256 / 438: 438 maps to 256 and 100 maps to 58.45.
        return 256.0f * value / 438.0f;
    }

    // ─────────────────────────────────────────────────────────────────────
    // proportion — returns baseValue * targetValue / refValue.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized float proportion(float baseValue, float refValue, float targetValue) {
        // A zero refValue yields Infinity or NaN instead of throwing, as float division does.
        return baseValue * targetValue / refValue;
    }

    // ─────────────────────────────────────────────────────────────────────
    // applyEffect — draws the bitmap through the tint paint of the current
    // theme, if it has one.
    // ─────────────────────────────────────────────────────────────────────
    public final Bitmap applyEffect(Bitmap bmp) {
        // prepareTheme must run before currentTheme is read.
        host.prepareTheme(); Paint pt = host.theme.currentTheme.get().outlinePaint;
        if (pt == null) return bmp;
        // When a tint is applied, the input bitmap is recycled and a new one is returned. When the
        // theme has no tint, the same bitmap comes back. Either way callers must use only the
        // returned bitmap afterwards.
        return applyPaint(bmp, pt);
    }

    // ─────────────────────────────────────────────────────────────────────
    // createButtonFrame — draws the button background: theme background,
    // a stroked border and two edge lines. The bounds of the result are
    // the area inside the border.
    // ─────────────────────────────────────────────────────────────────────
    public final SpriteFrame createButtonFrame(float width, float height, float radius) {
        host.prepareTheme();
        BoardTheme theme = host.theme;
        // Example: radius 10, width 200 and height 100 give a 2.8 stroke. The border rectangle is
        // (11.4, 11.4)–(188.6, 88.6) and the content bounds are (12.8, 12.8)–(187.2, 87.2).
        float strokeWidth = radius * 0.28f;
        float halfStroke  = strokeWidth * 0.5f;
        float innerOffset = radius + halfStroke;
        float right       = width - radius;
        float bottom      = height - radius;

        float[] borderRect = {innerOffset, innerOffset, right - halfStroke, bottom - halfStroke};
        float[] topEdge    = {right, radius, radius, radius};
        float[] rightEdge  = {right, radius, right, bottom};

        Bitmap bmp;
        try {
            // Fill paint
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setDither(true);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setColor(theme.currentTheme.get().light);

            // Stroke paint
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setDither(true);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(theme.currentTheme.get().border);

            // Draw onto a new bitmap
            bmp = bitmapFactory.createBitmap((int) width, (int) height);
            Canvas surface = new Canvas(bmp);
            surface.drawColor(theme.currentTheme.get().background);
            surface.drawRect(borderRect[0], borderRect[1], borderRect[2], borderRect[3], strokePaint);
            BitmapTools.drawEdgeLine(topEdge[0], topEdge[1], topEdge[0] - topEdge[2], fillPaint, surface, 0, 4);
            BitmapTools.drawEdgeLine(rightEdge[0], rightEdge[1], rightEdge[3] - rightEdge[1], fillPaint, surface, 1, 7);

        } catch (Exception e) {
            // On failure the bitmap is null, but the frame and its bounds are still returned.
            bmp = null;
        }

        SpriteFrame layout = new SpriteFrame();
        layout.frameHeight = height;
        layout.frameWidth = width;
        layout.bitmap = bmp;
        float contentInset = radius + strokeWidth;
        layout.points = new float[]{
                contentInset,
                contentInset,
                right - strokeWidth,
                bottom - strokeWidth
        };
        return layout;
    }

    // ─────────────────────────────────────────────────────────────────────
    // applyPaint — draws the bitmap through the given Paint into a new
    // bitmap. When a new bitmap was created the source is recycled;
    // otherwise the source is returned unchanged.
    // ─────────────────────────────────────────────────────────────────────
    public final Bitmap applyPaint(Bitmap bmp, Paint paint) {

        Bitmap canvas = null, source = bmp;

        // A null paint, a null source or an already recycled source returns the source untouched,
        // and nothing is recycled.
        if (paint == null || source == null || source.isRecycled()) {
            return source;
        }

        try {
            canvas = bitmapFactory.createBitmap(source.getWidth(), source.getHeight());
            if (canvas != null) {
                Canvas c = new Canvas(canvas);
                c.drawBitmap(source, 0, 0, paint);
            }
        } catch (Exception ignored) {
        } finally {

            if (canvas != null) {
                // This recycle runs whenever a new bitmap was obtained, even if drawing into it
                // threw. After this call the source must not be used unless it is the bitmap
                // returned.
                recycleBitmap(source); // the source is replaced by the new bitmap
            }
        }

        return canvas != null ? canvas : source;
    }

    // ─────────────────────────────────────────────────────────────────────
    // releaseAll — recycles every bitmap owned by this class.
    // ─────────────────────────────────────────────────────────────────────
    public final void releaseAll() {
        // Only the frame bitmaps are nulled here. The other bitmap fields keep pointing at
        // recycled bitmaps until they are reassigned.
        synchronized (this) {
            recycleFrame(mainFrame);
            recycleFrame(altFrame);
            recycleFrame(smallFrame);
            recycleFrame(ringFrame);
            recycleBitmap(codeOffBitmap);
            recycleMap(primaryCache);
            recycleMap(tertiaryCache);
            recycleMap(secondaryCache);
            clearZoomCaches();
            recycleBitmap(whiteMarkerBitmap);
            recycleBitmap(blackMarkerBitmap);
            recycleBitmap(lateFixtureBitmap);
            if (shieldFrame != null) {
                recycleBitmap(shieldFrame.bitmap);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // createPegCircle — draws a peg from its colors: outer circle, optional
    // middle ring (skipped when colors[1] is -1) and a translucent inner dot.
    // ─────────────────────────────────────────────────────────────────────
    public final Bitmap createPegCircle(int[] colors, float size) {
        int pixels = (int) size;
        Bitmap circleBitmap = bitmapFactory.createBitmap(pixels, pixels);
        Canvas canvas = new Canvas(circleBitmap);
        float width = canvas.getWidth();
        // The radii are fixed fractions of the bitmap width; at size 60 they are 30, 21.6 and
        // 13.2. The inner dot is drawn last with alpha 200 of 255, so the colour below shows
        // through.
        float outerRad = width * 0.5f;
        float middleRad = width * 0.36f;
        float innerRad = width * 0.22f;

        Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(colors[0]);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setDither(true);

        Paint middlePaint;
        // Color.WHITE is the int -1, so it doubles as the "no ring" marker and a white middle ring
        // can never be drawn. Every single-colour peg has WHITE in colors[1], so it gets only the
        // outer circle and the inner dot.
        if (colors[1] != Color.WHITE) {
            middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            middlePaint.setColor(colors[1]);
            middlePaint.setStyle(Paint.Style.FILL);
            middlePaint.setDither(true);
        } else {
            middlePaint = null;
        }

        Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(colors[2]);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setAlpha(200);
        innerPaint.setDither(true);

        float center = width / 2.0f;
        canvas.drawCircle(center, center, outerRad, outerPaint);
        if (middlePaint != null) {
            canvas.drawCircle(center, center, middleRad, middlePaint);
        }
        canvas.drawCircle(center, center, innerRad, innerPaint);
        return circleBitmap;
    }

    // ─────────────────────────────────────────────────────────────────────
    // createPegBitmap — peg image for the given style:
    //   0 = icon, 1 = number label, 2 = smiley, 3 = animal, 4 = letter label,
    //   5 = shape. Falls back to a drawn circle.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized Bitmap createPegBitmap(PegSpec spec, float size, int style) {
        Bitmap bitmap = null;
        // A null spec returns null. An unknown style or a failed decode falls back to the drawn
        // circle, and if that throws too, null is returned.
        if (spec == null) {
            return null;
        } else {
            if (style == 0) {
                bitmap = decodeResourceScaled(size, size, spec.iconRes);
            } else if (style == 2) {
                bitmap = decodeResourceScaled(size, size, spec.smileyRes);
            } else if (style == 3) {
                bitmap = decodeResourceScaled(size, size, spec.animalRes);
            } else if (style == 5) {
                bitmap = decodeResourceScaled(size, size, spec.shapeRes);
            } else if (style == 4) {
                String label = TextLabel.loadStringOrDefault(spec.letterRes, spec.letterLabel, host.context);
                bitmap = createLabelBitmap(label, 4, size);
            } else if (style == 1) {
                String label2 = TextLabel.loadStringOrDefault(spec.numberRes, spec.numberLabel, host.context);
                bitmap = createLabelBitmap(label2, 1, size);
            }

            if (bitmap == null) {
                try {
                    bitmap = createPegCircle(spec.colors, size);
                } catch (Exception ignored) {
                }
            }

            return bitmap;
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // createLabelBitmap — draws the text centred on a circle over the black
    // peg (mode 1) or the white peg (other modes). The text size shrinks
    // until the text fits 65% of the width.
    // ─────────────────────────────────────────────────────────────────────
    public final Bitmap createLabelBitmap(String text, int textMode, float size) {
        // Mode 1 draws white text on the black peg; every other mode draws black text on the white
        // peg.
        int textColor = Color.WHITE;
        int bgColor = Color.BLACK;
        int resId;
        if (textMode == 1) {
            resId = blackPeg.iconRes;
        } else {
            resId = whitePeg.iconRes;
            bgColor = Color.WHITE;
            textColor = Color.BLACK;
        }

        Bitmap canvas = decodeResourceScaled(size, size, resId);
        boolean hasBg = canvas != null;
        if (!hasBg) {
            int pixels = (int) size;
            canvas = bitmapFactory.createBitmap(pixels, pixels);
        }

        Canvas gfx = new Canvas(canvas);
        int width = gfx.getWidth();
        // With the peg image as background, the circle radius is a quarter of the width; on a
        // blank bitmap it is half the width. Example: width 80 gives radius 20 over the peg, 40
        // without one, and text up to 52 px.
        float circleSize = hasBg ? width * 0.5f : width;

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.create(DrawingContext.typeface, Typeface.BOLD));
        float sizeF = width;
        float maxTextW = sizeF * 0.65f;
        textPaint.setTextSize(maxTextW);
        Rect textBounds = new Rect();
        float textSize = maxTextW;

        try {
            boolean fits;
            // The text size drops one unit per pass until the text bounds fit a square of 65% of
            // the width; empty text fits at once. If this throws, the last size set is kept.
            do {
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                fits = textBounds.width() <= maxTextW && textBounds.height() <= maxTextW;
                if (!fits) {
                    textSize -= 1.0f;
                    textPaint.setTextSize(textSize);
                }
            } while (!fits);
        } catch (Exception ignored) {
        }

        int textWidth = (int) textPaint.measureText(text);
        // This centres the text's bounding box vertically. Half of (text height + width) is where
        // the box bottom sits, and subtracting bounds.bottom moves from there to the baseline.
        // Horizontal centring uses the advance width from measureText, not the bounds.
        float baseline = (textBounds.height() + width) * 0.5f - textBounds.bottom;

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setDither(true);
        float center = sizeF * 0.5f;
        gfx.drawCircle(center, center, circleSize * 0.5f, bgPaint);
        gfx.drawText(text, (width - textWidth) * 0.5f, baseline, textPaint);

        return canvas;
    }

    public final synchronized Bitmap decodeResourceScaled(float w, float h, int imageId) {
        // Sizes are truncated to whole pixels, so 46.9 becomes 46.
        float targetW = (int) w;
        float targetH = (int) h;
        BitmapTools factory = this.bitmapFactory;
        Bitmap decoded = null;
        try {
            // Decode failures, including OutOfMemoryError, are swallowed. They leave decoded null,
            // which still goes to the scaling call.
            decoded = BitmapFactory.decodeResource(((androidx.appcompat.app.AppCompatActivity) factory.target).getResources(), imageId);
        } catch (Exception | OutOfMemoryError ignored) {
        }
        return factory.scaleBitmap(decoded, targetW, targetH);
    }

    // ─────────────────────────────────────────────────────────────────────
    // createButtonPair — composes both images over the themed button image.
    // ─────────────────────────────────────────────────────────────────────
    public final Bitmap[] createButtonPair(int firstRes, float size, int secondRes) {
        // The button base is tinted by the current theme before composing. composeBitmapPair
        // recycles it, so this method keeps nothing.
        return composeBitmapPair(firstRes, secondRes, size, applyEffect(decodeResourceScaled(size, size, R.drawable.h1_boton)));
    }

    // ─────────────────────────────────────────────────────────────────────
    // composeBitmapPair — draws each resource over baseBmp into a new
    // bitmap; the inputs are recycled.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized Bitmap[] composeBitmapPair(int resId1, int resId2, float size, Bitmap baseBmp) {
        Bitmap loaded1 = decodeResourceScaled(size, size, resId1);
        Bitmap loaded2 = decodeResourceScaled(size, size, resId2);
        int pixels = (int) size;
        Bitmap result1 = bitmapFactory.createBitmap(pixels, pixels);
        Bitmap result2 = bitmapFactory.createBitmap(pixels, pixels);

        if (result1 != null) {
            Canvas canvas1 = new Canvas(result1);
            canvas1.drawBitmap(baseBmp, 0, 0, null);
            canvas1.drawBitmap(loaded1, 0, 0, null);
        }

        if (result2 != null) {
            Canvas canvas2 = new Canvas(result2);
            canvas2.drawBitmap(baseBmp, 0, 0, null);
            canvas2.drawBitmap(loaded2, 0, 0, null);
        }

        // Recycling waits until both results are drawn, because baseBmp is shared by both. All
        // three inputs are consumed by this method. The third array slot is always null.
        recycleBitmap(baseBmp);
        recycleBitmap(loaded1);
        recycleBitmap(loaded2);
        return new Bitmap[]{result1, result2, null};
    }

    // ─────────────────────────────────────────────────────────────────────
    // createBoardSprites — two columns of three single-peg holes, the first
    // with black pegs, the second with white pegs.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized Bitmap[] createBoardSprites(float size) {
        float pegScale = size / 3.0f;
        int fullSize = (int) size;
        int cellSize = (int) pegScale;
        Bitmap blackPegsBitmap    = bitmapFactory.createBitmap(cellSize, fullSize);
        Bitmap whitePegsBitmap = bitmapFactory.createBitmap(cellSize, fullSize);
        SpriteAnimation frame = buildFrameDetailed(pegScale, pegScale, layoutOne, false);
        frame.sheet = applyEffect(frame.sheet);

        // layoutOne's row image is square, so the fitted frame fills the cell and the offsets are
        // 0 when the first pass fits. Example: size 150 gives 50 × 150 sprites, a 50 × 50 frame
        // and a peg size (pegDiameter) of 31.11.
        float offsetX = (pegScale - frame.frameWidth) / 2.0f;
        float offsetY = (pegScale - frame.frameHeight) / 2.0f;
        // Subtracting half the peg size centres the peg bitmap on the frame's single peg point.
        float anchorX = frame.getHoleCentre(0)[0] + offsetX - frame.pegDiameter / 2.0f;
        float anchorY = frame.getHoleCentre(0)[1] + offsetY - frame.pegDiameter / 2.0f;
        Canvas gfx = new Canvas();
        Bitmap pegBitmap = null;

        // Pass 0 draws black pegs into blackPegsBitmap and pass 1 draws white pegs into
        // whitePegsBitmap. Each pass paints three cells down the column, pegScale apart.
        for (int ring = 0; ring < 2; ring++) {
            if (ring == 0) {
                // If the frame image is missing, gfx never gets a target, the draws fail inside
                // the try, and both sprites stay as allocated.
                if (frame.sheet != null) {
                    gfx.setBitmap(blackPegsBitmap);
                }
                float pegSize = frame.pegDiameter;
                pegBitmap = decodeResourceScaled(pegSize, pegSize, R.drawable.peg_negro);
            } else {
                if (frame.sheet != null) {
                    gfx.setBitmap(whitePegsBitmap);
                }
                // The black peg is recycled before the white one replaces it; the white one is
                // recycled after the loop.
                recycleBitmap(pegBitmap);
                float pegSize = frame.pegDiameter;
                pegBitmap = decodeResourceScaled(pegSize, pegSize, R.drawable.peg_blanco);
            }
            float py = anchorY;
            float by = offsetY;
            for (int row = 0; row < 3; row++) {
                try {
                    gfx.drawBitmap(frame.sheet, offsetX, by, null);
                    gfx.drawBitmap(pegBitmap, anchorX, py, null);
                } catch (Exception ignored) {
                }
                py += pegScale;
                by += pegScale;
            }
        }

        Bitmap[] boardImages = new Bitmap[]{blackPegsBitmap, whitePegsBitmap, null};
        // The frame only serves as a template, and its bitmap is recycled once it has been drawn
        // into both sprites.
        recycleFrame(frame);
        recycleBitmap(pegBitmap);
        return boardImages;
    }

    // ─────────────────────────────────────────────────────────────────────
    // getBoardBitmap / getTertiaryBitmap / getSecondaryBitmap / getZoomBitmap
    //
    // Cache accessors — return the bitmap for a given peg code.
    // Code 0 always returns null; a missing cache also returns null.
    // ─────────────────────────────────────────────────────────────────────

    public final synchronized Bitmap getBoardBitmap(int code) {
        // Codes 12 and 13 are reserved for the board bitmaps. No entry in pegList uses them, so
        // they never collide with a cached peg.
        if (code == 12) return this.whiteMarkerBitmap;
        if (code == 13) return blackMarkerBitmap;
        if (code != 0) {
            try {
                return (Bitmap) primaryCache.get(code);
            } catch (NullPointerException ignored) {
            }
        }
        return null;
    }

    public final synchronized Bitmap getTertiaryBitmap(int code) {
        if (code != 0) {
            try {
                return (Bitmap) tertiaryCache.get(code);
            } catch (NullPointerException ignored) {
            }
        }
        return null;
    }

    // Falls back to the primary cache when the secondary one has no entry.
    public final synchronized Bitmap getSecondaryBitmap(int code) {
        if (code != 0) {
            try {
                // If secondaryCache itself is null, the catch returns null without consulting
                // primaryCache. The fallback only covers an empty secondary cache, which is the
                // normal state outside 7 to 9 peg games.
                Bitmap img = (Bitmap) secondaryCache.get(code);
                if (img != null) return img;
                return (Bitmap) primaryCache.get(code);
            } catch (NullPointerException ignored) { return null; }
        }
        return null;
    }

    public final synchronized Bitmap getZoomBitmap(int code) {
        if (code != 0) {
            try {
                return (Bitmap) zoomCache.get(code);
            } catch (NullPointerException ignored) {
            }
        }
        return null;
    }

    public final AnimationTrack getLayoutFor(int n) {
        switch (n) {
            case 4:
                return layoutFour;
            case 5:
                return layoutFive;
            case 6:
                return layoutSix;
            case 7:
                return layoutSeven;
            case 8:
                return layoutEight;
            case 9:
                return layoutNine;
        }
        // Any other count, including 1 to 3, gets the five-peg layout; layoutOne is never returned
        // here.
        return layoutFive;
    }

    // ─────────────────────────────────────────────────────────────────────
    // createNavyPegFrame / createBluePegFrame / createGreenPegFrame
    //
    // Same as createBlackPegFrame, with the frame bitmap drawn through the
    // tint paint of the navy, blue or green theme.
    // Returns: [0] SpriteAnimation, [1] black peg Bitmap.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized Object[] createNavyPegFrame(float size) {
        Object[] framePair = createBlackPegFrame(size);
        SpriteAnimation frame = (SpriteAnimation) framePair[0];
        Bitmap currentBitmap = frame.sheet;
        host.prepareTheme();
        // applyPaint recycles the untinted frame bitmap when it produces a tinted copy. The black
        // peg in slot 1 stays untinted, and the caller owns both bitmaps.
        frame.sheet = applyPaint(currentBitmap, host.theme.navyTheme.outlinePaint);
        return framePair;
    }

    public final synchronized Object[] createBluePegFrame(float size) {
        Object[] framePair = createBlackPegFrame(size);
        SpriteAnimation frame = (SpriteAnimation) framePair[0];
        Bitmap frameBitmap = frame.sheet;
        host.prepareTheme();
        frame.sheet = applyPaint(frameBitmap, host.theme.blueTheme.outlinePaint);
        return framePair;
    }

    // ─────────────────────────────────────────────────────────────────────
    // createBlackPegFrame — single-peg frame without the theme effect and a
    // black peg scaled to the frame's peg size.
    // ─────────────────────────────────────────────────────────────────────
    public final synchronized Object[] createBlackPegFrame(float size) {
        // preProcess false leaves the frame untinted, so each caller applies only its own theme
        // tint and not the current theme's as well.
        SpriteAnimation frame = buildFrameDetailed(size, size, layoutOne, false);
        float pegSize = frame.pegDiameter;
        return new Object[]{frame, decodeResourceScaled(pegSize, pegSize, R.drawable.peg_negro)};
    }

    public final synchronized Object[] createGreenPegFrame(float size) {
        Object[] framePair = createBlackPegFrame(size);
        SpriteAnimation frame = (SpriteAnimation) framePair[0];
        Bitmap frameBitmap = frame.sheet;
        host.prepareTheme();
        frame.sheet = applyPaint(frameBitmap, host.theme.greenTheme.outlinePaint);
        return framePair;
    }

    // ─────────────────────────────────────────────────────────────────────
    // fillPegCache — adds a bitmap for every peg in the configured order
    // (or the default order), then the extra peg if it is missing.
    // ─────────────────────────────────────────────────────────────────────
    public final void fillPegCache(ConcurrentHashMap map, float size) {
        synchronized (this) {
            ArrayList order = host.game.pool;
            // Without a configured order, the first 16 codes of MastermindGame.ORDER_PEGS_9 are
            // used, so that array must hold at least 16 entries.
            if (order == null) {
                order = new ArrayList<>();
                int[] base = MastermindGame.ORDER_PEGS_9;
                for (int i = 0; i < 16; i++) order.add(Integer.valueOf(base[i]));
            }

            int colorStyle = host.game.symbolSet;
            for (Object arg : order) {
                Integer code = (Integer) arg;
                for (Object obj : pegList) {
                    PegSpec spec = (PegSpec) obj;
                    // Codes in the order that match no PegSpec add nothing. Each match is rendered
                    // with the style from settings: 0 to 5 select an image variant, and anything
                    // else gives a drawn circle.
                    if (spec.code == code.intValue()) {
                        putPegBitmap(map, spec, size, colorStyle);
                    }
                }
            }

            // The extra peg is added after the ordered pegs only when the order did not already
            // include code 11. It is therefore cached whatever order is configured, unless its
            // image fails.
            if (extraPeg != null && !map.containsKey(extraPeg.code)) {
                putPegBitmap(map, extraPeg, size, colorStyle);
            }
        }
    }

    public final void renderFrame(SpriteAnimation frame, boolean preProcess) {
        if (frame == null) return;
        // The frame is locked while its bitmap is replaced. When preProcess is set, applyEffect
        // recycles the untinted decode.
        synchronized (frame) {
            int imageRes = frame.rowLayout.drawableId;
            frame.sheet = decodeResourceScaled(frame.frameWidth, frame.frameHeight, imageRes);
            if (preProcess) {
                frame.sheet = applyEffect(frame.sheet);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────
    // buildSpecFrame — decodes the spec's image at width × height and scales
    // its (x, y) value pairs to that size.
    // ─────────────────────────────────────────────────────────────────────
    public final SpriteFrame buildSpecFrame(LayoutInfo spec, float width, float height) {
        SpriteFrame layout = new SpriteFrame();
        layout.frameHeight = height;
        layout.frameWidth = width;
        layout.bitmap = decodeResourceScaled(width, height, spec.drawableId);
        layout.points = new float[spec.sourcePoints.length];
        // sourcePoints holds (x, y) pairs, and i steps by two. x scales by width / imageWidth and y
        // by height / imageHeight; an odd trailing value is left 0. Example: shieldSpec at 382 × 94.5
        // maps {73, 8, 690, 132} to {36.5, 4, 345, 66}.
        for (int i = 0; i < layout.points.length - 1; i++) {
            layout.points[i] = layout.frameWidth * spec.sourcePoints[i] / spec.imageWidth;
            i++;
            layout.points[i] = layout.frameHeight * spec.sourcePoints[i] / spec.imageHeight;
        }
        return layout;
    }

    // ─────────────────────────────────────────────────────────────────────
    // buildCodeOffButton — themed button with the "code off" image at the
    // main frame's peg size; replaces and recycles the previous one.
    // ─────────────────────────────────────────────────────────────────────
    public final void buildCodeOffButton() {
        Bitmap previous = this.codeOffBitmap;
        try {
            // mainFrame must be set. If it is null this line throws; the catch leaves the field
            // null, and the previous bitmap is still recycled below.
            float size = mainFrame.pegDiameter;
            Bitmap button = applyEffect(decodeResourceScaled(size, size, R.drawable.h1_boton));
            Bitmap icon = decodeResourceScaled(size, size, R.drawable.image_codigo_off);
            int pixels = (int) size;
            this.codeOffBitmap = bitmapFactory.createBitmap(pixels, pixels);
            Canvas canvas = new Canvas(this.codeOffBitmap);
            if (button != null) {
                canvas.drawBitmap(button, 0, 0, null);
            }
            if (icon != null) {
                canvas.drawBitmap(icon, 0, 0, null);
            }
        } catch (Exception e) {
            this.codeOffBitmap = null;
        }
        // The field is replaced before the old bitmap is recycled, so the field itself never
        // points at a recycled bitmap.
        recycleBitmap(previous);
    }

    // ─────────────────────────────────────────────────────────────────────
    // rebuildSmallCaches — clears and refills secondaryCache (only for 7-9
    // peg layouts) and tertiaryCache (at 84% of the given size).
    // ─────────────────────────────────────────────────────────────────────
    public final void rebuildSmallCaches(float pegDiameter) {
        // This method is not synchronized itself. fillPegCache and recycleMap take the lock, and
        // refreshCaches calls this while already holding it.
        if (secondaryCache != null) {
            recycleMap(secondaryCache);
        } else {
            secondaryCache = new ConcurrentHashMap<>();
        }
        int n = host.game.pegCount;
        // Only 7 to 9 peg games fill secondaryCache. For any other count it stays empty, and
        // getSecondaryBitmap falls back to primaryCache.
        if (n == 7 || n == 8 || n == 9) fillPegCache(secondaryCache, pegDiameter);

        if (tertiaryCache != null) {
            recycleMap(tertiaryCache);
        } else {
            tertiaryCache = new ConcurrentHashMap<>();
        }
        // The tertiary size is 84% of pegDiameter, so 50 gives 42.
        fillPegCache(tertiaryCache, pegDiameter * 0.84f);
    }

    // ─────────────────────────────────────────────────────────────────────
    // rebuildZoomCache — clears and refills zoomCache.
    // ─────────────────────────────────────────────────────────────────────
    public final void rebuildZoomCache(float pegDiameter) {
        synchronized (this) {
            if (zoomCache != null) {
                recycleMap(zoomCache);
            } else {
                zoomCache = new ConcurrentHashMap<>();
            }
            fillPegCache(zoomCache, pegDiameter);
        }
    }
}
