/*
 * Builds one flat, sortable record for a listing from any of seven source kinds: generic process,
 * HR process, internal request, collaborative task, macro process, incoming mail entry or archive
 * process. Each constructor keeps a reference to its source, derives a short type code, and copies
 * or formats the fields that kind supports. Those fields include title, subject, creator, entity,
 * location, creation and update dates, participants, objectives and classifications; fields a kind
 * does not use stay null or are set to empty strings. Creation and update dates are formatted with
 * the pattern dd-MM-yyyy HH:mm into companion strings. compareTo orders records by pid and then by
 * type code, and getPidStr builds the displayed id from the same two fields.
 */
package structures;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import models.entidade.Entidade;

/**
 * The natural order from compareTo depends on pid and tipoProcesso, so both must be set before
 * records are sorted; every constructor sets them.
 */
public class ListRecord implements Comparable<ListRecord> {

    /**
     * After any constructor, exactly one source reference is non-null: pPG, pRH, pRI, pTC, pMP, ee
     * or pa, whichever matches the constructor called. The setters can change this later.
     */
    private ProcessoGenerico pPG;
    private ProcessoRH pRH;
    private RequisicaoInterna pRI;
    private TarefaColaborativa pTC;

    private MacroProcesso pMP;
    
    // entrada de correspondência
    private EntradaExpediente ee;
    
    // processo do arquivo
    private ProcessoArquivo pa;


    // variaveis comuns
    private long pid;
    /**
     * Taken from the source for generic, HR, internal request and collaborative task records, and
     * 0 for the other kinds. The collaborative task constructor reads the value 90 as type code
     * TCp.
     */
    private int fid;
    /**
     * Short type code. It is "PG", one of the HR codes chosen by title and type, "RI", "TC" or
     * "TCp", "MP", "EE" or "PArq". getPidStr and compareTo call methods on it, so it must not be
     * null.
     */
    private String tipoProcesso;
    private String titulo;
    /**
     * First designation of the source's title index list. It is "" when that list is empty, except
     * for internal requests, which leave it null.
     */
    private String indexTit;
    private String assunto;
    private String serie;
    private String criadoPor;
    /**
     * Only generic records (first entry of lstEM) and archive records (the requester) end with an
     * entity; every other constructor leaves it null.
     */
    private Entidade entidade;
    /**
     * Generic records join the entity name and designation with no separator. HR and task records
     * use the first collaborator, and internal requests use emNomeDe when it is non-empty. Macro,
     * mail entry and archive records leave it null.
     */
    private String nomeEntidade;
    private String emNomeDe;
    private String localizacao;
    private Date dtCriacao;
    /**
     * Filled by formatting dtCriacao, so it is null wherever dtCriacao is not set, as in archive
     * records.
     */
    private String dtCriacaoStr;
    private Date dtAtualizacao;
    private String dtAtualizacaoStr;
    /**
     * Only the HR constructor reads an incidence date; the others set it to null or leave it
     * unset.
     */
    private Date dtIncidencia;
    private String dtIncidenciaStr;

    // específicos de requisição interna:
    private String tipoRequisicao;
    private String ambito;
    private String respRecMaterial;

    /**
     * Set only by the generic constructor, from the last entry of the title list.
     */
    private String tituloOrigem;

    // classificações
    private List<MacroArea> lstMA;
    /**
     * The three area lists come from the source for generic, HR, request and task records; macro,
     * mail entry and archive records leave them null.
     */
    private List<AreaIntervencao> lstAI;
    private List<AreaFuncional> lstAF;
    private ClassificacaoMEF cmef;
    private ClassificacaoAMEC camec;

    // associações
    private List<ProcessoGenerico> lstPGsAssocs;
    /**
     * The associated lists come from the source for generic records, and macro records take PGs
     * and HRs from the source. HR, request and task records get new empty lists, and mail entry
     * and archive records leave them null. lstRHsAssocs is set only by the macro constructor.
     */
    private List<TarefaColaborativa> lstTCsAssocs;
    private List<RequisicaoInterna> lstRIsAssocs;
    private List<ProcessoRH> lstRHsAssocs;

    // documentos
    private List<Documento> lstDocs;

    // lista de intervenientes
    private String listaIntervenientes;

    // Áreas de intervenção
    private String areasIntervencao;

    // Macro áreas
    private String macroAreas;

    // pid como strings
    private String pidStr;

    // estado do processo
    private String estado;

    // descrição do processo (apenas para macroprocessos)
    private String descricao;

    // dono do macroprocesso
    private String donoProcesso;

    // palavras chave do macroprocesso
    private String palavrasChave;

    // colaboradores do processo
    private String lstColabMP;

    // termos indexação (dos serviços do usuário)
    private String lstTermosIndexacao;

    // --------------------------------------------
    // campos específicos para a entrada de expediente
    // --------------------------------------------
    private String refInterna;
    /**
     * The entry fields through remetente are filled only by the mail entry constructor; the
     * archive constructor sets dataEntrada to null and dataEntradaStr to "".
     */
    private Date dataEntrada;
    private String dataEntradaStr;
    private String canalEntrada;
    private String tipologiaDoc;
    private String remetente;

    // --------------------------------------------
    // campos específicos para objetivos estratégicos e operacinais
    // --------------------------------------------
    private String oe;
    /**
     * Each holds the last objective in the source list whose code is non-empty. Generic records
     * use the format "(code) designation", and HR, request and task records use "code |
     * designation". It is "" when no objective has a code.
     */
    private String oo;

    // --------------------------------------------
    // campos exclusivos do processo do arquivo
    // --------------------------------------------
    private String cud;
    private String ref;
    private String numSistema;
    private String dataProd;
    /**
     * From cud down, fields are filled only by the archive constructor.
     */
    private List<DimensaoSuporte> lstDimSup;
    private String ambConteudo;
    private String numDoc;
    private String numProc;
    private String freguesia;
    private String morada;
    private String condAcesso;
    private String condReprod;
    private String caractFisicas;
    private String locaisOriginais;
    private String locaisCopias;
    private String uniDescRelac;
    private String notas;
    /**
     * No constructor writes this field; the archive constructor puts the requester into entidade
     * instead.
     */
    private Entidade requerente;
    private List<Entidade> lstEnts;

    // construtor de um ListRecord a partir de um processo genérico
    public ListRecord(String servUser, ProcessoGenerico pg) {
        // servUser selects which indexing terms are kept. pg must supply non-null lists and at
        // least one collaborator, because get(0) on an empty collaborator list throws
        // IndexOutOfBoundsException.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        this.pPG = pg;
        this.pRH = null;
        this.pRI = null;
        pTC = null;

        pid = pg.getPid();
        pidStr = Long.toString(pid);
        fid = pg.getFid();

        tipoProcesso = "PG";

        // procurar o título do processo
        if (!pg.getLstTitulos().isEmpty()) {
            // The last title entry is used, so titles [T1, T2] give T2. With no titles, both
            // titulo and tituloOrigem stay null.
            tituloOrigem = pg.getLstTitulos().get(pg.getLstTitulos().size() - 1).getDesignacao();

            // por omissão usar o titulo de origem
            titulo = "";

            // titulo was set to "" just above, so this branch always runs and titulo always ends
            // equal to tituloOrigem.
            if (titulo.equals("")) {
                titulo = tituloOrigem;
            }
        }

        if (pg.getLstIndexTit().size() > 0) {
            indexTit = pg.getLstIndexTit().get(0).getDesignacao();
        } else {
            indexTit = "";
        }

        if (pg.getAssunto() != null) {
            // replaceAll treats "null" as a plain pattern and removes every occurrence, so "Pedido
            // null de obras" becomes "Pedido  de obras". A null subject stays null in the else
            // branch.
            assunto = pg.getAssunto().replaceAll("null", "");
        } else {
            assunto = pg.getAssunto();
        }

        serie = pg.getSerie();

        // marcar como criador do processo o primeiro colaborador
        criadoPor = pg.getLstColabs().get(0);

        if (!pg.getLstEM().isEmpty()) {
            entidade = pg.getLstEM().get(0);
            // Example: name "Junta" and designation "Norte" give "JuntaNorte".
            nomeEntidade = entidade.getNome() + entidade.getDesignacao();
        } else {
            entidade = null;
            nomeEntidade = "";
        }

        localizacao = pg.getLocalAtual();
        dtCriacao = pg.getDataCriacao();
        // Both dates must be non-null, because the format call needs a date to format.
        dtCriacaoStr = sdf.format(dtCriacao);
        dtAtualizacao = pg.getDataUltimaAlteracao();
        dtAtualizacaoStr = sdf.format(pg.getDataUltimaAlteracao());
        // Generic records carry no incidence date, so dtIncidenciaStr stays null.
        dtIncidencia = null;
        tipoRequisicao = "";
        ambito = "";
        respRecMaterial = "";

        // macroareas, areas de diligencia, etc
        this.lstMA = pg.getLstMA();
        this.lstAI = pg.getLstAI();
        this.lstAF = pg.getLstAF();
        this.cmef = pg.getMef();
        this.camec = pg.getAmec();

        // associações
        lstPGsAssocs = pg.getLstProcessosAssociados();
        // These lists are assigned exactly as pg returns them.
        lstTCsAssocs = pg.getLstTCAssociadas();
        lstRIsAssocs = pg.getLstRIsAssociadas();

        lstDocs = pg.getLstDocs();

        // lista de intervenientes
        listaIntervenientes = "";
        for (String interv : pg.getLstColabs()) {
            // Each name is followed by "; ", so collaborators [A, B] give "A; B; " and an empty
            // list gives "".
            listaIntervenientes += interv + "; ";
        }

        // termos indexação
        lstTermosIndexacao = "";
        // Only terms whose service equals servUser are kept, joined by " | ".
        Iterator<Indexacao> it = pg.getLstIndexacao().iterator();
        while (it.hasNext()) {
            Indexacao index = it.next();

            // Terms without a service are skipped. servUser.equals is reached for any term that
            // has a service, so servUser must then be non-null.
            if (index.getServico() != null) {
                if (servUser.equals(index.getServico())) {
                    if (!lstTermosIndexacao.isEmpty()) {
                        lstTermosIndexacao += " | ";
                    }
                    lstTermosIndexacao += index.getDesignacao();
                }
            }
        }

        oe = "";
        oo = "";

        for (ObjetivoEstrategico oee : pg.getLstOE()) {
            // getCodigo must return non-null. When several codes are non-empty, the later
            // objective overwrites the earlier one.
            if (!oee.getCodigo().isEmpty()) {
                oe = "(" + oee.getCodigo() + ") " + oee.getDesignacao();
            }
        }

        for (ObjetivoOperacional ooo : pg.getLstOO()) {
            if (!ooo.getCodigo().isEmpty()) {
                oo = "(" + ooo.getCodigo() + ") " + ooo.getDesignacao();
            }
        }
    }

    // construtor de um ListRecord a partir de um processo de recursos humanos
    public ListRecord(ProcessoRH pRH) {
        // Unlike the generic constructor, this one tolerates a null or empty title list or title
        // index list. It still needs at least one collaborator and a non-null emNomeDe.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        pPG = null;
        this.pRH = pRH;
        this.pRI = null;
        pTC = null;

        pid = pRH.getPid();
        fid = pRH.getFid();

        // procurar o título do processo
        if (pRH.getLstTitulos() == null || pRH.getLstTitulos().isEmpty()) {
            // The default title contains none of the title keywords tested below, so it falls
            // through to the type checks and ends as "RH" unless the type matches.
            titulo = "Recursos humanos";
        } else {
            titulo = pRH.getLstTitulos().get(0).getDesignacao();
        }

        if (pRH.getLstIndexTit() == null || pRH.getLstIndexTit().isEmpty()) {
            indexTit = "";
        } else {
            indexTit = pRH.getLstIndexTit().get(0).getDesignacao();
        }

        if (titulo.toLowerCase().contains("falta")) {
            // Order matters: the title checks for "falta", "férias" and "externo" run before any
            // check on the type, so a title containing "falta" gives "FA" even when the type says
            // "autorização". The type is matched on the Portuguese words lower-cased, or on the
            // uppercase codes "ATS" and "ETS" as written.
            tipoProcesso = "FA";
        } else if (titulo.toLowerCase().contains("férias")) {
            tipoProcesso = "FE";
        } else if (titulo.toLowerCase().contains("externo")) {
            tipoProcesso = "SE";
        } else if (pRH.getTipo().toLowerCase().contains("autorização") || pRH.getTipo().contains("ATS")) {
            tipoProcesso = "ATS";
        } else if (pRH.getTipo().toLowerCase().contains("execução") || pRH.getTipo().contains("ETS")) {
            tipoProcesso = "ETS";
        } else if (pRH.getTipo().toLowerCase().contains("plataforma")) {
            tipoProcesso = "PL";
        } else if (pRH.getTipo().toLowerCase().contains("assiduidade irregular")) {
            tipoProcesso = "AI";
        } else if (titulo.toLowerCase().contains("ausência no dia de aniversário")) {
            tipoProcesso = "AA";
        } else if (titulo.toLowerCase().contains("autorização de trabalho suplementar")) {
            tipoProcesso = "ATS";
        } else if (titulo.toLowerCase().contains("execução de trabalho suplementar")) {
            tipoProcesso = "ETS";
        } else if (titulo.toLowerCase().contains("esclarecimento de dúvidas de recursos humanos")) {
            tipoProcesso = "Dúv";
        } else {
            tipoProcesso = "RH";
        }

        // The HR subject is the process description.
        assunto = pRH.getDescricao();

        pidStr = Long.toString(pRH.getPid());

        serie = pRH.getSerie();

        // marcar como criador do processo o primeiro colaborador
        criadoPor = pRH.getLstColabs().get(0);

        entidade = null;

        // nomeEntidade is the first collaborator in both branches; only emNomeDe differs, being ""
        // or the source's value.
        if (pRH.getEmNomeDe().isEmpty()) {
            nomeEntidade = pRH.getLstColabs().get(0);
            emNomeDe = "";
        } else {
            nomeEntidade = pRH.getLstColabs().get(0);
            emNomeDe = pRH.getEmNomeDe();
        }

        localizacao = pRH.getLocalAtual();
        dtCriacao = pRH.getDataCriacao();
        dtCriacaoStr = sdf.format(dtCriacao);
        dtAtualizacao = pRH.getDataUltimaAlteracao();
        dtAtualizacaoStr = sdf.format(pRH.getDataUltimaAlteracao());

        dtIncidencia = pRH.getDtIncidencia();
        // Without an incidence date, dtIncidenciaStr stays null rather than "".
        if (dtIncidencia != null) {
            dtIncidenciaStr = sdf.format(dtIncidencia);
        }

        estado = pRH.getEstado();

        tipoRequisicao = "";
        ambito = "";
        respRecMaterial = "";

        // macroareas, areas de diligencia, etc
        lstMA = pRH.getLstMA();
        lstAI = pRH.getLstAI();
        lstAF = pRH.getLstAF();

        cmef = pRH.getMef();
        camec = pRH.getAmec();

        // associações
        lstPGsAssocs = new ArrayList<>();
        lstTCsAssocs = new ArrayList<>();
        lstRIsAssocs = new ArrayList<>();

        lstDocs = new ArrayList<>();

        // lista de intervenientes
        listaIntervenientes = "";
        for (String interv : pRH.getLstColabs()) {
            listaIntervenientes += interv + "; ";
        }

        lstTermosIndexacao = "";

        oe = "";
        oo = "";

        for (ObjetivoEstrategico oee : pRH.getLstOE()) {
            if (!oee.getCodigo().isEmpty()) {
                // The separator here is " | " rather than the generic record's parentheses, so
                // code E2 gives "E2 | designation".
                oe = oee.getCodigo() + " | " + oee.getDesignacao();
            }
        }

        for (ObjetivoOperacional ooo : pRH.getLstOO()) {
            if (!ooo.getCodigo().isEmpty()) {
                oo = ooo.getCodigo() + " | " + ooo.getDesignacao();
            }
        }

    }

    // construtor de um ListRecord a partir de um processo de requisição interna
    public ListRecord(RequisicaoInterna pRI) {
        // The creation string is formatted here and again below from the same date, with the same
        // result.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        dtCriacaoStr = sdf.format(pRI.getDataCriacao());

        pPG = null;
        pRH = null;
        this.pRI = pRI;
        pTC = null;

        pid = pRI.getPid();
        fid = pRI.getFid();

        tipoProcesso = "RI";

        // procurar o título do processo
        if (!pRI.getLstTitulos().isEmpty()) {
            titulo = pRI.getLstTitulos().get(0).getDesignacao();
        } else {
            titulo = "Requisição Interna";
        }

        // With no index titles, indexTit is left null, not "".
        if (!pRI.getLstIndexTit().isEmpty()) {
            indexTit = pRI.getLstIndexTit().get(0).getDesignacao();
        }

        // requisições internas não têm assunto
        assunto = "";

        serie = pRI.getSerie();

        // marcar como criador o primeiro colaborador
        criadoPor = pRI.getLstColabs().get(0);

        entidade = null;

        // getEmNomeDe must be non-null. When it is non-empty, the person acted for becomes
        // nomeEntidade instead of the first collaborator.
        if (pRI.getEmNomeDe().isEmpty()) {
            nomeEntidade = pRI.getLstColabs().get(0);
        } else {
            nomeEntidade = pRI.getEmNomeDe();
        }

        localizacao = pRI.getLocalAtual();
        dtCriacao = pRI.getDataCriacao();
        dtCriacaoStr = sdf.format(dtCriacao);
        emNomeDe = pRI.getEmNomeDe();

        estado = pRI.getEstado();
        dtAtualizacao = pRI.getDataUltimaAlteracao();
        dtAtualizacaoStr = sdf.format(pRI.getDataUltimaAlteracao());
        dtIncidencia = null;

        tipoRequisicao = pRI.getTipoRequisicao();

        ambito = pRI.getAmbito();

        respRecMaterial = pRI.getRespRecMaterial();

        // macroareas, areas de diligencia, etc
        lstMA = pRI.getLstMA();
        lstAI = pRI.getLstAI();
        lstAF = pRI.getLstAF();

        this.cmef = pRI.getMef();
        this.camec = pRI.getAmec();

        // associações
        lstPGsAssocs = new ArrayList<>();
        lstTCsAssocs = new ArrayList<>();
        lstRIsAssocs = new ArrayList<>();

        lstDocs = pRI.getLstDocs();

        // lista de intervenientes
        listaIntervenientes = "";
        for (String interv : pRI.getLstColabs()) {
            listaIntervenientes += interv + "; ";
        }

        lstTermosIndexacao = "";

        oe = "";
        oo = "";

        for (ObjetivoEstrategico oee : pRI.getLstOE()) {
            if (!oee.getCodigo().isEmpty()) {
                oe = oee.getCodigo() + " | " + oee.getDesignacao();
            }
        }

        for (ObjetivoOperacional ooo : pRI.getLstOO()) {
            if (!ooo.getCodigo().isEmpty()) {
                oo = ooo.getCodigo() + " | " + ooo.getDesignacao();
            }
        }
    }

    // construtor de um ListRecord a partir de uma tarefa colaborativa
    public ListRecord(TarefaColaborativa pTC) {
        // This is the only constructor that accepts an empty collaborator list; creator and entity
        // name then stay "". The list itself must be non-null.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        dtCriacaoStr = sdf.format(pTC.getDataCriacao());

        pPG = null;
        pRH = null;
        pRI = null;
        this.pTC = pTC;

        pid = pTC.getPid();
        fid = pTC.getFid();

        // The value 90 gives type code TCp; every other fid gives TC.
        if (fid == 90) {
            tipoProcesso = "TCp";
        } else {
            tipoProcesso = "TC";
        }

        // Any exception falls back to the default: a null list, an empty list or a null first
        // entry all give "Tarefa colaborativa".
        try {
            titulo = pTC.getLstTitulos().get(0).getDesignacao();
        } catch (Exception e) {
            titulo = "Tarefa colaborativa";
        }

        try {
            indexTit = pTC.getLstIndexTit().get(0).getDesignacao();
        } catch (Exception e) {
            indexTit = "";
        }

        assunto = pTC.getAssunto();

        serie = pTC.getSerie();

        criadoPor = "";

        // marcar como criador do processo o primeiro colaborador
        if (!pTC.getLstColabs().isEmpty()) {
            criadoPor = pTC.getLstColabs().get(0);
        }

        this.entidade = null;
        this.nomeEntidade = "";

        if (!pTC.getLstColabs().isEmpty()) {
            this.nomeEntidade = pTC.getLstColabs().get(0);
        }

        localizacao = pTC.getLocalAtual();
        dtCriacao = pTC.getDataCriacao();
        dtCriacaoStr = sdf.format(dtCriacao);
        dtAtualizacao = pTC.getDataUltimaAlteracao();
        dtAtualizacaoStr = sdf.format(pTC.getDataUltimaAlteracao());
        dtIncidencia = null;

        tipoRequisicao = "";

        ambito = "";

        respRecMaterial = "";

        // macroareas, areas de diligencia, etc
        lstMA = pTC.getLstMA();
        lstAI = pTC.getLstAI();
        lstAF = pTC.getLstAF();

        cmef = pTC.getMef();
        camec = pTC.getAmec();

        // associações
        lstPGsAssocs = new ArrayList<>();
        lstTCsAssocs = new ArrayList<>();
        lstRIsAssocs = new ArrayList<>();

        lstDocs = pTC.getLstDocs();

        // lista de intervenientes
        listaIntervenientes = "";
        // Same output as the for-each loops elsewhere: each collaborator followed by "; ".
        for (int i = 0; i < pTC.getLstColabs().size(); i++) {
            listaIntervenientes += pTC.getLstColabs().get(i) + "; ";
        }

        lstTermosIndexacao = "";

        oe = "";
        oo = "";

        for (ObjetivoEstrategico oee : pTC.getLstOE()) {
            if (!oee.getCodigo().isEmpty()) {
                oe = oee.getCodigo() + " | " + oee.getDesignacao();
            }
        }

        for (ObjetivoOperacional ooo : pTC.getLstOO()) {
            if (!ooo.getCodigo().isEmpty()) {
                oo = ooo.getCodigo() + " | " + ooo.getDesignacao();
            }
        }
    }

    // construtor de um ListRecord a partir de um macroprocesso
    public ListRecord(MacroProcesso pMP) {
        // A macro record takes its pid and dates from the wrapped processo, and its title,
        // description and owner from the macro itself.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        pPG = null;
        pRH = null;
        pRI = null;
        pTC = null;
        this.pMP = pMP;

        pid = pMP.getProcesso().getPid();
        // Every macro, mail entry and archive record has fid 0.
        fid = 0;

        tipoProcesso = "MP";

        titulo = pMP.getTitulo();
        descricao = pMP.getDescricao();
        donoProcesso = pMP.getDonoProcesso();

        // The subject repeats the description, and the creator below is the process owner.
        assunto = pMP.getDescricao();

        criadoPor = pMP.getDonoProcesso();
        entidade = null;

        emNomeDe = "";

        localizacao = "";
        tipoRequisicao = "";
        ambito = "";
        respRecMaterial = "";

        // This overrides the "" set just above, so the location is always "Repositório".
        localizacao = "Repositório";

        dtCriacao = pMP.getProcesso().getDataCriacao();
        dtCriacaoStr = sdf.format(dtCriacao);
        dtAtualizacao = pMP.getProcesso().getDataUltimaAlteracao();
        dtAtualizacaoStr = sdf.format(pMP.getProcesso().getDataUltimaAlteracao());

        // associações
        lstPGsAssocs = pMP.getLstPGs();
        // This is the only constructor that fills the associated HR list.
        lstRHsAssocs = pMP.getLstRHs();
        lstTCsAssocs = new ArrayList<>();
        lstRIsAssocs = new ArrayList<>();

        lstDocs = new ArrayList<>();

        // lista de intervenientes
        listaIntervenientes = "";
        for (String interv : pMP.getLstColaboradores()) {
            listaIntervenientes += interv + "; ";
        }

        lstTermosIndexacao = "";

        oe = "";
        oo = "";
    }

    // construtor de um ListRecord a partir uma entrada de expediente
    public ListRecord(EntradaExpediente ee) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        pPG = null;
        pRH = null;
        pRI = null;
        pTC = null;
        this.ee = ee;

        pid = ee.getProcesso().getPid();
        // The "e" suffix keeps the same form that getPidStr produces for type EE.
        pidStr = Long.toString(pid) + "e";
        fid = 0;

        tipoProcesso = "EE";

        titulo = ee.getTitulo();
        refInterna = ee.getRefInterna();
        dataEntrada = ee.getDataEntrada();
        // The entry date string is taken as the source provides it and is not formatted here.
        dataEntradaStr = ee.getDataEntradaStr();
        canalEntrada = ee.getCanalEntrada();
        tipologiaDoc = ee.getTipologiaDoc();
        entidade = new Entidade();
        entidade.setNome(ee.getRemetente());
        remetente = ee.getRemetente();
        assunto = ee.getAssunto();

        dtCriacao = ee.getProcesso().getDataCriacao();
        dtCriacaoStr = sdf.format(dtCriacao);
        dtAtualizacao = ee.getProcesso().getDataUltimaAlteracao();
        dtAtualizacaoStr = sdf.format(ee.getProcesso().getDataUltimaAlteracao());
        // The wrapped process must have at least one collaborator, because get(0) is called.
        criadoPor = ee.getProcesso().getLstColabs().get(0);

        // entidade ends null for mail entry records, including the entity built above; the
        // sender's name is available through getRemetente.
        entidade = null;
        localizacao = ee.getProcesso().getLocalAtual();

        // lista de intervenientes
        listaIntervenientes = "";
        for (String interv : ee.getProcesso().getLstColabs()) {
            listaIntervenientes += interv + "; ";
        }

        lstTermosIndexacao = "";

        oe = "";
        oo = "";
    }

    // construtor de um ListRecord a partir de um processo do arquivo
    public ListRecord(ProcessoArquivo pa) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        pPG = null;
        pRH = null;
        pRI = null;
        pTC = null;
        ee = null;
        this.pa = pa;
        // Every archive record has pid 0. They therefore compare equal to each other in compareTo,
        // and a stable sort such as Collections.sort keeps their input order.
        this.pid = 0;
        // getPidStr does not read this field, so archive records still display "0".
        this.pidStr = "-";
        fid = 0;

        tipoProcesso = "PArq";

        // A null or empty title list gives an empty title rather than null.
        if (pa.getP().getLstTitulos() != null && !pa.getP().getLstTitulos().isEmpty()) {
            titulo = pa.getP().getLstTitulos().get(0).getDesignacao();
        } else {
            titulo = "";
        }

        this.cud = pa.getCodUD();
        this.ref = pa.getRef();
        this.numSistema = pa.getNumSistema();
        this.lstDimSup = pa.getLstDimSup();
        // dataProd is kept as a string; no dates are formatted for archive records, so dtCriacao
        // and its string stay null.
        this.dataProd = pa.getDataProd();
        this.assunto = pa.getAssunto();
        this.ambConteudo = pa.getAmbConteudo();
        this.numDoc = pa.getNumDoc();
        this.numProc = pa.getNumProc();
        this.freguesia = pa.getFreguesia();
        this.morada = pa.getMorada();
        this.condAcesso = pa.getCondAcesso();
        this.condReprod = pa.getCondReprod();
        this.caractFisicas = pa.getCaractFisicas();
        this.locaisOriginais = pa.getLocaisOriginais();
        this.locaisCopias = pa.getLocaisCopias();
        this.uniDescRelac = pa.getUniDescRelac();
        this.notas = pa.getNotas();

        // correspondência
        this.dataEntrada = null;
        this.dataEntradaStr = "";
        // The requester is stored in entidade, while the requerente field stays null.
        this.entidade = pa.getRequerente();
        this.assunto = pa.getAssunto();
        this.lstEnts = pa.getLstEntidades();

        // Archive records always show the fixed location "Arquivo AMEC".
        localizacao = "Arquivo AMEC";

        // lista de intervenientes
        listaIntervenientes = "";
        lstTermosIndexacao = "";

        oe = "";
        oo = "";

        // The classifications come from the wrapped process p; the area lists stay null.
        this.camec = pa.getP().getAmec();
        this.cmef = pa.getP().getMef();
    }


    /**
     * Non-null only for records built from a generic process, unless set later.
     */
    public ProcessoGenerico getpPG() {
        return pPG;
    }

    public void setpPG(ProcessoGenerico pPG) {
        this.pPG = pPG;
    }

    public ProcessoRH getpRH() {
        return pRH;
    }

    public void setpRH(ProcessoRH pRH) {
        this.pRH = pRH;
    }

    public RequisicaoInterna getpRI() {
        return pRI;
    }

    public void setpRI(RequisicaoInterna pRI) {
        this.pRI = pRI;
    }

    public TarefaColaborativa getpTC() {
        return pTC;
    }

    public void setpTC(TarefaColaborativa pTC) {
        this.pTC = pTC;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getIndexTit() {
        return indexTit;
    }

    public void setIndexTit(String indexTit) {
        this.indexTit = indexTit;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getCriadoPor() {
        return criadoPor;
    }

    public void setCriadoPor(String criadoPor) {
        this.criadoPor = criadoPor;
    }

    /**
     * Null for HR, request, task, macro and mail entry records.
     */
    public Entidade getEntidade() {
        return entidade;
    }

    public void setEntidade(Entidade entidade) {
        this.entidade = entidade;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    public Date getDtCriacao() {
        return dtCriacao;
    }

    public void setDtCriacao(Date dtCriacao) {
        this.dtCriacao = dtCriacao;

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // The formatted creation string is rebuilt here so it matches the new date; a null date
        // makes the format call fail.
        dtCriacaoStr = sdf.format(dtCriacao);
    }

    public Date getDtAtualizacao() {
        return dtAtualizacao;
    }

    /**
     * Only the date changes; dtAtualizacaoStr keeps its old text until setDtAtualizacaoStr is
     * called.
     */
    public void setDtAtualizacao(Date dtAtualizacao) {
        this.dtAtualizacao = dtAtualizacao;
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

    public ClassificacaoMEF getCmef() {
        return cmef;
    }

    public void setCmef(ClassificacaoMEF cmef) {
        this.cmef = cmef;
    }

    public ClassificacaoAMEC getCamec() {
        return camec;
    }

    public void setCamec(ClassificacaoAMEC camec) {
        this.camec = camec;
    }

    public List<ProcessoGenerico> getLstPGsAssocs() {
        return lstPGsAssocs;
    }

    public void setLstPGsAssocs(List<ProcessoGenerico> lstPGsAssocs) {
        this.lstPGsAssocs = lstPGsAssocs;
    }

    public List<TarefaColaborativa> getLstTCsAssocs() {
        return lstTCsAssocs;
    }

    public void setLstTCsAssocs(List<TarefaColaborativa> lstTCsAssocs) {
        this.lstTCsAssocs = lstTCsAssocs;
    }

    public List<RequisicaoInterna> getLstRIsAssocs() {
        return lstRIsAssocs;
    }

    public void setLstRIsAssocs(List<RequisicaoInterna> lstRIsAssocs) {
        this.lstRIsAssocs = lstRIsAssocs;
    }

    /**
     * Setting null here makes getPidStr and compareTo fail on their calls to equals and compareTo.
     */
    public String getTipoProcesso() {
        return tipoProcesso;
    }

    public void setTipoProcesso(String tipoProcesso) {
        this.tipoProcesso = tipoProcesso;
    }

    public String getNomeEntidade() {
        return nomeEntidade;
    }

    public void setNomeEntidade(String nomeEntidade) {
        this.nomeEntidade = nomeEntidade;
    }

    public String getTipoRequisicao() {
        return tipoRequisicao;
    }

    public void setTipoRequisicao(String tipoRequisicao) {
        this.tipoRequisicao = tipoRequisicao;
    }

    public String getAmbito() {
        return ambito;
    }

    public void setAmbito(String ambito) {
        this.ambito = ambito;
    }

    public String getRespRecMaterial() {
        return respRecMaterial;
    }

    public void setRespRecMaterial(String respRecMaterial) {
        this.respRecMaterial = respRecMaterial;
    }

    public Date getDtIncidencia() {
        return dtIncidencia;
    }

    /**
     * dtIncidenciaStr is not reformatted here.
     */
    public void setDtIncidencia(Date dtIncidencia) {
        this.dtIncidencia = dtIncidencia;
    }

    public List<Documento> getLstDocs() {
        return lstDocs;
    }

    public void setLstDocs(List<Documento> lstDocs) {
        this.lstDocs = lstDocs;
    }

    /**
     * Names joined with "; " and a trailing separator, or "" when there are none.
     */
    public String getListaIntervenientes() {
        return listaIntervenientes;
    }

    public void setListaIntervenientes(String listaIntervenientes) {
        this.listaIntervenientes = listaIntervenientes;
    }

    /**
     * The result is rebuilt from pid and the type code on every call, so pidStr and setPidStr do
     * not affect it. For example, pid 42 with type EE gives "42e", and any other type gives "42".
     */
    public String getPidStr() {

        String ap = Long.toString(pid);

        if (this.tipoProcesso.equals("EE")) {
            return ap + "e";
        }

        return ap;
    }

    public void setPidStr(String pidStr) {
        this.pidStr = pidStr;
    }

    /**
     * Orders by pid ascending, then by type code in String order. For example, pid 5 "PG" comes
     * before pid 5 "RI", which comes before pid 7 "EE". Equal pid and equal code give 0.
     */
    @Override
    public int compareTo(ListRecord o) {
        // com o mesmo pid, desempata-se pelo tipo de processo
        if (this.pid == o.getPid()) {
            return this.tipoProcesso.compareTo(o.getTipoProcesso());
        } else {
            return Long.compare(pid, o.getPid());
        }
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    /**
     * Kept in step with dtCriacao by the constructors and setDtCriacao; the setter below
     * overwrites it directly.
     */
    public String getDtCriacaoStr() {
        return dtCriacaoStr;
    }

    public void setDtCriacaoStr(String dtCriacaoStr) {
        this.dtCriacaoStr = dtCriacaoStr;
    }

    public String getEmNomeDe() {
        return emNomeDe;
    }

    public void setEmNomeDe(String emNomeDe) {
        this.emNomeDe = emNomeDe;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Null unless the HR constructor found an incidence date or this setter is called.
     */
    public String getDtIncidenciaStr() {
        return dtIncidenciaStr;
    }

    public void setDtIncidenciaStr(String dtIncidenciaStr) {
        this.dtIncidenciaStr = dtIncidenciaStr;
    }

    /**
     * Null except for macro records, unless set later.
     */
    public List<ProcessoRH> getLstRHsAssocs() {
        return lstRHsAssocs;
    }

    public void setLstRHsAssocs(List<ProcessoRH> lstRHsAssocs) {
        this.lstRHsAssocs = lstRHsAssocs;
    }

    /**
     * Null except for generic records that have at least one title.
     */
    public String getTituloOrigem() {
        return tituloOrigem;
    }

    public void setTituloOrigem(String tituloOrigem) {
        this.tituloOrigem = tituloOrigem;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDonoProcesso() {
        return donoProcesso;
    }

    public void setDonoProcesso(String donoProcesso) {
        this.donoProcesso = donoProcesso;
    }

    /**
     * No constructor sets palavrasChave, so it stays null until this setter is called.
     */
    public String getPalavrasChave() {
        return palavrasChave;
    }

    public void setPalavrasChave(String palavrasChave) {
        this.palavrasChave = palavrasChave;
    }

    /**
     * No constructor sets this either; macro participants go into listaIntervenientes.
     */
    public String getLstColabMP() {
        return lstColabMP;
    }

    public void setLstColabMP(String lstColabMP) {
        this.lstColabMP = lstColabMP;
    }

    public String getLstTermosIndexacao() {
        return lstTermosIndexacao;
    }

    public void setLstTermosIndexacao(String lstTermosIndexacao) {
        this.lstTermosIndexacao = lstTermosIndexacao;
    }

    public String getDtAtualizacaoStr() {
        return dtAtualizacaoStr;
    }

    public void setDtAtualizacaoStr(String dtAtualizacaoStr) {
        this.dtAtualizacaoStr = dtAtualizacaoStr;
    }

    public String getRefInterna() {
        return refInterna;
    }

    public void setRefInterna(String refInterna) {
        this.refInterna = refInterna;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    /**
     * For mail entries this is the source's own string; archive records hold "".
     */
    public String getDataEntradaStr() {
        return dataEntradaStr;
    }

    public void setDataEntradaStr(String dataEntradaStr) {
        this.dataEntradaStr = dataEntradaStr;
    }

    public String getCanalEntrada() {
        return canalEntrada;
    }

    public void setCanalEntrada(String canalEntrada) {
        this.canalEntrada = canalEntrada;
    }

    public String getTipologiaDoc() {
        return tipologiaDoc;
    }

    public void setTipologiaDoc(String tipologiaDoc) {
        this.tipologiaDoc = tipologiaDoc;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String remetente) {
        this.remetente = remetente;
    }

    /**
     * Empty string when no objective had a code, and "" for macro, mail entry and archive records.
     */
    public String getOe() {
        return oe;
    }

    public void setOe(String oe) {
        this.oe = oe;
    }

    public String getOo() {
        return oo;
    }

    public void setOo(String oo) {
        this.oo = oo;
    }

    public String getAmbConteudo() {
        return ambConteudo;
    }

    public void setAmbConteudo(String ambConteudo) {
        this.ambConteudo = ambConteudo;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getNumProc() {
        return numProc;
    }

    public void setNumProc(String numProc) {
        this.numProc = numProc;
    }

    public String getFreguesia() {
        return freguesia;
    }

    public void setFreguesia(String freguesia) {
        this.freguesia = freguesia;
    }

    public String getMorada() {
        return morada;
    }

    public void setMorada(String morada) {
        this.morada = morada;
    }

    public String getCondAcesso() {
        return condAcesso;
    }

    public void setCondAcesso(String condAcesso) {
        this.condAcesso = condAcesso;
    }

    public String getCondReprod() {
        return condReprod;
    }

    public void setCondReprod(String condReprod) {
        this.condReprod = condReprod;
    }

    public String getCaractFisicas() {
        return caractFisicas;
    }

    public void setCaractFisicas(String caractFisicas) {
        this.caractFisicas = caractFisicas;
    }

    public String getLocaisOriginais() {
        return locaisOriginais;
    }

    public void setLocaisOriginais(String locaisOriginais) {
        this.locaisOriginais = locaisOriginais;
    }

    public String getNotas() {
        return notas;
    }

    public void setNotas(String notas) {
        this.notas = notas;
    }

    /**
     * Non-null only for records built from an archive process.
     */
    public ProcessoArquivo getPa() {
        return pa;
    }

    public void setPa(ProcessoArquivo pa) {
        this.pa = pa;
    }

    public List<Entidade> getLstEnts() {
        return lstEnts;
    }

    public void setLstEnts(List<Entidade> lstEnts) {
        this.lstEnts = lstEnts;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getNumSistema() {
        return numSistema;
    }

    public void setNumSistema(String numSistema) {
        this.numSistema = numSistema;
    }

    public String getDataProd() {
        return dataProd;
    }

    public void setDataProd(String dataProd) {
        this.dataProd = dataProd;
    }

    public List<DimensaoSuporte> getLstDimSup() {
        return lstDimSup;
    }

    public void setLstDimSup(List<DimensaoSuporte> lstDimSup) {
        this.lstDimSup = lstDimSup;
    }

    public String getLocaisCopias() {
        return locaisCopias;
    }

    public void setLocaisCopias(String locaisCopias) {
        this.locaisCopias = locaisCopias;
    }

    public String getUniDescRelac() {
        return uniDescRelac;
    }

    public void setUniDescRelac(String uniDescRelac) {
        this.uniDescRelac = uniDescRelac;
    }

    /**
     * Always null after construction; the archive requester is returned by getEntidade.
     */
    public Entidade getRequerente() {
        return requerente;
    }

    public void setRequerente(Entidade requerente) {
        this.requerente = requerente;
    }

    /**
     * Filled only for archive records, from the source's getCodUD.
     */
    public String getCud() {
        return cud;
    }

    public void setCud(String cud) {
        this.cud = cud;
    }

}
