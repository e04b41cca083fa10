/*
 * Shows the summary screen at the end of a workout. It reads a SummaryArgs object and the name of
 * an image file from the Intent, shows the decoded image as the background and fills up to five
 * icon slots with the workout's non-zero phase durations. On the first resume, a half-second timer
 * clicks the share button. That button's listener leads, through onRequestPermissionsResult with
 * request code 1, to shareImage, which saves a snapshot of the share frame to MediaStore and opens
 * a share chooser.
 */
package com.galdevik.timer.ActivityTreinoFinalizado;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdevik.timer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.workout.summary.WorkoutSummaryFragment;
import app.workout.summary.StoragePermissionClickListener;
import app.workout.summary.ActivityBackClickListener;
import timer.data.TimerUtils;

import java.io.FileInputStream;
import java.util.ArrayList;

public class TreinoFinalizadoActivity extends AppCompatActivity {
    /**
     * Deserialized from the "objectResumoTreinoFinalizado" extra. The screen reads the workout
     * name and the phase durations from it.
     */
    public WorkoutSummaryFragment.SummaryArgs resumo;
    /**
     * Kept as a field so that onResume can click it automatically.
     */
    public FloatingActionButton fabShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_treino_finalizado);

        resumo = (WorkoutSummaryFragment.SummaryArgs) getIntent().getSerializableExtra("objectResumoTreinoFinalizado");

        // The name of a file in the app's private storage, opened below with openFileInput.
        String loadedImage = getIntent().getStringExtra("image");

        Bitmap bmp = null;
        // Any exception while opening, decoding or closing the file is swallowed. In that case bmp
        // stays null and the background image is left untouched.
        try {
            FileInputStream is = this.openFileInput(loadedImage);
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception ex) {
        }

        if (bmp != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(bmp)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into((ImageView) findViewById(R.id.imagem_background));
        }

        ((TextView) findViewById(R.id.textView_nome_treino)).setText(this.resumo.workout.getNome());

        fabShare = findViewById(R.id.fab_share);
        ImageButton fabVoltar = findViewById(R.id.fab_voltar);

        fabShare.setOnClickListener(new StoragePermissionClickListener(this));

        fabVoltar.setOnClickListener(new ActivityBackClickListener(this));

        // The three lists run in parallel, so the same index always refers to the container, image
        // and label of one slot.
        ArrayList<View> icons = new ArrayList<>();
        icons.add(findViewById(R.id.view_icone1));
        icons.add(findViewById(R.id.view_icone2));
        icons.add(findViewById(R.id.view_icone3));
        icons.add(findViewById(R.id.view_icone4));
        icons.add(findViewById(R.id.view_icone5));

        // All slots start hidden. Only those filled with a stat below are shown again.
        for (View icon : icons) {
            icon.setVisibility(View.GONE);
        }

        ArrayList<View> imageIcons = new ArrayList<>();
        imageIcons.add(findViewById(R.id.imageView_icone1));
        imageIcons.add(findViewById(R.id.imageView_icone2));
        imageIcons.add(findViewById(R.id.imageView_icone3));
        imageIcons.add(findViewById(R.id.imageView_icone4));
        imageIcons.add(findViewById(R.id.imageView_icone5));

        ArrayList<View> textIcons = new ArrayList<>();
        textIcons.add(findViewById(R.id.textView_icone1));
        textIcons.add(findViewById(R.id.textView_icone2));
        textIcons.add(findViewById(R.id.textView_icone3));
        textIcons.add(findViewById(R.id.textView_icone4));
        textIcons.add(findViewById(R.id.textView_icone5));

        // Each non-zero stat fills the next free icon slot
        int index = DEFAULT_INT;

        // Stats are placed in a fixed order: warmup, prepare, exercise, rest, high intensity, low
        // intensity, round, stop. Each one is placed only if it is above zero. For example, with
        // warmup 0, prepare 10 and exercise 300, prepare goes into slot index 0 and exercise into
        // index 1.
        if (resumo.stats.warmupTime > 0) {
            icons.get(index).setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_status_aquecimento).into((ImageView) imageIcons.get(index));
            ((TextView) textIcons.get(index)).setText(TimerUtils.formatDurationLong(resumo.stats.warmupTime));
            index++;
        }

        if (resumo.stats.prepareTime > 0) {
            icons.get(index).setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_status_preparacao).into((ImageView) imageIcons.get(index));
            ((TextView) textIcons.get(index)).setText(TimerUtils.formatDurationLong(resumo.stats.prepareTime));
            index++;
        }

        if (resumo.stats.exerciseTime > 0) {
            icons.get(index).setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_status_execucao).into((ImageView) imageIcons.get(index));
            ((TextView) textIcons.get(index)).setText(TimerUtils.formatDurationLong(resumo.stats.exerciseTime));
            index++;
        }

        if (resumo.stats.restTime > 0) {
            icons.get(index).setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_status_descanso).into((ImageView) imageIcons.get(index));
            ((TextView) textIcons.get(index)).setText(TimerUtils.formatDurationLong(resumo.stats.restTime));
            index++;
        }

        if (resumo.stats.highIntensityTime > 0) {
            icons.get(index).setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_status_alta_intensidade).into((ImageView) imageIcons.get(index));
            ((TextView) textIcons.get(index)).setText(TimerUtils.formatDurationLong(resumo.stats.highIntensityTime));
            index++;
        }

        if (resumo.stats.lowIntensityTime > 0) {
            icons.get(index).setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_status_baixa_intensidade).into((ImageView) imageIcons.get(index));
            ((TextView) textIcons.get(index)).setText(TimerUtils.formatDurationLong(resumo.stats.lowIntensityTime));
            index++;
        }

        if (resumo.stats.roundTime > 0) {
            icons.get(index).setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_status_execucao_round).into((ImageView) imageIcons.get(index));
            ((TextView) textIcons.get(index)).setText(TimerUtils.formatDurationLong(resumo.stats.roundTime));
            index++;
        }

        // The last check has no increment, since no later stat needs a slot.
        if (resumo.stats.stopTime > 0) {
            icons.get(index).setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_status_parada).into((ImageView) imageIcons.get(index));
            ((TextView) textIcons.get(index)).setText(TimerUtils.formatDurationLong(resumo.stats.stopTime));
        }
    }

    /**
     * The slot index that the stat placement starts from.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * True until the first onResume, so the automatic share runs only once per instance.
     */
    public boolean autoShare = true;

    @Override
    public void onResume() {
        super.onResume();
        // Open the share flow once, shortly after the screen is shown
        if (autoShare) {
            // The timer is used only as a 500 ms delay. onTick does nothing, and onFinish clicks
            // the share button.
            new CountDownTimer(500, 500) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    try {
                        // Any exception from the simulated click is swallowed, so the delayed
                        // share cannot crash the screen.
                        fabShare.performClick();
                    } catch (Exception e) {
                    }
                }
            }.start();
            // Cleared right away, so that coming back from the share chooser, which resumes the
            // screen again, does not start another share.
            autoShare = false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                // Request code 1 leads to shareImage only when a result is present and granted. An
                // empty grantResults array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                } else {
                    Toast.makeText(this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public final void shareImage() {
        // The share frame is captured through its drawing cache. The bitmap is created before the
        // cache is turned off again.
        View v1 = findViewById(R.id.frame_layout_compartilhar);
        v1.setDrawingCacheEnabled(true);

        Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);

        // insertImage returns null when it cannot store the image. In that case the method returns
        // without showing anything.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.app_name), getString(R.string.app_name));
        if (path == null) {
            return;
        }
        Uri bmpUri = Uri.parse(path);

        // Sends the stored image's content Uri as a PNG stream through a system chooser titled
        // "Share".
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(share, "Share"));
    }
}
