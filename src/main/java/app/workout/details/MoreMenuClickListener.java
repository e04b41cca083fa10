package app.workout.details;

import android.view.View;

import com.galdevik.timer.R;
import com.skydoves.powermenu.PowerMenu;

public class MoreMenuClickListener implements View.OnClickListener {
  public final WorkoutDetailFragment fragment;

  public MoreMenuClickListener(final WorkoutDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    PowerMenu.b_2 builder = new PowerMenu.b_2(fragment.getContext());
    // Insertion order fixes the positions that menuListener reads: edit is 0, delete is 1.
    builder.k.add(new e.t.a.i_2(fragment.getString(R.string.editar), false));
    builder.k.add(new e.t.a.i_2(fragment.getString(R.string.excluir), false));
    builder.b = 2;
    builder.c = 10.0F;
    builder.d = 10.0F;
    builder.g = fragment.getContext().getResources().getColor(R.color.colorSecundaryText);
    builder.i = -1;
    builder.h = -1;
    builder.j = fragment.getContext().getResources().getColor(R.color.colorPrimary);
    builder.f = fragment.menuListener;

    // Kept on the fragment because menuListener uses this field first when an item is picked.
    fragment.powerMenu = builder.a();
    fragment.powerMenu.l(v);
  }
}
