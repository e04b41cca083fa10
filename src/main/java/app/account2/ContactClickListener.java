/*
 * Click listener for the contact row of MainAccountFragment that delegates to
 * CalendarUtils.openScreen.
 */
package app.account2;

import android.view.View;

import app.util.calendar.CalendarUtils;

/**
 * Passes screen code 5 and no data to CalendarUtils.openScreen.
 */
public class ContactClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public ContactClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getContext() is read at click time and returns null if the fragment has been detached.
        CalendarUtils.openScreen(this.fragment.getContext(), 5, null);
    }
}
