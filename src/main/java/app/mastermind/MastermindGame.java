/*
 * Runs a code-breaking game. It keeps the board of guesses, per-row scoring marks, the secret
 * code, the colour pool and the player settings, and stores them in SharedPreferences.
 * Construction reads the settings, then either checks and restores a saved game or starts a new
 * one, then loads the best record for the current settings. startNewGame sizes the tables from
 * pegCount, fills the pool and only then draws the secret. Each played row is scored by scoreRow,
 * which also refreshes that row's shuffled marks, before evaluateRound reads the current row's
 * marks. saveState writes the settings, plus the board while the game is unfinished.
 */
package app.mastermind;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.DrawingContext;
import app.core.GameSettings;
import java.util.concurrent.ThreadLocalRandom;
import app.util.RecordKeys;
import model.ColorPalette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class MastermindGame {
    // Colour codes available for each peg count.
    public static final int[] ORDER_PEGS_4 = {1, 3, 2, 4, 5, 6};
    /**
     * Each list extends the previous one by two codes, so n pegs get 2n-2 colours, for example 6
     * for 4 pegs and 16 for 9 pegs. None of the lists contains 0, which marks an empty cell, nor
     * 11, 12 or 13, which are used as the extra colour and as marks.
     */
    public static final int[] ORDER_PEGS_5 = {1, 3, 2, 4, 5, 6, 9, 10};
    public static final int[] ORDER_PEGS_6 = {1, 3, 2, 4, 5, 6, 9, 10, 8, 7};
    public static final int[] ORDER_PEGS_7 = {1, 3, 2, 4, 5, 6, 9, 10, 8, 7, 14, 15};
    public static final int[] ORDER_PEGS_8 = {1, 3, 2, 4, 5, 6, 9, 10, 8, 7, 14, 15, 16, 17};
    public static final int[] ORDER_PEGS_9 = {1, 3, 2, 4, 5, 6, 9, 10, 8, 7, 14, 15, 16, 17, 18, 19};
    /**
     * Guesses indexed [row][column]; 0 means the cell is empty. There are getRowCount() rows of
     * pegCount cells.
     */
    public int[][] candidates;
    /**
     * Per-column score of each row, aligned with the guess: 13 exact, 12 colour elsewhere, 0 no
     * match.
     */
    public int[][] markers;
    /**
     * Never changes after construction; saveState writes playCount + 1, so the stored count grows
     * by one per save.
     */
    public final int playCount;
    /**
     * Non-zero marks of each row packed from index 0 in random order, so their position does not
     * reveal which column earned them.
     */
    public int[][] shuffledMarks;
    public int[] secret;
    public ArrayList<Integer> pool;
    public volatile boolean autocomplete;
    public volatile boolean dirty;
    public volatile boolean hintsEnabled;
    public volatile boolean soundEnabled;
    public volatile boolean flashEnabled;
    public volatile boolean zoomEnabled;
    public volatile boolean started;
    public volatile boolean ratePromptEnabled;
    public volatile int symbolSet;
    public volatile int colorGroups;
    public volatile boolean autoChecked;
    /**
     * -1 when no record exists for the current settings.
     */
    public int bestRound;
    public volatile boolean codeRevealed;
    /**
     * Index of the row being played; rows before it are complete and scored.
     */
    public volatile int round;
    public int pegCount;
    public volatile boolean repeatedColors;
    public volatile boolean extraColorEnabled;
    /**
     * -1 while playing, 0 when lost on the last row, 1 when won.
     */
    public volatile int outcome;

    public MastermindGame() {
        // The drawing context must already hold an Android Context, because every read and write
        // of preferences goes through it.
        Context context = DrawingContext.getInstance().context;
        ColorPalette savedGame = null;
        SharedPreferences preferences = null;
        StoredSettings settings;
        try {
            preferences = context.getSharedPreferences("settingsMaster", Context.MODE_PRIVATE);
            // Empty preferences mean nothing has been stored yet; the defaults in the else branch
            // below are then used.
            if (preferences != null && !preferences.getAll().isEmpty()) {
                settings = new StoredSettings();
                settings.pegCount = preferences.getInt("SZC", 5);
                settings.repeatedColors = preferences.getBoolean("CLR", false);
                settings.hintsEnabled = preferences.getBoolean("PSI", true);
                settings.autocomplete = preferences.getBoolean("ATC", true);
                settings.zoomEnabled = preferences.getBoolean("ZOM", false);
                settings.extraColorEnabled = preferences.getBoolean("CEX", false);
                settings.soundEnabled = preferences.getBoolean("SND", true);
                settings.flashEnabled = preferences.getBoolean("FLSH", false);
                settings.playCount = preferences.getInt("NMP", 0);
                settings.ratePromptEnabled = preferences.getBoolean("RST", true);
                settings.symbolSet = preferences.getInt("TPP", 0);
                settings.colorGroups = preferences.getInt("COLG", 0);
                settings.autoChecked = preferences.getBoolean("AUTCH", false);
            } else {
                settings = null;
            }
        } catch (Exception e) {
            // Unreadable settings are wiped.
            if (preferences != null) {
                try {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.apply();
                } catch (Exception ignored) {
                }
            }
            settings = null;
        }
        if (settings != null) {
            this.pegCount = settings.pegCount;
            this.repeatedColors = settings.repeatedColors;
            this.hintsEnabled = settings.hintsEnabled;
            // Autocomplete is kept only while hints are on.
            this.autocomplete = this.hintsEnabled && settings.autocomplete;
            this.zoomEnabled = settings.zoomEnabled;
            this.extraColorEnabled = settings.extraColorEnabled;
            this.soundEnabled = settings.soundEnabled;
            this.flashEnabled = settings.flashEnabled;
            this.playCount = settings.playCount;
            this.ratePromptEnabled = settings.ratePromptEnabled;
            this.symbolSet = settings.symbolSet;
            this.colorGroups = settings.colorGroups;
            this.autoChecked = settings.autoChecked;
        } else {
            // Same defaults as the getInt/getBoolean fallbacks above, so missing keys and missing
            // preferences behave alike.
            this.pegCount = 5;
            this.repeatedColors = false;
            this.hintsEnabled = true;
            this.autocomplete = this.hintsEnabled;
            this.zoomEnabled = false;
            this.extraColorEnabled = false;
            this.soundEnabled = true;
            this.flashEnabled = false;
            this.playCount = 0;
            this.ratePromptEnabled = true;
            this.symbolSet = 0;
            this.bestRound = -1;
            this.colorGroups = 0;
            this.autoChecked = false;
        }
        SharedPreferences gamePreferences = null;
        try {
            // The saved game is only taken if every check below passes. Any failure throws into
            // the catch, which wipes the stored game.
            gamePreferences = context.getSharedPreferences("partidaMaster", Context.MODE_PRIVATE);
            if (gamePreferences != null && !gamePreferences.getAll().isEmpty()) {
                ColorPalette loaded = new ColorPalette();
                loaded.round = gamePreferences.getInt("FJG", -1);
                loaded.codeRevealed = gamePreferences.getBoolean("ESCOPN", false);
                int size = gamePreferences.getInt("SZC", 0);
                int rowCount = gamePreferences.getInt("FIL", 0);
                int savedRound;
                // Size and row count must be non-zero, and the round must lie within 0..rowCount.
                // For example, with 12 rows round 12 is still accepted.
                if (size == 0 || rowCount == 0 || (savedRound = loaded.round) < 0 || savedRound > rowCount) {
                    throw new Exception();
                }
                String encodedCode = gamePreferences.getString("COD", "");
                // Two characters per peg, so a 5-peg code must be 10 characters long.
                if (encodedCode.isEmpty() || encodedCode.length() != size * 2) {
                    throw new Exception();
                }
                if ((loaded.code = RowCodec.decode(size, encodedCode)) == null) {
                    throw new Exception();
                }
                for (int col = 0; col < size; col++) {
                    // A secret containing 0 would hold an empty cell, which no pool colour
                    // produces.
                    if (loaded.code[col] == 0) {
                        throw new Exception();
                    }
                }
                String[] encodedRows = new String[rowCount];
                for (int row = 0; row < rowCount; row++) {
                    // Rows are stored one per key, FILTAB0 up to FILTAB(rowCount-1); a missing key
                    // rejects the whole game.
                    if ((encodedRows[row] = gamePreferences.getString("FILTAB" + String.valueOf(row), null)) == null) {
                        throw new Exception();
                    }
                }
                int[][] table = new int[rowCount][size];
                for (int row = 0; row < rowCount; row++) {
                    if ((table[row] = RowCodec.decode(size, encodedRows[row])) == null) {
                        throw new Exception();
                    }
                }
                loaded.rows = table;
                // Every row already played must be complete.
                for (int row = 0; row < rowCount; row++) {
                    for (int col = 0; col < size; col++) {
                        if (row < loaded.round && loaded.rows[row][col] == 0) {
                            throw new Exception();
                        }
                    }
                }
                savedGame = loaded;
            }
        } catch (Exception e) {
            // An unreadable saved game is wiped.
            if (gamePreferences != null) {
                try {
                    SharedPreferences.Editor editor = gamePreferences.edit();
                    editor.clear();
                    editor.apply();
                } catch (Exception ignored) {
                }
            }
        }
        if (savedGame != null) {
            try {
                // restoreState throws when the saved shape does not fit the current pegCount and
                // row count; a new game is then started instead.
                restoreState(savedGame);
            } catch (Exception e) {
                startNewGame();
            }
        } else {
            startNewGame();
        }
        // Runs last because the record key is built from the settings loaded above.
        loadRecord();
    }

    public static void clearInstance() {
        synchronized (GameHolder.class) {
            GameHolder.instance = null;
        }
    }

    public static MastermindGame getInstance() {
        // Double-checked creation on the volatile holder field. The field is null only if
        // class-load construction failed or clearInstance ran, and the next call then rebuilds
        // from stored preferences.
        if (GameHolder.instance == null) {
            synchronized (MastermindGame.class) {
                if (GameHolder.instance == null) {
                    GameHolder.instance = new MastermindGame();
                }
            }
        }
        return GameHolder.instance;
    }

    /**
     * Copies the settings into locals, then rewrites the settings store. An unfinished game is
     * written to the game store; a finished one clears it.
     */
    public final void saveState() {
        Context context = DrawingContext.getInstance().context;
        int pegCount = this.pegCount;
        boolean repeatedColors = this.repeatedColors;
        boolean autocomplete = this.autocomplete;
        boolean hintsEnabled = this.hintsEnabled;
        boolean zoomEnabled = this.zoomEnabled;
        boolean extraColorEnabled = this.extraColorEnabled;
        boolean soundEnabled = this.soundEnabled;
        boolean flashEnabled = this.flashEnabled;
        boolean ratePromptEnabled = this.ratePromptEnabled;
        int plays = this.playCount + 1;
        int symbolSet = this.symbolSet;
        int colorGroups = this.colorGroups;
        boolean autoChecked = this.autoChecked;
        SharedPreferences.Editor editor = null;
        try {
            editor = context.getSharedPreferences("settingsMaster", Context.MODE_PRIVATE).edit();
            if (editor != null) {
                // Clearing first removes any key not written below, so the store holds exactly
                // this set.
                editor.clear();
                editor.putInt("SZC", pegCount);
                editor.putBoolean("CLR", repeatedColors);
                editor.putBoolean("ATC", autocomplete);
                editor.putBoolean("PSI", hintsEnabled);
                editor.putBoolean("ZOM", zoomEnabled);
                editor.putBoolean("CEX", extraColorEnabled);
                editor.putBoolean("SND", soundEnabled);
                editor.putBoolean("FLSH", flashEnabled);
                editor.putInt("NMP", plays);
                editor.putBoolean("RST", ratePromptEnabled);
                editor.putInt("TPP", symbolSet);
                editor.putInt("COLG", colorGroups);
                editor.putBoolean("AUTCH", autoChecked);
            }
        } catch (Exception e) {
            if (editor != null) {
                editor.clear();
            }
        } finally {
            if (editor != null) {
                try {
                    editor.apply();
                } catch (Exception ignored) {
                }
            }
        }
        // The keys written here are the ones the constructor reads back and checks: SZC and FIL
        // give the shape, COD the secret, FILTAB<n> each row.
        if (!isFinished()) {
            int[] secret = this.secret;
            int round = this.round;
            int[][] candidates = this.candidates;
            boolean codeRevealed = this.codeRevealed;
            SharedPreferences.Editor gameEditor = null;
            try {
                gameEditor = context.getSharedPreferences("partidaMaster", Context.MODE_PRIVATE).edit();
                if (gameEditor != null) {
                    gameEditor.clear();
                    gameEditor.putBoolean("ESCOPN", codeRevealed);
                    gameEditor.putInt("FJG", round);
                    gameEditor.putInt("SZC", secret.length);
                    gameEditor.putInt("FIL", candidates.length);
                    gameEditor.putString("COD", RowCodec.encode(secret));
                    int length = candidates.length;
                    String[] encodedRows = new String[length];
                    for (int row = 0; row < candidates.length; row++) {
                        encodedRows[row] = RowCodec.encode(candidates[row]);
                    }
                    for (int row = 0; row < length; row++) {
                        gameEditor.putString("FILTAB" + String.valueOf(row), encodedRows[row]);
                    }
                }
            } catch (Exception e) {
                if (gameEditor != null) {
                    gameEditor.clear();
                }
            } finally {
                if (gameEditor != null) {
                    try {
                        gameEditor.apply();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            // A finished game leaves no saved game behind.
            try {
                SharedPreferences.Editor gameEditor = context.getSharedPreferences("partidaMaster", Context.MODE_PRIVATE).edit();
                if (gameEditor != null) {
                    gameEditor.clear();
                    // commit writes synchronously and reports failure; apply is tried as a
                    // fallback when it returns false.
                    if (!gameEditor.commit()) {
                        gameEditor.apply();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void restoreState(ColorPalette savedGame) throws Exception {
        // The saved shape must match the current settings. For example, 5 pegs needs 12 rows of 5
        // cells and a 5-peg code. rows[0] exists because the constructor rejects a row count of 0.
        if (savedGame.rows[0].length == savedGame.code.length && savedGame.rows.length == getRowCount() && savedGame.code.length == this.pegCount) {
            this.candidates = savedGame.rows;
            this.secret = savedGame.code;
            this.round = savedGame.round;
            this.outcome = -1;
            this.codeRevealed = savedGame.codeRevealed;
            // Marks are not stored, so fresh tables are allocated and every played row is scored
            // again. The shuffled order therefore differs from before the save.
            allocateTables();
            for (int i = 0; i < this.round; i++) {
                scoreRow(i);
            }
            // The pool is refilled for later play, but the stored secret is kept rather than drawn
            // again.
            fillColorPool();
            return;
        }
        throw new Exception();
    }

    public final boolean isValidPosition(int i, int col) {
        return col < this.pegCount && i < getRowCount();
    }

    public final synchronized boolean isRowFilled() {
        // True when every cell of the current round is non-zero. If round is past the last row,
        // isEmptyCell returns false for each cell and the result is true.
        for (int i = 0; i < this.pegCount; i++) {
            if (isEmptyCell(this.round, i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Draws pegCount codes uniformly from the pool. Without repeated colours, a draw whose code is
     * already in the secret is rejected and drawn again, which needs at least pegCount distinct
     * codes in the pool.
     */
    public final void generateSecret() {
        boolean accepted;
        int index;
        int size = this.pool.size();
        this.secret = new int[this.pegCount];
        for (int i = 0; i < this.pegCount; i++) {
            while (true) {
                index = ThreadLocalRandom.current().nextInt(0, size);
                if (this.repeatedColors) {
                    accepted = true;
                    break;
                }
                // Otherwise a colour already in the code is drawn again.
                int value = this.pool.get(index).intValue();
                int k = 0;
                while (true) {
                    // The scan covers unfilled slots too. These still hold 0, which no pool code
                    // equals, so they never cause a rejection.
                    if (k >= this.pegCount) {
                        accepted = true;
                        break;
                    } else if (value == this.secret[k]) {
                        accepted = false;
                        break;
                    } else {
                        k++;
                    }
                }
                if (accepted) {
                    break;
                }
            }
            // index is the last accepted draw from the loop above.
            this.secret[i] = this.pool.get(index).intValue();
        }
    }

    // Marks 13 for a right colour in the right place and 12 for a right colour elsewhere.
    public final void scoreRow(int i) {
        int[] remaining;
        try {
            // The copy lets matched secret pegs be set to 0, so each one counts once, without
            // changing the secret itself.
            remaining = Arrays.copyOf(this.secret, this.secret.length);
        } catch (Exception ignored) {
            remaining = this.secret.clone();
        }
        int[][] marks = this.markers;
        // With no marker table, scoring is skipped, but the shuffle below still runs and also
        // checks its own table for null.
        if (marks != null) {
            synchronized (marks) {
                // Example: secret 1 3 2 4 5 and guess 1 2 3 4 6. Columns 0 and 3 get 13, leaving 0
                // 3 2 0 5. Then guess 2 matches remaining[2] and guess 3 matches remaining[1],
                // each getting 12, while 6 matches nothing.
                for (int col = 0; col < this.pegCount; col++) {
                    if (getCandidate(i, col) == remaining[col]) {
                        this.markers[i][col] = 13;
                        remaining[col] = 0;
                    }
                }
                int col = 0;
                while (col < this.pegCount) {
                    // Only columns without an exact match are checked for a colour found
                    // elsewhere.
                    if (this.markers[i][col] == 0) {
                        int other = 0;
                        while (true) {
                            if (other >= this.pegCount) {
                                break;
                            }
                            if (getCandidate(i, col) == remaining[other]) {
                                this.markers[i][col] = 12;
                                remaining[other] = 0;
                                break;
                            }
                            other++;
                        }
                    }
                    col++;
                }
            }
        }
        shuffleRowMarks(i);
    }

    public final void shuffleRowMarks(int i) {
        // Copies the row's marks, shuffles them and writes the non-zero ones from index 0. Zero
        // marks are skipped, so later slots keep their earlier values. For example, 13 0 12 13 0
        // may become 12 13 13 0 0.
        int[][] shuffled = this.shuffledMarks;
        if (shuffled != null) {
            synchronized (shuffled) {
                ArrayList<Integer> marks = new ArrayList<>(this.pegCount);
                for (int col = 0; col < this.pegCount; col++) {
                    marks.add(col, Integer.valueOf(this.markers[i][col]));
                }
                Collections.shuffle(marks);
                int target = 0;
                for (int col = 0; col < this.pegCount; col++) {
                    int value = marks.get(col).intValue();
                    if (value != 0) {
                        this.shuffledMarks[i][target] = value;
                        target++;
                    }
                }
            }
        }
    }

    public final int getRowCount() {
        // Board height for each peg count; 5 pegs and any value not listed get 12 rows.
        switch (this.pegCount) {
            case 4:
                return 10;
            case 6:
                return 15;
            case 7:
                return 18;
            case 8:
                return 22;
            case 9:
                return 27;
            default:
                return 12;
        }
    }

    public final synchronized int getCandidate(int i, int col) {
        // Out-of-range positions read as 0, the same as an empty cell.
        return isValidPosition(i, col) ? this.candidates[i][col] : 0;
    }

    public final synchronized void startNewGame() {
        this.candidates = new int[getRowCount()][this.pegCount];
        for (int i = 0; i < getRowCount(); i++) {
            for (int col = 0; col < this.pegCount; col++) {
                this.candidates[i][col] = 0;
            }
        }
        // Tables are allocated before the pool is filled, and the pool is filled before the secret
        // is drawn, because generateSecret picks from the pool.
        allocateTables();
        this.round = 0;
        this.outcome = -1;
        this.codeRevealed = false;
        this.dirty = false;
        if (!this.hintsEnabled) {
            this.autocomplete = false;
        }
        fillColorPool();
        generateSecret();
    }

    /**
     * Rebuilds the pool in place when it exists, so holders of the list see the new contents.
     */
    public final void fillColorPool() {
        ArrayList<Integer> existing = this.pool;
        if (existing != null) {
            synchronized (existing) {
                this.pool.clear();
            }
        } else {
            this.pool = new ArrayList<>();
        }
        // ORDER_PEGS_5 serves both 5 pegs and any peg count not matched below.
        int[] colors = ORDER_PEGS_5;
        int i = this.pegCount;
        if (i == 4) {
            colors = ORDER_PEGS_4;
        } else if (i != 5) {
            if (i == 6) {
                colors = ORDER_PEGS_6;
            } else if (i == 7) {
                colors = ORDER_PEGS_7;
            } else if (i == 8) {
                colors = ORDER_PEGS_8;
            } else if (i == 9) {
                colors = ORDER_PEGS_9;
            }
        }
        for (int color : colors) {
            this.pool.add(Integer.valueOf(color));
        }
        this.pool.trimToSize();
        if (this.extraColorEnabled) {
            // The extra code 11 goes after the base list; for example, 6 pegs then have 10 + 1 =
            // 11 colours.
            this.pool.add(11);
        }
    }

    public final void allocateTables() {
        // New arrays replace the old ones, including the objects that scoreRow and shuffleRowMarks
        // lock on.
        this.markers = new int[getRowCount()][this.pegCount];
        this.shuffledMarks = new int[getRowCount()][this.pegCount];
        for (int i = 0; i < getRowCount(); i++) {
            for (int col = 0; col < this.pegCount; col++) {
                this.markers[i][col] = 0;
                this.shuffledMarks[i][col] = 0;
            }
        }
    }

    public final synchronized boolean isEmptyCell(int i, int col) {
        // Out-of-range positions count as not empty, unlike getCandidate, which returns 0 for
        // them.
        return isValidPosition(i, col) && this.candidates[i][col] == 0;
    }

    public final boolean isFinished() {
        return this.outcome != -1;
    }

    public final void loadRecord() {
        // The record is looked up by peg count, hints, repeated colours and extra colour.
        SharedPreferences sharedPreferences = DrawingContext.getInstance().context.getSharedPreferences("recordsMastermind", Context.MODE_PRIVATE);
        RecordKey recordKey = new RecordKey();
        recordKey.pegCount = this.pegCount;
        recordKey.hintsEnabled = this.hintsEnabled;
        recordKey.repeatedColors = this.repeatedColors;
        recordKey.extraColorEnabled = this.extraColorEnabled;
        int best = -1;
        int stored = -1;
        try {
            stored = sharedPreferences.getInt(RecordKeys.toKey(recordKey), -1);
        } catch (Exception ignored) {
            // An unreadable record is removed.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                try {
                    editor.remove(RecordKeys.toKey(recordKey));
                    editor.apply();
                } catch (Exception ignored2) {
                }
            }
        }
        // A stored -1, or a failed read, leaves bestRound at -1, meaning no record.
        if (stored != -1) {
            best = stored;
        }
        this.bestRound = best;
    }

    public final void applySettings(GameSettings pref) {
        // The new settings are applied under the lock. The record is reloaded because its key
        // depends on them.
        synchronized (this) {
            int i;
            // Only a valid preference with 4 to 9 pegs is taken; playCount and colorGroups never
            // change here. A new game starts in every case.
            if (pref != null && pref.valid && ((i = pref.pegCount) == 4 || i == 5 || i == 6 || i == 7 || i == 8 || i == 9)) {
                this.pegCount = i;
                this.repeatedColors = pref.repeatedColors;
                this.autocomplete = pref.autocomplete;
                this.hintsEnabled = pref.hintsEnabled;
                this.zoomEnabled = pref.zoomEnabled;
                this.extraColorEnabled = pref.extraColorEnabled;
                this.soundEnabled = pref.soundEnabled;
                this.flashEnabled = pref.flashEnabled;
                this.symbolSet = pref.symbolSet;
                this.autoChecked = pref.autoChecked;
                loadRecord();
            }
        }
        // Called outside the block; startNewGame is itself synchronized.
        startNewGame();
    }

    public final synchronized void ensureStarted() {
        // Saves only on the first call for this instance; later calls do nothing.
        if (!this.started) {
            this.started = true;
            saveState();
        }
    }

    public final synchronized void setCandidate(int i, int col, int value) {
        // Writes outside the board are ignored.
        if (isValidPosition(i, col)) this.candidates[i][col] = value;
    }

    /**
     * Reads the marks of the current round, so scoreRow(round) must run first; round itself is not
     * advanced here. Any column without 13 means no win. For example, with 12 rows a miss at round
     * 11 loses (0), and a miss at round 5 keeps playing (-1).
     */
    public final void evaluateRound() {
        boolean newRecord = false;
        for (int i = 0; i < this.pegCount; i++) {
            if (this.markers[this.round][i] != 13) {
                if (this.round >= getRowCount() - 1) {
                    this.outcome = 0;
                    return;
                } else {
                    this.outcome = -1;
                    return;
                }
            }
        }
        this.outcome = 1;
        // Records are kept only when codeRevealed is off.
        if (!this.codeRevealed) {
            SharedPreferences sharedPreferences = DrawingContext.getInstance().context.getSharedPreferences("recordsMastermind", Context.MODE_PRIVATE);
            RecordKey recordKey = new RecordKey();
            recordKey.pegCount = this.pegCount;
            recordKey.hintsEnabled = this.hintsEnabled;
            recordKey.repeatedColors = this.repeatedColors;
            recordKey.extraColorEnabled = this.extraColorEnabled;
            recordKey.round = this.round;
            if (recordKey.round != -1 && recordKey.round != -1) {
                int stored = -1;
                try {
                    stored = sharedPreferences.getInt(RecordKeys.toKey(recordKey), -1);
                } catch (Exception ignored) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (editor != null) {
                        try {
                            editor.remove(RecordKeys.toKey(recordKey));
                            editor.apply();
                        } catch (Exception ignored2) {
                        }
                    }
                }
                // Fewer rounds are better. For example, a stored record of 6 is beaten by a win at
                // round 4, and with no stored value any win becomes the record.
                if (stored == -1 || recordKey.round < stored) {
                    newRecord = true;
                }
                if (newRecord) {
                    SharedPreferences.Editor recordEditor = sharedPreferences.edit();
                    try {
                        recordEditor.putInt(RecordKeys.toKey(recordKey), recordKey.round);
                    } catch (Exception ignored) {
                        if (recordEditor != null) {
                            recordEditor.clear();
                        }
                    } finally {
                        if (recordEditor != null) {
                            try {
                                recordEditor.apply();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
        // bestRound only changes when a new record was written, so a win with codeRevealed on
        // leaves it as it was.
        if (newRecord) {
            this.bestRound = this.round;
        }
    }
}
