/*
 * Shows the summary of one finished workout on the watch, looked up by the workoutId string extra
 * of the launching Intent. onCreate loads the workout row through DatabaseHelper and fills in the
 * date, warm-up, cool-down and total time. It then sums the section values into up to three
 * totals, whose labels depend on the workout kind (1 to 4). Next it reads the HeartRate row for
 * that workout with raw SQL and shows maximum, minimum and average BPM, or a dash where no reading
 * exists. The delete button creates a DeleteFragment and gives it a DeleteConfirmListener bound to
 * this activity.
 */
package com.galdevik.timer.activityMain;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.i.a.d_2;
import b.i.a.i_2;
import b.i.a.r;

import com.galdevik.timer.R;
import com.galdevik.timer.common.model.HeartRateTreinoFinalizado;
import com.galdevik.timer.common.model.SectionTreinoFinalizado;
import com.galdevik.timer.common.model.TreinoFinalizado;

import workout.timer.core.DatabaseHelper;
import workout.timer.core.dialog.DeleteConfirmListener;
import workout.timer.core.dialog.DeleteFragment;
import workout.timer.core.util.ServiceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoricResumeActivity extends d_2 {

    public TextView dateLabel;
    public TextView dateValue;
    public TextView item1Label;
    public TextView item1Value;
    public TextView item2Label;
    public TextView item2Value;
    public TextView item3Label;
    public TextView item3Value;
    public TextView totalTimeLabel;
    public TextView totalTimeValue;
    public TextView warmupLabel;
    public TextView warmupValue;
    public TextView cooldownLabel;
    public TextView cooldownValue;
    public TextView maxHeartLabel;
    public TextView maxHeartValue;
    public TextView minHeartLabel;
    public TextView minHeartValue;
    public TextView avgHeartLabel;
    public TextView avgHeartValue;
    public LinearLayout rootLayout;
    /**
     * Row that holds the third total. It is hidden for kinds 1 and 3, which have only two timed
     * phases, and shown for kinds 2 and 4.
     */
    public View item3Layout;
    public ImageView deleteButton;

    /**
     * Threshold for maximum and average BPM: a stored value at or below it is shown as a dash.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in effect when the layout is
        // inflated.
        setTheme(R.style.Theme_Wearable);

        super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_main_historic_resume);
            rootLayout = findViewById(R.id.layout);
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            int height = metrics.heightPixels;
            // Top padding is a fifth of the full screen height, truncated to int. For example, 454
            // px gives 90.8, so the padding is 90 px.
            rootLayout.setPadding(0, (int) (height * 0.20), 0, 0);
            dateLabel = findViewById(R.id.textViewDate);
            dateValue = findViewById(R.id.textViewDateValue);
            warmupLabel = findViewById(R.id.textViewAquecimento);
            warmupValue = findViewById(R.id.textViewAquecimentoValue);
            cooldownLabel = findViewById(R.id.textViewDesaquecimento);
            cooldownValue = findViewById(R.id.textViewDesaquecimentoValue);
            item1Label = findViewById(R.id.textViewItem1);
            item1Value = findViewById(R.id.textViewItem1Value);
            item2Label = findViewById(R.id.textViewItem2);
            item2Value = findViewById(R.id.textViewItem2Value);
            item3Label = findViewById(R.id.textViewItem3);
            item3Value = findViewById(R.id.textViewItem3Value);
            totalTimeLabel = findViewById(R.id.textViewTotalTime);
            totalTimeValue = findViewById(R.id.textViewTotalTimeValue);
            item3Layout = findViewById(R.id.layoutItem3);
            maxHeartLabel = findViewById(R.id.textViewMaximoHeart);
            maxHeartValue = findViewById(R.id.textViewMaximoHeartValue);
            minHeartLabel = findViewById(R.id.textViewMinimoHeart);
            minHeartValue = findViewById(R.id.textViewMinimoHeartValue);
            avgHeartLabel = findViewById(R.id.textViewMediaHeart);
            avgHeartValue = findViewById(R.id.textViewMediaHeartValue);
            deleteButton = findViewById(R.id.btn_delete);
            Intent intent = getIntent();
            // The caller must put the workout id under workoutId; this screen has no other way to
            // find which workout to show.
            String currentWorkoutId = intent.getStringExtra("workoutId");
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            // These stay 0 unless a HeartRate row exists for the workout.
            int mediaHeartRateAquecimento = 0;
            int mediaHeartRateDesaquecimento = 0;

            TreinoFinalizado treinoFinalizado = db.getTreinoFinalizado(currentWorkoutId);
            dateLabel.setText("Data");
            // getIdData is used as epoch milliseconds and is printed as day and short month name
            // in the default locale.
            dateValue.setText(new SimpleDateFormat("dd/MMM").format(new Date(treinoFinalizado.getIdData())));
            warmupLabel.setText("Aquecimento");
            warmupValue.setText(ServiceUtils.formatTime(treinoFinalizado.getTempoAquecimento()));
            cooldownLabel.setText("Desaquecimento");
            cooldownValue.setText(ServiceUtils.formatTime(treinoFinalizado.getTempoDesaquecimento()));
            // Totals start at zero, so a workout with no sections shows zero for each visible
            // phase.
            long totalItem1 = 0;
            long totalItem2 = 0;
            long totalItem3 = 0;
            // Each branch loads the row again to read its kind. Kind 1 sums valor1 and valor2 as
            // high and low intensity time.
            if (db.getTreinoFinalizado(currentWorkoutId).getTipoTreino() == 1) {

                // Sections are fetched by the id stored on the loaded row, not by the raw extra.
                List<SectionTreinoFinalizado> lista = db.getSectionsTreinoFinalizado(treinoFinalizado.getId());
                for (SectionTreinoFinalizado sectionTreinoFinalizado : lista) {
                    // For example, sections with valor1 of 20000 and 30000 give totalItem1 = 50000
                    // before formatTime turns it into text.
                    totalItem1 = totalItem1 + sectionTreinoFinalizado.getValor1();
                    totalItem2 = totalItem2 + sectionTreinoFinalizado.getValor2();
                }

                item1Label.setText("Alta Intensidade");
                item1Value.setText(ServiceUtils.formatTime(totalItem1));
                item2Label.setText("Baixa Intensidade");
                item2Value.setText(ServiceUtils.formatTime(totalItem2));
                item3Layout.setVisibility(View.GONE);

            } else if (db.getTreinoFinalizado(currentWorkoutId).getTipoTreino() == 2) {

                // Kind 2 uses all three section values as preparation, execution and rest, and
                // shows the third row.
                List<SectionTreinoFinalizado> lista = db.getSectionsTreinoFinalizado(treinoFinalizado.getId());
                for (SectionTreinoFinalizado sectionTreinoFinalizado : lista) {

                    totalItem1 = totalItem1 + sectionTreinoFinalizado.getValor1();
                    totalItem2 = totalItem2 + sectionTreinoFinalizado.getValor2();
                    totalItem3 = totalItem3 + sectionTreinoFinalizado.getValor3();

                }

                item1Label.setText("Preparar");
                item1Value.setText(ServiceUtils.formatTime(totalItem1));
                item2Label.setText("Executar");
                item2Value.setText(ServiceUtils.formatTime(totalItem2));
                item3Label.setText("Descansar");
                item3Value.setText(ServiceUtils.formatTime(totalItem3));
                item3Layout.setVisibility(View.VISIBLE);

            } else if (db.getTreinoFinalizado(currentWorkoutId).getTipoTreino() == 3) {

                // Kind 3 has only round and stop phases, so valor3 is not summed and the third row
                // is hidden.
                List<SectionTreinoFinalizado> lista = db.getSectionsTreinoFinalizado(treinoFinalizado.getId());
                for (SectionTreinoFinalizado sectionTreinoFinalizado : lista) {

                    totalItem1 = totalItem1 + sectionTreinoFinalizado.getValor1();
                    totalItem2 = totalItem2 + sectionTreinoFinalizado.getValor2();

                }

                item1Label.setText("Executar Round");
                item1Value.setText(ServiceUtils.formatTime(totalItem1));
                item2Label.setText("Parada");
                item2Value.setText(ServiceUtils.formatTime(totalItem2));
                item3Layout.setVisibility(View.GONE);

            } else if (db.getTreinoFinalizado(currentWorkoutId).getTipoTreino() == 4) {

                // Kind 4 shows the same three labels and sums as kind 2.
                List<SectionTreinoFinalizado> lista = db.getSectionsTreinoFinalizado(treinoFinalizado.getId());
                for (SectionTreinoFinalizado sectionTreinoFinalizado : lista) {

                    totalItem1 = totalItem1 + sectionTreinoFinalizado.getValor1();
                    totalItem2 = totalItem2 + sectionTreinoFinalizado.getValor2();
                    totalItem3 = totalItem3 + sectionTreinoFinalizado.getValor3();

                }

                item1Label.setText("Preparar");
                item1Value.setText(ServiceUtils.formatTime(totalItem1));
                item2Label.setText("Executar");
                item2Value.setText(ServiceUtils.formatTime(totalItem2));
                item3Label.setText("Descansar");
                item3Value.setText(ServiceUtils.formatTime(totalItem3));
                item3Layout.setVisibility(View.VISIBLE);
            }
            // Total time comes from the stored final total rather than from the section sums, and
            // it is set for every kind, including kinds outside 1 to 4 whose item rows are left
            // untouched.
            totalTimeLabel.setText("Tempo Total");
            totalTimeValue.setText(ServiceUtils.formatTime(treinoFinalizado.getTempoFinalTotal()));


            String workoutId = treinoFinalizado.getId();

            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            // Rows are matched on idTreinoFinalizado, and the id is passed as a bound argument
            // instead of being joined into the SQL text.
            Cursor cursorHearRate = sqLiteDatabase.rawQuery("SELECT * FROM HeartRate where idTreinoFinalizado=? ", new String[]{workoutId});

            HeartRateTreinoFinalizado heartRateTreinoFinalizado;
            // With no heart rate row, zeros stand in for the maximum and average and
            // Integer.MAX_VALUE for the minimum, so all three rows below print "-".
            if (cursorHearRate.getCount() < 1) {
                heartRateTreinoFinalizado = new HeartRateTreinoFinalizado("", 0, Integer.MAX_VALUE, 0);
            } else {
                // Only the first matching row is read; any further rows for the same workout are
                // ignored.
                cursorHearRate.moveToFirst();

                // Columns are found by name, so the column order returned by SELECT * does not
                // matter.
                int maxHeartRate = cursorHearRate.getInt(cursorHearRate.getColumnIndex("maxHeartRate"));
                int minHeartRate = cursorHearRate.getInt(cursorHearRate.getColumnIndex("minHeartRate"));
                int mediaHeartRateGeral = cursorHearRate.getInt(cursorHearRate.getColumnIndex("mediaHeartRate"));
                mediaHeartRateAquecimento = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_aquecimento"));
                mediaHeartRateDesaquecimento = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_desaquecimento"));
                int mediaHeartRatePreparar = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_preparar"));
                int mediaHeartRateExecutar = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_executar_exercicio"));
                int mediaHeartRateDescansar = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_descansar"));
                int mediaHeartRateAltaIntensidade = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_alta_intensidade"));
                int mediaHeartRateBaixaIntensidade = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_baixa_intensidade"));
                int mediaHeartRateParada = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_round_parada"));
                int mediaHeartRateExecutarRound = cursorHearRate.getInt(cursorHearRate.getColumnIndex("averageHeartRate_round_execucao"));

                // Only maximum, minimum and overall average go into the model that drives the
                // three BPM rows below.
                heartRateTreinoFinalizado = new HeartRateTreinoFinalizado(
                        workoutId, maxHeartRate, minHeartRate, mediaHeartRateGeral
                );
            }
            // The cursor and database are closed before the views are filled, since every value
            // that is shown has already been copied out.
            cursorHearRate.close();
            sqLiteDatabase.close();


            maxHeartLabel.setText("BPM Máximo");
            // A maximum at or below 0 prints a dash; this covers the 0 used when no row exists.
            if (heartRateTreinoFinalizado.getMaxHeartRate() <= DEFAULT_VALUE) {
                maxHeartValue.setText("-");
            } else {
                maxHeartValue.setText(String.valueOf(heartRateTreinoFinalizado.getMaxHeartRate()));
            }
            minHeartLabel.setText("BPM Mínimo");
            // The minimum uses the opposite sentinel: Integer.MAX_VALUE means no reading, and any
            // smaller value is printed as is.
            if (heartRateTreinoFinalizado.getMinHeartRate() >= Integer.MAX_VALUE) {
                minHeartValue.setText("-");
            } else {
                minHeartValue.setText(String.valueOf(heartRateTreinoFinalizado.getMinHeartRate()));
            }
            avgHeartLabel.setText("BPM Médio");
            if (heartRateTreinoFinalizado.getMediaHeartRate() <= DEFAULT_VALUE) {
                avgHeartValue.setText("-");
            } else {
                avgHeartValue.setText(String.valueOf(heartRateTreinoFinalizado.getMediaHeartRate()));
            }

            // A new DeleteFragment is created on every tap and placed in the containerDelete view.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    i_2 fragmentManager = getSupportFragmentManager();
                    DeleteFragment dialogFragment = new DeleteFragment();
                    r fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.g(R.id.containerDelete, dialogFragment);
                    fragmentTransaction.c();

                    // The listener is attached to the fragment after the transaction calls and
                    // holds this activity as its constructor argument.
                    dialogFragment.listener = new DeleteConfirmListener(HistoricResumeActivity.this);
                }
            });

    }
}
