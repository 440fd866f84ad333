package group.flowbird.mpp.helpers;

import android.util.SparseArray;
import android.view.View;

import group.flowbird.mpp.views.util.ViewWrapper;

/**
 * Looks up the children of one view by id, each once; later lookups of the same id reuse the
 * result. A null view finds nothing.
 */
public class ViewHelper {
    public final View view;

    private final SparseArray<View> views = new SparseArray<>();

    private final SparseArray<ViewWrapper> wrappers = new SparseArray<>();

    public ViewHelper(View view) {
        this.view = view;
    }

    public View findViewById(int id) {
        View child = views.get(id);
        if (child == null && view != null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        return child;
    }

    /** The child with this id, wrapped (a missing child gives a wrapper of null). */
    public ViewWrapper get(int id) {
        ViewWrapper wrapper = wrappers.get(id);
        if (wrapper == null) {
            wrapper = new ViewWrapper(findViewById(id));
            wrappers.put(id, wrapper);
        }
        return wrapper;
    }
}
