/*
 * Implements InputContentCompat by forwarding every call to one platform InputContentInfo, either
 * wrapped from an existing object or built from the given URIs and description; unwrap returns
 * that same instance.
 */
package input.compat;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentCompat {
   public final InputContentInfo info;

   public InputContentInfoWrapper(Object unwrapped) {
      super();
      // Any argument other than an InputContentInfo throws ClassCastException here.
      this.info = (InputContentInfo)unwrapped;
   }

   public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
      super();
      this.info = new InputContentInfo(contentUri, description, linkUri);
   }

   @Override
   public Uri getContentUri() {
      return this.info.getContentUri();
   }

   @Override
   public ClipDescription getDescription() {
      return this.info.getDescription();
   }

   @Override
   public Uri getLinkUri() {
      return this.info.getLinkUri();
   }

   @Override
   public void releasePermission() {
      // Permission release and request go straight to the platform object.
      this.info.releasePermission();
   }

   @Override
   public void requestPermission() {
      this.info.requestPermission();
   }

   @Override
   public Object unwrap() {
      return this.info;
   }
}
