/*
 * Carries heart-rate figures for a finished workout: the overall minimum, average and maximum,
 * plus one average per workout phase. The four-argument constructor sets the totals and marks
 * every phase average as -1. The no-arg constructor leaves every field at Java's default of 0, so
 * the two constructors give different values for a phase that was never set. Plain getters and
 * setters are the only other members. The class implements Serializable but has no DataMap
 * conversion.
 */
package com.galdevik.timer.common.model;

import java.io.Serializable;

public class HeartRateTreinoFinalizado implements Serializable {

    /**
     * Links these figures to the finished workout they describe; it is only stored and never
     * checked.
     */
    private String idTreinoFinalizado;

    //Resumo Total
    private int minHeartRate;
    private int mediaHeartRate;
    private int maxHeartRate;

    //Médias por parte
    private int averageHeartRate_aquecimento;
    private int averageHeartRate_desaquecimento;
    private int averageHeartRate_preparar;
    private int averageHeartRate_executar_exercicio;
    private int averageHeartRate_descansar;
    private int averageHeartRate_alta_intensidade;
    private int averageHeartRate_baixa_intensidade;
    private int averageHeartRate_round_execucao;
    private int averageHeartRate_round_parada;

    public HeartRateTreinoFinalizado() {
    }

    /**
     * All three totals are ints, so swapping maxHeartRate, minHeartRate or mediaHeartRate at a
     * call site still compiles.
     */
    public HeartRateTreinoFinalizado(String idTreinoFinalizado, int maxHeartRate, int minHeartRate, int mediaHeartRate) {
        this.idTreinoFinalizado = idTreinoFinalizado;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.mediaHeartRate = mediaHeartRate;

        //Inicializar
        averageHeartRate_aquecimento = -1;
        averageHeartRate_desaquecimento = -1;
        averageHeartRate_preparar = -1;
        averageHeartRate_executar_exercicio = -1;
        averageHeartRate_descansar = -1;
        averageHeartRate_alta_intensidade = -1;
        averageHeartRate_baixa_intensidade = -1;
        averageHeartRate_round_execucao = -1;
        averageHeartRate_round_parada = -1;
    }

    /**
     * Each getter returns the stored value unchanged, including the -1 marker or the default 0.
     */
    public int getAverageHeartRate_alta_intensidade() {
        return averageHeartRate_alta_intensidade;
    }

    public int getAverageHeartRate_aquecimento() {
        return averageHeartRate_aquecimento;
    }

    public int getAverageHeartRate_baixa_intensidade() {
        return averageHeartRate_baixa_intensidade;
    }

    public int getAverageHeartRate_desaquecimento() {
        return averageHeartRate_desaquecimento;
    }

    public int getAverageHeartRate_descansar() {
        return averageHeartRate_descansar;
    }

    public int getAverageHeartRate_executar_exercicio() {
        return averageHeartRate_executar_exercicio;
    }

    public int getAverageHeartRate_preparar() {
        return averageHeartRate_preparar;
    }

    public int getAverageHeartRate_round_execucao() {
        return averageHeartRate_round_execucao;
    }

    public int getAverageHeartRate_round_parada() {
        return averageHeartRate_round_parada;
    }

    public String getIdTreinoFinalizado() {
        return idTreinoFinalizado;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMediaHeartRate() {
        return mediaHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    /**
     * The setters store any int, including negatives, with no check against the totals.
     */
    public void setAverageHeartRate_alta_intensidade(int averageHeartRate_alta_intensidade) {
        this.averageHeartRate_alta_intensidade = averageHeartRate_alta_intensidade;
    }

    public void setAverageHeartRate_aquecimento(int averageHeartRate_aquecimento) {
        this.averageHeartRate_aquecimento = averageHeartRate_aquecimento;
    }

    public void setAverageHeartRate_baixa_intensidade(int averageHeartRate_baixa_intensidade) {
        this.averageHeartRate_baixa_intensidade = averageHeartRate_baixa_intensidade;
    }

    public void setAverageHeartRate_desaquecimento(int averageHeartRate_desaquecimento) {
        this.averageHeartRate_desaquecimento = averageHeartRate_desaquecimento;
    }

    public void setAverageHeartRate_descansar(int averageHeartRate_descansar) {
        this.averageHeartRate_descansar = averageHeartRate_descansar;
    }

    public void setAverageHeartRate_executar_exercicio(int averageHeartRate_executar_exercicio) {
        this.averageHeartRate_executar_exercicio = averageHeartRate_executar_exercicio;
    }

    public void setAverageHeartRate_preparar(int averageHeartRate_preparar) {
        this.averageHeartRate_preparar = averageHeartRate_preparar;
    }

    public void setAverageHeartRate_round_execucao(int averageHeartRate_round_execucao) {
        this.averageHeartRate_round_execucao = averageHeartRate_round_execucao;
    }

    public void setAverageHeartRate_round_parada(int averageHeartRate_round_parada) {
        this.averageHeartRate_round_parada = averageHeartRate_round_parada;
    }

    /**
     * The id and totals can be replaced after construction; nothing here keeps min at or below the
     * average, or the average at or below max.
     */
    public void setIdTreinoFinalizado(String idTreinoFinalizado) {
        this.idTreinoFinalizado = idTreinoFinalizado;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMediaHeartRate(int mediaHeartRate) {
        this.mediaHeartRate = mediaHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }
}
