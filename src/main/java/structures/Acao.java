/*
 * Read-only record of one action: the constructor fixes its four values and the getters only
 * return them, with no setters.
 */
package structures;

import java.util.Date;

/**
 * One action taken on a process: when, by whom, and what.
 */
public class Acao {
    /**
     * The Date reference given to the constructor is kept and returned as is.
     */
    private Date data;
    private String user;
    private String designacao;
    private String descricao;

    public Acao(Date data, String user, String designacao, String descricao) {
        this.data = data;
        this.user = user;
        this.designacao = designacao;
        this.descricao = descricao;
    }

    public Date getData() {
        return data;
    }

    public String getUser() {
        return user;
    }

    public String getDesignacao() {
        return designacao;
    }

    public String getDescricao() {
        return descricao;
    }
}
