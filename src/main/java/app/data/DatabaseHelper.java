/*
 * Stores a workout timer's data in a local SQLite database: workouts, their ordered blocks and
 * steps, finished-workout records, the quick-workout times and the alert settings. Each table row
 * is mapped to and from a model object by hand. Data methods get a handle from getReadableDatabase
 * on each call instead of keeping one open, and close it when they are done. A record whose id is
 * the empty string gets a new id from generateId and is inserted; any other id replaces the row
 * with that key. After each local write or delete, unless skipSync is set, the same id and object
 * (or null for a delete) go to CloudSync.writeDocument together with the table name. Two tables
 * hold one row under a fixed id, and their getters create and save defaults the first time they
 * find no row.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdevik.timer.common.model.BlocoStatus;
import com.galdevik.timer.common.model.ParametrosTreinoPersonalizado;
import com.galdevik.timer.common.model.SectionTreinoFinalizado;
import com.galdevik.timer.common.model.Status;
import com.galdevik.timer.common.model.TemposTreinosRapidos;
import com.galdevik.timer.common.model.TreinoFinalizado;

import com.google.firebase.database.FirebaseDatabase;
import app.alerts.AlertSettings;
import app.account.CloudSync;

import java.util.ArrayList;

/**
 * Schema and row mapping live together here: the column names in the SQL below must match the
 * ContentValues keys in the save methods and the names passed to getColumnIndex in the getters.
 * getColumnIndex returns -1 for an unknown name, so a mismatch breaks the read. Adding a column
 * means changing onCreate, DATABASE_VERSION, onUpgrade, the save method and the getter together.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper uses this as the database file name. Changing it opens a new, empty
     * database and leaves the rows stored under the old name where they are.
     */
    private static final String DATABASE_NAME = "DataBase";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A file with no schema
     * goes through onCreate, and a file at a lower version goes through onUpgrade. For example, a
     * file stored at version 1 gets onUpgrade(db, 1, 2).
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Every save and delete checks this after the local change. When it is true, only the SQLite
     * table changes and CloudSync.writeDocument is not called. It stays in effect for every later
     * call on this instance until it is set back to false.
     */
    public boolean skipSync = false;

    /**
     * Passing null as the cursor factory gives the default cursors. SQLiteOpenHelper does not open
     * or create the file until the first getReadableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file has no schema yet, and the if-not-exists clauses leave any existing
     * table untouched. Tables are linked by plain text columns that hold parent ids
     * (BlocoStatus.idTreino, Status.idBlocoStatus, BlocoTreinoFinalizado.idTreinoFinalizado). No
     * foreign keys are declared, so SQLite neither checks nor cascades these links.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is a text primary key so that keys from generateId can be stored unchanged. The
        // replace path in the save methods depends on this key to find the row it overwrites.
        db.execSQL("create table if not exists Treino (id text primary key, nome text, observacao text, tipo integer, ciclos integer,intervalos integer,exercicios integer,rounds integer,series integer,tempoAquecimento integer,idCorAquecimento integer,tempoDesaquecimento integer,idCorDesaquecimento integer,tempoTotalTreino integer)");
        db.execSQL("create table if not exists BlocoStatus (id text primary key, idTreino text, posicao integer,nome text, tipo integer,observacoes text)");
        db.execSQL("create table if not exists Status (id text primary key, idBlocoStatus text, posicao integer,tipoStatus integer,nome text, idCor integer,tempoMilli integer)");
        db.execSQL("create table if not exists TreinoFinalizado (id text primary key, idTreino text, nome text, tipoTreino integer,idData integer,tempoFinalTotal integer,observacoes text, tempoAquecimento integer,idCorAquecimento integer,tempoDesaquecimento integer,idCorDesaquecimento integer)");
        db.execSQL("create table if not exists BlocoTreinoFinalizado (id text primary key, idTreinoFinalizado text, nomeBloco text, valor1 integer,idCorValor1 integer,valor2 integer,idCorValor2 integer,valor3 integer,idCorValor3 integer,posicao integer)");
        // Holds a single row with the fixed id temposTreinosRapidos. It has one column per field
        // of TemposTreinosRapidos, grouped by prefix: hiit, circuito, round and musculacao.
        db.execSQL("create table if not exists TemposTreinoRapido (id text primary key, hiit_intervalos integer, hiit_altaIntensidade integer, hiit_baixaIntensidade integer, hiit_aquecimento integer, hiit_desaquecimento integer, circuito_exercicios integer, circuito_ciclos integer, circuito_preparacao integer, circuito_execucao integer, circuito_descanso integer, circuito_aquecimento integer, circuito_desaquecimento integer, round_rounds integer, round_execucao integer, round_parada integer, round_aquecimento integer, round_desaquecimento integer, musculacao_exercicios integer, musculacao_series integer, musculacao_preparacao integer, musculacao_execucao integer, musculacao_descanso integer, musculacao_aquecimento integer, musculacao_desaquecimento integer )");
        // Holds a single row with the fixed id configuracaoTreino. The tocarAlerta, vibrar and
        // tocarBeepsFinais flags are stored as integers, and getConfiguracaoTreino treats zero as
        // false.
        db.execSQL("create table if not exists ConfiguracaoTreino (id text primary key, tocarAlerta integer, vibrar integer, tocarBeepsFinais integer,hiit_alertaAltaIntensidade integer, hiit_alertaBaixaIntensidade integer, circuito_alertaPreparacao integer, circuito_alertaExecucao integer, circuito_alertaDescanso integer, round_alertaExecucao integer, round_alertaParada integer, musculacao_alertaPreparacao integer, musculacao_alertaExecucao integer, musculacao_alertaDescanso integer)");
    }

    /**
     * Each if block brings the schema forward from any version below its number. A later version
     * would add its own block after this one, so that a version-1 file runs every step in order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // DEFAULT 1 fills the new column in the settings row that already exists.
            // getConfiguracaoTreino then reads that value as true. Fresh installs get the column
            // from onCreate and never reach this line.
            db.execSQL("ALTER TABLE ConfiguracaoTreino ADD COLUMN tocarBeepsFinais integer DEFAULT 1");
        }
    }

    /**
     * Writes every column of the workout and returns its id. An empty id marks a new workout: a
     * generated id is set on the passed object, so the caller's object changes, and the row is
     * inserted. Any other id takes the replace path. getId must not return null, because equals is
     * called on it.
     */
    public String saveTreino(ParametrosTreinoPersonalizado treinoPersonalizado){
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("nome", treinoPersonalizado.getNome());
        contentValues.put("observacao", treinoPersonalizado.getObservacao());
        contentValues.put("tipo", treinoPersonalizado.getTipo());
        contentValues.put("ciclos", treinoPersonalizado.getCiclos());
        contentValues.put("intervalos", treinoPersonalizado.getIntervalos());
        contentValues.put("exercicios", treinoPersonalizado.getExercicios());
        contentValues.put("rounds", treinoPersonalizado.getRounds());
        contentValues.put("series", treinoPersonalizado.getSeries());
        contentValues.put("tempoAquecimento", treinoPersonalizado.getTempoAquecimento());
        contentValues.put("idCorAquecimento", treinoPersonalizado.getIdCorAquecimento());
        contentValues.put("tempoDesaquecimento", treinoPersonalizado.getTempoDesaquecimento());
        contentValues.put("idCorDesaquecimento", treinoPersonalizado.getIdCorDesaquecimento());
        contentValues.put("tempoTotalTreino", treinoPersonalizado.getTempoTotalTreino());

        if (treinoPersonalizado.getId().equals("")){ // é um treino novo, adiciona no banco de dados
            String id = generateId();
            treinoPersonalizado.setId(id);
            contentValues.put("id", treinoPersonalizado.getId());
            db.insert("Treino", null, contentValues);
        }
        else{ // está atualizando o treino
            contentValues.put("id", treinoPersonalizado.getId());
            // Replace inserts the row when no row has this id. Otherwise it deletes the old row
            // and inserts this one, so the full set of columns above must be put; any column left
            // out would be reset to null.
            db.insertWithOnConflict("Treino",null,contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
        // Runs after the database is closed and uses the id the local row now has, so the local
        // and cloud keys match. The table name is passed as the third argument.
        if (!skipSync) CloudSync.writeDocument(treinoPersonalizado.getId(), treinoPersonalizado, "Treino");
        return treinoPersonalizado.getId();
    }

    /**
     * Removes only the Treino row with this id. BlocoStatus rows whose idTreino points to it stay
     * in their table. Returns true whether or not a row matched, and the cloud call receives null
     * in place of the object.
     */
    public boolean deleteTreino(ParametrosTreinoPersonalizado treinoPersonalizado){
        SQLiteDatabase db = getReadableDatabase();
        db.delete("Treino", "id=?", new String[]{treinoPersonalizado.getId()});
        db.close();
        if (!skipSync) CloudSync.writeDocument(treinoPersonalizado.getId(), null, "Treino");
        return true;
    }

    /**
     * Same id rule as saveTreino: an empty id gets a generated one that is set on the object, and
     * any other id replaces its row. The idBlocoStatus column ties the step to its block, and
     * posicao sets its order when getStatusList reads it back.
     */
    public String saveStatus(Status status){
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("idBlocoStatus", status.getIdBlocoStatus());
        contentValues.put("posicao", status.getPosicao());
        contentValues.put("tipoStatus", status.getTipoStatus());
        contentValues.put("nome", status.getNome());
        contentValues.put("idCor", status.getIdCor());
        contentValues.put("tempoMilli", status.getTempoMilli());
        if (status.getId().equals("")){ // é um status novo, adiciona no banco de dados
            String id = generateId();
            status.setId(id);
            contentValues.put("id", status.getId());
            db.insert("Status", null, contentValues);
        }
        else{ // está atualizando o status
            contentValues.put("id", status.getId());
            db.insertWithOnConflict("Status",null,contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
        if (!skipSync) CloudSync.writeDocument(status.getId(), status, "Status");
        return status.getId();
    }

    /**
     * Deletes by id alone and returns true even when no row had that id. The cloud call receives
     * null in place of the object.
     */
    public boolean deleteStatus(Status status){
        SQLiteDatabase db = getReadableDatabase();
        db.delete("Status", "id=?", new String[]{status.getId()});
        db.close();
        if (!skipSync) CloudSync.writeDocument(status.getId(), null, "Status");
        return true;
    }

    /**
     * Follows the same insert-or-replace rule on id. idTreino ties the block to its workout, and
     * posicao is the sort key getBlocosStatus uses.
     */
    public String saveBlocoStatus(BlocoStatus blocoStatus){
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("idTreino", blocoStatus.getIdTreino());
        contentValues.put("posicao", blocoStatus.getPosicao());
        contentValues.put("nome", blocoStatus.getNome());
        contentValues.put("tipo", blocoStatus.getTipo());
        contentValues.put("observacoes", blocoStatus.getObservacoes());
        if (blocoStatus.getId().equals("")){ // é um blocoStatus novo, adiciona no banco de dados
            String id = generateId();
            blocoStatus.setId(id);
            contentValues.put("id", blocoStatus.getId());
            db.insert("BlocoStatus", null, contentValues);
        }
        else{ // está atualizando o blocoStatus
            contentValues.put("id", blocoStatus.getId());
            db.insertWithOnConflict("BlocoStatus",null,contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
        if (!skipSync) CloudSync.writeDocument(blocoStatus.getId(), blocoStatus, "BlocoStatus");
        return blocoStatus.getId();
    }

    /**
     * The object carries no id, so the row is always written under the fixed key
     * temposTreinosRapidos with replace. Repeated saves overwrite that single row and never add
     * rows. The same fixed string is the cloud key and the return value.
     */
    public String saveTemposTreinosRapidos(TemposTreinosRapidos tempos){
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("hiit_intervalos", tempos.getHiit_intervalos());
        contentValues.put("hiit_altaIntensidade", tempos.getHiit_altaIntensidade());
        contentValues.put("hiit_baixaIntensidade", tempos.getHiit_baixaIntensidade());
        contentValues.put("hiit_aquecimento", tempos.getHiit_aquecimento());
        contentValues.put("hiit_desaquecimento", tempos.getHiit_desaquecimento());

        contentValues.put("circuito_exercicios", tempos.getCircuito_exercicios());
        contentValues.put("circuito_ciclos", tempos.getCircuito_ciclos());
        contentValues.put("circuito_preparacao", tempos.getCircuito_preparacao());
        contentValues.put("circuito_execucao", tempos.getCircuito_execucao());
        contentValues.put("circuito_descanso", tempos.getCircuito_descanso());
        contentValues.put("circuito_aquecimento", tempos.getCircuito_aquecimento());
        contentValues.put("circuito_desaquecimento", tempos.getCircuito_desaquecimento());

        contentValues.put("round_rounds", tempos.getRound_rounds());
        contentValues.put("round_execucao", tempos.getRound_execucao());
        contentValues.put("round_parada", tempos.getRound_parada());
        contentValues.put("round_aquecimento", tempos.getRound_aquecimento());
        contentValues.put("round_desaquecimento", tempos.getRound_desaquecimento());

        contentValues.put("musculacao_exercicios", tempos.getMusculacao_exercicios());
        contentValues.put("musculacao_series", tempos.getMusculacao_series());
        contentValues.put("musculacao_preparacao", tempos.getMusculacao_preparacao());
        contentValues.put("musculacao_execucao", tempos.getMusculacao_execucao());
        contentValues.put("musculacao_descanso", tempos.getMusculacao_descanso());
        contentValues.put("musculacao_aquecimento", tempos.getMusculacao_aquecimento());
        contentValues.put("musculacao_desaquecimento", tempos.getMusculacao_desaquecimento());

        contentValues.put("id", "temposTreinosRapidos");
        db.insertWithOnConflict("TemposTreinoRapido",null,contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        db.close();
        if (!skipSync) CloudSync.writeDocument("temposTreinosRapidos", tempos, "TemposTreinoRapido");
        return "temposTreinosRapidos";
    }

    /**
     * Reads the single quick-workout row. Counts such as intervalos, ciclos, rounds, exercicios
     * and series come back as int, and the other fields as long.
     */
    public TemposTreinosRapidos getTemposTreinosRapidos(){
        TemposTreinosRapidos tempos;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM TemposTreinoRapido where id=? ", new String[]{"temposTreinosRapidos"});
        // No row exists on first use. A default TemposTreinosRapidos is saved, which also syncs
        // unless skipSync is set, and then returned; the next call reads that row back. The cursor
        // is closed here because this path returns before the close calls at the end.
        if (cursor.getCount() < 1){
            cursor.close();
            tempos = new TemposTreinosRapidos();
            saveTemposTreinosRapidos(tempos);
            return tempos;
        }
        // Because id is the primary key and the count is at least 1, the cursor holds exactly one
        // row.
        cursor.moveToFirst();
        int hiit_intervalos = cursor.getInt(cursor.getColumnIndex("hiit_intervalos"));
        long hiit_altaIntensidade = cursor.getLong(cursor.getColumnIndex("hiit_altaIntensidade"));
        long hiit_baixaIntensidade = cursor.getLong(cursor.getColumnIndex("hiit_baixaIntensidade"));
        long hiit_aquecimento = cursor.getLong(cursor.getColumnIndex("hiit_aquecimento"));
        long hiit_desaquecimento = cursor.getLong(cursor.getColumnIndex("hiit_desaquecimento"));

        int circuito_exercicios = cursor.getInt(cursor.getColumnIndex("circuito_exercicios"));
        int circuito_ciclos = cursor.getInt(cursor.getColumnIndex("circuito_ciclos"));
        long circuito_preparacao = cursor.getLong(cursor.getColumnIndex("circuito_preparacao"));
        long circuito_execucao = cursor.getLong(cursor.getColumnIndex("circuito_execucao"));
        long circuito_descanso = cursor.getLong(cursor.getColumnIndex("circuito_descanso"));
        long circuito_aquecimento = cursor.getLong(cursor.getColumnIndex("circuito_aquecimento"));
        long circuito_desaquecimento = cursor.getLong(cursor.getColumnIndex("circuito_desaquecimento"));

        int round_rounds = cursor.getInt(cursor.getColumnIndex("round_rounds"));
        long round_execucao = cursor.getLong(cursor.getColumnIndex("round_execucao"));
        long round_parada = cursor.getLong(cursor.getColumnIndex("round_parada"));
        long round_aquecimento = cursor.getLong(cursor.getColumnIndex("round_aquecimento"));
        long round_desaquecimento = cursor.getLong(cursor.getColumnIndex("round_desaquecimento"));

        int musculacao_exercicios = cursor.getInt(cursor.getColumnIndex("musculacao_exercicios"));
        int musculacao_series = cursor.getInt(cursor.getColumnIndex("musculacao_series"));
        long musculacao_preparacao = cursor.getLong(cursor.getColumnIndex("musculacao_preparacao"));
        long musculacao_execucao = cursor.getLong(cursor.getColumnIndex("musculacao_execucao"));
        long musculacao_descanso = cursor.getLong(cursor.getColumnIndex("musculacao_descanso"));
        long musculacao_aquecimento = cursor.getLong(cursor.getColumnIndex("musculacao_aquecimento"));
        long musculacao_desaquecimento = cursor.getLong(cursor.getColumnIndex("musculacao_desaquecimento"));

        // The arguments are positional, so their order must follow the constructor's parameter
        // list. Swapping two long durations would still compile but store each value in the other
        // field.
        tempos = new TemposTreinosRapidos(hiit_intervalos,hiit_altaIntensidade,hiit_baixaIntensidade,hiit_aquecimento,hiit_desaquecimento,
                circuito_exercicios,circuito_ciclos,circuito_preparacao,circuito_execucao,circuito_descanso,circuito_aquecimento,circuito_desaquecimento,
                round_rounds,round_execucao,round_parada,round_aquecimento,round_desaquecimento,
                musculacao_exercicios,musculacao_series,musculacao_preparacao,musculacao_execucao,musculacao_descanso,musculacao_aquecimento,musculacao_desaquecimento);

        cursor.close();
        db.close();
        return tempos;
    }

    /**
     * Uses the same empty-id rule as the other saves. The returned id is the value that
     * getSectionsTreinoFinalizado matches against BlocoTreinoFinalizado.idTreinoFinalizado.
     */
    public String saveTreinoFinalizado(TreinoFinalizado treino){
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("idTreino", treino.getIdTreino());
        contentValues.put("nome", treino.getNome());
        contentValues.put("tipoTreino", treino.getTipoTreino());
        contentValues.put("idData", treino.getIdData());
        contentValues.put("tempoFinalTotal", treino.getTempoFinalTotal());
        contentValues.put("observacoes", treino.getObservacoes());

        contentValues.put("tempoAquecimento", treino.getTempoAquecimento());
        contentValues.put("idCorAquecimento", treino.getIdCorAquecimento());
        contentValues.put("tempoDesaquecimento", treino.getTempoDesaquecimento());
        contentValues.put("idCorDesaquecimento", treino.getIdCorDesaquecimento());

        if (treino.getId().equals("")){ // é um treino novo, adiciona no banco de dados
            String id = generateId();
            treino.setId(id);
            contentValues.put("id", treino.getId());
            db.insert("TreinoFinalizado", null, contentValues);
        }
        else{ // está atualizando o treino
            contentValues.put("id", treino.getId());
            db.insertWithOnConflict("TreinoFinalizado",null,contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
        if (!skipSync) CloudSync.writeDocument(treino.getId(), treino, "TreinoFinalizado");
        return treino.getId();
    }

    /**
     * Reads the AlertSettings fields directly rather than through getters. It always replaces the
     * single row under the fixed key configuracaoTreino, which is also the cloud key and the
     * return value.
     */
    public String saveConfiguracao(AlertSettings configuracao){
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("tocarAlerta", configuracao.tocarAlerta);
        contentValues.put("vibrar", configuracao.vibrar);
        contentValues.put("tocarBeepsFinais", configuracao.tocarBeepsFinais);

        contentValues.put("hiit_alertaAltaIntensidade", configuracao.hiitAlertaAltaIntensidade);
        contentValues.put("hiit_alertaBaixaIntensidade", configuracao.hiitAlertaBaixaIntensidade);
        contentValues.put("circuito_alertaPreparacao", configuracao.circuitoAlertaPreparacao);
        contentValues.put("circuito_alertaExecucao", configuracao.circuitoAlertaExecucao);
        contentValues.put("circuito_alertaDescanso", configuracao.circuitoAlertaDescanso);
        contentValues.put("round_alertaExecucao", configuracao.roundAlertaExecucao);
        contentValues.put("round_alertaParada", configuracao.roundAlertaParada);
        contentValues.put("musculacao_alertaPreparacao", configuracao.musculacaoAlertaPreparacao);
        contentValues.put("musculacao_alertaExecucao", configuracao.musculacaoAlertaExecucao);
        contentValues.put("musculacao_alertaDescanso", configuracao.musculacaoAlertaDescanso);

        contentValues.put("id", "configuracaoTreino");
        db.insertWithOnConflict("ConfiguracaoTreino",null,contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
        if (!skipSync) CloudSync.writeDocument("configuracaoTreino", configuracao, "ConfiguracaoTreino");
        return "configuracaoTreino";
    }

    /**
     * Mirrors getTemposTreinosRapidos. When no settings row exists, a default AlertSettings is
     * saved (synced unless skipSync is set) and returned. Otherwise the one row is read into a new
     * object.
     */
    public AlertSettings getConfiguracaoTreino(){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM ConfiguracaoTreino where id=? ", new String[]{"configuracaoTreino"});
        if (cursor.getCount() < 1){
            cursor.close();
            AlertSettings configuracao = new AlertSettings();
            saveConfiguracao(configuracao);
            return configuracao;
        }
        cursor.moveToFirst();

        // Zero becomes false and any other integer becomes true. For example, a row upgraded from
        // version 1 with DEFAULT 1 gives tocarBeepsFinais true.
        boolean tocarAlerta = cursor.getInt(cursor.getColumnIndex("tocarAlerta")) != 0;
        boolean vibrar = cursor.getInt(cursor.getColumnIndex("vibrar")) != 0;
        boolean tocarBeepsFinais = cursor.getInt(cursor.getColumnIndex("tocarBeepsFinais")) != 0;
        int hiitAlertaAltaIntensidade = cursor.getInt(cursor.getColumnIndex("hiit_alertaAltaIntensidade"));
        int hiitAlertaBaixaIntensidade = cursor.getInt(cursor.getColumnIndex("hiit_alertaBaixaIntensidade"));
        int circuitoAlertaPreparacao = cursor.getInt(cursor.getColumnIndex("circuito_alertaPreparacao"));
        int circuitoAlertaExecucao = cursor.getInt(cursor.getColumnIndex("circuito_alertaExecucao"));
        int circuitoAlertaDescanso = cursor.getInt(cursor.getColumnIndex("circuito_alertaDescanso"));
        int roundAlertaExecucao = cursor.getInt(cursor.getColumnIndex("round_alertaExecucao"));
        int roundAlertaParada = cursor.getInt(cursor.getColumnIndex("round_alertaParada"));
        int musculacaoAlertaPreparacao = cursor.getInt(cursor.getColumnIndex("musculacao_alertaPreparacao"));
        int musculacaoAlertaExecucao = cursor.getInt(cursor.getColumnIndex("musculacao_alertaExecucao"));
        int musculacaoAlertaDescanso = cursor.getInt(cursor.getColumnIndex("musculacao_alertaDescanso"));

        // The arguments are positional: the three flags come first, then the ten per-mode alert
        // values in the order the constructor declares them.
        AlertSettings configuracao = new AlertSettings(tocarAlerta, vibrar, tocarBeepsFinais, hiitAlertaAltaIntensidade, hiitAlertaBaixaIntensidade, circuitoAlertaPreparacao, circuitoAlertaExecucao,
                circuitoAlertaDescanso, roundAlertaExecucao, roundAlertaParada,
                musculacaoAlertaPreparacao, musculacaoAlertaExecucao, musculacaoAlertaDescanso);

        cursor.close();
        db.close();
        return configuracao;
    }

    /**
     * Returns the blocks of one workout sorted by posicao, ascending. If no rows match,
     * moveToFirst leaves isAfterLast true, the loop never runs, and the list is empty. Blocks with
     * equal posicao come back in no defined order.
     */
    public ArrayList<BlocoStatus> getBlocosStatus(String idTreino){
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<BlocoStatus> blocosStatus = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM BlocoStatus where idTreino=? ORDER BY posicao ASC", new String[]{idTreino});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            // Despite its name, nomeTreino holds the block's own nome column, which becomes the
            // BlocoStatus name.
            String nomeTreino = cursor.getString(cursor.getColumnIndex("nome"));
            int posicao = cursor.getInt(cursor.getColumnIndex("posicao"));
            int tipoStatus = cursor.getInt(cursor.getColumnIndex("tipo"));
            String observacoes = cursor.getString(cursor.getColumnIndex("observacoes"));
            // idTreino comes from the argument rather than from the row. The WHERE clause makes
            // the two equal.
            BlocoStatus blocoStatus = new BlocoStatus(id, idTreino, posicao, nomeTreino, tipoStatus, observacoes);
            blocosStatus.add(blocoStatus);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return blocosStatus;
    }

    /**
     * Returns the steps of one block in ascending posicao, or an empty list when the block has
     * none. The same moveToFirst and isAfterLast pattern means an empty cursor skips the loop.
     */
    public ArrayList<Status> getStatusList(String idBlocoStatus){
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<Status> status = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Status where idBlocoStatus=? ORDER BY posicao ASC", new String[]{idBlocoStatus});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            int posicao = cursor.getInt(cursor.getColumnIndex("posicao"));
            int tipoStatus = cursor.getInt(cursor.getColumnIndex("tipoStatus"));
            String nomeStatus = cursor.getString(cursor.getColumnIndex("nome"));
            int idCor = cursor.getInt(cursor.getColumnIndex("idCor"));
            long tempoMilli = cursor.getInt(cursor.getColumnIndex("tempoMilli"));
            // idBlocoStatus is taken from the argument, which the WHERE clause guarantees matches
            // each row.
            Status status2 = new Status(id, idBlocoStatus, posicao, tipoStatus, nomeStatus, idCor, tempoMilli);
            status.add(status2);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return status;
    }

    /**
     * Loads the summary sections stored for one finished workout, in ascending posicao. The column
     * nomeBloco maps to the section name, and each section carries three value and color-id pairs.
     */
    public ArrayList<SectionTreinoFinalizado> getSectionsTreinoFinalizado(String idTreinoFinalizado){
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<SectionTreinoFinalizado> sections = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM BlocoTreinoFinalizado where idTreinoFinalizado=? ORDER BY posicao ASC", new String[]{idTreinoFinalizado});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String nome = cursor.getString(cursor.getColumnIndex("nomeBloco"));
            long valor1 = cursor.getLong(cursor.getColumnIndex("valor1"));
            int idCorValor1 = cursor.getInt(cursor.getColumnIndex("idCorValor1"));
            long valor2 = cursor.getLong(cursor.getColumnIndex("valor2"));
            int idCorValor2 = cursor.getInt(cursor.getColumnIndex("idCorValor2"));
            long valor3 = cursor.getLong(cursor.getColumnIndex("valor3"));
            int idCorValor3 = cursor.getInt(cursor.getColumnIndex("idCorValor3"));
            int posicao = cursor.getInt(cursor.getColumnIndex("posicao"));

            SectionTreinoFinalizado section = new SectionTreinoFinalizado(id, idTreinoFinalizado,nome,valor1,idCorValor1,valor2,idCorValor2,valor3,idCorValor3,posicao);
            sections.add(section);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return sections;
    }

    /**
     * Returns every saved workout ordered by the text value of id. Firebase push keys begin with a
     * time-based part and sort in creation order, so workouts whose ids came from generateId are
     * listed oldest first.
     */
    public ArrayList<ParametrosTreinoPersonalizado> getTreinos(){
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<ParametrosTreinoPersonalizado> treinos = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Treino ORDER BY id ASC", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String nome = cursor.getString(cursor.getColumnIndex("nome"));
            String observacao = cursor.getString(cursor.getColumnIndex("observacao"));
            int tipo = cursor.getInt(cursor.getColumnIndex("tipo"));
            int ciclos = cursor.getInt(cursor.getColumnIndex("ciclos"));
            int intervalos = cursor.getInt(cursor.getColumnIndex("intervalos"));
            int exercicios = cursor.getInt(cursor.getColumnIndex("exercicios"));
            int rounds = cursor.getInt(cursor.getColumnIndex("rounds"));
            int series = cursor.getInt(cursor.getColumnIndex("series"));
            int tempoAquecimento = cursor.getInt(cursor.getColumnIndex("tempoAquecimento"));
            int idCorAquecimento = cursor.getInt(cursor.getColumnIndex("idCorAquecimento"));
            int tempoDesaquecimento = cursor.getInt(cursor.getColumnIndex("tempoDesaquecimento"));
            int idCorDesaquecimento = cursor.getInt(cursor.getColumnIndex("idCorDesaquecimento"));
            int tempoTotalTreino = cursor.getInt(cursor.getColumnIndex("tempoTotalTreino"));
            // Each field goes into its matching constructor position, including tempoTotalTreino
            // last. Changing the constructor means changing this argument list as well.
            ParametrosTreinoPersonalizado treino = new ParametrosTreinoPersonalizado(id, nome, observacao, tipo, ciclos, intervalos, exercicios, rounds, series, tempoAquecimento,idCorAquecimento,tempoDesaquecimento,idCorDesaquecimento,tempoTotalTreino);
            treinos.add(treino);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return treinos;
    }

    /**
     * Returns every finished workout with the largest idData first. Rows with the same idData come
     * back in no defined order.
     */
    public ArrayList<TreinoFinalizado> getTreinosFinalizados(){
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<TreinoFinalizado> treinosFinalizados = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM TreinoFinalizado ORDER BY idData DESC", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String idTreino = cursor.getString(cursor.getColumnIndex("idTreino"));
            String nome = cursor.getString(cursor.getColumnIndex("nome"));
            int tipoTreino = cursor.getInt(cursor.getColumnIndex("tipoTreino"));
            long idData = cursor.getLong(cursor.getColumnIndex("idData"));
            long tempoFinalTotal = cursor.getLong(cursor.getColumnIndex("tempoFinalTotal"));
            String observacoes = cursor.getString(cursor.getColumnIndex("observacoes"));
            long tempoAquecimento = cursor.getLong(cursor.getColumnIndex("tempoAquecimento"));
            int idCorAquecimento = cursor.getInt(cursor.getColumnIndex("idCorAquecimento"));
            long tempoDesaquecimento = cursor.getLong(cursor.getColumnIndex("tempoDesaquecimento"));
            int idCorDesaquecimento = cursor.getInt(cursor.getColumnIndex("idCorDesaquecimento"));

            // The warm-up and cool-down times are read as long here and passed together with their
            // color ids in constructor order.
            TreinoFinalizado treinoFinalizado = new TreinoFinalizado(id, idTreino, nome, tipoTreino, idData, tempoFinalTotal, observacoes,tempoAquecimento,idCorAquecimento,tempoDesaquecimento,idCorDesaquecimento);
            treinosFinalizados.add(treinoFinalizado);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return treinosFinalizados;
    }

    /**
     * push() on the root reference builds a unique key on the client without writing anything to
     * the Realtime Database. The default FirebaseApp must be initialised before the first new
     * record is saved. Declaring the method final keeps subclasses from replacing the source of
     * ids.
     */
    public final String generateId() {
        return FirebaseDatabase.getInstance().getReference().push().getKey();
    }
}
