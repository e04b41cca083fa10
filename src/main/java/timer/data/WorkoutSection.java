package timer.data;

import java.io.Serializable;

/**
 * One named section's three summed values and their colour ids. The only constructor always
 * overwrites the field defaults.
 */
public class WorkoutSection implements Serializable {
    public String name;
    public long valor1 = 0;
    public int idCorValor1 = 0;

    public long valor2 = 0;
    public int idCorValor2 = 0;
    public long valor3 = 0;
    public int idCorValor3 = 0;

    public WorkoutSection(String name, long valor1, int idCorValor1,
                          long valor2, int idCorValor2, long valor3, int idCorValor3) {
        this.name = name;
        this.valor1 = valor1;
        this.idCorValor1 = idCorValor1;

        this.valor2 = valor2;
        this.idCorValor2 = idCorValor2;
        this.valor3 = valor3;
        this.idCorValor3 = idCorValor3;

    }



}
