/*
 * Binds fragment_billing_account_details, a RelativeLayout screen with two MTextView labels, a
 * RecyclerView and four included layouts: bottom button, header, snackbar container and toolbar.
 * bind walks seven child lookups in a fixed order, wrapping each include in its binding as soon as
 * it is found. It constructs the object only when all seven exist. inflate loads the layout
 * detached from any parent, attaches it when asked, and passes the root to bind, so both entry
 * points share one validation path.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentBillingAccountDetailsBinding implements ViewBinding {
    @NonNull
    public final MTextView chooseLabel;
    @NonNull
    public final FloatingBottomButtonBinding floatingBottomButton;
    @NonNull
    public final HeaderBinding headerTextView;
    @NonNull
    public final MTextView linkToInvoicePortal;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Not annotated, but always the view given to bind, cast to RelativeLayout; getRoot returns
     * it.
     */
    public final RelativeLayout rootView;
    @NonNull
    public final SnackbarContainerLayoutBinding snackbarContainer;
    @NonNull
    public final DefaultToolbarBinding toolbar;

    /**
     * The two MTextView parameters sit in separate positions: bind passes choose_label second and
     * link_to_invoice_portal fifth. The compiler would not catch a swap between them.
     */
    public FragmentBillingAccountDetailsBinding(RelativeLayout relativeLayout, MTextView mTextView, FloatingBottomButtonBinding floatingBottomButtonBinding, HeaderBinding headerBinding, MTextView mTextView2, RecyclerView recyclerView, SnackbarContainerLayoutBinding snackbarContainerLayoutBinding, DefaultToolbarBinding defaultToolbarBinding) {
        this.rootView = relativeLayout;
        this.chooseLabel = mTextView;
        this.floatingBottomButton = floatingBottomButtonBinding;
        this.headerTextView = headerBinding;
        this.linkToInvoicePortal = mTextView2;
        this.recyclerView = recyclerView;
        this.snackbarContainer = snackbarContainerLayoutBinding;
        this.toolbar = defaultToolbarBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBillingAccountDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflate(layoutInflater, null, false), so the caller must add the returned root
        // to a parent itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentBillingAccountDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached so the result is the layout root; when z is true it is then added to
        // viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_billing_account_details, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentBillingAccountDetailsBinding bind(@NonNull View view) {
        // The nesting enforces that every child exists: any null falls through to the single throw
        // at the end, with i naming the failed lookup. For example, if only the snackbar include
        // is absent, i is R.id.snackbar_container.
        int i = R.id.choose_label;
        MTextView mTextView = (MTextView) ViewBindings.findChildViewById(view, R.id.choose_label);
        if (mTextView != null) {
            i = R.id.floatingBottomButton;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.floatingBottomButton);
            if (findChildViewById != null) {
                FloatingBottomButtonBinding bind = FloatingBottomButtonBinding.bind(findChildViewById);
                i = R.id.headerTextView;
                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.headerTextView);
                if (findChildViewById2 != null) {
                    HeaderBinding bind2 = HeaderBinding.bind(findChildViewById2);
                    i = R.id.link_to_invoice_portal;
                    MTextView mTextView2 = (MTextView) ViewBindings.findChildViewById(view, R.id.link_to_invoice_portal);
                    if (mTextView2 != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            i = R.id.snackbar_container;
                            View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.snackbar_container);
                            if (findChildViewById3 != null) {
                                // SnackbarContainerLayoutBinding.bind runs its own lookups inside
                                // the snackbar include and can fail there before the toolbar is
                                // checked.
                                SnackbarContainerLayoutBinding bind3 = SnackbarContainerLayoutBinding.bind(findChildViewById3);
                                i = R.id.toolbar;
                                View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (findChildViewById4 != null) {
                                    // The toolbar include is wrapped inline; the root must be a
                                    // RelativeLayout for the cast to succeed.
                                    return new FragmentBillingAccountDetailsBinding((RelativeLayout) view, mTextView, bind, bind2, mTextView2, recyclerView, bind3, DefaultToolbarBinding.bind(findChildViewById4));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the int ID in i into a readable resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
