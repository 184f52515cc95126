/*
 * Holds five public int arrays of attribute identifiers, grouped under the names theme, layout,
 * text, view and shape.
 */
package app.styleids;

public final class StyleableIds {
    public static final int[] themeAttrs = {
            16843173, 16843551, 16844359, 2130903088, 2130903606
    };
    public static final int[] layoutAttrs = {
            2130903507, 2130903508, 2130903509, 2130903510,
            2130903511, 2130903512, 2130903513
    };
    public static final int[] textAttrs = {
            16844082, 16844083, 16844095, 16844143, 16844144,
            2130903505, 2130903514, 2130903515,
            2130903516, 2130904143
    };
    public static final int[] viewAttrs = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
    };
    /**
     * The same value can appear in more than one array, as the first entry here and in themeAttrs
     * shows.
     */
    public static final int[] shapeAttrs = {
            16843173, 16844052
    };
}
