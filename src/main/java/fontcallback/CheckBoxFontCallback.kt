package fontcallback

import android.widget.CheckBox

/**
 * Applies a downloaded font to a check box.
 */
class CheckBoxFontCallback(checkBox: CheckBox) : TextViewFontCallback(checkBox)
