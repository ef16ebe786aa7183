package model;

/**
 * A game read back from "partidaMaster": the round (FJG), whether the code was revealed (ESCOPN),
 * the code (COD) and the rows (FILTAB0..).
 */
public final class ColorPalette {
    public int round;
    public boolean codeRevealed;
    public int[] code;
    public int[][] rows;
}
