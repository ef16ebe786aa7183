package app.board2;

/**
 * One peg type of PegBoardRenderer: its code, the drawables of each symbol set, the colours of the
 * drawn circle (fill, ring or -1, dot) and the number and letter labels with their fallbacks.
 */
public final class PegSpec {
    public int code;
    public int iconRes;
    public int smileyRes;
    public int animalRes;
    public int shapeRes;
    public int numberRes;
    public int letterRes;
    public int[] colors;
    public String numberLabel;
    public String letterLabel;
}
