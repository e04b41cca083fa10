/*
 * Describes one timed step inside a block: its owning block id, its position, type, name, color id
 * and tempoMilli. getDataMap copies all seven fields into a Wearable DataMap under keys equal to
 * the field names. BlocoStatusModel collects these maps, in list order, into its array under
 * dataMapArrayListStatus.
 */
package com.galdevik.timer.common.model;

import com.google.android.gms.wearable.DataMap;

import java.io.Serializable;

public class Status implements Serializable {

    private String id;
    /**
     * Id of the owning BlocoStatus; it is stored as given, and nothing checks that such a block
     * exists.
     */
    private String idBlocoStatus;
    private int posicao;
    private int tipoStatus;
    private String nome;
    private int idCor;
    private long tempoMilli;

    public Status() {
    }

    public Status(String id, String idBlocoStatus, int posicao, int tipoStatus, String nome, int idCor, long tempoMilli) {
        this.id = id;
        this.idBlocoStatus = idBlocoStatus;
        this.posicao = posicao;
        this.tipoStatus = tipoStatus;
        this.nome = nome;
        this.idCor = idCor;
        this.tempoMilli = tempoMilli;
    }

    /**
     * tempoMilli goes in with putLong and the other numbers with putInt; a receiver needs the same
     * key strings and matching getter types.
     */
    public DataMap getDataMap() {
        DataMap dataMap = new DataMap();
        dataMap.putString("id", id);
        dataMap.putString("idBlocoStatus", idBlocoStatus);
        dataMap.putInt("posicao", posicao);
        dataMap.putInt("tipoStatus", tipoStatus);
        dataMap.putString("nome", nome);
        dataMap.putInt("idCor", idCor);
        dataMap.putLong("tempoMilli", tempoMilli);
        return dataMap;
    }

    public String getId() {
        return id;
    }

    public String getIdBlocoStatus() {
        return idBlocoStatus;
    }

    public int getIdCor() {
        return idCor;
    }

    public String getNome() {
        return nome;
    }

    public int getPosicao() {
        return posicao;
    }

    public long getTempoMilli() {
        return tempoMilli;
    }

    public int getTipoStatus() {
        return tipoStatus;
    }

    /**
     * The setters replace single fields without validation; getDataMap reads the values that are
     * current at the time it is called.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIdBlocoStatus(String idBlocoStatus) {
        this.idBlocoStatus = idBlocoStatus;
    }

    public void setIdCor(int idCor) {
        this.idCor = idCor;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setPosicao(int posicao) {
        this.posicao = posicao;
    }

    public void setTempoMilli(long tempoMilli) {
        this.tempoMilli = tempoMilli;
    }

    public void setTipoStatus(int tipoStatus) {
        this.tipoStatus = tipoStatus;
    }

}
