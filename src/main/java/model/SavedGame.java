package model;

/**
 * A game read back from "partidaMaster": the round (FJG), the open shield flag (ESCOPN), the code
 * (COD) and the rows (FILTAB0..).
 */
public final class SavedGame {
    public int round;
    public boolean flag;
    public int[] code;
    public int[][] rows;
}
