/*
 * Adapts a Kotlin Function1 to a Task OnSuccessListener, passing each success result to it and
 * discarding the function's return value.
 */
package app.ads2;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackWrapper implements OnSuccessListener {
   public final Function1 callback;

   public SuccessCallbackWrapper(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      this.callback.invoke(result);
   }
}
