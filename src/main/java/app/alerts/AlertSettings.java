/*
 * Plain holder with public, mutable fields. The no-argument constructor keeps the defaults written
 * on the fields. The other constructor replaces all thirteen values, in the same order as the
 * fields are declared.
 */
package app.alerts;

/**
 * The alert settings of the running workout, one row of the ConfiguracaoTreino table (and its
 * cloud copy): three switches and, per phase, the index (0-9) of the sound to play.
 */
public class AlertSettings {

    /**
     * All three switches default to on, so a user with no saved row gets sound, vibration and the
     * final beeps.
     */
    public boolean tocarAlerta = true;
    public boolean vibrar = true;
    public boolean tocarBeepsFinais = true;

    /**
     * Defaults follow one pattern: execution-like phases mostly use sound 0, rest-like phases
     * sound 1, preparation sound 4, and round execution sound 2.
     */
    public int hiitAlertaAltaIntensidade = 0;
    public int hiitAlertaBaixaIntensidade = 1;
    public int circuitoAlertaPreparacao = 4;
    public int circuitoAlertaExecucao = 0;
    public int circuitoAlertaDescanso = 1;
    public int roundAlertaExecucao = 2;
    public int roundAlertaParada = 1;
    public int musculacaoAlertaPreparacao = 4;
    public int musculacaoAlertaExecucao = 0;
    public int musculacaoAlertaDescanso = 1;

    public AlertSettings() {
    }

    /**
     * The values are stored as given. Because the ten sound indices are all ints, swapping two
     * arguments compiles silently and sends a sound to the wrong phase.
     */
    public AlertSettings(boolean tocarAlerta, boolean vibrar, boolean tocarBeepsFinais,
                         int hiitAlertaAltaIntensidade, int hiitAlertaBaixaIntensidade,
                         int circuitoAlertaPreparacao, int circuitoAlertaExecucao, int circuitoAlertaDescanso,
                         int roundAlertaExecucao, int roundAlertaParada,
                         int musculacaoAlertaPreparacao, int musculacaoAlertaExecucao, int musculacaoAlertaDescanso) {
        this.tocarAlerta = tocarAlerta;
        this.vibrar = vibrar;
        this.tocarBeepsFinais = tocarBeepsFinais;
        this.hiitAlertaAltaIntensidade = hiitAlertaAltaIntensidade;
        this.hiitAlertaBaixaIntensidade = hiitAlertaBaixaIntensidade;
        this.circuitoAlertaPreparacao = circuitoAlertaPreparacao;
        this.circuitoAlertaExecucao = circuitoAlertaExecucao;
        this.circuitoAlertaDescanso = circuitoAlertaDescanso;
        this.roundAlertaExecucao = roundAlertaExecucao;
        this.roundAlertaParada = roundAlertaParada;
        this.musculacaoAlertaPreparacao = musculacaoAlertaPreparacao;
        this.musculacaoAlertaExecucao = musculacaoAlertaExecucao;
        this.musculacaoAlertaDescanso = musculacaoAlertaDescanso;
    }
}
