/*
 * Hosts the game board as a set of panel sprites on a fixed-size drawing surface, together with
 * overlay panels for settings, games, help, stars, the zoom strip and the OK button. The
 * TemplatePanel held in plantilla computes the rectangle each board panel is built from, so
 * createTemplate, directly or through buildPanels, must run before any create*Panel call. The
 * show* methods create the overlays and the clear* methods tear them down; help, games and stars
 * disable panelSettings while open and re-enable it when cleared, and showSettingsPanel disables
 * panelRecords until closeSettings. Panel fields are volatile and guarded by two different
 * monitors, the view itself and lock, so a block holding one does not exclude a block holding the
 * other.
 */
package app.mastermind.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.activity.i_2;

import app.board.ExitController;
import app.board2.BitmapTools;
import app.board2.BoardTheme;
import app.board2.PegBoardRenderer;
import app.board2.SpriteAnimation;
import app.card.CardSprite;
import board.PegBoard;
import app.control.ControlPanel;
import app.core.DrawingContext;
import app.escudo.EscudoSlide;
import app.escudo.EscudoPanel;
import app.hints.HintsPanel;
import app.menu.MainMenu;
import app.menu2.SettingsPanel;
import app.numbers.NumbersPanel;
import app.ok.OkPanel;
import app.pieces.Piece;
import app.pegs.PegRow;
import app.pegs.PegsPanel;
import app.ui.widget.RenderSurfaceView;
import app.ui.widget.Sprite;
import app.wheel.SectionsPanel;
import app.zoom.PanelZoom;

import rc4812.android.logicthinkercode.R;

public final class BoardView extends RenderSurfaceView {
   public static final int DEFAULT_STATE = 0;
   /**
    * Each create*Panel reads one of this panel's rectangle copies, and isZoomActive and scaleBoard
    * read its X, so most methods here need it to exist.
    */
   public volatile TemplatePanel plantilla;
   public volatile SectionsPanel panelTablero = null;
   public volatile HintsPanel panelPistas = null;
   public volatile PegsPanel panelPegs = null;
   public volatile EscudoPanel panelCodigo = null;
   public volatile NumbersPanel panelNumeros = null;
   public volatile PegBoard panelRecords = null;
   public volatile PanelZoom panelZoom = null;
   public volatile SettingsPanel panelSettings = null;
   public volatile MainMenu panelGames = null;
   public volatile OkPanel panelOK = null;
   public volatile ControlPanel panelStars = null;
   public volatile CardSprite panelAyuda = null;
   /**
    * Monitor for clearOkPanel, clearZoomPanel and the tryShow* methods; buildPanels, resetZoom,
    * scaleBoard and the synchronized show* methods lock the view itself instead.
    */
   public final Object lock = new Object();
   public final DrawingContext drawingContext;
   /**
    * Element 0 is the width and element 1 the height, used both for the surface buffer and for the
    * TemplatePanel that createTemplate builds.
    */
   public final int[] boardSize;
   /**
    * Set by scaleBoard and cleared by resetZoom; isZoomActive needs it together with a template X
    * other than 0.
    */
   public volatile boolean zoomed;

   public BoardView(DrawingContext drawingContext, int[] boardSize) {
      super(drawingContext.context);
      this.drawingContext = drawingContext;
      this.boardSize = boardSize;
      this.zoomed = false;
      this.setBackgroundColor(Color.TRANSPARENT);
      // The drawing buffer is fixed at boardSize rather than following the view's own size.
      int width = boardSize[0];
      int height = boardSize[1];
      synchronized(this.holder) {
         this.holder.setFixedSize(width, height);
      }
   }

   /**
    * Unlike hideOkPanel, this recycles the panel and drops the reference. With the zoom strip the panel
    * lives in the zoom panel's item list rather than among the sprites, so it is detached there
    * and panelZoom must be non-null. Removal errors are ignored.
    */
   public final void clearOkPanel() {
      synchronized(this.lock) {
         if (this.panelOK != null) {
            if (this.drawingContext.isZoomed()) {
               PanelZoom zoom = this.panelZoom;
               if (zoom.okPanel != null) {
                  OkPanel okPanel = zoom.okPanel;
                  if (zoom.items != null && okPanel != null) {
                     try {
                        zoom.items.remove(okPanel);
                     } catch (Exception e) {
                     }
                  }

                  zoom.okPanel = null;
               }
            } else {
               this.removeSprite(this.panelOK);
            }

            // Reached in both branches, even when the strip holds no attached OK panel, so a
            // non-null panelOK ends up recycled and the field cleared.
            this.panelOK.recycle();
            this.panelOK = null;
         }
      }
   }

   /**
    * Tears down settings and its sub-panels in one block on the view's monitor: help, games and
    * stars are cleared first (each re-enables panelSettings, which is recycled right after), then
    * the settings sprite and the shadow bitmap that showSettingsPanel decoded. The unpause,
    * clickable and records steps run even when no settings panel was open, so panelRecords must
    * exist. The flag is read before the panel is recycled, and the posted task and exit request
    * run only after the monitor is released.
    */
   public final void closeSettings() {
      boolean exit = false;
      synchronized(this) {
         if (this.panelSettings != null) {
            // Exit (92) confirmed: the game is left once the panel is gone.
            exit = this.panelSettings.confirmed;
            this.clearGamesPanel();
            this.clearHelpPanel();
            this.clearStarsPanel();
            this.removeSprite(this.panelSettings);
            this.panelSettings.recycle();
            this.panelSettings = null;
            this.plantilla.recycleShadowBitmap();
         }

         this.paused = false;
         this.setClickable(true);
         this.panelRecords.enabled = true;
      }

      this.postDelayedTask(0L, new i_2(17, this));
      if (exit) {
         new ExitController().requestExit();
      }
   }

   /**
    * Removes and recycles the stars panel under the panel's own monitor, not lock, then re-enables
    * panelSettings whether or not a stars panel existed.
    */
   public final void clearStarsPanel() {
      if (this.panelStars != null) {
         synchronized(this.panelStars) {
            this.removeSprite(this.panelStars);
            this.panelStars.recycle();
         }

         this.panelStars = null;
      }

      if (this.panelSettings != null) {
         this.panelSettings.enabled = true;
      }
   }

   /**
    * The renderer's zoom caches are cleared only when a strip was actually dropped.
    */
   public final void clearZoomPanel() {
      synchronized(this.lock) {
         if (this.panelZoom != null) {
            this.removeSprite(this.panelZoom);
            this.panelZoom.recycle();
            this.panelZoom = null;
            this.drawingContext.renderer.clearZoomCaches();
         }
      }
   }

   /**
    * Recycles each existing panel without removing its sprite or clearing its field, so the fields
    * still hold the recycled panels; clearAll and stop call it after the superclass teardown.
    */
   public final void releasePanels() {
      if (this.plantilla != null) {
         this.plantilla.recycle();
      }

      if (this.panelTablero != null) {
         this.panelTablero.recycle();
      }

      if (this.panelPistas != null) {
         this.panelPistas.recycle();
      }

      if (this.panelPegs != null) {
         this.panelPegs.recycle();
      }

      if (this.panelCodigo != null) {
         this.panelCodigo.recycle();
      }

      if (this.panelNumeros != null) {
         this.panelNumeros.recycle();
      }

      if (this.panelRecords != null) {
         this.panelRecords.recycle();
      }

      if (this.panelZoom != null) {
         this.panelZoom.recycle();
      }

      if (this.panelGames != null) {
         this.panelGames.recycle();
      }

      if (this.panelStars != null) {
         this.panelStars.recycle();
      }

      if (this.panelAyuda != null) {
         this.panelAyuda.recycle();
      }

      if (this.panelSettings != null) {
         this.panelSettings.recycle();
      }

      if (this.panelOK != null) {
         this.panelOK.recycle();
      }
   }

   /**
    * Hides the OK panel but keeps the object for the next showOkPanel. The click effect plays only
    * if the panel was visible. With the zoom strip the panel is detached from the zoom panel's items
    * instead of the sprite list.
    */
   public final void hideOkPanel() {
      if (this.panelOK != null) {
         OkPanel okPanel = this.panelOK;
         if (okPanel.visible) {
            okPanel.drawingContext.playSound(9);
         }

         okPanel.setHidden(true);
         okPanel.enabled = false;
         okPanel.restore(okPanel.savedState);
         this.panelOK.enabled = false;
         if (this.drawingContext.isZoomed()) {
            PanelZoom zoom = this.panelZoom;
            // If the strip has no attached OK panel nothing is detached here, and panelOK keeps
            // its reference either way.
            if (zoom.okPanel != null) {
               OkPanel attached = zoom.okPanel;
               if (zoom.items != null && attached != null) {
                  try {
                     zoom.items.remove(attached);
                  } catch (Exception e) {
                  }
               }

               zoom.okPanel = null;
               return;
            }
         } else {
            this.removeSprite(this.panelOK);
         }
      }
   }

   /**
    * Reads all six board panels' positions before anything is replaced, so each must already
    * exist, and the rebuilt panels reappear where the old ones were. With rebuild the template is
    * re-laid out first, because the rectangles depend on the game's peg count, and every board
    * panel is recreated; without it only the code panel's escudo is reset. In both cases the zoom
    * strip is dropped and the pegs panel recreated from column 4.
    */
   public final void buildPanels(boolean rebuild) {
      float tableroX = this.panelTablero.getX();
      float tableroY = this.panelTablero.getY();
      float pistasX = this.panelPistas.getX();
      float pistasY = this.panelPistas.getY();
      float pegsX = this.panelPegs.getX();
      float pegsY = this.panelPegs.getY();
      float codigoX = this.panelCodigo.getX();
      float codigoY = this.panelCodigo.getY();
      float numerosX = this.panelNumeros.getX();
      float numerosY = this.panelNumeros.getY();
      float recordsX = this.panelRecords.getX();
      float recordsY = this.panelRecords.getY();
      synchronized(this) {
         if (rebuild) {
            this.createTemplate();
            this.createBoardPanel(tableroX, tableroY);
            this.createHintsPanel(pistasX, pistasY);
            // The code panel takes the header rectangle and index 2, with the same remove, recycle
            // and replace steps the create*Panel helpers use.
            if (this.panelCodigo != null) {
               this.removeSprite(this.panelCodigo);
               this.panelCodigo.recycle();
            }

            this.panelCodigo = new EscudoPanel(this.plantilla.getRectHeader(), this);
            this.panelCodigo.setPosition(codigoX, codigoY);
            this.addSprite(2, this.panelCodigo);
            this.createNumbersPanel(numerosX, numerosY);
            this.createRecordsPanel(recordsX, recordsY);
         } else {
            this.panelCodigo.resetEscudo();
         }

         this.clearZoomPanel();
         if (this.panelPegs != null) {
            this.removeSprite(this.panelPegs);
            this.panelPegs.recycle();
         }

         this.panelPegs = new PegsPanel(this.plantilla.getRectColumn4());
         this.panelPegs.setPosition(pegsX, pegsY);
         this.addSprite(8, this.panelPegs);
      }
   }

   /**
    * Drops the previous numbers panel from the sprites and recycles it before the replacement is
    * added, then builds the new one in column 1 with the template's current margin at the given
    * position, index 4.
    */
   public final void createNumbersPanel(float x, float y) {
      if (this.panelNumeros != null) {
         this.removeSprite(this.panelNumeros);
         this.panelNumeros.recycle();
      }

      float[] rect = this.plantilla.getRectColumn1();
      float margin = this.plantilla.margin;
      this.panelNumeros = new NumbersPanel(margin, rect);
      this.panelNumeros.setPosition(x, y);
      this.addSprite(4, this.panelNumeros);
   }

   /**
    * Same replace steps for the hints panel, built in column 2 and added at index 5.
    */
   public final void createHintsPanel(float x, float y) {
      if (this.panelPistas != null) {
         this.removeSprite(this.panelPistas);
         this.panelPistas.recycle();
      }

      float[] rect = this.plantilla.getRectColumn2();
      float margin = this.plantilla.margin;
      this.panelPistas = new HintsPanel(margin, rect);
      this.panelPistas.setPosition(x, y);
      this.addSprite(5, this.panelPistas);
   }

   /**
    * Same replace steps for the records PegBoard, built in the left rectangle and added at index
    * 3.
    */
   public final void createRecordsPanel(float x, float y) {
      if (this.panelRecords != null) {
         this.removeSprite(this.panelRecords);
         this.panelRecords.recycle();
      }

      float[] rect = this.plantilla.getRectLeft();
      float margin = this.plantilla.margin;
      this.panelRecords = new PegBoard(margin, rect);
      this.panelRecords.setPosition(x, y);
      this.addSprite(3, this.panelRecords);
   }

   /**
    * Same replace steps for the board sections, built in column 3 and added at index 7.
    */
   public final void createBoardPanel(float x, float y) {
      if (this.panelTablero != null) {
         this.removeSprite(this.panelTablero);
         this.panelTablero.recycle();
      }

      float[] rect = this.plantilla.getRectColumn3();
      float margin = this.plantilla.margin;
      this.panelTablero = new SectionsPanel(margin, rect);
      this.panelTablero.setPosition(x, y);
      this.addSprite(7, this.panelTablero);
   }

   /**
    * An existing template only recomputes its rectangles, since its sprite is already added;
    * otherwise one is created at boardSize, laid out and added at index 1. Callers read rectangles
    * right after, so layoutRects has to finish first.
    */
   public final void createTemplate() {
      if (this.plantilla != null) {
         synchronized(this.plantilla) {
            this.plantilla.layoutRects();
            return;
         }
      }

      int[] size = this.boardSize;
      this.plantilla = new TemplatePanel(size[0], size[1]);
      this.plantilla.layoutRects();
      this.addSprite(1, this.plantilla);
   }

   /**
    * True only when scaleBoard has run since the last resetZoom and the template is off X 0; a
    * scaleBoard that leaves the template at X 0 still gives false.
    */
   public final boolean isZoomActive() {
      float x = this.plantilla.getX();
      return x != 0.0F && this.zoomed;
   }

   /**
    * Moves the template back to 0,0 and every other existing panel to its recorded home position,
    * ends the drag of each piece in the pegs panel and the records rows, and clears zoomed, all on
    * the view's monitor.
    */
   public final void resetZoom() {
      synchronized(this) {
         if (this.plantilla != null) {
            this.plantilla.setPosition(0.0F, 0.0F);
         }

         if (this.panelCodigo != null) {
            EscudoPanel codigo = this.panelCodigo;
            codigo.setPosition(codigo.initialX, codigo.initialY);
         }

         if (this.panelPegs != null) {
            PegsPanel pegsPanel = this.panelPegs;
            pegsPanel.setPosition(pegsPanel.homeX, pegsPanel.homeY);
            // Null rows are skipped, and a NullPointerException inside the loop ends the walk over
            // the remaining rows.
            if (pegsPanel.pegs != null) {
               try {
                  for (PegRow row : pegsPanel.pegs) {
                     if (row != null) {
                        Piece[] pieces = row.group.pieces;
                        for (Piece piece : pieces) {
                           piece.endDrag();
                        }
                     }
                  }
               } catch (NullPointerException e) {
               }
            }
         }

         if (this.panelTablero != null) {
            SectionsPanel tablero = this.panelTablero;
            tablero.setPosition(tablero.homeX, tablero.homeY);
         }

         if (this.panelPistas != null) {
            HintsPanel pistas = this.panelPistas;
            pistas.setPosition(pistas.homeX, pistas.homeY);
         }

         if (this.panelNumeros != null) {
            NumbersPanel numeros = this.panelNumeros;
            numeros.setPosition(numeros.homeX, numeros.homeY);
         }

         if (this.panelRecords != null) {
            PegBoard records = this.panelRecords;
            records.setPosition(records.homeX, records.homeY);
            if (records.pegs != null) {
               PegRow[] rows = records.pegs;
               for (PegRow row : rows) {
                  Piece[] pieces = row.group.pieces;
                  for (Piece piece : pieces) {
                     piece.endDrag();
                  }
               }
            }
         }

         if (this.panelZoom != null) {
            PanelZoom zoom = this.panelZoom;
            zoom.setPosition(zoom.homeX, zoom.homeY);
         }

         this.zoomed = false;
      }
   }

   /**
    * Works only when no help card is open and settings is: the text is rendered into a bitmap the
    * size of the settings bounds with padding of 4% of the width (width 800 gives 32) and the
    * theme's dark value. A rendering exception leaves the bitmap null and the card is still
    * created with it. The card is added at index 0, settings is disabled, and the opening
    * animation starts with the base step negated unless the card is already expanded or animating.
    * Returns whether a card was created.
    */
   public final synchronized boolean showHelpPanel(String text) {
      if (this.panelAyuda == null && this.panelSettings != null) {
         float[] bounds = this.panelSettings.getBounds();
         float width = bounds[2] - bounds[0];
         float height = bounds[3] - bounds[1];
         float padding = width * 0.04F;
         Typeface typeface = DrawingContext.typeface;
         Bitmap bitmap = null;

         try {
            DrawingContext context = this.drawingContext;
            BitmapTools textRenderer = context.bitmapFactory;
            context.prepareTheme();
            bitmap = textRenderer.textToBitmap(text, width, height, Gravity.START, padding, typeface, context.theme.currentTheme.get().dark);
         } catch (Exception e) {
         }

         this.panelAyuda = new CardSprite(bounds, this, bitmap);
         this.addSprite(0, this.panelAyuda);
         if (this.panelSettings != null) {
            this.panelSettings.enabled = false;
         }

         CardSprite card = this.panelAyuda;
         if (!card.expanded && !card.animating) {
            card.manager.playSound(9);
            card.stepSize = card.baseStepSize * -1.0F;
            card.animating = true;
            card.frameElapsed = 0.0F;
            card.enabled = false;
         }

         return true;
      }

      return false;
   }

   /**
    * Opens the games menu over the settings bounds only when settings is shown and no menu exists;
    * settings stays disabled until clearGamesPanel. Returns whether a menu was created.
    */
   public final synchronized boolean showGamesPanel() {
      if (this.panelGames == null && this.panelSettings != null) {
         this.panelGames = new MainMenu(this.panelSettings.getBounds(), this);
         this.addSprite(0, this.panelGames);
         if (this.panelSettings != null) {
            this.panelSettings.enabled = false;
         }

         this.drawingContext.playSound(9);
         this.panelGames.open();
         return true;
      }

      return false;
   }

   /**
    * An existing OK panel is reused rather than rebuilt, which is why hideOkPanel keeps it. With
    * the zoom strip it goes into the zoom panel, so panelZoom must exist. Without it, it is placed
    * on the row's hint holes, so row must index panelPistas.rows.
    */
   public final synchronized void showOkPanel(int row) {
      boolean withStrip = this.drawingContext.isZoomed();
      if (this.panelOK == null) {
         this.createOkPanel(row);
      }

      if (withStrip) {
         this.panelZoom.attachOkPanel(this.panelOK);
      } else {
         Sprite anchor = this.panelPistas.rows[row];
         this.panelOK.setPosition(anchor.getX(), anchor.getY());
         this.panelOK.show();
         this.addSprite(6, this.panelOK);
      }

      // Enabled after placement in both branches; hideOkPanel clears it again.
      this.panelOK.enabled = true;
   }

   /**
    * Creates the settings panel once over the whole template and returns it; a later call returns
    * the same panel with no sound and no changes. It also decodes the template shadow at 17% of
    * the template width and full height (width 1000 gives 170), which TemplatePanel.draw paints
    * just left of the template, and disables panelRecords until closeSettings.
    */
   public final synchronized SettingsPanel showSettingsPanel() {
      if (this.panelSettings == null) {
         TemplatePanel template = this.plantilla;
         float[] bounds = new float[]{0.0F, 0.0F, template.getWidth() + 0.0F, template.getHeight() + 0.0F};
         this.panelSettings = new SettingsPanel(bounds, this);
         this.addSprite(0, this.panelSettings);
         TemplatePanel shadowTarget = this.plantilla;
         shadowTarget.shadowBitmap = shadowTarget.drawingContext.renderer.decodeResourceScaled(shadowTarget.getWidth() * 0.17F, shadowTarget.getHeight(), R.drawable.sombra_plantilla);
         this.drawingContext.playSound(9);
         this.panelRecords.enabled = false;
         this.panelSettings.show();
      }

      return this.panelSettings;
   }

   /**
    * With a strip already open only its selected row changes and column is ignored. Otherwise the
    * strip spans from the left rectangle's left edge to column 3's right edge, is 1.25 times the
    * code panel's height, and sits one margin above the board section of that row, clamped at 0:
    * section Y 300, code height 80 and margin 8.45 give height 100 and Y 191.55. That board
    * section is disabled and the strip's own pieces start hidden.
    */
   public final synchronized void showZoomPanel(int column, int row) {
      if (this.panelZoom != null) {
         this.panelZoom.select(row);
         return;
      }

      float x = this.panelRecords.homeX;
      float width = this.plantilla.getRectColumn3()[2] - this.plantilla.getRectLeft()[0];
      float height = this.panelCodigo.getHeight() * 1.25F;
      Sprite section = this.panelTablero.sections[row];
      section.enabled = false;
      float top = section.getY() - height - this.plantilla.margin;
      float y = top < 0.0F ? 0.0F : top;
      this.panelZoom = new PanelZoom(x, y, width, height, row, column);
      Piece[] pieces = this.panelZoom.zoomRow.childSection.pieces;
      for (Piece piece : pieces) {
         piece.setVisible(false);
      }

      this.panelZoom.zoomRow.enabled = true;
      PanelZoom zoom = this.panelZoom;
      // The strip is moved to the records panel's current X rather than the homeX it was built
      // with, keeping its Y.
      float zoomX = this.panelRecords.getX();
      float zoomY = this.panelZoom.getY();
      zoom.setPosition(zoomX, zoomY);
      // homeY is recorded so that resetZoom's moveTo brings the strip back to this height.
      zoom.homeY = zoomY;
      this.addSprite(9, this.panelZoom);
   }

   /**
    * The superclass teardown runs first, then every panel is recycled, both on the view's monitor;
    * any exception is swallowed, so a failure part way silently skips the rest.
    */
   @Override
   public final void clearAll() {
      try {
         synchronized(this) {
            super.clearAll();
            this.releasePanels();
         }
      } catch (Exception e) {
      }
   }

   /**
    * Same teardown order and exception handling as clearAll.
    */
   @Override
   public final void stop() {
      try {
         synchronized(this) {
            super.stop();
            this.releasePanels();
         }
      } catch (Exception e) {
      }
   }

   public CardSprite getPanelAyuda() {
      return this.panelAyuda;
   }

   public EscudoPanel getPanelCodigo() {
      return this.panelCodigo;
   }

   public MainMenu getPanelGames() {
      return this.panelGames;
   }

   public NumbersPanel getPanelNumeros() {
      return this.panelNumeros;
   }

   public OkPanel getPanelOK() {
      return this.panelOK;
   }

   public PegsPanel getPanelPegs() {
      return this.panelPegs;
   }

   public HintsPanel getPanelPistas() {
      return this.panelPistas;
   }

   public PegBoard getPanelRecords() {
      return this.panelRecords;
   }

   public SettingsPanel getPanelSettings() {
      return this.panelSettings;
   }

   public ControlPanel getPanelStars() {
      return this.panelStars;
   }

   public SectionsPanel getPanelTablero() {
      return this.panelTablero;
   }

   public PanelZoom getPanelZoom() {
      return this.panelZoom;
   }

   public TemplatePanel getPlantilla() {
      return this.plantilla;
   }

   /**
    * Builds the frame from mainFrame, or from zoomFrame with the zoom strip. If mainFrame is
    * missing, or zoomFrame is missing with the strip, the panel gets no frame. The renderer's
    * lastFrame is reused across calls, so the previous one is recycled first.
    */
   public final void createOkPanel(int row) {
      boolean withStrip = this.drawingContext.isZoomed();
      PegBoardRenderer renderer = this.drawingContext.renderer;
      SpriteAnimation mainFrame = renderer.mainFrame;
      float offsetX = 0.0F;
      SpriteAnimation frame = null;
      Bitmap sheet = null;
      if (mainFrame != null && (!withStrip || renderer.zoomFrame != null)) {
         if (renderer.lastFrame != null) {
            SpriteAnimation cached = renderer.lastFrame;
            synchronized(cached) {
               renderer.recycleFrame(renderer.lastFrame);
            }
         } else {
            renderer.lastFrame = new SpriteAnimation();
         }

         SpriteAnimation source;
         if (withStrip) {
            source = renderer.zoomFrame;
         } else {
            source = renderer.mainFrame;
         }

         // lastFrame copies the source's geometry, except that its frame width is half the
         // source's.
         renderer.lastFrame.frameHeight = source.frameHeight;
         renderer.lastFrame.frameWidth = source.frameWidth / 2.0F;
         renderer.lastFrame.holeCentres = source.holeCentres;
         renderer.lastFrame.firstHoleX = source.firstHoleX;
         renderer.lastFrame.pegDiameter = source.pegDiameter;
         renderer.lastFrame.holeSpacing = source.holeSpacing;
         renderer.lastFrame.holeCount = source.holeCount;
         renderer.lastFrame.rowLayout = source.rowLayout;
         SpriteAnimation target = renderer.lastFrame;
         Bitmap sourceSheet = source.sheet;
         // A new bitmap the size of the source sheet is painted with the theme's tilePaint; a
         // missing or recycled source sheet, or any exception, leaves the frame's sheet null.
         if (sourceSheet != null && !sourceSheet.isRecycled()) {
            try {
               sheet = renderer.bitmapFactory.createBitmap(sourceSheet.getWidth(), sourceSheet.getHeight());
               if (sheet != null) {
                  DrawingContext context = renderer.host;
                  context.prepareTheme();
                  Paint paint = context.theme.currentTheme.get().tilePaint;
                  new Canvas(sheet).drawBitmap(sourceSheet, 0.0F, 0.0F, paint);
               }
            } catch (Exception e) {
            }
         }

         target.sheet = sheet;
         frame = renderer.lastFrame;
      }

      Sprite anchor;
      // With the zoom strip the panel is anchored to the zoom row and offset by the zoom panel's X;
      // without it, to the row's hint holes.
      if (withStrip) {
         anchor = this.panelZoom.zoomRow.childSection;
         offsetX = this.panelZoom.getX();
      } else {
         anchor = this.panelPistas.rows[row];
      }

      // The panel takes the anchor's bounds, the frame, which may be null, and with the strip the
      // zoom panel's X as offset.
      this.panelOK = new OkPanel(anchor.getX(), anchor.getY(), anchor.getWidth(), anchor.getHeight(), frame, offsetX);
   }

   /**
    * Pushes the current theme into what is already built: the settings panel's paints and layout
    * if shown (fill and button paints get the light color, frame and border paints the border
    * color), the template paint, whose setter also reloads the separator, and the code panel. Then
    * the renderer's five frames are rendered again and the code-off button rebuilt.
    */
   public final void applyTheme() {
      if (this.panelSettings != null) {
         SettingsPanel settingsPanel = this.panelSettings;
         DrawingContext settingsContext = settingsPanel.drawingContext;
         settingsContext.prepareTheme();
         BoardTheme theme = settingsContext.theme;
         synchronized(settingsPanel) {
            int fillColor = theme.currentTheme.get().light;
            int frameColor = theme.currentTheme.get().border;
            settingsPanel.backgroundPaint.setColor(theme.getCurrentColor());
            settingsPanel.framePaint.setColor(frameColor);
            settingsPanel.fillPaint.setColor(fillColor);
            settingsPanel.borderPaint.setColor(frameColor);
            settingsPanel.buttonPaint.setColor(fillColor);
            settingsPanel.mainLayout.refreshLayout();
         }
      }

      TemplatePanel template = this.plantilla;
      DrawingContext context = this.drawingContext;
      context.prepareTheme();
      template.setPaintColor(context.theme.getCurrentColor());
      if (this.panelCodigo != null) {
         this.panelCodigo.refresh();
      }

      PegBoardRenderer renderer = this.drawingContext.renderer;
      renderer.renderFrame(renderer.mainFrame, true);
      renderer.renderFrame(renderer.altFrame, true);
      renderer.renderFrame(renderer.smallFrame, true);
      renderer.renderFrame(renderer.zoomFrame, true);
      renderer.renderFrame(renderer.ringFrame, true);
      renderer.buildCodeOffButton();
   }

   /**
    * Disables the code panel's new button; then, if its slide has finished without the opening
    * flag or is closing, restarts it from elapsed 0 at slideStep with the opening flag set and
    * registers it as a listener on its parent panel. The sound plays when the slide is opening,
    * closing or finished, so a slide restarted here sounds too.
    */
   public final void stopCodeAnimation() {
      if (this.panelCodigo != null) {
         EscudoPanel codigo = this.panelCodigo;
         Sprite newButton = codigo.newButton;
         if (newButton != null) {
            newButton.enabled = false;
         }

         EscudoSlide animation = codigo.escudoPanel;
         if (animation != null && (animation.finished && !animation.opening || animation.closing)) {
            synchronized(animation) {
               animation.elapsedTime = 0L;
               animation.scrollSpeed = animation.slideStep;
               animation.closing = false;
               animation.opening = true;
               animation.animating = true;
               animation.parentPanel.addListener(animation);
            }
         }

         EscudoSlide current = codigo.escudoPanel;
         if (current != null && (current.opening || codigo.escudoPanel.closing || codigo.escudoPanel.finished)) {
            codigo.context.playSound(9);
         }
      }
   }

   /**
    * Returns the open help card's tryClose answer, or false with no card; unlike the games and
    * stars variants it plays no sound.
    */
   public final boolean tryShowHelp() {
      synchronized(this.lock) {
         if (this.panelAyuda != null) {
            return this.panelAyuda.tryClose();
         }
      }

      return false;
   }

   /**
    * Plays the click sound before asking the menu to close, then returns tryClose's answer; false
    * with no menu.
    */
   public final boolean tryShowGames() {
      synchronized(this.lock) {
         if (this.panelGames != null) {
            this.drawingContext.playSound(9);
            return this.panelGames.tryClose();
         }
      }

      return false;
   }

   public final boolean tryShowStars() {
      synchronized(this.lock) {
         if (this.panelStars != null) {
            this.drawingContext.playSound(9);
            return this.panelStars.tryClose();
         }
      }

      return false;
   }

   /**
    * Applies one scale to the seven board panels, pegs first and template last for a positive
    * scale and in reverse order otherwise, then to the zoom strip if open, else to the OK panel if
    * any. All seven must exist. Marks the view zoomed and returns the template's resulting X, the
    * same X that isZoomActive checks.
    */
   public final float scaleBoard(float scale) {
      float x;
      synchronized(this) {
         if (scale > 0.0F) {
            this.panelPegs.setScale(scale);
            this.panelTablero.setScale(scale);
            this.panelPistas.setScale(scale);
            this.panelNumeros.setScale(scale);
            this.panelRecords.setScale(scale);
            this.panelCodigo.setScale(scale);
            this.plantilla.setScale(scale);
         } else {
            this.plantilla.setScale(scale);
            this.panelCodigo.setScale(scale);
            this.panelRecords.setScale(scale);
            this.panelNumeros.setScale(scale);
            this.panelPistas.setScale(scale);
            this.panelTablero.setScale(scale);
            this.panelPegs.setScale(scale);
         }

         if (this.panelZoom != null) {
            this.panelZoom.setScale(scale);
         } else if (this.panelOK != null) {
            this.panelOK.setScale(scale);
         }

         this.zoomed = true;
         x = this.plantilla.getX();
      }

      return x;
   }

   /**
    * Same steps as clearStarsPanel, for the help card.
    */
   public final void clearHelpPanel() {
      if (this.panelAyuda != null) {
         synchronized(this.panelAyuda) {
            this.removeSprite(this.panelAyuda);
            this.panelAyuda.recycle();
         }

         this.panelAyuda = null;
      }

      if (this.panelSettings != null) {
         this.panelSettings.enabled = true;
      }
   }

   /**
    * Same steps as clearStarsPanel, for the games menu.
    */
   public final void clearGamesPanel() {
      if (this.panelGames != null) {
         synchronized(this.panelGames) {
            this.removeSprite(this.panelGames);
            this.panelGames.recycle();
         }

         this.panelGames = null;
      }

      if (this.panelSettings != null) {
         this.panelSettings.enabled = true;
      }
   }
}
