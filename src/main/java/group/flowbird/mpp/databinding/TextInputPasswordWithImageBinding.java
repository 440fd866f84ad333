/*
 * Binds the text_input_password_with_image layout to typed fields: two AppCompatImageViews, an
 * MEditText and an MTextInputLayout under a LinearLayout root. inflate creates the view tree and
 * always finishes through bind. bind resolves the four children in a fixed order, then either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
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
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class TextInputPasswordWithImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearTextIcon;

  @NonNull
  public final MEditText editText;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final MTextInputLayout textInputLayout;

  /**
   * Takes views already found by bind and checks nothing itself, so a direct caller must pass
   * matching, non-null views.
   */
  public TextInputPasswordWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearTextIcon, @NonNull MEditText editText,
      @NonNull AppCompatImageView leftImageView, @NonNull MTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.clearTextIcon = clearTextIcon;
    this.editText = editText;
    this.leftImageView = leftImageView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputPasswordWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputPasswordWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout's own root,
    // which is what bind needs; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.text_input_password_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputPasswordWithImageBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return and reaches the throw below with id holding the
    // missing child. For example, if clear_text_icon is present but edit_text is not, id =
    // R.id.edit_text and the last two views are never looked up.
    missingId: {
      AppCompatImageView clearTextIcon = ViewBindings.findChildViewById(rootView, R.id.clear_text_icon);
      if (clearTextIcon == null) {
        id = R.id.clear_text_icon;
        break missingId;
      }

      MEditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
      if (editText == null) {
        id = R.id.edit_text;
        break missingId;
      }

      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, R.id.left_image_view);
      if (leftImageView == null) {
        id = R.id.left_image_view;
        break missingId;
      }

      MTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, R.id.text_input_layout);
      if (textInputLayout == null) {
        id = R.id.text_input_layout;
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast fails.
      return new TextInputPasswordWithImageBinding((LinearLayout) rootView, clearTextIcon, editText,
          leftImageView, textInputLayout);
    }
    // getResourceName supplies the readable id name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
