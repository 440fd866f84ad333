/*
 * Binds the history_element_content layout, a ConstraintLayout root with four Barrier views and a
 * set of icons and text views, into typed fields. inflate builds the tree and calls bind. bind
 * looks up fifteen child ids in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. historyElementLayout is not looked up: it is the root
 * itself, so it and rootView are the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryElementContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four Barrier fields are found and required like the other children. A missing barrier
     * fails bind in the same way as a missing text or icon view.
     */
    @NonNull
    public final Barrier barrierCar;

    @NonNull
    public final Barrier barrierCity;

    @NonNull
    public final Barrier barrierIcons;

    @NonNull
    public final Barrier barrierId;

    @NonNull
    public final AppCompatImageView historyElementCarIcon;

    @NonNull
    public final MTextView historyElementCarLabel;

    @NonNull
    public final MTextView historyElementCity;

    @NonNull
    public final AppCompatImageView historyElementCityIcon;

    @NonNull
    public final MTextView historyElementFares;

    @NonNull
    public final AppCompatImageView historyElementFineIcon;

    @NonNull
    public final AppCompatImageView historyElementIdIcon;

    @NonNull
    public final MTextView historyElementIdText;

    /**
     * Same object as rootView, because bind casts the root rather than searching for a child with
     * this id.
     */
    @NonNull
    public final ConstraintLayout historyElementLayout;

    @NonNull
    public final AppCompatImageView historyElementNoteIcon;

    @NonNull
    public final MTextView historyElementNoteText;

    @NonNull
    public final AppCompatImageView historyNoteCategory;

    /**
     * Takes seventeen views in field order, several of them the same type, so a caller building
     * this directly must keep the positions straight. Swapping two MTextView or two
     * AppCompatImageView arguments compiles without error.
     */
    public HistoryElementContentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierCar,
            @NonNull Barrier barrierCity, @NonNull Barrier barrierIcons, @NonNull Barrier barrierId,
            @NonNull AppCompatImageView historyElementCarIcon, @NonNull MTextView historyElementCarLabel,
            @NonNull MTextView historyElementCity, @NonNull AppCompatImageView historyElementCityIcon,
            @NonNull MTextView historyElementFares, @NonNull AppCompatImageView historyElementFineIcon,
            @NonNull AppCompatImageView historyElementIdIcon, @NonNull MTextView historyElementIdText,
            @NonNull ConstraintLayout historyElementLayout, @NonNull AppCompatImageView historyElementNoteIcon,
            @NonNull MTextView historyElementNoteText, @NonNull AppCompatImageView historyNoteCategory) {
        this.rootView = rootView;
        this.barrierCar = barrierCar;
        this.barrierCity = barrierCity;
        this.barrierIcons = barrierIcons;
        this.barrierId = barrierId;
        this.historyElementCarIcon = historyElementCarIcon;
        this.historyElementCarLabel = historyElementCarLabel;
        this.historyElementCity = historyElementCity;
        this.historyElementCityIcon = historyElementCityIcon;
        this.historyElementFares = historyElementFares;
        this.historyElementFineIcon = historyElementFineIcon;
        this.historyElementIdIcon = historyElementIdIcon;
        this.historyElementIdText = historyElementIdText;
        this.historyElementLayout = historyElementLayout;
        this.historyElementNoteIcon = historyElementNoteIcon;
        this.historyElementNoteText = historyElementNoteText;
        this.historyNoteCategory = historyNoteCategory;
    }

    /**
     * Returns the ConstraintLayout root, which is also the object held in historyElementLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryElementContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated standalone, and no layout params are generated for
        // it from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryElementContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false at the inflater. When attachToParent is true the root is added by
        // addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.history_element_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that already has this layout, not only one fresh from inflate. Each
     * call repeats every lookup and returns a new binding.
     */
    @NonNull
    public static HistoryElementContentBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in constructor parameter order, so the first missing id in that order is
            // the one reported. For example, if barrier_city and history_element_fares are both
            // absent, the message names barrier_city.
            id = R.id.barrier_car;
            Barrier barrierCar = ViewBindings.findChildViewById(rootView, id);
            if (barrierCar == null) {
                break missingId;
            }

            id = R.id.barrier_city;
            Barrier barrierCity = ViewBindings.findChildViewById(rootView, id);
            if (barrierCity == null) {
                break missingId;
            }

            id = R.id.barrier_icons;
            Barrier barrierIcons = ViewBindings.findChildViewById(rootView, id);
            if (barrierIcons == null) {
                break missingId;
            }

            id = R.id.barrier_id;
            Barrier barrierId = ViewBindings.findChildViewById(rootView, id);
            if (barrierId == null) {
                break missingId;
            }

            id = R.id.history_element_car_icon;
            AppCompatImageView historyElementCarIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyElementCarIcon == null) {
                break missingId;
            }

            id = R.id.history_element_car_label;
            MTextView historyElementCarLabel = ViewBindings.findChildViewById(rootView, id);
            if (historyElementCarLabel == null) {
                break missingId;
            }

            id = R.id.history_element_city;
            MTextView historyElementCity = ViewBindings.findChildViewById(rootView, id);
            if (historyElementCity == null) {
                break missingId;
            }

            id = R.id.history_element_city_icon;
            AppCompatImageView historyElementCityIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyElementCityIcon == null) {
                break missingId;
            }

            id = R.id.history_element_fares;
            MTextView historyElementFares = ViewBindings.findChildViewById(rootView, id);
            if (historyElementFares == null) {
                break missingId;
            }

            id = R.id.history_element_fine_icon;
            AppCompatImageView historyElementFineIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyElementFineIcon == null) {
                break missingId;
            }

            id = R.id.history_element_id_icon;
            AppCompatImageView historyElementIdIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyElementIdIcon == null) {
                break missingId;
            }

            id = R.id.history_element_id_text;
            MTextView historyElementIdText = ViewBindings.findChildViewById(rootView, id);
            if (historyElementIdText == null) {
                break missingId;
            }

            // There is no lookup and no id update here, because findChildViewById searches below
            // rootView, not rootView itself, so the root is taken directly. A failure in the next
            // lookup therefore reports history_element_note_icon.
            ConstraintLayout historyElementLayout = (ConstraintLayout) rootView;

            id = R.id.history_element_note_icon;
            AppCompatImageView historyElementNoteIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyElementNoteIcon == null) {
                break missingId;
            }

            id = R.id.history_element_note_text;
            MTextView historyElementNoteText = ViewBindings.findChildViewById(rootView, id);
            if (historyElementNoteText == null) {
                break missingId;
            }

            id = R.id.history_note_category;
            AppCompatImageView historyNoteCategory = ViewBindings.findChildViewById(rootView, id);
            if (historyNoteCategory == null) {
                break missingId;
            }

            // This repeats a cast already made for historyElementLayout. A wrong root type has
            // therefore failed earlier, at that assignment, before the last three lookups ran.
            return new HistoryElementContentBinding((ConstraintLayout) rootView, barrierCar, barrierCity, barrierIcons,
                    barrierId, historyElementCarIcon, historyElementCarLabel, historyElementCity,
                    historyElementCityIcon, historyElementFares, historyElementFineIcon, historyElementIdIcon,
                    historyElementIdText, historyElementLayout, historyElementNoteIcon, historyElementNoteText,
                    historyNoteCategory);
        }
        // Reached only through break missingId, with id holding the lookup that returned null. A
        // successful pass returns inside the block and never gets here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
