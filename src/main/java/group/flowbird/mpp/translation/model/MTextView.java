/*
 * A text view that, outside layout-editor previews, loads a branded font and replaces its XML text
 * with a translated one after inflation. The three-argument constructor injects both managers
 * through the static root component, asks for the configured family unless it is systemDefault,
 * and stores translatedText; onFinishInflate then applies it.
 */
package group.flowbird.mpp.translation.model;

import fontcallback.TextViewFontCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.provider.FontsContractCompat;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Inject;

public class MTextView extends AppCompatTextView {
    @Inject
    DynamicUiParamsManager dynamicUiParamsManager;
    @Inject
    FontManager fontManager;
    /**
     * Field initializers run after super returns and before the constructor body, so this callback
     * exists when getFont receives it.
     */
    FontsContractCompat.FontRequestCallback fontRequestCallback = new TextViewFontCallback(this);
    private CharSequence translatedText = "";

    public MTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            setText(this.translatedText);
        }
    }

    public MTextView(Context context, @Nullable AttributeSet attributeSet) {
        // The theme's default text view style attribute is passed on, with or without XML
        // attributes. The view's own style attribute is read from the attribute set.
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public MTextView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ApplicationParkeon.getRootComponent().inject(this);
        if (!isInEditMode()) {
            this.dynamicUiParamsManager.retrieveUiParams();
            // UiParams is used with no null check here, so retrieveUiParams must return a value
            // whenever the view is not in edit mode.
            if (!this.dynamicUiParamsManager.retrieveUiParams().getFontFamily().equalsIgnoreCase("systemDefault")) {
                // textStyle is resolved from the XML attributes first, then from the default style
                // attribute.
                TypedArray obtainStyledAttributes = defStyleAttr != 0 ? context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.textStyle}, defStyleAttr, 0) : null;
                this.fontManager.getFont(this.dynamicUiParamsManager.retrieveUiParams().getFontFamily(), attributeSet, obtainStyledAttributes, null, this.fontRequestCallback);
                if (obtainStyledAttributes != null) {
                    obtainStyledAttributes.recycle();
                }
            }
            // If the current text is not a plain String, translatedText stays empty and
            // onFinishInflate sets empty text.
            if (getText() instanceof String) {
                this.translatedText = DynamicViewUtils.getTranslatedText(attributeSet, "text", (String) getText());
            }
        }
    }
}
