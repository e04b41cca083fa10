/*
 * Builds a dialog that lists the sound names from TimerUtils in a SoundListAdapter and preselects
 * the index passed in the "idAlertaAtual" argument. Row clicks are handled by
 * SoundRowClickListener, which previews a sound through the shared player field and moves
 * selectedSound; nothing reaches the activity until Save is pressed. Save uses the
 * "keyEstadoAlerta" slot number to choose which alertSettings fields and which label of the host
 * ConfiguracaoTreinoActivity to update, then calls saveSettings. Cancel leaves the activity
 * untouched, because only the Save handler writes to it.
 */
package app.timer.config.alerts;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.calendar.CalendarUtils;
import timer.data.TimerUtils;
import com.galdevik.timer.ActivityTreinoEmExecucao.Configuracao.ConfiguracaoTreinoActivity;
import com.galdevik.timer.R;

import java.util.List;

public class AlertSoundDialogFragment extends DialogFragment implements SoundListAdapter.OnSoundSelectedListener {
    /**
     * Index of the sound currently chosen in the list; it starts from the argument and is then
     * moved by SoundRowClickListener on each row click.
     */
    public int selectedSound;
    public SoundListAdapter adapter;
    /**
     * Preview player shared with SoundRowClickListener, which stops and releases the previous
     * instance before creating the next; it stays null until the first preview.
     */
    public MediaPlayer player = null;
    /**
     * Slot number 0–9 that selects the case in the Save switch below.
     */
    public int alertState;

    /**
     * Empty marker type for the host; on Save the listener is cast to ConfiguracaoTreinoActivity
     * to reach its fields.
     */
    public interface AlertSelectionHost {
    }

    public AlertSelectionHost listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog has lost the field and takes its activity again.
        if (listener == null) listener = (AlertSelectionHost) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_escolher_color, null);
        builder.setView(view);
        // Both arguments must be in the bundle; Bundle.getInt returns 0 for a missing key, which
        // would silently select sound 0 or slot 0.
        this.selectedSound = getArguments().getInt("idAlertaAtual");
        this.alertState = getArguments().getInt("keyEstadoAlerta");

        builder.setTitle(getString(R.string.selecione_alerta) + ":");
        // Positions in this list are the indexes stored in alertSettings; Save looks up the label
        // by the same index through getSoundNames().
        List<String> soundList = TimerUtils.getSoundNames();

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new SoundListAdapter(getContext(), soundList, this);
        // Set before the adapter is attached, so the first bind already checks the current sound's
        // row.
        adapter.selectedIndex = selectedSound;
        recyclerView.setAdapter(adapter);

        builder.setPositiveButton(getString(R.string.salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null host skips the update entirely, leaving the previewed choice unsaved.
                if (listener != null) {
                    int soundIndex = AlertSoundDialogFragment.this.selectedSound;
                    int state = AlertSoundDialogFragment.this.alertState;
                    // The cast throws ClassCastException if the dialog is hosted by any other
                    // activity.
                    ConfiguracaoTreinoActivity activity = (ConfiguracaoTreinoActivity) AlertSoundDialogFragment.this.listener;
                    // Circuit and weight-training alerts of the same phase are kept in sync
                    switch (state) {
                        // Paired cases write both fields but set only their own label. For
                        // example, choosing sound 3 in slot 7 sets musculacaoAlertaPreparacao and
                        // circuitoAlertaPreparacao to 3, yet only textAlertaMusculacaoPreparar
                        // changes text.
                        case 0:
                            activity.alertSettings.hiitAlertaAltaIntensidade = soundIndex;
                            activity.textAlertaAltaIntensidade.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 1:
                            activity.alertSettings.hiitAlertaBaixaIntensidade = soundIndex;
                            activity.textAlertaBaixaIntensidade.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 2:
                            activity.alertSettings.circuitoAlertaPreparacao = soundIndex;
                            activity.alertSettings.musculacaoAlertaPreparacao = soundIndex;
                            activity.textAlertaCircuitoPreparar.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 3:
                            activity.alertSettings.circuitoAlertaExecucao = soundIndex;
                            activity.alertSettings.musculacaoAlertaExecucao = soundIndex;
                            activity.textAlertaCircuitoExecutar.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 4:
                            activity.alertSettings.circuitoAlertaDescanso = soundIndex;
                            activity.alertSettings.musculacaoAlertaDescanso = soundIndex;
                            activity.textAlertaCircuitoDescansar.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 5:
                            activity.alertSettings.roundAlertaExecucao = soundIndex;
                            activity.textAlertaRoundExecucao.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 6:
                            activity.alertSettings.roundAlertaParada = soundIndex;
                            activity.textAlertaRoundParada.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 7:
                            activity.alertSettings.musculacaoAlertaPreparacao = soundIndex;
                            activity.alertSettings.circuitoAlertaPreparacao = soundIndex;
                            activity.textAlertaMusculacaoPreparar.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 8:
                            activity.alertSettings.musculacaoAlertaExecucao = soundIndex;
                            activity.alertSettings.circuitoAlertaExecucao = soundIndex;
                            activity.textAlertaMusculacaoExecutar.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                        case 9:
                            activity.alertSettings.musculacaoAlertaDescanso = soundIndex;
                            activity.alertSettings.circuitoAlertaDescanso = soundIndex;
                            activity.textAlertaMusculacaoDescansar.setText(TimerUtils.getSoundNames().get(soundIndex));
                            break;
                    }
                    // Runs after every state, including values outside 0–9 that match no case, in
                    // which case settings are saved unchanged.
                    activity.saveSettings();
                }
            }
        });
        // An empty handler; the dialog closes and the picked index is discarded, since only the
        // Save handler copies it out.
        builder.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        String title = getString(R.string.selecione_alerta) + ":";
        // Styling is done here and not in onCreateDialog, because getDialog() returns the built
        // AlertDialog only after creation; the same title text is passed again together with an
        // empty string.
        CalendarUtils.styleDialog(getContext(), (AlertDialog) getDialog(), title, "");
    }
}
