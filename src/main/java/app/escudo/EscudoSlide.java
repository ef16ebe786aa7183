/*
 * Draws a sliding shield over the code area: a cached frame bitmap, two text labels and up to two
 * mode icons, all moved up or down together by offsetY. The constructor lays the labels and icons
 * out inside the frame's inner rectangle. EscudoPanel.startSliding and resetEscudo set the state
 * flags and register or unregister this slide as a listener on parentPanel; update then steps
 * offsetY by scrollSpeed and, when a run completes, unregisters itself and tells the panel.
 * recycle unregisters the slide and frees the frame bitmap, which is shared with the renderer's
 * shieldFrame.
 */
package app.escudo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.ads.bridge.LayoutMath;
import app.board2.PegBoardRenderer;
import app.board2.SpriteFrame;
import app.core.DrawingContext;
import app.games.TextLabel;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;

import rc4812.android.logicthinkercode.R;

public final class EscudoSlide extends Sprite {
	
	/**
	 * Distance moved per animation step: the display scale times 2.5, so a scale of 2 gives 5
	 * pixels per step.
	 */
	public final float slideStep;	
	/**
	 * Height of the top row (45% of the inner height). It also serves as the width each icon takes
	 * at the right end of that row.
	 */
	public final float lineHeight;
	public final float topY;
	public final float bottomY;
	public final float iconOffsetY;
	
	/**
	 * Its sign sets the direction of travel; startSliding sets it to -slideStep, which moves the
	 * slide upward.
	 */
	public float scrollSpeed;
	
	public final DrawingContext drawingContext;
	public final BoardView parentPanel;
	public final TextLabel bottomLabel;
	public final TextLabel topLabel;
	public final float rightEdge;
	public final SpriteFrame bitmapHolder;
	public final Bitmap duplicateIcon;
	public final Bitmap extraIcon;
	
	/**
	 * Vertical shift applied when drawing the bitmap, labels and icons; 0 means the slide is fully
	 * in place.
	 */
	public volatile float offsetY;
	public volatile Bitmap cachedBitmap;
	public volatile Paint paint;
	
	public volatile boolean closing;
	public volatile boolean opening;
	public volatile boolean animating;	
	/**
	 * Sum of dT since the last step; it is only read and written under this object's lock.
	 */
	public long elapsedTime;
	public volatile boolean finished;
	
	public EscudoSlide(float x, float y, float w, float h, BoardView parentPanel, SpriteFrame bitmapHolder) {
		
		super(x, y, w, h);
		
		drawingContext = DrawingContext.getInstance();
		
		PegBoardRenderer bitmapFactory = drawingContext.renderer;
		
		this.parentPanel = parentPanel;
		
		this.bitmapHolder = bitmapHolder;
		
		if (this.bitmapHolder != null) {
			this.cachedBitmap = bitmapHolder.bitmap;
		}
		
		this.enabled = false;
		
		this.closing = false;
		this.opening = false;
		this.animating = false;
		this.finished = false;
		
		// Also used as the inset of the inner rectangle when no frame is given.
		this.slideStep = drawingContext.getScale() * 2.5F;
		this.offsetY = 0;
		this.paint = null;
		
		Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    labelPaint.setColor(Color.BLACK);
	    labelPaint.setTextSize(0.0F);
	    labelPaint.setDither(true);
	    
	    Typeface typeface = drawingContext.loadTypeface("CabbagetownStoneStd.ttf", true);
	    
	    labelPaint.setTypeface(typeface);
		
	    // If the bundled font could not be loaded and the default typeface came back, the text is
	    // drawn as an outline with a stroke of at least 1 pixel and alpha 200; otherwise it is
	    // filled.
	    if (typeface.equals(DrawingContext.DEFAULT_TYPEFACE)) {
			
		    labelPaint.setStyle(Paint.Style.STROKE);
		    
		    float strokewidth = drawingContext.getScale();
		    
		    if (strokewidth < 1) {
		    	strokewidth = 1;
		    }
		    
		    labelPaint.setStrokeWidth(strokewidth);
		    labelPaint.setAlpha(200);
		    
	    } else {
	    	
	    	labelPaint.setStyle(Paint.Style.FILL);
	    	
	    }
		
	    Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    shadowPaint.setColor(Color.BLACK);
	    shadowPaint.setTextSize(0.0F);
	    shadowPaint.setDither(true);
	    shadowPaint.setStyle(Paint.Style.FILL);
	    shadowPaint.setAlpha(200);
	    
	    typeface = drawingContext.loadTypeface("shadow.otf", true);
	    
	    // The shadow label falls back to an italic default typeface.
	    if (typeface.equals(DrawingContext.DEFAULT_TYPEFACE)) {
	    	shadowPaint.setTypeface( Typeface.create(DrawingContext.DEFAULT_TYPEFACE, Typeface.ITALIC) );
	    } else {
	    	shadowPaint.setTypeface(typeface);
	    }
	    
		float[] panelPoints;
	    
	    if (bitmapHolder != null) {
	    	panelPoints = bitmapHolder.points;
	    } else {
	    	// Without a frame, the inner rectangle is the slide's size inset by slideStep on every
	    	// side.
	    	panelPoints = new float[]{slideStep, slideStep, w - slideStep, h - slideStep};
	    }
	    
		float escudoPhysicalHeight = panelPoints[3] - panelPoints[1];
		// For example, an inner height of 100 gives a bottom label 55 high and a top row
		// (lineHeight) 45 high.
		float bottomMessageHeight = escudoPhysicalHeight * 0.55F;
		this.lineHeight = escudoPhysicalHeight - bottomMessageHeight;

	    topY = panelPoints[1];
		// Leaves two lineHeight-wide squares free at the right for the icons; an inner width of
		// 300 with lineHeight 45 gives a text width of 210.
		float textWidth = (panelPoints[2] - panelPoints[0]) - (lineHeight * 2);
		float x1 = panelPoints[0];
		this.topLabel = new TextLabel(x1, topY, textWidth, lineHeight, shadowPaint, 0);
	    this.topLabel.code = this.id;
	    this.topLabel.enabled = false;	    
	    
	    bottomY = topY + lineHeight;
	    
	    this.bottomLabel = new TextLabel(panelPoints[0], bottomY, panelPoints[2] - panelPoints[0], 
	    		bottomMessageHeight, labelPaint, 1);
	    this.bottomLabel.code = this.id;
	    this.bottomLabel.enabled = false;
	    this.bottomLabel.setText(TextLabel.loadString(R.string.label_logicthinker_Escudo, drawingContext.context));
	    
	    float defaultIconHeight = this.lineHeight * 0.95F;
	
	    duplicateIcon = bitmapFactory.decodeResourceScaled(defaultIconHeight, defaultIconHeight, R.drawable.icon_duplicated_colors);
	    extraIcon = bitmapFactory.decodeResourceScaled(defaultIconHeight, defaultIconHeight, R.drawable.icon_extra_color);
	    // Vertical position of the icons, from LayoutMath.align with the row height, the icon
	    // height (95% of lineHeight), 0.5 and the inner top edge.
	    this.iconOffsetY = LayoutMath.align(lineHeight, defaultIconHeight, 0.5F, panelPoints[1]);
	    this.rightEdge = panelPoints[2];

		this.refreshLayout();
	    
	}
	
	@Override
	public final void draw(Canvas canvas) {
		
		if (canvas == null) {
			return;
		}
		
		Bitmap pic = this.cachedBitmap;
		
		if (pic != null && !pic.isRecycled()) {
			// The bitmap is drawn at x 0 and shifted by offsetY; a null paint draws it with
			// default settings.
			canvas.drawBitmap(pic, 0, this.offsetY, this.paint);
		}
		
		TextLabel label = this.bottomLabel;
		
		if (label != null) {			
			// Labels are moved on every draw so they follow offsetY.
			label.setPosition(label.getX(), this.offsetY + this.bottomY);
			label.render(canvas);
		}
		
		label = this.topLabel;
		
		if (label != null) {
			label.setPosition(label.getX(), this.offsetY + this.topY);
			label.render(canvas);
		}
		
		// Icons are placed right to left from rightEdge, each one lineHeight wide. With rightEdge
		// 300 and lineHeight 45, the duplicate icon lands at 255 and the extra icon at 210, or at
		// 255 when there is no duplicate icon.
		float iconPosX = rightEdge;
		
		if (drawingContext.game.repeatedColors) {
			
			pic = this.duplicateIcon;
			
			if (pic != null && !pic.isRecycled()) {
				
				iconPosX -= this.lineHeight;
				canvas.drawBitmap(this.duplicateIcon, iconPosX, this.offsetY + this.iconOffsetY, null);
				
			}
			
		}

		if (drawingContext.game.extraColorEnabled) {
		
			pic = this.extraIcon;
			
			if (pic != null && !pic.isRecycled()) {
			
				iconPosX -= this.lineHeight;
				canvas.drawBitmap(this.extraIcon, iconPosX, this.offsetY + this.iconOffsetY, null);
				
			}
			
		}
		
	}
	
	@Override
	public final void update(long dT) {
		
		// The lock is the same one EscudoPanel holds while it changes the flags, so a step never
		// sees half-updated state.
		synchronized (this) {
		
		if (!animating) {
			return;
		}
		
		this.elapsedTime += dT;
			
	    // At most one step happens per call. Any time over 9 ms is dropped when elapsedTime is
	    // reset.
	    if (this.elapsedTime > 9L) {
	    	
	    	this.elapsedTime = 0;
	    	
		    if (closing) {
		    	
		    	// With height 80 and speed -5, offsetY reaches -80 after 16 steps; the next step
		    	// then finds the slide fully out of view and ends the run.
		    	if (this.offsetY + this.getHeight() > 0.0F) {
		    		this.offsetY += this.scrollSpeed;
		    	} else {
		    		
					this.animating = false;
					this.finished = true;
		    		this.closing = false;
		    		
		    		// Unregistering stops further update calls. showNewBadge then makes the new
		    		// button clickable.
		    		parentPanel.removeListener(this);
		    		EscudoPanel panel = parentPanel.getPanelCodigo();
		    		panel.showNewBadge();

		    	}
		    	
		    } else if (opening) {
		    	
		    	// A step that would cross 0 is not taken; offsetY is set to exactly 0 instead.
		    	if (this.offsetY + this.scrollSpeed < 0.0F) {
		    		this.offsetY += this.scrollSpeed;
		    	} else {

		    		this.offsetY = 0.0F;
		    		
		    		this.animating = false;					
		    		this.finished = false;
					this.opening = false;
					
					parentPanel.removeListener(this);
					EscudoPanel panel = parentPanel.getPanelCodigo();
					
					Sprite sprite = panel.codeRow;
					
					if (sprite != null) {
						sprite.setVisible(true);
					}
					
					sprite = panel.newButton;
					
					if (sprite != null) {
						sprite.setVisible(true);
					}
					
		    	}

		    }
		    
		    this.refreshLayout();
	    }
	    
		}
		
	}
	
	@Override
	public final void recycle() {
		
		synchronized (this) {
			
			// Unregistering first means update is no longer called on a slide whose bitmap is
			// being freed.
			if (this.parentPanel != null) {
				this.parentPanel.removeListener(this);
			}
			
			SpriteFrame holder = this.bitmapHolder;
			
			if (holder != null) {
				
				// The holder's lock is taken because the same SpriteFrame is the renderer's
				// shieldFrame, which EscudoPanel recycles under that lock.
				synchronized (holder) {
					
					Bitmap pic = this.bitmapHolder.bitmap;
				
					if (pic != null && !pic.isRecycled()) {
						
						DrawingContext ct = drawingContext;
						
						if (ct != null) {
							
							PegBoardRenderer bf = ct.renderer;
							
							if (bf != null) {
								bf.recycleBitmap(pic);
							}
						}
						
						// cachedBitmap is cleared only when this call frees the bitmap; draw also
						// skips a recycled bitmap.
						this.cachedBitmap = null;
						
					}
					
				}

			}

		}
		
	}

}
