/*
 * Shows the saved trainings in a RecyclerView, with a floating menu of four add buttons, one per
 * training type. onCreateView wires up the list, the menu and the empty placeholder. onResume then
 * reloads from the database each time the screen comes back, so adds, edits and deletes made
 * elsewhere show up. The list instance is shared with the adapter, and the add listeners read its
 * size for the free limit.
 */
package app.timer.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;

import app.data.DatabaseHelper;
import app.ui.purchase.PremiumDialogFragment;
import app.util.helpers.AppUtils;
import app.util.calendar.CalendarUtils;
import timer.data.TimerUtils;

import java.util.ArrayList;

public class TrainingListFragment extends Fragment implements TrainingListAdapter.ListActionListener {

    /**
     * Read by the add listeners, which close it, and by the empty placeholder, which opens it.
     */
    public FloatingActionMenu fabMenu;
    public View emptyView;
    public TrainingListAdapter adapter;
    /**
     * Created once and afterwards only cleared and refilled, never reassigned, because the adapter
     * keeps this exact reference.
     */
    public ArrayList<ParametrosTreinoPersonalizado> trainings = new ArrayList<>();
    /**
     * Set by the adapter's delete choice just before the confirmation dialog opens.
     */
    public ParametrosTreinoPersonalizado selectedTraining;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragmant_main_lista_treinos, container, false);
        CalendarUtils.setStatusBarColor(getActivity(), R.color.dark_grey);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this fragment as its listener and the shared list, which stays empty
        // until onResume loads it.
        adapter = new TrainingListAdapter(getContext(), this, trainings);
        recyclerView.setAdapter(adapter);

        fabMenu = rootView.findViewById(R.id.fab);
        // Tapping outside the open menu closes it.
        fabMenu.setClosedOnTouchOutside(true);
        fabMenu.setMenuButtonColorNormal(getContext().getResources().getColor(R.color.material_orange_500));

        FloatingActionButton miniFAB1 = rootView.findViewById(R.id.fab1);
        miniFAB1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_treino_hiit_fab_mini));
        // Button colors use the same type codes 1 to 4 as the adapter's row tints, so each add
        // button matches its rows.
        miniFAB1.setColorNormal(getContext().getResources().getColor(TimerUtils.getAccentColorRes(1)));
        miniFAB1.setOnClickListener(new AddHiitClickListener(this));

        FloatingActionButton miniFAB2 = rootView.findViewById(R.id.fab2);
        miniFAB2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_treino_circuito_fab_mini));
        miniFAB2.setColorNormal(getContext().getResources().getColor(TimerUtils.getAccentColorRes(2)));
        miniFAB2.setOnClickListener(new AddCircuitClickListener(this));

        FloatingActionButton miniFAB3 = rootView.findViewById(R.id.fab3);
        miniFAB3.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_treino_round_fab_mini));
        miniFAB3.setColorNormal(getContext().getResources().getColor(TimerUtils.getAccentColorRes(3)));
        miniFAB3.setOnClickListener(new AddRoundClickListener(this));

        FloatingActionButton miniFAB4 = rootView.findViewById(R.id.fab4);
        miniFAB4.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_treino_musculacao_fab_mini));
        miniFAB4.setColorNormal(getContext().getResources().getColor(TimerUtils.getAccentColorRes(4)));
        miniFAB4.setOnClickListener(new AddWorkoutClickListener(this));

        // Looked up in onCreateView because loadTrainings, run from onResume after this method,
        // shows or hides it.
        emptyView = rootView.findViewById(R.id.view_lista_vazia);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including on return from the add, edit and timer activities
        // started from this screen.
        loadTrainings();
    }

    /**
     * Replaces the list contents with DatabaseHelper.getTreinos, shows or hides the placeholder,
     * then has the adapter redraw all rows.
     */
    public final void loadTrainings() {
        // Cleared rather than reassigned, so the adapter's reference stays valid.
        trainings.clear();
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        trainings.addAll(dbHelper.getTreinos());

        if(trainings.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            // On an empty list, tapping the placeholder opens the add menu.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View emptyView) {
                    fabMenu.open(true);
                }
            });
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // adapter is null only if onCreateView has not run yet.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static and given the fragment, so the add listeners can call it. With no FragmentManager, as
     * when the fragment is not attached, it does nothing.
     */
    public static void showPremiumLimitDialog(TrainingListFragment fragment) {
        if (fragment.getFragmentManager() != null) {
            // The limit message goes in under key mensagem_premium and is set as the dialog's
            // arguments before show.
            Bundle bundle = AppUtils.createStringBundle("mensagem_premium", fragment.getString(R.string.dialog_funcionalidade_premium_limite_treino));
            PremiumDialogFragment premiumDialogFragment = new PremiumDialogFragment();
            premiumDialogFragment.setArguments(bundle);
            premiumDialogFragment.show(fragment.getFragmentManager(), "TAG");
        }
    }
}
