/*
 * Opens the per-row overflow menu built with PowerMenu. It records which row was tapped on the
 * adapter and builds a two-item menu shown as a drop-down from the tapped view. It stores the menu
 * on the adapter, so the adapter's dialogListener can dismiss it and act on the chosen item.
 */
package app.timer.ui.list;

import android.graphics.Color;
import android.view.View;

import com.galdevik.timer.R;
import com.skydoves.powermenu.PowerMenu;

import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenuItem;

public class ItemMenuClickListener implements View.OnClickListener {

    public final TrainingListAdapter adapter;
    /**
     * Adapter position captured when the row was bound; each click writes it to
     * adapter.selectedPosition, which dialogListener uses to index trainings.
     */
    public final int position;

    public ItemMenuClickListener(TrainingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        PowerMenu.Builder powerMenuBuilder = new PowerMenu.Builder(adapter.context);
        // Item order matters: dialogListener treats index 0 as edit and index 1 as delete.
        PowerMenuItem editarPowerMenu = new PowerMenuItem(adapter.context.getString(R.string.editar), false);
        powerMenuBuilder.addItem(editarPowerMenu);

        PowerMenuItem excluirPowerMenu = new PowerMenuItem(adapter.context.getString(R.string.excluir), false);
        powerMenuBuilder.addItem(excluirPowerMenu);

        powerMenuBuilder.setAnimation(MenuAnimation.SHOWUP_TOP_LEFT);
        powerMenuBuilder.setMenuRadius(10.0F);
        powerMenuBuilder.setMenuShadow(10.0F);
        powerMenuBuilder.setTextColor(adapter.context.getResources().getColor(R.color.colorSecundaryText));
        powerMenuBuilder.setSelectedTextColor(Color.WHITE);
        powerMenuBuilder.setMenuColor(Color.WHITE);
        powerMenuBuilder.setSelectedMenuColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        powerMenuBuilder.setOnMenuItemClickListener(adapter.dialogListener);
        adapter.powerMenu = powerMenuBuilder.build();
        adapter.powerMenu.showAsDropDown(v);
    }
}
