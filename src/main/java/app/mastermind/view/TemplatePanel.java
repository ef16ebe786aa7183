/*
 * Paints the board's background in the theme color and computes the rectangles BoardView builds
 * its panels from. Every size comes from a design width of 7100 units scaled to the panel's width,
 * and layoutRects picks the middle column widths from the game's peg count. Two bitmaps are owned
 * here: a separator centered in the subheader band, rebuilt by loadSeparator when the color
 * changes, and a shadow that BoardView sets while settings is open; recycle releases both. The
 * rectangle getters hand out copies and throw until layoutRects has run.
 */
package app.mastermind.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.board2.BitmapTools;
import app.board2.PegBoardRenderer;
import app.core.DrawingContext;
import app.ui.widget.Sprite;

import rc4812.android.logicthinkercode.R;

public final class TemplatePanel extends Sprite {
   /**
    * Recomputed by each layoutRects; initialMargin keeps the constructor's value and sizes the
    * separator.
    */
   public volatile float margin;
   public volatile float initialMargin;
   public final DrawingContext drawingContext;
   public final Paint paint;
   /**
    * Each rect is left, top, right, bottom, set by layoutRects.
    */
   public volatile float[] rectHeader;
   public volatile float[] rectSubheader;
   public volatile float[] rectLeft;
   public volatile float[] rectColumn1;
   public volatile float[] rectColumn2;
   public volatile float[] rectColumn3;
   public volatile float[] rectColumn4;
   public volatile Bitmap separatorBitmap;
   /**
    * X and Y of the separator relative to the panel's position; null until layoutRects runs with a
    * separator present, and draw skips the separator while it is null.
    */
   public volatile float[] separatorOffset;
   /**
    * Set by BoardView.showSettingsPanel and released by recycleShadowBitmap or recycle.
    */
   public volatile Bitmap shadowBitmap;

   /**
    * Starts untouchable. The separator is 90% of the width and three initial margins high: at
    * width 1000 the margin is 8.45, giving about 900 by 25.35. If decoding returns null, a blank
    * bitmap of that size is used; any exception leaves no separator.
    */
   public TemplatePanel(float width, float height) {
      super(0.0F, 0.0F, width, height);
      this.enabled = false;
      this.id = 21;
      this.code = 21;
      this.drawingContext = DrawingContext.getInstance();
      this.margin = this.scaleToWidth(60.0F);
      this.initialMargin = this.margin;
      float unit = this.initialMargin;

      try {
         float separatorHeight = unit * 3.0F;
         PegBoardRenderer renderer = this.drawingContext.renderer;
         float separatorWidth = this.getWidth() * 0.9F;
         Bitmap bitmap = renderer.decodeResourceScaled(separatorWidth, separatorHeight, R.drawable.separador);
         if (bitmap == null) {
            BitmapTools bitmapFactory = renderer.bitmapFactory;
            synchronized(bitmapFactory) {
               bitmap = bitmapFactory.createBitmap((int) separatorWidth, (int) separatorHeight);
            }
         }

         this.separatorBitmap = bitmap == null ? null : renderer.applyEffect(bitmap);
      } catch (Exception e) {
      }

      // The fill paint starts with the theme's current color; setPaintColor replaces it later.
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.paint = paint;
      paint.setStyle(Paint.Style.FILL);
      paint.setDither(true);
      this.drawingContext.prepareTheme();
      paint.setColor(this.drawingContext.theme.getCurrentColor());
   }

   // Converts a size given for a 7100-unit wide layout to this panel's width, truncated to two decimals.
   public final float scaleToWidth(float value) {
      return (int) (this.getWidth() * (value / 7100.0F) * 100.0F) / 100.0F;
   }

   /**
    * Does nothing when no shadow is held.
    */
   public final void recycleShadowBitmap() {
      if (this.shadowBitmap != null) {
         this.drawingContext.renderer.recycleBitmap(this.shadowBitmap);
         this.shadowBitmap = null;
      }
   }

   /**
    * Holds the view monitor and the paint's monitor while the color changes, and reloads the
    * separator under the same view monitor.
    */
   public final void setPaintColor(int color) {
      synchronized(this) {
         Paint paint = this.paint;
         if (paint != null) {
            synchronized(paint) {
               this.paint.setColor(color);
            }
         }

         this.loadSeparator();
      }
   }

   /**
    * Releases the sprite's own resources first, then the separator and the shadow; both fields are
    * nulled so draw skips them.
    */
   @Override
   public final void recycle() {
      super.recycle();
      if (this.separatorBitmap != null) {
         this.drawingContext.renderer.recycleBitmap(this.separatorBitmap);
         this.separatorBitmap = null;
      }

      this.recycleShadowBitmap();
   }

   /**
    * The left strip and column 1 touch, while columns 2, 3 and 4 each start one margin after the
    * previous, so with an outer margin on each side column 4 takes what is left after five
    * margins. At width 1000 with pegCount 4 the margin is 8.45, the left strip and columns 1 to 3
    * are 45.07, 59.57, 290.84 and 418.16 wide, and column 4 gets 144.11, ending at 991.55.
    */
   public final void layoutRects() {
      synchronized(this) {
         this.margin = this.scaleToWidth(60.0F);
         float margin = this.margin;
         float column1Width = this.scaleToWidth(423.0F);
         float leftWidth = this.scaleToWidth(320.0F);
         int mode = this.drawingContext.game.pegCount;
         float column2Width;
         float column3Width;
         // Peg counts other than 4 and 6 to 9 fall to the last branch; in design units column 4 is
         // left with 1023 for 4 pegs, 743 for 6 to 9 and 897 otherwise.
         if (mode == 4) {
            column2Width = this.scaleToWidth(2065.0F);
            column3Width = this.scaleToWidth(2969.0F);
         } else if (mode == 6 || mode == 7 || mode == 8) {
            column2Width = this.scaleToWidth(2191.0F);
            column3Width = this.scaleToWidth(3123.0F);
         } else if (mode == 9) {
            column2Width = this.scaleToWidth(1961.0F);
            column3Width = this.scaleToWidth(3353.0F);
         } else {
            column2Width = this.scaleToWidth(2128.0F);
            column3Width = this.scaleToWidth(3032.0F);
         }

         float width = this.getWidth();
         float doubleMargin = margin * 2.0F;
         float column4Width = width - doubleMargin - this.margin * 3.0F - column1Width - column2Width - column3Width - leftWidth;
         float tripleMargin = 3.0F * margin;
         float right = this.getWidth() - margin;
         // The header runs from one margin down to a tenth of the height left after five margins:
         // height 600 with margin 8.45 gives 55.775, the subheader then takes three margins down
         // to 81.125, and the columns run from there to one margin above the bottom.
         float headerBottom = (this.getHeight() - doubleMargin - tripleMargin) / 10.0F;
         this.rectHeader = new float[]{margin, margin, right, headerBottom};
         float columnsTop = tripleMargin + headerBottom;
         this.rectSubheader = new float[]{margin, headerBottom, right, columnsTop};
         float leftRight = leftWidth + margin;
         float bottom = this.getHeight() - margin;
         this.rectLeft = new float[]{margin, columnsTop, leftRight, bottom};
         float column1Right = column1Width + leftRight;
         this.rectColumn1 = new float[]{leftRight, columnsTop, column1Right, bottom};
         float column2Left = column1Right + this.margin;
         float column2Right = column2Width + column2Left;
         this.rectColumn2 = new float[]{column2Left, columnsTop, column2Right, bottom};
         float column3Left = column2Right + this.margin;
         float column3Right = column3Width + column3Left;
         this.rectColumn3 = new float[]{column3Left, columnsTop, column3Right, bottom};
         float column4Left = column3Right + this.margin;
         this.rectColumn4 = new float[]{column4Left, columnsTop, column4Width + column4Left, bottom};
         // Subheader from 8.45 to 991.55 with a 900-wide separator gives an X offset of 41.55 +
         // 8.45 = 50.
         if (this.separatorBitmap != null) {
            // Center the separator inside the subheader area.
            float offsetX = (this.rectSubheader[2] - this.rectSubheader[0] - this.separatorBitmap.getWidth()) / 2.0F + this.rectSubheader[0];
            float subheaderTop = this.rectSubheader[1];
            this.separatorOffset = new float[]{offsetX, (this.rectSubheader[3] - this.rectSubheader[1] - this.separatorBitmap.getHeight()) / 2.0F + subheaderTop};
         }
      }
   }

   /**
    * Decodes the separator at 90% of the width and three initial margins high, falling back to a
    * blank bitmap, and recycles the old one only after the field holds the new one. A null result
    * clears the field; an exception keeps the old separator. separatorOffset is not recomputed
    * here.
    */
   public final void loadSeparator() {
      float unit = this.initialMargin;

      try {
         float separatorHeight = unit * 3.0F;
         PegBoardRenderer renderer = this.drawingContext.renderer;
         float separatorWidth = this.getWidth() * 0.9F;
         Bitmap bitmap = renderer.decodeResourceScaled(separatorWidth, separatorHeight, R.drawable.separador);
         if (bitmap == null) {
            BitmapTools bitmapFactory = renderer.bitmapFactory;
            synchronized(bitmapFactory) {
               bitmap = bitmapFactory.createBitmap((int) separatorWidth, (int) separatorHeight);
            }
         }

         Bitmap old = this.separatorBitmap;
         this.separatorBitmap = bitmap == null ? null : renderer.applyEffect(bitmap);
         renderer.recycleBitmap(old);
      } catch (Exception e) {
      }
   }

   /**
    * Identical to recycle, including the sprite's own release.
    */
   public final void recycleSeparatorAndShadow() {
      this.recycle();
   }

   /**
    * Fills the panel's full area at its current position, draws the shadow with its right edge on
    * the panel's left edge and top aligned, then the separator at separatorOffset from the panel's
    * position under the separator's monitor; missing or recycled bitmaps are skipped.
    */
   @Override
   public final void draw(Canvas canvas) {
      if (canvas != null) {
         float left = this.getX();
         float top = this.getY();
         float right = this.getWidth() + left;
         canvas.drawRect(left, top, right, this.getHeight() + top, this.paint);
         if (this.shadowBitmap != null && !this.shadowBitmap.isRecycled()) {
            canvas.drawBitmap(this.shadowBitmap, this.getX() - this.shadowBitmap.getWidth(), this.getY(), null);
         }

         if (this.separatorBitmap != null && !this.separatorBitmap.isRecycled() && this.separatorOffset != null) {
            synchronized(this.separatorBitmap) {
               canvas.drawBitmap(this.separatorBitmap, this.getX() + this.separatorOffset[0], this.getY() + this.separatorOffset[1], null);
            }
         }
      }
   }

   /**
    * The height of the header band, a tenth of the board less its margins; throws before
    * layoutRects has run.
    */
   public final float getCellSize() {
      return this.rectHeader[3] - this.rectHeader[1];
   }

   /**
    * Each rect getter returns a new four-element copy, so callers can change it without touching
    * the layout.
    */
   public final float[] getRectHeader() {
      return new float[]{this.rectHeader[0] + 0.0F, this.rectHeader[1] + 0.0F, this.rectHeader[2] + 0.0F, this.rectHeader[3] + 0.0F};
   }

   public final float[] getRectColumn1() {
      return new float[]{this.rectColumn1[0] + 0.0F, this.rectColumn1[1] + 0.0F, this.rectColumn1[2] + 0.0F, this.rectColumn1[3] + 0.0F};
   }

   public final float[] getRectColumn2() {
      return new float[]{this.rectColumn2[0] + 0.0F, this.rectColumn2[1] + 0.0F, this.rectColumn2[2] + 0.0F, this.rectColumn2[3] + 0.0F};
   }

   public final float[] getRectColumn3() {
      return new float[]{this.rectColumn3[0] + 0.0F, this.rectColumn3[1] + 0.0F, this.rectColumn3[2] + 0.0F, this.rectColumn3[3] + 0.0F};
   }

   public final float[] getRectColumn4() {
      return new float[]{this.rectColumn4[0] + 0.0F, this.rectColumn4[1] + 0.0F, this.rectColumn4[2] + 0.0F, this.rectColumn4[3] + 0.0F};
   }

   public final float[] getRectLeft() {
      return new float[]{this.rectLeft[0] + 0.0F, this.rectLeft[1] + 0.0F, this.rectLeft[2] + 0.0F, this.rectLeft[3] + 0.0F};
   }
}
