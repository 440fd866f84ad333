/*
 * Binds the search_fragment layout, rooted in a LinearLayout, to typed fields for its search input
 * views, result list, empty-result texts, divider and toolbar. bind looks up ten children by id in
 * order and turns the toolbar view into its own nested binding. It builds the instance only if
 * every lookup succeeded; otherwise it throws with the missing view's id. Both inflate variants
 * delegate to bind after inflating.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearSearchButton;

  /**
   * Kept as a plain View, so the divider need only be found by id, with no particular widget type
   * required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MTextView noResultForRequest;

  @NonNull
  public final MTextView noResultText;

  @NonNull
  public final MTextView recentSearchesLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MEditText searchField;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final CardView searchParent;

  /**
   * Holds a nested binding rather than the toolbar view, so the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Takes the toolbar already wrapped as DefaultToolbarBinding; bind does that conversion before
   * calling here.
   */
  public SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearSearchButton, @NonNull View divider,
      @NonNull MTextView noResultForRequest, @NonNull MTextView noResultText,
      @NonNull MTextView recentSearchesLabel, @NonNull RecyclerView recyclerView,
      @NonNull MEditText searchField, @NonNull AppCompatImageView searchIcon,
      @NonNull CardView searchParent, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clearSearchButton = clearSearchButton;
    this.divider = divider;
    this.noResultForRequest = noResultForRequest;
    this.noResultText = noResultText;
    this.recentSearchesLabel = recentSearchesLabel;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.searchIcon = searchIcon;
    this.searchParent = searchParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what bind receives; when attachToParent is true,
    // a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view. For example, with everything present except searchIcon, id
   * ends as R.id.searchIcon and searchParent and toolbar are never looked up.
   */
  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clearSearchButton;
      AppCompatImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.noResultForRequest;
      MTextView noResultForRequest = ViewBindings.findChildViewById(rootView, id);
      if (noResultForRequest == null) {
        break missingId;
      }

      id = R.id.noResultText;
      MTextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.recentSearchesLabel;
      MTextView recentSearchesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchField;
      MEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchParent;
      CardView searchParent = ViewBindings.findChildViewById(rootView, id);
      if (searchParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the toolbar is wrapped in its own binding class just
      // below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found; the resulting binding object, not the raw
      // view, is what the constructor receives.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout here, after all lookups, so a root of another type fails
      // with ClassCastException.
      return new SearchFragmentBinding((LinearLayout) rootView, clearSearchButton, divider,
          noResultForRequest, noResultText, recentSearchesLabel, recyclerView, searchField,
          searchIcon, searchParent, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
