package structures;

/**
 * Designation of a classification area. A new instance always starts with obsoleta false.
 */
public class AreaIntervencao {
    private String designacao;
    private boolean obsoleta;

    /**
     * There is no setter, so obsoleta stays false for the whole life of the instance.
     */
    public AreaIntervencao(String designacao) {
        this.designacao = designacao;
        this.obsoleta = false;
    }

    public String getDesignacao() {
        return designacao;
    }

    public boolean isObsoleta() {
        return obsoleta;
    }
}
