/*
 * Holds attribute id arrays for styled-attribute lookups. A TypedArray obtained with one of them
 * is indexed by position in that array, so code reading by index depends on each array keeping its
 * order. Every array is in ascending order. Some arrays overlap: popupAttrs is menuAttrs without
 * its last id, and that id is the single entry of checkableAttrs. sliderAttrs and navigationAttrs
 * hold the same ten ids, and both contain every id of textInputAttrs.
 */
package app.core;

public abstract class ThemeAttrs {
    public static final int[] textInputAttrs = { 16843247, 16843248, 16843249, 2130903481, 2130904284, 2130904285 };
    public static final int[] toolbarAttrs = { 16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903474, 2130903475, 2130903476, 2130903480, 2130904050, 2130904105 };
    public static final int[] checkableAttrs = { 2130904515 };
    public static final int[] menuAttrs = { 16842930, 16843256, 2130903539, 2130903540, 2130904515 };
    public static final int[] popupAttrs = { 16842930, 16843256, 2130903539, 2130903540 };
    public static final int[] viewAttrs = { 16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130903092, 2130903094, 2130903468, 2130903471, 2130903524, 2130903526, 2130903672, 2130903705, 2130903711, 2130903747, 2130903780, 2130903798, 2130904065, 2130904093, 2130904167, 2130904196, 2130904217, 2130904283, 2130904439, 2130904539 };
    public static final int[] dividerAttrs = { 16843239, 2130903740, 2130904066 };
    public static final int[] tabAttrs = { 16843039, 16843040, 2130903967, 2130903972 };
    public static final int[] spinnerAttrs = { 16842994, 16843062, 2130903087, 2130903979, 2130904164, 2130904205, 2130904511 };
    public static final int[] sliderAttrs = { 16843247, 16843248, 16843249, 16843627, 16843628, 2130903481, 2130904284, 2130904285, 2130904293, 2130904294 };
    public static final int[] navigationAttrs = { 16843247, 16843248, 16843249, 16843627, 16843628, 2130903481, 2130904284, 2130904285, 2130904293, 2130904294 };
}
