/*
 * Binds the bookmark list layout, whose LinearLayout root holds a placeholder, a header, a
 * bookmark RecyclerView and a toolbar. inflate builds the tree and bind checks the ids one by one.
 * bind wraps the three included layouts in their own bindings and fails on the first missing id.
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

public final class BookmarkListFragmentBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * Nested binding of the included placeholder, so its button is reached as
   * bookmarksPlaceholder.newSession.
   */
  @NonNull
  public final BookmarkPlaceholderBinding bookmarksPlaceholder;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public BookmarkListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BookmarkPlaceholderBinding bookmarksPlaceholder,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView rvBookmarks,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bookmarksPlaceholder = bookmarksPlaceholder;
    this.headerTextView = headerTextView;
    this.rvBookmarks = rvBookmarks;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if requested, happens in the next
    // step, so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.bookmark_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListFragmentBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so the error can name the missing one
    int id;
    // Each failed lookup breaks out with id set to the missing entry, so only the first absent
    // view is reported even if several are gone.
    missingId: {
      id = R.id.bookmarksPlaceholder;
      View bookmarksPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksPlaceholder == null) {
        break missingId;
      }
      // Any failure inside the placeholder's own bind surfaces here, before headerTextView is
      // looked up.
      BookmarkPlaceholderBinding binding_bookmarksPlaceholder = BookmarkPlaceholderBinding.bind(bookmarksPlaceholder);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.rvBookmarks;
      RecyclerView rvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmarks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new BookmarkListFragmentBinding((LinearLayout) rootView, binding_bookmarksPlaceholder,
          binding_headerTextView, rvBookmarks, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
