/*
 * StyleAccessor over FontFileEntry objects, returning each entry's weight and italic flag; an
 * argument of any other type makes the cast throw ClassCastException.
 */
package fontmatch;

import fontfamily.FontFileEntry;

import typeface.StyleAccessor;

public class FamilyStyleAccessor implements StyleAccessor {

    public final Object owner;

    public final int kind;

    public FamilyStyleAccessor(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int getWeight(Object font) {
        return ((FontFileEntry) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontFileEntry) font).italic;
    }
}
