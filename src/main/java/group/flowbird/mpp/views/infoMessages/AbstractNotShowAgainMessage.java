/*
 * Base for a dismissible explanation panel inside a screen's root view. The constructor finds the
 * panel container, message text, check box and close button, themes them from UiParams, and
 * rejects a layout that lacks any of them. A per-subclass boolean in the app's private shared
 * preferences records whether the panel should show automatically; it is true when the key is
 * absent. The check box stands for the opposite of that flag, and the close button writes the flag
 * back and hides the panel. Callers use showMessageIfItNeedShowAutomatically for the first display
 * and showHideExplanationMessage to toggle.
 */
package group.flowbird.mpp.views.infoMessages;


import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import group.flowbird.mpp.translation.model.DynamicViewUtils;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetterKt;

public abstract class AbstractNotShowAgainMessage
{
  private ViewGroup explanationContainer;
  private TextView messageText;
  private final String preferenceKey;
  protected Context context;
  private final View rootView;

  public AbstractNotShowAgainMessage(Context context, View view, UiParams uiParams, int message_text_resource_id, String preferenceKey)
  {
    // A null context or root view is rejected before any view lookup.
    if (context == null || view == null)
      throw new IllegalArgumentException("Context or root screen view should not be null");
    this.context = context;
    this.preferenceKey = preferenceKey;
    this.rootView = view;
    // One exception serves both failure paths: a found view of the wrong type, and a required view
    // that is missing.
    IllegalArgumentException exception = new IllegalArgumentException("Add card message layout don't contain expect views. Please, check layout");
    try
    {
      this.explanationContainer = (ViewGroup)view.findViewById(2131363902);
      this.messageText = (TextView)view.findViewById(2131363426);
      // Each lookup may be null at this point, so styling is skipped here and the missing view is
      // caught by the check after the try block.
      if (this.messageText != null)
        group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetterKt.applyTextColor(this.messageText, Integer.valueOf(uiParams.getBlack100()));
      this.checkBox = (CheckBox)view.findViewById(2131362579);
      if(this.checkBox!=null){
        CharSequence curTextChB = this.checkBox.getText();
        SpannableString spanString = new SpannableString(curTextChB);
        UnderlineSpan span = new UnderlineSpan();
        // Underlines the whole current label. Text typed at either end is not underlined.
        spanString.setSpan(span, 0, curTextChB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.checkBox.setText(spanString);
        UiParamsSetterKt.applyColorOnCheckBox(this.checkBox, uiParams.getPrimary100(), uiParams.getBlack30(), uiParams.getBlack100());
      }
      this.closeButton = (Button)view.findViewById(2131362846);
      if(this.closeButton!=null){
        UiParamsSetterKt.applyMainThemeButtonBackground(this.closeButton, uiParams);
        UiParamsSetterKt.applyTextColor(this.closeButton, Integer.valueOf(uiParams.getPrimaryButton100()));
      }
    }
    catch (ClassCastException e)
    {
      throw exception;
    }
    // All four views are required; without one, the later show, hide and close paths would have
    // nothing to act on.
    if(!(this.explanationContainer != null && this.messageText != null && this.checkBox != null && this.closeButton != null)) {
      throw exception;
    }
    // With an id of 0 the message text and close button are left unset, so the caller must run
    // initMessageViews itself before the close button does anything.
    if(message_text_resource_id != 0) {
      initMessageViews(message_text_resource_id);
    }
  }

  public static CheckBox getCheckBox(AbstractNotShowAgainMessage abstractNotShowAgainMessage) {
    return abstractNotShowAgainMessage.checkBox;
  }

  /**
   * Stores true to mean the panel shows automatically next time, the value that
   * showMessageIfItNeedShowAutomatically reads.
   */
  public static void saveNotShowAgainPreference(AbstractNotShowAgainMessage abstractNotShowAgainMessage, boolean showAutomatically) {
    SharedPreferences prefs = abstractNotShowAgainMessage.context.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE);
    prefs.edit().putBoolean(abstractNotShowAgainMessage.preferenceKey, showAutomatically).apply();
  }

  private CheckBox checkBox;
  private Button closeButton;

  /**
   * Starts the hide animation on the container, then sets it GONE.
   */
  public final void hideExplanationMessage() {
    ViewGroup viewGroup = this.explanationContainer;
    viewGroup.startAnimation(AnimationUtils.loadAnimation(this.context, 2130772071));
    viewGroup.setVisibility(View.GONE);
  }

  /**
   * The resource's own string is passed as the fallback for the translation lookup, and null comes
   * back when that lookup returns null.
   */
  public String getMessage(int param) {

    CharSequence translatedText = DynamicViewUtils.getTranslatedText(this.context, param, this.context.getString(param));
    if(translatedText != null)
      return translatedText.toString();
    else return null;

  }

  public void initMessageViews(int param) {
    this.messageText.setText(getMessage(param));
    // Closing stores the box's choice (checked means "don't show again") and hides the panel.
    this.closeButton.setOnClickListener(v -> {
      saveNotShowAgainPreference(this, !getCheckBox(this).isChecked());
      hideExplanationMessage();
    });
  }

  /**
   * Toggles the panel: if it is not VISIBLE it is shown with an animation and the check box is
   * synced from the stored flag, otherwise it is hidden.
   */
  public void showHideExplanationMessage() {

    if(this.explanationContainer.getVisibility()!=View.VISIBLE){
      this.explanationContainer.setVisibility(View.VISIBLE);
      ViewGroup viewGroup = this.explanationContainer;
      viewGroup.startAnimation(AnimationUtils.loadAnimation(this.context, 2130772069));

      viewGroup.setVisibility(View.VISIBLE);

      SharedPreferences prefs = context.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE);
      boolean curValue = prefs.getBoolean(this.preferenceKey, true);
      boolean newValue = !curValue;
      // The check box shows the inverse of the flag, so a flag that is stored or defaults to true
      // leaves it unchecked.
      this.checkBox.setChecked(newValue);

    }else{
      hideExplanationMessage();
    }

  }

  /**
   * Shows the panel only when the flag is true or absent; a user who closed it with the box
   * checked stored false and will not see it here.
   */
  public void showMessageIfItNeedShowAutomatically() {
    SharedPreferences prefs = this.context.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE);
    boolean curValue = prefs.getBoolean(this.preferenceKey, true);
    if(curValue) {
      showHideExplanationMessage();
    }
  }
}
