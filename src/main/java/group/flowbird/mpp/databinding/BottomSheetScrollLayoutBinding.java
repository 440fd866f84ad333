/*
 * Binds the bottom_sheet_scroll_layout layout, rooted in a LinearLayout, which contains an
 * included header, a ScrollView and a top bar container. bind looks up the include's root by id
 * and then hands it to BottomSheetHeadBinding.bind, so the header's own children are checked too.
 * After that it finds the other two views and builds the binding. A missing view at either level
 * ends in a NullPointerException. Callers reach header views through the nested binding held in
 * header.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BottomSheetScrollLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included head layout rather than a view; its own getRoot is the view
   * found under R.id.header.
   */
  @NonNull
  public final BottomSheetHeadBinding header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout topBarContainer;

  public BottomSheetScrollLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetHeadBinding header, @NonNull ScrollView scrollView,
      @NonNull LinearLayout topBarContainer) {
    this.rootView = rootView;
    this.header = header;
    this.scrollView = scrollView;
    this.topBarContainer = topBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout is first found as a plain View by its include id; only after it is
      // found is it handed to the nested bind.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Delegates to BottomSheetHeadBinding.bind, which throws its own NullPointerException naming
      // an inner id such as closeButton if that view is missing. It also casts the header to
      // RelativeLayout, so these failures come from the nested bind, not from the error path
      // below.
      BottomSheetHeadBinding binding_header = BottomSheetHeadBinding.bind(header);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      return new BottomSheetScrollLayoutBinding((LinearLayout) rootView, binding_header, scrollView,
          topBarContainer);
    }
    // Reached only when header, scrollView or topBarContainer itself is missing; failures inside
    // the header are reported by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
