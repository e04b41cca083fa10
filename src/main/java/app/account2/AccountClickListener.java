/*
 * A tap starts DefaultActivity with openFragment set to 11, and because openScreen maps no data
 * key to code 11, no extra is attached.
 */
package app.account2;

import android.view.View;

import app.util.calendar.CalendarUtils;

/**
 * Passes screen code 11 and the fragment's context to CalendarUtils.openScreen.
 */
public class AccountClickListener implements View.OnClickListener {
    public final MainAccountFragment fragment;

    public AccountClickListener(MainAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CalendarUtils.openScreen(this.fragment.getContext(), 11);
    }
}
