/*
 * Shows one workout, read from the treino argument, as a RecyclerView of rows, and keeps the
 * database and the workout's stored counters in step with it. reloadWorkout rebuilds items and
 * blocks from the database, recomputes the total time and saves any values that have drifted. The
 * adapter shares the items list, so callers notify it afterwards. The small listener classes
 * receive this fragment and work on its public fields. Status and workout edits go out through
 * startActivityForResult with request codes 1 and 2 and come back in onActivityResult, which saves
 * and refreshes.
 */
package app.workout.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;
import timer.data.TimerUtils;
import app.util.calendar.CalendarUtils;

import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.Status;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import me.toptas.fancyshowcase.FancyShowCaseView;

import java.util.ArrayList;
import java.util.List;

public class WorkoutDetailFragment extends Fragment implements WorkoutDetailsAdapter.ActionListener, EditExerciseNameDialog.ExerciseNameListener
{
    public ParametrosTreinoPersonalizado workoutParams;
    public TextView titleView;
    public RecyclerView recyclerView;
    public WorkoutDetailsAdapter adapter;
    /**
     * Rows in display order: start text, warm-up time, the ciclos value for tipo 2 only, one
     * BlockEntry per block, cool-down time and end text. The list is shared with the adapter.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Blocks of the workout as last loaded, in database order; their count drives the workout
     * counters.
     */
    public ArrayList<BlocoStatus> blocks = new ArrayList<>();
    public DatabaseHelper database;
    public TextView totalTimeView;
    public PowerMenu powerMenu;
    /**
     * Total in milliseconds from the last reloadWorkout.
     */
    public long totalMillis = 0;
    /**
     * Row index of the last status or name being edited, read back in onActivityResult; it is -1
     * until one is chosen.
     */
    public int selectedPosition = -1;

    /**
     * Handles the overflow menu built by MoreMenuClickListener and relies on that menu's item
     * positions.
     */
    public OnMenuItemClickListener<PowerMenuItem> menuListener = new OnMenuItemClickListener<PowerMenuItem>()
    {
        @Override
        public void onItemClick(int position, PowerMenuItem item)
        {
            powerMenu.dismiss();
            Intent intent = null;

            // Edit the workout
            if (position == 0) {
                // Picks the editor activity by tipo; for any other tipo no intent is made and
                // nothing opens.
                if (workoutParams.getTipo() == 1)
                    intent = new Intent(getContext(), AdicionarTreinoHiitActivity.class);
                else if (workoutParams.getTipo() == 2)
                    intent = new Intent(getContext(), AdicionarTreinoCircuitoActivity.class);
                else if (workoutParams.getTipo() == 3)
                    intent = new Intent(getContext(), AdicionarTreinoRoundActivity.class);
                else if (workoutParams.getTipo() == 4)
                    intent = new Intent(getContext(), AdicionarTreinoMusculacaoActivity.class);

                if (intent != null) {
                    intent.putExtra("treino", workoutParams);
                    // Request code 2 is matched in onActivityResult, which takes back the edited
                    // workout.
                    startActivityForResult(intent, 2);
                }
            }

            // Ask before deleting the workout
            else if (position == 1) {
                // The dialog is created without showing it, so buttons and the custom title can be
                // set first.
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setTitle(getString(R.string.excluir));
                dialog.setMessage(getString(R.string.deseja_excluir_treino));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.excluir), new DeleteConfirmListener(WorkoutDetailFragment.this));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelar), new DialogDismissListener(WorkoutDetailFragment.this));

                TextView customTitle = new TextView(getContext());
                customTitle.setText(getString(R.string.excluir));
                customTitle.setBackgroundColor(Color.TRANSPARENT);
                customTitle.setPadding(40, 40, 40, 24);
                customTitle.setGravity(Gravity.START);
                customTitle.setTextColor(Color.WHITE);
                customTitle.setTextSize(20.0F);
                customTitle.setTypeface(null, Typeface.BOLD);
                dialog.setCustomTitle(customTitle);

                // The buttons and the message view exist only once the dialog is shown, so their
                // styling has to come after show().
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.color_accent_dialog_button));

                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                }

                TextView messageView = dialog.findViewById(android.R.id.message);
                messageView.setTextSize(16.0F);
                messageView.setTextColor(getResources().getColor(R.color.material_grey_400));
            }
        }
    };

    /**
     * Rebuilds rows and blocks from the database, recomputes the total time and writes back any
     * stored counter or total that no longer matches. It needs database, workoutParams and
     * totalTimeView to be set first, and callers notify the adapter themselves.
     */
    public final void reloadWorkout() {
        // Clearing instead of replacing keeps the list instances the adapter holds.
        items.clear();
        blocks.clear();
        totalMillis = 0;
        final List<BlocoStatus> blocosStatus = database.getBlocosStatus(workoutParams.getId());
        blocks.addAll(blocosStatus);

        for (final BlocoStatus blocoStatus : blocosStatus) {
            WorkoutDetailsAdapter.BlockEntry blockEntry = new WorkoutDetailsAdapter.BlockEntry(blocoStatus, database.getStatusList(blocoStatus.getId()));
            items.add(blockEntry);

            for (final Status status : ((WorkoutDetailsAdapter.BlockEntry) items.get(items.size() - 1)).statuses) {
                // Only positive durations count, so a zero or negative tempoMilli adds nothing.
                if (status.getTempoMilli() > 0)
                    totalMillis += status.getTempoMilli();
            }
        }

        // Insert order sets the layout: warm-up goes in at 0 and cool-down at the end, then start
        // text before them and end text after, giving start, warm-up, blocks, cool-down, end.
        items.add(0, workoutParams.getTempoAquecimento());
        items.add(workoutParams.getTempoDesaquecimento());
        items.add(0, getString(R.string.inicio));
        items.add(getString(R.string.fim));

        if (workoutParams.getTipo() == 2) {
            // For tipo 2 the ciclos value goes at index 2, right after warm-up, so the blocks
            // start at index 3.
            items.add(2, workoutParams.getCiclos());
        }

        // The counter that matches the tipo is set to the block count and saved only when it
        // differs; for example, intervalos of 3 with 2 blocks becomes 2.
        if (workoutParams.getTipo() == 1) {
            if (workoutParams.getIntervalos() != blocks.size()) {
                workoutParams.setIntervalos(blocks.size());
                database.saveTreino(workoutParams);
            }
        }

        else if (workoutParams.getTipo() == 2) {
            if (workoutParams.getExercicios() != blocks.size()) {
                workoutParams.setExercicios(blocks.size());
                database.saveTreino(workoutParams);
            }
        }

        else if (workoutParams.getTipo() == 3) {
            if (workoutParams.getRounds() != blocks.size()) {
                workoutParams.setRounds(blocks.size());
                database.saveTreino(workoutParams);
            }
        }

        else if (workoutParams.getTipo() == 4) {
            if (workoutParams.getExercicios() != blocks.size()) {
                workoutParams.setExercicios(blocks.size());
                database.saveTreino(workoutParams);
            }
        }

        // For tipo 2 the block statuses run once per ciclo: 170000 ms of statuses with 3 ciclos
        // gives 510000 ms, and warm-up and cool-down are then added once.
        if (workoutParams.getTipo() == 2) {
            totalMillis *= workoutParams.getCiclos();
        }

        if (workoutParams.getTempoAquecimento() > 0)
            totalMillis += workoutParams.getTempoAquecimento();

        if (workoutParams.getTempoDesaquecimento() > 0)
            totalMillis += workoutParams.getTempoDesaquecimento();

        totalTimeView.setText(getString(R.string.tempo_total)+": "+TimerUtils.formatDurationLong(totalMillis));

        // The stored total is saved only when it has changed, which avoids a write on every
        // refresh.
        if (workoutParams.getTempoTotalTreino() != totalMillis) {
            workoutParams.setTempoTotalTreino(totalMillis);
            database.saveTreino(workoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_detalhes_treino, container, false);

        CalendarUtils.setStatusBarColor(getActivity(), R.color.dark_grey);

        // Requires a serializable treino argument, and the arguments must not be null.
        workoutParams = (ParametrosTreinoPersonalizado) getArguments().getSerializable("treino");
        database = new DatabaseHelper(getContext());
        titleView = view.findViewById(R.id.textView_titulo);
        titleView.setText(workoutParams.getNome());

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        // The adapter gets the items list while it is still empty; reloadWorkout below fills it.
        adapter = new WorkoutDetailsAdapter(getContext(), this, items, workoutParams);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.fab_add)
            .setOnClickListener(new AddButtonClickListener(this));

        view.findViewById(R.id.imageView_voltar)
            .setOnClickListener(new BackButtonClickListener(this));
        // Assigned before reloadWorkout, which writes the total into it.
        totalTimeView = view.findViewById(R.id.textView_tempo_total);

        view.findViewById(R.id.view_mais)
            .setOnClickListener(new MoreMenuClickListener(this));

        reloadWorkout();

        // After one second, if the fragment is still attached and has no blocks, a showcase
        // highlights the add button with the tip for this tipo.
        view.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The posted task can outlive the view, and without this check getView and
                // getString would run on a detached fragment.
                if (getContext() == null || getView() == null) return;

                WorkoutDetailFragment fragment = WorkoutDetailFragment.this;

                View mainView = fragment.getView();

                if (fragment.blocks.size() == 0) {
                	String text = "";
                	
                	if (fragment.workoutParams.getTipo() == 1)
                	    text = fragment.getString(R.string.tutorial_add_section_hiit);
                	else if (fragment.workoutParams.getTipo() == 2)
                        text = fragment.getString(R.string.tutorial_add_section_circuito);
                    else if (fragment.workoutParams.getTipo() == 3)
                        text = fragment.getString(R.string.tutorial_add_section_round);
                    else if (fragment.workoutParams.getTipo() == 4)
                        text = fragment.getString(R.string.tutorial_add_section_musculacao);

                    FragmentActivity activity = fragment.getActivity();
                    View anchorView = mainView.findViewById(R.id.fab_add);
                    // Three newlines go before the tip text in the title.
                    String message = "\n\n\n" + text;
                    TutorialListener tutorialListener = new TutorialListener(fragment);
                    new FancyShowCaseView.Builder(activity).focusOn(anchorView).title(message)
                            .titleGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL).animationListener(tutorialListener)
                            .closeOnTouch(true).build().show();
                }
            }
        }, 1000);

        return view;
    }

    /**
     * Scrolls to the last row, then starts a 400 ms one-shot AddSectionTimer whose onFinish adds
     * the section.
     */
    public static void scrollAndStart(final WorkoutDetailFragment fragment) {
        fragment.recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount() - 1);
        new AddSectionTimer(fragment, 400, 400).start();
    }
    
    /**
     * position must index a BlockEntry row, or the cast fails; the block name goes to the dialog
     * as nomeExercicio, and the position is kept in selectedPosition.
     */
    public void showExerciseDialog(int position)
    {
        selectedPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("nomeExercicio", ((WorkoutDetailsAdapter.BlockEntry) items.get(position)).block.getNome());

        EditExerciseNameDialog dialog = new EditExerciseNameDialog();
        dialog.listener = this;
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Keeps the row in selectedPosition so the result can be matched to warm-up, cool-down or a
     * block status; uses request code 1.
     */
    public void openStatusEditor(Status status, int position)
    {
        selectedPosition = position;
        Intent intent = new Intent(getContext(), EditarStatusActivity.class);
        intent.putExtra("status", status);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only OK results that carry a status extra are applied, so a cancelled edit changes
        // nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data.getSerializableExtra("status") != null) {
                Status status = (Status) data.getSerializableExtra("status");

                // Row 1 is the warm-up row, so its time and idCor go to the workout rather than to
                // a status record.
                if (selectedPosition == 1) {
                    workoutParams.setTempoAquecimento(status.getTempoMilli());
                    workoutParams.setIdCorAquecimento(status.getIdCor());
                    database.saveTreino(workoutParams);
                    reloadWorkout();
                    adapter.notifyItemChanged(1);
                }

                else if (selectedPosition == items.size() - 2) {
                    // Row size minus 2 is the cool-down row; with six rows that is row 4.
                    workoutParams.setTempoDesaquecimento(status.getTempoMilli());
                    workoutParams.setIdCorDesaquecimento(status.getIdCor());
                    database.saveTreino(workoutParams);
                    reloadWorkout();
                    adapter.notifyItemChanged(items.size() - 2);
                }

                else {
                    // Any other row is a block's status, saved as the editor returned it.
                    database.saveStatus(status);
                    reloadWorkout();
                    adapter.notifyItemChanged(selectedPosition);
                }

                Toast.makeText(getContext(), getString(R.string.salvo), Toast.LENGTH_SHORT).show();
            }
        }

        else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data.getSerializableExtra("treino") != null) {
                // The title, rows and total time are refreshed from the edited workout.
                workoutParams = (ParametrosTreinoPersonalizado) data.getSerializableExtra("treino");
                titleView.setText(workoutParams.getNome());
                reloadWorkout();
                // The adapter was built with the old workout object, so a new one is created for
                // the returned instance.
                adapter = new WorkoutDetailsAdapter(getContext(), this, items, workoutParams);
                recyclerView.setAdapter(adapter);
                Toast.makeText(getContext(), getString(R.string.treino_editado), Toast.LENGTH_LONG).show();
            }
        }
    }
}
