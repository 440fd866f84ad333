/*
 * Binds the eula layout: a LinearLayout root containing a header toolbar, a WebView, a progress
 * bar and an accept button. inflate builds the layout and passes the root to bind, which finds
 * four children by id and throws with the name of the first one missing. container is taken from
 * the root rather than looked up.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.HeaderToolbar;

public final class EulaBinding implements ViewBinding {
  /**
   * Same object as container; returned by getRoot.
   */
  public final LinearLayout rootView;

  @NonNull
  public final MButton acceptButton;

  @NonNull
  public final WebView cguWebView;

  /**
   * The root LinearLayout itself, assigned in bind by cast, so it has no id that could be missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderToolbar headerToolbar;

  @NonNull
  public final ProgressBar progressBar;

  public EulaBinding(LinearLayout rootView, MButton acceptButton,
      WebView cguWebView, LinearLayout container,
      HeaderToolbar headerToolbar, ProgressBar progressBar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cguWebView = cguWebView;
    this.container = container;
    this.headerToolbar = headerToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; a true attachToParent adds the root
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accept_button;
      MButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cguWebView;
      WebView cguWebView = ViewBindings.findChildViewById(rootView, id);
      if (cguWebView == null) {
        break missingId;
      }

      // This step sets no id, so a root of the wrong type fails here with a ClassCastException,
      // not the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerToolbar;
      HeaderToolbar headerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new EulaBinding((LinearLayout) rootView, acceptButton, cguWebView, container,
          headerToolbar, progressBar);
    }
    // Example: if progress_bar is absent, the first three lookups pass, the fourth breaks, and the
    // message names progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
