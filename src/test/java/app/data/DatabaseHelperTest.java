/*
 * Round-trip tests for DatabaseHelper, run under Robolectric on the application context. They
 * cover custom workouts with their ordered blocks and phases, the single quick-workout times row,
 * finished workouts whose block rows are inserted by hand, alert settings, and copying writes to a
 * Firestore document under the signed-in user. Every test works through the one helper in the
 * field. A second helper on the same application is built only where a value must come back from
 * storage rather than from the first instance. The after-hook signs out so a sign-in made in one
 * test does not reach the next.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.SectionTreinoFinalizado;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;
import com.galdevik.timer.common.model.TreinoFinalizado;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import app.alerts.AlertSettings;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own helper
     * over the application's database.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @After
    public void signOut() {
        // Only the cloud test signs in, but signing out after every test keeps the auth state from
        // leaking into any later test.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void savesWorkoutWithBlocksAndStatusesAndReadsThemBack() {
        ParametrosTreinoPersonalizado treino = new ParametrosTreinoPersonalizado("", "Pernas", "obs",
                ParametrosTreinoPersonalizado.TIPO_TREINO_CIRCUITO, 3, 0, 2, 0, 0, 120000, 5, -1, 6, 0);
        // An empty id makes the helper generate one and also set it on the passed object; the next
        // two assertions check the returned id and the object's id are the same non-empty value.
        String idTreino = db.saveTreino(treino);
        assertFalse(idTreino.isEmpty());
        assertEquals(idTreino, treino.getId());

        // blocks saved out of order come back by posicao
        String idB = db.saveBlocoStatus(new BlocoStatus("", idTreino, 1, "Agachamento", BlocoStatus.TIPO_BLOCO_PADRAO, ""));
        // Saved after idB but with position 0, so the read-back order below must come from the
        // stored position, not the insertion order.
        String idA = db.saveBlocoStatus(new BlocoStatus("", idTreino, 0, "Afundo", BlocoStatus.TIPO_BLOCO_PADRAO, ""));
        db.saveStatus(new Status("", idA, 1, 1, "Executar", 3, 45000));
        // Saved after the "Executar" phase yet expected first when read, so this list is also
        // ordered by a stored field rather than by insertion.
        db.saveStatus(new Status("", idA, 0, 0, "Preparar", 2, -1));

        // Only one workout exists at this point, so index 0 is the one just saved.
        ParametrosTreinoPersonalizado read = db.getTreinos().get(0);
        assertEquals("Pernas", read.getNome());
        assertEquals(120000, read.getTempoAquecimento());
        assertEquals(-1, read.getTempoDesaquecimento());

        ArrayList<BlocoStatus> blocks = db.getBlocosStatus(idTreino);
        assertEquals(2, blocks.size());
        // Afundo (position 0) comes before Agachamento (position 1) even though Agachamento was
        // inserted first.
        assertEquals(idA, blocks.get(0).getId());
        assertEquals(idB, blocks.get(1).getId());

        ArrayList<Status> statuses = db.getStatusList(idA);
        assertEquals("Preparar", statuses.get(0).getNome());
        // -1 must be stored and returned unchanged instead of being clamped or replaced by a
        // default.
        assertEquals(-1, statuses.get(0).getTempoMilli()); // untimed phase keeps its mark
        assertEquals(45000, statuses.get(1).getTempoMilli());
        // Phases are looked up by block id, and no phase was saved for idB.
        assertTrue(db.getStatusList(idB).isEmpty());

        // saving again under the same id replaces the row
        read.setNome("Pernas B");
        // `read` carries the generated id, so this save overwrites the existing row; the count
        // stays 1 and the name changes.
        db.saveTreino(read);
        assertEquals(1, db.getTreinos().size());
        assertEquals("Pernas B", db.getTreinos().get(0).getNome());
        // Deleting by the same object empties the table again.
        db.deleteTreino(read);
        assertTrue(db.getTreinos().isEmpty());
    }

    @Test
    public void quickWorkoutTimesRoundTrip() {
        // With no stored row, the first read writes the defaults and returns them; the default
        // HIIT interval count is 5.
        TemposTreinosRapidos tempos = db.getTemposTreinosRapidos(); // first read stores the defaults
        assertEquals(5, tempos.getHiit_intervalos());
        tempos.setHiit_intervalos(8);
        tempos.setRound_parada(15000);
        tempos.setMusculacao_series(4);
        // Saves the whole row, so the three edited fields and every untouched default are written
        // together.
        db.saveTemposTreinosRapidos(tempos);

        // A fresh helper proves the values come from the database and not from state kept in the
        // first instance.
        TemposTreinosRapidos read = new DatabaseHelper(RuntimeEnvironment.getApplication()).getTemposTreinosRapidos();
        assertEquals(8, read.getHiit_intervalos());
        assertEquals(15000, read.getRound_parada());
        assertEquals(4, read.getMusculacao_series());
        // A field the test never touched still holds its default of 60000 after the save.
        assertEquals(60000, read.getCircuito_execucao());
    }

    @Test
    public void finishedWorkoutWithBlockRowsRoundTrips() {
        // Date value 1000 makes this the older of the two finished workouts.
        TreinoFinalizado older = new TreinoFinalizado("", "", "HIIT", 1, 1000L, 60000, "", 0, 0, 0, 0);
        db.saveTreinoFinalizado(older);
        TreinoFinalizado treino = new TreinoFinalizado("", "t1", "Circuito", 2, 2000L, 300000, "bom", 60000, 5, 0, 6);
        // The returned id links the block rows inserted below to this workout.
        String id = db.saveTreinoFinalizado(treino);

        // TimerActivity writes the block rows straight into BlocoTreinoFinalizado
        SQLiteDatabase sql = db.getWritableDatabase();
        // Inserts position 1 before position 0, so the sections read below must be sorted by
        // `posicao`.
        for (int pos = 1; pos >= 0; pos--) {
            ContentValues values = new ContentValues();
            values.put("id", db.generateId());
            values.put("idTreinoFinalizado", id);
            values.put("nomeBloco", "Exercício " + (pos + 1));
            // valor1 is 10000 × (pos + 1): 10000 for position 0 and 20000 for position 1.
            values.put("valor1", 10000L * (pos + 1));
            values.put("idCorValor1", 2);
            values.put("valor2", 40000L);
            values.put("idCorValor2", 3);
            values.put("valor3", 20000L);
            values.put("idCorValor3", 4);
            values.put("posicao", pos);
            sql.insert("BlocoTreinoFinalizado", null, values);
        }
        sql.close();

        ArrayList<TreinoFinalizado> all = db.getTreinosFinalizados();
        // The newer workout (date 2000) must come first, ahead of the one dated 1000.
        assertEquals(id, all.get(0).getId()); // newest idData first
        assertEquals(300000, all.get(0).getTempoFinalTotal());
        assertEquals(60000, all.get(0).getTempoAquecimento());

        ArrayList<SectionTreinoFinalizado> sections = db.getSectionsTreinoFinalizado(id);
        assertEquals(2, sections.size());
        assertEquals("Exercício 1", sections.get(0).getNomeBloco());
        // Index 1 is position 1, whose valor1 was 10000 × 2 = 20000.
        assertEquals(20000, sections.get(1).getValor1());
        // The older workout has no block rows, so its section list is empty rather than null.
        assertTrue(db.getSectionsTreinoFinalizado(older.getId()).isEmpty());
    }

    @Test
    public void alertSettingsDefaultOnFirstReadThenRoundTrip() {
        // With nothing stored, the first read returns defaults in which the final beeps are on.
        AlertSettings first = db.getConfiguracaoTreino();
        assertTrue(first.tocarBeepsFinais);
        // The three flags are followed by ten integer thresholds, 9 down to 0, so each assertion
        // below can tell which constructor slot maps to which field.
        db.saveConfiguracao(new AlertSettings(true, false, false, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0));

        AlertSettings read = db.getConfiguracaoTreino();
        assertFalse(read.vibrar);
        assertFalse(read.tocarBeepsFinais);
        assertEquals(9, read.hiitAlertaAltaIntensidade);
        assertEquals(3, read.roundAlertaParada);
        assertEquals(0, read.musculacaoAlertaDescanso);
    }

    @Test
    public void writesAreMirroredToTheSignedInUsersCloudCopy() {
        // Builds a URL-safe Base64 payload without padding or line wraps, carrying a `sub` claim
        // of 42, to form the middle part of the Google ID token below.
        String payload = Base64.encodeToString("{\"sub\":\"42\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // getResult() reads the finished sign-in task directly; the uid it yields names the user's
        // cloud document.
        String uid = FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential("e30." + payload + ".", null)).getResult().getUser().getUid();

        Status status = new Status("", "b1", 0, 1, "Executar", 3, 30000);
        String id = db.saveStatus(status);
        // A local save is also copied to user_data/{uid}/Status/{id}.
        assertNotNull(cloud(uid, "Status", id));

        db.deleteStatus(status);
        // Deleting locally removes the cloud copy as well.
        assertNull(cloud(uid, "Status", id));

        // Turning on skipSync keeps later writes local only, so this status never reaches the
        // cloud.
        db.skipSync = true;
        String local = db.saveStatus(new Status("", "b1", 1, 2, "Descansar", 4, 10000));
        assertNull(cloud(uid, "Status", local));
    }

    /**
     * Reads one document of the user's collection and maps it to a Status; Firestore's toObject
     * returns null when the document does not exist, which the null assertions rely on.
     */
    private static Object cloud(String uid, String collection, String id) {
        return FirebaseFirestore.getInstance().collection("user_data").document(uid)
                .collection(collection).document(id).get().getResult().toObject(Status.class);
    }
}
