/*
 * Binds the history_product_order_item_layout layout, a LinearLayout root with an icon, a label
 * and a fares text view. inflate creates the tree and calls bind. bind finds the three ids in the
 * order fares, icon, label and throws a NullPointerException naming the first missing one. The
 * constructor takes its arguments in a different order, icon first, so bind reorders them when
 * building the instance.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryProductOrderItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MTextView historyElementProductOrderFares;

    @NonNull
    public final AppCompatImageView historyElementProductOrderIcon;

    @NonNull
    public final MTextView historyElementProductOrderLabel;

    /**
     * Parameter order is icon, fares, label, unlike the field order. Fares and label are both
     * MTextView, so exchanging them in a direct call compiles and binds each field to the other's
     * view.
     */
    public HistoryProductOrderItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView historyElementProductOrderIcon,
            @NonNull MTextView historyElementProductOrderFares,
            @NonNull MTextView historyElementProductOrderLabel) {
        this.rootView = rootView;
        this.historyElementProductOrderFares = historyElementProductOrderFares;
        this.historyElementProductOrderIcon = historyElementProductOrderIcon;
        this.historyElementProductOrderLabel = historyElementProductOrderLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryProductOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryProductOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView does so when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.history_product_order_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryProductOrderItemLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookup order decides the reported id. If both fares and label are absent, the break
            // happens at fares and the message names history_element_product_order_fares.
            id = R.id.history_element_product_order_fares;
            MTextView historyElementProductOrderFares = ViewBindings.findChildViewById(rootView, id);
            if (historyElementProductOrderFares == null) {
                break missingId;
            }

            id = R.id.history_element_product_order_icon;
            AppCompatImageView historyElementProductOrderIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyElementProductOrderIcon == null) {
                break missingId;
            }

            id = R.id.history_element_product_order_label;
            MTextView historyElementProductOrderLabel = ViewBindings.findChildViewById(rootView, id);
            if (historyElementProductOrderLabel == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, icon before fares, not the lookup order
            // above. The root must be a LinearLayout or the cast throws ClassCastException.
            return new HistoryProductOrderItemLayoutBinding((LinearLayout) rootView, historyElementProductOrderIcon,
                    historyElementProductOrderFares, historyElementProductOrderLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
