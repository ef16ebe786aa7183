package app.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.core.DrawingContext;

import app.board2.PegBoardRenderer;
import app.board2.SpriteFrame;

import app.games.BitmapFlipper;
import app.games.TextLabel;
import app.games.TitledIcon;

import app.mastermind.view.BoardView;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rc4812.android.logicthinkercode.R;

import app.ui.widget.Sprite;

/**
 * Menu principal del juego (lado izquierdo)
 * Muestra una lista de juegos disponibles para que el usuario seleccione
 * Permite al usuario navegar entre las opciones del menú y seleccionar un juego, y se puede abrir y cerrar con animación
 */
public final class MainMenu extends Sprite {

    public final DrawingContext drawingContext = DrawingContext.getInstance();

    public final PegBoardRenderer bitmaps;

    // Juegos principales del menu
    public final CopyOnWriteArrayList<TitledIcon> items;
    public final BitmapFlipper closeButton;
    public final BoardView listener;

    public final SpriteFrame background;

    public volatile SpriteFrame logoBitmap;

    public float offsetX;
    public final float[] logoOffset;
    public final float startX, startY;
    public final float cellWidth, cellHeight;
    public final float closeSize;
    public float cursorX, cursorY;
    public volatile Bitmap backgroundBitmap;
    public volatile Bitmap shadowBitmap;
    public Paint fillPaint;

    // Control de animación
    public final AtomicBoolean expanded;   // el menu esta abierto (visible)
    public final AtomicBoolean animating;  // el menu está en una animación de apertura o cierre

    public float timer; // contador para controlar la velocidad de la animación (acumula el deltatime)
    public float speed; // velocidad de animación, positiva para abrir el menú y negativa para cerrarlo.
    public final float slideStep; // desplazamiento aplicado en cada paso de la animación

    /**
     * points is read as {left, top, right, bottom}, so it needs at least four values and width is
     * points[2] - points[0].
     */
    public MainMenu(final float[] points, final BoardView view)
    {
        super(points[0], points[1],
                points[2]-points[0], points[3]-points[1]);

        this.listener = view;

        // Capas de dibujo y de toque del menú
        id = 110; code = 110;

        this.bitmaps = drawingContext.renderer;

        // Control de animación
        this.expanded = new AtomicBoolean(false);
        this.animating = new AtomicBoolean(false);

        // velocidad de animación, escalada de acuerdo a la pantalla del dispositivo
        slideStep = drawingContext.getScale() * 19f;

        final float spacing = drawingContext.boardView.getPlantilla().margin;
        final float marginW = spacing *0.5f;
        // The background takes 85% of the menu width; the shadow is 5% of that background width.
        final float bgWidth = getWidth()*0.85f, bgHeight = getHeight();
        // Crear el fondo del menú una sola vez
        final float radius = spacing *2f;
        this.background = bitmaps.createButtonFrame(bgWidth, bgHeight, radius);
        this.backgroundBitmap = background.bitmap;
        // Crear el skin de sombra, girado 180 grados
        final Bitmap shadowbmp = bitmaps.decodeResourceScaled(bgWidth *0.05f, getHeight(), R.drawable.sombra_plantilla);
        shadowBitmap = app.board2.BitmapTools.rotateBitmap(shadowbmp, 180.0F);

        // Config fallback (en caso de falla al crear los bitmaps)
        if(backgroundBitmap == null) {
            // Pintura para dibujar el fondo del menú
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setDither(true);
            drawingContext.prepareTheme();
            fillPaint.setColor(drawingContext.theme.currentTheme.get().background);
        }

        // Inicialmente cerrado, fuera de pantalla
        offsetX = 0.0f - background.frameWidth;
        startX = background.points[0] + marginW;
        startY = background.points[1] + marginW;
        float areaW = (background.points[2] - marginW) - startX;
        float areaH = (background.points[3] - marginW) - startY;

        // Margen reservado para el nombre
        float nameMargin = areaH/12f;

        // Reservar espacio para el titulo
        areaH -= nameMargin;

        // Three columns and three rows, matching the nine items added below.
        cellWidth = areaW / 3f;
        cellHeight = areaH / 3f;

        // Botón de cerrar
        closeSize = Math.min(getWidth()*0.08f, nameMargin);
        final Bitmap[] btnClose = bitmaps.createButtonPair(R.drawable.boton_close, closeSize, R.drawable.boton_close_push);
        closeButton = new BitmapFlipper(startX, startY, closeSize, closeSize, btnClose);
        // The close code that StoreSwipeHandler tests.
        closeButton.id = 96;

        // Logo de la cabecera, se reduce hasta que cabe en el ancho de una celda
        final float logoContainerSize = cellWidth; // = areaW / 3f
        float logoHeight = nameMargin;
        float factor;
        do {
            // logoHeight-- decrements after the call, so on exit logoHeight is one below the
            // height that produced the factor that fit, hence the + 1 below.
            factor = bitmaps.proportion(bitmaps.badgeSpec.imageWidth, bitmaps.badgeSpec.imageHeight, logoHeight--);
        } while (factor > logoContainerSize);

        logoBitmap = bitmaps.buildSpecFrame(bitmaps.badgeSpec, factor, logoHeight + 1);
        // Centers the logo horizontally in the background, e.g. width 500 and logo 100 give x =
        // 200.
        logoOffset = new float[] { (background.frameWidth - logoBitmap.frameWidth)*0.5f, startY};

        // Construir el contenido del menú
        items = new CopyOnWriteArrayList<TitledIcon>();
        drawingContext.prepareTheme();
        int tintColor = drawingContext.theme.currentTheme.get().dark;

        // Fila 0
        cursorX = startX;
        cursorY = startY + nameMargin;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 118, R.drawable.ic_launcher,
                TextLabel.loadStringOrDefault(R.string.app_name, "LogicThinker", drawingContext.context), tintColor));
        cursorX += cellWidth;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 119, R.drawable.icono_masterthinker,
                TextLabel.loadStringOrDefault(R.string.masterThinker, "MasterThinker", drawingContext.context), tintColor));
        cursorX += cellWidth;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 115, R.drawable.icono_mines,
                TextLabel.loadStringOrDefault(R.string.buscaminas, "Minesweeper", drawingContext.context), tintColor));

        // Fila 1
        cursorX = startX;
        cursorY += cellHeight;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 117, R.drawable.icono_senku,
                TextLabel.loadStringOrDefault(R.string.senku, "Peg Solitaire", drawingContext.context), tintColor));
        cursorX += cellWidth;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 116, R.drawable.icono_sudoku_classic,
                TextLabel.loadStringOrDefault(R.string.classicSudoku, "Classic Sudoku", drawingContext.context), tintColor));
        cursorX += cellWidth;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 112, R.drawable.icono_lines98,
                TextLabel.loadStringOrDefault(R.string.lines98, "Bubble Lines 98", drawingContext.context), tintColor));

        // Fila 2
        cursorX = startX;
        cursorY += cellHeight;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 111, R.drawable.icono_sudoku,
                TextLabel.loadStringOrDefault(R.string.sudoku, "Sudoku", drawingContext.context), tintColor));
        cursorX += cellWidth;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 113, R.drawable.icono_rubik,
                TextLabel.loadStringOrDefault(R.string.rubik, "Rubik 2D", drawingContext.context), tintColor));
        cursorX += cellWidth;
        items.add(new TitledIcon(cursorX, cursorY, cellWidth, cellHeight, 114, R.drawable.icono_solitario,
                TextLabel.loadStringOrDefault(R.string.solitario, "Solitaire", drawingContext.context), tintColor));

        // Posicionar todos los elementos del menú
        refreshLayout();

        // Registered last so the view only sees a fully built menu.
        view.addListener(this);
    }

    @Override
    public void update(final long elapsedMillis) {
        // State pairs (expanded, animating): (false, false) closed and idle, (false, true)
        // opening, (true, false) open and idle, (true, true) closing.
        synchronized (this) {
            if(animating.get()) {

                // Avanzar un paso de la animación cuando el tiempo acumulado supera el umbral
                timer += elapsedMillis;
                // At most one step per call: the timer is reset to 0 and leftover time is dropped.
                // With 16 ms frames the menu moves one slideStep per frame, e.g. 19 px at scale 1.
                if(timer > (9.0f))
                {
                    timer = 0;
                    if(!expanded.get()) { // expandiendo
                        // Opening stops by clamping to 0 so the menu never overshoots past the
                        // left edge.
                        if((offsetX + speed) >= 0) {
                            offsetX = 0;
                            animating.set(false);
                            expanded.set(true);
                            // Touch is enabled again only when an opening completes; both starters
                            // turn it off.
                            enabled = true;
                        } else {
                            offsetX += speed;
                        }
                    } else { // contrayendo
                        // Closing ends once the right edge (offsetX + background width) would
                        // reach or pass 0.
                        if((offsetX + background.frameWidth + speed) <= 0) {
                            animating.set(false);
                            expanded.set(false);
                            this.offsetX = 0;

                            // Notificar que el menú terminó de cerrarse
                            listener.clearGamesPanel();
                        } else {
                            offsetX += speed;
                        }
                    }
                    // Todos los elementos vuelven a acomodarse por el cambio de valores
                    refreshLayout();
                }
            }
        }
    }

    @Override
    public void recycle() {
        synchronized (this) {
            super.recycle();

            if(closeButton != null) {closeButton.recycle();}
            // CopyOnWriteArrayList lets draw() iterate over a snapshot while this clears the list,
            // without a ConcurrentModificationException.
            if(items != null) {for (TitledIcon icon : items) {
                icon.recycle(); } items.clear();
            }

            if(bitmaps != null)
            {
                // Fondo del menú
                if(backgroundBitmap != null)
                {
                    // Locking each bitmap and checking isRecycled keeps a second recycle() call
                    // from recycling it twice; nulling it afterwards makes draw() skip it.
                    synchronized (backgroundBitmap)
                    {
                        if(!backgroundBitmap.isRecycled()) {
                            bitmaps.recycleBitmap(backgroundBitmap);
                        }
                    }
                    backgroundBitmap = null;
                }

                // sombra de menu
                if(shadowBitmap != null)
                {
                    synchronized (shadowBitmap)
                    {
                        if(!shadowBitmap.isRecycled()) {bitmaps.recycleBitmap(shadowBitmap);}
                    }

                    shadowBitmap = null;
                }

                // Skin del logo
                if(logoBitmap != null)
                {
                    synchronized (logoBitmap)
                    {
                        if(logoBitmap.bitmap != null && !logoBitmap.bitmap.isRecycled()) {
                            bitmaps.recycleBitmap(logoBitmap.bitmap);
                        }
                    }
                    logoBitmap = null;
                }
            }
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        // No dibujar si el lienzo es invalido o la actividad está terminando
        if(canvas == null || drawingContext.context.isFinishing()) { return;}

        // Fondo del menú
        final Bitmap backgroundBitmap = this.backgroundBitmap;
        if(backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, offsetX, 0.0f, null);
        } else if(fillPaint != null) {
            // Drawn when backgroundBitmap is null or recycled; fillPaint is created in the
            // constructor only when backgroundBitmap was null there, so after recycle() there is no
            // fallback to draw.
            canvas.drawRect(offsetX, 0.0f, offsetX + background.frameWidth, background.frameHeight, fillPaint);
        }

        // Sombra a la derecha del fondo
        final Bitmap shadowBitmap = this.shadowBitmap;
        if(shadowBitmap != null && !shadowBitmap.isRecycled()) {
            // Shadow starts at the background's right edge and moves with it.
            canvas.drawBitmap(shadowBitmap, offsetX + background.frameWidth, 0.0f, null);
        }

        if(items != null) {
            // Dibujar la lista de juegos
            for (TitledIcon icon : items) {
                if(icon != null) {
                    // Items keep their layout position in originX and are shifted by offsetX every
                    // frame, so they slide with the background.
                    icon.setLeft(offsetX + icon.originX);
                    icon.render(canvas);
                }
            }
        }

        // Boton de cerrar
        if(closeButton != null)
        {
            closeButton.setLeft(offsetX + closeButton.left);
            closeButton.render(canvas);
        }

        // Dibujar el bitmap del logo de la cabecera, adaptado a la medida que cabe
        // Read once, because recycle() may null the field during the draw; it recycles the bitmap
        // under the frame's lock, so isRecycled is checked under that lock.
        final SpriteFrame logoBitmap = this.logoBitmap;
        if(logoBitmap != null && logoBitmap.bitmap != null && logoOffset != null) {
            synchronized (logoBitmap) {
                if(!logoBitmap.bitmap.isRecycled()) canvas.drawBitmap(logoBitmap.bitmap, offsetX + logoOffset[0], logoOffset[1], null);
            }
        }
    }

    /**
     * Inicia la animación que oculta el menú, sólo si está abierto y en reposo
     */
    public void close() {
        synchronized (this) {
            // Si el menu no está abierto o ya se está animando no hacer nada
            if (!expanded.get() || animating.get()) {
                return;
            }

            enabled = false;
            if (drawingContext.haptics != null) drawingContext.haptics.vibrate(3);

            // - Iniciar animación de cierre
            speed = -slideStep;
            timer = 0;
            animating.set(true);
        }
    }

    /**
     * Anything except an ongoing close is turned into a close: an opening in progress is cut short
     * and reverses from its current offset. Returns false only when the request is ignored.
     */
    public synchronized boolean tryClose() {
        // ignorar la petición si el menú ya se está cerrando
        if(animating.get() && expanded.get()) { return false; }

        // forzar el estado abierto sin animación e iniciar el cierre
        animating.set(false);
        expanded.set(true);
        // close() locks this again; the monitor is reentrant, so this does not deadlock.
        close();
        return true;
    }

    /**
     * Inicia la animación que muestra el menú, sólo si está cerrado y en reposo
     */
    public void open() {
        synchronized (this) {
            // Si el menu no está cerrado o ya se está animando no hacer nada
            if (expanded.get() || animating.get()) {
                return;
            }

            enabled = false;
            // Iniciar animación de apertura
            speed = slideStep;
            timer = 0;
            animating.set(true);
        }
    }
}
