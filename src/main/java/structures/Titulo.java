/*
 * Holds a title's designation, the service it belongs to and an obsolete flag; the two-argument
 * constructor starts the flag at false, the three-argument one takes it from the caller, and
 * setters may change any field afterwards.
 */
package structures;

public class Titulo {

    private String designacao;
    private String servico;
    private boolean obsoleta;

    public Titulo(String designacao, String servico) {
        this.designacao = designacao;
        this.servico = servico;
        this.obsoleta = false;
    }

    public Titulo(String designacao, String servico, boolean obsoleta) {
        this.designacao = designacao;
        this.servico = servico;
        this.obsoleta = obsoleta;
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
        return this.servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }
}
