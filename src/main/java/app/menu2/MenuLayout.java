/*
 * Builds a menu screen as one sprite whose children are all placed in the constructor. The
 * children are a left column of four or five image buttons, a row of five peg-frame slots, and a
 * right column of text items in groups, with horizontal separator bars between the groups and one
 * vertical bar between the two columns. Children get absolute coordinates fixed at construction,
 * while the separator positions are stored relative to the sprite and offset by getX()/getY() on
 * each draw. The reload methods rebuild bitmaps at the stored sizes and refreshLayout runs them
 * all under one lock. recycle frees the owned bitmaps and releases the buttons and slots; draw
 * checks each separator bitmap under its own lock before painting it.
 */
package app.menu2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.board2.BitmapTools;
import app.board2.PegBoardRenderer;
import app.board2.SpriteAnimation;
import app.core.DrawingContext;
import app.games.BitmapFlipper;
import app.games.TextLabel;
import app.ui.widget.Sprite;

import rc4812.android.logicthinkercode.R;

/**
 * The icon arrays, pegImages and both separators are replaced after construction by the reload
 * methods, and recycle sets pegImages and rotatedSeparator to null; every other reference field is
 * final and set once in the constructor.
 */
public final class MenuLayout extends Sprite {
    public final PegBoardRenderer renderer;
    public final DrawingContext gameContext;

    /**
     * Twice the constructor's padding. It is the thickness of each separator bitmap and the gap
     * left below every separator before the next group of items.
     */
    public final float margin;
    public final float iconSize;
    /**
     * Scratch y offset, relative to the sprite, used while stacking children. It is reset to
     * padding for the right column, so after construction it holds soundContentY + margin.
     */
    public float cursorY;

    /**
     * Each array is whatever createButtonPair returns for the on and push drawables at iconSize.
     * The reload methods lock the current array, then swap in a new one. starsIcons stays null
     * when the stars row is not built.
     */
    public Bitmap[] newIcons;
    public Bitmap[] gamesIcons;
    public Bitmap[] helpIcons;
    public Bitmap[] starsIcons;
    public Bitmap[] exitIcons;

    public final BitmapFlipper newButton;
    public final BitmapFlipper gamesButton;
    public final BitmapFlipper helpButton;
    public final BitmapFlipper exitButton;
    public final BitmapFlipper starsButton;

    /**
     * Five peg-frame slots laid side by side in one row at the top of the right column, each
     * boardItemWidth wide, so they touch with no gap.
     */
    public final BitmapSprite secondSlot;
    public final BitmapSprite firstSlot;
    public final BitmapSprite thirdSlot;
    public final BitmapSprite fourthSlot;
    public final BitmapSprite fifthSlot;

    /**
     * Two elements shared by every text item: element 0 is the animated peg frame and element 1 is
     * the static peg bitmap sized to that frame's pegDiameter. reloadPegs changes this array in
     * place, and recycle sets the field to null.
     */
    public Object[] pegImages;
    /**
     * Volatile because the reload methods assign new bitmaps while draw may read them.
     */
    public volatile Bitmap separator;
    public volatile Bitmap rotatedSeparator;

    public final BitmapSprite autocompleteItem;
    public final BitmapSprite repeatedItem;
    public final BitmapSprite extraItem;

    /**
     * Each array is {x, y} relative to the sprite, marking where one horizontal separator is
     * drawn; they share contentLeft as x, which centres separatorWidth inside bottomAreaWidth.
     */
    public final float[] topBarPos;
    public final float[] sizeRowPos;
    public final float[] modeRowPos;
    public final float[] optionRowPos;
    public final float[] colorRowPos;
    public final float[] soundRowPos;
    public final float separatorWidth;

    /**
     * Length of the vertical bar, 0.9 of the sprite height. With a height of 600 it is 540, so
     * rotatedSeparatorPos puts its top at 30 to centre it.
     */
    public final float rotatedSeparatorWidth;
    public final float[] rotatedSeparatorPos;

    /**
     * Worked example used below: width 1000, height 600, padding 10 give margin 20, rowHeight 580,
     * bodyWidth 1000 - 40 - 20 = 940 and buttonSize 141.
     */
    public MenuLayout(float left, float top, float width, float height, float padding) {
        super(left, top, width, height);
        id = 61;
        code = 60;

        gameContext = DrawingContext.getInstance();
        renderer = gameContext.renderer;
        margin = padding * 2f;

        // The left column splits rowHeight into equal rows, and bodyWidth is what is left across
        // once the outer padding and margin are taken off.
        float rowHeight = (height - margin);
        float bodyWidth = width - 4f * padding - margin;
        float buttonSize = bodyWidth * 0.15f;

        cursorY = padding;

        // The stars row appears only when playCount is above 2, ratePromptEnabled is set and
        // playCount is a multiple of 3. For example, 6 gives true, while 4 or 3 with the prompt
        // disabled give false; 0 fails the first test even though 0 % 3 is 0.
        boolean showStars = gameContext.game.playCount > 2 && gameContext.game.ratePromptEnabled
                && gameContext.game.playCount % 3 == 0;

        // With four rows and the example sizes, rowAdvance is 145 and iconSize is min(145, 141) =
        // 141. With five rows, rowAdvance is 116, so iconSize becomes 116.
        int rows = showStars ? 5 : 4;
        float rowAdvance = rowHeight / rows;
        iconSize = Math.min(rowAdvance, buttonSize);

        // Centres the icon vertically inside its row. Four rows give (145 - 141) / 2 = 2, and five
        // rows give 0 because the row height is the limiting size.
        float iconOffset = (rowAdvance - iconSize) / 2f;

        // Each button is buttonSize wide but only iconSize tall, and sits at padding from the left
        // edge; its y is the current row start plus iconOffset.
        newIcons = renderer.createButtonPair(R.drawable.image_new_on, iconSize, R.drawable.image_new_push);
        newButton = new BitmapFlipper(
            getX() + padding,
            getY() + cursorY + iconOffset,
            buttonSize,
            iconSize,
            newIcons
        );
        // The four or five buttons all share code 60 with this sprite but each gets its own id.
        newButton.id = 91;
        newButton.code = 60;
        addChild(newButton);

        // cursorY moves down one rowAdvance before each later button is built, so the buttons
        // stack in the order new, games, help, optional stars, exit.
        cursorY += rowAdvance;
        gamesIcons = renderer.createButtonPair(R.drawable.image_games_on, iconSize, R.drawable.image_games_push);
        gamesButton = new BitmapFlipper(
            getX() + padding,
            getY() + cursorY + iconOffset,
            buttonSize,
            iconSize,
            gamesIcons
        );
        gamesButton.id = 94;
        gamesButton.code = 60;
        addChild(gamesButton);

        cursorY += rowAdvance;
        helpIcons = renderer.createButtonPair(R.drawable.image_help_on, iconSize, R.drawable.image_help_push);
        helpButton = new BitmapFlipper(
            getX() + padding,
            getY() + cursorY + iconOffset,
            buttonSize,
            iconSize,
            helpIcons
        );
        helpButton.id = 93;
        helpButton.code = 60;
        addChild(helpButton);

        // When showStars is false no row is reserved, so exit moves up to the fourth row instead
        // of the fifth.
        if (showStars) {
            cursorY += rowAdvance;

            starsIcons = renderer.createButtonPair(R.drawable.image_stars_on, iconSize, R.drawable.image_stars_push);
            starsButton = new BitmapFlipper(
                getX() + padding,
                getY() + cursorY + iconOffset,
                buttonSize,
                iconSize,
                starsIcons
            );
            starsButton.id = 95;
            starsButton.code = 60;
            addChild(starsButton);
        } else {
            // A final field must be assigned on every path; the null here makes reloadStarsIcons
            // and recycle skip the stars button.
            starsButton = null;
        }

        // Exit always takes the last row: the fourth without stars, the fifth with them.
        cursorY += rowAdvance;

        exitIcons = renderer.createButtonPair(R.drawable.image_exit_on, iconSize, R.drawable.image_exit_push);
        exitButton = new BitmapFlipper(
            getX() + padding,
            getY() + cursorY + iconOffset,
            buttonSize,
            iconSize,
            exitIcons
        );
        exitButton.id = 92;
        exitButton.code = 60;
        addChild(exitButton);

        // Width of the right column: 940 - 141 = 799 in the example. The separator takes 90% of
        // it, 719.1.
        float bottomAreaWidth = bodyWidth - buttonSize;

        separatorWidth = 0.9f * bottomAreaWidth;
        // This must run after separatorWidth and margin are set, because it reads both.
        reloadSeparator();

        // Left edge of the right column: 30 + 141 + 20 = 191 in the example. contentLeft adds half
        // of the width the separator leaves unused, (799 - 719.1) / 2 = 39.95, which gives about
        // 230.95.
        float rightColumnLeft = 3f * padding + buttonSize + margin;
        float contentLeft = rightColumnLeft + (bottomAreaWidth - separatorWidth) / 2f;

        // A slot is 0.8 of buttonSize, 112.8 in the example, less margin, so 92.8 square. Its peg
        // image is 0.9 of that, about 83.5.
        float boardItemSize = 0.8f * buttonSize;
        float boardColumnWidth = boardItemSize;
        float boardItemWidth = boardColumnWidth - margin;
        float boardItemHeight = boardItemWidth;

        // Starts the right column's vertical stacking again from the top padding.
        cursorY = padding;

        float pegImageSize = 0.9f * boardItemWidth;

        // The slots are built in x order but assigned to the fields first, second, third, fourth,
        // fifth, and each passes no title or paint. The last argument differs for each slot: 81,
        // 82, 87, 84, 83.
        Object[] pegFrame = renderer.createBlackPegFrame(pegImageSize);
        firstSlot = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + padding,
            boardItemWidth,
            boardItemHeight,
            pegFrame,
            null,
            null,
            81
        );
        addChild(firstSlot);

        // Unlike firstSlot, which uses the plain black peg frame, this slot uses the copy tinted
        // with the grey theme's paint.
        Object[] greyFrame = createGreyPegFrame(pegImageSize);
        secondSlot = new BitmapSprite(
            getX() + rightColumnLeft + boardItemWidth,
            getY() + padding,
            boardItemWidth,
            boardItemHeight,
            greyFrame,
            null,
            null,
            82
        );
        addChild(secondSlot);

        // The third, fourth and fifth slots step right by 2, 3 and 4 times boardItemWidth from
        // rightColumnLeft.
        Object[] navyFrame = renderer.createNavyPegFrame(pegImageSize);
        thirdSlot = new BitmapSprite(
            boardItemWidth * 2f + (getX() + rightColumnLeft),
            getY() + padding,
            boardItemWidth,
            boardItemHeight,
            navyFrame,
            null,
            null,
            87
        );
        addChild(thirdSlot);

        Object[] greenFrame = renderer.createGreenPegFrame(pegImageSize);
        fourthSlot = new BitmapSprite(
            boardItemWidth * 3f + (getX() + rightColumnLeft),
            getY() + padding,
            boardItemWidth,
            boardItemHeight,
            greenFrame,
            null,
            null,
            84
        );
        addChild(fourthSlot);

        Object[] blueFrame = renderer.createBluePegFrame(pegImageSize);
        fifthSlot = new BitmapSprite(
            boardItemWidth * 4f + (getX() + rightColumnLeft),
            getY() + padding,
            boardItemWidth,
            boardItemHeight,
            blueFrame,
            null,
            null,
            83
        );
        addChild(fifthSlot);

        // The first separator sits just under the slot row, at y = padding + boardItemHeight.
        float topContentY = padding + boardItemHeight;
        topBarPos = new float[]{contentLeft, topContentY};

        // The 14 counts the text cell rows stacked below the slots: three size rows, two mode
        // rows, three option rows, three symbol rows, two repeat/extra rows and one sound row. In
        // the example, (580 - 112.8 - 100) / 14 is about 26.2.
        float includedCellHeight = (rowHeight - boardItemSize - 5 * margin) / 14;

        cursorY = topContentY + margin;

        // The peg frame is 0.8 of a cell in both directions, and the static peg bitmap in element
        // 1 is decoded at that frame's pegDiameter, so both images match in size.
        float pegScale = 0.8f * includedCellHeight;
        SpriteAnimation onePegFrame = renderer.buildFrame(pegScale, pegScale, renderer.layoutOne);
        pegImages = new Object[]{
            onePegFrame,
            renderer.decodeResourceScaled(
                onePegFrame.pegDiameter,
                onePegFrame.pegDiameter,
                R.drawable.peg_negro
            )
        };

        // The text size follows the height of the built frame's sheet rather than the cell height,
        // so the text scales with whatever size buildFrame actually produced.
        float textSize = 0.9f * ((SpriteAnimation) pegImages[0]).sheet.getHeight();

        // Alpha 200 leaves the text slightly translucent.
        Paint pegPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pegPaint.setColor(Color.BLACK);
        pegPaint.setTextSize(textSize);
        pegPaint.setDither(true);
        pegPaint.setStyle(Paint.Style.FILL);
        pegPaint.setAlpha(200);

        // The typeface is compared with DrawingContext.DEFAULT_TYPEFACE to decide the style used
        // below.
        Typeface shadowTypeface = gameContext.loadTypeface("shadow.otf", true);

        // If loading the font file yields the fallback typeface, the italic style of the fallback
        // is used instead.
        if (shadowTypeface.equals(DrawingContext.DEFAULT_TYPEFACE)) {
            pegPaint.setTypeface(Typeface.create(DrawingContext.DEFAULT_TYPEFACE, Typeface.ITALIC));
        } else {
            pegPaint.setTypeface(shadowTypeface);
        }

        // Written as a subtraction so that the two halves always add up to bottomAreaWidth. Items
        // in the right half start at contentRight, which is exactly where the left half ends.
        float halfWidth = bottomAreaWidth / 2f;
        float otherHalfWidth = bottomAreaWidth - bottomAreaWidth / 2f;

        float contentRight = rightColumnLeft + halfWidth;

        // Each size title comes from a string resource, with the literal given as the default, and
        // has a digit appended; the six size items get 4 through 9 in order.
        String miniTitle = TextLabel.loadStringOrDefault(
            R.string.game_mini,
            "Mini",
            gameContext.context
        ).concat("4");

        // Mini, Super and Mega fill three consecutive cells in the left half, each starting at
        // topContentY + margin.
        BitmapSprite miniItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + topContentY + margin,
            halfWidth,
            includedCellHeight,
            pegImages,
            miniTitle,
            pegPaint,
            62
        );
        addChild(miniItem);

        // Moves to the second cell row. Giant, Colossus and Titan recompute the same three y
        // values for the right half rather than reading cursorY.
        cursorY = topContentY + margin + includedCellHeight;

        String superTitle = TextLabel.loadStringOrDefault(
            R.string.game_super,
            "Super",
            gameContext.context
        ).concat("5");

        BitmapSprite superItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            halfWidth,
            includedCellHeight,
            pegImages,
            superTitle,
            pegPaint,
            63
        );
        addChild(superItem);

        cursorY = topContentY + margin + includedCellHeight + includedCellHeight;

        String megaTitle = TextLabel.loadStringOrDefault(
            R.string.game_mega,
            "Mega",
            gameContext.context
        ).concat("6");

        BitmapSprite megaItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            halfWidth,
            includedCellHeight,
            pegImages,
            megaTitle,
            pegPaint,
            64
        );
        addChild(megaItem);

        String giantTitle = TextLabel.loadStringOrDefault(
            R.string.game_gigant,
            "Giant",
            gameContext.context
        ).concat("7");

        // Placed at the same y as Mini, in the right half.
        BitmapSprite giantItem = new BitmapSprite(
            getX() + contentRight,
            getY() + topContentY + margin,
            otherHalfWidth,
            includedCellHeight,
            pegImages,
            giantTitle,
            pegPaint,
            65
        );
        addChild(giantItem);

        String colossusTitle = TextLabel.loadStringOrDefault(
            R.string.game_colossus,
            "Colossus",
            gameContext.context
        ).concat("8");

        BitmapSprite colossusItem = new BitmapSprite(
            getX() + contentRight,
            getY() + topContentY + margin + includedCellHeight,
            otherHalfWidth,
            includedCellHeight,
            pegImages,
            colossusTitle,
            pegPaint,
            66
        );
        addChild(colossusItem);

        String titanTitle = TextLabel.loadStringOrDefault(
            R.string.game_titan,
            "Titan",
            gameContext.context
        ).concat("9");

        BitmapSprite titanItem = new BitmapSprite(
            getX() + contentRight,
            getY() + topContentY + margin + includedCellHeight + includedCellHeight,
            otherHalfWidth,
            includedCellHeight,
            pegImages,
            titanTitle,
            pegPaint,
            67
        );
        addChild(titanItem);

        // The second separator sits below the three size rows.
        float sizeContentY = topContentY + margin + includedCellHeight + includedCellHeight + includedCellHeight;
        sizeRowPos = new float[]{contentLeft, sizeContentY};

        cursorY = sizeContentY + margin;

        String initiationMode = TextLabel.loadStringOrDefault(
            R.string.modo_iniciacion,
            "Initiation Mode",
            gameContext.context
        );

        // Both mode items span the whole bottomAreaWidth rather than half of it.
        BitmapSprite initiationItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            bottomAreaWidth,
            includedCellHeight,
            pegImages,
            initiationMode,
            pegPaint,
            68
        );
        addChild(initiationItem);

        cursorY = sizeContentY + margin + includedCellHeight;

        String classicMode = TextLabel.loadStringOrDefault(
            R.string.modo_clasico,
            "Classic Mode",
            gameContext.context
        );

        BitmapSprite classicItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            bottomAreaWidth,
            includedCellHeight,
            pegImages,
            classicMode,
            pegPaint,
            69
        );
        addChild(classicItem);

        // The third separator sits below the two mode rows.
        float modeContentY = sizeContentY + margin + includedCellHeight + includedCellHeight;
        modeRowPos = new float[]{contentLeft, modeContentY};

        cursorY = modeContentY + margin;

        String autocompleteTitle = TextLabel.loadStringOrDefault(
            R.string.autocompletar,
            "Autocomplete",
            gameContext.context
        );

        // The items given a new Paint(pegPaint) each hold their own copy of the paint, so changing
        // one item's paint, as setAutocomplete does with alpha, leaves the shared pegPaint used by
        // the other items alone.
        autocompleteItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            bottomAreaWidth,
            includedCellHeight,
            pegImages,
            autocompleteTitle,
            new Paint(pegPaint),
            70
        );
        addChild(autocompleteItem);

        cursorY = modeContentY + margin + includedCellHeight;

        String zoomTitle = TextLabel.loadStringOrDefault(
            R.string.zoom,
            "Zoom",
            gameContext.context
        );

        // Zoom takes only the left half and has no item beside it in the right half.
        BitmapSprite zoomItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            halfWidth,
            includedCellHeight,
            pegImages,
            zoomTitle,
            new Paint(pegPaint),
            79
        );
        addChild(zoomItem);

        cursorY = modeContentY + margin + includedCellHeight + includedCellHeight;

        String autocheckTitle = TextLabel.loadStringOrDefault(
            R.string.autocheck,
            "AutoCheck",
            gameContext.context
        );

        BitmapSprite autocheckItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            bottomAreaWidth,
            includedCellHeight,
            pegImages,
            autocheckTitle,
            new Paint(pegPaint),
            85
        );
        addChild(autocheckItem);

        // The fourth separator sits below autocomplete, zoom and autocheck.
        float optionContentY = modeContentY + margin + includedCellHeight + includedCellHeight + includedCellHeight;
        optionRowPos = new float[]{contentLeft, optionContentY};

        cursorY = optionContentY + margin;

        String colorsTitle = TextLabel.loadStringOrDefault(
            R.string.colores,
            "Colors",
            gameContext.context
        );

        // Colors/Shapes, Numbers/Letters and Emoticons/Animals form three rows of left and right
        // half items. All six share pegPaint.
        BitmapSprite colorsItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            halfWidth,
            includedCellHeight,
            pegImages,
            colorsTitle,
            pegPaint,
            71
        );
        addChild(colorsItem);

        String shapesTitle = TextLabel.loadStringOrDefault(
            R.string.figuras,
            "Shapes",
            gameContext.context
        );

        BitmapSprite shapesItem = new BitmapSprite(
            getX() + contentRight,
            getY() + cursorY,
            otherHalfWidth,
            includedCellHeight,
            pegImages,
            shapesTitle,
            pegPaint,
            75
        );
        addChild(shapesItem);

        cursorY = optionContentY + margin + includedCellHeight;

        String numbersTitle = TextLabel.loadStringOrDefault(
            R.string.numeros,
            "Numbers",
            gameContext.context
        );

        BitmapSprite numbersItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            halfWidth,
            includedCellHeight,
            pegImages,
            numbersTitle,
            pegPaint,
            72
        );
        addChild(numbersItem);

        String lettersTitle = TextLabel.loadStringOrDefault(
            R.string.letras,
            "Letters",
            gameContext.context
        );

        BitmapSprite lettersItem = new BitmapSprite(
            getX() + contentRight,
            getY() + cursorY,
            otherHalfWidth,
            includedCellHeight,
            pegImages,
            lettersTitle,
            pegPaint,
            76
        );
        addChild(lettersItem);

        cursorY = optionContentY + margin + includedCellHeight + includedCellHeight;

        String emoticonsTitle = TextLabel.loadStringOrDefault(
            R.string.emoticonos,
            "Emoticons",
            gameContext.context
        );

        BitmapSprite emoticonsItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            halfWidth,
            includedCellHeight,
            pegImages,
            emoticonsTitle,
            pegPaint,
            73
        );
        addChild(emoticonsItem);

        String animalsTitle = TextLabel.loadStringOrDefault(
            R.string.animales,
            "Animals",
            gameContext.context
        );

        BitmapSprite animalsItem = new BitmapSprite(
            getX() + contentRight,
            getY() + cursorY,
            otherHalfWidth,
            includedCellHeight,
            pegImages,
            animalsTitle,
            pegPaint,
            74
        );
        addChild(animalsItem);

        // The fifth separator sits below the three symbol rows.
        float colorContentY = optionContentY + margin + includedCellHeight + includedCellHeight + includedCellHeight;
        colorRowPos = new float[]{contentLeft, colorContentY};

        cursorY = colorContentY + margin;

        String repeatedColorsTitle = TextLabel.loadStringOrDefault(
            R.string.colores_repetidos,
            "Repeated colors",
            gameContext.context
        );

        // repeatedItem and extraItem are kept as fields because the set*Labels methods rewrite
        // their titles later. They start with the color texts, which setColorLabels restores.
        repeatedItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            bottomAreaWidth,
            includedCellHeight,
            pegImages,
            repeatedColorsTitle,
            pegPaint,
            77
        );
        addChild(repeatedItem);

        cursorY = colorContentY + margin + includedCellHeight;

        String extraColorTitle = TextLabel.loadStringOrDefault(
            R.string.color_extra,
            "Extra color",
            gameContext.context
        );

        extraItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            bottomAreaWidth,
            includedCellHeight,
            pegImages,
            extraColorTitle,
            pegPaint,
            78
        );
        addChild(extraItem);

        // The last separator sits below the repeat/extra rows, and the sound row goes one margin
        // under it.
        float soundContentY = colorContentY + margin + includedCellHeight + includedCellHeight;
        soundRowPos = new float[]{contentLeft, soundContentY};

        cursorY = soundContentY + margin;

        String soundTitle = TextLabel.loadStringOrDefault(
            R.string.sonido,
            "Sound",
            gameContext.context
        );

        // Sound and Flash share the final row, split into left and right halves, each with its own
        // paint copy.
        BitmapSprite soundItem = new BitmapSprite(
            getX() + rightColumnLeft,
            getY() + cursorY,
            halfWidth,
            includedCellHeight,
            pegImages,
            soundTitle,
            new Paint(pegPaint),
            80
        );
        addChild(soundItem);

        String flashTitle = TextLabel.loadStringOrDefault(
            R.string.flash,
            "Flash",
            gameContext.context
        );

        BitmapSprite flashItem = new BitmapSprite(
            getX() + contentRight,
            getY() + cursorY,
            otherHalfWidth,
            includedCellHeight,
            pegImages,
            flashTitle,
            new Paint(pegPaint),
            86
        );
        addChild(flashItem);

        // Must be set before reloadRotatedSeparator runs, since that method reads it.
        rotatedSeparatorWidth = 0.9f * height;

        reloadRotatedSeparator();

        // x = margin + buttonSize places the vertical bar between the button column and
        // rightColumnLeft: 161 against 191 in the example. y = 0.05 of the height centres the bar.
        rotatedSeparatorPos = new float[]{
            margin + buttonSize,
            (height - rotatedSeparatorWidth) / 2f
        };
    }

    // Black peg frame whose sheet is tinted with the grey theme's paint
    private Object[] createGreyPegFrame(float size) {
        // The frame is built and retinted while the renderer's lock is held. prepareTheme must run
        // before the theme is read.
        synchronized (renderer) {
            Object[] blackPeg = renderer.createBlackPegFrame(size);
            SpriteAnimation tintedFrame = (SpriteAnimation) blackPeg[0];
            Bitmap oldBlackPegSheet = tintedFrame.sheet;
            DrawingContext app = renderer.host;
            app.prepareTheme();
            tintedFrame.sheet = renderer.applyPaint(oldBlackPegSheet, app.theme.greyTheme.outlinePaint);
            return blackPeg;
        }
    }

    /**
     * Does nothing when either the array or the button is null. Otherwise it locks the array
     * object current at entry, builds a new pair at the constructor's iconSize and hands it to the
     * button. The field then refers to the new array, so the next call locks that one.
     */
    public final void reloadNewIcons() {
        if (newIcons != null && newButton != null) {
            synchronized (newIcons) {
                newIcons = renderer.createButtonPair(R.drawable.image_new_on, iconSize, R.drawable.image_new_push);
                newButton.setBitmaps(newIcons);
            }
        }
    }

    public final void reloadGamesIcons() {
        if (gamesIcons != null && gamesButton != null) {
            synchronized (gamesIcons) {
                gamesIcons = renderer.createButtonPair(R.drawable.image_games_on, iconSize, R.drawable.image_games_push);
                gamesButton.setBitmaps(gamesIcons);
            }
        }
    }

    public final void reloadHelpIcons() {
        if (helpIcons != null && helpButton != null) {
            synchronized (helpIcons) {
                helpIcons = renderer.createButtonPair(R.drawable.image_help_on, iconSize, R.drawable.image_help_push);
                helpButton.setBitmaps(helpIcons);
            }
        }
    }

    public final void reloadExitIcons() {
        if (exitIcons != null && exitButton != null) {
            synchronized (exitIcons) {
                exitIcons = renderer.createButtonPair(R.drawable.image_exit_on, iconSize, R.drawable.image_exit_push);
                exitButton.setBitmaps(exitIcons);
            }
        }
    }

    /**
     * starsIcons and starsButton are null when the stars row was not built, so this call then does
     * nothing.
     */
    public final void reloadStarsIcons() {
        if (starsIcons != null && starsButton != null) {
            synchronized (starsIcons) {
                starsIcons = renderer.createButtonPair(R.drawable.image_stars_on, iconSize, R.drawable.image_stars_push);
                starsButton.setBitmaps(starsIcons);
            }
        }
    }

    /**
     * Rebuilds every bitmap this sprite owns: both separators, the shared peg frame, then the
     * button icons. The lock on this keeps the rebuild from interleaving with recycle or the label
     * setters, which take the same lock.
     */
    public final void refreshLayout() {
        synchronized (this) {
            reloadSeparator();
            reloadRotatedSeparator();
            reloadPegs();
            reloadNewIcons();
            reloadExitIcons();
            reloadGamesIcons();
            reloadHelpIcons();
            reloadStarsIcons();
        }
    }

    /**
     * Decodes at separatorWidth × margin. If decoding yields null, bitmapFactory.createBitmap is asked for a
     * bitmap of those sizes truncated to int. The field is volatile, so draw sees the new bitmap
     * once it is assigned.
     */
    public final void reloadSeparator() {
        Bitmap bitmap = renderer.decodeResourceScaled(separatorWidth, margin, R.drawable.separador);
        if (bitmap == null) {
            BitmapTools bitmapTools = renderer.bitmapFactory;
            synchronized (bitmapTools) {
                bitmap = bitmapTools.createBitmap((int) separatorWidth, (int) margin);
            }
        }
        // The effect is applied to both the decoded and the fallback bitmap. The field ends null
        // only when both sources return null.
        separator = bitmap == null ? null : renderer.applyEffect(bitmap);
    }

    public final void reloadRotatedSeparator() {
        BitmapTools bitmapTools = renderer.bitmapFactory;
        // Decoded as a horizontal strip rotatedSeparatorWidth long and margin thick, then turned,
        // so it uses the same drawable as the horizontal bars.
        Bitmap bitmap = renderer.decodeResourceScaled(rotatedSeparatorWidth, margin, R.drawable.separador);
        if (bitmap == null) {
            synchronized (bitmapTools) {
                bitmap = bitmapTools.createBitmap((int) rotatedSeparatorWidth, (int) margin);
            }
        }
        // Vertical separator: the horizontal image turned by 90 degrees
        Bitmap rotated;
        if (bitmap != null) {
            rotated = BitmapTools.rotateBitmap(bitmap, 90.0F);
        } else {
            rotated = null;
        }
        // applyEffect runs after the rotation, and a null at any step leaves the field null, which
        // draw skips.
        rotatedSeparator = rotated != null ? renderer.applyEffect(rotated) : null;
    }

    /**
     * Only the frame in element 0 is rebuilt, at its previous frameWidth; the static bitmap
     * in element 1 is kept. The array is changed in place because this same array object was
     * passed to every list item. The old sheet is recycled only after element 0 refers to the new
     * frame.
     */
    public final void reloadPegs() {
        // Reads the field once, so a concurrent recycle that sets pegImages to null cannot turn
        // this into a null dereference partway through. After recycle the field is null and the
        // method does nothing.
        Object[] pegImages = this.pegImages;
        if (pegImages != null) {
            Object pegFrame = pegImages[0];
            if (pegFrame != null) {
                synchronized (pegFrame) {
                    SpriteAnimation oldFrame = (SpriteAnimation) pegImages[0];
                    Bitmap oldSheet = oldFrame.sheet;
                    float frameSize = oldFrame.frameWidth;
                    // Reuses frameWidth for both sizes, so the frame stays square at the size
                    // chosen in the constructor.
                    pegImages[0] = renderer.buildFrame(frameSize, frameSize, renderer.layoutOne);
                    renderer.recycleBitmap(oldSheet);
                }
            }
        }
    }

    /**
     * Stores the flag, passes the same value to the label's setDimmed, and sets the item's
     * bitmapPaint alpha to 255 when enabled or 100 otherwise. The whole update is done under the
     * item's own lock.
     */
    public final void setAutocomplete(boolean enabled) {
        if (autocompleteItem != null) {
            synchronized (autocompleteItem) {
                autocompleteItem.enabled = enabled;

                if (autocompleteItem.label != null) {
                    autocompleteItem.label.setDimmed(enabled);
                }

                autocompleteItem.bitmapPaint.setAlpha(enabled ? 255 : 100);
            }
        }
    }

    /**
     * Each set*Labels method swaps the titles of repeatedItem and extraItem for one symbol kind,
     * loading each from its resource with a literal default. They lock this, like refreshLayout
     * and recycle.
     */
    public final void setAnimalLabels() {
        synchronized (this) {
            if (repeatedItem != null) {
                repeatedItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.animales_repetidos,
                    "Repeated animals",
                    gameContext.context
                ));
            }

            if (extraItem != null) {
                extraItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.animal_extra,
                    "Extra animal",
                    gameContext.context
                ));
            }
        }
    }

    public final void setLetterLabels() {
        synchronized (this) {
            if (repeatedItem != null) {
                repeatedItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.letras_repetidas,
                    "Repeated letters",
                    gameContext.context
                ));
            }

            if (extraItem != null) {
                extraItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.letra_extra,
                    "Extra letter",
                    gameContext.context
                ));
            }
        }
    }

    public final void setNumberLabels() {
        synchronized (this) {
            if (repeatedItem != null) {
                repeatedItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.numeros_repetidos,
                    "Repeated numbers",
                    gameContext.context
                ));
            }

            if (extraItem != null) {
                extraItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.numero_extra,
                    "Extra number",
                    gameContext.context
                ));
            }
        }
    }

    public final void setShapeLabels() {
        synchronized (this) {
            if (repeatedItem != null) {
                repeatedItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.figuras_repetidas,
                    "Repeated shapes",
                    gameContext.context
                ));
            }

            if (extraItem != null) {
                extraItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.figura_extra,
                    "Extra shape",
                    gameContext.context
                ));
            }
        }
    }

    /**
     * Restores the same two texts the constructor first gave these items.
     */
    public final void setColorLabels() {
        synchronized (this) {
            if (repeatedItem != null) {
                repeatedItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.colores_repetidos,
                    "Repeated colors",
                    gameContext.context
                ));
            }

            if (extraItem != null) {
                extraItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.color_extra,
                    "Extra color",
                    gameContext.context
                ));
            }
        }
    }

    public final void setEmoticonLabels() {
        synchronized (this) {
            if (repeatedItem != null) {
                repeatedItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.emoticonos_repetidos,
                    "Repeated emoticons",
                    gameContext.context
                ));
            }

            if (extraItem != null) {
                extraItem.setLabelText(TextLabel.loadStringOrDefault(
                    R.string.emoticono_extra,
                    "Extra emoticon",
                    gameContext.context
                ));
            }
        }
    }

    /**
     * Holds this lock so it cannot interleave with refreshLayout or the label setters. The
     * parent's recycle runs first, then owned bitmaps are freed, then the buttons and slots are
     * released.
     */
    @Override
    public final void recycle() {
        synchronized (this) {
            super.recycle();

            // rotatedSeparator is also cleared so draw skips it. separator keeps its reference,
            // and draw stops at its isRecycled check instead.
            if (rotatedSeparator != null) {
                renderer.recycleBitmap(rotatedSeparator);
                rotatedSeparator = null;
            }

            if (separator != null) {
                renderer.recycleBitmap(separator);
            }

            // Locks the shared array while freeing both elements, the same object reloadPegs works
            // on. Element 0 is freed as a whole frame and element 1 as a plain bitmap.
            if (pegImages != null) {
                synchronized (pegImages) {
                    if (pegImages[0] != null) {
                        renderer.recycleFrame((SpriteAnimation) pegImages[0]);
                    }

                    if (pegImages[1] != null) {
                        renderer.recycleBitmap((Bitmap) pegImages[1]);
                    }
                }

                // Once null, reloadPegs and any later recycle skip the peg images.
                pegImages = null;
            }

            // Every button and slot is released here, including the ones created only when
            // showStars was true, which are skipped if null.
            if (newButton != null) {
                newButton.release();
            }

            if (gamesButton != null) {
                gamesButton.release();
            }

            if (helpButton != null) {
                helpButton.release();
            }

            if (exitButton != null) {
                exitButton.release();
            }

            if (starsButton != null) {
                starsButton.release();
            }

            if (secondSlot != null) {
                secondSlot.release();
            }

            if (firstSlot != null) {
                firstSlot.release();
            }

            if (thirdSlot != null) {
                thirdSlot.release();
            }

            if (fourthSlot != null) {
                fourthSlot.release();
            }

            if (fifthSlot != null) {
                fifthSlot.release();
            }
        }
    }

    /**
     * Paints only the separators; the children are drawn elsewhere. The vertical bar is drawn
     * first, then the same horizontal bitmap at each of the six stored positions.
     */
    @Override
    public final void draw(Canvas canvas) {
        if (canvas != null) {
            // isRecycled is checked because release recycles these bitmaps while the fields can
            // still be read. Each field is read once and locked; reloads assign a new object
            // rather than changing the old one, and recycling takes the same lock, so isRecycled
            // is checked under it.
            final Bitmap rotatedSeparator = this.rotatedSeparator;
            if (rotatedSeparator != null && rotatedSeparatorPos != null) {
                synchronized (rotatedSeparator) {
                    if (!rotatedSeparator.isRecycled()) canvas.drawBitmap(
                        rotatedSeparator,
                        getX() + rotatedSeparatorPos[0],
                        getY() + rotatedSeparatorPos[1],
                        null
                    );
                }
            }

            final Bitmap separator = this.separator;
            if (separator != null) {
                synchronized (separator) {
                    // A recycled horizontal separator ends draw at once, so none of the six bars
                    // is painted; the vertical bar has already been handled above.
                    if (separator.isRecycled()) return;
                    // Each position is offset by the sprite's current getX()/getY() at draw time,
                    // unlike the children, whose coordinates were fixed in the constructor.
                    if (topBarPos != null) {
                        canvas.drawBitmap(
                            separator,
                            getX() + topBarPos[0],
                            getY() + topBarPos[1],
                            null
                        );
                    }

                    if (sizeRowPos != null) {
                        canvas.drawBitmap(
                            separator,
                            getX() + sizeRowPos[0],
                            getY() + sizeRowPos[1],
                            null
                        );
                    }

                    if (modeRowPos != null) {
                        canvas.drawBitmap(
                            separator,
                            getX() + modeRowPos[0],
                            getY() + modeRowPos[1],
                            null
                        );
                    }

                    if (optionRowPos != null) {
                        canvas.drawBitmap(
                            separator,
                            getX() + optionRowPos[0],
                            getY() + optionRowPos[1],
                            null
                        );
                    }

                    if (colorRowPos != null) {
                        canvas.drawBitmap(
                            separator,
                            getX() + colorRowPos[0],
                            getY() + colorRowPos[1],
                            null
                        );
                    }

                    if (soundRowPos != null) {
                        canvas.drawBitmap(
                            separator,
                            getX() + soundRowPos[0],
                            getY() + soundRowPos[1],
                            null
                        );
                    }
                }
            }
        }
    }
}
