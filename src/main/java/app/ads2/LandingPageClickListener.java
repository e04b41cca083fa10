/*
 * On click, starts LandingPage_Activity from the held context, then dismisses the held dialog.
 */
package app.ads2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;

public final class LandingPageClickListener implements View.OnClickListener {
   public final Context context;
   public final Dialog dialog;

   public LandingPageClickListener(Context context, Dialog dialog) {
      this.context = context;
      this.dialog = dialog;
   }

   public final void onClick(View it) {
      // No flags are added to the intent, so the context must be one that can start an activity
      // without a new task.
      Intent intent = new Intent(this.context, LandingPage_Activity.class);
      this.context.startActivity(intent);
      this.dialog.dismiss();
   }
}
