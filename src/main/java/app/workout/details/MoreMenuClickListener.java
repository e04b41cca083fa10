/*
 * Builds and shows the workout's overflow menu as a drop-down under the tapped view, styled with
 * app colours.
 */
package app.workout.details;

import android.graphics.Color;
import android.view.View;

import com.galdevik.timer.R;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

public class MoreMenuClickListener implements View.OnClickListener {
  public final WorkoutDetailFragment fragment;

  public MoreMenuClickListener(final WorkoutDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    PowerMenu.Builder builder = new PowerMenu.Builder(fragment.getContext());
    // Item order is the contract with the fragment's menuListener: index 0 opens the editor and
    // index 1 asks whether to delete.
    builder.addItem(new PowerMenuItem(fragment.getString(R.string.editar), false));
    builder.addItem(new PowerMenuItem(fragment.getString(R.string.excluir), false));
    builder.setAnimation(MenuAnimation.SHOWUP_TOP_LEFT);
    builder.setMenuRadius(10.0F);
    builder.setMenuShadow(10.0F);
    builder.setTextColor(fragment.getContext().getResources().getColor(R.color.colorSecundaryText));
    builder.setSelectedTextColor(Color.WHITE);
    builder.setMenuColor(Color.WHITE);
    builder.setSelectedMenuColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
    builder.setOnMenuItemClickListener(fragment.menuListener);

    // Stored on the fragment so menuListener can dismiss this menu when an item is picked; each
    // click builds a new menu.
    fragment.powerMenu = builder.build();
    fragment.powerMenu.showAsDropDown(v);
  }
}
