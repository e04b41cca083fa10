/*
 * Defines a serializable exercise record that points to its training through id_treino and holds a
 * list of Series, each with three long durations. Java serialization of the list succeeds only
 * because Series is Serializable too.
 */
package com.galdevik.timer.Database.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class Exercicio implements Serializable {
    private int id;
    private int id_treino;
    private String nome;
    /**
     * Null when the no-argument constructor is used, until setSeriesArrayList is called.
     */
    private ArrayList<Series> seriesArrayList;

    public Exercicio(){}

    public int getId() { return id; }

    public int getId_treino() { return id_treino; }

    public String getNome() { return nome; }

    /**
     * Returns the stored list itself, so changes made by the caller appear in this object.
     */
    public ArrayList<Series> getSeriesArrayList() { return seriesArrayList; }

    public void setId(int id) { this.id = id; }

    public void setId_treino(int id_treino) { this.id_treino = id_treino; }

    public void setNome(String nome) { this.nome = nome; }

    public void setSeriesArrayList(ArrayList<Series> seriesArrayList) { this.seriesArrayList = seriesArrayList; }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public Exercicio(int id, int id_treino, String nome, ArrayList<Series> seriesArrayList) {
        this.id = id;
        this.id_treino = id_treino;
        this.nome = nome;
        this.seriesArrayList = seriesArrayList;
    }

    /**
     * Static, so each Series carries no hidden reference to an Exercicio and can be serialized
     * alone.
     */
    public static class Series implements Serializable{
        /**
         * Fields are public as well as exposed through getters and setters, so either path changes
         * the same value.
         */
        public int id;
        /**
         * Nothing here checks that id_exercicio matches the id of the Exercicio whose list holds
         * this Series.
         */
        public int id_exercicio;
        public long tempo_preparacao;
        public long tempo_execucao;
        public long tempo_descanso;

        public Series(int id, int id_exercicio, long tempo_preparacao, long tempo_execucao, long tempo_descanso) {
            this.id = id;
            this.id_exercicio = id_exercicio;
            this.tempo_preparacao = tempo_preparacao;
            this.tempo_execucao = tempo_execucao;
            this.tempo_descanso = tempo_descanso;
        }

        public int getId() { return id; }

        public int getId_exercicio() { return id_exercicio; }

        public long getTempo_descanso() { return tempo_descanso; }

        public long getTempo_execucao() { return tempo_execucao; }

        public long getTempo_preparacao() { return tempo_preparacao; }

        public void setId(int id) { this.id = id; }

        public void setId_exercicio(int id_exercicio) { this.id_exercicio = id_exercicio; }

        public void setTempo_descanso(long tempo_descanso) { this.tempo_descanso = tempo_descanso; }

        public void setTempo_execucao(long tempo_execucao) { this.tempo_execucao = tempo_execucao; }

        public void setTempo_preparacao(long tempo_preparacao) { this.tempo_preparacao = tempo_preparacao; }
    }
}
