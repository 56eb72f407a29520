/*
 * Central record of a process: type, serie, numeric ids, dates, collaborator and service lists,
 * intervention lists, actions, locations, several classification lists, MEF and AMEC
 * classifications, and linked MacroProcesso objects. The constructor stores every list by
 * reference and derives the creating user and service from the first element of lstColabs and
 * lstServicos. Those two creator fields are computed only once, so later list edits or setter
 * calls do not change them. Everything else is a plain getter and setter pair.
 */
package structures;

import java.util.Date;
import java.util.List;

public class Processo {
    private String tipo;
    private String serie;
    /**
     * Stored as a long while fid is an int, so the two identifiers have different ranges and
     * should not be mixed.
     */
    private long pid;
    private int fid;
    /**
     * Derived in the constructor from lstColabs.get(0), or "" when that list is empty; it then
     * changes only through setCriadoPor.
     */
    private String criadoPorUser;
    /**
     * Derived in the constructor from lstServicos.get(0), or "" when that list is empty; it then
     * changes only through setCriadoPorServ.
     */
    private String criadoPorServ;
    private Date dataCriacao;
    private Date dataUltimaAlteracao;
    private List<String> lstColabs;
    private List<String> lstServicos;
    /**
     * Intervention entries kept apart from the plain lstColabs names; the constructor does not
     * check that the two lists agree.
     */
    private List<Intervencao> lstIntColabs;
    private List<Intervencao> lstIntServs;
    private String dados;
    private List<Acao> lstAcoes;
    private String localAnterior;
    private String localAtual;
    private List<ObjetivoEstrategico> lstOE;
    private List<ObjetivoOperacional> lstOO;
    private List<MacroArea> lstMA;
    private List<AreaIntervencao> lstAI;
    private List<AreaFuncional> lstAF;
    private String funcao;
    private String subFuncao;
    private List<Titulo> lstTitulos;
    /**
     * Same element type as lstIndexacao but a separate list, with its own getter and setter pair.
     */
    private List<Indexacao> lstIndexTit;
    private List<Indexacao> lstIndexacao;
    private ClassificacaoMEF mef;
    private ClassificacaoAMEC amec;
    /**
     * Links to MacroProcesso objects, which in turn hold a Processo reference; neither side sets
     * the other automatically.
     */
    private List<MacroProcesso> lstMP;

    /**
     * lstColabs and lstServicos must not be null, because isEmpty() is called on them; every other
     * argument may be null and is stored as given.
     */
    public Processo(String tipo, String serie, long pid, int fid, Date dataCriacao, Date dataUltimaAlteracao, List<String> lstColabs, List<String> lstServicos, List<Intervencao> lstIntColabs, List<Intervencao> lstIntServs, String dados, List<Acao> lstAcoes, String localAnterior, String localAtual, List<ObjetivoEstrategico> lstOE, List<ObjetivoOperacional> lstOO, List<MacroArea> lstMA, List<AreaIntervencao> lstAI, List<AreaFuncional> lstAF, String funcao, String subFuncao, List<Titulo> lstTitulos, List<Indexacao> lstIndexTit, List<Indexacao> lstIndexacao, ClassificacaoMEF mef, ClassificacaoAMEC amec, List<MacroProcesso> lstMP) {
        this.tipo = tipo;
        this.serie = serie;
        this.pid = pid;
        this.fid = fid;
        // Example: lstColabs ["u1", "u2"] gives criadoPorUser "u1", and an empty list gives "".
        // Only the first element is used, so list order decides the creator.
        if (!lstColabs.isEmpty()) {
            this.criadoPorUser = lstColabs.get(0);
        } else {
            this.criadoPorUser = "";
        }
        // Same rule for the service: the first element of lstServicos, or "" when that list is
        // empty.
        if (!lstServicos.isEmpty()) {
            this.criadoPorServ = lstServicos.get(0);
        } else {
            this.criadoPorServ = "";
        }
        this.dataCriacao = dataCriacao;
        this.dataUltimaAlteracao = dataUltimaAlteracao;
        // Stored by reference, not copied, so the caller and this object share the list.
        this.lstColabs = lstColabs;
        this.lstServicos = lstServicos;
        this.lstIntColabs = lstIntColabs;
        this.lstIntServs = lstIntServs;
        this.dados = dados;
        this.lstAcoes = lstAcoes;
        this.localAnterior = localAnterior;
        this.localAtual = localAtual;
        this.lstOE = lstOE;
        this.lstOO = lstOO;
        this.lstMA = lstMA;
        this.lstAI = lstAI;
        this.lstAF = lstAF;
        this.funcao = funcao;
        this.subFuncao = subFuncao;
        this.lstTitulos = lstTitulos;
        this.lstIndexTit = lstIndexTit;
        this.lstIndexacao = lstIndexacao;
        this.mef = mef;
        this.amec = amec;
        this.lstMP = lstMP;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public Date getDataUltimaAlteracao() {
        return dataUltimaAlteracao;
    }

    public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
        this.dataUltimaAlteracao = dataUltimaAlteracao;
    }

    public String getDados() {
        return dados;
    }

    public void setDados(String dados) {
        this.dados = dados;
    }

    public List<Acao> getLstAcoes() {
        return lstAcoes;
    }

    public void setLstAcoes(List<Acao> lstAcoes) {
        this.lstAcoes = lstAcoes;
    }

    public String getLocalAnterior() {
        return localAnterior;
    }

    public void setLocalAnterior(String localAnterior) {
        this.localAnterior = localAnterior;
    }

    public String getLocalAtual() {
        return localAtual;
    }

    public void setLocalAtual(String localAtual) {
        this.localAtual = localAtual;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public List<ObjetivoEstrategico> getLstOE() {
        return lstOE;
    }

    public void setLstOE(List<ObjetivoEstrategico> lstOE) {
        this.lstOE = lstOE;
    }

    public List<ObjetivoOperacional> getLstOO() {
        return lstOO;
    }

    public void setLstOO(List<ObjetivoOperacional> lstOO) {
        this.lstOO = lstOO;
    }

    public List<MacroArea> getLstMA() {
        return lstMA;
    }

    public void setLstMA(List<MacroArea> lstMA) {
        this.lstMA = lstMA;
    }

    public List<AreaIntervencao> getLstAI() {
        return lstAI;
    }

    public void setLstAI(List<AreaIntervencao> lstAI) {
        this.lstAI = lstAI;
    }

    public List<AreaFuncional> getLstAF() {
        return lstAF;
    }

    public void setLstAF(List<AreaFuncional> lstAF) {
        this.lstAF = lstAF;
    }

    public String getFuncao() {
        return funcao;
    }

    public void setFuncao(String funcao) {
        this.funcao = funcao;
    }

    public String getSubFuncao() {
        return subFuncao;
    }

    public void setSubFuncao(String subFuncao) {
        this.subFuncao = subFuncao;
    }

    public List<Titulo> getLstTitulos() {
        return lstTitulos;
    }

    public void setLstTitulos(List<Titulo> lstTitulos) {
        this.lstTitulos = lstTitulos;
    }

    public List<Indexacao> getLstIndexacao() {
        return lstIndexacao;
    }

    public void setLstIndexacao(List<Indexacao> lstIndexacao) {
        this.lstIndexacao = lstIndexacao;
    }

    public ClassificacaoMEF getMef() {
        return mef;
    }

    public void setMef(ClassificacaoMEF mef) {
        this.mef = mef;
    }

    public ClassificacaoAMEC getAmec() {
        return amec;
    }

    public void setAmec(ClassificacaoAMEC amec) {
        this.amec = amec;
    }

    public List<Indexacao> getLstIndexTit() {
        return lstIndexTit;
    }

    public void setLstIndexTit(List<Indexacao> lstIndexTit) {
        this.lstIndexTit = lstIndexTit;
    }

    public List<String> getLstColabs() {
        return lstColabs;
    }

    public void setLstColabs(List<String> lstColabs) {
        // Replaces the list but leaves criadoPorUser as it was, even if the new first element
        // differs.
        this.lstColabs = lstColabs;
    }

    public List<String> getLstServicos() {
        return lstServicos;
    }

    public void setLstServicos(List<String> lstServicos) {
        // Replaces the list but leaves criadoPorServ as it was.
        this.lstServicos = lstServicos;
    }

    public List<MacroProcesso> getLstMP() {
        return lstMP;
    }

    public void setLstMP(List<MacroProcesso> lstMP) {
        this.lstMP = lstMP;
    }

    public List<Intervencao> getLstIntColabs() {
        return lstIntColabs;
    }

    public void setLstIntColabs(List<Intervencao> lstIntColabs) {
        this.lstIntColabs = lstIntColabs;
    }

    public List<Intervencao> getLstIntServs() {
        return lstIntServs;
    }

    public void setLstIntServs(List<Intervencao> lstIntServs) {
        this.lstIntServs = lstIntServs;
    }

    public String getCriadoPorUser() {
        return criadoPorUser;
    }

    /**
     * Despite its name, this sets criadoPorUser; there is no setter named setCriadoPorUser.
     */
    public void setCriadoPor(String criadoPorUser) {
        this.criadoPorUser = criadoPorUser;
    }

    public String getCriadoPorServ() {
        return criadoPorServ;
    }

    /**
     * Overrides the service the constructor derived from lstServicos; the list itself is not
     * touched.
     */
    public void setCriadoPorServ(String criadoPorServ) {
        this.criadoPorServ = criadoPorServ;
    }
}
