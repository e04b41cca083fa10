/*
 * Stateless failure listener, shared through INSTANCE, that logs a fixed debug message under tag
 * "admob" and ignores the exception.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class DocumentNotFoundLogger implements OnFailureListener {
   public static final DocumentNotFoundLogger INSTANCE = new DocumentNotFoundLogger();

   @Override
   public final void onFailure(Exception exception) {
      String message = "N\u00e3o achou o documento admob";
      Log.d("admob", message);
   }
}
