/*
 * Static forwarders that fill in a platform ShortcutInfo.Builder or an EditorInfo; each setter
 * changes the builder in place and drops the builder the platform call returns.
 */
package input.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

import java.util.Set;

public abstract class ShortcutCompatApi {
   public static final void setContentMimeTypes(EditorInfo $this$contentMimeTypesCompat, String[] value) {
      // Stores the caller's array itself, so later changes to that array show through the
      // EditorInfo.
      $this$contentMimeTypesCompat.contentMimeTypes = value;
   }

   public static final void setCategories(ShortcutInfo.Builder $this$categoriesCompat, Set value) {
      $this$categoriesCompat.setCategories(value);
   }

   public static final void setLongLabel(ShortcutInfo.Builder $this$longLabelCompat, CharSequence value) {
      $this$longLabelCompat.setLongLabel(value);
   }

   public static final void setExtras(ShortcutInfo.Builder $this$setExtras, PersistableBundle bundle) {
      $this$setExtras.setExtras(bundle);
   }

   public static final void setIcon(ShortcutInfo.Builder $this$setIcon, Icon icon) {
      $this$setIcon.setIcon(icon);
   }

   public static final void setActivity(ShortcutInfo.Builder $this$setActivity, ComponentName componentName) {
      $this$setActivity.setActivity(componentName);
   }

   public static final void setRank(ShortcutInfo.Builder $this$setRank, int value) {
      $this$setRank.setRank(value);
   }

   public static final ShortcutInfo.Builder createBuilder(Context context, String value) {
      // value is the shortcut id that the new builder is created with.
      return new ShortcutInfo.Builder(context, value);
   }

   public static final void setDisabledMessage(ShortcutInfo.Builder $this$disabledMessageCompat, CharSequence value) {
      $this$disabledMessageCompat.setDisabledMessage(value);
   }

   public static final void noOp() {
   }
}
