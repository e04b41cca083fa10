/*
 * Feeds a RecyclerView that shows one custom workout as a vertical list: a start row, a warm-up
 * time, a cycle counter for type 2 workouts, block rows, a cool-down time and a footer.
 * getItemViewType picks each row kind from its index and the workout type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the holder by its class, casting the
 * entry in items. Row actions such as duplicating or deleting blocks, changing cycle or series
 * counts, and editing times write through the fragment's database, then reload the fragment and
 * notify the adapter. The block menu reads selectedPosition, which the tapped row sets before
 * showPopupMenu runs.
 */
package app.workout.details;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.kingfisher.easyviewindicator.RecyclerViewIndicator;
import com.galdevik.timer.ActivityEditarStatus.EditarStatusActivity;
import com.galdevik.timer.ActivityLimiteTreino.LimiteTreinoActivity;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizadoModel;
import com.galdevik.timer.common.model.Status;
import com.skydoves.powermenu.PowerMenu;

import app.timer.ui.holder.CooldownViewHolder;
import app.timer.ui.holder.CyclesViewHolder;
import app.timer.ui.holder.EmptyViewHolder;
import app.timer.ui.holder.MainViewHolder;
import app.timer.ui.holder.TrainingDetailViewHolder;
import app.timer.ui.holder.WarmupViewHolder;
import exerciseList.WorkoutSetAdapter;
import app.util.helpers.AppUtils;
import app.data.DatabaseHelper;
import app.account.CloudSync;
import app.draravex.DraraVex;
import timer.data.TimerUtils;

import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.Objects;

public class WorkoutDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder; onBindViewHolder
     * does not read them, since it picks its branch from the holder's class instead.
     */
    private static final int TRAINING_DETAIL_LIST_MAIN_TYPE = 1;
    private static final int TRAINING_DETAIL_LIST_NORMAL_BLOCK_TYPE = 3;
    private static final int TRAINING_DETAILS_LIST_EMPTY_LAST_TYPE = 4;
    private static final int TRAINING_DETAILS_WARMUP_TYPE = 5;
    private static final int TRAINING_DETAILS_COOLDOWN_TYPE = 6;
    private static final int TRAINING_DETAILS_CYCLES_TYPE = 7;
    private static final int TRAINING_DETAILS_STRENGTH_BLOCK_TYPE = 8;

    /**
     * Used to resolve strings, colours and resources while binding, and to build the popup menu.
     */
    public Context context;
    public ActionListener listener;
    /**
     * Index in items of the row whose menu was opened last; it stays -1 until a more or add button
     * is tapped, and menuListener uses it to find the BlockEntry to rename, duplicate or delete.
     */
    public int selectedPosition = -1;
    /**
     * Mixed row data, laid out as getItemViewType expects: a Long warm-up time at 1 and a Long
     * cool-down time at size - 2, an Integer cycle count at 2 for type 2 workouts, and BlockEntry
     * objects for the block rows. Binding casts each entry by its index, so an entry of the wrong
     * type at an index throws ClassCastException.
     */
    public ArrayList<Object> items;
    /**
     * Its getTipo decides row kinds and title labels, and its warm-up and cool-down colour ids
     * tint those two rows.
     */
    public ParametrosTreinoPersonalizado workout;
    /**
     * Set by showPopupMenu so that menuListener can dismiss the menu once an entry is picked.
     */
    public PowerMenu popupMenu;
    /**
     * Handles the three entries that showPopupMenu adds, by index: 0 renames through
     * showExerciseDialog, 1 duplicates the selected block and 2 deletes it.
     */
    public OnMenuItemClickListener<PowerMenuItem> menuListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            // Dismissed first, so the menu closes even when listener is null and nothing else
            // happens.
            popupMenu.dismiss();
            if (position == 0) {
                if (listener != null) {
                    ((WorkoutDetailFragment) listener).showExerciseDialog(selectedPosition);
                }
            } else if (position == 1) {
                if (listener != null) {
                    //inserir um bloco abaixo atual
                    BlockEntry block = (BlockEntry) items.get(selectedPosition);
                    int blockPosition = selectedPosition;
                    WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;

                    // A block's posicao is used as its index in fragment.blocks, and the renumber
                    // loop below keeps that true. Example: with blocks at posicao 0, 1 and 2,
                    // duplicating 1 inserts the copy at index 2 and shifts the old third block to
                    // index 3.
                    int newPosition = block.block.getPosicao() + 1;
                    // The copy takes the source's workout id, name and type, with the new
                    // position.
                    fragment.blocks.add(newPosition, new BlocoStatus("", block.block.getIdTreino(), newPosition, block.block.getNome(), block.block.getTipo(), ""));
                    // saveBlocoStatus returns the id stored for the new row; it has to be set
                    // before the statuses are copied, because each copy is linked to that id.
                    fragment.blocks.get(newPosition).setId(fragment.database.saveBlocoStatus(fragment.blocks.get(newPosition)));

                    //copia os status do bloco original
                    for (Status status : block.statuses) {
                        // Each copy keeps the original's position, type, name, colour and time but
                        // points at the new block's id, so the source block's own statuses stay as
                        // they were.
                        fragment.database.saveStatus(new Status("", fragment.blocks.get(newPosition).getId(), status.getPosicao(), status.getTipoStatus(), status.getNome(), status.getIdCor(), status.getTempoMilli()));
                    }

                    //reordena as posições
                    for (int i = 0; i < fragment.blocks.size(); i++) {
                        // Every block's posicao is rewritten to its list index and saved, so the
                        // shift caused by the insert reaches the database; in the example above
                        // the old block at 2 is saved as 3.
                        fragment.blocks.get(i).setPosicao(i);
                        fragment.database.saveBlocoStatus(fragment.blocks.get(i));
                    }

                    // The toast reads as the type label from getBlockTypeName followed by the
                    // duplicated word.
                    String message = getBlockTypeName(fragment) + " " + fragment.getString(R.string.duplicado);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();

                    // The full notifyItemRangeChanged after the insert rebinds every row, which
                    // replaces the click listeners that captured their position at bind time
                    // before the rows moved down by one.
                    fragment.reloadWorkout();
                    // The copy sits directly below the tapped row, hence blockPosition + 1.
                    fragment.adapter.notifyItemInserted(blockPosition + 1);
                    fragment.adapter.notifyItemRangeChanged(0, fragment.items.size());
                }
            } else if (position == 2) {
                if (listener != null) {
                    //exclui
                    BlockEntry block = (BlockEntry) items.get(selectedPosition);
                    int blockPosition = selectedPosition;
                    WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;

                    DatabaseHelper database = fragment.database;
                    BlocoStatus bloco = block.block;
                    SQLiteDatabase readableDatabase = database.getReadableDatabase();
                    // The block row is deleted straight from the BlocoStatus table by id, not
                    // through a DatabaseHelper method, and the handle is closed right after.
                    readableDatabase.delete("BlocoStatus", "id=?", new String[]{bloco.getId()});
                    readableDatabase.close();
                    // Unless the helper's skipSync is set, the deleted id is sent to
                    // CloudSync.writeDocument with null as the document and the table name.
                    if (!database.skipSync) {
                        CloudSync.writeDocument(bloco.getId(), null, "BlocoStatus");
                    }

                    // The block's statuses are removed one by one through deleteStatus after the
                    // block row is gone.
                    for (Status status : block.statuses) {
                        fragment.database.deleteStatus(status);
                    }

                    // Removal uses posicao as the index in fragment.blocks, and the loop below
                    // closes the gap. Example: deleting posicao 1 from 0 to 3 leaves 0, 2 and 3,
                    // which are saved back as 0, 1 and 2.
                    fragment.blocks.remove(block.block.getPosicao());

                    //reordena as posições
                    for (int i = 0; i < fragment.blocks.size(); i++) {
                        fragment.blocks.get(i).setPosicao(i);
                        fragment.database.saveBlocoStatus(fragment.blocks.get(i));
                    }

                    String message = getBlockTypeName(fragment) + " " + fragment.getString(R.string.excluido);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();

                    fragment.reloadWorkout();
                    // notifyItemRemoved uses the tapped row index, and the range change that
                    // follows rebinds the rows that moved up.
                    fragment.adapter.notifyItemRemoved(blockPosition);
                    fragment.adapter.notifyItemRangeChanged(0, fragment.items.size());
                }
            }
        }

        //nome do tipo de bloco conforme o tipo do treino
        private String getBlockTypeName(WorkoutDetailFragment fragment) {
            // Starts empty, so a workout type outside 1 to 4 gives a toast with only the status
            // word after a leading space. Types 2 and 4 share the exercise label.
            String typeName = "";
            if (fragment.workoutParams.getTipo() == 1) {
                typeName = fragment.getString(R.string.intervalo);
            }
            if (fragment.workoutParams.getTipo() == 3) {
                typeName = fragment.getString(R.string.round);
            }
            if (fragment.workoutParams.getTipo() == 2) {
                typeName = fragment.getString(R.string.exercicio);
            }
            if (fragment.workoutParams.getTipo() == 4) {
                typeName = fragment.getString(R.string.exercicio);
            }
            return typeName;
        }
    };


    /**
     * A new menu is built on every call with rename, duplicate and delete in that order, and this
     * order fixes the indexes that menuListener tests. It is stored on the adapter before it is
     * shown so the listener can dismiss it. Callers set selectedPosition before calling.
     */
    public static void showPopupMenu(WorkoutDetailsAdapter adapter, View view) {
        PowerMenu.Builder menuBuilder = new PowerMenu.Builder(adapter.context);
        menuBuilder.addItem(new PowerMenuItem(adapter.context.getString(R.string.editar_nome), false));
        menuBuilder.addItem(new PowerMenuItem(adapter.context.getString(R.string.duplicar), false));
        menuBuilder.addItem(new PowerMenuItem(adapter.context.getString(R.string.excluir), false));
        menuBuilder.setAnimation(MenuAnimation.SHOWUP_TOP_LEFT);
        menuBuilder.setMenuRadius(10f);
        menuBuilder.setMenuShadow(10f);
        // Unselected entries use the secondary text colour on white; the selected entry uses white
        // text on the primary colour.
        menuBuilder.setTextColor(adapter.context.getResources().getColor(R.color.colorSecundaryText));
        menuBuilder.setSelectedTextColor(Color.WHITE);
        menuBuilder.setMenuColor(Color.WHITE);
        menuBuilder.setSelectedMenuColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        menuBuilder.setOnMenuItemClickListener(adapter.menuListener);

        adapter.popupMenu = menuBuilder.build();

        adapter.popupMenu.showAsDropDown(view);
    }

    /**
     * The listener is cast to WorkoutDetailFragment wherever it is used. Any other ActionListener
     * fails with a ClassCastException on first use.
     */
    public WorkoutDetailsAdapter(Context context, ActionListener listener, ArrayList<Object> items, ParametrosTreinoPersonalizado workout) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.workout = workout;
    }

    @Override
    public int getItemCount() {
        // Counts every entry in items, so the start row, warm-up, cool-down and footer rows are
        // included.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0)
            return TRAINING_DETAIL_LIST_MAIN_TYPE;

        else if (position == items.size()-1) {
            return TRAINING_DETAILS_LIST_EMPTY_LAST_TYPE;
        }

        else if (position == 1) {
            return TRAINING_DETAILS_WARMUP_TYPE;
        }

        else if (position == items.size() - 2) {
            return TRAINING_DETAILS_COOLDOWN_TYPE;
        }

        else if (workout.getTipo() == 2) {
            if (position == 2)
                return TRAINING_DETAILS_CYCLES_TYPE ;
            else
                return TRAINING_DETAIL_LIST_NORMAL_BLOCK_TYPE;
        }

        else if (workout.getTipo() == 4) {
            return TRAINING_DETAILS_STRENGTH_BLOCK_TYPE;
        }

        return TRAINING_DETAIL_LIST_NORMAL_BLOCK_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TrainingDetailViewHolder) {

            TrainingDetailViewHolder holder = (TrainingDetailViewHolder)viewHolder;
            BlockEntry block = (BlockEntry) items.get(position);

            //texto do título
            if (workout.getTipo() == 1) {
                if (block.block.getNome().equals("")) {
                    holder.titleText.setText(context.getString(R.string.intervalo) + " " + (block.block.getPosicao() + 1));
                }

                else {
                    holder.titleText.setText(block.block.getNome());
                }

                // The rename button passes this row's index to showExerciseDialog, the same call
                // the menu's first entry makes with selectedPosition.
                holder.editTitleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            ((WorkoutDetailFragment) listener).showExerciseDialog(position);
                        }
                    }
                });
            }

            else if (workout.getTipo() == 3) {
                if (block.block.getNome().equals("")) {
                    holder.titleText.setText(context.getString(R.string.round) + " " + (block.block.getPosicao() + 1));
                }

                else {
                    holder.titleText.setText(block.block.getNome());
                }

                holder.editTitleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            ((WorkoutDetailFragment) listener).showExerciseDialog(position);
                        }
                    }
                });
            }

            else {

                if (block.block.getNome().equals("")) {
                    holder.titleText.setText(context.getString(R.string.exercicio) + " " + Integer.toString((block.block.getPosicao() + 1)));
                }

                else {
                    holder.titleText.setText(block.block.getNome());
                }

                holder.editTitleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            ((WorkoutDetailFragment) listener).showExerciseDialog(position);
                        }
                    }
                });
            }

            // The block header is shown only when the block has at least two statuses.
            if (block.statuses.size() <= 1) {
                holder.titleView.setVisibility(View.GONE);
            }

            else {
                holder.titleView.setVisibility(View.VISIBLE);
            }

            // All three status views are hidden first, so a recycled holder that showed more
            // statuses before does not keep them.
            holder.firstStatusView.setVisibility(View.GONE);
            holder.secondStatusView.setVisibility(View.GONE);
            holder.thirdStatusView.setVisibility(View.GONE);

            // The cases have no break: 3 runs on into 2 and 1, so a block with n statuses shows
            // its first n views. A block with zero or more than three statuses matches no case, so
            // all three views stay hidden.
            switch (block.statuses.size()) {
                case 3:

                    holder.thirdStatusView.setVisibility(View.VISIBLE);

                    // The card colour comes from TimerUtils.getDarkColorRes on the status's colour
                    // id, resolved through the context's resources.
                    holder.statusCCard.setCardBackgroundColor(context.getResources().getColor(TimerUtils.getDarkColorRes(block.statuses.get(2).getIdCor())));
                    holder.statusCText.setText(block.statuses.get(2).getNome());

                    // A positive time is shown formatted in large text; zero shows the inactive
                    // label, dimmed to half opacity. A negative time hands
                    // AppUtils.appendStringToView the time label with a newline and the undefined
                    // resource; the other two slots below follow the same three cases.
                    if (block.statuses.get(2).getTempoMilli() > 0) {
                        holder.thirdStatusTimeText.setText(TimerUtils.formatDurationLong(block.statuses.get(2).getTempoMilli()));
                        holder.thirdStatusTimeText.setTextSize(18);
                        holder.thirdStatusView.setAlpha(1);
                    }

                    else if (block.statuses.get(2).getTempoMilli() == 0) {
                        holder.thirdStatusTimeText.setText(context.getString(R.string.inativo));
                        holder.thirdStatusTimeText.setTextSize(12);
                        holder.thirdStatusView.setAlpha(0.5f);
                    }

                    else {
                        AppUtils.appendStringToView(context, R.string.indefinido, new StringBuilder().append(context.getString(R.string.tempo)).append("\n"), holder.thirdStatusTimeText);
                        holder.thirdStatusTimeText.setTextSize(12);
                        holder.thirdStatusView.setAlpha(1);
                    }

                case 2:

                    holder.secondStatusView.setVisibility(View.VISIBLE);

                    holder.statusBCard.setCardBackgroundColor(context.getResources().getColor(TimerUtils.getDarkColorRes(block.statuses.get(1).getIdCor())));
                    holder.statusBText.setText(block.statuses.get(1).getNome());

                    if (block.statuses.get(1).getTempoMilli() > 0) {
                        holder.secondStatusTimeText.setText(TimerUtils.formatDurationLong(block.statuses.get(1).getTempoMilli()));
                        holder.secondStatusTimeText.setTextSize(18);
                        holder.secondStatusView.setAlpha(1);
                    }

                    else if (block.statuses.get(1).getTempoMilli() == 0) {
                        holder.secondStatusTimeText.setText(context.getString(R.string.inativo));
                        holder.secondStatusTimeText.setTextSize(12);
                        holder.secondStatusView.setAlpha(0.5f);
                    }

                    else {
                        AppUtils.appendStringToView(context, R.string.indefinido, new StringBuilder().append(context.getString(R.string.tempo)).append("\n"), holder.secondStatusTimeText);
                        holder.secondStatusTimeText.setTextSize(12);
                        holder.secondStatusView.setAlpha(1);
                    }

                case 1:

                    holder.firstStatusView.setVisibility(View.VISIBLE);

                    holder.statusACard.setCardBackgroundColor(context.getResources().getColor(TimerUtils.getDarkColorRes(block.statuses.get(0).getIdCor())));
                    holder.statusAText.setText(block.statuses.get(0).getNome());

                    if (block.statuses.get(0).getTempoMilli() > 0) {
                        holder.firstStatusTimeText.setText(TimerUtils.formatDurationLong(block.statuses.get(0).getTempoMilli()));
                        holder.firstStatusTimeText.setTextSize(18);
                        holder.firstStatusView.setAlpha(1);
                    }

                    else if (block.statuses.get(0).getTempoMilli() == 0) {
                        holder.firstStatusTimeText.setText(context.getString(R.string.inativo));
                        holder.firstStatusTimeText.setTextSize(12);
                        holder.firstStatusView.setAlpha(0.5f);
                    }

                    else {
                        AppUtils.appendStringToView(context, R.string.indefinido, new StringBuilder().append(context.getString(R.string.tempo)).append("\n"), holder.firstStatusTimeText);
                        holder.firstStatusTimeText.setTextSize(12);
                        holder.firstStatusView.setAlpha(1);;
                    }
            }

            // Each status view opens the editor on the status in its own slot, with this row's
            // index; the third listener reads index 2, so it only works for a block that has three
            // statuses, the only case where that view is shown.
            holder.firstStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //editarStatus
                        Status status = block.statuses.get(0);

                        ((WorkoutDetailFragment) listener).openStatusEditor(status, position);
                    }
                }
            });

            holder.secondStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //editarStatus
                        Status status = block.statuses.get(1);

                        ((WorkoutDetailFragment) listener).openStatusEditor(status, position);
                    }
                }
            });

            holder.thirdStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //editarStatus
                        Status status = block.statuses.get(2);

                        ((WorkoutDetailFragment) listener).openStatusEditor(status, position);
                    }
                }
            });

            holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectedPosition has to be set before showPopupMenu, because menuListener
                    // gets only the menu index and reads the row from this field.
                    selectedPosition = position;

                    showPopupMenu(WorkoutDetailsAdapter.this, view);
                }
            });
        }

        else if (viewHolder instanceof MainViewHolder) {

            MainViewHolder holder = (MainViewHolder) viewHolder;
            // Tapping the start row either opens the limit screen or builds a timer run and starts
            // TimerActivity; with a null workoutParams and no limit, nothing happens.
            holder.mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;

                        // The limit is checked before recordWorkout, so a run is counted only
                        // when the timer is about to start.
                        if (DraraVex.isWorkoutLimited(fragment.getContext())) {
                            fragment.startActivity(LimiteTreinoActivity.newIntent(fragment.getContext()));
                        }

                        else if (fragment.workoutParams != null) {
                            DraraVex.recordWorkout(fragment.getContext());

                            //monta os blocos com seus status para iniciar o timer
                            ArrayList<ParametrosTreinoPersonalizadoModel.BlocoStatusModel> blockModels = new ArrayList<>();
                            // Blocks and their statuses are read fresh from the database by
                            // workout id instead of taken from items, so the timer gets what was
                            // last saved.
                            for (BlocoStatus bloco : fragment.database.getBlocosStatus(fragment.workoutParams.getId())) {
                                blockModels.add(new ParametrosTreinoPersonalizadoModel.BlocoStatusModel(bloco, fragment.database.getStatusList(bloco.getId())));
                            }

                            // The workout params and the block models travel to TimerActivity
                            // through its newIntent factory.
                            ParametrosTreinoPersonalizadoModel model = new ParametrosTreinoPersonalizadoModel(fragment.workoutParams, blockModels);
                            fragment.startActivity(TimerActivity.newIntent(fragment.getContext(), model));
                        }
                    }
                }
            });

        }

        else if (viewHolder instanceof WarmupViewHolder) {

            WarmupViewHolder holder = (WarmupViewHolder)viewHolder;
            // The tint comes from the adapter's workout field, while the editor opened on tap is
            // seeded from the fragment's workoutParams.
            holder.warmupColorCard.setCardBackgroundColor(context.getResources().getColor(TimerUtils.getDarkColorRes(workout.getIdCorAquecimento())));

            // The entry at this index is a Long warm-up time and is shown the same way as status
            // times: positive formatted, zero shown as inactive and dimmed, negative shown as
            // undefined.
            if ((Long) items.get(position) > 0) {
                holder.warmupTimeView.setText(TimerUtils.formatDurationLong((Long) items.get(position)));
                holder.warmupTimeView.setTextSize(18);
                holder.warmupView.setAlpha(1);
            }

            else if ((Long) items.get(position) == 0) {
                holder.warmupTimeView.setText(context.getString(R.string.inativo));
                holder.warmupTimeView.setTextSize(12);
                holder.warmupView.setAlpha(0.5f);
            }

            else {
                AppUtils.appendStringToView(context, R.string.indefinido, new StringBuilder().append(context.getString(R.string.tempo)).append("\n"), holder.warmupTimeView);
                holder.warmupTimeView.setTextSize(12);
                holder.warmupView.setAlpha(1);
            }

            holder.warmupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //editarStatus
                        WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;
                        // Warm-up and cool-down both use request code 1 and differ only in
                        // selectedPosition. Warm-up is always row 1.
                        fragment.selectedPosition = 1;

                        Intent intent = new Intent(fragment.getContext(), EditarStatusActivity.class);
                        // The editor gets a temporary Status of type 5 with the warm-up name,
                        // colour id and time; its result is delivered back to the fragment under
                        // request code 1.
                        intent.putExtra("status", new Status("", "", 0, 5, fragment.getString(R.string.aquecimento), fragment.workoutParams.getIdCorAquecimento(), fragment.workoutParams.getTempoAquecimento()));
                        fragment.startActivityForResult(intent, 1);
                    }
                }
            });
        }

        else if (viewHolder instanceof CooldownViewHolder) {

            CooldownViewHolder holder = (CooldownViewHolder)viewHolder;
            holder.cooldownColorCard.setCardBackgroundColor(context.getResources().getColor(TimerUtils.getDarkColorRes(workout.getIdCorDesaquecimento())));

            if ((Long) items.get(position) > 0) {
                holder.cooldownTimeText.setText(TimerUtils.formatDurationLong((Long) items.get(position)));
                holder.cooldownTimeText.setTextSize(18);
                holder.cooldownView.setAlpha(1);
            }

            else if ((Long) items.get(position) == 0) {
                holder.cooldownTimeText.setText(context.getString(R.string.inativo));
                holder.cooldownTimeText.setTextSize(12);
                holder.cooldownView.setAlpha(0.5f);
            }

            else {
                AppUtils.appendStringToView(context, R.string.indefinido, new StringBuilder().append(context.getString(R.string.tempo)).append("\n"), holder.cooldownTimeText);
                holder.cooldownTimeText.setTextSize(12);
                holder.cooldownView.setAlpha(1);
            }

            holder.cooldownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //editarStatus
                        WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;
                        // size - 2 is the same index that getItemViewType gives to the cool-down
                        // row.
                        fragment.selectedPosition = fragment.items.size() - 2;

                        Intent intent = new Intent(fragment.getContext(), EditarStatusActivity.class);
                        // Status type 6 marks the cool-down, against 5 for the warm-up.
                        intent.putExtra("status", new Status("", "", 0, 6, fragment.getString(R.string.desaquecimento), fragment.workoutParams.getIdCorDesaquecimento(), fragment.workoutParams.getTempoDesaquecimento()));
                        fragment.startActivityForResult(intent, 1);
                    }
                }
            });
        }

        else if (viewHolder instanceof CyclesViewHolder) {

            CyclesViewHolder holder = (CyclesViewHolder)viewHolder;
            // The entry at this index is an Integer cycle count, present for type 2 workouts.
            holder.cyclesText.setText(Integer.toString((Integer)items.get(position)));

            holder.cyclesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //editar número de ciclos (sem ação)
                        Objects.requireNonNull((WorkoutDetailFragment) listener);
                    }
                }
            });

            holder.decreaseCyclesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //diminui os ciclos
                        WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;
                        // Decreasing stops at 1, so a saved workout never has fewer than one
                        // cycle; increasing below has no upper limit.
                        if (fragment.workoutParams.getCiclos() > 1) {
                            ParametrosTreinoPersonalizado fragmentWorkout = fragment.workoutParams;
                            fragmentWorkout.setCiclos(fragmentWorkout.getCiclos() - 1);
                            // The new count is saved first, then written into items at the fixed
                            // cycle index 2, before reloadWorkout and a full rebind.
                            fragment.database.saveTreino(fragment.workoutParams);
                            fragment.items.set(2, fragment.workoutParams.getCiclos());
                            fragment.reloadWorkout();
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            holder.increaseCyclesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //aumenta os ciclos
                        WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;
                        ParametrosTreinoPersonalizado fragmentWorkout = fragment.workoutParams;
                        fragmentWorkout.setCiclos(fragmentWorkout.getCiclos() + 1);
                        // Same order as decrease: save, write items index 2, reload, then
                        // notifyDataSetChanged.
                        fragment.database.saveTreino(fragment.workoutParams);
                        fragment.items.set(2, fragment.workoutParams.getCiclos());
                        fragment.reloadWorkout();
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        else if (viewHolder instanceof WorkoutDetailsAdapter.StrengthBlockViewHolder) {
            viewHolder.setIsRecyclable(true);

            StrengthBlockViewHolder holder = (StrengthBlockViewHolder)viewHolder;
            BlockEntry block = (BlockEntry)items.get(position);

            //texto do titulo
            if (block.block.getNome().equals("")) {
                holder.title.setText(context.getString(R.string.exercicio) + " " + Integer.toString((block.block.getPosicao() + 1)));
            }

            else {
                holder.title.setText(block.block.getNome());
            }

            holder.editButton.setVisibility(View.VISIBLE);

            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        ((WorkoutDetailFragment) listener).showExerciseDialog(position);
                    }
                }
            });

            //menu
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;

                    showPopupMenu(WorkoutDetailsAdapter.this, view);
                }
            });

            //contador de series
            holder.seriesCountView.setText(Integer.toString(block.statuses.size()/3));

            holder.seriesContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //editar séries (sem ação)
                        Objects.requireNonNull((WorkoutDetailFragment) listener);

                    }
                }
            });

            holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs only with more than three statuses, so the last series can't be
                    // removed. The final three statuses are each deleted from the database and
                    // then dropped from the list, working from the end.
                    if (block.statuses.size() > 3) {
                        if (listener != null) {
                            //diminui uma série (os três últimos status)
                            WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;
                            // Works on the list held in the fragment's items at this row, not the
                            // block captured when this row was bound.
                            ArrayList<Status> statuses = ((BlockEntry) fragment.items.get(position)).statuses;
                            BlocoStatus bloco = ((BlockEntry) fragment.items.get(position)).block;

                            fragment.database.deleteStatus(statuses.get(statuses.size() - 1));
                            statuses.remove(statuses.size() - 1);
                            fragment.database.deleteStatus(statuses.get(statuses.size() - 1));
                            statuses.remove(statuses.size() - 1);
                            fragment.database.deleteStatus(statuses.get(statuses.size() - 1));
                            statuses.remove(statuses.size() - 1);

                            fragment.reloadWorkout();
                            fragment.adapter.notifyItemChanged(position);

                        }
                    }
                }
            });

            holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //aumenta uma série (copia os três últimos status)
                        WorkoutDetailFragment fragment = (WorkoutDetailFragment) listener;
                        ArrayList<Status> statuses = ((BlockEntry) fragment.items.get(position)).statuses;
                        BlocoStatus bloco = ((BlockEntry) fragment.items.get(position)).block;

                        // A full series is needed to copy from. first, second and third are read
                        // before any add, so the copies come from the existing last series and not
                        // from each other.
                        if (statuses.size() >= 3) {
                            Status first = statuses.get(statuses.size() - 3);
                            Status second = (Status) AppUtils.getFromEnd(statuses, -2);
                            Status third = (Status) AppUtils.getFromEnd(statuses, -1);

                            // Each copy takes posicao from the list size just before it is added
                            // and a fixed type 0, 1 or 2 for its slot: with 6 statuses the new
                            // ones get posicao 6, 7 and 8. Each one is saved right away and the
                            // returned id set on it.
                            statuses.add(new Status("", bloco.getId(), statuses.size(), 0, first.getNome(), first.getIdCor(), first.getTempoMilli()));
                            statuses.get(statuses.size() - 1).setId(fragment.database.saveStatus((Status) AppUtils.getFromEnd(statuses, -1)));
                            statuses.add(new Status("", bloco.getId(), statuses.size(), 1, second.getNome(), second.getIdCor(), second.getTempoMilli()));
                            statuses.get(statuses.size() - 1).setId(fragment.database.saveStatus((Status) AppUtils.getFromEnd(statuses, -1)));
                            statuses.add(new Status("", bloco.getId(), statuses.size(), 2, third.getNome(), third.getIdCor(), third.getTempoMilli()));
                            statuses.get(statuses.size() - 1).setId(fragment.database.saveStatus((Status) AppUtils.getFromEnd(statuses, -1)));

                            fragment.reloadWorkout();
                            fragment.adapter.notifyItemChanged(position);
                        }

                    }
                }
            });

            //séries
            holder.seriesItems.clear();

            // seriesItems is refilled in place, so the list passed to seriesAdapter in the
            // constructor is the one that changes. The loop reads i, i+1 and i+2, so the status
            // count must be a multiple of three; each WorkoutSet also carries the outer row index.
            for (int i = 0; i < block.statuses.size(); i+=3) {
                holder.seriesItems.add(new WorkoutSetAdapter.WorkoutSet(block.statuses.get(i), block.statuses.get(i+1), block.statuses.get(i+2), position));
            }

            // The inner adapter is notified and the indicator's item count is forced to update
            // once the list has been refilled.
            holder.seriesAdapter.notifyDataSetChanged();
            holder.indicator.forceUpdateItemCount();

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TRAINING_DETAIL_LIST_MAIN_TYPE) {
            holder = new MainViewHolder(AppUtils.inflateView(viewGroup, R.layout.row_lista_treino_inicio, viewGroup, false));
        }

        else if (viewType == TRAINING_DETAILS_LIST_EMPTY_LAST_TYPE) {
            holder = new EmptyViewHolder(AppUtils.inflateView(viewGroup, R.layout.row_detalhes_treino_fim, viewGroup, false));
        }

        else if (viewType == TRAINING_DETAIL_LIST_NORMAL_BLOCK_TYPE) {
            holder = new TrainingDetailViewHolder(AppUtils.inflateView(viewGroup, R.layout.row_detalhes_treino_bloco_normal, viewGroup, false));
        }

        else if (viewType == TRAINING_DETAILS_WARMUP_TYPE) {
            holder = new WarmupViewHolder(AppUtils.inflateView(viewGroup, R.layout.row_detalhes_treino_aquecimento, viewGroup, false));
        }

        else if (viewType == TRAINING_DETAILS_COOLDOWN_TYPE) {
            holder = new CooldownViewHolder(AppUtils.inflateView(viewGroup, R.layout.row_detalhes_treino_desaquecimento, viewGroup, false));
        }

        else if (viewType == TRAINING_DETAILS_CYCLES_TYPE) {
            holder = new CyclesViewHolder(AppUtils.inflateView(viewGroup, R.layout.row_detalhes_treino_ciclo, viewGroup, false));
        }

        else if (viewType == TRAINING_DETAILS_STRENGTH_BLOCK_TYPE) {
            // Strength holders also receive the adapter's context, which their nested list needs
            // for its layout manager and adapter.
            holder = new WorkoutDetailsAdapter.StrengthBlockViewHolder(AppUtils.inflateView(viewGroup, R.layout.row_detalhes_treino_bloco_musculacao_main, viewGroup, false), context);
        }

        else {
            holder = new EmptyViewHolder(AppUtils.inflateView(viewGroup, R.layout.row_detalhes_treino_fim, viewGroup, false));
        }

        return holder;
    }

    /**
     * Pairs a block with its statuses in display order; for strength workouts the statuses are
     * read in groups of three, one group per series.
     */
    public static class BlockEntry {
        public BlocoStatus block;
        public ArrayList<Status> statuses;

        public BlockEntry(BlocoStatus block, ArrayList<Status> statuses) {
            this.block = block;
            this.statuses = statuses;
        }
    }

    //implementado por WorkoutDetailFragment, para o qual o adapter faz cast
    public interface ActionListener {
    }

    /**
     * Implemented by StrengthBlockViewHolder, which forwards the tapped status and row index to
     * the fragment's status editor.
     */
    public interface StatusClickHandler {
        void onStatusClick(Status status, int position);
    }

    /**
     * An inner, non-static class, so it can reach the adapter's listener. It hosts a horizontal,
     * paged list of series with a dot indicator.
     */
    public class StrengthBlockViewHolder extends RecyclerView.ViewHolder implements WorkoutSetAdapter.SetClickHandler, StatusClickHandler {

        public RecyclerView recyclerView;
        public View editButton, addButton;
        public TextView title;
        public WorkoutSetAdapter seriesAdapter;
        /**
         * The list that seriesAdapter displays; it is cleared and refilled on each bind.
         */
        public ArrayList<WorkoutSetAdapter.WorkoutSet> seriesItems = new ArrayList<>();
        public View increaseButton, decreaseButton, seriesContainer;
        public TextView seriesCountView;
        public RecyclerViewIndicator indicator;

        public StrengthBlockViewHolder(View v, Context context) {
            super(v);
            title = v.findViewById(R.id.textView_titulo);
            editButton = v.findViewById(R.id.imageView_editar_titulo);
            addButton = v.findViewById(R.id.imageView_mais);
            recyclerView = v.findViewById(R.id.recyclerView);
            decreaseButton = v.findViewById(R.id.view_series_diminuir);
            increaseButton = v.findViewById(R.id.view_series_aumentar);
            seriesCountView = v.findViewById(R.id.textView_series);
            seriesContainer = v.findViewById(R.id.view_series);

            // A horizontal layout plus the PagerSnapHelper below makes the series list snap one
            // item at a time, and nested scrolling is turned off inside the vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setNestedScrollingEnabled(false);

            new PagerSnapHelper().attachToRecyclerView(recyclerView);

            // The holder passes itself as the click handler, so taps in the series list come back
            // to this holder.
            seriesAdapter = new WorkoutSetAdapter(context, seriesItems, this);
            recyclerView.setAdapter(seriesAdapter);

            indicator = v.findViewById(R.id.circleIndicator);
            // The indicator is attached only after recyclerView has its layout manager and
            // adapter.
            indicator.setRecyclerView(recyclerView);
        }

        @Override
        public void onStatusClick(Status status, int position) {
            if (listener != null) {
                ((WorkoutDetailFragment) listener).openStatusEditor(status, position);
            }
        }

    }
}
