package structures;

import java.util.Date;

/**
 * Objective with a code and a designation. The two-argument constructor, used by the mapping,
 * gives an objective with no dates that is active and not obsolete.
 */
public class ObjetivoOperacional {
    private String codigo;
    private String designacao;
    private Date dtInicio;
    private Date dtFim;
    private boolean obsoleto;
    private boolean ativo;

    public ObjetivoOperacional(String codigo, String designacao) {
        // Argument order is dtInicio, dtFim, obsoleto, ativo. So both dates are null, obsoleto is
        // false and ativo is true.
        this(codigo, designacao, null, null, false, true);
    }

    /**
     * Nothing is checked. Dates may be null or in any order, and both flags may be set at once.
     */
    public ObjetivoOperacional(String codigo, String designacao, Date dtInicio, Date dtFim, boolean obsoleto, boolean ativo) {
        this.codigo = codigo;
        this.designacao = designacao;
        this.dtInicio = dtInicio;
        this.dtFim = dtFim;
        this.obsoleto = obsoleto;
        this.ativo = ativo;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDesignacao() {
        return designacao;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public boolean isObsoleto() {
        return obsoleto;
    }

    public boolean isAtivo() {
        return ativo;
    }
}
