/*
 * Fluent wrapper over one possibly null Android View that forwards calls to the view only when its
 * type supports them. Each call checks for null or an instanceof match; a mismatch writes a
 * warning to the log, unless warnings are turned off, and then does nothing. Setters return this
 * so calls can be chained. Getters return null or false on a mismatch. Child lookups go through a
 * ViewHelper that is created lazily, and equality and hashing follow the wrapped view.
 */
package group.flowbird.mpp.views.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import group.flowbird.mpp.helpers.ViewHelper;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.views.RemoteImageViewInterface;
import group.flowbird.mpp.views.RemoteImageViewListener;

public class ViewWrapper {
    private static final String TAG = ViewWrapper.class.getSimpleName();
    /**
     * May be null: instanceof checks below then fail, and every call takes its warning branch.
     */
    public final View view;

    /**
     * Shared by every method; withWarning and withoutWarning switch it and return this for
     * chaining.
     */
    public boolean warningEnabled = true;

    public ViewWrapper(View view) {
        this.view = view;
    }


    /**
     * Logs the calling method's name and the view's simple class name, or null when there is no
     * view.
     */
    public final void warnUnsupportedCall(String callingMethod) {
        if (warningEnabled) {
            BkLog.w(TAG, "## You can't call the method \"%s\" from this view (%s)",
                    callingMethod, view != null ? view.getClass().getSimpleName() : null);
        }
    }

    public ViewWrapper cancelLoading() {
        if (view instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) view).cancelLoading();
        } else {
            warnUnsupportedCall("cancelLoading");
        }

        return this;
    }

    @Override
    public boolean equals(Object object) {
        // Equal to another wrapper or to a bare View when the wrapped views are equal; a wrapper
        // with a null view equals nothing, itself included.
        if (view != null) {
            if (object instanceof ViewWrapper) {
                return view.equals(((ViewWrapper) object).getView());
            } else if (object instanceof View) {
                return view.equals(object);
            }
        }

        return false;
    }

    /**
     * Delegates to the lazily built ViewHelper, so the search runs over this wrapper's view.
     */
    public View findViewById(int id) {
        return getViewHelper().findViewById(id);
    }

    public ViewWrapper get(int id) {
        return getViewHelper().get(id);
    }

    /**
     * Returns null both when the view is not an AdapterView and when it has no adapter set, so the
     * two cases look the same to the caller.
     */
    public Adapter getAdapter() {
        if (view instanceof AdapterView<?>) {
            return ((AdapterView<?>) view).getAdapter();
        } else {
            warnUnsupportedCall("getAdapter");
            return null;
        }
    }


    public ViewGroup.LayoutParams getLayoutParams() {
        if (view != null) {
            return view.getLayoutParams();
        } else {
            warnUnsupportedCall("getLayoutParams");
            return null;
        }
    }

    public CharSequence getText() {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        } else {
            warnUnsupportedCall("getText");
            return null;
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Built on first use by getViewHelper and then reused for later lookups.
     */
    public ViewHelper viewHelper;

    public ViewHelper getViewHelper() {
        // Not synchronized; a first call from two threads could build two helpers.
        if (viewHelper == null) {
            viewHelper = new ViewHelper(view);
        }

        return viewHelper;
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped view, matching equals, so a wrapper and its view land in the same
        // hash bucket.
        return view != null ? view.hashCode() : super.hashCode();
    }

    /**
     * Returns false both for an unchecked view and for one that is not Checkable.
     */
    public boolean isChecked() {
        if (view instanceof Checkable) {
            return ((Checkable) view).isChecked();
        } else {
            warnUnsupportedCall("isChecked");
            return false;
        }
    }

    public boolean isEnabled() {
        if (view != null) {
            return view.isEnabled();
        } else {
            warnUnsupportedCall("isEnabled");
            return false;
        }
    }

    public ViewWrapper resetImageToDefault() {
        if (view instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) view).resetImageToDefault();
        } else {
            warnUnsupportedCall("resetImageToDefault");
        }

        return this;
    }

    public ViewWrapper setAdapter(Adapter adapter) {
        if (view instanceof AdapterView<?>) {
            ((AdapterView<Adapter>) view).setAdapter(adapter);
        } else {
            warnUnsupportedCall("setAdapter");
        }

        return this;
    }

    public ViewWrapper setAnimation(Animation animation) {
        if (view != null) {
            view.setAnimation(animation);
        } else {
            warnUnsupportedCall("setAnimation");
        }

        return this;
    }

    public ViewWrapper setBackgroundColor(int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        } else {
            warnUnsupportedCall("setBackgroundColor");
        }

        return this;
    }

    public ViewWrapper setBackgroundDrawable(Drawable drawable) {
        if (view != null) {
            // Uses setBackground, so the method's name differs from the View call it makes.
            view.setBackground(drawable);
        } else {
            warnUnsupportedCall("setBackgroundDrawable");
        }

        return this;
    }

    public ViewWrapper setBackgroundResource(int backgroundResId) {
        if (view != null) {
            view.setBackgroundResource(backgroundResId);
        } else {
            warnUnsupportedCall("setBackgroundResource");
        }

        return this;
    }

    public ViewWrapper setChecked(boolean checked) {
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            warnUnsupportedCall("setChecked");
        }

        return this;
    }

    public ViewWrapper setCompoundDrawables(
            Drawable left,
            Drawable top,
            Drawable right,
            Drawable bottom) {

        if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawables(left, top, right, bottom);
        } else {
            warnUnsupportedCall("setCompoundDrawables");
        }

        return this;
    }

    public ViewWrapper setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } else {
            warnUnsupportedCall("setCompoundDrawablesWithIntrinsicBounds");
        }

        return this;
    }

    public ViewWrapper setCompoundDrawablesWithIntrinsicBounds(
            Drawable left,
            Drawable top,
            Drawable right,
            Drawable bottom) {

        if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } else {
            warnUnsupportedCall("setCompoundDrawablesWithIntrinsicBounds");
        }

        return this;
    }

    public ViewWrapper setDefaultImageResource(int resId) {
        if (view instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) view).setDefaultImageResource(resId);
        } else {
            warnUnsupportedCall("setDefaultImageResource");
        }

        return this;
    }

    public ViewWrapper setDefaultImageResource(int resId, boolean invertBig) {
        if (view instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) view).setDefaultImageResource(resId, invertBig);
        } else {
            warnUnsupportedCall("setDefaultImageResource");
        }

        return this;
    }

    /**
     * Shorthand that passes false to setEnabled and keeps the chain.
     */
    public ViewWrapper setDisable() {
        setEnabled(false);
        return this;
    }

    public ViewWrapper setEnable() {
        setEnabled(true);
        return this;
    }

    public ViewWrapper setEnabled(boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        } else {
            warnUnsupportedCall("setEnabled");
        }

        return this;
    }

    public ViewWrapper setImageBitmap(Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            warnUnsupportedCall("setImageBitmap");
        }

        return this;
    }

    public ViewWrapper setImageDrawable(Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            warnUnsupportedCall("setImageDrawable");
        }

        return this;
    }

    public ViewWrapper setImageResource(int resId) {
        if (view instanceof ImageView) {
            // Resolves the drawable through AppCompatResources from the view's own context, then
            // sets it like setImageDrawable.
            Drawable drawable = AppCompatResources.getDrawable(view.getContext(), resId);
            ((ImageView) view).setImageDrawable(drawable);
        }else {
            warnUnsupportedCall("setImageResource");
        }

        return this;
    }

    public ViewWrapper setImageURI(Uri uri) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageURI(uri);
        } else {
            warnUnsupportedCall("setImageURI");
        }

        return this;
    }

    /**
     * Same as startLoading with invertBig false; the view must implement RemoteImageViewInterface.
     */
    public ViewWrapper setImageURL(String url) {
        return startLoading(url, false);
    }

    public ViewWrapper setImageURL(String url, boolean invertBig) {
        return startLoading(url, invertBig);
    }

    /**
     * This wrapper and its siblings setVisibilityGone and setVisible all route through
     * setVisibility, so a null view gets one warning naming setVisibility.
     */
    public ViewWrapper setInvisible() {
        return setVisibility(View.INVISIBLE);
    }

    public ViewWrapper setLayoutParams(android.view.ViewGroup.LayoutParams params) {
        if (view != null) {
            view.setLayoutParams(params);
        } else {
            warnUnsupportedCall("setLayoutParams");
        }

        return this;
    }

    public ViewWrapper setListener(RemoteImageViewListener listener) {
        if (view instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) view).setListener(listener);
        } else {
            warnUnsupportedCall("setListener");
        }

        return this;
    }

    public ViewWrapper setMovementMethod(MovementMethod method) {
        if (view instanceof TextView) {
            ((TextView) view).setMovementMethod(method);
        } else {
            warnUnsupportedCall("setMovementMethod");
        }

        return this;
    }

    public ViewWrapper setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(listener);
        } else {
            warnUnsupportedCall("setOnCheckedChangeListener");
        }

        return this;
    }

    public ViewWrapper setOnClickListener(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        } else {
            warnUnsupportedCall("setOnClickListener");
        }

        return this;
    }

    public ViewWrapper setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (view instanceof AdapterView<?>) {
            ((AdapterView<?>) view).setOnItemClickListener(listener);
        } else {
            warnUnsupportedCall("setOnItemClickListener");
        }

        return this;
    }

    public ViewWrapper setOnKeyListener(View.OnKeyListener listener) {
        if (view != null) {
            view.setOnKeyListener(listener);
        } else {
            warnUnsupportedCall("setOnKeyListener");
        }

        return this;
    }

    public ViewWrapper setOnLongClickListener(View.OnLongClickListener listener) {
        if (view != null) {
            view.setOnLongClickListener(listener);
        } else {
            warnUnsupportedCall("setOnLongClickListener");
        }

        return this;
    }

    public ViewWrapper setOnTouchListener(View.OnTouchListener listener) {
        if (view != null) {
            view.setOnTouchListener(listener);
        } else {
            warnUnsupportedCall("setOnTouchListener");
        }

        return this;
    }

    public ViewWrapper setPadding(int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        } else {
            warnUnsupportedCall("setPadding");
        }

        return this;
    }

    public ViewWrapper setProgress(int progress) {
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).setProgress(progress);
        } else {
            warnUnsupportedCall("setProgress");
        }

        return this;
    }

    /**
     * Treats progress as a fraction of the bar's max: with max 200, 0.375 gives 75. Math.round
     * keeps 0.4975 at 100 when it would otherwise drop to 99, and values outside 0 to 1 are passed
     * on unclamped.
     */
    public ViewWrapper setProgress(double progress) {
        if (view instanceof ProgressBar) {
            int maxProgress = ((ProgressBar) view).getMax();
            int absoluteProgress = (int) Math.round(progress * maxProgress);
            ((ProgressBar) view).setProgress(absoluteProgress);
        } else {
            warnUnsupportedCall("setProgress");
        }

        return this;
    }

    public ViewWrapper setSelected(boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        } else {
            warnUnsupportedCall("setSelected");
        }

        return this;
    }

    public ViewWrapper setSelected() {
        return setSelected(true);
    }

    public ViewWrapper setText(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            warnUnsupportedCall("setText");
        }

        return this;
    }

    public ViewWrapper setText(int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        } else {
            warnUnsupportedCall("setText");
        }

        return this;
    }

    @SuppressWarnings("deprecation")
    public ViewWrapper setTextFromHTML(String html) {
        if (view instanceof TextView) {
            ((TextView) view).setText(Html.fromHtml(html));
            ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            warnUnsupportedCall("setTextFromHTML");
        }

        return this;
    }

    public ViewWrapper setUnselected() {
        return setSelected(false);
    }

    public ViewWrapper setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        } else {
            warnUnsupportedCall("setVisibility");
        }

        return this;
    }

    public ViewWrapper setVisibilityGone() {
        return setVisibility(View.GONE);
    }

    public ViewWrapper setVisible() {
        return setVisibility(View.VISIBLE);
    }

    public ViewWrapper startAnimation(Animation animation) {
        if (view != null) {
            view.startAnimation(animation);
        } else {
            warnUnsupportedCall("startAnimation");
        }

        return this;
    }

    /**
     * Every startLoading overload forwards to the matching RemoteImageViewInterface call, which
     * owns the actual load.
     */
    public ViewWrapper startLoading(String url, boolean invertBig) {
        if (view instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) view).startLoading(url, invertBig);
        } else {
            warnUnsupportedCall("startLoading");
        }

        return this;
    }

    public ViewWrapper startLoading(String url, boolean invertBig, String filename) {
        if (view instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) view).startLoading(url, invertBig, filename);
        } else {
            warnUnsupportedCall("startLoading");
        }

        return this;
    }

    public ViewWrapper startLoading(String url, boolean invertBig, String filename, boolean makeItClear) {
        if (view instanceof RemoteImageViewInterface) {
            ((RemoteImageViewInterface) view).startLoading(url, invertBig, filename, makeItClear);
        } else {
            warnUnsupportedCall("startLoading");
        }

        return this;
    }

    @Override
    public String toString() {
        // Shows the wrapped view's string so logs show the view, not the wrapper.
        return view != null ? view.toString() : super.toString();
    }

    /**
     * Flips the check state in place; it is not a visibility toggle.
     */
    public ViewWrapper toggle() {
        if (view instanceof Checkable) {
            ((Checkable) view).toggle();
        } else {
            warnUnsupportedCall("toggle");
        }

        return this;
    }

    public ViewWrapper withWarning() {
        warningEnabled = true;
        return this;
    }

    /**
     * Turns off the log for later mismatched calls on this wrapper only; the calls still do
     * nothing.
     */
    public ViewWrapper withoutWarning() {
        warningEnabled = false;
        return this;
    }
}
