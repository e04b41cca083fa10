/*
 * Lets the user edit the sound and vibration alerts for one type of workout. The settings are
 * loaded once from DatabaseHelper into alertSettings, and three switches, each with a clickable
 * row, are bound to them. Only the alert section matching the "tipoTreino" extra is shown, and
 * each of its rows gets a numbered slot listener. saveSettings writes alertSettings back to the
 * database and, if the static runningService is set, hands the same object to its sound handler so
 * that a workout already in progress uses it. finish clears that static link.
 */
package com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService.RealTimeWorkoutService;
import com.galdevik.timer.R;
import com.suke.widget.SwitchButton;

import app.util.calendar.CalendarUtils;
import app.alerts.AlertSettings;
import app.timer.config.alerts.AlertSlot1ClickListener;
import app.timer.config.alerts.AlertSlot2ClickListener;
import app.timer.config.alerts.AlertSlot3ClickListener;
import app.timer.config.alerts.AlertSlot4ClickListener;
import app.timer.config.alerts.AlertSlot5ClickListener;
import app.timer.config.alerts.AlertSlot6ClickListener;
import app.timer.config.alerts.AlertSlot7ClickListener;
import app.timer.config.alerts.AlertSlot8ClickListener;
import app.timer.config.alerts.AlertSlot9ClickListener;
import app.timer.config.alerts.AlertSlot0ClickListener;
import app.timer.config.alerts.AlertSoundDialogFragment;
import app.timer.config.alerts.BackClickListener;
import app.timer.config.alerts.FirstSwitchChangeListener;
import app.timer.config.alerts.SecondSwitchChangeListener;
import app.timer.config.alerts.ThirdSwitchChangeListener;
import app.timer.config.alerts.FirstToggleClickListener;
import app.timer.config.alerts.SecondToggleClickListener;
import app.timer.config.alerts.ThirdToggleClickListener;
import app.data.DatabaseHelper;
import timer.data.TimerUtils;

/**
 * Acts as the host that AlertSoundDialogFragment reports the chosen alert to, because
 * showAlertDialog assigns this activity as the dialog's listener.
 */
public class ConfiguracaoTreinoActivity extends AppCompatActivity implements AlertSoundDialogFragment.AlertSelectionHost {
    /**
     * This single object is loaded in onCreate, shown in the views, saved by saveSettings and
     * passed to the running workout. The listeners receive this activity, so they can reach it.
     */
    public AlertSettings alertSettings;
    /**
     * A static field, so it is shared by every instance of this screen. It is read in saveSettings
     * and set to null in finish.
     */
    public static RealTimeWorkoutService runningService;

    /**
     * These text views are assigned only for the section that onCreate shows. The ones belonging
     * to other workout types stay null.
     */
    public TextView textAlertaCircuitoPreparar;
    public TextView textAlertaCircuitoExecutar;
    public TextView textAlertaCircuitoDescansar;
    public TextView textAlertaMusculacaoPreparar;
    public TextView textAlertaMusculacaoExecutar;
    public TextView textAlertaMusculacaoDescansar;
    public TextView textAlertaRoundExecucao;
    public TextView textAlertaRoundParada;
    public TextView textAlertaAltaIntensidade;
    public TextView textAlertaBaixaIntensidade;
    /**
     * Holds the workout type from the Intent. With 0, or any value outside 1 to 4, none of the
     * four alert sections is shown.
     */
    public int tipoTreino = 0;

    /**
     * Passes the alert id and the original index to the dialog under the keys "idAlertaAtual" and
     * "keyEstadoAlerta", then shows it with the tag "DialogSelecionarAlerta".
     */
    public static void showAlertDialog(ConfiguracaoTreinoActivity activity, int id, int originalIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("idAlertaAtual", id);
        bundle.putInt("keyEstadoAlerta", originalIndex);

        AlertSoundDialogFragment dialog = new AlertSoundDialogFragment();
        // The listener is set as a plain field and not through the arguments Bundle. It therefore
        // exists only on this dialog instance.
        dialog.listener = activity;
        dialog.setArguments(bundle);

        dialog.show(activity.getSupportFragmentManager(), "DialogSelecionarAlerta");
    }

    @Override
    public void finish() {
        super.finish();

        // Dropping the static reference on close keeps saveSettings from pushing settings to a
        // workout service once this screen is gone.
        runningService = null;
        // Uses the same fade pair as onCreate, so the screen fades both in and out.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Creates a new DatabaseHelper on each call, stores the whole settings object and confirms
     * with a long toast.
     */
    public final void saveSettings() {
        DatabaseHelper helper = new DatabaseHelper(this);
        helper.saveConfiguracao(alertSettings);

        Toast.makeText(this, getString(R.string.salvo), Toast.LENGTH_LONG).show();

        // Pass the new settings on to a running workout
        if (ConfiguracaoTreinoActivity.runningService != null)
            ConfiguracaoTreinoActivity.runningService.soundHandler.settings = alertSettings;
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the default back handling.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        CalendarUtils.setStatusBarColor(this, R.color.dark_grey);
        setContentView(R.layout.activity_configuracao_treino);

        this.tipoTreino = getIntent().getIntExtra("tipoTreino", 0);
        // Reads the stored alert configuration once. Everything below is filled from this object.
        this.alertSettings = new DatabaseHelper(this).getConfiguracaoTreino();

        findViewById(R.id.view_voltar).setOnClickListener(new BackClickListener(this));

        SwitchButton firstSwitch = findViewById(R.id.switch_tocar_alerta);
        // Each switch is set to its stored value before its listener is attached, so restoring the
        // state cannot fire a change callback.
        firstSwitch.setChecked(alertSettings.tocarAlerta);
        firstSwitch.setOnCheckedChangeListener(new FirstSwitchChangeListener(this));

        SwitchButton secondSwitch = findViewById(R.id.switch_vibrar);
        secondSwitch.setChecked(alertSettings.vibrar);
        secondSwitch.setOnCheckedChangeListener(new SecondSwitchChangeListener(this));

        SwitchButton thirdSwitch = findViewById(R.id.switch_beeps_final);
        thirdSwitch.setChecked(alertSettings.tocarBeepsFinais);
        thirdSwitch.setOnCheckedChangeListener(new ThirdSwitchChangeListener(this));

        // Each whole row gets a listener that is given its switch, so tapping anywhere on the row
        // can reach the matching switch.
        findViewById(R.id.view_tocar_alerta).setOnClickListener(new FirstToggleClickListener(this, firstSwitch));
        findViewById(R.id.view_vibrar).setOnClickListener(new SecondToggleClickListener(this, secondSwitch));
        findViewById(R.id.view_beeps_final).setOnClickListener(new ThirdToggleClickListener(this, thirdSwitch));

        // All four sections are hidden first, so at most one of them becomes visible in the switch
        // below.
        findViewById(R.id.view_hiit).setVisibility(View.GONE);
        findViewById(R.id.view_round).setVisibility(View.GONE);
        findViewById(R.id.view_circuito).setVisibility(View.GONE);
        findViewById(R.id.view_musculacao).setVisibility(View.GONE);

        // Slot listeners are numbered across the sections. HIIT uses 0 and 1, circuit uses 2 to 4,
        // round uses 5 and 6, and the last section uses 7 to 9, one for each of the ten alert text
        // views.
        switch (this.tipoTreino) {

            case 1: {

                findViewById(R.id.view_hiit).setVisibility(View.VISIBLE);

                findViewById(R.id.view_alta_intensidade).setOnClickListener(new AlertSlot0ClickListener(this));

                findViewById(R.id.view_baixa_intensidade).setOnClickListener(new AlertSlot1ClickListener(this));

                this.textAlertaAltaIntensidade = findViewById(R.id.textView_alerta_alta_intensidade);
                this.textAlertaBaixaIntensidade = findViewById(R.id.textView_alerta_baixa_intensidade);

                // The stored alert value is used as a position in the list of sound names to get
                // the label shown on the row.
                this.textAlertaAltaIntensidade.setText((TimerUtils.getSoundNames()).get(alertSettings.hiitAlertaAltaIntensidade));
                this.textAlertaBaixaIntensidade.setText(TimerUtils.getSoundNames().get(alertSettings.hiitAlertaBaixaIntensidade));

                break;
            }

            case 2: {
                findViewById(R.id.view_circuito).setVisibility(View.VISIBLE);

                findViewById(R.id.view_circuito_preparar).setOnClickListener(new AlertSlot2ClickListener(this));

                findViewById(R.id.view_circuito_executar).setOnClickListener(new AlertSlot3ClickListener(this));

                findViewById(R.id.view_circuito_descansar).setOnClickListener(new AlertSlot4ClickListener(this));

                this.textAlertaCircuitoPreparar = findViewById(R.id.textView_alerta_circuito_preparar);
                this.textAlertaCircuitoExecutar = findViewById(R.id.textView_alerta_circuito_executar);
                this.textAlertaCircuitoDescansar = findViewById(R.id.textView_alerta_circuito_descansar);

                this.textAlertaCircuitoPreparar.setText(TimerUtils.getSoundNames().get(alertSettings.circuitoAlertaPreparacao));
                this.textAlertaCircuitoExecutar.setText(TimerUtils.getSoundNames().get(alertSettings.circuitoAlertaExecucao));
                this.textAlertaCircuitoDescansar.setText(TimerUtils.getSoundNames().get(alertSettings.circuitoAlertaDescanso));
                break;
            }

            case 3: {

                findViewById(R.id.view_round).setVisibility(View.VISIBLE);

                findViewById(R.id.view_round_execucao).setOnClickListener(new AlertSlot5ClickListener(this));

                findViewById(R.id.view_round_parada).setOnClickListener(new AlertSlot6ClickListener(this));

                this.textAlertaRoundExecucao = findViewById(R.id.textView_alerta_round_execucao);
                this.textAlertaRoundParada = findViewById(R.id.textView_alerta_round_parada);

                this.textAlertaRoundExecucao.setText(TimerUtils.getSoundNames().get(alertSettings.roundAlertaExecucao));
                this.textAlertaRoundParada.setText(TimerUtils.getSoundNames().get(alertSettings.roundAlertaParada));

                break;
            }

            case 4: {

                findViewById(R.id.view_musculacao).setVisibility(View.VISIBLE);

                findViewById(R.id.view_musculacao_preparar).setOnClickListener(new AlertSlot7ClickListener(this));

                findViewById(R.id.view_musculacao_executar).setOnClickListener(new AlertSlot8ClickListener(this));

                findViewById(R.id.view_musculacao_descansar).setOnClickListener(new AlertSlot9ClickListener(this));

                this.textAlertaMusculacaoPreparar = findViewById(R.id.textView_alerta_musculacao_preparar);
                this.textAlertaMusculacaoExecutar = findViewById(R.id.textView_alerta_musculacao_executar);
                this.textAlertaMusculacaoDescansar = findViewById(R.id.textView_alerta_musculacao_descansar);

                this.textAlertaMusculacaoPreparar.setText(TimerUtils.getSoundNames().get(alertSettings.musculacaoAlertaPreparacao));
                this.textAlertaMusculacaoExecutar.setText(TimerUtils.getSoundNames().get(alertSettings.musculacaoAlertaExecucao));
                this.textAlertaMusculacaoDescansar.setText(TimerUtils.getSoundNames().get(alertSettings.musculacaoAlertaDescanso));

                break;
            }
        }
    }
}
