/*
 * Tests the workout summary screen end to end under Robolectric. openSummary saves a finished
 * workout, opens screen 12 through CalendarUtils.openScreen, and builds DefaultActivity from the
 * resulting intent so the summary fragment sits in its container. The first test checks the three
 * totals and the history, statistics and share buttons. It then builds the share screen from the
 * share intent, with the Gallery provider receiving the saved picture. The second test feeds a
 * picked photo back as an activity result and expects the share screen to start with the image
 * written to the app's files. Each test runs its own openSummary, because JUnit makes a new
 * instance per test.
 */
package app.workout.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdevik.timer.ActivityDefault.DefaultActivity;
import com.galdevik.timer.ActivityTreinoFinalizado.TreinoFinalizadoActivity;
import com.galdevik.timer.R;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.data.DatabaseHelper;
import app.util.calendar.CalendarUtils;
import timer.data.TimerTotals;
import timer.data.TimerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: the summary after a saved workout (DA 12) and the share screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSummaryTest {

    /**
     * These are filled by openSummary before each test: host is the DefaultActivity holding the
     * summary fragment, and summary is read for its args and bitmap.
     */
    private Application app;
    private AppCompatActivity host;
    private WorkoutSummaryFragment summary;

    /** Saves a finished workout and opens its summary the way TimerActivity.saveWorkout does. */
    @Before
    public void openSummary() {
        app = RuntimeEnvironment.getApplication();
        // These three totals are the values the summary and share screens are expected to print
        // through TimerUtils.formatDurationLong.
        TimerTotals totals = new TimerTotals();
        totals.warmupTime = 60_000;     // aquecimento
        totals.exerciseTime = 300_000;    // execução
        totals.stopTime = 90_000;     // parada
        // The 450_000 argument equals the three totals added: 60 000 + 300 000 + 90 000.
        TreinoFinalizado workout = new TreinoFinalizado("", "-1", "Pernas", 2,
                CalendarUtils.startOfDay(System.currentTimeMillis()), 450_000, "", 60_000, 2, -1, 13);
        // The id returned by the database save is put back on the workout, so the id the
        // statistics click passes on can be compared later.
        workout.setId(new DatabaseHelper(app).saveTreinoFinalizado(workout));

        CalendarUtils.openScreen(app, 12, new WorkoutSummaryFragment.SummaryArgs(workout, totals));
        // openScreen was called with the application context, so its intent is read from the
        // application's shadow; the extra "openFragment" carries the screen number 12.
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(12, screen.getIntExtra("openFragment", -1));

        // setup runs the create, start and resume steps, so the fragment named by the intent is
        // attached before findFragmentById looks in R.id.container.
        host = Robolectric.buildActivity(DefaultActivity.class, screen).setup().get();
        summary = (WorkoutSummaryFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Reads a view's text as a string; the view must be a TextView or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTotalsAndSharesThroughTheShareScreen() {
        assertEquals("Pernas", text(host, R.id.textView_nome_treino));
        assertEquals(TimerUtils.formatDurationLong(60_000), text(host, R.id.textView_icone1));
        assertEquals(TimerUtils.formatDurationLong(300_000), text(host, R.id.textView_icone2));
        assertEquals(TimerUtils.formatDurationLong(90_000), text(host, R.id.textView_icone3));
        assertEquals(View.GONE, host.findViewById(R.id.view_icone4).getVisibility());

        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // before the next click; history opens screen 9 and statistics opens screen 10.
        host.findViewById(R.id.linearLayout_historico).performClick();
        assertEquals(9, shadowOf(host).getNextStartedActivity().getIntExtra("openFragment", -1));
        host.findViewById(R.id.linearLayout_estatisticas).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(10, detail.getIntExtra("openFragment", -1));
        // The statistics intent carries the workout in the "treinoFinalizado" extra; the ids are
        // compared rather than the objects.
        assertEquals(summary.args.workout.getId(), ((TreinoFinalizado) detail.getSerializableExtra("treinoFinalizado")).getId());

        host.findViewById(R.id.linearLayout_compartilhar).performClick();
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(TreinoFinalizadoActivity.class.getName(), share.getComponent().getClassName());
        // The share intent names the picture by the file name "bitmap.jpg" in its "image" extra.
        assertEquals("bitmap.jpg", share.getStringExtra("image"));

        Robolectric.setupContentProvider(Gallery.class, "media");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Bytes the share screen writes to Gallery.IMAGE land in saved, which the last assertion
        // checks is not empty.
        shadowOf(app.getContentResolver()).registerOutputStream(Gallery.IMAGE, saved);
        TreinoFinalizadoActivity screen = Robolectric.buildActivity(TreinoFinalizadoActivity.class, share).setup().get();
        // The share screen shows the same totals in the same slots.
        for (int id : new int[]{R.id.textView_nome_treino, R.id.textView_icone1, R.id.textView_icone2, R.id.textView_icone3})
            assertEquals(text(host, id), text(screen, id));
        assertEquals(View.GONE, screen.findViewById(R.id.view_icone4).getVisibility());

        // It taps its own share button after half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The chooser wraps the ACTION_SEND intent as its EXTRA_INTENT, and that intent's stream
        // must be the URI Gallery.insert returned.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Gallery.IMAGE, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.size() > 0);
    }

    /** The device's media store, which the share screen saves its picture into. */
    public static class Gallery extends ContentProvider {
        /**
         * Every insert returns this one URI whatever it is given, so the share screen's saved
         * picture always gets this address.
         */
        static final Uri IMAGE = Uri.parse("content://media/external/images/media/1");

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return IMAGE; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }

    @Test
    public void aPickedPhotoGoesStraightToSharing() throws Exception {
        // The photo button opens a chooser rather than a single picker app.
        host.findViewById(R.id.linearLayout_tirar_foto).performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // An 8 by 8 bitmap compressed to JPEG gives real image bytes for the content resolver to
        // serve when the photo URI is opened.
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpg);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpg.toByteArray()));
        // receiveResult delivers RESULT_OK with the photo URI as data to the activity that started
        // the picker; the idle that follows runs the main-thread work it posts.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(summary.bitmap);
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(TreinoFinalizadoActivity.class.getName(), share.getComponent().getClassName());
        // The picked photo is expected to be saved as bitmap.jpg in the app's private files, the
        // name the share intent passes on.
        assertTrue(app.getFileStreamPath("bitmap.jpg").length() > 0);
    }
}
