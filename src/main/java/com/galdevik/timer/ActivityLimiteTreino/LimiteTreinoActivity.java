/*
 * Shows the weekly workout-limit screen. The weekly limit is read from the remote config value
 * "FR_LIMIT_WORKOUT_PER_WEEK" and shown as an integer. Both premium views open the landing page,
 * the close view acts like the back key, and a countdown runs to the end of the current week.
 */
package com.galdevik.timer.ActivityLimiteTreino;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.iwgang.countdownview.CountdownView;

import com.galdevik.timer.ActivityCompra.landingPage.LandingPage_Activity;
import com.galdevik.timer.R;

import app.util.calendar.CalendarUtils;
import app.login.config.ConfigHolder;

import java.util.Calendar;

public class LimiteTreinoActivity  extends AppCompatActivity {

    /**
     * Builds an explicit Intent for this screen, so callers only need a Context to start it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LimiteTreinoActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limite_treino);

        // Tints the status bar dark grey to match this screen's layout.
        CalendarUtils.setStatusBarColor(this, R.color.dark_grey);

        ((TextView)findViewById(R.id.textView_treinos)).setText(Integer.toString((int)ConfigHolder.config.getLong("FR_LIMIT_WORKOUT_PER_WEEK")));

        // The card and the view below it share the same action, so a tap on either one opens the
        // purchase landing page.
        findViewById(R.id.view_premium_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), LandingPage_Activity.class));
            }
        });

        findViewById(R.id.view_premium).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), LandingPage_Activity.class));
            }
        });

        findViewById(R.id.view_fechar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen the same way the hardware back key does.
                onBackPressed();
            }
        });

        // Count down to Saturday 23:59:59 of the current week
        CountdownView mCvCountdownView = (CountdownView) findViewById(R.id.countdownView);
        Calendar nextSundayDate = Calendar.getInstance();
        // The week is set to start on Sunday, so this lands on the coming Saturday. Milliseconds
        // are not reset, so the target keeps the current millisecond.
        nextSundayDate.setFirstDayOfWeek(Calendar.SUNDAY);
        nextSundayDate.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        nextSundayDate.set(Calendar.HOUR_OF_DAY, 23);
        nextSundayDate.set(Calendar.MINUTE, 59);
        nextSundayDate.set(Calendar.SECOND, 59);

        // The remaining time in milliseconds is measured against a fresh Calendar. For example, on
        // Thursday at 10:00:00.000 the target is Saturday at 23:59:59.000, which gives 2 days 13 h
        // 59 m 59 s, or 223,199,000 ms.
        long diff = nextSundayDate.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();

        // The view counts down from diff on its own, so nothing here needs updating later.
        mCvCountdownView.start(diff);

    }
}
