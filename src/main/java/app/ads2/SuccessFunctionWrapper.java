/*
 * Forwards each Task success result unchanged to the wrapped Kotlin Function1 and drops whatever
 * the function returns.
 */
package app.ads2;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessFunctionWrapper implements OnSuccessListener {
   public final Function1 callback;

   public SuccessFunctionWrapper(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      this.callback.invoke(result);
   }
}
