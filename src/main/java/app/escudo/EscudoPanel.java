package app.escudo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.ads.bridge.LayoutMath;
import app.board2.BoardTheme;
import app.board2.DitherPaint;
import app.board2.PegBoardRenderer;
import app.board2.SpriteAnimation;
import app.core.DrawingContext;
import app.games.BitmapFlipper;
import app.mastermind.view.BoardView;
import app.ui.widget.Sprite;

import rc4812.android.logicthinkercode.R;

/**
 * Header panel holding the code row, the new badge, the slide and the open and close buttons. Each
 * child gets a fixed id and this panel's id (40) as parentId.
 */
public final class EscudoPanel extends Sprite {

	public final PegBoardRenderer bitmapFactory;
	
	public final float maxWidth;
	
    public final EscudoAnimation codeRow;  
    public final EscudoSlide escudoPanel;  
    public final BitmapFlipper newButton;
    
    public final BitmapFlipper topButton;    
    public final BitmapFlipper openButton;
    public final BitmapFlipper closeButton;
    
	public final float initialY;
	public final float initialX;

	public final DrawingContext context;

	public volatile Bitmap[] frames;
    public volatile Bitmap[] newFrames;

    public EscudoPanel(float[] points, BoardView parentPanel) {

        // points holds left, top, right, bottom and is turned into x, y, width, height.
        super(points[0], points[1], points[2] - points[0], points[3] - points[1]);
        
        this.context = DrawingContext.getInstance();
        
        this.bitmapFactory = context.renderer;
        
        float size = this.getHeight();

    	this.id = 40;
    	this.code = this.id;
    	
    	float yPos = this.getY();
    	float xPos = this.getX();
    	
    	this.initialX = xPos;
    	this.initialY = yPos;    	
    	
        this.frames = this.bitmapFactory.createBoardSprites(size);
        
        // The top button is 2.5 frame widths wide. size keeps that width and is used later to
        // place the open and close buttons.
        size = this.frames[0].getWidth() * 2.5F;

        topButton = new BitmapFlipper(xPos, yPos, size, getHeight(), frames);
        
        this.topButton.id = 90;        
        this.topButton.code = this.id;
        
        this.addChild(this.topButton);

        SpriteAnimation exterior = bitmapFactory.mainFrame;
        
        // The code row starts at the first board row's left edge and is centred vertically in this
        // panel. The row is taken at the board's own place (homeX), where this panel is
        // built, even when the board is slid aside as SettingsPanel rebuilds it.
        float[] panelPoints = parentPanel.getPanelTablero().sections[0].getBounds();
        xPos = panelPoints[0] - parentPanel.getPanelTablero().getX() + parentPanel.getPanelTablero().homeX;
        yPos = this.getY();
        
        {
        	float height = LayoutMath.align(getHeight(), exterior.frameHeight, 0.5F, yPos);
            
            this.codeRow = new EscudoAnimation(xPos, height, exterior, 0, this.id);
    		this.codeRow.id = 41;  
    		this.codeRow.enabled = false;
    		
    		this.addChild(this.codeRow);
        }
        
        xPos += exterior.frameWidth;
        
        // yPos holds an x value here, so width is the span from the code row's right edge to this
        // panel's right edge.
        yPos = this.getX();
        
        float width = getWidth() + yPos - xPos;
        
    	// The badge is at most 90% of the smaller of that span and the panel height.
    	maxWidth = Math.min(width, this.getHeight()) * 0.9F;
    	
	  	newFrames = this.bitmapFactory.createButtonPair(R.drawable.image_new_on, maxWidth, R.drawable.image_new_push);
	  	
	  	this.newButton = new BitmapFlipper(xPos, this.getY(), width, this.getHeight(), newFrames);
	  	this.newButton.id = 91;
	  	this.newButton.code = id;	  	
	  	// Under the shield until the code is shown (startSliding).
	  	this.newButton.enabled = false;
	  	
	  	this.addChild(newButton);

        panelPoints = parentPanel.getPlantilla().getRectColumn2();       
        
	    xPos = panelPoints[2];
	    
	    // height is the slide's width and width its height. The slide spans from column 2's
	    // right edge to this panel's right edge, at full panel height.
	    float height = this.getWidth() - (xPos - this.getX());
	    	    
	    width = this.getHeight();
	  	
	    // Release the previous slide bitmap before creating a new one.
	  	if (this.bitmapFactory.shieldFrame != null) {
	  		synchronized (this.bitmapFactory.shieldFrame) {
	  			this.bitmapFactory.recycleBitmap(this.bitmapFactory.shieldFrame.bitmap);
	  		}
	  	}
	  	// Stored on the renderer so the next EscudoPanel can release it the same way.
	  	// EscudoSlide.dispose also recycles it under the same lock.
	  	this.bitmapFactory.shieldFrame = this.bitmapFactory.buildSpecFrame(this.bitmapFactory.shieldSpec, height, width);
	  	
        this.escudoPanel = new EscudoSlide(xPos, this.getY(), height, width, parentPanel, this.bitmapFactory.shieldFrame);
        
        this.addChild(escudoPanel);
        
        
        // Half the free space between this panel's left edge and column 2's right edge after
        // the top button. Capping at half the panel height lets two buttons fit stacked.
        float sideSpace = ((panelPoints[2] - this.getX()) - size) * 0.5F;			      	
        float halfHeight = this.getHeight() * 0.5F;

        
        float topSpace = Math.min(sideSpace, halfHeight);
        
        // The buttons sit 1.25 button sizes left of the slide.
        float buttonX = xPos - topSpace * 1.25F;
        
    	
    	final float iconDimension = topSpace * 0.95F;
    	
	    Bitmap orig = bitmapFactory.decodeResourceScaled(iconDimension, iconDimension, R.drawable.h1_boton);
	    
	    bitmapFactory.host.prepareTheme();
	    Paint paint = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
	    paint.setDither(true);

    	paint.setColorFilter(BoardTheme.tintFilter(174, 0, 0));
	    
        Bitmap[] images = this.bitmapFactory.composeBitmapPair(R.drawable.image_open_escudo, 
        R.drawable.image_open_escudo_push, iconDimension, this.bitmapFactory.applyPaint(orig, paint));

        openButton = new BitmapFlipper(buttonX, this.getY(), topSpace, topSpace, images); 

        this.openButton.id = 97;
        this.openButton.code = this.id;
        
        this.addChild(this.openButton);

	    
	    orig = bitmapFactory.decodeResourceScaled(iconDimension, iconDimension, R.drawable.h1_boton);    
	    bitmapFactory.host.prepareTheme();
	    paint = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
	    paint.setDither(true);

    	paint.setColorFilter(BoardTheme.tintFilter(174, 0, 0));
	    
	    images = this.bitmapFactory.composeBitmapPair(R.drawable.image_close_escudo, R.drawable.image_close_escudo_push, iconDimension, this.bitmapFactory.applyPaint(orig, paint));
	    	    
	    // Built the same way as the open button but placed in the lower half of the panel.
	    closeButton = new BitmapFlipper(buttonX, getY() + halfHeight, topSpace, topSpace, images);
	    
	    this.closeButton.id = 98;
        this.closeButton.code = this.id;
	    
        this.addChild(this.closeButton);
        
    }
    
    /**
     * Rebuilds the top button frames at the current height. Does nothing until the constructor has
     * created frames.
     */
    public final void rebuildFrames() {
    	
    	if (this.frames != null) {
    		
			if (topButton != null) {
				
    			synchronized(this) {
			
    				this.frames = this.bitmapFactory.createBoardSprites(getHeight());

    				this.topButton.setBitmaps(this.frames);
    			
    				
    			}
    		}
    	}
    	
    }
    
    /**
     * Recreates the badge bitmaps at maxWidth and hands them to the badge button.
     */
    public final void refreshNewBadge() {
    	
	  	if (newFrames != null && newButton != null) {
	  		
	  		synchronized(this) {
	  			
			  	newFrames = this.bitmapFactory.createButtonPair(R.drawable.image_new_on, maxWidth, R.drawable.image_new_push);
			  	newButton.setBitmaps(newFrames);
			  	
	  		}
	  		
	  	}
    	
    }
    
    /**
     * Releases this panel and its children.
     */
    @Override
    public final void recycle() {
    	
    	// Children are recycled one by one after super.recycle. The slide's recycle also recycles
    	// the shared slide bitmap.
    	synchronized (this) {
    		
    		super.recycle();
    		
    		if (this.codeRow != null) {
    			this.codeRow.recycle();
    		}
    		
            if (this.escudoPanel != null) {
            	this.escudoPanel.recycle();
            }            
            
            if (this.newButton != null) {
            	this.newButton.recycle();
            }
    		
    		if (this.topButton != null) {
    			this.topButton.recycle();
    		}
    		
    		if (this.openButton != null) {
    			this.openButton.recycle();
    		}
    		
    		if (this.closeButton != null) {
    			this.closeButton.recycle();
    		}

    	}
    }
    
    /**
     * Empty because the children draw everything and no background is painted.
     */
    @Override
    public final void draw(Canvas canvas) {}

	/**
	 * Called when the slide finishes closing; re-enables the badge button.
	 */
	public final void showNewBadge() {

		if (this.newButton != null) {
			
			synchronized (this.newButton) {
				this.newButton.enabled = true;
			}
		}
	}
	
	public final void refresh() {
		
        synchronized (this) {
        	
        	rebuildFrames();
        	refreshNewBadge(); 
        	
        }
	}
	
	/**
	 * Replaces the topLabel text and marks the slide for redraw.
	 */
	public final void setEscudoText(String text) {
		
		if (this.escudoPanel != null) {
		
      	  synchronized (this.escudoPanel) {
      		  
      		  if (this.escudoPanel.topLabel != null) {
      	    		  
      	    	  synchronized (this.escudoPanel.topLabel) {
      	    		  
      	    		  this.escudoPanel.topLabel.setText(text);
      	    		  this.escudoPanel.refreshLayout();
      	    		  
      	    	  }
      	      }
      	  }
		}
	}
	
	/**
	 * Acts only when the slide has finished or is still closing. It puts the slide back fully
	 * open, stops the animation and shows the code row and badge again.
	 */
	public final void resetEscudo() {
		
		if (this.escudoPanel == null) {
			return;
		}
		
		if (!this.escudoPanel.finished && !this.escudoPanel.closing) {
			return;
		}
		
		if (this.newButton != null) {
			this.newButton.enabled = false;
		}
		
		if (!this.escudoPanel.finished && !this.escudoPanel.closing) {
			return;
		}
		
		EscudoSlide panel = this.escudoPanel;

		synchronized (panel) {
			
			panel.offsetY = 0.0F;

			panel.animating = false;					
			panel.finished = false;
			panel.opening = false;
			panel.closing = false;
			
			panel.parentPanel.removeListener(panel);
			
			EscudoPanel codePanel = panel.parentPanel.getPanelCodigo();
			
			Sprite sprite = codePanel.codeRow;
			
			if (sprite != null) {
				sprite.setVisible(true);
			}
			
			sprite = codePanel.newButton;
			
			if (sprite != null) {
				sprite.setVisible(true);
			}

			panel.refreshLayout();
			
		}

	}
    
    /**
     * Shows the code row and badge and starts closing the slide unless it has finished. The
     * sound plays whenever the slide is moving or has not finished.
     */
    public final void startSliding() {
        
        if (this.codeRow != null) {
        	this.codeRow.setVisible(true);
        }
        
        if (this.newButton != null) {
        	this.newButton.setVisible(true);
        }
        
        if (this.newButton != null) {
        	this.newButton.enabled = true;
        }

        EscudoSlide panel = this.escudoPanel;
        
        if (panel != null)	{
        	
            if ((!panel.finished && !panel.closing) || panel.opening) {
            	
					synchronized (panel) {
					
						panel.elapsedTime = 0;
						// A negative speed moves the slide up by slideStep (2.5 base sizes) per
						// step in update.
						panel.scrollSpeed = panel.slideStep * -1.0F;
						panel.finished = false;
						panel.closing = true;						
						panel.opening = false;
						
						panel.animating = true;
					
				    	// Registered with the parent so update runs; the closing branch in update
				    	// removes it again.
				    	panel.parentPanel.addListener(panel);
					
				}
				
            }
            
            panel = this.escudoPanel;
            
            if (panel.opening || panel.closing || (!panel.finished && !panel.closing)) {
                context.playSound(9);
            }
            
        }
        
	}

}
