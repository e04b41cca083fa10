/*
 * Edits one Status passed in the intent extra status. onCreate shows its color and name, splits
 * its time into minutes and seconds for the picker, and sets the switch and the indefinite-time
 * check from the sign of that time. Each listener is built with this activity. applyActiveState
 * and applyIndefinidoState share disableView and the picker alpha, so each one checks the other's
 * state before restoring them.
 */
package com.galdevik.timer.ActivityEditarStatus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.galdevik.timer.R;
import com.galdevik.timer.View.CircleCheckBox;
import com.galdevik.timer.common.model.Status;
import com.suke.widget.SwitchButton;

import app.editstatus.CancelClickListener;
import app.editstatus.CircleCheckListener;
import app.editstatus.ColorPickerDialog;
import app.editstatus.OpenColorDialogListener;
import app.editstatus.SaveStatusClickListener;
import app.editstatus.SwitchChangeListener;
import app.editstatus.ToggleCheckClickListener;

import app.util.calendar.CalendarUtils;

import io.github.deweyreed.scrollhmspicker.ScrollHmsPicker;

import timer.data.TimerUtils;

public class EditarStatusActivity extends AppCompatActivity implements ColorPickerDialog.ColorPickerHost {
    public Status status;
    public CardView cardCor;
    public TextView nomeStatus,switchLabel;
    public SwitchButton switchButton;
    public ScrollHmsPicker tempoPicker;
    public View indicadorTempoIndefinido,disableView,checkTempoIndefinido;
    public CircleCheckBox circleCheck;

    @Override
    public void finish() {
        // Substituir a transição de saída para desaparecer
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.push_out_to_bottom);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On entry the screen slides up from the bottom, and finish mirrors this by pushing it
        // down.
        overridePendingTransition(R.anim.pull_up_from_bottom, android.R.anim.fade_out);
        setContentView(R.layout.dialog_editar_status);
        CalendarUtils.setStatusBarColor(this,R.color.cor_teste);
        // The status extra is required: if it is missing, status is null and the color and name
        // lines below throw.
        status = ( Status ) getIntent().getSerializableExtra("status");

        cardCor = findViewById(R.id.cardView_cor);
        nomeStatus = findViewById(R.id.textView_nome_status);
        switchButton = findViewById(R.id.switch_button);
        switchLabel = findViewById(R.id.textView_switch);
        tempoPicker = findViewById(R.id.scrollHmsPicker);
        circleCheck = findViewById(R.id.circleCheckBox);
        indicadorTempoIndefinido = findViewById(R.id.view_indicador_tempo_indefinido);
        disableView = findViewById(R.id.view_disable);

        findViewById(R.id.imageView_fechar).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.view_salvar).setOnClickListener(new SaveStatusClickListener(this));
        checkTempoIndefinido = findViewById(R.id.view_check_tempo_indefinido);
        checkTempoIndefinido.setOnClickListener(new ToggleCheckClickListener(this));
        circleCheck.setOnCheckedChangeListener(new CircleCheckListener(this));
        switchButton.setOnCheckedChangeListener(new SwitchChangeListener(this));
        cardCor.setOnClickListener(new OpenColorDialogListener(this));


        // Seta o nome do status e a cor
        cardCor.setCardBackgroundColor(getResources().getColor(TimerUtils.getDarkColorRes(status.getIdCor())));
        nomeStatus.setText(status.getNome());
        // Seta o tempo: zero desativa o status e negativo marca tempo indefinido
        if(status.getTempoMilli()==0){
            // A time of zero means an inactive status, so the switch is turned off and the picker
            // is zeroed. For nonzero times the switch keeps whatever state it already has.
            switchButton.setChecked(false);
            tempoPicker.setSeconds(0);
            tempoPicker.setMinutes(0);
        }else if(status.getTempoMilli() >0){
            // Formata os minutos e segundos do tempo
            int s = (int) (status.getTempoMilli() / 1000) % 60;
            // The cast applies to the quotient before % 60, and hours are dropped: 3,725,000 ms is
            // 3,725 s, so s = 5, and 62 min, so m = 2.
            int m = (int) (status.getTempoMilli() / (1000 * 60)) % 60;
            tempoPicker.setSeconds(s);
            tempoPicker.setMinutes(m);
        }else  {
            // Formata os minutos e segundos do tempo
            int s = (int) (status.getTempoMilli() / 1000) % 60;
            int m = (int) (status.getTempoMilli() / (1000 * 60)) % 60;
            // Java's remainder keeps the sign of the dividend, so -125,000 ms gives s = -5 and m =
            // -2, and the negation shows 5 and 2.
            tempoPicker.setSeconds(s*-1);
            tempoPicker.setMinutes(m*-1);
            if(status.getTempoMilli() <0){
                circleCheck.setChecked(true);
            }
        }
        // Active state is applied first, because applyIndefinidoState(false) restores the picker
        // only when the switch is on.
        applyActiveState(switchButton.isChecked());
        applyIndefinidoState(circleCheck.checked);
    }

    /**
     * Inactive dims the picker, card, name and indefinite controls to 0.3, makes the controls
     * unclickable and shows disableView as clickable so it takes the taps that reach it; active
     * undoes all of this.
     */
    public final void applyActiveState(boolean active){
        if(active){
            tempoPicker.setAlpha(1.0f);
            disableView.setVisibility(View.GONE);
            disableView.setClickable(false);
            cardCor.setAlpha(1.0f);
            nomeStatus.setAlpha(1.0f);
            switchLabel.setText(getString(R.string.Ativo));
            circleCheck.setClickable(true);
            checkTempoIndefinido.setClickable(true);
            circleCheck.setAlpha(1.0f);
            checkTempoIndefinido.setAlpha(1.0f);
            // Activating has just hidden disableView and set the picker to full alpha, so a
            // checked indefinite box must reapply its dimming.
            if(circleCheck.checked)
                applyIndefinidoState(true);
        }else{
            tempoPicker.setAlpha(0.3f);
            disableView.setVisibility(View.VISIBLE);
            disableView.setClickable(true);
            cardCor.setAlpha(0.3f);
            nomeStatus.setAlpha(0.3f);
            switchLabel.setText(getString(R.string.inativo));
            circleCheck.setClickable(false);
            checkTempoIndefinido.setClickable(false);
            circleCheck.setAlpha(0.3f);
            checkTempoIndefinido.setAlpha(0.3f);
            indicadorTempoIndefinido.setVisibility(View.GONE);
        }
    }
    /**
     * Clearing the indefinite state leaves the overlay in place when the switch is off, so an
     * inactive status stays disabled.
     */
    public final void applyIndefinidoState(boolean indefinido){
        if(indefinido){
            tempoPicker.setAlpha(0.3f);
            disableView.setVisibility(View.VISIBLE);
            disableView.setClickable(true);
            indicadorTempoIndefinido.setVisibility(View.VISIBLE);
        }else{
            if(switchButton.isChecked()) {
                tempoPicker.setAlpha(1.0f);
                disableView.setVisibility(View.GONE);
                disableView.setClickable(false);
            }
            indicadorTempoIndefinido.setVisibility(View.GONE);
        }
    }
}
