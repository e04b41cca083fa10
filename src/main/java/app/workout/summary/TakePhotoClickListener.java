/*
 * Click handler that opens the EasyImage chooser, offering gallery as well as camera, titled with
 * the localized prompt plus a colon. The chosen picture comes back through the fragment's
 * onActivityResult, and the 0 is the type value handed back to its callback.
 */
package app.workout.summary;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.R;

import pl.aprilapps.easyphotopicker.EasyImage;

public class TakePhotoClickListener implements View.OnClickListener {

    public final WorkoutSummaryFragment fragment;

    public TakePhotoClickListener(WorkoutSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String title = fragment.getString(R.string.selecione_uma_imagem) + ":";
        EasyImage.openChooserWithGallery(fragment, title, 0);
    }
}
