package app.account2;

import android.view.View;

import app.util.calendar.CalendarUtils;

/**
 * Passes screen code 5 and no data to CalendarUtils.openScreenWithData.
 */
public class ContactClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public ContactClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CalendarUtils.openScreenWithData(this.fragment.getContext(), 5, null);
    }
}
