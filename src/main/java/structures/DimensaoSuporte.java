/*
 * Holds six plain text values for one kind of documentation and its physical medium, all set
 * together by the constructor and changed one by one through setters. No field is parsed or
 * checked, so any value, null included, is kept as given.
 */
package structures;

public class DimensaoSuporte {

    private String tipoDaDocumentacao;
    private String dimensaoSuporte;
    private String unidadeInstalacao;
    private String suporte;
    private String qtdum;
    /**
     * Kept as a String like every other field here, so a caller that needs to do arithmetic on
     * qtdum must parse it and handle text that is not a number.
     */
    private String unidadeMedida;


    /**
     * All six parameters are Strings taken by position, so swapping two arguments compiles
     * silently. Keep the call sites in the order tipoDaDocumentacao, dimensaoSuporte,
     * unidadeInstalacao, suporte, qtdum, unidadeMedida.
     */
    public DimensaoSuporte(String tipoDaDocumentacao, String dimensaoSuporte, String unidadeInstalacao, String suporte, String qtdum, String unidadeMedida) {
        this.tipoDaDocumentacao = tipoDaDocumentacao;
        this.dimensaoSuporte = dimensaoSuporte;
        this.unidadeInstalacao = unidadeInstalacao;
        this.suporte = suporte;
        this.qtdum = qtdum;
        this.unidadeMedida = unidadeMedida;
    }

    public String getTipoDaDocumentacao() {
        return tipoDaDocumentacao;
    }

    public void setTipoDaDocumentacao(String tipoDaDocumentacao) {
        this.tipoDaDocumentacao = tipoDaDocumentacao;
    }

    public String getDimensaoSuporte() {
        return dimensaoSuporte;
    }

    public void setDimensaoSuporte(String dimensaoSuporte) {
        this.dimensaoSuporte = dimensaoSuporte;
    }

    public String getUnidadeInstalacao() {
        return unidadeInstalacao;
    }

    public void setUnidadeInstalacao(String unidadeInstalacao) {
        this.unidadeInstalacao = unidadeInstalacao;
    }

    public String getSuporte() {
        return suporte;
    }

    public void setSuporte(String suporte) {
        this.suporte = suporte;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public String getQtdum() {
        return qtdum;
    }

    public void setQtdum(String qtdum) {
        this.qtdum = qtdum;
    }
}
