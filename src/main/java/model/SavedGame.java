package model;

/**
 * A game read back from "partidaMaster": the round (FJG), the open shield flag (ESCOPN), the code
 * (COD, an int[]) and the rows (FILTAB0.., an int[][]).
 */
public final class SavedGame {
    public int round;
    public boolean flag;
    public Object code;
    public Object rows;
}
