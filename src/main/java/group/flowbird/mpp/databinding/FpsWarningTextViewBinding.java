/*
 * Binds fps_warning_text_view, whose root is itself an MTextView with no children to look up, so
 * bind only casts the given view and inflate only decides whether to attach it to a parent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FpsWarningTextViewBinding implements ViewBinding {
    public final MTextView rootView;

    public FpsWarningTextViewBinding(MTextView mTextView) {
        this.rootView = mTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FpsWarningTextViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FpsWarningTextViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached and adds the view to viewGroup only when z is true, which requires
        // viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.fps_warning_text_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FpsWarningTextViewBinding bind(@NonNull View view) {
        // A null view produces a NullPointerException naming rootView; a non-null view that is not
        // an MTextView fails the cast with ClassCastException instead.
        if (view != null) {
            return new FpsWarningTextViewBinding((MTextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
