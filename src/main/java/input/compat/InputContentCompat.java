/*
 * Contract for committed input content: URIs, description, permission request and release, plus
 * unwrap for the underlying object.
 */
package input.compat;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentCompat {
   Uri getContentUri();

   ClipDescription getDescription();

   Uri getLinkUri();

   void releasePermission();

   void requestPermission();

   Object unwrap();
}
