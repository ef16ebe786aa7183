package app.board2;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.concurrent.atomic.AtomicReference;

import rc4812.android.logicthinkercode.R;

import app.core.DrawingContext;

/**
 * Almacena y administra la paleta de colores utilizada por el área de juego y sus componentes.
 *
 */
public final class BoardTheme {
    /**
     * Tema 1 – Castaño / marrón.
     */
    public final ColorPalette brownTheme;

    /**
     * Tema 2 – Gris / monocromo.
     */
    public final ColorPalette greyTheme;

    /**
     * Tema 3 – Azul.
     */
    public final ColorPalette blueTheme;

    /**
     * Tema 4 – Verde.
     */
    public final ColorPalette greenTheme;

    /**
     * Tema 5 – Azul marino.
     */
    public final ColorPalette navyTheme;

    public final DrawingContext drawingContext;

    /**
     * Readers see the palette chosen by the last updateTheme call, not the live setting.
     */
    public final AtomicReference<ColorPalette> currentTheme;

    /**
     * Color.rgb gives opaque ARGB ints; skyBlue is also the grey theme's background.
     */
    public static final int skyBlue = Color.rgb(202, 225, 255);

    public static final int grey = Color.rgb(113, 113, 113);
    public static final int red = Color.rgb(255, 0, 8);
    public static final int yellow = Color.rgb(254, 254, 0);
    public static final int green = Color.rgb(0, 181, 45);
    public static final int blue = Color.rgb(0, 66, 211);
    public static final int pink = Color.rgb(230, 71, 249);
    public static final int darkRed = Color.rgb(174, 0, 0);
    public static final int orange = Color.rgb(255, 150, 32);
    public static final int lightBlue = Color.rgb(79, 195, 247);
    public static final int purple = Color.rgb(132, 48, 180);

    /**
     * Constructor of the theme.
     * @param dc Drawing context (primary game class).
     */
    public BoardTheme(DrawingContext dc){
        this.drawingContext = dc;
        this.brownTheme = new ColorPalette();
        this.brownTheme.base = Color.rgb(139,  69,  19);
        this.brownTheme.light = Color.rgb(159,  79,  29);
        this.brownTheme.dark = Color.rgb(119,  59,  9);
        // Border, highlight and shadow come from scheme 5 in applyThemeColors, not from the base
        // color.
        applyThemeColors(brownTheme, 5);

        // Fondo de páneles
        this.brownTheme.background = Color.rgb(242,  221,  205);
        // Paint de las fichas del tablero
        Paint brownTile = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        brownTile.setDither(true);
        brownTile.setColorFilter(tileFilter(1));
        this.brownTheme.tilePaint = brownTile;
        // Paint de los contornos
        Paint brownOutline = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        brownOutline.setDither(true);
        // The outline tint equals this palette's base color.
        brownOutline.setColorFilter(tintFilter(139,  69,  19));
        this.brownTheme.outlinePaint = brownOutline;
        // Paint para elementos del tablero que deseen adaptarse
        Paint brownAccent = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        brownAccent.setDither(true);
        brownAccent.setColorFilter(tileFilter(12));
        this.brownTheme.accentPaint = brownAccent;

        this.greyTheme = new ColorPalette();
        this.greyTheme.base = Color.DKGRAY;
        this.greyTheme.light = Color.rgb(120, 120, 120);
        this.greyTheme.dark = Color.rgb(98, 98, 98);
        // Scheme 2 has no case of its own and gets the default border colors.
        applyThemeColors(greyTheme, 2);
        this.greyTheme.background = skyBlue;
        Paint greyTile = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        greyTile.setDither(true);
        // Index 0 has no case in tileFilter and takes the default tint (140, 160, 200).
        greyTile.setColorFilter(tileFilter(0));
        this.greyTheme.tilePaint = greyTile;
        Paint greyOutline = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        greyOutline.setDither(true);
        greyOutline.setColorFilter(tintFilter(82, 82, 82));
        this.greyTheme.outlinePaint = greyOutline;
        Paint greyAccent = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        greyAccent.setDither(true);
        greyAccent.setColorFilter(tintFilter(125, 130, 135));
        this.greyTheme.accentPaint = greyAccent;

        this.blueTheme = new ColorPalette();
        this.blueTheme.base = Color.rgb(50, 120, 180);
        this.blueTheme.light = Color.rgb(70, 140, 200);
        this.blueTheme.dark = Color.rgb(40, 100, 160);
        applyThemeColors(blueTheme, 4);
        this.blueTheme.background = Color.rgb(230, 235, 240);
        Paint blueTile = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        blueTile.setDither(true);
        blueTile.setColorFilter(tileFilter(2));
        this.blueTheme.tilePaint = blueTile;
        Paint blueOutline = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        blueOutline.setDither(true);
        blueOutline.setColorFilter(tintFilter(50, 120, 180));
        this.blueTheme.outlinePaint = blueOutline;
        Paint blueAccent = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        blueAccent.setDither(true);
        blueAccent.setColorFilter(tintFilter(51, 105, 30));
        this.blueTheme.accentPaint = blueAccent;

        this.greenTheme = new ColorPalette();
        this.greenTheme.base = Color.rgb(51, 105, 30);
        this.greenTheme.light = Color.rgb(85, 139, 47);
        this.greenTheme.dark = Color.rgb(40, 85, 20);
        applyThemeColors(greenTheme, 7);
        this.greenTheme.background = Color.rgb(242, 221, 205);
        Paint greenTile = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        greenTile.setDither(true);
        greenTile.setColorFilter(tileFilter(11));
        this.greenTheme.tilePaint = greenTile;
        Paint greenOutline = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        greenOutline.setDither(true);
        greenOutline.setColorFilter(tintFilter(51, 105, 30));
        this.greenTheme.outlinePaint = greenOutline;
        Paint greenAccent = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        greenAccent.setDither(true);
        greenAccent.setColorFilter(tintFilter(125, 130, 135));
        this.greenTheme.accentPaint = greenAccent;

        this.navyTheme = new ColorPalette();
        this.navyTheme.base = Color.rgb(35, 60, 125);
        this.navyTheme.light = Color.rgb(50, 75, 140);
        this.navyTheme.dark = Color.rgb(25, 50, 115);
        applyThemeColors(navyTheme, 8);
        this.navyTheme.background = Color.rgb(242, 221, 205);
        Paint navyTile = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        navyTile.setDither(true);
        navyTile.setColorFilter(tileFilter(0));
        this.navyTheme.tilePaint = navyTile;
        Paint navyOutline = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        navyOutline.setDither(true);
        navyOutline.setColorFilter(tintFilter(35, 60, 125));
        this.navyTheme.outlinePaint = navyOutline;
        Paint navyAccent = new DitherPaint(Paint.ANTI_ALIAS_FLAG);
        navyAccent.setDither(true);
        navyAccent.setColorFilter(tintFilter(50, 120, 180));
        this.navyTheme.accentPaint = navyAccent;

        // Created last, so updateTheme only runs once every palette field is set.
        this.currentTheme = new AtomicReference<>();
        updateTheme();
    }

    /**
     * Obtiene un filtro de tintado para el índice de color dado.
     * @param index Identificador de color.
     * @return Filtro correspondiente a ese índice, o uno genérico si no hay ninguno para el color requerido.
     */
    public static ColorMatrixColorFilter tileFilter(int index) {
        // Indexes without a case (0, 15, 16, anything below 1 or above 17) get the default tint.
        switch (index) {
            case 1:
                return tintFilter(190, 150, 105);

            case 2:
                return tintFilter(130, 105, 80);

            case 3:
                return tintFilter(182, 128, 81);

            case 4:
                return tintFilter(144, 131, 167);

            case 5:
                return tintFilter(182, 129, 126);

            case 6:
                return tintFilter(184, 169, 124);

            case 7:
                return tintFilter(140, 164, 141);

            case 8:
                return tintFilter(184, 137, 113);

            case 9:
                return tintFilter(125, 153, 131);

            case 10:
                return tintFilter(188, 144, 163);

            case 11:
                return tintFilter(223, 182, 204);

            case 12:
                return tintFilter(88, 132, 153);

            case 13:
                return tintFilter(223, 168, 139);

            case 14:
                return tintFilter(174, 146, 197);

            case 17:
                return tintFilter(125, 130, 135);

            default: return tintFilter(140, 160, 200);
        }
    }

    /**
     * Construye un filtro ColorMatrix que lleva la luminosidad de la imagen hacia el color dado.
     *
     * @param red red color component (0-255).
     * @param green  green color component (0-255).
     * @param blue  blue color component (0-255).
     */
    public static ColorMatrixColorFilter tintFilter(float red, float green, float blue) {
        // Normalize RGB components.
        float rN = red   / 255f;
        float gN = green / 255f;
        float bN = blue  / 255f;

        // Create a simple matrix to transform gray colors towards the provided hue color.
        float[] array = new float[] {
                rN, rN, rN, 0f, 0f,
                gN, gN, gN, 0f, 0f,
                bN, bN, bN, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        };

        // Each output channel is its tint component times R+G+B, with alpha unchanged. Tint (139,
        // 69, 19) on grey (40, 40, 40) gives red = 139/255 × 120 ≈ 65; grey (85, 85, 85) sums to
        // 255 and yields exactly the tint, white saturates and black stays black.
        ColorMatrix matrix = new ColorMatrix(array);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Asigna los colores de borde, realce y sombra de la paleta según el esquema indicado.
     * @param palette paleta de colores a asignar.
     * @param theme Identificador del esquema de colores.
     */
    public static void applyThemeColors(ColorPalette palette, int theme) {
        int border;
        int highlight;
        int shadow;
        // Only schemes 4, 5, 7 and 8 have their own colors; every other value gets the blue
        // default.
        switch (theme) {
            case 4:
                border = Color.rgb(60, 90, 40);
                highlight = Color.rgb(75, 105, 50);
                shadow = Color.rgb(50, 80, 30);
                break;
            case 5:
                border = Color.rgb(80, 85, 45);
                highlight = Color.rgb(95, 100, 60);
                shadow = Color.rgb(65, 70, 30);
                break;
            case 7:
                border = Color.rgb(85, 55, 30);
                highlight = Color.rgb(100, 70, 40);
                shadow = Color.rgb(65, 40, 20);
                break;
            case 8:
                border = Color.rgb(100, 105, 110);
                highlight = Color.rgb(115, 120, 125);
                shadow = Color.rgb(85, 90, 95);
                break;
            default:
                border = Color.rgb(0, 106, 165);
                highlight = Color.rgb(0, 165, 255);
                shadow = Color.rgb(0, 130, 221);
                break;
        }
        palette.border = border;
        palette.highlight = highlight;
        palette.shadow = shadow;
    }

    /**
     * Actualiza el tema seleccionado según las configuraciones guardadas.
     */
    public void updateTheme(){
        // Value 0 and any value without a case select brown. This must be called again after the
        // setting changes, since getCurrentColor does not reread it.
        switch (drawingContext.game.colorGroups) {
            case 1:
                // Theme 2: greyTheme it is a ColorPalette obj that has its own RGB data.
                currentTheme.set(greyTheme);
                break;
            case 2:
                // Theme 3: blueTheme it is a ColorPalette obj that has its own RGB data.
                currentTheme.set(blueTheme);
                break;
            case 3:
                // Theme 4: greenTheme it is a ColorPalette obj that has its own RGB data.
                currentTheme.set(greenTheme);
                break;
            case 4:
                // Theme 5: navyTheme it is a ColorPalette obj that has its own RGB data.
                currentTheme.set(navyTheme);
                break;
            default:
                // Theme 1: brownTheme it is a ColorPalette obj that has its own RGB data.
                currentTheme.set(brownTheme);
                break;
        }
    }

    /**
     * Obtiene el color base del tablero de juego.
     * @return Color base.
     */
    public int getCurrentColor() {
        // Never null after construction, because the constructor ends by calling updateTheme.
        return currentTheme.get().base;
    }

    /**
     * Obtiene el fondo de juego dependiendo del tema seleccionado.
     * @return Id del recurso drawable correspondiente al color de fondo del tema.
     */
    public int getBackgroundResId(){
        // Reads the setting on each call, unlike getCurrentColor. Value 2 and any unmatched value
        // share the blue background; case 0 still matches exactly 0 even though it is written
        // after default.
        switch (drawingContext.game.colorGroups) {
            case 1: // THEME_GREY
                return R.drawable.fondo_gris_gradient_background;
            case 3: // THEME_GREEN_FOREST
                return R.drawable.fondo_verde_gradient_background;
            case 4: // THEME_NAVY_BLUE
                return R.drawable.fondo_azul_marino_gradient_background;
            // Leave general purpose background to the rest cases.
            case 2: // THEME_BLUE_OCEAN
            default:
                return R.drawable.fondo_azul_gradient_background;
            case 0: // THEME_BROWN_WOOD
                return R.drawable.fondo_marron_gradient_background;
        }
    }
}
