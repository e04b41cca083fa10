/*
 * Shows a dialog where the user types a numeric promotional code and looks it up in the Realtime
 * Database node codigo_ativacao. If the matching record is unused, it stores an expiry time in
 * SharedPreferences and marks the record used. onCreateDialog builds the dialog and a progress
 * dialog; onStart rewires the positive button to call fireBaseVerificarCodigo. Its one-shot
 * listener hands each match to ativarCodigo or reports codigoInvalido. progressDialog_ativo is
 * true from the start of a lookup until a result handler clears it, and a 10-second timer started
 * when the progress dialog shows reads it to report a timeout.
 */
package com.galdevik.timer.Fragments.FragmentMainConta.CodigoPromocional;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galdevik.timer.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PromoCodeDialog extends DialogFragment {
    private EditText editText_promo_code;
    private ProgressDialog progressDialog;
    /**
     * Read by the timeout timer to tell whether a lookup is still waiting for its result.
     */
    private boolean progressDialog_ativo = false;

    /**
     * Name of the database node that holds the code records, each keyed by its own id.
     */
    private static final String CODIGO_ATIVACAO = "codigo_ativacao";

    private void ativarCodigo(CodigoAtivacao codigoAtivacao){
        // Activates only when ativo is 0; any other value is shown as an expired code.
        if(codigoAtivacao.getAtivo() == 0) {
            //SALVAR DATA DE EXPIRACAO NO SHARED PREFERENCES

            // DEFINIR A DATA DE ATIVACAO
            Calendar calendar = Calendar.getInstance();
            // SOMAR A DATA ATUAL COM A EXPIRACAO DO CODIGOS
            calendar.add(Calendar.DAY_OF_YEAR, codigoAtivacao.getDias());

            Context context = getContext();
            // The preferences file is named after the package, and the expiry is stored as epoch
            // milliseconds.
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putLong("data_codigo_ativacao", calendar.getTimeInMillis());
            editor.commit();

            // ATIVAR CODIGO
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(PromoCodeDialog.CODIGO_ATIVACAO);
            codigoAtivacao.setAtivo(1);
            // Writes the record back under its id with ativo set to 1, so the next lookup of the
            // same code takes the expired branch.
            databaseReference.child(codigoAtivacao.getId()).setValue(codigoAtivacao);

            Toast.makeText(getContext(), getString(R.string.codigo_ativado_ate) + " " + new SimpleDateFormat("dd/MMM/yyyy").format(new Date(calendar.getTimeInMillis())),Toast.LENGTH_LONG).show();

            dismiss();
        } else {
            Toast.makeText(getContext(), getString(R.string.codigo_expirado),Toast.LENGTH_LONG).show();
        }
        // Runs on both branches, so the progress dialog always closes and the timeout timer sees
        // the lookup as finished.
        progressDialog.dismiss();
        progressDialog_ativo = false;
    }

    private void carregarExemplos(){
        CodigoAtivacao codigoAtivacao = new CodigoAtivacao();
        for(int i = 0; i < 10; i++) {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(PromoCodeDialog.CODIGO_ATIVACAO);
            codigoAtivacao.setAtivo(1);
            codigoAtivacao.setCodigo(i);
            codigoAtivacao.setDias(3);
            String id = databaseReference.push().getKey();
            if(id != null) {
                codigoAtivacao.setId(id);
                databaseReference.child(id).setValue(codigoAtivacao);
            }
        }
    }

    /**
     * Shared by every failure path: no match, a record that cannot be mapped to CodigoAtivacao,
     * and a cancelled query.
     */
    private void codigoInvalido(){
        progressDialog.dismiss();
        progressDialog_ativo = false;

        Toast.makeText(getContext(), getString(R.string.codigo_invalido),Toast.LENGTH_LONG).show();
    }

    /**
     * Shows progress and raises the flag before querying, so the timeout timer can tell that a
     * lookup is pending.
     */
    public void fireBaseVerificarCodigo(int codigo){
        progressDialog.show();
        progressDialog_ativo = true;
        // CRIAR REFERENCIA DA TABELA
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(PromoCodeDialog.CODIGO_ATIVACAO);

        // PREPARAR A CONSULTA
        double valor = codigo;
        Query query = databaseReference.orderByChild("codigo").equalTo(valor);

        // RESULTADO
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                boolean eventVerified = false;

                // Each child matched by the query is handled in turn, so duplicate codes would
                // each go through ativarCodigo.
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    CodigoAtivacao codigoAtivacao = dataSnapshot1.getValue(CodigoAtivacao.class);
                    if(codigoAtivacao != null)
                        ativarCodigo(codigoAtivacao);
                    else
                        codigoInvalido();
                    eventVerified = true;
                }
                // An empty result means no record has this code.
                if(!eventVerified) {
                    codigoInvalido();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                codigoInvalido();
            }
        };

        // Reads the data once and then detaches, so later database changes do not call this
        // listener again.
        query.addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_promo_code,null);

        builder.setView(view);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.carregando));
        progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // A single 10-second countdown. The interval equals the total, so onTick does no
                // useful work.
                new CountDownTimer(10000, 10000) {
                    @Override
                    public void onTick(long l) {}
                    @Override
                    public void onFinish() {
                        // Checks the context because the fragment may have been detached when the
                        // timer ends.
                        if(getContext() != null && progressDialog != null){
                            if(progressDialog_ativo){
                                Toast.makeText(getContext(),
                                        getString(R.string.tempo_expirado),
                                        Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                        }
                    }
                }.start();
            }
        });

        editText_promo_code = (EditText) view.findViewById(R.id.editText_promo_code);

        // CONFIGURAR
        String title = getString(R.string.insira_codigo_promocional) + ":";
        builder.setTitle(title);
        // onStart replaces this button's click handling, so this empty listener's own logic never
        // runs.
        builder.setPositiveButton(getContext().getString(R.string.validar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        app.util.calendar.CalendarUtils.styleDialog(getContext(),(AlertDialog) getDialog(),
                getString(R.string.insira_codigo_promocional) + ":",
                "");
        {
            AlertDialog d = (AlertDialog) getDialog();
            if (d != null) {
                // O botao positivo valida o codigo sem fechar o dialog
                Button positiveButton = d.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty field only shows a hint and stays in the dialog.
                        if (editText_promo_code.getText().toString().equals("")) {
                            Toast.makeText(getContext(), getString(R.string.insira_codigo_promocional), Toast.LENGTH_LONG).show();
                        } else {
                            // Integer.parseInt needs the text to be a decimal int. Text such as
                            // 12a, or a value above 2147483647, makes it throw
                            // NumberFormatException.
                            fireBaseVerificarCodigo(Integer.parseInt(editText_promo_code.getText().toString()));
                        }
                    }
                });
            }
        }
    }
}
