package app.workout.summary;

import android.content.Intent;
import android.view.View;

import com.galdevik.timer.R;

import java.io.IOException;

public class TakePhotoClickListener implements View.OnClickListener {

    public final WorkoutSummaryFragment fragment;

    public TakePhotoClickListener(WorkoutSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String title = fragment.getString(R.string.selecione_uma_imagem) + ":";
        try {
            // 37740 is 0x936C; WorkoutSummaryFragment clears bit 0x8000 and handles it as 4972.
            Intent intent = h.a.a.a.a.a_2.c(fragment.getActivity(), title, true, 0);
            fragment.startActivityForResult(intent, 37740);

        } catch (IOException e) {
            // A failure only logs; the picker simply does not open.
            e.printStackTrace();
        }
    }
}
