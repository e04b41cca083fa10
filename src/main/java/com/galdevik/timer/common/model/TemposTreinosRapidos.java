/*
 * Holds four independent groups of timer settings, told apart by the field prefixes hiit_,
 * circuito_, round_ and musculacao_, each mixing int counts with long durations in milliseconds.
 * The no-argument constructor keeps the defaults written in the field initializers, while the
 * 24-argument constructor replaces every one of them. Getters and setters read and write single
 * fields with no checks. The class is Serializable, so a whole set travels as one object.
 */
package com.galdevik.timer.common.model;

import java.io.Serializable;

/**
 * Java serialization restores these fields from the stream without running the field initializers,
 * so a deserialized instance carries the stored values rather than the defaults below.
 */
public class TemposTreinosRapidos implements Serializable  {

    /**
     * Counts are int and times are long. A count of 0 or a negative time is accepted unchanged by
     * every setter and by the full constructor.
     */
    private int hiit_intervalos = 5;
    /**
     * 60 * 1000 is evaluated in int and then widened, giving 60000 ms. Constant products stay in
     * int until assigned, so one above Integer.MAX_VALUE (2147483647 ms, about 24.8 days) would
     * wrap before being widened.
     */
    private long hiit_altaIntensidade = 60 * 1000; //milisegundos
    private long hiit_baixaIntensidade = 60 * 1000; //milisegundos
    /**
     * 2 * 60 * 1000 = 120000 ms. The same value is the default for every _aquecimento and
     * _desaquecimento field in all four groups.
     */
    private long hiit_aquecimento = 2 * 60 * 1000; //milisegundos
    private long hiit_desaquecimento = 2 * 60 * 1000; //milisegundos

    /**
     * The circuito_ and musculacao_ groups share one shape and the same defaults: counts of 5 and
     * 3, then 10000, 60000 and 30000 ms, then the two 120000 ms fields.
     */
    private int circuito_exercicios = 5;
    private int circuito_ciclos = 3;
    /**
     * 10 * 1000 = 10000 ms.
     */
    private long circuito_preparacao = 10 * 1000; //milisegundos
    private long circuito_execucao = 60 * 1000; //milisegundos
    private long circuito_descanso = 30 * 1000; //milisegundos
    private long circuito_aquecimento = 2 * 60 * 1000; //milisegundos
    private long circuito_desaquecimento = 2 * 60 * 1000; //milisegundos

    /**
     * In the round_ group, both per-round times default to 30000 ms, while hiit_ uses 60000 ms for
     * each of its two.
     */
    private int round_rounds = 5;
    private long round_execucao = 30 * 1000; //milisegundos
    private long round_parada = 30 * 1000; //milisegundos
    private long round_aquecimento = 2 * 60 * 1000; //milisegundos
    private long round_desaquecimento = 2 * 60 * 1000; //milisegundos

    private int musculacao_exercicios = 5;
    private int musculacao_series = 3;
    private long musculacao_preparacao = 10 * 1000; //milisegundos
    private long musculacao_execucao = 60 * 1000; //milisegundos
    private long musculacao_descanso = 30 * 1000; //milisegundos
    private long musculacao_aquecimento = 2 * 60 * 1000; //milisegundos
    private long musculacao_desaquecimento = 2 * 60 * 1000; //milisegundos

    /**
     * Leaves every field at its initializer value, for example getHiit_intervalos() returns 5 and
     * getRound_execucao() returns 30000.
     */
    public TemposTreinosRapidos() {
    }

    /**
     * Getters return the stored value as is. Time getters give milliseconds, so 120000 here means
     * two minutes.
     */
    public long getCircuito_aquecimento() {
        return circuito_aquecimento;
    }

    public int getCircuito_ciclos() {
        return circuito_ciclos;
    }

    public long getCircuito_desaquecimento() {
        return circuito_desaquecimento;
    }

    public long getCircuito_descanso() {
        return circuito_descanso;
    }

    public long getCircuito_execucao() {
        return circuito_execucao;
    }

    public int getCircuito_exercicios() {
        return circuito_exercicios;
    }

    public long getCircuito_preparacao() {
        return circuito_preparacao;
    }

    public long getHiit_altaIntensidade() {
        return hiit_altaIntensidade;
    }

    public long getHiit_aquecimento() {
        return hiit_aquecimento;
    }

    public long getHiit_baixaIntensidade() {
        return hiit_baixaIntensidade;
    }

    public long getHiit_desaquecimento() {
        return hiit_desaquecimento;
    }

    public int getHiit_intervalos() {
        return hiit_intervalos;
    }

    public long getMusculacao_aquecimento() {
        return musculacao_aquecimento;
    }

    public long getMusculacao_desaquecimento() {
        return musculacao_desaquecimento;
    }

    public long getMusculacao_descanso() {
        return musculacao_descanso;
    }

    public long getMusculacao_execucao() {
        return musculacao_execucao;
    }

    public int getMusculacao_exercicios() {
        return musculacao_exercicios;
    }

    public long getMusculacao_preparacao() {
        return musculacao_preparacao;
    }

    public int getMusculacao_series() {
        return musculacao_series;
    }

    public long getRound_aquecimento() {
        return round_aquecimento;
    }

    public long getRound_desaquecimento() {
        return round_desaquecimento;
    }

    public long getRound_execucao() {
        return round_execucao;
    }

    public long getRound_parada() {
        return round_parada;
    }

    public int getRound_rounds() {
        return round_rounds;
    }

    /**
     * Each setter overwrites one field with no range check and touches no other field, so changing
     * one group never alters another.
     */
    public void setCircuito_aquecimento(long circuito_aquecimento) {
        this.circuito_aquecimento = circuito_aquecimento;
    }

    public void setCircuito_ciclos(int circuito_ciclos) {
        this.circuito_ciclos = circuito_ciclos;
    }

    public void setCircuito_desaquecimento(long circuito_desaquecimento) {
        this.circuito_desaquecimento = circuito_desaquecimento;
    }

    public void setCircuito_descanso(long circuito_descanso) {
        this.circuito_descanso = circuito_descanso;
    }

    public void setCircuito_execucao(long circuito_execucao) {
        this.circuito_execucao = circuito_execucao;
    }

    public void setCircuito_exercicios(int circuito_exercicios) {
        this.circuito_exercicios = circuito_exercicios;
    }

    public void setCircuito_preparacao(long circuito_preparacao) {
        this.circuito_preparacao = circuito_preparacao;
    }

    /**
     * Takes milliseconds, not seconds: passing 60 stores 60 ms, not one minute.
     */
    public void setHiit_altaIntensidade(long hiit_altaIntensidade) {
        this.hiit_altaIntensidade = hiit_altaIntensidade;
    }

    public void setHiit_aquecimento(long hiit_aquecimento) {
        this.hiit_aquecimento = hiit_aquecimento;
    }

    public void setHiit_baixaIntensidade(long hiit_baixaIntensidade) {
        this.hiit_baixaIntensidade = hiit_baixaIntensidade;
    }

    public void setHiit_desaquecimento(long hiit_desaquecimento) {
        this.hiit_desaquecimento = hiit_desaquecimento;
    }

    /**
     * Any int is stored, including 0 or negative values.
     */
    public void setHiit_intervalos(int hiit_intervalos) {
        this.hiit_intervalos = hiit_intervalos;
    }

    public void setMusculacao_aquecimento(long musculacao_aquecimento) {
        this.musculacao_aquecimento = musculacao_aquecimento;
    }

    public void setMusculacao_desaquecimento(long musculacao_desaquecimento) {
        this.musculacao_desaquecimento = musculacao_desaquecimento;
    }

    public void setMusculacao_descanso(long musculacao_descanso) {
        this.musculacao_descanso = musculacao_descanso;
    }

    public void setMusculacao_execucao(long musculacao_execucao) {
        this.musculacao_execucao = musculacao_execucao;
    }

    public void setMusculacao_exercicios(int musculacao_exercicios) {
        this.musculacao_exercicios = musculacao_exercicios;
    }

    public void setMusculacao_preparacao(long musculacao_preparacao) {
        this.musculacao_preparacao = musculacao_preparacao;
    }

    public void setMusculacao_series(int musculacao_series) {
        this.musculacao_series = musculacao_series;
    }

    public void setRound_aquecimento(long round_aquecimento) {
        this.round_aquecimento = round_aquecimento;
    }

    public void setRound_desaquecimento(long round_desaquecimento) {
        this.round_desaquecimento = round_desaquecimento;
    }

    public void setRound_execucao(long round_execucao) {
        this.round_execucao = round_execucao;
    }

    public void setRound_parada(long round_parada) {
        this.round_parada = round_parada;
    }

    public void setRound_rounds(int round_rounds) {
        this.round_rounds = round_rounds;
    }

    /**
     * Assigns all 24 fields in declaration order, overriding the initializer defaults that ran
     * just before the body. Many adjacent parameters share the type long, so swapping two of them
     * compiles without error and silently exchanges those two times.
     */
    public TemposTreinosRapidos(int hiit_intervalos, long hiit_altaIntensidade, long hiit_baixaIntensidade, long hiit_aquecimento, long hiit_desaquecimento, int circuito_exercicios, int circuito_ciclos, long circuito_preparacao, long circuito_execucao, long circuito_descanso, long circuito_aquecimento, long circuito_desaquecimento, int round_rounds, long round_execucao, long round_parada, long round_aquecimento, long round_desaquecimento, int musculacao_exercicios, int musculacao_series, long musculacao_preparacao, long musculacao_execucao, long musculacao_descanso, long musculacao_aquecimento, long musculacao_desaquecimento) {
        this.hiit_intervalos = hiit_intervalos;
        this.hiit_altaIntensidade = hiit_altaIntensidade;
        this.hiit_baixaIntensidade = hiit_baixaIntensidade;
        this.hiit_aquecimento = hiit_aquecimento;
        this.hiit_desaquecimento = hiit_desaquecimento;
        // The circuito_ arguments start here: two ints, then five longs.
        this.circuito_exercicios = circuito_exercicios;
        this.circuito_ciclos = circuito_ciclos;
        this.circuito_preparacao = circuito_preparacao;
        this.circuito_execucao = circuito_execucao;
        this.circuito_descanso = circuito_descanso;
        this.circuito_aquecimento = circuito_aquecimento;
        this.circuito_desaquecimento = circuito_desaquecimento;
        // The round_ arguments: one int, then four longs.
        this.round_rounds = round_rounds;
        this.round_execucao = round_execucao;
        this.round_parada = round_parada;
        this.round_aquecimento = round_aquecimento;
        this.round_desaquecimento = round_desaquecimento;
        // The musculacao_ arguments: two ints, then five longs.
        this.musculacao_exercicios = musculacao_exercicios;
        this.musculacao_series = musculacao_series;
        this.musculacao_preparacao = musculacao_preparacao;
        this.musculacao_execucao = musculacao_execucao;
        this.musculacao_descanso = musculacao_descanso;
        this.musculacao_aquecimento = musculacao_aquecimento;
        this.musculacao_desaquecimento = musculacao_desaquecimento;
    }
}
