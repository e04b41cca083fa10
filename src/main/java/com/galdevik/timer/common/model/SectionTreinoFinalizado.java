/*
 * Holds one summary row of a finished workout: the finished workout's id, a block name, a
 * position, and up to three long values, each paired with a color id. Fields are filled by the
 * ten-argument constructor or by setters and read back through getters. Unlike BlocoStatus and
 * Status, it has no DataMap conversion.
 */
package com.galdevik.timer.common.model;

import java.io.Serializable;

public class SectionTreinoFinalizado implements Serializable {

    private String id;
    private String idTreinoFinalizado;
    private String nomeBloco;
    /**
     * The initializers set the value slots and color ids to 0. A row built with the no-arg
     * constructor and only some setters keeps 0 in every slot left unset.
     */
    private long valor1 = 0;
    private int idCorValor1 = 0;
    private long valor2 = 0;
    private int idCorValor2 = 0;
    private long valor3 = 0;
    private int idCorValor3 = 0;
    /**
     * Position of the row, stored as given, with no check against other rows.
     */
    private int posicao;

    public SectionTreinoFinalizado() {
    }

    /**
     * Each value and its color id sit side by side in the parameter list (valor1, idCorValor1,
     * valor2, and so on), so every pair must be passed together.
     */
    public SectionTreinoFinalizado(String id, String idTreinoFinalizado, String nomeBloco, long valor1, int idCorValor1, long valor2, int idCorValor2, long valor3, int idCorValor3, int posicao) {
        this.id = id;
        this.idTreinoFinalizado = idTreinoFinalizado;
        this.nomeBloco = nomeBloco;
        this.valor1 = valor1;
        this.idCorValor1 = idCorValor1;
        this.valor2 = valor2;
        this.idCorValor2 = idCorValor2;
        this.valor3 = valor3;
        this.idCorValor3 = idCorValor3;
        this.posicao = posicao;
    }

    /**
     * The getters and setters pass values straight through with no validation.
     */
    public String getId() {
        return id;
    }

    public int getIdCorValor1() {
        return idCorValor1;
    }

    public int getIdCorValor2() {
        return idCorValor2;
    }

    public int getIdCorValor3() {
        return idCorValor3;
    }

    public String getIdTreinoFinalizado() {
        return idTreinoFinalizado;
    }

    public String getNomeBloco() {
        return nomeBloco;
    }

    public int getPosicao() {
        return posicao;
    }

    public long getValor1() {
        return valor1;
    }

    public long getValor2() {
        return valor2;
    }

    public long getValor3() {
        return valor3;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCorValor1(int idCorValor1) {
        this.idCorValor1 = idCorValor1;
    }

    public void setIdCorValor2(int idCorValor2) {
        this.idCorValor2 = idCorValor2;
    }

    public void setIdCorValor3(int idCorValor3) {
        this.idCorValor3 = idCorValor3;
    }

    public void setIdTreinoFinalizado(String idTreinoFinalizado) {
        this.idTreinoFinalizado = idTreinoFinalizado;
    }

    public void setNomeBloco(String nomeBloco) {
        this.nomeBloco = nomeBloco;
    }

    public void setPosicao(int posicao) {
        this.posicao = posicao;
    }

    public void setValor1(long valor1) {
        this.valor1 = valor1;
    }

    public void setValor2(long valor2) {
        this.valor2 = valor2;
    }

    public void setValor3(long valor3) {
        this.valor3 = valor3;
    }

}
