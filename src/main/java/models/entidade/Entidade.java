/*
 * Plain holder of an entity's four text values; the full constructor sets them all, while the
 * empty one leaves them null, and only nome can be changed afterwards.
 */
package models.entidade;

/**
 * An entity (person or organisation) as kept in dbEntidadesGerais.collEntidades, found there by
 * its nif.
 */
public class Entidade {
    private String nome;
    private String designacao;
    private String nif;
    private String numeroIdentificacao;

    /**
     * Every field starts null here, and since nome has the only setter, the other three getters
     * keep returning null for such an instance.
     */
    public Entidade() {
    }

    public Entidade(String nome, String designacao, String nif, String numeroIdentificacao) {
        this.nome = nome;
        this.designacao = designacao;
        this.nif = nif;
        this.numeroIdentificacao = numeroIdentificacao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDesignacao() {
        return designacao;
    }

    public String getNif() {
        return nif;
    }

    public String getNumeroIdentificacao() {
        return numeroIdentificacao;
    }
}
