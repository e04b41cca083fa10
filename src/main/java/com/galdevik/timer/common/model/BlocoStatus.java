/*
 * Holds one block of a workout (id, owning workout id, position, name, type and notes) and turns
 * it into a Wearable DataMap. getDataMap copies each of the six fields under a key equal to its
 * field name. The no-arg constructor and the setters let it be built field by field.
 */
package com.galdevik.timer.common.model;

import com.google.android.gms.wearable.DataMap;

import java.io.Serializable;

public class BlocoStatus implements Serializable {

    //Constantes
    public static final int TIPO_BLOCO_PADRAO = 0;
    /**
     * Values for tipo; the constructor and setTipo accept any int without checking it against
     * these.
     */
    public static final int TIPO_BLOCO_EXERCICIO_SERIE = 1;

    private String id;
    private String idTreino;
    /**
     * Order of the block; carried as an int by getDataMap and not checked against other blocks.
     */
    private int posicao;
    private String nome;
    private int tipo;
    private String observacoes;

    public BlocoStatus() {
    }

    public BlocoStatus(String id, String idTreino, int posicao, String nome, int tipo, String observacoes) {
        this.id = id;
        this.idTreino = idTreino;
        this.posicao = posicao;
        this.nome = nome;
        this.tipo = tipo;
        this.observacoes = observacoes;
    }

    /**
     * A receiver must read the keys id, idTreino, posicao, nome, tipo and observacoes with these
     * exact strings, using the string getters for id, idTreino, nome and observacoes and the int
     * getters for posicao and tipo.
     */
    public DataMap getDataMap() {
        DataMap dataMap = new DataMap();
        dataMap.putString("id", id);
        dataMap.putString("idTreino", idTreino);
        dataMap.putInt("posicao", posicao);
        dataMap.putString("nome", nome);
        dataMap.putInt("tipo", tipo);
        dataMap.putString("observacoes", observacoes);
        return dataMap;
    }

    public String getId() {
        return id;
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

    public int getPosicao() {
        return posicao;
    }

    public int getTipo() {
        return tipo;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPosicao(int posicao) {
        this.posicao = posicao;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
}
