/*
 * Reads the weight and italic style from a font object of any type.
 */
package typeface;

public interface StyleAccessor {

    int getWeight(Object font);

    boolean isItalic(Object font);
}
