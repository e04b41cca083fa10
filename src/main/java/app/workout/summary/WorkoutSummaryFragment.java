/*
 * Builds the end-of-workout summary screen from a SummaryArgs object stored in the fragment
 * arguments. It shows the workout name, fills up to five icon slots with the nonzero phase
 * durations, picks a random background image and attaches this package's listeners to its buttons.
 * Those listeners read the public fields directly, so args, backgroundResId, progressDialog,
 * bitmap, backgroundImage and shareLayout are shared state that onCreateView must set before any
 * click. A picture chosen through EasyImage replaces the background, and then the share button is
 * clicked in code so sharing proceeds with that picture.
 */
package app.workout.summary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.util.helpers.AppUtils;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class WorkoutSummaryFragment extends Fragment {

    /**
     * Key under which SummaryArgs is read from the arguments; the share listener reuses it to pass
     * the same object on as an intent extra.
     */
    static final String FRAGMENT_ARGS_KEY = "objectResumoTreinoFinalizado";

    public SummaryArgs args;
    /**
     * Drawable id chosen at random in onCreateView; the share listener decodes it when no picked
     * image exists.
     */
    public int backgroundResId;
    /**
     * Created but not shown in onCreateView; the share listener shows it, and onStart dismisses it
     * when this fragment becomes visible again.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the picked image, or the decoded default background after a first share; null until
     * one of those happens.
     */
    public Bitmap bitmap = null;
    /**
     * Written by the picker callback: the picked image is loaded into backgroundImage, then
     * shareLayout is clicked to start sharing.
     */
    public ImageView backgroundImage;
    public LinearLayout shareLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final FragmentActivity activity = getActivity();

        DefaultCallback callback = new DefaultCallback() {
            @Override
            public void onImagesPicked(List<File> files, EasyImage.ImageSource source, int type) {
                // Only the first file is used.
                bitmap = BitmapFactory.decodeFile(files.get(0).getPath());

                // decodeFile yields null for a file it cannot decode; the field is then left null,
                // nothing is shown, and a later share falls back to the default background.
                if (bitmap != null) {
                    Context context = getContext();
                    if (context != null) {
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        mFirebaseAnalytics.logEvent("adicionou_imagem_ao_compartilhar", null);
                    }

                    Glide.with(getContext()).asBitmap()
                            .load(bitmap)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(backgroundImage);

                    // Goes through ShareClickListener, so the new picture is written and shared
                    // exactly as if the user had tapped share.
                    shareLayout.performClick();
                }
            }

            @Override
            public void onImagePickerError(Exception ex, EasyImage.ImageSource source, int type) {
                ex.printStackTrace();
                Toast.makeText(getContext(), getString(R.string.erro), Toast.LENGTH_SHORT).show();
            }
        };

        // Request codes the image picker did not issue are ignored.
        EasyImage.handleActivityResult(requestCode, resultCode, data, activity, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treino_finalizado_compartilhar, container, false);

        // Requires a SummaryArgs stored under FRAGMENT_ARGS_KEY; the following steps dereference
        // both args.workout and args.stats.
        args = (SummaryArgs) getArguments().getSerializable(FRAGMENT_ARGS_KEY);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.carregando));

        final TextView workoutTitleTextView = view.findViewById(R.id.textView_nome_treino);

        workoutTitleTextView.setText(args.workout.getNome());

        shareLayout = view.findViewById(R.id.linearLayout_compartilhar);
        view.findViewById(R.id.fab_voltar).setOnClickListener(new BackClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        view.findViewById(R.id.linearLayout_historico).setOnClickListener(new HistoryClickListener(this));
        view.findViewById(R.id.linearLayout_estatisticas).setOnClickListener(new StatsClickListener(this));

        // Five fixed slots are hidden first and then revealed in order, one per nonzero duration,
        // so the visible slots stay packed at the start with no gaps.
        final ArrayList<View> iconViews = new ArrayList<>();

        iconViews.add(view.findViewById(R.id.view_icone1));
        iconViews.add(view.findViewById(R.id.view_icone2));
        iconViews.add(view.findViewById(R.id.view_icone3));
        iconViews.add(view.findViewById(R.id.view_icone4));
        iconViews.add(view.findViewById(R.id.view_icone5));

        for (View icon : iconViews) {
            icon.setVisibility(View.GONE);
        }

        // The three lists are parallel: the same index selects a slot's container, its icon and
        // its text.
        final ArrayList<View> iconImageViews = new ArrayList<>();
        iconImageViews.add(view.findViewById(R.id.imageView_icone1));
        iconImageViews.add(view.findViewById(R.id.imageView_icone2));
        iconImageViews.add(view.findViewById(R.id.imageView_icone3));
        iconImageViews.add(view.findViewById(R.id.imageView_icone4));
        iconImageViews.add(view.findViewById(R.id.imageView_icone5));

        final ArrayList<TextView> iconTextViews = new ArrayList<>();
        iconTextViews.add(view.findViewById(R.id.textView_icone1));
        iconTextViews.add(view.findViewById(R.id.textView_icone2));
        iconTextViews.add(view.findViewById(R.id.textView_icone3));
        iconTextViews.add(view.findViewById(R.id.textView_icone4));
        iconTextViews.add(view.findViewById(R.id.textView_icone5));

        // Next free slot, shared by all three lists.
        int index = 0;

        // Warmup sets its text and advances the index itself, while the middle phases pass the
        // current index and 1 to AppUtils.setFormattedTime, whose return value becomes the next
        // index. Example: warmup 60 and rest 30 with all others 0 puts warmup in slot 0, sets
        // index to 1, and rest then fills slot 1.
        if (args.stats.warmupTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.ic_status_aquecimento)
                    .into((ImageView) iconImageViews.get(index));
            iconTextViews.get(index).setText(TimerUtils.formatDurationLong(args.stats.warmupTime));
            index += 1;
        }

        if (args.stats.prepareTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.ic_status_preparacao)
                    .into((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.prepareTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.exerciseTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.ic_status_execucao)
                    .into((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.exerciseTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.restTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.ic_status_descanso)
                    .into((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.restTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.highIntensityTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.ic_status_alta_intensidade)
                    .into((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.highIntensityTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.lowIntensityTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.ic_status_baixa_intensidade)
                    .into((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.lowIntensityTime, iconTextViews.get(index), index, 1);

        }

        if (args.stats.roundTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.ic_status_execucao_round)
                    .into((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.roundTime, iconTextViews.get(index), index, 1);
        }

        // Stop time is the last possible slot, so the index is not advanced after it.
        if (args.stats.stopTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(R.drawable.ic_status_parada)
                    .into((ImageView) iconImageViews.get(index));
            iconTextViews.get(index).setText(TimerUtils.formatDurationLong(args.stats.stopTime));
        }

        backgroundImage = view.findViewById(R.id.imagem_background);

        view.findViewById(R.id.linearLayout_tirar_foto).setOnClickListener(new TakePhotoClickListener(this));

        // nextInt(5) returns 0 to 4, so each of the five backgrounds comes up with equal chance;
        // the default branch repeats the last image.
        Random ran = new Random();
        int i = ran.nextInt(5);

        switch (i) {
            case 0:
                backgroundResId = R.drawable.im_dialog_1;
                break;

            case 1:
                backgroundResId = R.drawable.im_dialog_2;
                break;

            case 2:
                backgroundResId = R.drawable.im_dialog_3;
                break;

            case 3:
                backgroundResId = R.drawable.im_dialog_4;
                break;

            case 4:
                backgroundResId = R.drawable.im_dialog_5;
                break;

            default:
                backgroundResId = R.drawable.im_dialog_5;
                break;
        }

        // The id is kept in backgroundResId so the share listener can decode this same image if
        // the user never picks one.
        Glide.with(getContext()).load(backgroundResId).into(backgroundImage);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hides the dialog the share listener showed once the user comes back from the started
     * activity; on the first start it was never shown.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Carried both in the fragment arguments and, by the share listener, as an intent extra, so
     * both field types must be Serializable for writing to succeed.
     */
    public static class SummaryArgs implements Serializable {
        public TreinoFinalizado workout;
        public TimerTotals stats;

        /**
         * Leaves both fields null; they must be set before the object reaches this fragment,
         * because onCreateView dereferences them.
         */
        public SummaryArgs() {
        }

        public SummaryArgs(TreinoFinalizado workout, TimerTotals stats) {
            this.workout = workout;
            this.stats = stats;
        }
    }
}
