// Stands in for an R8-merged androidx class: field e holds the object its callbacks act on (Material's CollapsingTextHelper for HolderFontCallback); the game's renderer helpers join it.
package androidx.webkit.internal;

public class h_2 {
    public Object e;
}
