/*
 * Click handler for the fragment's add view: each click appends one default series row to the list
 * the adapter shows, then refreshes the whole adapter.
 */
package app.workout.addseries;

import android.view.View;

import com.galdevik.timer.Database.Models.Exercicio;

public class AddSeriesClickListener implements View.OnClickListener {
  public final AddSeriesFragment fragment;

  public AddSeriesClickListener(final AddSeriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.series.add(new Exercicio.Series(-1, -1, 10L, 10L, 10L));
    fragment.adapter.notifyDataSetChanged();
  }
}
