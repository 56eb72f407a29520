package structures;

/**
 * Macro area of a classification, held by its designation.
 */
public class MacroArea {
    private String designacao;

    /**
     * The designation is fixed here, because there is no setter.
     */
    public MacroArea(String designacao) {
        this.designacao = designacao;
    }

    public String getDesignacao() {
        return designacao;
    }
}
