/*
 * Reads the weight and italic flag from FontInfo objects for code written against StyleAccessor;
 * each method casts its argument, so anything other than a FontInfo throws ClassCastException.
 */
package callbacks;

import fontprovider.FontInfo;

import typeface.StyleAccessor;

public class InfoStyleAccessor implements StyleAccessor {

    public final Object owner;

    public final int kind;

    public InfoStyleAccessor(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int getWeight(Object font) {
        return ((FontInfo) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontInfo) font).italic;
    }
}
