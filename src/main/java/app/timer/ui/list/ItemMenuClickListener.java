package app.timer.ui.list;

import android.view.View;

import com.galdevik.timer.R;
import com.skydoves.powermenu.PowerMenu;

import e.t.a.i_2;

/**
 * Opens the Edit/Delete menu for one row and records which row it belongs to.
 */
public class ItemMenuClickListener implements View.OnClickListener {

    public final TrainingListAdapter adapter;
    public final int position;

    public ItemMenuClickListener(TrainingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Must be set before the menu shows, because dialogListener reads
        // trainings.get(selectedPosition) when an item is picked.
        adapter.selectedPosition = position;
        PowerMenu.b_2 powerMenuBuilder = new PowerMenu.b_2(adapter.context);
        // The order of adding sets the index. Edit is index 0 and Delete is index 1, matching the
        // checks in dialogListener.
        i_2 editarPowerMenu = new i_2(adapter.context.getString(R.string.editar), false);
        powerMenuBuilder.k.add(editarPowerMenu);

        i_2 excluirPowerMenu = new i_2(adapter.context.getString(R.string.excluir), false);
        powerMenuBuilder.k.add(excluirPowerMenu);

        powerMenuBuilder.b = 2;
        powerMenuBuilder.c = 10.0F;
        powerMenuBuilder.d = 10.0F;
        powerMenuBuilder.g = adapter.context.getResources().getColor(R.color.colorSecundaryText);
        powerMenuBuilder.i = -1;
        powerMenuBuilder.h = -1;
        powerMenuBuilder.j = adapter.context.getResources().getColor(R.color.colorPrimary);
        powerMenuBuilder.f = adapter.dialogListener;
        adapter.powerMenu = powerMenuBuilder.a();
        adapter.powerMenu.l(v);
    }
}
