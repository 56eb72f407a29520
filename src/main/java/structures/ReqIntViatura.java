/*
 * Models an internal vehicle requisition. Shared process data goes to Processo with the fixed text
 * "Req.Interna Viaturas". The class adds a designation, a state, the requesting service, and lists
 * of vehicle types, service dates, objectives, means, machine types and drivers. Each list is
 * stored and returned by reference. Nothing ties the lists to one another, so equal lengths or
 * matching positions are not enforced.
 */
package structures;

import java.util.Date;
import java.util.List;

public class ReqIntViatura extends Processo{
    private String designacao;
    /**
     * Free-text state; no set of allowed values is checked here.
     */
    private String estado;
    private String servicoReq;
    private List<String> lstTipoViatura;
    /**
     * Date objects are mutable and the list is shared with the caller, so changes made to an
     * element after construction are seen here too.
     */
    private List<Date> lstDatasServico;
    private List<String> lstObjetivos;
    private List<String> lstMeios;    
    private List<String> lstTipoMaq;
    private List<String> lstMotoristas;

    /**
     * The nine requisition values follow lstMP at the end of the argument list. Six of them are
     * List<String>, so passing two in the wrong order still compiles and swaps their contents
     * without any error.
     */
    public ReqIntViatura(String serie, long pid, int fid, Date dataCriacao, Date dataUltimaAlteracao, List<String> lstColabs, List<String> lstServs, List<Intervencao> lstIntColabs, List<Intervencao> lstIntServs, String dados, List<Acao> lstAcoes, String localAnterior, String localAtual, List<ObjetivoEstrategico> lstOE, List<ObjetivoOperacional> lstOO, List<MacroArea> lstMA, List<AreaIntervencao> lstAI,  List<AreaFuncional> lstAF, String funcao, String subFuncao, List<Titulo> lstTitulo, List<Indexacao> lstIndexTit, List<Indexacao> lstIndexacao, ClassificacaoMEF mef, ClassificacaoAMEC amec, List<MacroProcesso> lstMP, String designacao, String estado, String servicoReq, List<String> lstTipoViatura, List<Date> lstDatasServico, List<String> lstObjetivos, List<String> lstMeios, List<String> lstTipoMaq, List<String> lstMotoristas) {
        super("Req.Interna Viaturas", serie, pid, fid, dataCriacao, dataUltimaAlteracao, lstColabs, lstServs, lstIntColabs, lstIntServs, dados, lstAcoes, localAnterior, localAtual, lstOE, lstOO, lstMA, lstAI, lstAF, funcao, subFuncao, lstTitulo, lstIndexTit, lstIndexacao, mef, amec,lstMP);        
        this.designacao = designacao;
        this.estado = estado;
        this.servicoReq = servicoReq;
        this.lstTipoViatura = lstTipoViatura;
        this.lstDatasServico = lstDatasServico;
        this.lstObjetivos = lstObjetivos;
        this.lstMeios = lstMeios;
        this.lstTipoMaq = lstTipoMaq;
        this.lstMotoristas = lstMotoristas;
    }
    
    /**
     * Returns the live list, so adding or removing items through it changes this requisition.
     */
    public List<String> getLstTipoViatura() {
        return lstTipoViatura;
    }

    public void setLstTipoViatura(List<String> lstTipoViatura) {
        this.lstTipoViatura = lstTipoViatura;
    }

    /**
     * The same shared list of mutable Date objects, not a copy.
     */
    public List<Date> getLstDatasServico() {
        return lstDatasServico;
    }

    public void setLstDatasServico(List<Date> lstDatasServico) {
        this.lstDatasServico = lstDatasServico;
    }

    public List<String> getLstObjetivos() {
        return lstObjetivos;
    }

    public void setLstObjetivos(List<String> lstObjetivos) {
        this.lstObjetivos = lstObjetivos;
    }

    public List<String> getLstMeios() {
        return lstMeios;
    }

    public void setLstMeios(List<String> lstMeios) {
        this.lstMeios = lstMeios;
    }

    public List<String> getLstTipoMaq() {
        return lstTipoMaq;
    }

    public void setLstTipoMaq(List<String> lstTipoMaq) {
        this.lstTipoMaq = lstTipoMaq;
    }

    public List<String> getLstMotoristas() {
        return lstMotoristas;
    }

    public void setLstMotoristas(List<String> lstMotoristas) {
        this.lstMotoristas = lstMotoristas;
    }

    public String getServicoReq() {
        return servicoReq;
    }

    public void setServicoReq(String servicoReq) {
        this.servicoReq = servicoReq;
    }

    public String getDesignacao() {
        return designacao;
    }

    public void setDesignacao(String designacao) {
        this.designacao = designacao;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

}
