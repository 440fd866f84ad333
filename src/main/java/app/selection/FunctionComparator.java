/*
 * Comparator that passes a stored two-argument function and both items to one of three static
 * helpers chosen by kind.
 */
package app.selection;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository;

import group.flowbird.mpp.model.card.OgoneProvider;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final int kind;
    public final Function2 comparison;

    public FunctionComparator(Function2 comparison, int kind) {
        this.kind = kind;
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object first, Object second) {
        Function2 function;
        int selected = this.kind;
        // Kind 0 and kind 1 pick the first two helpers. Every other value, negatives included,
        // falls through to the third, so an unexpected kind does not throw here.
        if (selected == 0) {
            function = this.comparison;
            return SelectionRegistrarImpl.a(function, first, second);
        }
        if (selected == 1) {
            function = this.comparison;
            return JourneyBookmarkRepository.a(function, first, second);
        }
        function = this.comparison;
        return OgoneProvider.compareWith(function, first, second);
    }
}
