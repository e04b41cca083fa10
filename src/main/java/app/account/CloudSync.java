/*
 * Mirrors a signed-in user's workout data between Firestore, under user_data/{uid}/{collection},
 * and the local SQLite database. The static helpers write, delete or batch-upload documents for
 * whoever is currently signed in. syncFromCloud fetches the named collections one after another.
 * Each fetch's callback adds documents to the matching list field and then starts the next fetch,
 * so those lists are state built up across asynchronous steps. Once no names remain, each of five
 * tables has the cloud rows written over the local ones, and rows whose ids have no cloud match
 * are uploaded. A failed fetch is reported to the listener; a finished merge ends with a success
 * broadcast sent through the listener's service.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.WriteBatch;
import com.galdevik.timer.Firebase.BackgroundService.SyncBackupService;
import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.SectionTreinoFinalizado;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TreinoFinalizado;

import app.data.DatabaseHelper;

import java.util.ArrayList;

public class CloudSync {
    /**
     * Helper used for every local read and write in the merge; the merge closes each database
     * handle it opens before it opens the next one.
     */
    public DatabaseHelper dbHelper;
    /**
     * These five lists receive cloud documents, one list per known collection name, while the
     * fetch chain runs. The merge writes them to the local tables and then removes entries whose
     * id matched a local row.
     */
    public ArrayList<ParametrosTreinoPersonalizado> treinos = new ArrayList<>();
    public ArrayList<BlocoStatus> blocosStatus = new ArrayList<>();
    public ArrayList<Status> statusArrayList = new ArrayList<>();
    public ArrayList<TreinoFinalizado> treinosFinalizados = new ArrayList<>();
    public ArrayList<SectionTreinoFinalizado> blocosTreinoFinalizado = new ArrayList<>();
    /**
     * Told about fetch failures. On success it is cast to SyncBackupService, so a non-null
     * listener must be that service.
     */
    public SyncListener listener;

    /**
     * Only failure goes through this interface; success is signalled at the end of the merge
     * through the service the listener is cast to.
     */
    public interface SyncListener {
        void notifySyncFailure();
    }

    /**
     * The flag is set on this instance's helper right after creation, so every local read and
     * write in the merge goes through a helper that has it set.
     */
    public CloudSync(Context context) {
        this.dbHelper = new DatabaseHelper(context);
        this.dbHelper.skipSync = true;
    }

    /**
     * Writes one document at user_data/{uid}/{collectionName}/{documentId} for the current user;
     * with nobody signed in it does nothing. set replaces the whole document instead of merging
     * fields, and the returned task is not observed.
     */
    public static void writeDocument(String documentId, Object data, String collectionName) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (data != null) {
                FirebaseFirestore.getInstance().collection("user_data").document(uid).collection(collectionName).document(documentId).set(data);
                return;
            }
            // A null data does not write an empty document; it deletes the document instead.
            DocumentReference document = FirebaseFirestore.getInstance().collection("user_data").document(uid).collection(collectionName).document(documentId);
            // The delete runs asynchronously; the method returns without waiting for it.
            document.delete();
        }
    }

    /**
     * ids and objects are parallel lists: the object at index i is stored under the id at index i,
     * so objects needs at least as many entries as ids. Nothing is written when nobody is signed
     * in or ids is empty.
     */
    public static void uploadBatch(ArrayList<String> ids, ArrayList objects, String collectionName) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            CollectionReference collection = FirebaseFirestore.getInstance().collection("user_data").document(uid).collection(collectionName);
            int i = 0;
            // Each pass of the outer loop builds and commits one batch, starting where the
            // previous pass stopped; i is shared by both loops.
            while (i < ids.size()) {
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                WriteBatch batch = firestore.batch();
                int batchCount = 0;
                // Cada lote grava no máximo 499 documentos
                for (; i < ids.size() && ++batchCount != 500; i++) {
                    DocumentReference document = collection.document(ids.get(i));
                    Object data = objects.get(i);
                    batch.set(document, data);
                }
                // Commits run asynchronously and the listener does nothing, so the method returns
                // before any batch is stored, and callers get no signal of success or failure.
                batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override // com.google.android.gms.tasks.OnCompleteListener
                    public void onComplete(Task<Void> task) {
                    }
                });
            }
        }
    }

    /**
     * collectionNames is consumed: after each successful fetch its first entry is removed and the
     * method calls itself with the shorter list, so the caller's list ends up empty. userId
     * selects the document under user_data whose subcollections are read.
     */
    public final void syncFromCloud(final ArrayList<String> collectionNames, final String userId) {
        if (collectionNames.size() != 0) {
            final String collectionName = collectionNames.get(0);
            // Source.SERVER sends the read to the server and not to the local Firestore cache.
            FirebaseFirestore.getInstance().collection("user_data").document(userId).collection(collectionName).get(Source.SERVER).addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override // com.google.android.gms.tasks.OnCompleteListener
                public void onComplete(Task<QuerySnapshot> task) {
                    if (task.isSuccessful()) {
                        // A successful task with no result returns without removing the name or
                        // recursing. The chain then stops, with no failure callback and no merge.
                        if (task.getResult() == null) {
                            return;
                        }
                        // Documents are converted by collection name. A name other than these five
                        // is still fetched, but its documents are dropped and the chain moves on.
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            if (collectionName.equals("Treino")) {
                                CloudSync.this.treinos.add(document.toObject(ParametrosTreinoPersonalizado.class));
                            } else if (collectionName.equals("BlocoStatus")) {
                                CloudSync.this.blocosStatus.add(document.toObject(BlocoStatus.class));
                            } else if (collectionName.equals("Status")) {
                                CloudSync.this.statusArrayList.add(document.toObject(Status.class));
                            } else if (collectionName.equals("TreinoFinalizado")) {
                                CloudSync.this.treinosFinalizados.add(document.toObject(TreinoFinalizado.class));
                            } else if (collectionName.equals("BlocoTreinoFinalizado")) {
                                CloudSync.this.blocosTreinoFinalizado.add(document.toObject(SectionTreinoFinalizado.class));
                            }
                        }
                    } else {
                        // A failed fetch is reported to the listener and ends the chain, so no
                        // merge and no success broadcast follow.
                        SyncListener syncListener = CloudSync.this.listener;
                        if (syncListener != null) {
                            syncListener.notifySyncFailure();
                        }
                        return;
                    }
                    // Removing the handled name before recursing is what ends the chain. With
                    // names [Treino, Status], the second call fetches Status and the third call,
                    // with an empty list, runs the merge.
                    collectionNames.remove(0);
                    CloudSync.this.syncFromCloud(collectionNames, userId);
                }
            });
            // This return keeps the merge from running now; the merge runs only in the call that
            // finds the list empty.
            return;
        }
        // Grava localmente o que veio da nuvem; o que só existe localmente é enviado para a nuvem
        ArrayList<ParametrosTreinoPersonalizado> cloudTreinos = this.treinos;
        // The local snapshot is read before the cloud rows are written, so it holds only the rows
        // that were in the table beforehand.
        ArrayList<ParametrosTreinoPersonalizado> localTreinos = this.dbHelper.getTreinos();
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        // All Treino rows commit together. setTransactionSuccessful must come before
        // endTransaction, or the inserts are rolled back.
        writableDatabase.beginTransaction();
        // replace into overwrites any existing row whose key conflicts, so for an id present on
        // both sides the cloud version wins.
        SQLiteStatement insertTreino = writableDatabase.compileStatement("replace into  Treino  (id, nome, observacao, tipo, ciclos, intervalos, exercicios, rounds, series, tempoAquecimento, idCorAquecimento, tempoDesaquecimento, idCorDesaquecimento, tempoTotalTreino ) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        for (ParametrosTreinoPersonalizado treino : cloudTreinos) {
            // On Android bindString does not accept null, so a cloud Treino with a null id, name
            // or observation makes this throw.
            insertTreino.bindString(1, treino.getId());
            insertTreino.bindString(2, treino.getNome());
            insertTreino.bindString(3, treino.getObservacao());
            insertTreino.bindLong(4, treino.getTipo());
            insertTreino.bindLong(5, treino.getCiclos());
            insertTreino.bindLong(6, treino.getIntervalos());
            insertTreino.bindLong(7, treino.getExercicios());
            insertTreino.bindLong(8, treino.getRounds());
            insertTreino.bindLong(9, treino.getSeries());
            insertTreino.bindLong(10, treino.getTempoAquecimento());
            insertTreino.bindLong(11, treino.getIdCorAquecimento());
            insertTreino.bindLong(12, treino.getTempoDesaquecimento());
            insertTreino.bindLong(13, treino.getIdCorDesaquecimento());
            insertTreino.bindLong(14, treino.getTempoTotalTreino());
            insertTreino.executeInsert();
            // Clearing the bindings leaves no value from this row on the statement for the next
            // one.
            insertTreino.clearBindings();
        }
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
        writableDatabase.close();
        // Every id present on both sides is removed from both lists, and i-- steps back so the
        // element that shifts into slot i is not skipped. Example: local [A, B] and cloud [B, C].
        // A finds no match and B matches cloud index 0, which leaves local [A] and cloud [C].
        for (int i = 0; i < localTreinos.size(); i++) {
            String id = localTreinos.get(i).getId();
            for (int j = 0; j < cloudTreinos.size(); j++) {
                if (id.equals(cloudTreinos.get(j).getId())) {
                    cloudTreinos.remove(j);
                    localTreinos.remove(i);
                    i--;
                    break;
                }
            }
        }
        // Only local rows with no cloud counterpart are uploaded, each under its own id in the
        // Treino collection.
        if (localTreinos.size() > 0) {
            ArrayList<String> treinoIds = new ArrayList<>();
            for (int i = 0; i < localTreinos.size(); i++) {
                treinoIds.add(localTreinos.get(i).getId());
            }
            uploadBatch(treinoIds, localTreinos, "Treino");
        }
        // BlocoStatus goes through the same read, replace, match and upload steps, but its local
        // rows come from a direct query.
        ArrayList<BlocoStatus> cloudBlocos = this.blocosStatus;
        ArrayList<BlocoStatus> localBlocos = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        Cursor blocoCursor = readableDatabase.rawQuery("SELECT * FROM BlocoStatus", null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing.
        blocoCursor.moveToFirst();
        while (!blocoCursor.isAfterLast()) {
            // getColumnIndex returns -1 for a missing column, so these reads rely on the table
            // having exactly these column names.
            localBlocos.add(new BlocoStatus(blocoCursor.getString(blocoCursor.getColumnIndex("id")), blocoCursor.getString(blocoCursor.getColumnIndex("idTreino")), blocoCursor.getInt(blocoCursor.getColumnIndex("posicao")), blocoCursor.getString(blocoCursor.getColumnIndex("nome")), blocoCursor.getInt(blocoCursor.getColumnIndex("tipo")), blocoCursor.getString(blocoCursor.getColumnIndex("observacoes"))));
            blocoCursor.moveToNext();
        }
        blocoCursor.close();
        // The readable handle is closed before a writable one is opened for the replace pass.
        readableDatabase.close();
        SQLiteDatabase writableDatabase2 = this.dbHelper.getWritableDatabase();
        writableDatabase2.beginTransaction();
        SQLiteStatement insertBlocoStatus = writableDatabase2.compileStatement("replace into  BlocoStatus  (id, idTreino, posicao, nome, tipo, observacoes) values (?, ?, ?, ?, ?, ?);");
        for (BlocoStatus blocoStatus : cloudBlocos) {
            insertBlocoStatus.bindString(1, blocoStatus.getId());
            insertBlocoStatus.bindString(2, blocoStatus.getIdTreino());
            insertBlocoStatus.bindLong(3, blocoStatus.getPosicao());
            insertBlocoStatus.bindString(4, blocoStatus.getNome());
            insertBlocoStatus.bindLong(5, blocoStatus.getTipo());
            insertBlocoStatus.bindString(6, blocoStatus.getObservacoes());
            insertBlocoStatus.executeInsert();
            insertBlocoStatus.clearBindings();
        }
        writableDatabase2.setTransactionSuccessful();
        writableDatabase2.endTransaction();
        writableDatabase2.close();
        // Same matching as for Treino. Cloud entries left over were already written locally and
        // are not uploaded.
        for (int i = 0; i < localBlocos.size(); i++) {
            String id = localBlocos.get(i).getId();
            for (int j = 0; j < cloudBlocos.size(); j++) {
                if (id.equals(cloudBlocos.get(j).getId())) {
                    cloudBlocos.remove(j);
                    localBlocos.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (localBlocos.size() > 0) {
            ArrayList<String> blocoIds = new ArrayList<>();
            for (int i = 0; i < localBlocos.size(); i++) {
                blocoIds.add(localBlocos.get(i).getId());
            }
            uploadBatch(blocoIds, localBlocos, "BlocoStatus");
        }
        // Status follows the same steps, with local rows read by a direct query.
        ArrayList<Status> cloudStatus = this.statusArrayList;
        ArrayList<Status> localStatus = new ArrayList<>();
        SQLiteDatabase readableDatabase2 = this.dbHelper.getReadableDatabase();
        Cursor statusCursor = readableDatabase2.rawQuery("SELECT * FROM Status", null);
        statusCursor.moveToFirst();
        while (!statusCursor.isAfterLast()) {
            long tempoMilli = statusCursor.getInt(statusCursor.getColumnIndex("tempoMilli"));
            localStatus.add(new Status(statusCursor.getString(statusCursor.getColumnIndex("id")), statusCursor.getString(statusCursor.getColumnIndex("idBlocoStatus")), statusCursor.getInt(statusCursor.getColumnIndex("posicao")), statusCursor.getInt(statusCursor.getColumnIndex("tipoStatus")), statusCursor.getString(statusCursor.getColumnIndex("nome")), statusCursor.getInt(statusCursor.getColumnIndex("idCor")), tempoMilli));
            statusCursor.moveToNext();
        }
        statusCursor.close();
        readableDatabase2.close();
        SQLiteDatabase writableDatabase3 = this.dbHelper.getWritableDatabase();
        writableDatabase3.beginTransaction();
        // As with the other tables, a conflicting key means the cloud Status replaces the local
        // row.
        SQLiteStatement insertStatus = writableDatabase3.compileStatement("replace into  Status  (id, idBlocoStatus, posicao, tipoStatus, nome, idCor, tempoMilli) values (?, ?, ?, ?, ?, ?, ?);");
        for (Status status : cloudStatus) {
            insertStatus.bindString(1, status.getId());
            insertStatus.bindString(2, status.getIdBlocoStatus());
            insertStatus.bindLong(3, status.getPosicao());
            insertStatus.bindLong(4, status.getTipoStatus());
            insertStatus.bindString(5, status.getNome());
            insertStatus.bindLong(6, status.getIdCor());
            insertStatus.bindLong(7, status.getTempoMilli());
            insertStatus.executeInsert();
            insertStatus.clearBindings();
        }
        writableDatabase3.setTransactionSuccessful();
        writableDatabase3.endTransaction();
        writableDatabase3.close();
        // Same matching as above; the leftover local statuses are what get uploaded.
        for (int i = 0; i < localStatus.size(); i++) {
            String id = localStatus.get(i).getId();
            for (int j = 0; j < cloudStatus.size(); j++) {
                if (id.equals(cloudStatus.get(j).getId())) {
                    cloudStatus.remove(j);
                    localStatus.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (localStatus.size() > 0) {
            ArrayList<String> statusIds = new ArrayList<>();
            for (int i = 0; i < localStatus.size(); i++) {
                statusIds.add(localStatus.get(i).getId());
            }
            uploadBatch(statusIds, localStatus, "Status");
        }
        // Finished workouts take their local snapshot through the helper, as Treino does, and it
        // is again taken before the cloud rows are written.
        ArrayList<TreinoFinalizado> cloudTreinosFinalizados = this.treinosFinalizados;
        ArrayList<TreinoFinalizado> localTreinosFinalizados = this.dbHelper.getTreinosFinalizados();
        SQLiteDatabase writableDatabase4 = this.dbHelper.getWritableDatabase();
        writableDatabase4.beginTransaction();
        SQLiteStatement insertTreinoFinalizado = writableDatabase4.compileStatement("replace into  TreinoFinalizado  (id, idTreino, nome, tipoTreino, idData, tempoFinalTotal, observacoes, tempoAquecimento, idCorAquecimento, tempoDesaquecimento, idCorDesaquecimento) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        for (TreinoFinalizado treinoFinalizado : cloudTreinosFinalizados) {
            insertTreinoFinalizado.bindString(1, treinoFinalizado.getId());
            insertTreinoFinalizado.bindString(2, treinoFinalizado.getIdTreino());
            insertTreinoFinalizado.bindString(3, treinoFinalizado.getNome());
            insertTreinoFinalizado.bindLong(4, treinoFinalizado.getTipoTreino());
            insertTreinoFinalizado.bindLong(5, treinoFinalizado.getIdData());
            insertTreinoFinalizado.bindLong(6, treinoFinalizado.getTempoFinalTotal());
            insertTreinoFinalizado.bindString(7, treinoFinalizado.getObservacoes());
            insertTreinoFinalizado.bindLong(8, treinoFinalizado.getTempoAquecimento());
            insertTreinoFinalizado.bindLong(9, treinoFinalizado.getIdCorAquecimento());
            insertTreinoFinalizado.bindLong(10, treinoFinalizado.getTempoDesaquecimento());
            insertTreinoFinalizado.bindLong(11, treinoFinalizado.getIdCorDesaquecimento());
            insertTreinoFinalizado.executeInsert();
            insertTreinoFinalizado.clearBindings();
        }
        writableDatabase4.setTransactionSuccessful();
        writableDatabase4.endTransaction();
        writableDatabase4.close();
        // Same matching as above, on finished-workout ids.
        for (int i = 0; i < localTreinosFinalizados.size(); i++) {
            String id = localTreinosFinalizados.get(i).getId();
            for (int j = 0; j < cloudTreinosFinalizados.size(); j++) {
                if (id.equals(cloudTreinosFinalizados.get(j).getId())) {
                    cloudTreinosFinalizados.remove(j);
                    localTreinosFinalizados.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (localTreinosFinalizados.size() > 0) {
            ArrayList<String> treinoFinalizadoIds = new ArrayList<>();
            for (int i = 0; i < localTreinosFinalizados.size(); i++) {
                treinoFinalizadoIds.add(localTreinosFinalizados.get(i).getId());
            }
            uploadBatch(treinoFinalizadoIds, localTreinosFinalizados, "TreinoFinalizado");
        }
        // The local query orders sections by posicao, so the local list and the ids uploaded from
        // it follow that order.
        ArrayList<SectionTreinoFinalizado> cloudSections = this.blocosTreinoFinalizado;
        ArrayList<SectionTreinoFinalizado> localSections = new ArrayList<>();
        SQLiteDatabase readableDatabase3 = this.dbHelper.getReadableDatabase();
        Cursor sectionCursor = readableDatabase3.rawQuery("SELECT * FROM BlocoTreinoFinalizado ORDER BY posicao ASC", null);
        sectionCursor.moveToFirst();
        while (!sectionCursor.isAfterLast()) {
            localSections.add(new SectionTreinoFinalizado(sectionCursor.getString(sectionCursor.getColumnIndex("id")), sectionCursor.getString(sectionCursor.getColumnIndex("idTreinoFinalizado")), sectionCursor.getString(sectionCursor.getColumnIndex("nomeBloco")), sectionCursor.getLong(sectionCursor.getColumnIndex("valor1")), sectionCursor.getInt(sectionCursor.getColumnIndex("idCorValor1")), sectionCursor.getLong(sectionCursor.getColumnIndex("valor2")), sectionCursor.getInt(sectionCursor.getColumnIndex("idCorValor2")), sectionCursor.getLong(sectionCursor.getColumnIndex("valor3")), sectionCursor.getInt(sectionCursor.getColumnIndex("idCorValor3")), sectionCursor.getInt(sectionCursor.getColumnIndex("posicao"))));
            sectionCursor.moveToNext();
        }
        sectionCursor.close();
        readableDatabase3.close();
        SQLiteDatabase writableDatabase5 = this.dbHelper.getWritableDatabase();
        writableDatabase5.beginTransaction();
        SQLiteStatement insertStatementBlocoTreinoFinalizado = writableDatabase5.compileStatement("replace into  BlocoTreinoFinalizado  (id, idTreinoFinalizado, nomeBloco, valor1, idCorValor1, valor2, idCorValor2, valor3, idCorValor3, posicao) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        for (SectionTreinoFinalizado sectionTreinoFinalizado : cloudSections) {
            insertStatementBlocoTreinoFinalizado.bindString(1, sectionTreinoFinalizado.getId());
            insertStatementBlocoTreinoFinalizado.bindString(2, sectionTreinoFinalizado.getIdTreinoFinalizado());
            insertStatementBlocoTreinoFinalizado.bindString(3, sectionTreinoFinalizado.getNomeBloco());
            insertStatementBlocoTreinoFinalizado.bindLong(4, sectionTreinoFinalizado.getValor1());
            insertStatementBlocoTreinoFinalizado.bindLong(5, sectionTreinoFinalizado.getIdCorValor1());
            insertStatementBlocoTreinoFinalizado.bindLong(6, sectionTreinoFinalizado.getValor2());
            insertStatementBlocoTreinoFinalizado.bindLong(7, sectionTreinoFinalizado.getIdCorValor2());
            insertStatementBlocoTreinoFinalizado.bindLong(8, sectionTreinoFinalizado.getValor3());
            insertStatementBlocoTreinoFinalizado.bindLong(9, sectionTreinoFinalizado.getIdCorValor3());
            insertStatementBlocoTreinoFinalizado.bindLong(10, sectionTreinoFinalizado.getPosicao());
            insertStatementBlocoTreinoFinalizado.executeInsert();
            insertStatementBlocoTreinoFinalizado.clearBindings();
        }
        writableDatabase5.setTransactionSuccessful();
        writableDatabase5.endTransaction();
        writableDatabase5.close();
        // Same matching as above, on section ids.
        for (int i = 0; i < localSections.size(); i++) {
            String id = localSections.get(i).getId();
            for (int j = 0; j < cloudSections.size(); j++) {
                if (id.equals(cloudSections.get(j).getId())) {
                    cloudSections.remove(j);
                    localSections.remove(i);
                    i--;
                    break;
                }
            }
        }
        if (localSections.size() > 0) {
            ArrayList<String> sectionIds = new ArrayList<>();
            for (int i = 0; i < localSections.size(); i++) {
                sectionIds.add(localSections.get(i).getId());
            }
            uploadBatch(sectionIds, localSections, "BlocoTreinoFinalizado");
        }
        // Success handling runs only when a listener is set. The uploads started above may not
        // have finished yet, because their commits are not awaited.
        SyncListener syncListener = this.listener;
        if (syncListener != null) {
            // The cast throws ClassCastException if the listener is any other SyncListener
            // implementation.
            SyncBackupService syncBackupService = (SyncBackupService) syncListener;
            // PRECISA_LOGAR is set to true in the FIREBASE preferences, the same flag the Google
            // sign-in button sets; commit writes it synchronously.
            SharedPreferences.Editor editor = syncBackupService.getSharedPreferences("FIREBASE", 0).edit();
            editor.putBoolean("PRECISA_LOGAR", true);
            editor.commit();
            // Receivers of the SERVICE_RESULT action read SYNC_RESULT to learn the outcome; the
            // service then stops itself.
            Intent intent = new Intent("SERVICE_RESULT");
            intent.putExtra("SYNC_RESULT", "SYNC_SUCCEED");
            syncBackupService.broadcastManager.sendBroadcast(intent);
            syncBackupService.stopSelf();
        }
    }
}
