/*
 * Holds a class code and its designation, with a flag that marks the entry obsolete. The flag is
 * not a constructor argument, so it becomes true only through setObsoleta.
 */
package structures;

public class ClassificacaoMEF {
    private String classe;
    private String designacao;
    private boolean obsoleta;

    /**
     * Every new instance starts as not obsolete, so retiring an entry takes a later
     * setObsoleta(true) call.
     */
    public ClassificacaoMEF(String classe, String designacao) {
        this.classe = classe;
        this.designacao = designacao;
        this.obsoleta = false;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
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
}
