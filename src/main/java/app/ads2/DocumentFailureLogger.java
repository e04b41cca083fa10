package app.ads2;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import e.i.d.u.w;

/**
 * On failure, logs under tag "admob" a message ending with c() of the held reference. The
 * exception is ignored.
 */
public final class DocumentFailureLogger implements OnFailureListener {
   public final w documentRef;

   public DocumentFailureLogger(w documentRef) {
      this.documentRef = documentRef;
   }

   @Override
   public final void onFailure(Exception exception) {
      e.i.d.u.k_2 document = this.documentRef;
      StringBuilder message;
      (message = new StringBuilder()).append("N\u00e3o achou o documento ");
      String documentId = document.c();
      message.append(documentId);
      String text = message.toString();
      Log.d("admob", text);
   }
}
