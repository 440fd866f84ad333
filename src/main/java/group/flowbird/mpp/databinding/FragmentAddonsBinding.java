/*
 * Binds fragment_addons, a LinearLayout root holding a bottom button include, a header include, a
 * RecyclerView and a toolbar include. inflate loads the layout detached, optionally attaches it to
 * the parent, then passes the root to bind. bind looks up the children in order and builds the
 * object, throwing with the resource name of the first missing child.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class FragmentAddonsBinding implements ViewBinding {
    @NonNull
    public final BottomButtonBinding buttonWithBackground;
    @NonNull
    public final HeaderBinding headerTextView;
    @NonNull
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;
    @NonNull
    public final DefaultToolbarBinding toolbar;

    /**
     * The root and recyclerView are plain views, while the other three arguments are bindings of
     * included layouts; bind supplies them in this order.
     */
    public FragmentAddonsBinding(LinearLayout linearLayout, BottomButtonBinding bottomButtonBinding, HeaderBinding headerBinding, RecyclerView recyclerView, DefaultToolbarBinding defaultToolbarBinding) {
        this.rootView = linearLayout;
        this.buttonWithBackground = bottomButtonBinding;
        this.headerTextView = headerBinding;
        this.recyclerView = recyclerView;
        this.toolbar = defaultToolbarBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAddonsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form with no parent and z false, so the returned root is left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentAddonsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z true the inflated root is added to viewGroup, which must then be non-null; bind
        // still receives the layout root.
        View inflate = layoutInflater.inflate(R.layout.fragment_addons, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentAddonsBinding bind(@NonNull View view) {
        // i carries the ID under lookup; if only the RecyclerView is missing, for example, i
        // equals R.id.recyclerView when the throw is reached.
        int i = R.id.button_with_background;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.button_with_background);
        if (findChildViewById != null) {
            BottomButtonBinding bind = BottomButtonBinding.bind(findChildViewById);
            i = R.id.headerTextView;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.headerTextView);
            if (findChildViewById2 != null) {
                HeaderBinding bind2 = HeaderBinding.bind(findChildViewById2);
                i = R.id.recyclerView;
                // The RecyclerView is cast directly rather than wrapped, so the layout must
                // declare a RecyclerView or a subclass under that ID.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    i = R.id.toolbar;
                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (findChildViewById3 != null) {
                        // The toolbar include is wrapped inline, and the root cast requires
                        // fragment_addons to have a LinearLayout root.
                        return new FragmentAddonsBinding((LinearLayout) view, bind, bind2, recyclerView, DefaultToolbarBinding.bind(findChildViewById3));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
