/*
 * Feeds a RecyclerView with two or three cards for a running workout. Position 0 is a live clock
 * with stacked progress arcs, position 1 lists the configured segment durations and their sum, and
 * position 2 is an ad card that exists only when getItemCount counts it. Each position is its own
 * view type, so onCreateViewHolder picks the layout and holder from the position alone. The
 * adapter keeps a WorkoutProgress and a TimerTotals by reference and reads them on every bind. The
 * clock holder's constructor stores the arc view in the adapter and fills the shared
 * progressModels list, which every later clock bind relies on.
 */
package app.timer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galdevik.timer.ActivityTreinoEmExecucao.BackgroundService.RealTimeWorkoutService;
import com.galdevik.timer.ActivityTreinoEmExecucao.TimerActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.View.CustomArcProgressStackView.CustomArcProgressStackView;

import app.util.helpers.AppUtils;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter do RecycleView que mostra os Cronômetros com informações do treino em execução.
 */
public class TimerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each constant is both a view type and an adapter position, because getItemViewType returns
     * the position unchanged. The first two values also serve as indexes into progressModels,
     * where 0 is the status arc and 1 is the total arc.
     */
    private static final int INDEX_TIMER_CIRCUIT = 0;
    /**
     * Its value 1 is also the list index of the total arc model that onBindViewHolder removes and
     * re-adds.
     */
    private static final int INDEX_TIMER_ALL = 1;
    /**
     * This position only exists when getItemCount returns 3.
     */
    private static final int INDEX_TIMER_ADS = 2;

    /**
     * Used for string, color and preference lookups, and it is the context the ad-free checks
     * read.
     */
    public Context context;
    /**
     * Null until the first SimpleViewHolder is built, because that constructor assigns it from the
     * inflated layout. The clock bind animates it on every pass.
     */
    public CustomArcProgressStackView progressView;
    /**
     * While true, each clock bind clears the display animation. While false, each bind starts a
     * new fading animation on the display.
     */
    public boolean blinkStopped = true;
    /**
     * Live workout state read on each clock bind. Phases 3 and 4 also write mainProgress and
     * statusProgress back into it.
     */
    public TimerAdapter.WorkoutProgress workout;
    /**
     * Only read by the clock click listener, which casts it to ActivityHolder. When it is null,
     * taps do nothing.
     */
    public TimerHost host;
    /**
     * Holds exactly two arc models once the first SimpleViewHolder exists: index 0 is the status
     * arc and index 1 is the total arc.
     */
    public ArrayList<CustomArcProgressStackView.Model> progressModels;
    /**
     * Starts true, so the first clock bind replaces the placeholder total arc model with one
     * colored for workout.totalSeconds.
     */
    public boolean rebuildTotals = true;
    /**
     * Set it to true to make the next clock bind rebuild the total arc model. The bind then clears
     * it along with rebuildTotals.
     */
    public boolean totalsChanged = false;
    /**
     * Segment durations, their colors and the current phase code, read only by the full card bind.
     */
    public TimerTotals times;

    /**
     * Construtor padrão.
     */
    public TimerAdapter(Context context, TimerAdapter.TimerHost host, TimerAdapter.WorkoutProgress workout,
                        TimerTotals times) {
        // The constructor only stores references. No views or arc models exist until RecyclerView
        // asks for holders.
        this.context = context;
        this.host = host;
        this.workout = workout;
        this.times = times;
        // Starts empty. The first SimpleViewHolder adds the two models, so the clock bind must not
        // run before a holder is created.
        this.progressModels = new ArrayList<>();
    }

    /**
     * Every position has its own type, so RecyclerView never reuses a clock holder for the totals
     * card or the other way round.
     */
    @Override
    public int getItemViewType(int position) {
        //Tipos de ViewHolders
        return position;
    }

    /**
     * Returns 3 (clock, totals, ad) by default. It returns 2 when the stored activation timestamp
     * is still in the future or the isPRO preference is true. The preferences are read on every
     * call, so a purchase changes the count the next time RecyclerView asks.
     */
    @Override
    public int getItemCount() {
        //ADS SOMENTE SE A VERSÃO NÃO FOR PRO ou EXPIRADA.
        boolean showAds = true;

        //DATA DE ATIVAÇÃO *******************************
        long timeActivation = AppUtils.getPrefLong(context, 0, "data_codigo_ativacao", -1L);
        // With the default of -1 when no activation time is stored, the current time is always
        // later, so the activation check alone never hides ads. For example, an activation value
        // one day ahead of now removes the ad card until that moment passes.
        Calendar now = Calendar.getInstance();
        //Não é premium, mas códigod e ativação ainda é válido
        if (now.getTimeInMillis() < timeActivation)
            showAds = false;
        //Versão PRO
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Read from the preferences file named after the package, separate from the store
        // AppUtils.getPrefLong reads. Either source alone is enough to drop the ad card.
        if (prefs.getBoolean("isPRO", false))
            showAds = false;

        //ADS ****************************************************
        return showAds ? 3 : 2;
    }

    /**
     * Dispatches on the holder class, not the position. The ad holder matches neither branch, so
     * binding it does nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder item, int position) {
        // Clock card: fills the time, the phase label, the counters, the two progress arcs, the
        // blink and indefinite animations, and the tap handler, in that order.
        if (item instanceof TimerAdapter.SimpleViewHolder) {
            //Fase negativa: não atualiza o cronômetro
            if (workout.phase < 0)
                return;

            // A phase below zero returns before this point, so on such a bind nothing in the card
            // or the arcs changes.
            TimerAdapter.SimpleViewHolder simple = (TimerAdapter.SimpleViewHolder) item;

            //CRONOMETRO ***************************************
            if (workout.remainingMillis < 0)
                //Tempo negativo, não mostra nada
                simple.clockText.setText("");
            else
                simple.clockText.setText(TimerUtils.formatShortTime(workout.remainingMillis));
            // Later steps may overwrite this label. Phases 3 and 4 blank it and show a start or
            // end message in the clock text instead.
            simple.statusText.setText(TimerUtils.getPhaseStringRes(workout.phase));

            // Both summaries are made visible first, so the phase and mode rules below only need
            // to hide them. A recycled view never keeps a GONE left by an earlier bind.
            simple.summaryAView.setVisibility(View.VISIBLE);
            simple.summaryBView.setVisibility(View.VISIBLE);
            

            //MENSAGENS BASICAS ******************************************
            if ((workout.phase == 5)
                    || (workout.phase == 6)) {
                // Phases 5 and 6 use the same codes the totals card labels with
                // getPhaseStringRes(5) and (6). No counters are shown there.
                simple.summaryAView.setVisibility(View.GONE);
                simple.summaryBView.setVisibility(View.GONE);
            }
            // Phases 3 and 4 replace the countdown with a message. They also force the arcs to
            // their ends, empty at 3 and full at 4, so the caller's progress values are ignored.
            if (workout.phase == 3) {
                simple.summaryAView.setVisibility(View.GONE);
                simple.summaryBView.setVisibility(View.GONE);
                simple.clockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0f);
                simple.clockText.setText(context.getString(R.string.inicio_do_treino));
                simple.statusText.setText("");
                // These values are written back into the shared WorkoutProgress and then pushed to
                // the arcs further down in this same bind.
                workout.mainProgress = 0;
                workout.statusProgress = 0;
            } else if (workout.phase == 4) {
                simple.summaryAView.setVisibility(View.GONE);
                simple.summaryBView.setVisibility(View.GONE);
                simple.clockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0f);
                simple.clockText.setText(context.getString(R.string.fim_do_treino));
                simple.statusText.setText("");
                // 100 is the full arc, the same scale the progress values use everywhere else in
                // this bind.
                workout.mainProgress = 100;
                workout.statusProgress = 100;
            } else {
                // The text size must be set on every bind, or a recycled view would keep the 32dip
                // message size after phase 3 or 4.
                simple.clockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 72.0f);
            }

            //RESUMOS ******************************************

            if (workout.mode == 2) {
                // Mode 2 shows exercises in slot A and cycles in slot B. For example, count 3 and
                // countMax 10 show "3/10".
                simple.summaryAValue.setText(workout.count + "/" + workout.countMax);
                simple.summaryALabel.setText(context.getString(R.string.exercicios));
                simple.summaryBValue.setText(workout.secondCount + "/" + workout.secondMax);
                // The label is padded with two spaces on each side. Mode 4 pads the series label
                // the same way.
                simple.summaryBLabel.setText(AppUtils.stringBuilder("  ").append(context.getString(R.string.ciclos)).append("  ").toString());

            } else if (workout.mode == 4) {
                // Mode 4 shows the same two counters as mode 2 but swaps them: the second counter
                // with the series label goes in slot A, and exercises go in slot B.
                simple.summaryAValue.setText(workout.secondCount + "/" + workout.secondMax);
                simple.summaryALabel.setText(AppUtils.stringBuilder("  ").append(context.getString(R.string.series)).append("  ").toString());
                simple.summaryBValue.setText(workout.count + "/" + workout.countMax);
                simple.summaryBLabel.setText(context.getString(R.string.exercicios));
            } else if (workout.mode == 1) {
                simple.summaryBView.setVisibility(View.GONE);
                simple.summaryAValue.setText(workout.count + "/" + workout.countMax);
                simple.summaryALabel.setText(context.getString(R.string.intervalos));
            } else if (workout.mode == 3) {
                simple.summaryBView.setVisibility(View.GONE);
                simple.summaryAValue.setText(workout.count + "/" + workout.countMax);
                simple.summaryALabel.setText(context.getString(R.string.rounds));
            }

            //PROGRESSOS  *****************************************
            if (rebuildTotals || totalsChanged) {
                // Both flags are cleared before the model is rebuilt, so the rebuild happens once
                // for each request.
                rebuildTotals = false;
                totalsChanged = false;
                // An active workout starts the new total arc full, otherwise empty. The progress
                // set a few lines below replaces this value on the same bind.
                int progressTotalInicial = 0;
                if (workout.active)
                    progressTotalInicial = 100;
                // Removing index 1 and appending leaves the new model at index 1 again, because
                // the list holds exactly two entries. The status arc at index 0 is kept with its
                // custom colors.
                progressModels.remove(1);
                progressModels.add(new CustomArcProgressStackView
                        .Model("Total", progressTotalInicial, context.getResources().getColor(R.color.cor_progress_fundo_status),
                        TimerUtils.getPaletteColors(context, workout.totalSeconds)));
            }
            // Index 1 is the total arc and follows mainProgress. Index 0 is the status arc and
            // follows statusProgress.
            progressModels.get(INDEX_TIMER_ALL).setProgress(workout.mainProgress);
            progressModels.get(INDEX_TIMER_CIRCUIT).setProgress(workout.statusProgress);
            // Called on every bind, so each refresh animates the arcs from their shown values to
            // the new ones.
            progressView.animateProgress();

            //PISCADA  *********************************
            if (blinkStopped) {
                // Clearing an animation that is not running is harmless, so this runs on every
                // bind while blinking is off.
                simple.displayView.clearAnimation();
            } else {
                // Alpha goes from 1 to 0.1 over 800 ms and back again without end. A new animation
                // is started on every bind while blinking is on.
                AlphaAnimation fadeEffect = new AlphaAnimation(1, 0.1f);
                fadeEffect.setDuration(800);
                fadeEffect.setRepeatCount(Animation.INFINITE);
                fadeEffect.setRepeatMode(Animation.REVERSE);
                simple.displayView.startAnimation(fadeEffect);
            }

            //INDICAÇÃO DE TEMPO INDEFINIDO  *****************
            if (workout.active) {
                // The pulse starts only when the view turns visible. Later binds in the active
                // state then leave the running pulse alone instead of restarting it.
                if(simple.indefiniteView.getVisibility() != View.VISIBLE) {
                    simple.indefiniteView.setVisibility(View.VISIBLE);
                    AlphaAnimation fadeEffect = new AlphaAnimation(1, 0.7f);
                    fadeEffect.setDuration(1000);
                    fadeEffect.setRepeatCount(Animation.INFINITE);
                    fadeEffect.setRepeatMode(Animation.REVERSE);
                    simple.indefiniteView.startAnimation(fadeEffect);
                }
            } else {
                // Hiding the view and clearing the pulse lets the next active bind pass the
                // visibility check and start a fresh animation.
                simple.indefiniteView.setVisibility(View.GONE);
                simple.indefiniteView.clearAnimation();
            }

            //CLICK  *****************
            simple.displayView.setOnClickListener(new View.OnClickListener() {
                // The listener is replaced on every bind, so it always acts on the current host.
                @Override
                public void onClick(View v) {
                    // With no host, a tap does nothing.
                    if (host != null) {
                        // host must be an ActivityHolder here; any other TimerHost
                        // implementation fails this cast.
                        TimerActivity activity = ((ActivityHolder) host).activity;
                        // Running and not paused: plays sound 0, clears isRunning, shows the
                        // paused notification and broadcasts the new state. Running and paused:
                        // the tap does nothing.
                        if (activity.running) {
                            if (!activity.paused) {
                                // The service reference comes from the activity at tap time, so it
                                // must already be set by then.
                                RealTimeWorkoutService service = activity.workoutService;
                                service.soundHandler.playSound(0);
                                service.isRunning = false;
                                service.showPausedNotification();
                                service.broadcastState();
                            }
                        } else {
                            // Not running: plays sound 3, sets isRunning, shows the running
                            // notification and broadcasts, the reverse of the pause path.
                            RealTimeWorkoutService service = activity.workoutService;
                            service.soundHandler.playSound(3);
                            service.isRunning = true;
                            service.showRunningNotification();
                            service.broadcastState();
                        }
                    }
                }
            });

        } else if (item instanceof TimerAdapter.FullViewHolder) {
            // Totals card: lays out up to five segment rows in slot order and sums every segment
            // time that is zero or more.
            final TimerAdapter.FullViewHolder full = (TimerAdapter.FullViewHolder) item;

            //OCULTA TODOS OS ITENS ANTES DE PREENCHER **************
            FullViewHolder.getSegmentView(full, 1).setVisibility(View.GONE);
            // All five slots are hidden first, so a slot left unused by this bind never shows a
            // segment from an earlier bind. Only segments with a time of zero or more are made
            // visible again below.
            FullViewHolder.getSegmentView(full, 2).setVisibility(View.GONE);
            FullViewHolder.getSegmentView(full, 3).setVisibility(View.GONE);
            FullViewHolder.getSegmentView(full, 4).setVisibility(View.GONE);
            FullViewHolder.getSegmentView(full, 5).setVisibility(View.GONE);

            // index is the last slot used. Each segment whose time is zero or more takes the next
            // slot, so with warmupTime = -1 and prepareTime = 30 the prepare segment lands in slot
            // 1. Up to nine segments can qualify, and a sixth or later one gets index 6 or more,
            // which the slot getters map back to slot 1.
            int index = 0;
            // Only non-negative times are added. For example, with warmup -1, prepare 30, exercise
            // 60 and rest 20, and every other time -1, the total is 110 and slots 1 to 3 are used.
            long total = 0;

            //AQUECIMENTO **************************
            if (times.warmupTime >= 0) {
                // A time of exactly zero still counts, so it takes a slot and shows as a
                // zero-length row.
                total += times.warmupTime;
                index += 1;

                // Visibility, icon, title and time are set on every bind, because a slot can hold
                // a different segment than it did last time.
                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_aquecimento);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(5));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.warmupTime));

                // times.currentPhase holds the code of the current phase. The segment whose code
                // matches (5 here, the same code given to getPhaseStringRes) is drawn at full
                // alpha in its dark color. Every other segment is drawn at 0.3 alpha in grey. Each
                // block below follows the same rule with its own code.
                if (times.currentPhase == 5) {
                    // Alpha is written in both branches, so a recycled row never keeps the
                    // highlight or dimming of the segment it showed before.
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.warmupColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.warmupColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.warmupColor)));
                } else {
                    // The dimmed branch tints the icon, title and time grey. It sets the time
                    // color through AppUtils.setTextColorRes with the resource id.
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //PREPARAÇÃO *****************************
            if (times.prepareTime >= 0) {
                // Preparation uses phase code 0, so it is highlighted when times.currentPhase is
                // 0.
                total += times.prepareTime;
                index += 1;

                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_preparacao);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(0));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.prepareTime));

                if (times.currentPhase == 0) {
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.prepareColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.prepareColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.prepareColor)));
                } else {
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //EXECUÇÃO **********************
            if (times.exerciseTime >= 0) {
                // Exercise uses phase code 1.
                total += times.exerciseTime;
                index += 1;

                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_execucao);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(1));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.exerciseTime));

                if (times.currentPhase == 1) {
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.exerciseColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.exerciseColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.exerciseColor)));
                } else {
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //DESCANSO ****************************************
            if (times.restTime >= 0) {
                // Rest uses phase code 2.
                total += times.restTime;
                index += 1;

                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_descanso);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(2));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.restTime));

                if (times.currentPhase == 2) {
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.restColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.restColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.restColor)));
                } else {
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //ALTA INTENSIDADE **************************
            if (times.highIntensityTime >= 0) {
                // High intensity uses phase code 7.
                total += times.highIntensityTime;
                index += 1;

                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_alta_intensidade);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(7));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.highIntensityTime));

                if (times.currentPhase == 7) {
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.highIntensityColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.highIntensityColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.highIntensityColor)));
                } else {
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //BAIXA INTENSIDADE **************************
            if (times.lowIntensityTime >= 0) {
                // Low intensity uses phase code 8.
                total += times.lowIntensityTime;
                index += 1;

                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_baixa_intensidade);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(8));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.lowIntensityTime));

                if (times.currentPhase == 8) {
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.lowIntensityColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.lowIntensityColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.lowIntensityColor)));
                } else {
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //EXECUÇÃO DE ROUND **************************
            if (times.roundTime >= 0) {
                // Round execution uses phase code 9.
                total += times.roundTime;
                index += 1;

                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_execucao_round);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(9));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.roundTime));

                if (times.currentPhase == 9) {
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.roundColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.roundColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.roundColor)));
                } else {
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //PARADA ******************************************
            if (times.stopTime >= 0) {
                // Stop uses phase code 10.
                total += times.stopTime;
                index += 1;

                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_parada);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(10));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.stopTime));

                if (times.currentPhase == 10) {
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.stopColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.stopColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.stopColor)));
                } else {
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //DESAQUECIMENTO **************************
            if (times.cooldownTime >= 0) {
                // Cooldown uses phase code 6 and is the last in slot order. It is highlighted in
                // the cooldown color when the current phase is 6.
                total += times.cooldownTime;
                index += 1;

                FullViewHolder.getSegmentView(full, index).setVisibility(View.VISIBLE);
                FullViewHolder.getSegmentIcon(full, index).setImageResource(R.drawable.ic_status_desaquecimento);
                FullViewHolder.getSegmentTitle(full, index).setText(TimerUtils.getPhaseStringRes(6));
                FullViewHolder.getSegmentTime(full, index).setText(TimerUtils.formatDurationLong(times.cooldownTime));

                if (times.currentPhase == 6) {
                    FullViewHolder.getSegmentView(full, index).setAlpha(1f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(TimerUtils.getDarkColorRes(times.cooldownColor))));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.cooldownColor)));
                    FullViewHolder.getSegmentTime(full, index).setTextColor(context.getResources().getColor(TimerUtils.getDarkColorRes(times.cooldownColor)));
                } else {
                    FullViewHolder.getSegmentView(full, index).setAlpha(0.3f);
                    ImageViewCompat.setImageTintList(FullViewHolder.getSegmentIcon(full, index), ColorStateList.valueOf(context.getResources().getColor(R.color.material_grey_100)));
                    FullViewHolder.getSegmentTitle(full, index).setTextColor(context.getResources().getColor(R.color.material_grey_100));
                    TextView item_mes = FullViewHolder.getSegmentTime(full, index);
                    AppUtils.setTextColorRes(context, R.color.material_grey_100, item_mes);
                }
            }

            //Total
            full.totalTime.setText(TimerUtils.formatDurationLong(total));

        }

    }

    /**
     * The viewType equals the position, so 0 builds the clock card, 1 the totals card and 2 the ad
     * card. Type 2 is only requested when getItemCount returns 3.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Creating the clock holder also sets up the shared arc view and models as a side effect
        // of its constructor.
        if (viewType == INDEX_TIMER_CIRCUIT) {
            View v = AppUtils.inflateView(parent, R.layout.layout_cronometro_simples, parent, false);
            return new TimerAdapter.SimpleViewHolder(v);
        } else if (viewType == INDEX_TIMER_ALL) {
            View v = AppUtils.inflateView(parent, R.layout.layout_cronometro_completo, parent, false);
            return new TimerAdapter.FullViewHolder(v);
        } else if (viewType == INDEX_TIMER_ADS) {
            View v = AppUtils.inflateView(parent, R.layout.layout_cronometro_ads, parent, false);
            return new TimerAdapter.AdViewHolder(v);
        }
        // Only reached for a view type other than 0, 1 or 2.
        return null;
    }

    /*
    VIEW HOLDER
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows the formatted remaining time, or a start or end message in phases 3 and 4.
         */
        public TextView clockText;
        public TextView statusText;
        /**
         * Target of the blink animation and of the tap listener that pauses or starts the workout.
         */
        public View displayView;
        /**
         * Pulses while workout.active is true and is hidden otherwise.
         */
        public View indefiniteView;

        /**
         * The two counter blocks. The clock bind hides them per phase and per mode.
         */
        public View summaryAView;
        public View summaryBView;

        public TextView summaryAValue;
        public TextView summaryALabel;
        public TextView summaryBValue;
        public TextView summaryBLabel;

        /**
         * A non-static inner class, because it writes the adapter's progressView field and fills
         * the adapter's progressModels list.
         */
        public SimpleViewHolder(View itemView) {
            super(itemView);
            displayView = itemView.findViewById(R.id.view_mostrador);
            clockText = itemView.findViewById(R.id.textView_cronometro);
            statusText = itemView.findViewById(R.id.textView_status);

            indefiniteView = itemView.findViewById(R.id.view_tempo_indefinido);

            summaryAView = itemView.findViewById(R.id.view_resumo_a);
            summaryAValue = itemView.findViewById(R.id.textView_valor_resumo_a);
            summaryALabel = itemView.findViewById(R.id.textView_nome_resumo_a);
            summaryBView = itemView.findViewById(R.id.view_resumo_b);
            summaryBValue = itemView.findViewById(R.id.textView_valor_resumo_b);
            summaryBLabel = itemView.findViewById(R.id.textView_nome_resumo_b);

            //APS
            progressView = itemView.findViewById(R.id.apsv);
            // Configures the adapter's shared arc view. The models are attached by reference next,
            // before they are filled on first creation.
            progressView.setIsAnimated(true);


            // Gives the arc view the adapter's list, so later rebinds change progress through
            // progressModels and not through this holder.
            progressView.setModels(progressModels);
            progressView.animateProgress();
            progressView.setAnimationDuration(1000);
            progressView.setIsDragged(false);
            progressView.setIsShadowed(true);
            // The arc text uses the transparent color resource.
            progressView.setTextColor(context.getResources().getColor(R.color.transparent));


            // PREPARA MODELO DE PROGRESSO pela PRIMEIRA VEZ
            if (progressModels.size() == 0) {
                // Runs only on the first creation. It adds the status arc at index 0 and a
                // placeholder total arc at index 1, and the first clock bind replaces the
                // placeholder because rebuildTotals starts true.
                progressModels.add(new CustomArcProgressStackView
                        .Model("Total", 0, context.getResources().getColor(R.color.cor_progress_fundo_total),
                        context.getResources().getColor(R.color.cor_progress_fundo_total)));


                // The placeholder total arc uses the status background color. The first clock bind
                // rebuilds it with palette colors from getPaletteColors.
                progressModels.add(new CustomArcProgressStackView
                        .Model("Total", 0, context.getResources().getColor(R.color.cor_progress_fundo_status),
                        context.getResources().getColor(R.color.material_orange_500)));

                // Five colors with the yellow resource in the middle. They replace the status
                // arc's color set.
                int[] colors_total_secundario = {
                        Color.parseColor("#ff8000"),
                        Color.parseColor("#ff8000"),
                        context.getResources().getColor(R.color.material_yellow_A400),
                        Color.parseColor("#ff8000"),
                        Color.parseColor("#ff8000"),
                };
                // The status arc keeps these colors for the adapter's lifetime, because later
                // rebuilds only replace the model at index 1.
                progressModels.get(INDEX_TIMER_CIRCUIT).colors = colors_total_secundario;
            }

        }
    }

    /**
     * ViewHolder com informações de tempo totais do treino.
     */
    public static class FullViewHolder extends RecyclerView.ViewHolder {

        /**
         * Five fixed row slots, each with a container, an icon, a title and a time, numbered 1 to
         * 5 to match the index values the bind passes to the getters.
         */
        public View segmentView1;
        public ImageView segmentIcon1;
        public TextView segmentTitle1;
        public TextView segmentTime1;

        public View segmentView2;
        public ImageView segmentIcon2;
        public TextView segmentTitle2;
        public TextView segmentTime2;

        public View segmentView3;
        public ImageView segmentIcon3;
        public TextView segmentTitle3;
        public TextView segmentTime3;

        public View segmentView4;
        public ImageView segmentIcon4;
        public TextView segmentTitle4;
        public TextView segmentTime4;

        public View segmentView5;
        public ImageView segmentIcon5;
        public TextView segmentTitle5;
        public TextView segmentTime5;

        /**
         * The total row. Its time is set to the sum of every segment time that is zero or more.
         */
        public View totalContainer;
        public TextView totalTime;

        /**
         * Looks up all five slots and the total row once, so binds reach them through the static
         * getters without searching the layout again.
         */
        public FullViewHolder(View view) {
            super(view);

            segmentView1 = view.findViewById(R.id.view_1);
            segmentIcon1 = view.findViewById(R.id.imageView_icon1);
            segmentTitle1 = view.findViewById(R.id.textView_titulo_1);
            segmentTime1 = view.findViewById(R.id.textView_tempo_1);

            segmentView2 = view.findViewById(R.id.view_2);
            segmentIcon2 = view.findViewById(R.id.imageView_icon2);
            segmentTitle2 = view.findViewById(R.id.textView_titulo_2);
            segmentTime2 = view.findViewById(R.id.textView_tempo_2);

            segmentView3 = view.findViewById(R.id.view_3);
            segmentIcon3 = view.findViewById(R.id.imageView_icon3);
            segmentTitle3 = view.findViewById(R.id.textView_titulo_3);
            segmentTime3 = view.findViewById(R.id.textView_tempo_3);

            segmentView4 = view.findViewById(R.id.view_4);
            segmentIcon4 = view.findViewById(R.id.imageView_icon4);
            segmentTitle4 = view.findViewById(R.id.textView_titulo_4);
            segmentTime4 = view.findViewById(R.id.textView_tempo_4);

            segmentView5 = view.findViewById(R.id.view_5);
            segmentIcon5 = view.findViewById(R.id.imageView_icon5);
            segmentTitle5 = view.findViewById(R.id.textView_titulo_5);
            segmentTime5 = view.findViewById(R.id.textView_tempo_5);

            totalContainer = view.findViewById(R.id.view_tempo_total);
            TextView totalTitle = view.findViewById(R.id.textView_titulo_tempo_total);
            totalTime = view.findViewById(R.id.textView_tempo_total);
        }

        /**
         * Maps a slot number to its container. Index 0 or a negative index also falls through to
         * slot 1.
         */
        public static View getSegmentView(TimerAdapter.FullViewHolder full, int index) {
            switch (index) {
                case 1:
                    return full.segmentView1;
                case 2:
                    return full.segmentView2;
                case 3:
                    return full.segmentView3;
                case 4:
                    return full.segmentView4;
                case 5:
                    return full.segmentView5;
                default:
                    return full.segmentView1;
            }
        }

        /**
         * Same mapping as getSegmentView, for the icon of each slot.
         */
        public static ImageView getSegmentIcon(TimerAdapter.FullViewHolder full, int index) {
            switch (index) {
                case 1:
                    return full.segmentIcon1;
                case 2:
                    return full.segmentIcon2;
                case 3:
                    return full.segmentIcon3;
                case 4:
                    return full.segmentIcon4;
                case 5:
                    return full.segmentIcon5;
                default:
                    return full.segmentIcon1;
            }
        }

        /**
         * Same mapping as getSegmentView, for the title of each slot.
         */
        public static TextView getSegmentTitle(TimerAdapter.FullViewHolder full, int index) {
            switch (index) {
                case 1:
                    return full.segmentTitle1;
                case 2:
                    return full.segmentTitle2;
                case 3:
                    return full.segmentTitle3;
                case 4:
                    return full.segmentTitle4;
                case 5:
                    return full.segmentTitle5;
                default:
                    return full.segmentTitle1;
            }
        }

        /**
         * Same mapping as getSegmentView, for the time text of each slot.
         */
        public static TextView getSegmentTime(TimerAdapter.FullViewHolder full, int index) {
            switch (index) {
                case 1:
                    return full.segmentTime1;
                case 2:
                    return full.segmentTime2;
                case 3:
                    return full.segmentTime3;
                case 4:
                    return full.segmentTime4;
                case 5:
                    return full.segmentTime5;
                default:
                    return full.segmentTime1;
            }
        }
    }

    /*
    ADS
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * The ad is loaded once, when the holder is created. Binding does nothing for this holder.
         */
        public AdView adView;
        public LinearLayout adContainer;

        /**
         * Requests a banner ad with a default AdRequest. It also shows the premium banner image,
         * loaded through Glide into imageView_ads, with its container made visible.
         */
        public AdViewHolder(View v) {
            super(v);

            adView = v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adContainer = v.findViewById(R.id.rootAdsView);
            adContainer.setVisibility(View.VISIBLE);
            ImageView ads = adContainer.findViewById(R.id.imageView_ads);
            // Glide is tied to the item view's context and loads a local drawable resource.
            Glide.with(v.getContext()).load(R.drawable.banner_premium).into(ads);
            ads.setVisibility(View.VISIBLE);
        }

    }

     /*
        INTERFACES PUBLICAS
     */

    /**
     * Interface do TimerAdapter para controlar Activities ou fragments que precisa
     * do RecycleView de cronômetros.
     */
    public interface TimerHost {
    }


    /**
     * Classe com dados do treino para simplificar envio de dados para TimerAdapter.
     */
    public static class WorkoutProgress {
        /**
         * Picks the counter layout on the clock card: 1 and 3 show one counter, and 2 and 4 show
         * two counters in opposite slot order.
         */
        public int mode;
        /**
         * A negative phase skips the clock bind. Phases 3 and 4 show the start and end messages,
         * and 5 and 6 hide the counters.
         */
        public int phase;
        /**
         * Shown as count over countMax.
         */
        public int count;
        public int countMax;
        /**
         * The second counter, shown as secondCount over secondMax. Mode 2 shows it in slot B and
         * mode 4 in slot A.
         */
        public int secondCount;
        public int secondMax;
        /**
         * A negative value blanks the clock text instead of formatting it.
         */
        public long remainingMillis;
        /**
         * Not set by the constructor, so it stays false unless assigned afterwards. When true it
         * shows the pulsing indicator and starts a rebuilt total arc at 100.
         */
        public boolean active = false;
        /**
         * Only used when the total arc model is rebuilt, to choose its palette colors.
         */
        public int totalSeconds;
        /**
         * Progress of the total arc, on the same 0 to 100 scale that phases 3 and 4 force.
         */
        public float mainProgress;
        /**
         * Progress of the status arc, the model at index 0.
         */
        public float statusProgress;

        /**
         * The arguments map in order: exercise counts to count and countMax, cycle counts to
         * secondCount and secondMax, then the remaining time, the total seconds and the two arc
         * progress values.
         */
        public WorkoutProgress(int mode, int phase, int exerciseCount, int exerciseCountMax, int cycleCount,
                               int cycleCountMax, long milisRemainingAverage, int totalTimeSeconds,
                               float totalProgressAverage, float segmentProgressAverage) {
            this.mode = mode;
            this.phase = phase;
            this.count = exerciseCount;
            this.countMax = exerciseCountMax;
            this.secondCount = cycleCount;
            this.secondMax = cycleCountMax;
            this.remainingMillis = milisRemainingAverage;
            this.totalSeconds = totalTimeSeconds;
            this.mainProgress = totalProgressAverage;
            this.statusProgress = segmentProgressAverage;
        }

    }


}
