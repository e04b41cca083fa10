/*
 * Success callback for the wearable data-item write; it ignores the activity passed in and only
 * casts the result to DataItem, doing nothing further.
 */
package app.timer.adapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.DataItem;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;

public class DataItemSuccessListener implements OnSuccessListener {
    public DataItemSuccessListener(TimerActivity activity) {
    }

    @Override
    public void onSuccess(Object obj) {
        DataItem dataItem = (DataItem) obj;
    }
}
