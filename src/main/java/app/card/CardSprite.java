/*
 * A sliding panel sprite drawn over a BoardView, holding a framed background, a rotated shadow,
 * two close buttons and a scaled content bitmap. Everything is drawn relative to scrollY. The
 * constructor lays the parts out and registers with the host, update advances the slide in fixed
 * steps, draw paints at the current offset and recycle frees the bitmaps. startAnimation and
 * tryClose share the slide state with update and synchronize on the instance.
 */
package app.card;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.core.DrawingContext;

import app.board2.SpriteFrame;
import app.board2.PegBoardRenderer;

import app.games.BitmapFlipper;

import rc4812.android.logicthinkercode.R;

import app.mastermind.view.BoardView;

import app.ui.widget.Sprite;

public final class CardSprite extends Sprite {
  public volatile int scrollStreamId;
  public volatile boolean expanded;
  public volatile boolean animating;
  public volatile float stepSize;
  public final float baseStepSize;
  public volatile float frameElapsed;
  public volatile float scrollY;
  public final SpriteFrame layout;
  public final DrawingContext manager;
  public final PegBoardRenderer renderer;
  public final BoardView host;
  public volatile Bitmap background;
  public volatile Bitmap shadow;
  public volatile Bitmap content;
  public final float buttonLeft;
  public final float buttonSize;
  public volatile long elapsedTotal;
  public volatile BitmapFlipper topButton;
  public float buttonTop;
  public volatile BitmapFlipper bottomButton;
  public float buttonBottom;
  public final float[] contentOffset;
  public volatile Paint fillPaint;

  public CardSprite(float[] bounds, BoardView host, Bitmap content) {
    super(bounds[0], bounds[1], bounds[2] - bounds[0], bounds[3] - bounds[1]);
    // Starting at 340 lets the first downward step play the sound at once, because update plays it
    // when elapsedTotal reaches 340.
    this.elapsedTotal = 340L;
    this.content = content;
    this.manager = DrawingContext.getInstance();
    this.renderer = this.manager.renderer;
    this.host = host;
    this.id = 100;
    this.code = 100;
    this.expanded = false;
    this.animating = false;
    // The step size is 26 units times the device scale, so the slide covers the same relative
    // distance per step on any screen.
    this.baseStepSize = this.manager.getScale() * 26.0f;
    float padding = this.manager.boardView.getPlantilla().margin * 2.0f;
    // Content taller than the sprite makes the frame the content height plus padding on both ends:
    // content 500, sprite 400 and padding 10 give 520. Otherwise the frame matches the sprite
    // height.
    float totalHeight = (content != null && (content.getHeight() >= this.getHeight())) ?
        content.getHeight() + padding * 2 : this.getHeight();
    this.layout = this.renderer.createButtonFrame(this.getWidth(), totalHeight, padding);
    this.background = this.layout.bitmap;
    float shadowWidth = this.getWidth();
    Bitmap shadowBase = this.renderer.decodeResourceScaled(this.getWidth() * 0.05f, shadowWidth,
        R.drawable.sombra_plantilla);
    this.renderer.bitmapFactory.getClass();
    this.shadow = app.board2.BitmapTools.rotateBitmap(shadowBase, 90.0f);
    // Plain fill when the frame has no bitmap
    if (this.background == null) {
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setDither(true);
      Paint paint = this.fillPaint;
      this.manager.prepareTheme();
      paint.setColor(this.manager.theme.currentTheme.get().background);
    }
    // The starting offset equals the sprite height, the same value the downward slide restores
    // when it finishes.
    this.scrollY = this.getHeight();
    this.buttonLeft = this.layout.points[0] + padding;
    this.buttonTop = this.layout.points[1] + padding;
    this.buttonBottom = this.layout.points[3] - padding;
    this.buttonSize = this.getWidth() * 0.08f;
    Bitmap[] bm = this.renderer.createButtonPair(R.drawable.boton_close, buttonSize,
        R.drawable.boton_close_push);
    this.topButton = new BitmapFlipper(this.buttonLeft, this.buttonTop, this.buttonSize,
        this.buttonSize, bm);
    this.topButton.id = 96;
    bm = this.renderer.createButtonPair(R.drawable.boton_close, buttonSize,
        R.drawable.boton_close_push);
    this.bottomButton = new BitmapFlipper(this.buttonLeft, this.buttonBottom - this.buttonSize,
        this.buttonSize, this.buttonSize, bm);
    this.bottomButton.id = 96;
    // After the buttons are placed, the content area shrinks by half the padding plus one button
    // size at top and bottom: padding 20 and button 40 trim 50 from each end.
    float topOffset = padding / 2 + this.buttonSize;
    this.buttonTop += topOffset;
    this.buttonBottom -= topOffset;
    this.contentOffset = new float[]{buttonLeft, buttonTop};
    // The content's right edge stops short of the host plantilla's x by 0.17 times 0.75 of its
    // width.
    float contentWidth =
        host.getPlantilla().getX() - host.getPlantilla().getWidth() * 0.17f * 0.75f;
    this.content = this.manager.bitmapFactory.scaleBitmap(this.content,
        contentWidth - this.buttonLeft,
        this.buttonBottom - this.buttonTop);
    this.refreshLayout();
    // Registration with the host happens last, after every field has been set.
    host.addListener(this);
  }

  @Override
  public final void update(long elapsedDelta) {
    synchronized (this) {
      elapsedTotal += elapsedDelta;
      if (animating) {
        frameElapsed += elapsedDelta;
        // Move one step roughly every 9 ms
        if (frameElapsed > 9) {
          frameElapsed = 0;
          if (!expanded) {
            // When not expanded, a step that would reach or pass 0 snaps scrollY to 0, marks the
            // panel expanded and re-enables input.
            if (scrollY + stepSize <= 0) {
              scrollY = 0;
              animating = false;
              expanded = true;
              enabled = true;
            } else {
              scrollY += stepSize;
            }
          } else {
            // When expanded, the panel slides by stepSize until the next step would reach the
            // height, with the sound played at most once per 340 ms. At the bottom it snaps to the
            // height, clears both flags and has the host clear its help panel.
            if (scrollY + stepSize < this.getHeight()) {
              scrollY += stepSize;
              if (elapsedTotal >= 340) {
                elapsedTotal = 0;
                this.manager.playSound(9);
              }
            } else {
              animating = false;
              expanded = false;
              scrollY = this.getHeight();
              this.host.clearHelpPanel();
            }
          }
          // The layout is refreshed only on frames where a step was taken.
          this.refreshLayout();
        }
      }
    }
  }

  @Override
  public final void recycle() {
    synchronized (this) {
      super.recycle();
      // The scroll sound stream is stopped before the buttons and bitmaps are released. Each
      // bitmap field is nulled, so draw and a second recycle skip it.
      this.manager.stopSound(scrollStreamId);
      if (this.topButton != null) {
        this.topButton.recycle();
      }
      if (this.bottomButton != null) {
        this.bottomButton.recycle();
      }
      if (this.background != null) {
        this.renderer.recycleBitmap(this.background);
        this.background = null;
      }
      if (this.shadow != null) {
        this.renderer.recycleBitmap(this.shadow);
        this.shadow = null;
      }
      if (this.content != null) {
        this.renderer.recycleBitmap(this.content);
        this.content = null;
      }
    }
  }

  @Override
  public final void draw(Canvas canvas) {
    if (canvas != null) {
      // The isRecycled checks keep draw from touching a bitmap released after this sprite read the
      // field.
      if (this.background != null && !this.background.isRecycled()) {
        canvas.drawBitmap(this.background, 0.0f, this.scrollY, null);
      } else if (this.fillPaint != null) {
        // Fallback rectangle when the frame had no bitmap; after a release nothing is drawn.
        canvas.drawRect(0.0f, this.scrollY, layout.frameWidth, layout.frameHeight, this.fillPaint);
      }
      if (this.shadow != null && !this.shadow.isRecycled()) {
        // The shadow is drawn directly above the panel's top edge and moves with it.
        canvas.drawBitmap(this.shadow, 0.0f, this.scrollY - this.shadow.getHeight(), null);
      }
      if (this.topButton != null) {
        // Each button is moved to its own top plus scrollY, so it slides with the panel.
        this.topButton
            .setPosition(this.topButton.getX(), this.scrollY + this.topButton.top);
        this.topButton.render(canvas);
      }
      if (this.bottomButton != null) {
        this.bottomButton
            .setPosition(this.bottomButton.getX(), this.scrollY + this.bottomButton.top);
        this.bottomButton.render(canvas);
      }
      if (this.content != null && !this.content.isRecycled() &&
          this.contentOffset != null) {
        canvas
            .drawBitmap(this.content, this.contentOffset[0],
                this.contentOffset[1] + this.scrollY, null);
      }
    }
  }

  public final void startAnimation() {
    synchronized (this) {
      // A downward slide starts only from the expanded, idle state; input stays disabled while it
      // runs.
      if (expanded && !animating) {
        stepSize = baseStepSize;
        animating = true;
        frameElapsed = 0.0f;
        this.enabled = false;
      }
    }
  }

  /**
   * Unless a slide is running from the expanded state, it forces the expanded, idle state and
   * starts the downward slide from the current scrollY, returning true. If the panel is mid-way up
   * (animating but not expanded), it switches to sliding down. It returns false when that slide is
   * already running.
   */
  public final synchronized boolean tryClose() {
    if (!animating || !expanded) {
      animating = false;
      expanded = true;
      this.startAnimation();
      return true;
    }
    return false;
  }
}
