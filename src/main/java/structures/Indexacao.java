/*
 * Holds one indexing term, the servico it belongs to, and an obsolete flag. The flag always starts
 * false and changes only through setObsoleta.
 */
package structures;

public class Indexacao {
    private String designacao;
    private boolean obsoleta;
    private String servico;

    /**
     * The argument order is designacao then servico; both are Strings, so swapping them compiles.
     * Every new term starts as not obsolete.
     */
    public Indexacao(String designacao, String servico) {
        this.designacao = designacao;
        this.servico = servico;
        this.obsoleta = false;
    }

    public String getDesignacao() {
        return designacao;
    }

    public void setDesignacao(String designacao) {
        this.designacao = designacao;
    }

    public boolean isObsoleta() {
        return obsoleta;
    }

    public void setObsoleta(boolean obsoleta) {
        this.obsoleta = obsoleta;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }
}
