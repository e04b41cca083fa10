/*
 * Reports a tap on a set's B status: passes that set's statusB and its stored index, not the
 * adapter position, to the click handler, which must be a
 * WorkoutDetailsAdapter.StatusClickHandler.
 */
package exerciseList;

import android.view.View;

import app.workout.details.WorkoutDetailsAdapter;

import com.galdevik.timer.common.model.Status;

public class SetStatusBClickListener implements View.OnClickListener {
    public final WorkoutSetAdapter adapter;
    public final WorkoutSetAdapter.WorkoutSet set;

    public SetStatusBClickListener(WorkoutSetAdapter adapter, WorkoutSetAdapter.WorkoutSet set){
        this.adapter = adapter;
        this.set = set;
    }


    @Override
    public void onClick(View v) {
        // With no handler the tap is ignored.
        if(this.adapter.clickHandler != null){
            Status status = this.set.statusB;
            int index = this.set.index;
            ((WorkoutDetailsAdapter.StatusClickHandler) this.adapter.clickHandler).onStatusClick(status, index);
        }
    }
}
