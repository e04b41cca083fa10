package app.ads2;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.firebase.firestore.QueryDocumentSnapshot;

/**
 * On failure, logs under tag "admob" a message ending with the held document's id. The
 * exception is ignored.
 */
public final class DocumentFailureLogger implements OnFailureListener {
   public final QueryDocumentSnapshot documentRef;

   public DocumentFailureLogger(QueryDocumentSnapshot documentRef) {
      this.documentRef = documentRef;
   }

   @Override
   public final void onFailure(Exception exception) {
      Log.d("admob", "N\u00e3o achou o documento " + this.documentRef.getId());
   }
}
