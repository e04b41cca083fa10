/*
 * Runs the workout screen as a three-page pager (timer, workout, status) fed by
 * RealTimeWorkoutService. onCreate builds the pages and starts the service unless it is already
 * running. onStart registers for "SERVICE_RESULT" broadcasts and binds to the service. Each
 * broadcast copies the service state into shared fields and pushes it into all three pages,
 * refreshing only the visible one. stopWorkout tears the service down and sets finishing so onStop
 * does not unregister or unbind a second time.
 */
package com.galdevik.timer.activityTimer;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import b.i.a.r;

import com.galdevik.timer.R;
import com.galdevik.timer.activityTimer.backgroundService.RealTimeWorkoutService;

import app.timer.common.HeartRateSample;
import app.timer.common.util.WearUtils;
import app.timer.common.workout.PageChangeListener;
import app.timer.common.workout.SettingsListener;
import app.timer.common.workout.StatusListener;
import app.timer.common.workout.WorkoutListener;
import app.timer.common.workout.WorkoutPageListener;
import app.timer.common.workout.WorkoutPagerAdapter;
import app.timer.common.workout.pages.TimerFragment;
import app.timer.common.workout.pages.WorkoutPage;
import app.timer.common.workout.pages.settings.SettingsFragment;
import app.timer.common.workout.pages.status.StatusFragment;
import app.timer.common.model.HeartWorkout;
import app.timer.common.model.ServiceUtils;
import app.timer.common.model.TimerWorkout;
import app.timer.common.model.WorkoutSection;
import app.timer.common.model.WorkoutStatus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Also serves as the ambient-mode callback provider through b(), which returns the single
 * TimerAmbientCallback instance.
 */
public class TimerActivity extends b.i.a.d_2 implements b.t.c.b_2.c_2 {
    /**
     * Read only by TimerAmbientCallback.a() to decide whether to shift the ambient layout each
     * update.
     */
    public boolean burnInShiftEnabled;
    public boolean lowBitAmbient;
    public static final int ZERO_INDEX = 0;
    /**
     * Last elapsed time received from the service; it is only overwritten by broadcasts carrying a
     * positive "TIME" extra.
     */
    public long timeMillis = 0;
    public TimerFragment timerFragment;
    public WorkoutPage workoutPage;
    public StatusFragment statusFragment;
    public int workoutType;
    /**
     * The same list objects are handed to workoutPage and timerFragment by reference, so the
     * receiver refills them in place with clear and addAll instead of replacing them, and the
     * pages always see the newest contents.
     */
    public ArrayList<WorkoutStatus> statusList = new ArrayList<>();
    public ArrayList<WorkoutSection> sectionList = new ArrayList<>();
    public ArrayList<HeartRateSample> heartRateList = new ArrayList<>();
    /**
     * Index into statusList that the ambient callback uses to pick the title and section to
     * display.
     */
    public int currentStatusPosition;
    public View dotsIndicator;
    public ImageView indicator0, indicator1, indicator2;
    public int sensorType;
    /**
     * Remembers the status index of the previous broadcast so the ambient display is redrawn only
     * when the status changes.
     */
    public int lastStatusPosition = 0;
    public ViewPager viewPager;
    public WorkoutPagerAdapter pagerAdapter = new WorkoutPagerAdapter(getSupportFragmentManager());
    /**
     * Null until onServiceConnected runs and again after a disconnect; stopWorkout does nothing
     * while it is null.
     */
    public RealTimeWorkoutService workoutService;
    public TimerWorkout timerWorkout;

    public HeartWorkout heartWorkout;


    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Works only because the service hands back its LocalBinder in the same process; any
            // other binder type would make this cast throw.
            RealTimeWorkoutService.LocalBinder binder = (RealTimeWorkoutService.LocalBinder) service;
            workoutService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            workoutService = null;
        }
    };
    public Intent serviceIntent;

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "TIME" extra yields the default of -1, and a time of 0 is treated the same
            // way, so such broadcasts leave every field and page untouched.
            if (intent.getLongExtra("TIME", -1) > 0) {
                timeMillis = intent.getLongExtra("TIME", -1);
                sensorType = intent.getIntExtra("DATA_SENSOR", -1);
                timerWorkout= (TimerWorkout) intent.getSerializableExtra("TIMER_WORKOUT_RESUME");
                heartWorkout= (HeartWorkout) intent.getSerializableExtra("HEART_WORKOUT_RESUME");
                currentStatusPosition = intent.getIntExtra("CURRENT_STATUS_POSITION", 0);
                // This runs before statusList is refilled, so the bound is the list size from the
                // previous broadcast; on the first broadcast the list is empty and no ambient
                // redraw happens.
                if (lastStatusPosition < statusList.size() && currentStatusPosition != lastStatusPosition) {
                    lastStatusPosition = currentStatusPosition;
                    if (ambientCallback != null) ambientCallback.a();
                }

                // The serialized lists arrive as new copies, so their contents are moved into the
                // existing lists to keep the page references valid.
                statusList.clear();
                statusList.addAll((ArrayList<WorkoutStatus>) intent.getSerializableExtra("STATUS_LIST"));
                sectionList.clear();
                sectionList.addAll((ArrayList<WorkoutSection>) intent.getSerializableExtra("SECTION_LIST"));
                heartRateList.clear();
                heartRateList.addAll((ArrayList<HeartRateSample>) intent.getSerializableExtra("HEART_RATE_LIST"));
                // The workout type is read from the same "TIMER_WORKOUT_RESUME" extra that was
                // stored in timerWorkout above.
                workoutType = ((TimerWorkout) intent.getSerializableExtra("TIMER_WORKOUT_RESUME")).workoutType;

                // When the extra is absent the timer is assumed to be running, which keeps
                // "PAUSADO" off the ambient screen.
                isTimerRunning = intent.getBooleanExtra("IS_TIMER_RUNNING", true);

                workoutPage.sensorType = sensorType;
                workoutPage.workoutType = workoutType;
                workoutPage.currentStatusPosition = currentStatusPosition;
                workoutPage.timeMillis = timeMillis;
                workoutPage.isTimerRunning = isTimerRunning;
                workoutPage.statusList = statusList;
                workoutPage.sectionList = sectionList;
                // Index 1 is workoutPage and index 0 is timerFragment, following the order in
                // which onCreate adds pages; hidden pages get their fields set but are not
                // refreshed.
                if (viewPager.getCurrentItem() == 1) {
                    workoutPage.refresh();
                }
                timerFragment.currentStatusPosition = currentStatusPosition;
                timerFragment.timerWorkout = timerWorkout;
                timerFragment.heartWorkout = heartWorkout;
                timerFragment.statusList = statusList;
                timerFragment.heartRateList = heartRateList;
                if (viewPager.getCurrentItem() == 0) {
                    timerFragment.refresh();
                }
                Log.d("SERIEMUSC", "Entrou no update" + workoutType);
                statusFragment.currentStatusPosition = currentStatusPosition;
                statusFragment.workoutType = workoutType;
                // The status page only takes the lists once
                if (statusFragment.statusList.isEmpty()) {
                    statusFragment.statusList.addAll(statusList);
                }
                if (statusFragment.sectionList.isEmpty()) {
                    statusFragment.sectionList.addAll(sectionList);
                }
            }
        }
    };
    /**
     * Starts as true so the ambient view shows no pause label before the first broadcast arrives.
     */
    public boolean isTimerRunning = true;
    /**
     * Set by stopWorkout once it has already unregistered the receiver and unbound, so onStop
     * skips repeating that teardown.
     */
    public boolean finishing = false;
    public long pendingTime = -1;
    public String label = "";
    public View alertView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        alertView = findViewById(R.id.alertWorkoutRunning);
        Context context = getApplicationContext();
        // Ambient-mode setup and the lookup of the ambient views happen only on Wear devices, so
        // on other devices those view fields stay null.
        if (WearUtils.isWear(getApplicationContext())) {
            //Inicializa o suporte ao modo ambiente do Android Wear
            b.i.a.i_2 fragmentManager = getSupportFragmentManager();
            if ((b.t.c.b_2) fragmentManager.b("android.support.wearable.ambient.AmbientMode") == null) {
                b.t.c.b_2 ambientModeSupport = new b.t.c.b_2();
                r transaction = fragmentManager.a();
                transaction.e(0, ambientModeSupport, "android.support.wearable.ambient.AmbientMode", 1);
                transaction.c();
            }
            ambientModeRoot = findViewById(R.id.viewAmbientModeRoot);
            // The ambient root stays hidden in interactive mode; the ambient callback only fills
            // its text views.
            ambientModeRoot.setVisibility(View.GONE);
            titleView = findViewById(R.id.textViewTitle);
            subtitleView = findViewById(R.id.textViewSubtitle);
            hourView = findViewById(R.id.textViewHour);
            pauseView = findViewById(R.id.textViewPause);
        }
        // The pages are created here and wired with listeners that hold this activity, before they
        // are added to the adapter.
        workoutPage = new WorkoutPage();
        timerFragment = new TimerFragment();
        statusFragment = new StatusFragment();
        workoutPage.pageListener = new WorkoutPageListener(this);
        statusFragment.statusListener = new StatusListener(this);
        timerFragment.workoutListener = new WorkoutListener(this);
        indicator0 = findViewById(R.id.indicator_0);
        indicator1 = findViewById(R.id.indicator_1);
        indicator2 = findViewById(R.id.indicator_2);
        dotsIndicator = findViewById(R.id.dotsIndicatorId);
        // Marks the middle dot to match setCurrentItem(1) below, since the pager starts on the
        // workout page.
        updateIndicators(1);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The order of addPage fixes the page indexes 0, 1 and 2 that updateIndicators and the
        // receiver rely on.
        pagerAdapter.addPage(timerFragment);
        pagerAdapter.addPage(workoutPage);
        pagerAdapter.addPage(statusFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        viewPager.b(new PageChangeListener(this));
        SharedPreferences sharedPref = context.getSharedPreferences("Configuracao de Conexao", MODE_PRIVATE);
        boolean p= sharedPref.getBoolean("workoutPhone",false);
        // When "workoutPhone" is true, no service is started here; the alert is shown instead, and
        // tapping it ends the screen and the workout.
        if(p){
            alertView.setVisibility(View.VISIBLE);
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertView.setVisibility(View.GONE);
                    finish();
                    // finish() only requests destruction, so onStop runs later and sees the
                    // finishing flag that stopWorkout sets here.
                    stopWorkout(TimerActivity.this);
                }
            });
        }else {
            // Scans the running services by class name so that reopening the screen attaches to an
            // existing workout instead of starting a second one.
            ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            boolean running = false;
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
                if (RealTimeWorkoutService.class.getName().equals(service.service.getClassName())) {
                    running = true;
                    break;
                }
            if (running) {
                Log.d("TimeTeste", "is running; TRUE");
                // Returning here skips starting the service, but onStart still binds to the
                // running service and registers for its broadcasts.
                return;
            } else {
                Log.d("TimeTeste", "is running; FALSE");
            }
            // The "parametrosTreino" extra set by createIntent is forwarded unchanged to the
            // service.
            Serializable parametrosTreino = getIntent().getSerializableExtra("parametrosTreino");
            serviceIntent = new Intent(this, RealTimeWorkoutService.class);
            serviceIntent.putExtra("parametrosTreino", parametrosTreino);
            startService(serviceIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver must be registered before state can reach the pages; BIND_AUTO_CREATE also
        // creates the service if it is not running yet.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver((updateReceiver), new IntentFilter("SERVICE_RESULT"));
        bindService(new Intent(getApplicationContext(), RealTimeWorkoutService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        Log.d("TAG_TESTE_BROADCAST", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unless stopWorkout already did it, leaving the foreground unregisters the receiver,
        // unbinds and finishes the activity, so the screen does not stay alive in the background.
        if (!finishing) {
            Log.d("SERVICETESTE","Entrou na flag");

            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver((updateReceiver));

            unbindService(serviceConnection);
            finish();
        }
    }


    /**
     * Fills the dot for the given page in green and sets the other two to empty white; positions
     * outside 0 to 2 leave the dots unchanged.
     */
    public final void updateIndicators(int position) {
        switch (position) {
            case 0:
                indicator0.setImageResource(R.drawable.full_10);
                indicator0.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_light_green_300));
                indicator1.setImageResource(R.drawable.empty_10);
                indicator1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_white));
                indicator2.setImageResource(R.drawable.empty_10);
                indicator2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_white));
                break;
            case 1:
                indicator0.setImageResource(R.drawable.empty_10);
                indicator0.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_white));
                indicator1.setImageResource(R.drawable.full_10);
                indicator1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_light_green_300));
                indicator2.setImageResource(R.drawable.empty_10);
                indicator2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_white));
                break;
            case 2:
                indicator0.setImageResource(R.drawable.empty_10);
                indicator0.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_white));
                indicator1.setImageResource(R.drawable.empty_10);
                indicator1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_white));
                indicator2.setImageResource(R.drawable.full_10);
                indicator2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.material_light_green_300));
                break;
        }
    }

    /**
     * The cast means the parameters must be Serializable, otherwise a ClassCastException is thrown
     * here.
     */
    public static Intent createIntent(Context context, Object parametros) {
        Intent i = new Intent(context, TimerActivity.class);
        i.putExtra("parametrosTreino", (Serializable) parametros);
        return i;
    }

    /**
     * Returns midnight of the given day in the default time zone, or of today when timeMillis is
     * -1; for example a time of 14:35:20.500 becomes 00:00:00.000 of the same day.
     */
    public static long startOfDay(long timeMillis) {
        Calendar date = Calendar.getInstance();
        if (timeMillis != -1) date.setTimeInMillis(timeMillis);
        // HOUR_OF_DAY is set after HOUR, so the 24-hour field is the one that determines the
        // result.
        date.set(Calendar.HOUR, 0);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    //WEAR-AMBIENT-MODE
    public View ambientModeRoot;
    public TextView titleView;
    public SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
    public TextView subtitleView;
    public TextView hourView;
    public TextView pauseView;
    /**
     * Stays null until b() is first called; the receiver checks for null before asking it to
     * redraw.
     */
    public TimerAmbientCallback ambientCallback = null;

    @Override
    public b.t.c.b_2.b_3 b() {
        if (ambientCallback == null) {
            ambientCallback = new TimerAmbientCallback();
        }
        return ambientCallback;
    }
    public class TimerAmbientCallback extends b.t.c.b_2.b_3 {
        @Override
        public void a() {
            Log.d("TAG_TESTE", "onUpdateAmbient");
            // Relies on currentStatusPosition being a valid index into the statusList from the
            // latest broadcast.
            titleView.setText(ServiceUtils.format(statusList.get(currentStatusPosition).title));
            // A negative sectionIndex means the status belongs to no section, so the subtitle is
            // cleared.
            if (statusList.get(currentStatusPosition).sectionIndex >= 0) {
                subtitleView.setText(sectionList.get(statusList.get(currentStatusPosition).sectionIndex).name);
            } else {
                subtitleView.setText("");
            }
            if (!isTimerRunning) {
                pauseView.setText("PAUSADO");
            } else {
                pauseView.setText("");
            }
            hourView.setText(hourFormat.format(new Date()));
            if (burnInShiftEnabled) {
                int shiftPixels = 10;
                // The random value lies from -10 up to just under 10 and the int cast truncates
                // toward zero, so each offset ends up between -10 and 9; for example 7.8 becomes 7
                // and -3.4 becomes -3.
                double rand = (Math.random() * 2.0 * shiftPixels) - shiftPixels;
                int shiftX = (int) rand;
                rand = (Math.random() * 2.0 * shiftPixels) - shiftPixels;
                int shiftY = (int) rand;
                // Moving the whole ambient layout by the left and top padding varies which pixels
                // stay lit from one update to the next.
                ambientModeRoot.setPadding(shiftX, shiftY, 0, 0);
            }
        }

    }

    /**
     * Each call builds a new SettingsFragment wired to a SettingsListener for the given activity
     * and commits it into R.id.container.
     */
    public static void showFragment(TimerActivity timerActivity) {
        b.i.a.i_2 fm = timerActivity.getSupportFragmentManager();
        // Create the fragment programmatically.
        SettingsFragment fragment = new SettingsFragment();
        // Set the listener.
        fragment.settingsListener = new SettingsListener(timerActivity);
        // Put it in the container.
        r tx = fm.a();
        tx.g(R.id.container, fragment);
        tx.c();
    }

    /**
     * The teardown order matters: the receiver is unregistered and the activity unbinds first,
     * then the service's sensor listener and executor are stopped before stopSelf.
     */
    public static void stopWorkout(TimerActivity timerActivity) {
        if (timerActivity.workoutService != null) {
            Log.d("SERVICETESTE", "Entrou");
            LocalBroadcastManager.getInstance(timerActivity.getApplicationContext()).unregisterReceiver((timerActivity.updateReceiver));
            timerActivity.unbindService(timerActivity.serviceConnection);
            RealTimeWorkoutService service = timerActivity.workoutService;
            service.goToStep(3);
            // Stop the service's timer and sensor before stopping the service itself
            Log.d("RealTimeWorkoutService", "stopTimer");
            SensorEventListener sensorListener = service.sensorListener;
            if (sensorListener != null) {
                // The listener is unregistered from the same sensor that the service holds, so no
                // further readings reach it after the workout stops.
                service.sensorManager.unregisterListener(sensorListener, service.sensor);
            }
            ScheduledExecutorService executorService = service.executorService;
            if (executorService != null) {
                // shutdown lets already submitted tasks finish but accepts no new ones.
                executorService.shutdown();
            }
            service.stopSelf();
            // The flag is set only when a service was bound, so without a connection onStop still
            // performs its own teardown.
            timerActivity.finishing = true;
        }
    }
}
