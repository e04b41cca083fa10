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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.util.helpers.AppUtils;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * Summary of a finished workout: its name, up to five nonzero time totals with icons, and a random
 * background. A picked image replaces the background and starts sharing at once.
 */
public class WorkoutSummaryFragment extends Fragment {

    /**
     * Key for both the fragment argument and the extra passed to TreinoFinalizadoActivity.
     */
    static final String FRAGMENT_ARGS_KEY = "objectResumoTreinoFinalizado";

    public SummaryArgs args;
    public int backgroundResId;
    public ProgressDialog progressDialog;
    /**
     * Stays null until an image decodes; sharing then uses backgroundResId.
     */
    public Bitmap bitmap = null;
    public ImageView backgroundImage;
    public LinearLayout shareLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final FragmentActivity activity = getActivity();

        n.a.a.a_2 callback = new n.a.a.a_2() {
        };

        // Only request codes issued by the image picker are handled here
        if ((requestCode & 0x36c) > 0) {
            // Codes compare equal with or without bit 0x8000: 37740 (0x936C) becomes 4972
            // (0x136C).
            requestCode &= ~0x8000;
            // All four share the low bits 0x36C and differ by one high bit: 0x136C, 0x236C, 0x436C
            // and 0xB6C. Any other code passing the mask is ignored.
            if (requestCode == 4972 ||
                    requestCode == 9068 ||
                    requestCode == 17260 ||
                    requestCode == 2924) {

                //if not cancelled
                if (resultCode == Activity.RESULT_OK) {

                    //show image
                    if (requestCode == 2924 && !h.a.a.a.a.a_2.h(data)) {
                        h.a.a.a.a.a_2.l(data, activity, callback);
                    } else if (requestCode == 4972 && !h.a.a.a.a.a_2.h(data)) {

                        try {
                            ClipData clipData = data.getClipData();
                            ArrayList<File> files = new ArrayList<>();

                            // A single pick arrives in getData(); several arrive as ClipData
                            // items.
                            if (clipData == null) {
                                files.add(n.a.a.c_2.b(activity, data.getData()));
                            } else {
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    files.add(n.a.a.c_2.b(activity, clipData.getItemAt(i).getUri()));
                                }
                            }

                            // Copying happens only when this preference is set; the default is
                            // false.
                            boolean copyImage = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pl.aprilapps.easyimage.copy_picked_images", false);
                            if (copyImage) {
                                n.a.a.c_2.a(activity, files);
                            }

                            h.a.a.a.a.a_2.q(activity);

                            // Only the first file is used even when several were picked. An empty
                            // ClipData leaves the list empty, so get(0) throws and the catch shows
                            // the error toast.
                            bitmap = BitmapFactory.decodeFile(files.get(0).getPath());

                            // decodeFile returns null for unreadable files, which also clears an
                            // earlier image.
                            if (bitmap != null) {
                                Context context = getContext();
                                if (context != null) {
                                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                                    mFirebaseAnalytics.b.zzx("adicionou_imagem_ao_compartilhar", null);
                                }

                                e.d.a.b_2.e(getContext()).i()
                                        .z(bitmap)
                                        .a(e.d.a.p.f_2.s(e.d.a.l.r.k_2.a))
                                        .y(backgroundImage);

                                // Runs ShareClickListener at once, so the new image goes straight
                                // into sharing.
                                shareLayout.performClick();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            h.a.a.a.a.a_2.q(activity);
                            Toast.makeText(getContext(), getString(R.string.erro), Toast.LENGTH_SHORT).show();
                        }

                    } else if (requestCode == 9068) {
                        h.a.a.a.a.a_2.k(activity, callback);

                    } else if (requestCode == 17260) {

                        try {
                            // Revokes the read and write grants on the stored URI, if any, before
                            // the file is read.
                            String videoUri = PreferenceManager.getDefaultSharedPreferences(activity).getString("pl.aprilapps.easyphotopicker.video_uri", null);
                            if (!TextUtils.isEmpty(videoUri)) {
                                activity.revokeUriPermission(Uri.parse(videoUri), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }

                            String videoFileName = PreferenceManager.getDefaultSharedPreferences(activity).getString("pl.aprilapps.easyphotopicker.last_video", null);

                            // With no stored file name, the branch below only shows the error
                            // toast.
                            File photoFile = videoFileName != null ? new File(videoFileName) : null;

                            ArrayList<File> files = new ArrayList<File>();
                            files.add(photoFile);

                            if (photoFile == null) {
                                Exception e = new IllegalStateException("Unable to get the video returned from camera");
                                h.a.a.a.a.a_2.q(activity);
                                Toast.makeText(getContext(), getString(R.string.erro), Toast.LENGTH_SHORT).show();

                            } else {
                                boolean copyTakenPhotos =
                                        PreferenceManager.getDefaultSharedPreferences(activity)
                                                .getBoolean("pl.aprilapps.easyimage.copy_taken_photos", false);

                                if (copyTakenPhotos) {
                                    //Copy files
                                    n.a.a.c_2.a(activity, n.a.a.c_2.c(photoFile));
                                }

                                h.a.a.a.a.a_2.q(activity);

                                // photoFile is non-null here, so files.get(0) is safe.
                                bitmap = BitmapFactory.decodeFile(files.get(0).getPath());

                                if (bitmap != null) {
                                    Context context = getContext();
                                    if (context != null) {
                                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                                        mFirebaseAnalytics.b.zzx("adicionou_imagem_ao_compartilhar", null);
                                    }

                                    e.d.a.b_2.e(getContext()).i()
                                            .z(bitmap)
                                            .a(e.d.a.p.f_2.s(e.d.a.l.r.k_2.a))
                                            .y(backgroundImage);

                                    shareLayout.performClick();
                                }
                            }

                            // Both entries are cleared after every attempt that does not throw, so
                            // a later result never reuses this path. An exception leaves them in
                            // place.
                            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                    .remove("pl.aprilapps.easyphotopicker.last_video")
                                    .remove("pl.aprilapps.easyphotopicker.video_uri")
                                    .apply();

                        } catch (Exception e) {
                            e.printStackTrace();
                            h.a.a.a.a.a_2.q(activity);
                            Toast.makeText(getContext(), getString(R.string.erro), Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Reached for 2924 or 4972 only when h(data) is true.
                        if (h.a.a.a.a.a_2.h(data)) {
                            h.a.a.a.a.a_2.k(activity, callback);
                        } else {
                            h.a.a.a.a.a_2.l(data, activity, callback);
                        }
                    }

                } else {

                    // All three branches make the same call for any non-OK result.
                    if (requestCode == 2924) {
                        h.a.a.a.a.a_2.q(activity);
                    } else if (requestCode == 4972) {
                        h.a.a.a.a.a_2.q(activity);
                    } else {
                        h.a.a.a.a.a_2.q(activity);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treino_finalizado_compartilhar, container, false);

        // The fragment must be created with SummaryArgs under FRAGMENT_ARGS_KEY; missing arguments
        // throw here.
        args = (SummaryArgs) getArguments().getSerializable(FRAGMENT_ARGS_KEY);

        // Shown by the share button and dismissed in onStart on return.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.carregando));

        final TextView workoutTitleTextView = view.findViewById(R.id.textView_nome_treino);

        workoutTitleTextView.setText(args.workout.getNome());

        shareLayout = view.findViewById(R.id.linearLayout_compartilhar);
        view.findViewById(R.id.fab_voltar).setOnClickListener(new BackClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        view.findViewById(R.id.linearLayout_historico).setOnClickListener(new HistoryClickListener(this));
        view.findViewById(R.id.linearLayout_estatisticas).setOnClickListener(new StatsClickListener(this));

        final ArrayList<View> iconViews = new ArrayList<>();

        iconViews.add(view.findViewById(R.id.view_icone1));
        iconViews.add(view.findViewById(R.id.view_icone2));
        iconViews.add(view.findViewById(R.id.view_icone3));
        iconViews.add(view.findViewById(R.id.view_icone4));
        iconViews.add(view.findViewById(R.id.view_icone5));

        // All slots start hidden; each nonzero total fills the next free slot in a fixed order.
        for (View icon : iconViews) {
            icon.setVisibility(View.GONE);
        }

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

        // Next free slot. Seven totals share five slots, so at most five may be nonzero.
        int index = 0;

        if (args.stats.prepTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            e.d.a.b_2.e(getContext())
                    .l(R.drawable.ic_status_aquecimento)
                    .y((ImageView) iconImageViews.get(index));
            iconTextViews.get(index).setText(TimerUtils.formatDurationLong(args.stats.prepTime));
            index += 1;
        }

        if (args.stats.workTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            e.d.a.b_2.e(getContext())
                    .l(R.drawable.ic_status_preparacao)
                    .y((ImageView) iconImageViews.get(index));
            // The return value becomes the index of the next free slot.
            index = AppUtils.setFormattedTime(args.stats.workTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.restTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            e.d.a.b_2.e(getContext())
                    .l(R.drawable.ic_status_execucao)
                    .y((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.restTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.roundTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            e.d.a.b_2.e(getContext())
                    .l(R.drawable.ic_status_descanso)
                    .y((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.roundTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.recoveryTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            e.d.a.b_2.e(getContext())
                    .l(R.drawable.ic_status_alta_intensidade)
                    .y((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.recoveryTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.warmupTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            e.d.a.b_2.e(getContext())
                    .l(R.drawable.ic_status_baixa_intensidade)
                    .y((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.warmupTime, iconTextViews.get(index), index, 1);

        }

        if (args.stats.finishTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            e.d.a.b_2.e(getContext())
                    .l(R.drawable.ic_status_execucao_round)
                    .y((ImageView) iconImageViews.get(index));
            index = AppUtils.setFormattedTime(args.stats.finishTime, iconTextViews.get(index), index, 1);
        }

        if (args.stats.stepTime > 0) {
            iconViews.get(index).setVisibility(View.VISIBLE);
            e.d.a.b_2.e(getContext())
                    .l(R.drawable.ic_status_parada)
                    .y((ImageView) iconImageViews.get(index));
            // The last total, so index is not advanced.
            iconTextViews.get(index).setText(TimerUtils.formatDurationLong(args.stats.stepTime));
        }

        backgroundImage = view.findViewById(R.id.imagem_background);

        view.findViewById(R.id.linearLayout_tirar_foto).setOnClickListener(new TakePhotoClickListener(this));

        Random ran = new Random();
        // nextInt(5) yields 0 to 4, so the default case is never reached.
        int i = ran.nextInt(5);

        switch (i) {
            case 0:
                backgroundResId = R.drawable.im_dialog_1;
                break;

            case 1:
                backgroundResId = R.drawable.im_dialog_3;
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

        // backgroundResId is also the image that sharing falls back to.
        e.d.a.b_2.e(getContext()).l(backgroundResId).y(backgroundImage);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        // Dismisses the share dialog when the fragment is visible again, for example on returning
        // from TreinoFinalizadoActivity.
        super.onStart();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Serializable so it fits in Bundle arguments and Intent extras. Its non-transient fields must
     * be serializable too, or writing fails with NotSerializableException.
     */
    public static class SummaryArgs implements Serializable {
        public TreinoFinalizado workout;
        public TimerTotals stats;

        public SummaryArgs() {
        }

        public SummaryArgs(TreinoFinalizado workout, TimerTotals stats) {
            this.workout = workout;
            this.stats = stats;
        }
    }
}
