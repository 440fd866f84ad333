/*
 * SelectionAdjustment that forwards adjust to one of five methods on
 * SelectionAdjustment.Companion, chosen by the kind given at construction.
 */
package app.selection;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class SelectionAdjuster implements SelectionAdjustment {
    public final int kind;

    public SelectionAdjuster(int kind) {
        this.kind = kind;
    }

    @Override
    public final Selection adjust(SelectionLayout selectionLayout) {
        SelectionAdjustment.Companion companion;
        // Kinds 0 to 3 map to d, e, a and b in that order, not alphabetically. Any other kind,
        // negatives included, uses c. The layout is passed through unchanged and the companion's
        // result is returned as is.
        switch (this.kind) {
            case 0:
                companion = SelectionAdjustment.Companion;
                return companion.d(selectionLayout);
            case 1:
                companion = SelectionAdjustment.Companion;
                return companion.e(selectionLayout);
            case 2:
                companion = SelectionAdjustment.Companion;
                return companion.a(selectionLayout);
            case 3:
                companion = SelectionAdjustment.Companion;
                return companion.b(selectionLayout);
            default:
                companion = SelectionAdjustment.Companion;
                return companion.c(selectionLayout);
        }
    }
}
