/*
 * Holds one promotional code record as read from and written to the Realtime Database node
 * codigo_ativacao. PromoCodeDialog treats ativo 0 as unused and 1 as used, and adds dias to the
 * current date on activation.
 */
package com.galdevik.timer.Fragments.FragmentMainConta.CodigoPromocional;

import java.io.Serializable;

public class CodigoAtivacao implements Serializable {
    private String id;
    private int codigo;
    private int ativo;
    private int dias;

    public CodigoAtivacao(){}

    public int getAtivo() { return ativo; }

    public int getCodigo() { return codigo; }

    public int getDias() { return dias; }

    public String getId() { return id; }

    public void setAtivo(int ativo) { this.ativo = ativo; }

    public void setCodigo(int codigo) { this.codigo = codigo; }

    public void setDias(int dias) { this.dias = dias; }

    public void setId(String id) { this.id = id; }
}
