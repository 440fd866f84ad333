/*
 * A checkbox that, outside layout-editor previews, requests a branded font and swaps its XML text
 * for a translated one. The shorter constructors forward to the three-argument one, which injects
 * both managers, asks for the configured font family unless it is systemDefault, and stores
 * translatedText. onFinishInflate, which runs after construction, then applies that text.
 */
package group.flowbird.mpp.translation.model;

import fontcallback.CheckBoxFontCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

import javax.inject.Inject;

public class MCheckBox extends AppCompatCheckBox {
    @Inject
    public DynamicUiParamsManager dynamicUiParamsManager;
    /**
     * Left empty in edit mode, where onFinishInflate also skips setText, so previews keep the XML
     * text.
     */
    public CharSequence translatedText = "";
    @Inject
    public FontManager fontManager;

    public MCheckBox(Context context) {
        this(context, (AttributeSet) null);
    }

    public UiParams getUiParams() {
        return this.dynamicUiParamsManager.retrieveUiParams();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            setText(this.translatedText);
        }
    }

    public MCheckBox(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.checkboxStyle);
    }

    public MCheckBox(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        CheckBoxFontCallback checkBoxFontCallback = new CheckBoxFontCallback(this);
        ((ApplicationParkeon) context.getApplicationContext()).getRootComponent().inject(this);
        if (!isInEditMode()) {
            // A null UiParams skips font loading quietly; the family name is compared ignoring
            // case.
            if (!(this.dynamicUiParamsManager.retrieveUiParams() == null || this.dynamicUiParamsManager.retrieveUiParams().getFontFamily().equalsIgnoreCase("systemDefault"))) {
                // The array is only created when a default style attribute was given, and it is
                // recycled once getFont returns.
                TypedArray obtainStyledAttributes = defStyleAttr != 0 ? context.obtainStyledAttributes(defStyleAttr, new int[]{android.R.attr.textStyle}) : null;
                this.fontManager.getFont(this.dynamicUiParamsManager.retrieveUiParams().getFontFamily(), attributeSet, obtainStyledAttributes, null, checkBoxFontCallback);
                if (obtainStyledAttributes != null) {
                    obtainStyledAttributes.recycle();
                }
            }
            this.translatedText = DynamicViewUtils.getTranslatedText(attributeSet, "text", getText().toString());
        }
    }
}
