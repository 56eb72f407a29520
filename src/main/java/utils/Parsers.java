/*
 * Converts the application's process records between Java objects and driver documents
 * (BasicDBObject and BasicDBList), and builds macroprocesses from SQL result rows. Every process
 * kind is written as a document whose "processo" key holds the shared Processo fields from
 * parseJavaProcessoToJsonProcesso, plus keys of its own. Each is read back by first rebuilding
 * that Processo and then copying its fields into the specific constructor. Several readers and
 * writers have _Assoc or SemMP variants that skip back references: a macroprocess's own PGs and
 * RHs, a process's macroprocesses, an associated PG's own associated PGs, and the RIs of an RI's
 * PG. jsonToListRecord dispatches on the stored tipo text, so those strings must match what the
 * writers put in.
 */
package utils;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.gridfs.GridFS;
import com.mongodb.gridfs.GridFSInputFile;

import dataMap.ObjIndexacao;

import db.MyLocalConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import models.entidade.Entidade;

import org.joda.time.DateTime;

import structures.Acao;
import structures.AreaFuncional;
import structures.AreaIntervencao;
import structures.ClassificacaoAMEC;
import structures.ClassificacaoMEF;
import structures.DimensaoSuporte;
import structures.Documento;
import structures.EntradaExpediente;
import structures.Indexacao;
import structures.Intervencao;
import structures.ListRecord;
import structures.MacroArea;
import structures.MacroProcesso;
import structures.ObjetivoEstrategico;
import structures.ObjetivoOperacional;
import structures.Processo;
import structures.ProcessoArquivo;
import structures.ProcessoGenerico;
import structures.ProcessoRH;
import structures.Produto;
import structures.ReqIntViatura;
import structures.RequisicaoInterna;
import structures.TarefaColaborativa;
import structures.Titulo;

/**
 * Holds only static conversion methods and no fields, so calls share no state; being abstract, it
 * is not instantiated.
 */
public abstract class Parsers {

    /**
     * Reads the six support-dimension keys, whose stored names differ from the field names:
     * "tipoDoc" feeds tipoDaDocumentacao, "qtd" feeds dimensaoSuporte, "uInstalacao" feeds
     * unidadeInstalacao and "uMedida" feeds unidadeMedida, matching DimensaoSuporteToJson. Each
     * key is read in its own try, so a failure on one key does not lose the others.
     */
    public static DimensaoSuporte jsonToDimensaoSuporte(BasicDBObject o) {
        String tipoDaDocumentacao = "";
        String dimensaoSuporte = "";
        String unidadeInstalacao = "";
        String suporte = "";
        String qtdum = "";
        String unidadeMedida = "";

        try {
            // getString returns null for an absent key rather than throwing, so a missing key
            // replaces the "" default with null.
            tipoDaDocumentacao = o.getString("tipoDoc");
        } catch (Exception ex) {
        }

        try {
            dimensaoSuporte = o.getString("qtd");
        } catch (Exception ex) {
        }

        try {
            unidadeInstalacao = o.getString("uInstalacao");
        } catch (Exception ex) {
        }

        try {
            suporte = o.getString("suporte");
        } catch (Exception ex) {
        }

        try {
            qtdum = o.getString("qtdum");
        } catch (Exception ex) {
        }

        try {
            unidadeMedida = o.getString("uMedida");
        } catch (Exception ex) {
        }

        return new DimensaoSuporte(tipoDaDocumentacao, dimensaoSuporte, unidadeInstalacao, suporte, qtdum, unidadeMedida);
    }

    /**
     * Inverse of jsonToDimensaoSuporte. Its six keys must stay in step with that reader, since a
     * renamed key would read back as null.
     */
    public static BasicDBObject DimensaoSuporteToJson(DimensaoSuporte dm) {
        BasicDBObject o = new BasicDBObject();
        o.put("tipoDoc", dm.getTipoDaDocumentacao());
        o.put("qtd", dm.getDimensaoSuporte());
        o.put("uInstalacao", dm.getUnidadeInstalacao());
        o.put("suporte", dm.getSuporte());
        o.put("qtdum", dm.getQtdum());
        o.put("uMedida", dm.getUnidadeMedida());

        return o;
    }

    /* GESTAO DE DOCUMENTOS */
    public static GridFSInputFile documentoToJson(MyLocalConnection conn, Documento d) {
        GridFS gfs = new GridFS(conn.getDB(), "Documentos");
        GridFSInputFile gfNew = gfs.createFile(d.getNome());
        gfNew.setId(d.getId());
        gfNew.setMetaData(d.getO());
        gfNew.setFilename(d.getNome());
        return gfNew;
    }

    /* GESTAO DE ARQUIVO */
    public static ProcessoArquivo jsonToProcessoArquivo(BasicDBObject o) {
        Processo p = parseJsonProcessoToJavaProcesso((BasicDBObject) o.get("processo"));
        Entidade req = MyParsers.parseEntidadeJSONtoObj((DBObject) o.get("req"));
        List<Entidade> lstEnts = new ArrayList<>();
        BasicDBList le = (BasicDBList) o.get("entidades");
        if (le != null) {
            Iterator i = le.iterator();
            while (i.hasNext()) {
                BasicDBObject oo = (BasicDBObject) i.next();
                lstEnts.add(MyParsers.parseEntidadeJSONtoObj(oo));
            }

        }

        List<Titulo> lstTits = new ArrayList<>();
        BasicDBList lt = (BasicDBList) o.get("lstTits");

        if (lt != null) {
            Iterator i = lt.iterator();
            while (i.hasNext()) {
                BasicDBObject oo = (BasicDBObject) i.next();
                // Titles are rebuilt from designacao alone, with an empty servico and true as the
                // third argument. The servico and obsoleto keys written by parseTituloToJson are
                // not read here.
                lstTits.add(new Titulo(oo.getString("designacao"), "", true));
            }

        }
        // The scalar keys are read with getString, so any absent key becomes null in the
        // ProcessoArquivo. The short key names ("freg", "condRep", "cFisicas", "locOrig", "udr")
        // must match processoArquivoToJson exactly.
        String cud = o.getString("cud");
        String ref = o.getString("ref");
        String nSistema = o.getString("numSistema");
        String titulo = o.getString("titulo");
        List<DimensaoSuporte> lstDS = new ArrayList<>();
        BasicDBList lds = (BasicDBList) o.get("lstDS");

        if (lds != null) {
            Iterator i = lds.iterator();
            while (i.hasNext()) {
                BasicDBObject oo = (BasicDBObject) i.next();
                lstDS.add(jsonToDimensaoSuporte(oo));
            }

        }
        String dataProd = o.getString("dataProd");
        String assunto = o.getString("assunto");
        String ambConteudo = o.getString("ambCont");
        String numDoc = o.getString("numDoc");
        String numProc = o.getString("numProc");
        String freguesia = o.getString("freg");
        String morada = o.getString("morada");
        String condAcesso = o.getString("condAcesso");
        String condReprod = o.getString("condRep");
        String caractFisicas = o.getString("cFisicas");
        String locaisOriginais = o.getString("locOrig");
        String locaisCopias = o.getString("locCopias");
        String uniDescRelac = o.getString("udr");
        String notas = o.getString("notas");
        return new ProcessoArquivo(p, cud, ref, nSistema, titulo, lstDS, dataProd, assunto, ambConteudo, numDoc, numProc, freguesia, morada, condAcesso, condReprod, caractFisicas, locaisOriginais, locaisCopias, uniDescRelac, notas, req, lstEnts, lstTits);

    }

    /**
     * Writes a ProcessoArquivo in the layout jsonToProcessoArquivo reads. The requester is kept
     * apart from the entity list: "entidades" holds only getLstEntidades(), and "req" holds the
     * requester. Titles go through parseTituloToJson, support dimensions through
     * DimensaoSuporteToJson, and the nested "processo" through the shared Processo writer.
     */
    public static BasicDBObject processoArquivoToJson(ProcessoArquivo pa) {
        BasicDBObject o = new BasicDBObject();
        BasicDBList lstEnts = new BasicDBList();
        BasicDBList lstTits = new BasicDBList();
        BasicDBList le = new BasicDBList();
        for (Entidade e : pa.getLstEntidades()) {
            le.add(MyParsers.parseEntidadeObjToJSON(e));
            lstEnts.add(MyParsers.parseEntidadeObjToJSON(e));
        }
        // oe stays null when there is no requester, so "req" is stored as an explicit null value
        // rather than left out.
        BasicDBObject oe = null;
        if (pa.getRequerente() != null) {
            oe = (BasicDBObject) MyParsers.parseEntidadeObjToJSON(pa.getRequerente());
            lstEnts.add(oe);
        }

        o.put("ref", pa.getRef());
        o.put("cud", pa.getCodUD());
        o.put("numSistema", pa.getNumSistema());
        o.put("titulo", pa.getTitulo());
        BasicDBList lt = new BasicDBList();
        for (Titulo t : pa.getLstTits()) {
            lt.add(parseTituloToJson(t));
        }
        o.put("lstTits", lt);
        BasicDBList lds = new BasicDBList();
        for (DimensaoSuporte dm : pa.getLstDimSup()) {
            lds.add(DimensaoSuporteToJson(dm));
        }
        o.put("lstDS", lds);
        o.put("req", oe);
        o.put("entidades", le);
        o.put("dataProd", pa.getDataProd());
        o.put("assunto", pa.getAssunto());
        o.put("ambCont", pa.getAmbConteudo());
        o.put("numDoc", pa.getNumDoc());
        o.put("numProc", pa.getNumProc());
        o.put("freg", pa.getFreguesia());
        o.put("morada", pa.getMorada());
        o.put("condAcesso", pa.getCondAcesso());
        o.put("condRep", pa.getCondReprod());
        o.put("cFisicas", pa.getCaractFisicas());
        o.put("locOrig", pa.getLocaisOriginais());
        o.put("locCopias", pa.getLocaisCopias());
        o.put("udr", pa.getUniDescRelac());
        o.put("notas", pa.getNotas());
        o.put("processo", parseJavaProcessoToJsonProcesso(pa.getP()));
        return o;
    }

    /**
     * Writes an EntradaExpediente as its Processo under "processo" plus seven flat keys.
     * dataEntrada is stored as a Date object so that jsonToEntradaExpediente can read it back with
     * getDate.
     */
    public static BasicDBObject entradaExpedienteToJson(EntradaExpediente ee) {
        BasicDBObject o = new BasicDBObject();
        BasicDBObject op = parseJavaProcessoToJsonProcesso(ee.getProcesso());
        o.put("processo", op);
        o.put("titulo", ee.getTitulo());
        o.put("refInterna", ee.getRefInterna());
        o.put("dataEntrada", ee.getDataEntrada());
        o.put("canalEntrada", ee.getCanalEntrada());
        o.put("tipologiaDoc", ee.getTipologiaDoc());
        o.put("assunto", ee.getAssunto());
        o.put("remetente", ee.getRemetente());
        return o;
    }

    /**
     * Reverse of entradaExpedienteToJson; "processo" must be present. getDate casts the stored
     * value, so dataEntrada must have been stored as a Date, or be absent, which gives null.
     */
    public static EntradaExpediente jsonToEntradaExpediente(BasicDBObject o) {
        BasicDBObject op = (BasicDBObject) o.get("processo");
        Processo p = parseJsonProcessoToJavaProcesso(op);

        EntradaExpediente ee = new EntradaExpediente(p, o.getString("titulo"), o.getString("refInterna"), o.getDate("dataEntrada"), o.getString("canalEntrada"), o.getString("tipologiaDoc"), o.getString("assunto"), o.getString("remetente"));
        return ee;
    }

    /**
     * Turns a stored process document into a ListRecord. It first parses the "processo" part, then
     * dispatches on its tipo to the matching specific parser. The tipo strings tested here must
     * equal those the writers store, for example "Processo Genérico" from parseJavaPGToJsonPG and
     * "Macroprocesso" from resultsetToMacroProcesso. A tipo with no branch, such as "Req.Interna
     * Viatura", gives null.
     */
    public static ListRecord jsonToListRecord(String servUser, BasicDBObject o) {

        Processo p = parseJsonProcessoToJavaProcesso((BasicDBObject) o.get("processo"));

        String tipoProcesso = "";
        long pid = p.getPid();
        String titulo = "";
        // The Processo reader always passes built lists, possibly empty, so only emptiness is
        // checked here. With an empty list the title stays "".
        if (!p.getLstTitulos().isEmpty()) {
            titulo = p.getLstTitulos().get(0).getDesignacao();
        }
        String indexTit = "";
        if (!p.getLstIndexTit().isEmpty()) {
            indexTit = p.getLstIndexTit().get(0).getDesignacao();
        }
        String localActual = p.getLocalAtual();
        Date dataCriacao = p.getDataCriacao();
        Date dataUltAtualizacao = p.getDataUltimaAlteracao();
        List<MacroArea> lstMA = p.getLstMA();
        List<AreaIntervencao> lstAI = p.getLstAI();
        List<AreaFuncional> lstAF = p.getLstAF();
        ClassificacaoMEF mef = p.getMef();
        ClassificacaoAMEC amec = p.getAmec();
        String criadoPor = "";
        if (!p.getLstColabs().isEmpty()) {
            criadoPor = p.getLstColabs().get(0);
        }
        Date dtIncidencia = null;
        String tipoRequisicao = "";
        String ambito = "";
        String respRecMaterial = "";
        String assuntoRI = "";
        String serie = "";
        Entidade entidade = null;
        List<ProcessoGenerico> lstPGsAssocs = new ArrayList<>();
        List<TarefaColaborativa> lstTCsAssocs = new ArrayList<>();
        List<RequisicaoInterna> lstRIsAssocs = new ArrayList<>();
        List<ProcessoRH> lstPRHAssocs = new ArrayList<>();
        String descricao = "", donoMP = "", lstColaboradores = "", indexacao = "";
        String refInterna = "";
        Date dataEntrada = null;
        String dataEntradaStr = "";
        String canalEntrada = "";
        String tipologiaDoc = "";
        String remetente = "";
        // The branches compare the exact tipo text, accents included. "Processo Genérico" and
        // "Requisição Interna" must therefore be stored with the same characters; any other
        // spelling falls through to the final null.
        if (p.getTipo().equals("Processo Genérico")) {

            // Only this branch is guarded. If parsing the generic process throws, the exception is
            // dropped and control reaches the final return null, so a malformed generic process
            // becomes a null record. Parse errors in the other branches propagate to the caller.
            try {
                ProcessoGenerico pg = parseJsonPGToJavaPG(o);
                tipoProcesso = "Processo Genérico";
                assuntoRI = pg.getAssunto();
                serie = pg.getSerie();
                if (!pg.getLstEM().isEmpty()) {
                    entidade = pg.getLstEM().get(0);
                }
                dtIncidencia = null;
                tipoRequisicao = "";
                ambito = "";
                respRecMaterial = "";
                lstPGsAssocs = new ArrayList<>();
                lstTCsAssocs = new ArrayList<>();
                lstRIsAssocs = new ArrayList<>();

                // Only generic processes receive servUser; the other ListRecord constructors take
                // just the parsed object.
                return new ListRecord(servUser, pg);
            } catch (Exception ex) {
            }
        } else if (p.getTipo().equals("Tarefa Colaborativa")) {
            // Collaborative tasks are parsed with the shared Processo plus assunto, estado and
            // prioridade; the record is built from the task alone.
            TarefaColaborativa tc = parseJsonTCToJavaTC(o);
            tipoProcesso = "TC";
            assuntoRI = tc.getAssunto();
            serie = tc.getSerie();
            entidade = null;
            dtIncidencia = null;
            tipoRequisicao = "";
            ambito = "";
            respRecMaterial = "";
            lstPGsAssocs = new ArrayList<>();
            lstTCsAssocs = new ArrayList<>();
            lstRIsAssocs = new ArrayList<>();
            return new ListRecord(tc);
        } else if (p.getTipo().equals("Requisição Interna")) {
            // Internal requests go through parseJsonRIToJavaRI, which also reads an optional
            // associated PG under "pg".
            RequisicaoInterna ri = parseJsonRIToJavaRI(o);
            tipoProcesso = "Requisição Interna";
            assuntoRI = ri.getObservacoes();
            serie = ri.getSerie();
            entidade = null;
            dtIncidencia = null;
            tipoRequisicao = ri.getTipoRequisicao();
            ambito = ri.getAmbito();
            respRecMaterial = ri.getRespRecMaterial();
            lstPGsAssocs = new ArrayList<>();
            lstTCsAssocs = new ArrayList<>();
            lstRIsAssocs = new ArrayList<>();
            return new ListRecord(ri);
        } else if (p.getTipo().equals("Recursos Humanos")) {
            // HR processes are read with parseJsonPRHToJavaPRH, which also reads their own tipo
            // and optional entity.
            ProcessoRH rh = parseJsonPRHToJavaPRH(o);
            tipoProcesso = "Recursos Humanos";
            assuntoRI = rh.getDescricao();
            serie = rh.getSerie();
            entidade = null;
            dtIncidencia = rh.getDtIncidencia();
            tipoRequisicao = "";
            ambito = "";
            respRecMaterial = "";
            lstPGsAssocs = new ArrayList<>();
            lstTCsAssocs = new ArrayList<>();
            lstRIsAssocs = new ArrayList<>();
            return new ListRecord(rh);
        } else if (p.getTipo().equals("Macroprocesso")) {
            // Macroprocess documents are read with parseJsonToMacroProcesso, which parses their
            // PGs and RHs in full. The record is built from the MacroProcesso object.
            MacroProcesso mp = parseJsonToMacroProcesso(o);
            tipoProcesso = "Macroprocesso";
            titulo = mp.getTitulo();
            descricao = mp.getDescricao();
            donoMP = mp.getDonoProcesso();
            indexacao = mp.getPalavrasChave();
            for (String c : mp.getLstColaboradores()) {
                lstColaboradores += c + "; ";
            }
            for (ProcessoGenerico pg : mp.getLstPGs()) {
                lstPGsAssocs.add(pg);
            }
            for (ProcessoRH prh : mp.getLstRHs()) {
                lstPRHAssocs.add(prh);
            }
            lstTCsAssocs = new ArrayList<>();
            lstRIsAssocs = new ArrayList<>();
            return new ListRecord(mp);
        } else if (p.getTipo().equals("EE")) {
            // A tipo of "EE" marks an EntradaExpediente document, which is read whole by
            // jsonToEntradaExpediente.
            EntradaExpediente ee = jsonToEntradaExpediente(o);
            tipoProcesso = "Entrada de expediente";
            titulo = ee.getTitulo();
            refInterna = ee.getRefInterna();
            dataEntrada = ee.getDataEntrada();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            if (dataEntrada != null) {
                dataEntradaStr = sdf.format(dataEntrada);
            }
            canalEntrada = ee.getCanalEntrada();
            tipologiaDoc = ee.getTipologiaDoc();
            entidade = new Entidade();
            entidade.setNome(ee.getRemetente());
            remetente = ee.getRemetente();
            assuntoRI = ee.getTitulo();
            for (String c : ee.getProcesso().getLstColabs()) {
                lstColaboradores += c + "; ";
            }
            // The record's entity is replaced by a fresh Entidade that carries only the sender
            // name. List views therefore show remetente as the entity name, whatever
            // ListRecord(ee) set before.
            ListRecord lr = new ListRecord(ee);
            Entidade e = new Entidade();
            lr.setEntidade(e);
            lr.getEntidade().setNome(remetente);
            return lr;
        } else if (p.getTipo().equals("PArq")) {
            // A tipo of "PArq" marks an archive process, read with jsonToProcessoArquivo; the
            // record is built from the ProcessoArquivo as a whole.
            ProcessoArquivo pa = jsonToProcessoArquivo(o);
            tipoProcesso = "PArq";

            if (pa.getP().getLstTitulos() == null || pa.getP().getLstTitulos().isEmpty()) {
                titulo = "";
            } else {
                titulo = pa.getP().getLstTitulos().get(0).getDesignacao();
            }

            refInterna = pa.getNumProc();
            dataEntradaStr = pa.getDataProd();
            ListRecord lr = new ListRecord(pa);
            return lr;
        }

        // Reached for any tipo without a branch, and when the generic-process branch dropped an
        // exception; callers must handle null.
        return null;
    }

    /**
     * Builds an Acao from a stored action document with the keys data, user, designacao and
     * descricao, the layout produced by jsonToAcao. getDate casts, so a "data" value that is not a
     * Date is caught and leaves data null. Actions embedded in a Processo use "utilizador" instead
     * of "user", so this reader and the Processo reader are not interchangeable.
     */
    public static Acao acaoToJson(BasicDBObject o) {
        Date data = null;
        String user = "";
        String designacao = "";
        String descricao = "";
        try {
            data = o.getDate("data");
        } catch (Exception ex) {
        }
        try {
            user = o.getString("user");
        } catch (Exception ex) {
        }
        try {
            designacao = o.getString("designacao");
        } catch (Exception ex) {
        }
        try {
            descricao = o.getString("descricao");
        } catch (Exception ex) {
        }

        return new Acao(data, user, designacao, descricao);
    }

    /**
     * Writes an Acao as a document with the "user" key. Actions nested in a Processo are written
     * separately by parseJavaProcessoToJsonProcesso, under "utilizador".
     */
    public static BasicDBObject jsonToAcao(Acao acao) {
        BasicDBObject o = new BasicDBObject();
        o.put("data", acao.getData());
        o.put("user", acao.getUser());
        o.put("designacao", acao.getDesignacao());
        o.put("descricao", acao.getDescricao());
        return o;
    }

    /* GESTAO DE Indexação */
    public static ObjIndexacao parseJsonToObjIndexacao(BasicDBObject o) {
        List<ObjetivoEstrategico> lstOE = new ArrayList<>();
        List<ObjetivoOperacional> lstOO = new ArrayList<>();
        List<MacroArea> lstMA = new ArrayList<>();
        List<AreaIntervencao> lstAI = new ArrayList<>();
        List<AreaFuncional> lstAF = new ArrayList<>();
        String area = "", subArea = "", funcao = "", subFuncao = "";
        List<Titulo> lstTitulos = new ArrayList<>();
        String tipoProc = "";
        String notasExp = "";
        String termosLN = "";
        List<Indexacao> lstIndexacao = new ArrayList<>();

        ClassificacaoAMEC camec = null;
        ClassificacaoMEF cmef = null;

        //Objetivos Estrategicos
        BasicDBList lOE = (BasicDBList) o.get("OEs");
        if (lOE != null) {
            ListIterator li = lOE.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String cod = oaux.getString("cod");
                String desig = oaux.getString("desig");
                lstOE.add(new ObjetivoEstrategico(cod, desig));
            }
        }
        //Objetivos Operacionais
        BasicDBList lOO = (BasicDBList) o.get("OOs");
        if (lOO != null) {
            ListIterator li = lOO.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String cod = oaux.getString("cod");
                String desig = oaux.getString("desig");
                lstOO.add(new ObjetivoOperacional(cod, desig));
            }
        }
        //MacroAreas
        BasicDBList lMA = (BasicDBList) o.get("MAs");
        if (lMA != null) {
            ListIterator li = lMA.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstMA.add(new MacroArea(desig));
            }
        }

        //Areas de Intervenção
        BasicDBList lAI = (BasicDBList) o.get("AI");
        if (lAI != null) {
            ListIterator li = lAI.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstAI.add(new AreaIntervencao(desig));
            }
        }
        //Areas Funcionais
        BasicDBList lAF = (BasicDBList) o.get("AF");
        if (lAF != null) {
            ListIterator li = lAF.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstAF.add(new AreaFuncional(desig));
            }
        }

        area = o.getString("area");
        subArea = o.getString("subArea");
        funcao = o.getString("funcao");
        subFuncao = o.getString("subFuncao");
        //Titulos
        BasicDBList lTIT = (BasicDBList) o.get("Titulos");
        if (lTIT != null) {
            ListIterator li = lTIT.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                String servico = oaux.getString("servico");
                lstTitulos.add(new Titulo(desig, servico));
            }
        }
        tipoProc = o.getString("tProc");
        notasExp = o.getString("nExp");
        //Indexacao
        BasicDBList lIndex = (BasicDBList) o.get("INDEX");

        //AMEC
        BasicDBObject oamec = (BasicDBObject) o.get("CAMEC");

        camec = new ClassificacaoAMEC(oamec.getString("cod"), oamec.getString("desig"));

        //MEF
        BasicDBObject omef = (BasicDBObject) o.get("CMEF");

        cmef = new ClassificacaoMEF(omef.getString("cod"), omef.getString("desig"));

        return new ObjIndexacao(lstOE, lstOO, lstMA, lstAI, lstAF, area, subArea, funcao, subFuncao, lstTitulos, tipoProc, notasExp, termosLN, lstIndexacao, camec, cmef);
    }

    /**
     * Reads like parseJsonToObjIndexacao, but also loads the INDEX list. Every entry with a
     * non-empty desig is kept, whatever its servico.
     */
    public static ObjIndexacao parseJsonToObjIndexacaoIndex(BasicDBObject o) {
        List<ObjetivoEstrategico> lstOE = new ArrayList<>();
        List<ObjetivoOperacional> lstOO = new ArrayList<>();
        List<MacroArea> lstMA = new ArrayList<>();
        List<AreaIntervencao> lstAI = new ArrayList<>();
        List<AreaFuncional> lstAF = new ArrayList<>();
        String area = "", subArea = "", funcao = "", subFuncao = "";
        List<Titulo> lstTitulos = new ArrayList<>();
        String tipoProc = "";
        String notasExp = "";
        String termosLN = "";
        List<Indexacao> lstIndexacao = new ArrayList<>();

        ClassificacaoAMEC camec = null;
        ClassificacaoMEF cmef = null;

        //Objetivos Estrategicos
        BasicDBList lOE = (BasicDBList) o.get("OEs");
        if (lOE != null) {
            ListIterator li = lOE.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String cod = oaux.getString("cod");
                String desig = oaux.getString("desig");
                lstOE.add(new ObjetivoEstrategico(cod, desig));
            }
        }
        //Objetivos Operacionais
        BasicDBList lOO = (BasicDBList) o.get("OOs");
        if (lOO != null) {
            ListIterator li = lOO.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String cod = oaux.getString("cod");
                String desig = oaux.getString("desig");
                lstOO.add(new ObjetivoOperacional(cod, desig));
            }
        }
        //MacroAreas
        BasicDBList lMA = (BasicDBList) o.get("MAs");
        if (lMA != null) {
            ListIterator li = lMA.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstMA.add(new MacroArea(desig));
            }
        }

        //Areas de Intervenção
        BasicDBList lAI = (BasicDBList) o.get("AI");
        if (lAI != null) {
            ListIterator li = lAI.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstAI.add(new AreaIntervencao(desig));
            }
        }
        //Areas Funcionais
        BasicDBList lAF = (BasicDBList) o.get("AF");
        if (lAF != null) {
            ListIterator li = lAF.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstAF.add(new AreaFuncional(desig));
            }
        }

        area = o.getString("area");
        subArea = o.getString("subArea");
        funcao = o.getString("funcao");
        subFuncao = o.getString("subFuncao");
        //Titulos
        BasicDBList lTIT = (BasicDBList) o.get("Titulos");
        if (lTIT != null) {
            ListIterator li = lTIT.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                String servico = oaux.getString("servico");
                lstTitulos.add(new Titulo(desig, servico));
            }
        }
        tipoProc = o.getString("tProc");
        notasExp = o.getString("nExp");
        //Indexacao
        BasicDBList lIndex = (BasicDBList) o.get("INDEX");
        if (lIndex != null) {
            ListIterator li = lIndex.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                // Entries with an empty desig are dropped. Each entry must have a desig key,
                // because isEmpty is called on the getString result directly. Example: INDEX
                // [{desig:"A",servico:"S1"}, {desig:"",servico:"S2"}] yields one Indexacao, A/S1.
                if(!oaux.getString("desig").isEmpty()){
                String desig = oaux.getString("desig");
                String servico = oaux.getString("servico");
                lstIndexacao.add(new Indexacao(desig, servico));
                }
            }
        }

        //AMEC
        BasicDBObject oamec = (BasicDBObject) o.get("CAMEC");

        camec = new ClassificacaoAMEC(oamec.getString("cod"), oamec.getString("desig"));

        //MEF
        BasicDBObject omef = (BasicDBObject) o.get("CMEF");

        cmef = new ClassificacaoMEF(omef.getString("cod"), omef.getString("desig"));

        return new ObjIndexacao(lstOE, lstOO, lstMA, lstAI, lstAF, area, subArea, funcao, subFuncao, lstTitulos, tipoProc, notasExp, termosLN, lstIndexacao, camec, cmef);
    }

    /**
     * Same as parseJsonToObjIndexacaoIndex, except that INDEX entries are kept only when their
     * servico equals the given servico. All other lists are read unfiltered, Titulos included,
     * whatever their servico.
     */
    public static ObjIndexacao parseJsonToObjIndexacaoIndexByServico(BasicDBObject o, String servico) {
        List<ObjetivoEstrategico> lstOE = new ArrayList<>();
        List<ObjetivoOperacional> lstOO = new ArrayList<>();
        List<MacroArea> lstMA = new ArrayList<>();
        List<AreaIntervencao> lstAI = new ArrayList<>();
        List<AreaFuncional> lstAF = new ArrayList<>();
        String area = "", subArea = "", funcao = "", subFuncao = "";
        List<Titulo> lstTitulos = new ArrayList<>();
        String tipoProc = "";
        String notasExp = "";
        String termosLN = "";
        List<Indexacao> lstIndexacao = new ArrayList<>();

        ClassificacaoAMEC camec = null;
        ClassificacaoMEF cmef = null;

        //Objetivos Estrategicos
        BasicDBList lOE = (BasicDBList) o.get("OEs");
        if (lOE != null) {
            ListIterator li = lOE.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String cod = oaux.getString("cod");
                String desig = oaux.getString("desig");
                lstOE.add(new ObjetivoEstrategico(cod, desig));
            }
        }
        //Objetivos Operacionais
        BasicDBList lOO = (BasicDBList) o.get("OOs");
        if (lOO != null) {
            ListIterator li = lOO.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String cod = oaux.getString("cod");
                String desig = oaux.getString("desig");
                lstOO.add(new ObjetivoOperacional(cod, desig));
            }
        }
        //MacroAreas
        BasicDBList lMA = (BasicDBList) o.get("MAs");
        if (lMA != null) {
            ListIterator li = lMA.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstMA.add(new MacroArea(desig));
            }
        }

        //Areas de Intervenção
        BasicDBList lAI = (BasicDBList) o.get("AI");
        if (lAI != null) {
            ListIterator li = lAI.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstAI.add(new AreaIntervencao(desig));
            }
        }
        //Areas Funcionais
        BasicDBList lAF = (BasicDBList) o.get("AF");
        if (lAF != null) {
            ListIterator li = lAF.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                lstAF.add(new AreaFuncional(desig));
            }
        }

        area = o.getString("area");
        subArea = o.getString("subArea");
        funcao = o.getString("funcao");
        subFuncao = o.getString("subFuncao");
        //Titulos
        BasicDBList lTIT = (BasicDBList) o.get("Titulos");
        if (lTIT != null) {
            ListIterator li = lTIT.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                String desig = oaux.getString("desig");
                String serv = oaux.getString("servico");
                lstTitulos.add(new Titulo(desig, serv));
            }
        }
        tipoProc = o.getString("tProc");
        notasExp = o.getString("nExp");
        //Indexacao do servico indicado
        BasicDBList lIndex = (BasicDBList) o.get("INDEX");
        if (lIndex != null) {
            ListIterator li = lIndex.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaux = (BasicDBObject) li.next();
                // Both tests must pass. Example with servico "S1": entries A/S1, ""/S1 and B/S2
                // give just A/S1. equals is called on the stored value, so every non-empty entry
                // needs a servico key. A null servico argument matches nothing.
                if (!oaux.getString("desig").isEmpty()) {
                    if (oaux.getString("servico").equals(servico)) {
                        String desig = oaux.getString("desig");
                        String serv = oaux.getString("servico");
                        lstIndexacao.add(new Indexacao(desig, serv));
                    }
                }
            }
        }

        //AMEC
        BasicDBObject oamec = (BasicDBObject) o.get("CAMEC");

        camec = new ClassificacaoAMEC(oamec.getString("cod"), oamec.getString("desig"));

        //MEF
        BasicDBObject omef = (BasicDBObject) o.get("CMEF");

        cmef = new ClassificacaoMEF(omef.getString("cod"), omef.getString("desig"));

        return new ObjIndexacao(lstOE, lstOO, lstMA, lstAI, lstAF, area, subArea, funcao, subFuncao, lstTitulos, tipoProc, notasExp, termosLN, lstIndexacao, camec, cmef);
    }

    /**
     * Writes an ObjIndexacao in the short-key layout the parseJsonToObjIndexacao readers expect.
     * OEs, OOs, MAs, AI, AF and Titulos are each written as a one-element list holding only the
     * first item, so an object with three strategic objectives reads back with one. INDEX instead
     * keeps every entry whose designation is not empty. The try/catch blocks write "" wherever a
     * value cannot be read.
     */
    public static BasicDBObject parseObjIndexacaoJson(ObjIndexacao oi) {
        BasicDBObject o = new BasicDBObject();

        /* OBJETIVOS ESTRATÉGICOS */
        BasicDBList lOE = new BasicDBList();
        BasicDBObject ooe = new BasicDBObject();
        // The first OE's code is read outside any try, so getLstOE() must hold at least one
        // element; an empty list throws IndexOutOfBoundsException out of this method. The same
        // holds for the OO code below.
        ooe.put("cod", oi.getLstOE().get(0).getCodigo());
        try {
            ooe.put("desig", oi.getLstOE().get(0).getDesignacao());
        } catch (Exception ex) {
            ooe.put("desig", "");
        }
        lOE.add(ooe);
        o.put("OEs", lOE);

        /* OBJETIVOS OPERACIONAIS */
        BasicDBList lOO = new BasicDBList();
        BasicDBObject ooo = new BasicDBObject();
        ooo.put("cod", oi.getLstOO().get(0).getCodigo());
        try {
            ooo.put("desig", oi.getLstOO().get(0).getDesignacao());
        } catch (Exception ex) {
            ooo.put("desig", "");
        }
        lOO.add(ooo);
        o.put("OOs", lOO);
        /* MACRO AREAS */
        BasicDBList lMA = new BasicDBList();
        BasicDBObject oma = new BasicDBObject();
        // Here the whole read is inside the try, so an empty or null macro-area list yields one
        // entry with desig "" rather than an exception. AI and AF follow the same rule.
        try {
            oma.put("desig", oi.getLstMA().get(0).getDesignacao());
        } catch (Exception ex) {
            oma.put("desig", "");
        }
        lMA.add(oma);
        o.put("MAs", lMA);

        /* AREAS DE INTERVENÇÃO */
        BasicDBList lAI = new BasicDBList();
        BasicDBObject oai = new BasicDBObject();
        try {
            oai.put("desig", oi.getLstAI().get(0).getDesignacao());
        } catch (Exception ex) {
            oai.put("desig", "");
        }
        lAI.add(oai);
        o.put("AI", lAI);

        /* AREAS FUNCIONAIS */
        BasicDBList lAF = new BasicDBList();
        BasicDBObject oaf = new BasicDBObject();
        try {
            oaf.put("desig", oi.getLstAF().get(0).getDesignacao());
        } catch (Exception ex) {
            oaf.put("desig", "");
        }
        lAF.add(oaf);
        o.put("AF", lAF);

        /* AREA */
        try {
            o.put("area", oi.getArea());
        } catch (Exception ex) {
            o.put("area", "");
        }

        /* SUBAREA */
        try {
            o.put("subArea", oi.getSubArea());
        } catch (Exception ex) {
            o.put("subArea", "");
        }
        /* FUNCAO */
        try {
            o.put("funcao", oi.getFuncao());
        } catch (Exception ex) {
            o.put("funcao", "");
        }
        /* SUBFUNCAO */
        try {
            o.put("subFuncao", oi.getSubFuncao());
        } catch (Exception ex) {
            o.put("subFuncao", "");
        }

        /* TITULO */
        BasicDBList lTIT = new BasicDBList();
        BasicDBObject otit = new BasicDBObject();
        try {
            // The first title's designation is used unless it is blank after trimming; in that
            // case subArea is written. For example, a first title of "  " with subArea "X" writes
            // desig "X". An empty title list or a null designation throws inside the try and
            // writes "".
            if (!oi.getLstTitulos().get(0).getDesignacao().trim().equals("")) {
                otit.put("desig", oi.getLstTitulos().get(0).getDesignacao());
            } else {
                otit.put("desig", oi.getSubArea());
            }
        } catch (Exception ex) {
            otit.put("desig", "");
        }
        lTIT.add(otit);
        o.put("Titulos", lTIT);

        /* TIPOLOGIA DE PROCESSO */
        try {
            o.put("tProc", oi.getTipoProc());
        } catch (Exception ex) {
            o.put("tProc", "");
        }

        /* NOTAS EXPLICATIVAS */
        try {
            o.put("nExp", oi.getNotasExp());
        } catch (Exception ex) {
            o.put("nExp", "");
        }
        BasicDBList lIndex = new BasicDBList();
        // Designations must not be null, because isEmpty is called on them unguarded. Empty ones
        // are skipped, so an entry object is created but never added.
        for (Indexacao index : oi.getLstIndexacao()) {
            BasicDBObject ooi = new BasicDBObject();
            if (!index.getDesignacao().isEmpty()) {
                ooi.put("desig", index.getDesignacao());
                ooi.put("servico", index.getServico());
                lIndex.add(ooi);
            }

        }
        o.put("INDEX", lIndex);
        /* CAMEC */
        BasicDBObject oAmec = new BasicDBObject();
        // getClasse is stored under "cod", which the indexation readers pass back into the
        // ClassificacaoAMEC constructor. A null getCamec() is caught and writes "". CAMEC and CMEF
        // are always written, even with empty codes, so documents from this writer meet the
        // readers' need for both keys.
        try {
            oAmec.put("cod", oi.getCamec().getClasse());
        } catch (Exception ex) {
            oAmec.put("cod", "");
        }
        try {
            oAmec.put("desig", oi.getCamec().getDesignacao());
        } catch (Exception ex) {
            oAmec.put("desig", "");
        }
        o.put("CAMEC", oAmec);

        /* CMEF */
        BasicDBObject oMef = new BasicDBObject();
        try {
            oMef.put("cod", oi.getCmef().getClasse());
        } catch (Exception ex) {
            oMef.put("cod", "");
        }
        try {
            oMef.put("desig", oi.getCmef().getDesignacao());
        } catch (Exception ex) {
            oMef.put("desig", "");
        }
        o.put("CMEF", oMef);

        return o;
    }

    /**
     * Builds a MacroProcesso from the current row of a SQL ResultSet, so the cursor must already
     * be on a row. It uses the columns lista_users, servicoOrigem, pid, data, area, subarea,
     * titulo_processo, descricao_processo, criado_por and palavras_chave. The Processo part gets
     * tipo "Macroprocesso", fid 0, empty classification lists and no actions. An SQLException,
     * such as a missing column, returns null.
     */
    public static MacroProcesso resultsetToMacroProcesso(ResultSet rs) {
        try {
            String lu = rs.getString("lista_users");
            String[] lstU = null;
            if (!lu.isEmpty()) {
                // lista_users is split on semicolons and each part trimmed, so "u1; u2" gives [u1,
                // u2]. The column must not be NULL, since isEmpty is called on it directly.
                lstU = lu.split(";");
            }
            List<String> lstColabs = new ArrayList<>();
            for (String s : lstU) {
                lstColabs.add(s.trim());
            }

            // An indexation object with empty lists and blank AMEC and MEF classes supplies the
            // classification fields of the Processo, so a macroprocess built from SQL starts
            // unclassified.
            ObjIndexacao oi = new ObjIndexacao(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "", "", "", "", new ArrayList<>(), "", "", "", new ArrayList<>(), new ClassificacaoAMEC("", ""), new ClassificacaoMEF("", ""));
            List<String> lstServs = new ArrayList<>();
            lstServs.add(rs.getString("servicoOrigem"));
            List<Intervencao> lstIntColabs = new ArrayList<>();
            // The first listed user and servicoOrigem each get one intervention stamped with the
            // current time, not the row's date. lista_users must therefore name at least one user
            // for get(0).
            lstIntColabs.add(new Intervencao(lstColabs.get(0), new Date()));
            List<Intervencao> lstIntServs = new ArrayList<>();
            lstIntServs.add(new Intervencao(rs.getString("servicoOrigem"), new Date()));
            List<Acao> lstAcoes = new ArrayList<>();
            // The row's data column fills both the creation and last-change dates; rs.getDate
            // returns a java.sql.Date, which keeps only the day. The same empty indexation list is
            // passed for both the indexed-titles and indexation arguments.
            Processo p = new Processo("Macroprocesso", "", rs.getLong("pid"), 0, rs.getDate("data"), rs.getDate("data"), lstColabs, lstServs, lstIntColabs, lstIntServs, "", lstAcoes, "", "", oi.getLstOE(), oi.getLstOO(), oi.getLstMA(), oi.getLstAI(), oi.getLstAF(), oi.getFuncao(), oi.getSubFuncao(), oi.getLstTitulos(), oi.getLstIndexacao(), oi.getLstIndexacao(), oi.getCmef(), oi.getCamec(), new ArrayList<>());

            // criado_por becomes the owner (donoProcesso), and the trimmed lista_users entries
            // become the collaborator list.
            MacroProcesso mp = new MacroProcesso(p, rs.getString("area"), rs.getString("subarea"), rs.getString("titulo_processo"), rs.getString("descricao_processo"), rs.getString("criado_por"), rs.getString("palavras_chave"), lstColabs);

            return mp;
        } catch (SQLException ex) {
            return null;
        }
    }

    /**
     * Writes a MacroProcesso with its processo, its descriptive fields and its collaborators as
     * {nome} objects. Its associated generic and HR processes are written in full under PGs and
     * RHs, and objType is set to "macroprocesso". parseJsonToMacroProcesso reads this layout back.
     */
    public static BasicDBObject parseMacroProcessoToJson(MacroProcesso mp) {
        BasicDBObject o = new BasicDBObject();
        BasicDBObject p = parseJavaProcessoToJsonProcesso(mp.getProcesso());
        o.put("processo", p);
        o.put("area", mp.getArea());
        o.put("subArea", mp.getSubarea());
        o.put("titulo", mp.getTitulo());
        o.put("descricao", mp.getDescricao());
        o.put("donoProcesso", mp.getDonoProcesso());
        o.put("palavrasChave", mp.getPalavrasChave());
        BasicDBList lstColabs = new BasicDBList();
        for (String s : mp.getLstColaboradores()) {
            lstColabs.add(new BasicDBObject("nome", s));
        }
        o.put("colaboradores", lstColabs);

        BasicDBList lPGs = new BasicDBList();
        if (!mp.getLstPGs().isEmpty()) {
            for (ProcessoGenerico pg : mp.getLstPGs()) {
                lPGs.add(parseJavaPGToJsonPG(pg));
            }
        }
        o.put("PGs", lPGs);

        BasicDBList lRHs = new BasicDBList();

        if (!mp.getLstRHs().isEmpty()) {
            for (ProcessoRH pRH : mp.getLstRHs()) {
                lRHs.add(parseJavaPRHToJsonPRH(pRH));
            }
        }
        o.put("RHs", lRHs);

        o.put("objType", "macroprocesso");
        return o;
    }

    /**
     * Same layout as parseMacroProcessoToJson, but PGs and RHs are always empty lists.
     * parseJavaProcessoToJsonProcesso uses this form for its MP list, so embedding a macroprocess
     * in a process does not pull in every process the macroprocess groups.
     */
    public static BasicDBObject parseMacroProcessoToJsonAssoc(MacroProcesso mp) {
        BasicDBObject o = new BasicDBObject();
        BasicDBObject p = parseJavaProcessoToJsonProcesso(mp.getProcesso());
        o.put("processo", p);
        o.put("area", mp.getArea());
        o.put("subArea", mp.getSubarea());
        o.put("titulo", mp.getTitulo());
        o.put("descricao", mp.getDescricao());
        o.put("donoProcesso", mp.getDonoProcesso());
        o.put("palavrasChave", mp.getPalavrasChave());
        BasicDBList lstColabs = new BasicDBList();
        for (String s : mp.getLstColaboradores()) {
            lstColabs.add(new BasicDBObject("nome", s));
        }
        o.put("colaboradores", lstColabs);

        BasicDBList lPGs = new BasicDBList();

        o.put("PGs", lPGs);

        BasicDBList lRHs = new BasicDBList();

        o.put("RHs", lRHs);

        o.put("objType", "macroprocesso");
        return o;
    }

    /**
     * Reads the parseMacroProcessoToJson layout. The nested processo is parsed with the SemMP
     * reader, which skips its MP list, so reading a macroprocess never descends into
     * macroprocesses again through its own Processo. PGs and RHs are optional and parsed in full
     * with their own readers.
     */
    public static MacroProcesso parseJsonToMacroProcesso(BasicDBObject o) {
        List<String> lstColabs = new ArrayList<>();
        // A missing processo gives a macroprocess whose Processo is null; code that reads that
        // Processo must allow for it.
        BasicDBObject op = (BasicDBObject) o.get("processo");
        Processo p = null;
        if (op != null) {
            p = parseJsonProcessoToJavaProcessoSemMP(op);
        }
        // colaboradores is iterated without a null check, so this reader needs the key present;
        // the Assoc reader accepts its absence.
        BasicDBList lc = (BasicDBList) o.get("colaboradores");
        Iterator i = lc.iterator();
        while (i.hasNext()) {
            BasicDBObject ox = (BasicDBObject) i.next();
            lstColabs.add(ox.getString("nome"));
        }
        BasicDBList lPGs = (BasicDBList) o.get("PGs");
        List<ProcessoGenerico> lstPGs = new ArrayList<>();
        if (lPGs != null && !lPGs.isEmpty()) {
            Iterator it = lPGs.iterator();
            while (it.hasNext()) {
                BasicDBObject oo = (BasicDBObject) it.next();
                ProcessoGenerico pg = parseJsonPGToJavaPG(oo);
                lstPGs.add(pg);
            }
        }
        BasicDBList lRHs = (BasicDBList) o.get("RHs");
        List<ProcessoRH> lstRHs = new ArrayList<>();
        if (lRHs != null && !lRHs.isEmpty()) {
            Iterator it = lRHs.iterator();
            while (it.hasNext()) {
                BasicDBObject oo = (BasicDBObject) it.next();
                ProcessoRH prh = parseJsonPRHToJavaPRH(oo);
                lstRHs.add(prh);
            }
        }

        MacroProcesso mp = new MacroProcesso(p, o.getString("area"), o.getString("subArea"), o.getString("titulo"), o.getString("descricao"), o.getString("donoProcesso"), o.getString("palavrasChave"), lstColabs, lstPGs, lstRHs);

        return mp;
    }

    /**
     * Lighter reader for macroprocesses embedded in a Processo's MP list. colaboradores may be
     * absent, and PGs and RHs are not read, so the returned macroprocess has no associated
     * processes. This lets parseJsonProcessoToJavaProcesso read its MP list without reading back
     * into full generic and HR processes.
     */
    public static MacroProcesso parseJsonToMacroProcessoAssoc(BasicDBObject o) {
        List<String> lstColabs = new ArrayList<>();
        BasicDBObject op = (BasicDBObject) o.get("processo");
        Processo p = null;
        if (op != null) {
            p = parseJsonProcessoToJavaProcessoSemMP(op);
        }
        BasicDBList lc = (BasicDBList) o.get("colaboradores");
        if (lc != null) {
            Iterator i = lc.iterator();
            while (i.hasNext()) {
                BasicDBObject ox = (BasicDBObject) i.next();
                lstColabs.add(ox.getString("nome"));
            }
        }
        BasicDBList lPGs = (BasicDBList) o.get("PGs");
        List<ProcessoGenerico> lstPGs = new ArrayList<>();
        BasicDBList lRHs = (BasicDBList) o.get("RHs");
        List<ProcessoRH> lstRHs = new ArrayList<>();

        MacroProcesso mp = new MacroProcesso(p, o.getString("area"), o.getString("subArea"), o.getString("titulo"), o.getString("descricao"), o.getString("donoProcesso"), o.getString("palavrasChave"), lstColabs);

        return mp;

    }

    public static ObjetivoEstrategico parseJsonToObjetivoEstrategico(BasicDBObject o) {
        // Reads the long-key objective layout (codigo, designacao, dtInicio, dtFim, obsoleto,
        // ativo) used inside Processo documents, unlike the cod/desig layout of indexation
        // documents. getBoolean gives false for an absent flag. The constructor takes obsoleto
        // before ativo; keys are looked up by name, so the writer's put order does not matter.
        ObjetivoEstrategico oe = new ObjetivoEstrategico(o.getString("codigo"), o.getString("designacao"), o.getDate("dtInicio"), o.getDate("dtFim"), o.getBoolean("obsoleto"), o.getBoolean("ativo"));
        return oe;
    }

    /**
     * Writes the layout parseJsonToObjetivoEstrategico reads. Null dates are stored as null values
     * and read back as null by getDate.
     */
    public static BasicDBObject parseObjetivoEstrategicoToJson(ObjetivoEstrategico oe) {
        BasicDBObject o = new BasicDBObject();
        o.put("codigo", oe.getCodigo());
        o.put("designacao", oe.getDesignacao());
        o.put("dtInicio", oe.getDtInicio());
        o.put("dtFim", oe.getDtFim());
        o.put("ativo", oe.isAtivo());
        o.put("obsoleto", oe.isObsoleto());
        return o;
    }

    /**
     * Same long-key layout as the strategic-objective reader, applied to operational objectives.
     */
    public static ObjetivoOperacional parseJsonToObjetivoOperacional(BasicDBObject o) {
        ObjetivoOperacional oo = new ObjetivoOperacional(o.getString("codigo"), o.getString("designacao"), o.getDate("dtInicio"), o.getDate("dtFim"), o.getBoolean("obsoleto"), o.getBoolean("ativo"));
        return oo;
    }

    public static BasicDBObject parseObjetivoOperacionalToJson(ObjetivoOperacional oo) {
        BasicDBObject o = new BasicDBObject();
        o.put("codigo", oo.getCodigo());
        o.put("designacao", oo.getDesignacao());
        o.put("dtInicio", oo.getDtInicio());
        o.put("dtFim", oo.getDtFim());
        o.put("ativo", oo.isAtivo());
        o.put("obsoleto", oo.isObsoleto());
        return o;
    }

    /**
     * Writes designacao and the obsolete flag. parseJsonToAreaFuncional reads only designacao, so
     * the flag is not taken back from the document.
     */
    public static BasicDBObject parseAreaFuncionalToJson(AreaFuncional af) {
        BasicDBObject o = new BasicDBObject();
        o.put("designacao", af.getDesignacao());
        o.put("obsoleto", af.isObsoleta());
        return o;
    }

    public static AreaFuncional parseJsonToAreaFuncional(BasicDBObject o) {
        AreaFuncional af = new AreaFuncional(o.getString("designacao"));
        return af;
    }

    /**
     * Same two-key layout as the functional-area writer. Its reader likewise takes back only
     * designacao.
     */
    public static BasicDBObject parseAreaIntervencaoToJson(AreaIntervencao ai) {
        BasicDBObject o = new BasicDBObject();
        o.put("designacao", ai.getDesignacao());
        o.put("obsoleto", ai.isObsoleta());
        return o;
    }

    public static AreaIntervencao parseJsonToAreaIntervencao(BasicDBObject o) {
        AreaIntervencao ai = new AreaIntervencao(o.getString("designacao"));
        return ai;
    }

    /**
     * Writes designacao, servico and the obsolete flag. parseJsonToTitulo rebuilds the Titulo from
     * the first two only.
     */
    public static BasicDBObject parseTituloToJson(Titulo t) {
        BasicDBObject o = new BasicDBObject();
        o.put("designacao", t.getDesignacao());
        o.put("servico", t.getServico());
        o.put("obsoleto", t.isObsoleta());
        return o;
    }

    public static Titulo parseJsonToTitulo(BasicDBObject o) {
        Titulo t = new Titulo(o.getString("designacao"), o.getString("servico"));
        return t;
    }

    public static BasicDBObject parseMacroAreaToJson(MacroArea ma) {
        BasicDBObject o = new BasicDBObject();
        o.put("designacao", ma.getDesignacao());
        return o;
    }

    public static MacroArea parseJsonToMacroArea(BasicDBObject o) {
        MacroArea ma = new MacroArea(o.getString("designacao"));
        return ma;
    }

    public static BasicDBObject parseClassificacaoAMECToJson(ClassificacaoAMEC camec) {
        BasicDBObject o = new BasicDBObject();
        // The class code is stored under "classe" here, whereas indexation documents store the
        // same getClasse value under "cod".
        o.put("classe", camec.getClasse());
        o.put("designacao", camec.getDesignacao());
        o.put("obsoleto", camec.isObsoleta());
        return o;
    }

    public static ClassificacaoAMEC parseJsonToClassificacaoAMEC(BasicDBObject o) {
        // The argument must be non-null: the Processo readers pass the "amec" entry straight in,
        // so a Processo document without amec fails here. The same applies to the MEF reader with
        // "mef".
        ClassificacaoAMEC camec = new ClassificacaoAMEC(o.getString("classe"), o.getString("designacao"));
        return camec;
    }

    public static BasicDBObject parseClassificacaoMEFToJson(ClassificacaoMEF cmef) {
        BasicDBObject o = new BasicDBObject();
        o.put("classe", cmef.getClasse());
        o.put("designacao", cmef.getDesignacao());
        o.put("obsoleto", cmef.isObsoleta());
        return o;
    }

    public static ClassificacaoMEF parseJsonToClassificacaoMEF(BasicDBObject o) {
        ClassificacaoMEF cmef = new ClassificacaoMEF(o.getString("classe"), o.getString("designacao"));
        return cmef;
    }

    /**
     * Used for both the indexacao and indexTit lists of a Processo. Only designacao and servico
     * are read back.
     */
    public static BasicDBObject parseIndexacaoToJson(Indexacao index) {
        BasicDBObject o = new BasicDBObject();
        o.put("designacao", index.getDesignacao());
        o.put("servico", index.getServico());
        o.put("obsoleto", index.isObsoleta());
        return o;
    }

    public static Indexacao parseJsonToIndexacao(BasicDBObject o) {
        Indexacao index = new Indexacao(o.getString("designacao"), o.getString("servico"));
        return index;
    }

    public static BasicDBObject parseJavaProdutoToJsonProduto(Produto prod) {
        BasicDBObject oDoc = new BasicDBObject();
        oDoc.put("cod", prod.getCod());
        oDoc.put("design", prod.getDesignacao());
        oDoc.put("qtd", prod.getQtd());
        return oDoc;
    }

    public static Produto parseJsonProdutoToJavaProduto(BasicDBObject oProd) {
        // The quantity is read back with getString, so a non-text qtd returns as its text form.
        Produto prod = new Produto(oProd.getString("cod"), oProd.getString("design"), oProd.getString("qtd"));
        return prod;
    }

    /**
     * Writes the fields shared by all process kinds. Plain lists are wrapped as one-key objects
     * (colab, serv), interventions as identifier plus date, and actions with the "utilizador" key.
     * Classification lists go through their own writers. Every list getter is iterated directly,
     * so none may return null, and getMef and getAmec must also be non-null.
     */
    public static BasicDBObject parseJavaProcessoToJsonProcesso(Processo p) {
        BasicDBObject o = new BasicDBObject();
        o.put("tipo", p.getTipo());
        o.put("serie", p.getSerie());
        o.put("pid", p.getPid());
        o.put("fid", p.getFid());
        o.put("criadoPorUser", p.getCriadoPorUser());
        o.put("criadoPorServ", p.getCriadoPorServ());
        o.put("dataCriacao", p.getDataCriacao());
        o.put("dtUltimaAlt", p.getDataUltimaAlteracao());
        BasicDBList colabList = new BasicDBList();
        for (String c : p.getLstColabs()) {
            colabList.add(new BasicDBObject("colab", c));
        }
        o.put("colabs", colabList);
        BasicDBList servList = new BasicDBList();
        for (String s : p.getLstServicos()) {
            servList.add(new BasicDBObject("serv", s));
        }
        o.put("servicos", servList);
        BasicDBList colabIntList = new BasicDBList();
        // Interventions store the identifier under "colab" for collaborators and "serv" for
        // services, the same keys as the plain lists. Readers therefore tell the four lists apart
        // by their list key, not by the entries.
        for (Intervencao ic : p.getLstIntColabs()) {
            BasicDBObject oi = new BasicDBObject();
            oi.put("colab", ic.getIdent());
            oi.put("data", ic.getData());
            colabIntList.add(oi);
        }
        o.put("intColabs", colabIntList);

        BasicDBList servIntList = new BasicDBList();
        for (Intervencao is : p.getLstIntServs()) {
            BasicDBObject oi = new BasicDBObject();
            oi.put("serv", is.getIdent());
            oi.put("data", is.getData());
            servIntList.add(oi);
        }
        o.put("intServs", servIntList);
        o.put("dados", p.getDados());
        BasicDBList acaoList = new BasicDBList();
        for (Acao acao : p.getLstAcoes()) {
            BasicDBObject oacao = new BasicDBObject();
            oacao.put("data", acao.getData());
            oacao.put("utilizador", acao.getUser());
            oacao.put("designacao", acao.getDesignacao());
            oacao.put("descricao", acao.getDescricao());
            acaoList.add(oacao);
        }
        o.put("acoes", acaoList);
        o.put("localAnterior", p.getLocalAnterior());
        o.put("localAtual", p.getLocalAtual());
        BasicDBList lstOE = new BasicDBList();
        for (ObjetivoEstrategico oe : p.getLstOE()) {
            lstOE.add(parseObjetivoEstrategicoToJson(oe));
        }
        o.put("OEs", lstOE);

        BasicDBList lstOO = new BasicDBList();
        for (ObjetivoOperacional oo : p.getLstOO()) {
            lstOO.add(parseObjetivoOperacionalToJson(oo));
        }
        o.put("OOs", lstOO);

        BasicDBList lstMA = new BasicDBList();
        for (MacroArea ma : p.getLstMA()) {
            lstMA.add(parseMacroAreaToJson(ma));
        }
        o.put("MAs", lstMA);

        BasicDBList lstAI = new BasicDBList();
        for (AreaIntervencao ai : p.getLstAI()) {
            lstAI.add(parseAreaIntervencaoToJson(ai));
        }
        o.put("AI", lstAI);

        BasicDBList lstAF = new BasicDBList();
        for (AreaFuncional af : p.getLstAF()) {
            lstAF.add(parseAreaFuncionalToJson(af));
        }
        o.put("AF", lstAF);

        o.put("funcao", p.getFuncao());
        o.put("subFuncao", p.getSubFuncao());
        BasicDBList lstT = new BasicDBList();
        for (Titulo t : p.getLstTitulos()) {
            lstT.add(parseTituloToJson(t));
        }
        o.put("titulos", lstT);

        BasicDBList lstITit = new BasicDBList();
        for (Indexacao i : p.getLstIndexTit()) {
            lstITit.add(parseIndexacaoToJson(i));
        }
        o.put("indexTit", lstITit);

        BasicDBList lstI = new BasicDBList();
        for (Indexacao i : p.getLstIndexacao()) {
            lstI.add(parseIndexacaoToJson(i));

        }
        o.put("indexacao", lstI);

        o.put("mef", parseClassificacaoMEFToJson(p.getMef()));
        o.put("amec", parseClassificacaoAMECToJson(p.getAmec()));

        BasicDBList lstMP = new BasicDBList();
        for (MacroProcesso mp : p.getLstMP()) {
            // Embedded macroprocesses use the Assoc writer, whose PGs and RHs are empty. The full
            // form here would nest every process of the macroprocess inside each of those
            // processes.
            lstMP.add(parseMacroProcessoToJsonAssoc(mp));
        }
        o.put("MP", lstMP);
        return o;

    }

    /**
     * Reads the shared Processo layout. colabs, servicos, intColabs, intServs, acoes, OEs, OOs,
     * MAs, AI, MP, mef and amec must be present, as they are used without null checks. AF,
     * titulos, indexacao and indexTit may be missing and then read as empty lists. pid and fid
     * must be present and numeric for getInt.
     */
    public static Processo parseJsonProcessoToJavaProcesso(BasicDBObject o) {
        String tipo = o.getString("tipo");
        String serie = o.getString("serie");
        int pid = o.getInt("pid");
        int fid = o.getInt("fid");

        // Dates go through Joda's DateTime, which accepts a stored Date and treats null as the
        // current instant. A missing dataCriacao therefore reads as now, whereas
        // parseJsonProcessoToJavaProcessoSemMP returns null for it.
        DateTime dt = new DateTime(o.get("dataCriacao"));
        Date dataCriacao = dt.toDate();
        dt = new DateTime(o.get("dtUltimaAlt"));
        Date dtUltimaAt = dt.toDate();

        List<String> lstColabs = new ArrayList<>();
        BasicDBList lst = (BasicDBList) o.get("colabs");
        ListIterator li = lst.listIterator();
        while (li.hasNext()) {
            BasicDBObject oaux = (BasicDBObject) li.next();
            lstColabs.add(oaux.getString("colab"));
        }
        List<String> lstServicos = new ArrayList<>();
        BasicDBList lsts = (BasicDBList) o.get("servicos");
        li = lsts.listIterator();
        while (li.hasNext()) {
            BasicDBObject oaux = (BasicDBObject) li.next();
            lstServicos.add(oaux.getString("serv"));
        }
        List<Intervencao> lstIntColabs = new ArrayList<>();
        lst = (BasicDBList) o.get("intColabs");
        li = lst.listIterator();
        while (li.hasNext()) {
            BasicDBObject oaux = (BasicDBObject) li.next();
            lstIntColabs.add(new Intervencao(oaux.getString("colab"), oaux.getDate("data")));
        }
        List<Intervencao> lstIntServs = new ArrayList<>();
        lst = (BasicDBList) o.get("intServs");
        li = lst.listIterator();
        while (li.hasNext()) {
            BasicDBObject oaux = (BasicDBObject) li.next();
            lstIntServs.add(new Intervencao(oaux.getString("serv"), oaux.getDate("data")));
        }
        String dados = o.getString("dados");
        BasicDBList lstAcoes = (BasicDBList) o.get("acoes");
        li = lstAcoes.listIterator();
        List<Acao> lAcoes = new ArrayList<Acao>();
        while (li.hasNext()) {
            BasicDBObject oAcoes = (BasicDBObject) li.next();
            // Embedded actions take the user from "utilizador", matching
            // parseJavaProcessoToJsonProcesso. A document in acaoToJson's "user" layout would give
            // a null user here.
            lAcoes.add(new Acao(oAcoes.getDate("data"), oAcoes.getString("utilizador"), oAcoes.getString("designacao"), oAcoes.getString("descricao")));
        }
        String localAnterior = o.getString("localAnterior");
        String localAtual = o.getString("localAtual");

        /* Objetivos Estrategicos */
        BasicDBList lstOE = (BasicDBList) o.get("OEs");
        li = lstOE.listIterator();
        List<ObjetivoEstrategico> loe = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject ooe = (BasicDBObject) li.next();
            loe.add(parseJsonToObjetivoEstrategico(ooe));
        }
        /* Objetivos OPeracionais*/
        BasicDBList lstOO = (BasicDBList) o.get("OOs");
        li = lstOO.listIterator();
        List<ObjetivoOperacional> loo = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject ooo = (BasicDBObject) li.next();
            loo.add(parseJsonToObjetivoOperacional(ooo));
        }

        /* MacroAreas */
        BasicDBList lstMA = (BasicDBList) o.get("MAs");
        li = lstMA.listIterator();
        List<MacroArea> lma = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject oma = (BasicDBObject) li.next();
            lma.add(parseJsonToMacroArea(oma));
        }

        /* Areas de intervencao */
        BasicDBList lstAI = (BasicDBList) o.get("AI");
        li = lstAI.listIterator();
        List<AreaIntervencao> lai = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject oai = (BasicDBObject) li.next();
            lai.add(parseJsonToAreaIntervencao(oai));
        }

        /* Areas Funcionais*/
        BasicDBList lstAF = (BasicDBList) o.get("AF");
        List<AreaFuncional> laf = new ArrayList<>();
        if (lstAF != null) {
            li = lstAF.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaf = (BasicDBObject) li.next();
                laf.add(parseJsonToAreaFuncional(oaf));
            }
        }

        String funcao = o.getString("funcao");
        String subFuncao = o.getString("subFuncao");
        /* Titulos */
        BasicDBList lstT = (BasicDBList) o.get("titulos");
        List<Titulo> lt = new ArrayList<>();
        if (lstT != null) {
            li = lstT.listIterator();
            while (li.hasNext()) {
                BasicDBObject ot = (BasicDBObject) li.next();
                lt.add(parseJsonToTitulo(ot));
            }
        }

        BasicDBList lstI = (BasicDBList) o.get("indexacao");
        List<Indexacao> lind = new ArrayList<>();
        if (lstI != null) {
            li = lstI.listIterator();
            while (li.hasNext()) {
                BasicDBObject oind = (BasicDBObject) li.next();
                lind.add(parseJsonToIndexacao(oind));
            }
        }

        BasicDBList lstITit = (BasicDBList) o.get("indexTit");
        List<Indexacao> lindTit = new ArrayList<>();
        if (lstITit != null) {
            li = lstITit.listIterator();
            while (li.hasNext()) {
                BasicDBObject oind = (BasicDBObject) li.next();
                lindTit.add(parseJsonToIndexacao(oind));
            }
        }

        /* MEF */
        ClassificacaoMEF cmef = parseJsonToClassificacaoMEF((BasicDBObject) o.get("mef"));

        /* AMEC */
        ClassificacaoAMEC camec = parseJsonToClassificacaoAMEC((BasicDBObject) o.get("amec"));

        // Embedded macroprocesses are read with the Assoc reader, whose own processo goes through
        // the SemMP reader. That stops the chain process, macroprocess, process after one step.
        BasicDBList lstMP = (BasicDBList) o.get("MP");
        li = lstMP.listIterator();
        List<MacroProcesso> lmp = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject omp = (BasicDBObject) li.next();
            lmp.add(parseJsonToMacroProcessoAssoc(omp));
        }

        // The constructor takes titles, indexed titles, indexation, MEF, AMEC and then
        // macroprocesses, in that order. Swapping the two Indexacao lists would still compile but
        // would mix their contents.
        return new Processo(tipo, serie, pid, fid, dataCriacao, dtUltimaAt, lstColabs, lstServicos,
                lstIntColabs, lstIntServs, dados, lAcoes, localAnterior, localAtual, loe, loo, lma, lai, laf,
                funcao, subFuncao, lt, lindTit, lind, cmef, camec, lmp);
    }

    /**
     * Same as parseJsonProcessoToJavaProcesso, except that dates are read with getDate, so an
     * absent date gives null rather than now. The MP list is never read, so the result has no
     * macroprocesses. Macroprocess readers use this for their nested processo, which keeps
     * macroprocess reading from recursing.
     */
    public static Processo parseJsonProcessoToJavaProcessoSemMP(BasicDBObject o) {
        String tipo = o.getString("tipo");
        String serie = o.getString("serie");
        int pid = o.getInt("pid");
        int fid = o.getInt("fid");
        Date dataCriacao = o.getDate("dataCriacao");
        Date dtUltimaAt = o.getDate("dtUltimaAlt");
        List<String> lstColabs = new ArrayList<>();
        BasicDBList lst = (BasicDBList) o.get("colabs");
        ListIterator li = lst.listIterator();
        while (li.hasNext()) {
            BasicDBObject oaux = (BasicDBObject) li.next();
            lstColabs.add(oaux.getString("colab"));
        }
        List<String> lstServicos = new ArrayList<>();
        BasicDBList lsts = (BasicDBList) o.get("servicos");
        li = lsts.listIterator();
        while (li.hasNext()) {
            BasicDBObject oaux = (BasicDBObject) li.next();
            lstServicos.add(oaux.getString("serv"));
        }
        List<Intervencao> lstIntColabs = new ArrayList<>();
        lst = (BasicDBList) o.get("intColabs");
        li = lst.listIterator();
        while (li.hasNext()) {
            BasicDBObject oaux = (BasicDBObject) li.next();
            lstIntColabs.add(new Intervencao(oaux.getString("colab"), oaux.getDate("data")));
        }
        List<Intervencao> lstIntServs = new ArrayList<>();
        lst = (BasicDBList) o.get("intServs");
        li = lst.listIterator();
        while (li.hasNext()) {
            BasicDBObject oaux = (BasicDBObject) li.next();
            lstIntServs.add(new Intervencao(oaux.getString("serv"), oaux.getDate("data")));
        }
        String dados = o.getString("dados");
        BasicDBList lstAcoes = (BasicDBList) o.get("acoes");
        li = lstAcoes.listIterator();
        List<Acao> lAcoes = new ArrayList<Acao>();
        while (li.hasNext()) {
            BasicDBObject oAcoes = (BasicDBObject) li.next();
            lAcoes.add(new Acao(oAcoes.getDate("data"), oAcoes.getString("utilizador"), oAcoes.getString("designacao"), oAcoes.getString("descricao")));
        }
        String localAnterior = o.getString("localAnterior");
        String localAtual = o.getString("localAtual");

        /* Objetivos Estrategicos */
        BasicDBList lstOE = (BasicDBList) o.get("OEs");
        li = lstOE.listIterator();
        List<ObjetivoEstrategico> loe = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject ooe = (BasicDBObject) li.next();
            loe.add(parseJsonToObjetivoEstrategico(ooe));
        }
        /* Objetivos OPeracionais*/
        BasicDBList lstOO = (BasicDBList) o.get("OOs");
        li = lstOO.listIterator();
        List<ObjetivoOperacional> loo = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject ooo = (BasicDBObject) li.next();
            loo.add(parseJsonToObjetivoOperacional(ooo));
        }

        /* MacroAreas */
        BasicDBList lstMA = (BasicDBList) o.get("MAs");
        li = lstMA.listIterator();
        List<MacroArea> lma = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject oma = (BasicDBObject) li.next();
            lma.add(parseJsonToMacroArea(oma));
        }

        /* Areas de intervencao */
        BasicDBList lstAI = (BasicDBList) o.get("AI");
        li = lstAI.listIterator();
        List<AreaIntervencao> lai = new ArrayList<>();
        while (li.hasNext()) {
            BasicDBObject oai = (BasicDBObject) li.next();
            lai.add(parseJsonToAreaIntervencao(oai));
        }

        /* Areas Funcionais*/
        BasicDBList lstAF = (BasicDBList) o.get("AF");
        List<AreaFuncional> laf = new ArrayList<>();
        if (lstAF != null) {
            li = lstAF.listIterator();
            while (li.hasNext()) {
                BasicDBObject oaf = (BasicDBObject) li.next();
                laf.add(parseJsonToAreaFuncional(oaf));
            }
        }

        String funcao = o.getString("funcao");
        String subFuncao = o.getString("subFuncao");
        /* Titulos */
        BasicDBList lstT = (BasicDBList) o.get("titulos");
        List<Titulo> lt = new ArrayList<>();
        if (lstT != null) {
            li = lstT.listIterator();
            while (li.hasNext()) {
                BasicDBObject ot = (BasicDBObject) li.next();
                lt.add(parseJsonToTitulo(ot));
            }
        }

        BasicDBList lstI = (BasicDBList) o.get("indexacao");
        List<Indexacao> lind = new ArrayList<>();
        if (lstI != null) {
            li = lstI.listIterator();
            while (li.hasNext()) {
                BasicDBObject oind = (BasicDBObject) li.next();
                lind.add(parseJsonToIndexacao(oind));
            }
        }

        BasicDBList lstITit = (BasicDBList) o.get("indexTit");
        List<Indexacao> lindTit = new ArrayList<>();
        if (lstITit != null) {
            li = lstITit.listIterator();
            while (li.hasNext()) {
                BasicDBObject oind = (BasicDBObject) li.next();
                lindTit.add(parseJsonToIndexacao(oind));
            }
        }

        /* MEF */
        ClassificacaoMEF cmef = parseJsonToClassificacaoMEF((BasicDBObject) o.get("mef"));

        /* AMEC */
        ClassificacaoAMEC camec = parseJsonToClassificacaoAMEC((BasicDBObject) o.get("amec"));

        // Os macroprocessos associados não são lidos aqui
        List<MacroProcesso> lmp = new ArrayList<>();

        return new Processo(tipo, serie, pid, fid, dataCriacao, dtUltimaAt, lstColabs, lstServicos,
                lstIntColabs, lstIntServs, dados, lAcoes, localAnterior, localAtual, loe, loo, lma, lai, laf,
                funcao, subFuncao, lt, lindTit, lind, cmef, camec, lmp);
    }

    /**
     * Writes a generic process. Its shared part is written as a Processo with tipo "Processo
     * Genérico", the text jsonToListRecord dispatches on, followed by its own fields and entities.
     * Associated PGs are written in full by recursion, along with associated tasks and internal
     * requests. "documentos" is always an empty list.
     */
    public static BasicDBObject parseJavaPGToJsonPG(ProcessoGenerico pg) {
        BasicDBObject o = new BasicDBObject();

        // The Processo is assembled from the PG's getters so the shared writer can be reused. The
        // stored tipo always comes from this literal.
        Processo p = new Processo("Processo Genérico", pg.getSerie(), pg.getPid(), pg.getFid(), pg.getDataCriacao(), pg.getDataUltimaAlteracao(), pg.getLstColabs(), pg.getLstServicos(), pg.getLstIntColabs(), pg.getLstIntServs(), pg.getDados(), pg.getLstAcoes(), pg.getLocalAnterior(), pg.getLocalAtual(), pg.getLstOE(), pg.getLstOO(), pg.getLstMA(), pg.getLstAI(), pg.getLstAF(), pg.getFuncao(), pg.getSubFuncao(), pg.getLstTitulos(), pg.getLstIndexTit(), pg.getLstIndexacao(), pg.getMef(), pg.getAmec(), pg.getLstMP());
        BasicDBObject oProcesso = parseJavaProcessoToJsonProcesso(p);
        o.put("processo", oProcesso);
        o.put("assunto", pg.getAssunto());
        o.put("area", pg.getArea());
        o.put("subArea", pg.getSubArea());
        o.put("subSubArea", pg.getSubSubArea());
        o.put("enq", pg.getEnquadramento());
        o.put("entidadeNome", pg.getEntidadeNome());
        o.put("entidadeNIF", pg.getEntidadeNIF());
        o.put("entidadeCC", pg.getEntidadeCC());
        BasicDBList le = new BasicDBList();
        for (Entidade e : pg.getLstEM()) {
            le.add(MyParsers.parseEntidadeObjToJSON(e));
        }
        o.put("entidades", le);
        BasicDBList ld = new BasicDBList();
        o.put("documentos", ld);

        BasicDBList lpa = new BasicDBList();
        // Each association list may be null and then yields an empty list. Associated PGs go
        // through this same method, so their own associations are nested in full.
        if (pg.getLstProcessosAssociados() != null) {
            for (ProcessoGenerico pa : pg.getLstProcessosAssociados()) {
                BasicDBObject opa = parseJavaPGToJsonPG(pa);
                lpa.add(opa);
            }
        }
        o.put("procAssocs", lpa);
        BasicDBList ltca = new BasicDBList();
        if (pg.getLstTCAssociadas() != null) {
            for (TarefaColaborativa tca : pg.getLstTCAssociadas()) {
                ltca.add(parseJavaTCToJsonTC(tca));
            }
        }
        o.put("tcAssocs", ltca);
        BasicDBList lria = new BasicDBList();
        if (pg.getLstRIsAssociadas() != null) {
            // Each associated RI goes through parseJavaRIToJsonRI, which writes its PG with the
            // _Assoc writer and so leaves out riAssocs. An RI therefore does not list RIs again
            // through its PG.
            for (RequisicaoInterna ria : pg.getLstRIsAssociadas()) {
                lria.add(parseJavaRIToJsonRI(ria));
            }
        }
        o.put("riAssocs", lria);
        return o;
    }

    /**
     * Same as parseJavaPGToJsonPG, but without the riAssocs key; parseJavaRIToJsonRI uses it for
     * the PG embedded in an internal request. Its associated PGs are still written with the full
     * writer.
     */
    public static BasicDBObject parseJavaPGToJsonPG_Assoc(ProcessoGenerico pg) {
        BasicDBObject o = new BasicDBObject();

        Processo p = new Processo("Processo Genérico", pg.getSerie(), pg.getPid(), pg.getFid(), pg.getDataCriacao(), pg.getDataUltimaAlteracao(), pg.getLstColabs(), pg.getLstServicos(), pg.getLstIntColabs(), pg.getLstIntServs(), pg.getDados(), pg.getLstAcoes(), pg.getLocalAnterior(), pg.getLocalAtual(), pg.getLstOE(), pg.getLstOO(), pg.getLstMA(), pg.getLstAI(), pg.getLstAF(), pg.getFuncao(), pg.getSubFuncao(), pg.getLstTitulos(), pg.getLstIndexTit(), pg.getLstIndexacao(), pg.getMef(), pg.getAmec(), pg.getLstMP());
        BasicDBObject oProcesso = parseJavaProcessoToJsonProcesso(p);
        o.put("processo", oProcesso);
        o.put("assunto", pg.getAssunto());
        o.put("area", pg.getArea());
        o.put("subArea", pg.getSubArea());
        o.put("subSubArea", pg.getSubSubArea());
        o.put("enq", pg.getEnquadramento());
        o.put("entidadeNome", pg.getEntidadeNome());
        o.put("entidadeNIF", pg.getEntidadeNIF());
        o.put("entidadeCC", pg.getEntidadeCC());
        BasicDBList le = new BasicDBList();
        for (Entidade e : pg.getLstEM()) {
            le.add(MyParsers.parseEntidadeObjToJSON(e));
        }
        o.put("entidades", le);
        BasicDBList ld = new BasicDBList();
        o.put("documentos", ld);

        BasicDBList lpa = new BasicDBList();
        if (pg.getLstProcessosAssociados() != null) {
            for (ProcessoGenerico pa : pg.getLstProcessosAssociados()) {
                BasicDBObject opa = parseJavaPGToJsonPG(pa);
                lpa.add(opa);
            }
        }
        o.put("procAssocs", lpa);
        BasicDBList ltca = new BasicDBList();
        if (pg.getLstTCAssociadas() != null) {
            for (TarefaColaborativa tca : pg.getLstTCAssociadas()) {
                ltca.add(parseJavaTCToJsonTC(tca));
            }
        }
        o.put("tcAssocs", ltca);

        return o;
    }

    /**
     * Reader for PGs found in another PG's procAssocs. It does not read procAssocs, so associated
     * processes come back one level deep with an empty association list of their own. entidades,
     * tcAssocs and riAssocs must be present, since they are iterated without null checks. The
     * document list is always empty.
     */
    public static ProcessoGenerico parseJsonPGToJavaPG_Assoc(BasicDBObject o) {
        Processo p = parseJsonProcessoToJavaProcesso((BasicDBObject) o.get("processo"));
        String assunto = o.getString("assunto");
        String area = o.getString("area");
        String subArea = o.getString("subArea");
        String subSubArea = o.getString("subSubArea");
        String enquadramento = o.getString("enq");

        List<Entidade> lstEntidades = new ArrayList<>();
        BasicDBList lEntidades = (BasicDBList) o.get("entidades");
        ListIterator lt = lEntidades.listIterator();
        while (lt.hasNext()) {
            BasicDBObject oe = (BasicDBObject) lt.next();
            lstEntidades.add(MyParsers.parseEntidadeJSONtoObj(oe));
        }
        List<Documento> lstDocs = new ArrayList<>();
        BasicDBList lDocs = (BasicDBList) o.get("documentos");
        List<ProcessoGenerico> lstPAssocs = new ArrayList<>();
        List<TarefaColaborativa> lstTC = new ArrayList<>();
        BasicDBList lTC = (BasicDBList) o.get("tcAssocs");
        lt = lTC.listIterator();
        while (lt.hasNext()) {
            BasicDBObject od = (BasicDBObject) lt.next();
            lstTC.add(parseJsonTCToJavaTC(od));
        }
        List<RequisicaoInterna> lstRI = new ArrayList<>();
        BasicDBList lRI = (BasicDBList) o.get("riAssocs");
        lt = lRI.listIterator();
        while (lt.hasNext()) {
            BasicDBObject od = (BasicDBObject) lt.next();
            lstRI.add(parseJsonRIToJavaRI(od));
        }

        // The PG keeps the macroprocess list of its Processo, as read by the full Processo reader.
        return new ProcessoGenerico(p.getSerie(), p.getPid(), p.getFid(), p.getDataCriacao(),
                p.getDataUltimaAlteracao(), p.getLstColabs(), p.getLstServicos(), p.getLstIntColabs(),
                p.getLstIntServs(), p.getDados(), p.getLstAcoes(), p.getLocalAnterior(), p.getLocalAtual(),
                enquadramento, assunto, area, subArea, subSubArea, lstEntidades, lstDocs, lstPAssocs, lstTC,
                lstRI, p.getLstMP(), p.getLstOE(), p.getLstOO(), p.getLstMA(), p.getLstAI(), p.getLstAF(),
                p.getFuncao(), p.getSubFuncao(), p.getLstTitulos(), p.getLstIndexTit(), p.getLstIndexacao(),
                p.getMef(), p.getAmec());
    }

    /**
     * Reads the parseJavaPGToJsonPG layout, with every list key optional. Associated PGs use the
     * _Assoc reader, so reading stops after one level; tasks and internal requests use their own
     * readers. Entity objects are converted by MyParsers.parseEntidadeJSONtoObj.
     */
    public static ProcessoGenerico parseJsonPGToJavaPG(BasicDBObject o) {
        Processo p = parseJsonProcessoToJavaProcesso((BasicDBObject) o.get("processo"));
        String assunto = o.getString("assunto");
        String area = o.getString("area");
        String subArea = o.getString("subArea");
        String subSubArea = o.getString("subSubArea");
        String enquadramento = o.getString("enq");

        List<Entidade> lstEntidades = new ArrayList<>();
        BasicDBList lEntidades = (BasicDBList) o.get("entidades");
        ListIterator lt;
        if (lEntidades != null) {
            lt = lEntidades.listIterator();

            while (lt.hasNext()) {
                BasicDBObject oe = (BasicDBObject) lt.next();
                lstEntidades.add(MyParsers.parseEntidadeJSONtoObj(oe));
            }
        }
        List<Documento> lstDocs = new ArrayList<>();

        List<ProcessoGenerico> lstPAssocs = new ArrayList<>();
        BasicDBList lPAssocs = (BasicDBList) o.get("procAssocs");
        if (lPAssocs != null) {
            lt = lPAssocs.listIterator();
            while (lt.hasNext()) {
                BasicDBObject od = (BasicDBObject) lt.next();
                lstPAssocs.add(parseJsonPGToJavaPG_Assoc(od));
            }
        }
        List<TarefaColaborativa> lstTC = new ArrayList<>();

        BasicDBList lTC = (BasicDBList) o.get("tcAssocs");
        if (lTC != null) {
            lt = lTC.listIterator();
            while (lt.hasNext()) {
                BasicDBObject od = (BasicDBObject) lt.next();
                lstTC.add(parseJsonTCToJavaTC(od));
            }
        }
        List<RequisicaoInterna> lstRI = new ArrayList<>();
        BasicDBList lRI = (BasicDBList) o.get("riAssocs");
        if (lRI != null) {
            lt = lRI.listIterator();
            while (lt.hasNext()) {
                BasicDBObject od = (BasicDBObject) lt.next();
                lstRI.add(parseJsonRIToJavaRI(od));
            }
        }
        // The macroprocesses are those inside "processo", followed by those of a top-level "MP"
        // key when there is one.
        List<MacroProcesso> lstMP = p.getLstMP();
        BasicDBList lmp = (BasicDBList) o.get("MP");
        if (lmp != null) {
            lt = lmp.listIterator();
            while (lt.hasNext()) {
                BasicDBObject omp = (BasicDBObject) lt.next();
                lstMP.add(parseJsonToMacroProcessoAssoc(omp));
            }
        }

        return new ProcessoGenerico(p.getSerie(), p.getPid(), p.getFid(), p.getDataCriacao(),
                p.getDataUltimaAlteracao(), p.getLstColabs(), p.getLstServicos(), p.getLstIntColabs(),
                p.getLstIntServs(), p.getDados(), p.getLstAcoes(), p.getLocalAnterior(), p.getLocalAtual(),
                enquadramento, assunto, area, subArea, subSubArea, lstEntidades, lstDocs, lstPAssocs, lstTC,
                lstRI, lstMP, p.getLstOE(), p.getLstOO(), p.getLstMA(), p.getLstAI(), p.getLstAF(),
                p.getFuncao(), p.getSubFuncao(), p.getLstTitulos(), p.getLstIndexTit(), p.getLstIndexacao(),
                p.getMef(), p.getAmec());
    }

    /**
     * Reads a collaborative task: the shared Processo plus assunto, estado and prioridade.
     * Documents are not stored in this layout, so the list is always empty.
     */
    public static TarefaColaborativa parseJsonTCToJavaTC(BasicDBObject o) {
        Processo p = parseJsonProcessoToJavaProcesso((BasicDBObject) o.get("processo"));
        String assunto = o.getString("assunto");
        List<Documento> lstDocs = new ArrayList<>();
        String estado = o.getString("estado");
        String prioridade = o.getString("prioridade");
        return new TarefaColaborativa(p.getSerie(), p.getPid(), p.getFid(), p.getDataCriacao(),
                p.getDataUltimaAlteracao(), p.getLstColabs(), p.getLstServicos(), p.getLstIntColabs(),
                p.getLstIntServs(), p.getDados(), p.getLstAcoes(), p.getLocalAnterior(), p.getLocalAtual(),
                p.getLstOE(), p.getLstOO(), p.getLstMA(), p.getLstAI(), p.getLstAF(), p.getFuncao(),
                p.getSubFuncao(), p.getLstTitulos(), p.getLstIndexTit(), p.getLstIndexacao(), p.getMef(),
                p.getAmec(), p.getLstMP(), assunto, lstDocs, estado, prioridade);
    }

    /**
     * Writes tipo "Tarefa Colaborativa", the text jsonToListRecord dispatches on, and the three
     * task fields. "documentos" is always an empty list.
     */
    public static BasicDBObject parseJavaTCToJsonTC(TarefaColaborativa tc) {
        BasicDBObject o = new BasicDBObject();

        Processo p = new Processo("Tarefa Colaborativa", tc.getSerie(), tc.getPid(), tc.getFid(), tc.getDataCriacao(), tc.getDataUltimaAlteracao(), tc.getLstColabs(), tc.getLstServicos(), tc.getLstIntColabs(), tc.getLstIntServs(), tc.getDados(), tc.getLstAcoes(), tc.getLocalAnterior(), tc.getLocalAtual(), tc.getLstOE(), tc.getLstOO(), tc.getLstMA(), tc.getLstAI(), tc.getLstAF(), tc.getFuncao(), tc.getSubFuncao(), tc.getLstTitulos(), tc.getLstIndexTit(), tc.getLstIndexacao(), tc.getMef(), tc.getAmec(), tc.getLstMP());
        BasicDBObject oProcesso = parseJavaProcessoToJsonProcesso(p);
        o.put("processo", oProcesso);
        o.put("assunto", tc.getAssunto());

        BasicDBList ld = new BasicDBList();

        o.put("documentos", ld);
        o.put("estado", tc.getEstado());
        o.put("prioridade", tc.getPrioridade());
        return o;
    }

    /**
     * Reads an internal request: the shared Processo, six strings, the optional product list and
     * the optional "pg" object. "pg" is read with the full PG reader; without it pgAssoc stays
     * null. The document list is always empty.
     */
    public static RequisicaoInterna parseJsonRIToJavaRI(BasicDBObject o) {
        Processo p = parseJsonProcessoToJavaProcesso((BasicDBObject) o.get("processo"));

        String emNomeDe = o.getString("emNomeDe");
        String tipoRequisicao = o.getString("tipoRequisicao");
        String ambito = o.getString("ambito");
        String respRecMaterial = o.getString("respRecMaterial");
        String observacoes = o.getString("observacoes");
        String estado = o.getString("estado");
        List<Documento> lstDocs = new ArrayList<>();
        BasicDBList lDocs = (BasicDBList) o.get("documentos");
        List<Produto> lstProds = new ArrayList<>();
        BasicDBList lProds = (BasicDBList) o.get("produtos");
        if (lProds != null) {
            ListIterator lps = lProds.listIterator();
            while (lps.hasNext()) {
                lstProds.add(parseJsonProdutoToJavaProduto((BasicDBObject) lps.next()));
            }
        }
        BasicDBObject ooo = (BasicDBObject) o.get("pg");
        ProcessoGenerico pgAssoc = null;
        if (ooo != null) {
            pgAssoc = parseJsonPGToJavaPG(ooo);
        }

        return new RequisicaoInterna(p.getSerie(), p.getPid(), p.getFid(), p.getDataCriacao(), p.getDataUltimaAlteracao(),
                p.getLstColabs(), p.getLstServicos(), p.getLstIntColabs(), p.getLstIntServs(), p.getDados(), p.getLstAcoes(),
                p.getLocalAnterior(), p.getLocalAtual(), p.getLstOE(), p.getLstOO(), p.getLstMA(), p.getLstAI(), p.getLstAF(),
                p.getFuncao(), p.getSubFuncao(), p.getLstTitulos(), p.getLstIndexTit(), p.getLstIndexacao(), p.getMef(), p.getAmec(),
                p.getLstMP(), emNomeDe, tipoRequisicao, ambito, respRecMaterial, observacoes, estado, lstProds, lstDocs, pgAssoc);
    }

    /**
     * Writes tipo "Requisição Interna" with its fields and products. The associated PG, when
     * present, goes through parseJavaPGToJsonPG_Assoc, which leaves out that PG's riAssocs. With
     * no PG, the "pg" key is omitted entirely, which the reader treats as no PG.
     */
    public static BasicDBObject parseJavaRIToJsonRI(RequisicaoInterna ri) {

        BasicDBObject o = new BasicDBObject();

        Processo p = new Processo("Requisição Interna", ri.getSerie(), ri.getPid(), ri.getFid(), ri.getDataCriacao(), ri.getDataUltimaAlteracao(), ri.getLstColabs(), ri.getLstServicos(), ri.getLstIntColabs(), ri.getLstIntServs(), ri.getDados(), ri.getLstAcoes(), ri.getLocalAnterior(), ri.getLocalAtual(), ri.getLstOE(), ri.getLstOO(), ri.getLstMA(), ri.getLstAI(), ri.getLstAF(), ri.getFuncao(), ri.getSubFuncao(), ri.getLstTitulos(), ri.getLstIndexTit(), ri.getLstIndexacao(), ri.getMef(), ri.getAmec(), ri.getLstMP());
        BasicDBObject oProcesso = parseJavaProcessoToJsonProcesso(p);
        o.put("processo", oProcesso);
        o.put("emNomeDe", ri.getEmNomeDe());
        o.put("tipoRequisicao", ri.getTipoRequisicao());
        o.put("ambito", ri.getAmbito());
        o.put("respRecMaterial", ri.getRespRecMaterial());
        o.put("observacoes", ri.getObservacoes());
        o.put("estado", ri.getEstado());
        BasicDBList lp = new BasicDBList();
        for (Produto prod : ri.getLstProdutos()) {
            lp.add(parseJavaProdutoToJsonProduto(prod));
        }
        o.put("produtos", lp);
        BasicDBList ld = new BasicDBList();
        o.put("documentos", ld);
        if (ri.getPgAssociado() != null) {
            BasicDBObject opg = parseJavaPGToJsonPG_Assoc(ri.getPgAssociado());
            o.put("pg", opg);
        }
        return o;

    }

    /**
     * Reads an HR process. The top-level "tipo" belongs to the HR process itself and is separate
     * from the processo's tipo, "Recursos Humanos". entidade is optional: an absent or null value
     * leaves the entity null, matching the writer.
     */
    public static ProcessoRH parseJsonPRHToJavaPRH(BasicDBObject o) {
        Processo p = parseJsonProcessoToJavaProcesso((BasicDBObject) o.get("processo"));
        String tipo = o.getString("tipo");
        String emNomeDe = o.getString("emNomeDe");
        String descricao = o.getString("descricao");
        Date dtIncidencia = o.getDate("dtIncidencia");
        String estado = o.getString("estado");
        Entidade e = null;
        if (o.get("entidade") != null) {
            e = MyParsers.parseEntidadeJSONtoObj((DBObject) o.get("entidade"));
        }

        return new ProcessoRH(p.getSerie(), p.getPid(), p.getFid(), p.getDataCriacao(), p.getDataUltimaAlteracao(),
                p.getLstColabs(), p.getLstServicos(), p.getLstIntColabs(), p.getLstIntServs(), p.getDados(),
                p.getLstAcoes(), p.getLocalAnterior(), p.getLocalAtual(), p.getLstOE(), p.getLstOO(), p.getLstMA(),
                p.getLstAI(), p.getLstAF(), p.getFuncao(), p.getSubFuncao(), p.getLstTitulos(), p.getLstIndexTit(),
                p.getLstIndexacao(), p.getMef(), p.getAmec(), p.getLstMP(), tipo, emNomeDe, descricao, dtIncidencia, estado, e);
    }

    /**
     * Writes tipo "Recursos Humanos" in the processo part. entidade is converted by MyParsers when
     * present and stored as an explicit null otherwise. dtIncidencia is stored as a Date so that
     * getDate can read it back.
     */
    public static BasicDBObject parseJavaPRHToJsonPRH(ProcessoRH prh) {
        BasicDBObject o = new BasicDBObject();
        Processo p = new Processo("Recursos Humanos", prh.getSerie(), prh.getPid(), prh.getFid(), prh.getDataCriacao(), prh.getDataUltimaAlteracao(), prh.getLstColabs(), prh.getLstServicos(), prh.getLstIntColabs(), prh.getLstIntServs(), prh.getDados(), prh.getLstAcoes(), prh.getLocalAnterior(), prh.getLocalAtual(), prh.getLstOE(), prh.getLstOO(), prh.getLstMA(), prh.getLstAI(), prh.getLstAF(), prh.getFuncao(), prh.getSubFuncao(), prh.getLstTitulos(), prh.getLstIndexTit(), prh.getLstIndexacao(), prh.getMef(), prh.getAmec(), prh.getLstMP());
        o.put("processo", parseJavaProcessoToJsonProcesso(p));
        BasicDBObject oe = null;
        if (prh.getEntidade() != null) {
            oe = (BasicDBObject)MyParsers.parseEntidadeObjToJSON(prh.getEntidade());
        }
        o.put("tipo", prh.getTipo());
        o.put("emNomeDe", prh.getEmNomeDe());
        o.put("descricao", prh.getDescricao());
        o.put("dtIncidencia", prh.getDtIncidencia());
        o.put("estado", prh.getEstado());
       
        o.put("entidade", oe);

        return o;

    }
    
    /**
     * Writes a ReqIntViatura with processo tipo "Req.Interna Viatura", which has no branch in
     * jsonToListRecord. Each string list is stored as a list of {desig} objects.
     */
    public static BasicDBObject parseJavaRIVToJsonRIV(ReqIntViatura riv) {
        BasicDBObject o = new BasicDBObject();
        Processo p = new Processo("Req.Interna Viatura", riv.getSerie(), riv.getPid(), riv.getFid(), riv.getDataCriacao(), riv.getDataUltimaAlteracao(), riv.getLstColabs(), riv.getLstServicos(), riv.getLstIntColabs(), riv.getLstIntServs(), riv.getDados(), riv.getLstAcoes(), riv.getLocalAnterior(), riv.getLocalAtual(), riv.getLstOE(), riv.getLstOO(), riv.getLstMA(), riv.getLstAI(), riv.getLstAF(), riv.getFuncao(), riv.getSubFuncao(), riv.getLstTitulos(), riv.getLstIndexTit(), riv.getLstIndexacao(), riv.getMef(), riv.getAmec(), riv.getLstMP());
        o.put("processo", parseJavaProcessoToJsonProcesso(p));
        o.put("desig", riv.getDesignacao());
        o.put("estado",riv.getEstado());
        o.put("servReq", riv.getServicoReq());
        
        BasicDBList ltv = new BasicDBList();
        for(String s :riv.getLstTipoViatura()){
            ltv.add(new BasicDBObject("desig", s));
        }
        o.put("lstTipoViatura", ltv);

        BasicDBList lds = new BasicDBList();
        for(Date d :riv.getLstDatasServico()){
            // Each service date becomes its own {data} object, keeping the list order as given.
            lds.add(new BasicDBObject("data", d));
        }
        o.put("lstDatasServico", lds);
        
        BasicDBList lo = new BasicDBList();
        for(String s :riv.getLstObjetivos()){
            lo.add(new BasicDBObject("desig", s));
        }
        o.put("lstObjetivos", lo);
        
        BasicDBList lm = new BasicDBList();
        for(String s :riv.getLstMeios()){
            lm.add(new BasicDBObject("desig", s));
        }
        o.put("lstMeios", lm);
        
        BasicDBList ltm = new BasicDBList();
        for(String s :riv.getLstTipoMaq()){
            ltm.add(new BasicDBObject("desig", s));
        }
        // The machine-type list is stored under "lstTiposMaq", while the getter is getLstTipoMaq;
        // any reader must use the stored key.
        o.put("lstTiposMaq", ltm);
        
        BasicDBList lmo = new BasicDBList();
        for(String s :riv.getLstMotoristas()){
            lmo.add(new BasicDBObject("desig", s));
        }
        o.put("lstMotoristas", lmo);
        
        return o;

    }
}
