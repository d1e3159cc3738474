/*
 * Zero-argument click callback for one sheet row that reports the sheet's id, the row item's id
 * and the row index through onItemSelected. The three values are read from the captured sheetData
 * and item when the click happens, not copied at construction.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Reports the selected sheet item together with its index.
 */
public final class ShortsSheetItemClick implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        // The index is boxed with Integer.valueOf because Function3 takes objects. Any int,
        // including negative values, is passed unchanged.
        onItemSelected.invoke(sheetData.sheetId, item.itemId, Integer.valueOf(index));
        return kotlin.Unit.INSTANCE;
    }

    public ShortsSheetItemClick(kotlin.jvm.functions.Function3<? super java.lang.String, ? super java.lang.String, ? super java.lang.Integer, kotlin.Unit> onItemSelected, sheet.SheetData sheetData, sheet.SheetData.Item item, int index) {
        // The unchecked cast only narrows the static generic type of the wildcard parameter, and
        // no check happens at run time, so the stored callback is the same object that was passed
        // in.
        this.onItemSelected = (kotlin.jvm.functions.Function3<java.lang.String, java.lang.String, java.lang.Integer, kotlin.Unit>) onItemSelected;
        this.sheetData = sheetData;
        this.item = item;
        this.index = index;
    }
    
    public final kotlin.jvm.functions.Function3<java.lang.String, java.lang.String, java.lang.Integer, kotlin.Unit> onItemSelected;
    public final sheet.SheetData sheetData;
    public final sheet.SheetData.Item item;
    public final int index;
}
