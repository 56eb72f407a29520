/*
 * Holds one product line as three strings: a code, a designation and a quantity. The quantity is
 * kept as text, so no number format or range is enforced.
 */
package structures;

public class Produto {
    private String cod;
    private String designacao;
    private String qtd;

    public Produto(String cod, String designacao, String qtd) {
        this.cod = cod;
        this.designacao = designacao;
        this.qtd = qtd;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getDesignacao() {
        return designacao;
    }

    public void setDesignacao(String designacao) {
        this.designacao = designacao;
    }

    public String getQtd() {
        return qtd;
    }

    public void setQtd(String qtd) {
        this.qtd = qtd;
    }
    
}
