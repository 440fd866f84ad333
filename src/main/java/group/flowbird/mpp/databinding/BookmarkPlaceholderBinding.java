/*
 * Binds the empty-bookmarks placeholder, a FrameLayout root with a single new-session button that
 * bind must find before the holder is built. The list fragment's binding also uses it, passing the
 * included view to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class BookmarkPlaceholderBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull
  public final MButton newSession;

  public BookmarkPlaceholderBinding(@NonNull FrameLayout rootView, @NonNull MButton newSession) {
    this.rootView = rootView;
    this.newSession = newSession;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.bookmark_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkPlaceholderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so the error can name the missing one
    int id;
    // With one required id, the break path is taken only when newSession is absent, and the
    // message then names that id.
    missingId: {
      id = R.id.newSession;
      MButton newSession = ViewBindings.findChildViewById(rootView, id);
      if (newSession == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. For an included placeholder, this is the view found under
      // the include's id.
      return new BookmarkPlaceholderBinding((FrameLayout) rootView, newSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
