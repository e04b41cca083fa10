/*
 * Hosts a single fragment chosen by the integer intent extra openFragment, which is read only when
 * the activity is first created. For codes that carry data, onCreate copies the matching
 * Serializable extra into one public field, then puts it into a Bundle under the same key and adds
 * the fragment to R.id.container. Codes 5, 7, 8, 9 and 11 add fragments with no arguments, and any
 * other code, including the default -1, leaves the container empty. Opening and closing both use
 * the fade animations, and the result starts as RESULT_CANCELED.
 */
package com.galdevik.timer.ActivityDefault;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galdevik.timer.Database.Models.Exercicio;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.account.LoginFragment;
import app.ui.purchase.CancelThankYouFragment;
import app.ui.purchase.ThankYouFragment;
import app.account2.ContactFragment;
import app.ui.history.HistoryFragment;
import app.workout.finished.ui.FinishedWorkoutFragment;
import app.workout.addseries.AddSeriesFragment;
import app.workout.details.WorkoutDetailFragment;
import exerciseList.ExerciseListFragment;
import app.workout.summary.WorkoutSummaryFragment;

import app.util.calendar.CalendarUtils;

/**
 * DefaultActivity é a activity que hospeda os fragmentos escolhidos pelo extra "openFragment"
 */
public class DefaultActivity extends AppCompatActivity {
    /**
     * These four fields are set only in the first-creation branch of onCreate and only for their
     * matching code: treinoPersonalizado for 1 and 3, exercicio for 2, treinoFinalizado for 10 and
     * resumoTreinoFinalizado for 12. In every other case, and after a recreation, they stay null.
     */
    public ParametrosTreinoPersonalizado treinoPersonalizado;
    public TreinoFinalizado treinoFinalizado;
    public Exercicio exercicio;
    public WorkoutSummaryFragment.SummaryArgs resumoTreinoFinalizado;

    @Override
    public void finish() {
        // Substituir a transição de saída para desaparecer
        super.finish();
        // Calling overridePendingTransition right after super.finish makes the closing animation
        // use the fade pair instead of the default.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    @Override
    public void onBackPressed() {

        // Fragments here are added without addToBackStack, so back finishes the activity and
        // finish then applies its fade.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Substituir a transição de entrada para fade in (forçar a entrada para usar a transição de fade in)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_default);

        CalendarUtils.setStatusBarColor(this, R.color.dark_grey);

        // On recreation the FragmentManager restores the hosted fragment by itself, so skipping
        // this block keeps a second copy from being added on top.
        if (savedInstanceState == null) {
            int openFragment =getIntent().getIntExtra("openFragment",-1);

            // This is set before any fragment exists, so a caller that started this activity for a
            // result sees RESULT_CANCELED unless setResult is called later.
            setResult(RESULT_CANCELED);

            // When the extra is absent, the field stays null, and the fragment below still gets a
            // Bundle that holds null under the same key.
            if(openFragment == 1) {
                if(getIntent().getSerializableExtra("treino") !=null)
                     treinoPersonalizado = (ParametrosTreinoPersonalizado) getIntent().getSerializableExtra("treino");
            }
            if(openFragment == 2) {
                if(getIntent().getSerializableExtra("exercicio") !=null)
                     exercicio = (Exercicio) getIntent().getSerializableExtra("exercicio");
            }
            if(openFragment == 3) {
                if(getIntent().getSerializableExtra("treino") !=null)
                    treinoPersonalizado = (ParametrosTreinoPersonalizado) getIntent().getSerializableExtra("treino");
            }
            if(openFragment == 10) {
                if(getIntent().getSerializableExtra("treinoFinalizado") !=null)
                    treinoFinalizado = (TreinoFinalizado) getIntent().getSerializableExtra("treinoFinalizado");
            }

            if(openFragment == 12) {
                if(getIntent().getSerializableExtra("objectResumoTreinoFinalizado") !=null)
                    resumoTreinoFinalizado = (WorkoutSummaryFragment.SummaryArgs) getIntent().getSerializableExtra("objectResumoTreinoFinalizado");
            }

            // These are separate ifs rather than else-ifs, but each compares the same value
            // against a different code, so at most one fragment is added. Using add rather than
            // replace is enough because the container is empty on first creation.
            if(openFragment == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("treino", this.treinoPersonalizado);
                ExerciseListFragment   mFragment  = new ExerciseListFragment();
                mFragment.setArguments(bundle);
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, mFragment);
                transacao.commit();
            }
            if(openFragment == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("exercicio", this.exercicio);
                AddSeriesFragment  mFragment  = new AddSeriesFragment();
                mFragment.setArguments(bundle);
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, mFragment);
                transacao.commit();
            }
            // Codes 1 and 3 read the same treino extra; code 1 passes it to ExerciseListFragment
            // and code 3 passes it to WorkoutDetailFragment.
            if(openFragment == 3) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("treino", this.treinoPersonalizado);
                WorkoutDetailFragment   mFragment  = new WorkoutDetailFragment();
                mFragment.setArguments(bundle);
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, mFragment);
                transacao.commit();
            }

            if(openFragment == 10) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("treinoFinalizado", this.treinoFinalizado);
                FinishedWorkoutFragment   mFragment  = new FinishedWorkoutFragment();
                mFragment.setArguments(bundle);
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, mFragment);
                transacao.commit();
            }

            // The key objectResumoTreinoFinalizado is reused for both the intent extra and the
            // fragment argument, so the sender and the fragment must agree on it.
            if(openFragment == 12) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("objectResumoTreinoFinalizado", this.resumoTreinoFinalizado);
                WorkoutSummaryFragment   mFragment  = new WorkoutSummaryFragment();
                mFragment.setArguments(bundle);
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, mFragment);
                transacao.commit();
            }
            // Codes 9, 5, 11, 7 and 8 need no extras and add their fragment with no arguments.
            if(openFragment == 9) {
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, new HistoryFragment());
                transacao.commit();
            }
            if(openFragment == 5) {
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, new ContactFragment());
                transacao.commit();
            }

            if(openFragment == 11) {
                LoginFragment   mFragment  = new LoginFragment();
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, mFragment);
                transacao.commit();
            }

            if(openFragment == 7) {
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, new ThankYouFragment());
                transacao.commit();
            }

            if(openFragment == 8) {
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction transacao = fragManager.beginTransaction();
                transacao.add(R.id.container, new CancelThankYouFragment());
                transacao.commit();
            }
        }
    }
}
