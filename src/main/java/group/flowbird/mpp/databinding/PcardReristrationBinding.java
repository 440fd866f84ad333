/*
 * Binds the layout R.layout.pcard_reristration, whose LinearLayout root holds an icon, an edit
 * text, a button, a title and an included toolbar. inflate builds the layout and delegates to
 * bind, which can also be used on an existing view. bind takes the root itself as the container
 * field and then resolves the remaining children in a fixed order. It wraps the toolbar include in
 * its own nested binding and throws on the first missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class PcardReristrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView forgotPasswordIcon;

  @NonNull
  public final MEditText loginEditText;

  @NonNull
  public final MButton okButton;

  @NonNull
  public final MTextView titleTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  public PcardReristrationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView forgotPasswordIcon, @NonNull MEditText loginEditText,
      @NonNull MButton okButton, @NonNull MTextView titleTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.forgotPasswordIcon = forgotPasswordIcon;
    this.loginEditText = loginEditText;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcardReristrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcardReristrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, and attaching is explicit below. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.pcard_reristration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcardReristrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is not looked up: it is the root cast to LinearLayout. The cast throws
      // ClassCastException for any other root type, and because it runs before any lookup it never
      // takes the missing-ID path.
      LinearLayout container = (LinearLayout) rootView;

      // From here each null breaks out with id on the failing ID. For example, if
      // forgotPasswordIcon resolves but loginEditText does not, the message names
      // id/loginEditText.
      id = R.id.forgotPasswordIcon;
      ImageView forgotPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordIcon == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      MEditText loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.okButton;
      MButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is an include root. It is checked for null before the
      // nested bind, so a missing toolbar is reported here by ID.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // rootView and container receive the same LinearLayout instance.
      return new PcardReristrationBinding((LinearLayout) rootView, container, forgotPasswordIcon,
          loginEditText, okButton, titleTextView, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns id into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
