/*
 * Adds a new section to the shown workout once a short countdown ends. If the workout already has
 * blocks, the last block is copied together with its statuses. Otherwise a default block and
 * default statuses are built from the workout's tipo, and the matching workout counter is raised
 * and saved. Both paths then rebuild the fragment's rows with reloadWorkout, animate the new row
 * and show a toast naming what was added.
 */
package app.workout.details;

import android.os.CountDownTimer;
import android.widget.Toast;


import com.galdevik.timer.R;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.Status;

import java.util.ArrayList;

public class AddSectionTimer extends CountDownTimer {
  public final WorkoutDetailFragment fragment;

  public AddSectionTimer(final WorkoutDetailFragment fragment, final long millisInFuture, final long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override public void onTick(final long millisUntilFinished) {
    // This timer doesn't need to tick.
  }

  @Override public void onFinish() {
    // The fragment may have been detached by the time the timer fires, and getString and the toast
    // need a context, so the insert is skipped then.
    if (fragment.getContext() == null) return;

    if (fragment.blocks.size() > 0) {
      // The new block goes after the last one: with three blocks it gets position 3, which is also
      // its list index.
      int insertPosition = fragment.blocks.size();
      final BlocoStatus lastBlock = fragment.blocks.get(fragment.blocks.size() - 1);

      // The copy takes the last block's treino id and tipo, with empty strings in the other string
      // arguments.
      fragment.blocks.add(insertPosition, new BlocoStatus("", lastBlock.getIdTreino(), insertPosition, "", lastBlock.getTipo(), ""));
      // Saving returns the row id, which is stored on the block before the statuses are copied,
      // because each copied status is saved under that id.
      fragment.blocks.get(insertPosition).setId(fragment.database.saveBlocoStatus(fragment.blocks.get(insertPosition)));

      // Each status of the last block is saved again with the new block's id and the same posicao,
      // tipoStatus, nome, idCor and tempoMilli values.
      for (Status status : fragment.database.getStatusList(lastBlock.getId())) {
        fragment.database.saveStatus(new Status("", fragment.blocks.get(insertPosition).getId(), status.getPosicao(),
                status.getTipoStatus(), status.getNome(), status.getIdCor(), status.getTempoMilli()));
      }

      // The workout counters are not changed here; reloadWorkout sets them from the new block
      // count and saves them.
      fragment.reloadWorkout();
      // After reloadWorkout the rows end with cool-down and end, so the last block is at size
      // minus 3: with the old block and the new one, the six rows are start, warm-up, block, new
      // block, cool-down and end, so the new block is row 3.
      fragment.adapter.notifyItemInserted(fragment.items.size() - 3);

      String title = "";

      if (fragment.workoutParams.getTipo() == 1)
        title = fragment.getString(R.string.intervalo);
       if (fragment.workoutParams.getTipo() == 3)
        title = fragment.getString(R.string.round);
       if (fragment.workoutParams.getTipo() == 2)
        title = fragment.getString(R.string.exercicio);
       if (fragment.workoutParams.getTipo() == 4)
        title = fragment.getString(R.string.exercicio);

      title = title + " " + fragment.getString(R.string.adicionado);
      Toast.makeText(fragment.getContext(), title, Toast.LENGTH_SHORT).show();
      return;
    }

    // With no blocks yet, a default block at position 0 is built for the workout's tipo, with its
    // own fixed status list; durations are in milliseconds, so 30000L is 30 seconds.
    int insertPosition = fragment.blocks.size();
    final ArrayList<Status> statuses = new ArrayList<>();

    if (fragment.workoutParams.getTipo() == 1) {
      BlocoStatus blocoStatus = new BlocoStatus("", fragment.workoutParams.getId(), insertPosition, "", 0, "");
      blocoStatus.setId(fragment.database.saveBlocoStatus(blocoStatus));
      statuses.add(new Status("", blocoStatus.getId(), 0, 7, fragment.getString(R.string.alta_intensidade), 0, 30000L));
      statuses.add(new Status("", blocoStatus.getId(), 1, 8, fragment.getString(R.string.baixa_intensidade), 9, 60000L));
      statuses.get(0).setId(fragment.database.saveStatus(statuses.get(0)));
      statuses.get(1).setId(fragment.database.saveStatus(statuses.get(1)));
      fragment.workoutParams.setIntervalos(fragment.workoutParams.getIntervalos() + 1);
    }

    else if (fragment.workoutParams.getTipo() == 3) {
      final BlocoStatus blocoStatus = new BlocoStatus("", fragment.workoutParams.getId(), insertPosition, "", 0, "");
      blocoStatus.setId(fragment.database.saveBlocoStatus(blocoStatus));
      statuses.add(new Status("", blocoStatus.getId(), 0, 9, fragment.getString(R.string.execucao), 0, 30000L));
      statuses.add(new Status("", blocoStatus.getId(), 1, 10, fragment.getString(R.string.parada), 9, 60000L));
      statuses.get(0).setId(fragment.database.saveStatus(statuses.get(0)));
      statuses.get(1).setId(fragment.database.saveStatus(statuses.get(1)));
      fragment.workoutParams.setRounds(fragment.workoutParams.getRounds() + 1);
    }

    else if (fragment.workoutParams.getTipo() == 2) {
      final BlocoStatus blocoStatus = new BlocoStatus("", fragment.workoutParams.getId(), insertPosition, "", 0, "");
      blocoStatus.setId(fragment.database.saveBlocoStatus(blocoStatus));
      statuses.add(new Status("", blocoStatus.getId(), 0, 0, fragment.getString(R.string.preparacao), 0, 30000L));
      statuses.add(new Status("", blocoStatus.getId(), 1, 1, fragment.getString(R.string.execucao), 9, 60000L));
      statuses.add(new Status("", blocoStatus.getId(), 2, 2, fragment.getString(R.string.descanso), 5, 80000L));
      statuses.get(0).setId(fragment.database.saveStatus(statuses.get(0)));
      statuses.get(1).setId(fragment.database.saveStatus(statuses.get(1)));
      statuses.get(2).setId(fragment.database.saveStatus(statuses.get(2)));
      fragment.workoutParams.setExercicios(fragment.workoutParams.getExercicios() + 1);
    }

    else if (fragment.workoutParams.getTipo() == 4) {
      final BlocoStatus blocoStatus = new BlocoStatus("", fragment.workoutParams.getId(), insertPosition, "", 0, "");
      blocoStatus.setId(fragment.database.saveBlocoStatus(blocoStatus));
      statuses.add(new Status("", blocoStatus.getId(), 0, 0, fragment.getString(R.string.preparacao), 0, 30000L));
      statuses.add(new Status("", blocoStatus.getId(), 1, 1, fragment.getString(R.string.execucao), 9, 60000L));
      statuses.add(new Status("", blocoStatus.getId(), 2, 2, fragment.getString(R.string.descanso), 5, 80000L));
      statuses.get(0).setId(fragment.database.saveStatus(statuses.get(0)));
      statuses.get(1).setId(fragment.database.saveStatus(statuses.get(1)));
      statuses.get(2).setId(fragment.database.saveStatus(statuses.get(2)));
      fragment.workoutParams.setExercicios(fragment.workoutParams.getExercicios() + 1);
      // Besides the exercise count, tipo 4 also sets the series value to 1.
      fragment.workoutParams.setSeries(1);
    }

    // Saves the counter changed above, and reloadWorkout then checks it against the block count.
    fragment.database.saveTreino(fragment.workoutParams);

    fragment.reloadWorkout();
    fragment.adapter.notifyItemInserted(fragment.items.size() - 3);

    String title = "";

    if (fragment.workoutParams.getTipo() == 1)
      title = fragment.getString(R.string.intervalo);
    if (fragment.workoutParams.getTipo() == 3)
      title = fragment.getString(R.string.round);
    if (fragment.workoutParams.getTipo() == 2)
      title = fragment.getString(R.string.exercicio);
    if (fragment.workoutParams.getTipo() == 4)
      title = fragment.getString(R.string.exercicio);

    // The tipo's label is followed by the adicionado string; for example, tipo 1 uses the
    // intervalo label.
    title = title + " " + fragment.getString(R.string.adicionado);
    Toast.makeText(fragment.getContext(), title, Toast.LENGTH_SHORT).show();
  }
}
