/*
 * Describes a custom workout's settings: id, name, notes and type, the counts of cycles,
 * intervals, exercises, rounds and series, the warm-up and cool-down times with their color ids,
 * and a total time. Values arrive through the fourteen-argument constructor or through setters.
 * getDataMapPersonalizado flattens all fourteen fields into a Wearable DataMap, which
 * ParametrosTreinoPersonalizadoModel nests under its own key. Field names double as DataMap keys,
 * so renaming a key changes what a receiver must read.
 */
package com.galdevik.timer.common.model;

import com.google.android.gms.wearable.DataMap;

import java.io.Serializable;

public class ParametrosTreinoPersonalizado implements Serializable {

    //Tipos de treino
    public static final int TIPO_TREINO_HIIT = 1;
    public static final int TIPO_TREINO_CIRCUITO = 2;
    public static final int TIPO_TREINO_ROUND = 3;
    public static final int TIPO_TREINO_MUSCULACAO = 4;

    private String id;
    private String nome;
    private String observacao;
    private int tipo;

    /**
     * Counts are stored as given; nothing keeps them positive or consistent with tipo.
     */
    private int ciclos;
    private int intervalos;
    private int exercicios;
    private int rounds;
    private int series;
    /**
     * Times are held as long. tempoTotalTreino is stored on its own and is not derived from the
     * other fields in this class.
     */
    private long tempoAquecimento;
    /**
     * Color ids paired with the warm-up and cool-down times, stored as plain ints.
     */
    private int idCorAquecimento;
    private long tempoDesaquecimento;
    private int idCorDesaquecimento;
    private long tempoTotalTreino;

    public ParametrosTreinoPersonalizado() {
    }

    /**
     * Takes every field by position. Neighbouring parameters share int or long types, so passing
     * values in the wrong order still compiles.
     */
    public ParametrosTreinoPersonalizado(String id, String nome, String observacao, int tipo, int ciclos, int intervalos, int exercicios, int rounds, int series, long tempoAquecimento, int idCorAquecimento, long tempoDesaquecimento, int idCorDesaquecimento, long tempoTotalTreino) {
        this.id = id;
        this.nome = nome;
        this.observacao = observacao;
        this.tipo = tipo;
        this.ciclos = ciclos;
        this.intervalos = intervalos;
        this.exercicios = exercicios;
        this.rounds = rounds;
        this.series = series;
        this.tempoAquecimento = tempoAquecimento;
        this.idCorAquecimento = idCorAquecimento;
        this.tempoDesaquecimento = tempoDesaquecimento;
        this.idCorDesaquecimento = idCorDesaquecimento;
        this.tempoTotalTreino = tempoTotalTreino;
    }


    /**
     * Retorna os dados de ParametrosTreinoPersonalizado em um objeto DataMap
     */
    public DataMap getDataMapPersonalizado() {
        DataMap dataMap = new DataMap();
        // Keys equal the field names. BlocoStatus and Status reuse names such as id and nome, but
        // each of them writes into its own DataMap, so the keys do not collide.
        dataMap.putString("id", id);
        dataMap.putString("nome", nome);
        dataMap.putString("observacao", observacao);
        dataMap.putInt("tipo", tipo);
        dataMap.putInt("ciclos", ciclos);
        dataMap.putInt("intervalos", intervalos);
        dataMap.putInt("exercicios", exercicios);
        dataMap.putInt("rounds", rounds);
        dataMap.putInt("series", series);
        // The three times go in with putLong and the other numbers with putInt, so a receiver has
        // to read each key with the getter of the matching type.
        dataMap.putLong("tempoAquecimento", tempoAquecimento);
        dataMap.putInt("idCorAquecimento", idCorAquecimento);
        dataMap.putLong("tempoDesaquecimento", tempoDesaquecimento);
        dataMap.putInt("idCorDesaquecimento", idCorDesaquecimento);
        dataMap.putLong("tempoTotalTreino", tempoTotalTreino);
        return dataMap;
    }

    public int getCiclos() {
        return ciclos;
    }

    public int getExercicios() {
        return exercicios;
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

    public int getIntervalos() {
        return intervalos;
    }

    public String getNome() {
        return nome;
    }

    public String getObservacao() {
        return observacao;
    }

    public int getRounds() {
        return rounds;
    }

    public int getSeries() {
        return series;
    }

    public long getTempoAquecimento() {
        return tempoAquecimento;
    }

    public long getTempoDesaquecimento() {
        return tempoDesaquecimento;
    }

    public long getTempoTotalTreino() {
        return tempoTotalTreino;
    }

    public int getTipo() {
        return tipo;
    }

    /**
     * Each setter replaces one field without validation; getDataMapPersonalizado reads whatever
     * values are current at the time it is called.
     */
    public void setCiclos(int ciclos) {
        this.ciclos = ciclos;
    }

    public void setExercicios(int exercicios) {
        this.exercicios = exercicios;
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

    public void setIntervalos(int intervalos) {
        this.intervalos = intervalos;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public void setTempoAquecimento(long tempoAquecimento) {
        this.tempoAquecimento = tempoAquecimento;
    }

    public void setTempoDesaquecimento(long tempoDesaquecimento) {
        this.tempoDesaquecimento = tempoDesaquecimento;
    }

    public void setTempoTotalTreino(long tempoTotalTreino) {
        this.tempoTotalTreino = tempoTotalTreino;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
}
