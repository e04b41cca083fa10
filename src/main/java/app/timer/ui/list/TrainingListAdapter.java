/*
 * Feeds saved trainings into a RecyclerView and routes every row action. Each bind picks an icon,
 * a tint and one or two count lines from the training's type code 1 to 4. It then attaches fresh
 * click listeners for opening, starting and the overflow menu. The menu listener writes
 * selectedPosition and powerMenu here, and dialogListener reads both to dismiss the menu and then
 * edit or delete that training. The list is the fragment's own instance, so the fragment refills
 * it in place and calls notifyDataSetChanged.
 */
package app.timer.ui.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoCircuitoActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoHiitActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoMusculacaoActivity;
import com.galdevik.timer.Fragments.FragmentMainListaTreinos.ActivityAdicionarTreino.AdicionarTreinoRoundActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.skydoves.powermenu.PowerMenu;

import app.util.helpers.AppUtils;
import androidx.core.widget.ImageViewCompat;
import com.bumptech.glide.Glide;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;
import timer.data.TimerUtils;

import java.util.ArrayList;

public class TrainingListAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide requests, string lookups and color resources, both during binding and when
     * styling the menu.
     */
    public Context context;
    /**
     * Host fragment; every shown use casts it to TrainingListFragment, so it must be one. When it
     * is null, open, start, edit and delete all do nothing.
     */
    public ListActionListener listener;
    /**
     * The same list object the fragment owns; the constructor stores the reference, so clear and
     * addAll done by the fragment show here after notifyDataSetChanged.
     */
    public ArrayList<ParametrosTreinoPersonalizado> trainings;
    /**
     * Last menu built by ItemMenuClickListener; dialogListener dismisses it, so a menu must have
     * been shown before an item click arrives.
     */
    public PowerMenu powerMenu;
    /**
     * Row whose menu was last opened; it is -1 until the first menu tap, and ItemMenuClickListener
     * sets it before the menu shows.
     */
    public int selectedPosition = -1;
    /**
     * Handles the overflow menu choice. Index 0 edits: the training's type picks the matching add
     * screen, which receives the training under key treino, and a type outside 1 to 4 opens
     * nothing. Index 1 deletes: the training is stored on the fragment as selectedTraining, and a
     * styled confirmation dialog is shown.
     */
    public OnMenuItemClickListener<PowerMenuItem> dialogListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            // Dismissed before the branches, so the menu closes whichever branch runs, including
            // an index outside 0 and 1.
            powerMenu.dismiss();
            if(position == 0) {
                if (listener != null) {
                    // selectedPosition was set just before this menu appeared, so this is the
                    // training of the row whose menu was tapped.
                    ParametrosTreinoPersonalizado training = trainings.get(selectedPosition);
                    Fragment fragment = (TrainingListFragment) listener;
                    Intent intent = null;

                    if (training.getTipo() == 1) {
                        intent = new Intent(fragment.getContext(), AdicionarTreinoHiitActivity.class);
                    } else if (training.getTipo() == 2) {
                        intent = new Intent(fragment.getContext(), AdicionarTreinoCircuitoActivity.class);
                    } else if (training.getTipo() == 3) {
                        intent = new Intent(fragment.getContext(), AdicionarTreinoRoundActivity.class);
                    } else if (training.getTipo() == 4) {
                        intent = new Intent(fragment.getContext(), AdicionarTreinoMusculacaoActivity.class);
                    }

                    // Null when the type matched none of the four codes; the tap then only closes
                    // the menu.
                    if (intent != null) {
                        intent.putExtra("treino", training);
                        fragment.startActivity(intent);
                    }
                }
            } else if(position == 1) {
                if (listener != null) {
                    ParametrosTreinoPersonalizado training = trainings.get(selectedPosition);
                    TrainingListFragment fragment = (TrainingListFragment) listener;
                    // Stored in the fragment's public field; ConfirmDeleteListener and
                    // DismissDialogListener receive only the fragment, so this is where the chosen
                    // training is left for them.
                    fragment.selectedTraining = training;
                    // Built with create() rather than show(), so the title, buttons and custom
                    // title can be set before display.
                    androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(fragment.getContext()).create();
                    dialog.setTitle(fragment.getString(R.string.excluir));
                    dialog.setMessage(fragment.getString(R.string.deseja_excluir_treino));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.excluir), new ConfirmDeleteListener(fragment));
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancelar), new DismissDialogListener(fragment));

                    // A custom TextView replaces the stock title so its color, size, weight and
                    // padding can be set; setPadding takes pixels, and setTextSize defaults to sp.
                    TextView titleView = new TextView(fragment.getContext());
                    titleView.setText(fragment.getString(R.string.excluir));
                    titleView.setBackgroundColor(Color.TRANSPARENT);
                    titleView.setPadding(40, 40, 40, 24);
                    titleView.setGravity(Gravity.START);
                    titleView.setTextColor(Color.WHITE);
                    titleView.setTextSize(20);
                    titleView.setTypeface(null, Typeface.BOLD);
                    // custom title view of the dialog
                    dialog.setCustomTitle(titleView);
                    // AlertDialog creates its buttons and message view only on show(), so the
                    // recoloring and lookup below must follow this call.
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.getResources().getColor(R.color.color_accent_dialog_button));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment.getResources().getColor(R.color.color_accent_dialog_button));
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(fragment.getResources().getColor(R.color.color_accent_dialog_button));
                    if(dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                    }

                    // android.R.id.message is the platform id of the dialog's message text,
                    // restyled here to 16 sp and grey.
                    TextView textView = dialog.findViewById(android.R.id.message);
                    textView.setTextSize(16);
                    textView.setTextColor(fragment.getResources().getColor(R.color.material_grey_400));
                }
            }
        }
    };

    public TrainingListAdapter(Context context, ListActionListener listener, ArrayList<ParametrosTreinoPersonalizado> trainings) {
        this.context = context;
        this.listener = listener;
        this.trainings = trainings;
    }

    /**
     * Row count is the shared list's size, so it follows the fragment's reloads.
     */
    @Override
    public int getItemCount() {
        return trainings.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row; viewType is not used, since all rows share
        // TrainingItemViewHolder.
        View view = AppUtils.inflateView(parent, R.layout.row_treino, parent, false);
        return new TrainingItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds TrainingItemViewHolder.
        TrainingItemViewHolder viewHolder = (TrainingItemViewHolder)holder;
        ParametrosTreinoPersonalizado training = trainings.get(position);
        // Each of the type codes 1 to 4 replaces this -1 with its own drawable.
        int icone = -1;

        if (training.getTipo() == 1) {
            icone = R.drawable.ic_treino_hiit;
        } else if (training.getTipo() == 2) {
            icone = R.drawable.ic_treino_circuito;
        } else if (training.getTipo() == 3) {
            icone = R.drawable.ic_treino_round;
        } else if (training.getTipo() == 4) {
            icone = R.drawable.ic_treino_musculacao;
        }

        Glide.with(context).load(icone).into(viewHolder.treinoImage);
        // The tint comes from TimerUtils.getAccentColorRes with the same type code, which is also
        // how the fragment colors its four add buttons.
        ImageViewCompat.setImageTintList(viewHolder.treinoImage, context.getResources().getColorStateList(TimerUtils.getAccentColorRes(training.getTipo())));
        viewHolder.nameText.setText(training.getNome());
        // Reset to visible on every bind because rows are recycled. A row last bound to type 1 or
        // 3 had these hidden, and reused for type 2 or 4 it would otherwise keep its second line
        // hidden.
        viewHolder.iconBImage.setVisibility(View.VISIBLE);
        viewHolder.textB.setVisibility(View.VISIBLE);

        // Type 1 shows getIntervalos, 2 shows getExercicios and getCiclos, 3 shows getRounds, and
        // 4 shows getExercicios and getSeries; types 1 and 3 use only the first line.
        if(training.getTipo() == 1) {
            Glide.with(context).load(R.drawable.ic_intervalos).into(viewHolder.iconAImage);
            // The count plus a trailing space, for example 8 as "8 ", is handed with the label
            // resource to AppUtils.appendStringToView to fill textA.
            AppUtils.appendStringToView(context, R.string.intervalos, new StringBuilder().append(training.getIntervalos()).append(" "), viewHolder.textA);
            viewHolder.iconBImage.setVisibility(View.GONE);
            viewHolder.textB.setVisibility(View.GONE);
        } else if(training.getTipo() == 2) {
            Glide.with(context).load(R.drawable.ic_exercicio).into(viewHolder.iconAImage);
            AppUtils.appendStringToView(context, R.string.exercicios, new StringBuilder().append(training.getExercicios()).append(" "), viewHolder.textA);
            Glide.with(context).load(R.drawable.ic_ciclo).into(viewHolder.iconBImage);
            AppUtils.appendStringToView(context, R.string.ciclos, new StringBuilder().append(training.getCiclos()).append(" "), viewHolder.textB);
        } else if(training.getTipo() == 3) {
            Glide.with(context).load(R.drawable.ic_rounds).into(viewHolder.iconAImage);
            AppUtils.appendStringToView(context, R.string.rounds, new StringBuilder().append(training.getRounds()).append(" "), viewHolder.textA);
            viewHolder.iconBImage.setVisibility(View.GONE);
            viewHolder.textB.setVisibility(View.GONE);
        } else if(training.getTipo() == 4) {
            Glide.with(context).load(R.drawable.ic_exercicio).into(viewHolder.iconAImage);
            AppUtils.appendStringToView(context, R.string.exercicios, new StringBuilder().append(training.getExercicios()).append(" "), viewHolder.textA);
            Glide.with(context).load(R.drawable.ic_homem_halteres).into(viewHolder.iconBImage);
            AppUtils.appendStringToView(context, R.string.series, new StringBuilder().append(training.getSeries()).append(" "), viewHolder.textB);
        }

        // New listeners are made on each bind so they hold this row's training and position, not
        // those the recycled holder showed before.
        viewHolder.rootLayout.setOnClickListener(new OpenTrainingClickListener(this, training));
        // position is the adapter position at bind time; the menu later uses it to index
        // trainings.
        viewHolder.moreIcon.setOnClickListener(new ItemMenuClickListener(this, position));
        viewHolder.playView.setOnClickListener(new StartTrainingClickListener(this, training));
    }

    /**
     * Marker interface with no methods; every shown use casts it to TrainingListFragment.
     */
    public interface ListActionListener {}

    /**
     * Inner class holding one row's views, each looked up once by id from the row_treino layout.
     */
    public class TrainingItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView treinoImage;
        public ImageView iconAImage;
        public ImageView iconBImage;
        public TextView nameText;
        public TextView textA;
        public TextView textB;
        /**
         * Tap target for the edit and delete menu, wired to ItemMenuClickListener.
         */
        public ImageView moreIcon;
        /**
         * Whole-row tap target, wired to OpenTrainingClickListener.
         */
        public View rootLayout;
        /**
         * Tap target that starts the training through StartTrainingClickListener.
         */
        public View playView;

        public TrainingItemViewHolder(View itemView) {
            super(itemView);
            treinoImage = itemView.findViewById(R.id.imageView_treino);
            iconAImage = itemView.findViewById(R.id.imageView_icon_a);
            iconBImage = itemView.findViewById(R.id.imageView_icon_b);
            nameText = itemView.findViewById(R.id.textView_nome);
            textA = itemView.findViewById(R.id.textView_a);
            textB = itemView.findViewById(R.id.textView_b);
            moreIcon = itemView.findViewById(R.id.imageView_mais);
            rootLayout = itemView.findViewById(R.id.linearLayout_root);
            playView = itemView.findViewById(R.id.view_play);
        }
    }

}
