/*
 * Carries one record as a Serializable bean of 11 fields: four Strings (id, idTreino, nome,
 * observacoes), the int tipoTreino, the long idData, three long times and the two ints
 * idCorAquecimento and idCorDesaquecimento. An instance is either built empty and filled field by
 * field, or filled at once by the 11-argument constructor.
 */
package com.galdevik.timer.common.model;

import java.io.Serializable;

public class TreinoFinalizado implements Serializable {

    /**
     * With the no-argument constructor the String fields stay null and the numbers stay 0 until
     * set. Nothing here checks id or idTreino for null or duplicates.
     */
    private String id;
    private String idTreino;
    private String nome;
    private int tipoTreino;
    private long idData;
    private long tempoFinalTotal;
    private String observacoes;
    private long tempoAquecimento;
    private int idCorAquecimento;
    private long tempoDesaquecimento;
    private int idCorDesaquecimento;

    /**
     * Leaves every field at its Java default.
     */
    public TreinoFinalizado() {
    }

    public String getId() {
        return id;
    }

    public int getIdCorAquecimento() {
        return idCorAquecimento;
    }

    public int getIdCorDesaquecimento() {
        return idCorDesaquecimento;
    }

    public long getIdData() {
        return idData;
    }

    public String getIdTreino() {
        return idTreino;
    }

    public String getNome() {
        return nome;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public long getTempoAquecimento() {
        return tempoAquecimento;
    }

    public long getTempoDesaquecimento() {
        return tempoDesaquecimento;
    }

    public long getTempoFinalTotal() {
        return tempoFinalTotal;
    }

    public int getTipoTreino() {
        return tipoTreino;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCorAquecimento(int idCorAquecimento) {
        this.idCorAquecimento = idCorAquecimento;
    }

    public void setIdCorDesaquecimento(int idCorDesaquecimento) {
        this.idCorDesaquecimento = idCorDesaquecimento;
    }

    /**
     * Stores any long, with no link to the other fields.
     */
    public void setIdData(long idData) {
        this.idData = idData;
    }

    public void setIdTreino(String idTreino) {
        this.idTreino = idTreino;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public void setTempoAquecimento(long tempoAquecimento) {
        this.tempoAquecimento = tempoAquecimento;
    }

    public void setTempoDesaquecimento(long tempoDesaquecimento) {
        this.tempoDesaquecimento = tempoDesaquecimento;
    }

    public void setTempoFinalTotal(long tempoFinalTotal) {
        this.tempoFinalTotal = tempoFinalTotal;
    }

    public void setTipoTreino(int tipoTreino) {
        this.tipoTreino = tipoTreino;
    }

    /**
     * Parameter order follows the field declarations, not the alphabetical order of the accessors
     * above. idData and tempoFinalTotal are adjacent longs, so swapping those arguments compiles
     * without complaint.
     */
    public TreinoFinalizado(String id, String idTreino, String nome, int tipoTreino, long idData, long tempoFinalTotal, String observacoes, long tempoAquecimento, int idCorAquecimento, long tempoDesaquecimento, int idCorDesaquecimento) {
        this.id = id;
        this.idTreino = idTreino;
        this.nome = nome;
        this.tipoTreino = tipoTreino;
        this.idData = idData;
        this.tempoFinalTotal = tempoFinalTotal;
        this.observacoes = observacoes;
        this.tempoAquecimento = tempoAquecimento;
        this.idCorAquecimento = idCorAquecimento;
        this.tempoDesaquecimento = tempoDesaquecimento;
        this.idCorDesaquecimento = idCorDesaquecimento;
    }
}
