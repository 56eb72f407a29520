/*
 * Copies workflow processes from a relational database into a MongoDB store as classified
 * documents. Each create method reads one process row and pulls fields out of its XML procdata
 * with extractvalue. It gathers participants from activity_history and activity, taking each
 * participant's ADM@ profile as a service, and looks up a classification in collMapeamento by
 * title or by area and subarea. The result is turned into a BasicDBObject by Parsers and inserted
 * into the MyLocalConnection's current collection. Lookups that switch database or collection put
 * the previous names back on their normal path, so the caller's insert lands where it expects.
 * criarProcessosEmFalta drives the create methods over a range of pids.
 */
package utils;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.WriteConcern;

import dataMap.ObjIndexacao;

import db.MyConnection;
import db.MyLocalConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import models.entidade.Entidade;

import structures.Acao;
import structures.AreaFuncional;
import structures.ClassificacaoAMEC;
import structures.ClassificacaoMEF;
import structures.Documento;
import structures.EntradaExpediente;
import structures.Intervencao;
import structures.MacroArea;
import structures.MacroProcesso;
import structures.Processo;
import structures.ProcessoGenerico;
import structures.ProcessoRH;
import structures.Produto;
import structures.RequisicaoInterna;
import structures.TarefaColaborativa;

/**
 * Has no fields. The instance methods only call each other and the static helpers, so one instance
 * can serve any number of pids. Every insert goes to whichever collection the MyLocalConnection
 * has selected at that moment, so the order of switching and restoring inside each method matters.
 */
public class Auxiliar {
    
    /**
     * Builds a RequisicaoInterna for a flow-145 process by combining the process row, fields
     * extracted from its procdata, its history and current activity, any linked macro processes,
     * and a classification found by area and subarea. Any SQLException, including a missing row,
     * ends in the catch with null. Runtime exceptions such as a NullPointerException from
     * mySTRClear propagate to the caller.
     */
    private static RequisicaoInterna getRIByPID(MyConnection conn, MyLocalConnection nosqlconn, int pid){
        
        try {
            
            // rs supplies the creator for the unit query and currentuser for userPrev. next() is
            // not checked, so a missing pid makes the first getString throw SQLException, which
            // returns null through the catch.
            ResultSet rs = conn.execQuery("select * from process where pid = " + pid);
            
            rs.next();
            
            // Each extractvalue picks the text of the first a element whose n attribute has the
            // given name. The flowid=145 filter means a pid from another flow yields no row here,
            // and the first read of rs0 then fails into the catch.
            ResultSet rs0 = conn.execQuery("select procdata as dados, "
                        + "extractvalue(procdata, '//a[@n=\"area\"]') as area, "
                        + "extractvalue(procdata, '//a[@n=\"subarea\"]') as subarea, "
                        + "extractvalue(procdata, '//a[@n=\"num_req_int\"]') as num_req_int, "
                        + "extractvalue(procdata, '//a[@n=\"nome_de\"]') as emNomeDe, "
                        + "extractvalue(procdata, '//a[@n=\"tipoReq\"]') as tipoReq, "
                        + "extractvalue(procdata, '//a[@n=\"ambito\"]') as ambito,"
                        + "extractvalue(procdata, '//a[@n=\"respRecepcao\"]') as respRecepcao,"
                        + "extractvalue(procdata, '//a[@n=\"comentario_inicial\"]') as comentario_inicial,"
                        + "extractvalue(procdata, '//a[@n=\"estado_requisicao\"]') as estado_requisicao "
                        + "from process where (pid=" + pid + " and flowid=145)");
            
            rs0.next();
            
            // rs1 repeats the process row with only the columns used for identity and dates, under
            // the same flow filter.
            ResultSet rs1 = conn.execQuery("select pid, flowid, created, lastupdate, creator from process where pid=" + pid + " and (flowid=145)");
            
            rs1.next();
            ResultSet rs2 = conn.execQuery("select * from iflow.activity where pid=" + pid + " and (flowid=145)");
            // brs2 records whether the process has a current activity row. That single flag
            // decides whether the activity user is added to every participant list and whether
            // userPrev and userAtual come from the activity or from the defaults further down.
            boolean brs2 = rs2.next();
            // rs3 holds the process's past activities. Its cursor is moved with next() and first()
            // further down, so the later passes depend on where this call leaves it.
            ResultSet rs3 = conn.execQuery("select * from iflow.activity_history where pid=" + pid + " and (flowid=145)");
            rs3.next();
            ResultSet rs4 = conn.execQuery("SELECT name FROM iflow.users, iflow.organizational_units where (users.unitid=organizational_units.unitid) and username='"
                    + rs.getString("creator") + "'");
            rs4.next();
            ResultSet rs5 = conn.execQuery("SELECT docid FROM docs_procs where pid=" + pid + " and (flowid=145)");
            
            List<Acao> lstAcoes = new ArrayList<Acao>();
            List<String> lstIntervenientes = new ArrayList<String>();
            List<String> lstServicos = new ArrayList<String>();
            List<Intervencao> lstIntColabs = new ArrayList<Intervencao>();
            List<Intervencao> lstIntServs = new ArrayList<Intervencao>();
            
            // The creator always opens lstIntervenientes, so it is the first name even when the
            // history or activity lists the same user again.
            lstIntervenientes.add(rs1.getString("creator"));
            
            // The LIKE 'ADM@%' filter keeps profiles whose name begins with ADM@, and that profile
            // name, for example ADM@X, is what is stored as the service. When a user holds several
            // such profiles, only the first row returned is read.
            ResultSet rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs1.getString("creator") + "' "
                                               + "and u.userid = up.userid and "
                                               + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");
            
            // lstServicos keeps each service once for the creator and history users.
            if(rs20.next()
                    && lstServicos.indexOf(rs20.getString(1)) == -1){
                lstServicos.add(rs20.getString(1));
            }
            
            // Each history user not yet in lstIntervenientes is added, and only then is that
            // user's service looked up. For history users u1, u2, u1, the pass adds u1 and u2 once
            // each, and the repeated u1 triggers no query.
            while(rs3.next()){
                if(lstIntervenientes.indexOf(rs3.getString("userid")) == -1){
                    lstIntervenientes.add(rs3.getString("userid"));
                    
                    rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs3.getString("userid") + "' "
                                               + "and u.userid = up.userid and "
                                               + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");
            
                    if(rs20.next()
                            && lstServicos.indexOf(rs20.getString(1)) == -1){
                        lstServicos.add(rs20.getString(1));
                    }
                }
            
            }
            
            // The current activity user is appended without the indexOf check, so the name can
            // already be in the list. Its service is also added without checking lstServicos.
            if(brs2){
                lstIntervenientes.add(rs2.getString("userid"));

                rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs2.getString("userid") + "' "
                                               + "and u.userid = up.userid and "
                                               + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");
            
                if(rs20.next()){
                    lstServicos.add(rs20.getString(1));
                }
            
            }
            
            // lstIntColabs records one Intervencao per event rather than per person: the creator
            // with the creation time, then each history row with its own time, then the current
            // activity.
            lstIntColabs.add(new Intervencao(rs1.getString("creator"), rs1.getTimestamp("created")));
            
            rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs1.getString("creator") + "' "
                                               + "and u.userid = up.userid and "
                                               + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");
            
            if(rs20.next()){
                lstIntServs.add(new Intervencao(rs20.getString(1), rs1.getTimestamp("created")));
            }
            
            // first() needs execQuery to return a scrollable ResultSet; a forward-only one makes
            // it throw SQLException, which lands in the catch. Setting the cursor back here makes
            // the second pass walk the same history rows as the first.
            rs3.first();
            
            while(rs3.next()){
                lstIntColabs.add(new Intervencao(rs3.getString("userid"), rs3.getTimestamp("created")));
                
                rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs3.getString("userid") + "' "
                                               + "and u.userid = up.userid and "
                                               + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");
                
                // A service is added only if no Intervencao in lstIntServs has that ident yet, and
                // this includes the creator's entry. If the creator and two history users all have
                // ADM@X, only the creator's time is kept for ADM@X.
                if(rs20.next()
                        && lstIntServs.stream().map(Intervencao::getIdent).noneMatch(rs20.getString(1)::equals)){
                    lstIntServs.add(new Intervencao(rs20.getString(1), rs3.getTimestamp("created")));
                }
            }
            
            rs3.first();
            
            // The activity user's service is appended without the noneMatch test, so it can repeat
            // a service already in lstIntServs.
            if(brs2){
                lstIntColabs.add(new Intervencao(rs2.getString("userid"), rs2.getTimestamp("created")));
                
                rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs2.getString("userid") + "' "
                                               + "and u.userid = up.userid and "
                                               + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");
            
                if(rs20.next()){
                    lstIntServs.add(new Intervencao(rs20.getString(1), rs2.getTimestamp("created")));
                }
            }
            
            List<Produto> lstProds = new ArrayList<Produto>();
            
            List<Documento> lstDocs = new ArrayList<Documento>();

            while(rs5.next()){
                ResultSet rs6 = conn.execQuery("SELECT * FROM documents where docid="
                    + rs5.getInt("docid"));
            
                if(rs6.next()){
                
                }
            }
            
            List<MacroProcesso> lstMP = new ArrayList<MacroProcesso>();
            // Finds the macro processes this pid is attached to as a child, limited to parent flow
            // 169. Each matching row gives one MacroProcesso in lstMP.
            ResultSet rs6 = conn.execQuery("SELECT * FROM cma.cma_associacao_processos "
                        + "where pidFilho="+pid+" "
                        + "and (fidPai=169)");

            while(rs6.next()){
                ResultSet rs7 = conn.execQuery("SELECT * FROM cma.cma_macro_processo where pid="
                        + rs6.getLong("pidPai"));
                rs7.next();

                // split(";") drops trailing empty strings, so "u1;u2;" gives [u1, u2], while ";u1"
                // gives an empty first name. A null lista_users throws NullPointerException, which
                // the SQLException catch does not handle.
                String[] aColabs = rs7.getString("lista_users").split(";");

                ArrayList<String> lstColabs = new ArrayList<String>(Arrays.asList(aColabs));

                // A macro process gets no classification of its own, so the empty ObjIndexacao
                // fills every classification argument of its Processo.
                ObjIndexacao oi = objIndexacaoVazio();

                // The flowid is passed as 0, and the "data" column serves as both creation and
                // update time. The participant and service lists are the requisition's own, not
                // ones belonging to the macro process.
                Processo p = new Processo("Macroprocesso", "", rs7.getLong("pid"), 
                            0, rs7.getTimestamp("data"), rs7.getTimestamp("data"), lstColabs,
                            lstServicos, lstIntColabs, lstIntServs, "", lstAcoes, "", "", 
                            oi.getLstOE(), oi.getLstOO(), oi.getLstMA(), oi.getLstAI(), 
                            oi.getLstAF(),
                            oi.getFuncao(), oi.getSubFuncao(),
                            oi.getLstTitulos(), oi.getLstIndexacao(),
                            oi.getLstIndexacao(),
                            oi.getCmef(), oi.getCamec(), new ArrayList<>());

                MacroProcesso mp = new MacroProcesso(p,
                            rs7.getString("area"), rs7.getString("subarea"),
                            rs7.getString("titulo_processo"), rs7.getString("descricao_processo"),
                            rs7.getString("criado_por"), rs7.getString("palavras_chave"),
                            lstColabs, new ArrayList(), new ArrayList());

                lstMP.add(mp);
            }

            // The lastupdate column may be null, and lastUpdate then stays null in the
            // requisition.
            Date lastUpdate = null;
            
            if(rs1.getDate("lastupdate") != null)
                lastUpdate = rs1.getDate("lastupdate");
                        
            // Without a current activity row, the process's currentuser becomes the previous
            // holder and "pre-arquivo" the current one.
            String userPrev = rs.getString("currentuser");
            String userAtual = "pre-arquivo";
            
            if(brs2){
                userPrev = rs2.getString("previoususerid");
                userAtual = rs2.getString("userid");
            }
            
            // mySTRClear dereferences its argument, so area and subarea must be non-null here. The
            // lookup returns null when collMapeamento has no document matching both, and that
            // picks the empty-classification branch below.
            ObjIndexacao oi = obterObjIndexacaoByAreaSubArea(nosqlconn, mySTRClear(rs0.getString("area")), mySTRClear(rs0.getString("subarea")));
            
            // Both constructor calls pass the same arguments except the classification block. Here
            // that block is copied from the mapping document's getters.
            if(oi != null){
                
                RequisicaoInterna ri = new RequisicaoInterna(rs0.getString("num_req_int"),
                    rs1.getInt("pid"),
                    rs1.getInt("flowid"), 
                    rs1.getTimestamp("created"),
                    lastUpdate,
                    lstIntervenientes,
                    lstServicos,
                    lstIntColabs, 
                    lstIntServs,
                    rs0.getString("dados"),
                    lstAcoes,
                    userPrev,
                    userAtual,
                    
                    oi.getLstOE(), oi.getLstOO(),
                    oi.getLstMA(), oi.getLstAI(), oi.getLstAF(),
                    oi.getFuncao(), oi.getSubFuncao(),
                    oi.getLstTitulos(), oi.getLstIndexacao(), oi.getLstIndexacao(),
                    oi.getCmef(), oi.getCamec(),
                    
                    lstMP,
                    mySTRClear(rs0.getString("emNomeDe")),
                    mySTRClear(rs0.getString("tipoReq")),
                    mySTRClear(rs0.getString("ambito")),
                    mySTRClear(rs0.getString("respRecepcao")),
                    mySTRClear(rs0.getString("comentario_inicial")),
                    mySTRClear(rs0.getString("estado_requisicao")),
                    lstProds,
                    lstDocs,
                    null);
            
                return ri;
            
            }
            
            else{
            
                // Same requisition without a classification: empty lists, empty funcao and
                // subfuncao, and ClassificacaoMEF and ClassificacaoAMEC made from two empty
                // strings each.
                RequisicaoInterna ri = new RequisicaoInterna(rs0.getString("num_req_int"),
                    rs1.getInt("pid"),
                    rs1.getInt("flowid"), 
                    rs1.getTimestamp("created"),
                    lastUpdate,
                    lstIntervenientes,
                    lstServicos,
                    lstIntColabs, 
                    lstIntServs,
                    rs0.getString("dados"),
                    lstAcoes,
                    userPrev,
                    userAtual,
                    
                    new ArrayList<>(), new ArrayList<>(),
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    "", "",
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    new ClassificacaoMEF("", ""), new ClassificacaoAMEC("", ""),
                    
                    lstMP,
                    mySTRClear(rs0.getString("emNomeDe")),
                    mySTRClear(rs0.getString("tipoReq")),
                    mySTRClear(rs0.getString("ambito")),
                    mySTRClear(rs0.getString("respRecepcao")),
                    mySTRClear(rs0.getString("comentario_inicial")),
                    mySTRClear(rs0.getString("estado_requisicao")),
                    lstProds,
                    lstDocs,
                    null);
            
                return ri;
            
            }
            
        } catch (SQLException ex) {
            // The exception is only printed, and the null return tells criarRIs to insert nothing.
            System.out.println(ex.toString());
            
            return null;
        }
    
    }
    
    /**
     * Finds the first collMapeamento document whose area and subArea fields match the given texts,
     * ignoring case and Portuguese accents, and parses it into an ObjIndexacao. It returns null
     * when nothing matches. Neither argument may be null, because the regex rewriting dereferences
     * both.
     */
    public static ObjIndexacao obterObjIndexacaoByAreaSubArea(MyLocalConnection conn, 
                        String area,
                        String subArea){
        
        // Each vowel and c becomes a class of its accented variants, so "Férias" turns into
        // "f[eéèêEÉÈÊ]r[iìíîIÌÍÎ][aáàãâAÁÀÃÂ]s". The classes hold no other letters the later
        // replacements look for, so no class is rewritten a second time. Regex metacharacters in
        // the text are escaped first, so that they match themselves.
        area = area.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0").toLowerCase().
                    replaceAll("a|à|á|ã|â|A|À|Á|Ã|Â", "[aáàãâAÁÀÃÂ]").
                    replaceAll("e|è|é|ê|E|È|É|Ê", "[eéèêEÉÈÊ]").
                    replaceAll("i|ì|í|î|I|Ì|Í|Î", "[iìíîIÌÍÎ]").
                    replaceAll("o|ò|ó|õ|ô|O|Ò|Ó|Õ|Ô", "[oóòôõOÓÒÔÕ]").
                    replaceAll("u|ù|ú|û|U|Ù|Ú|Û", "[uúùûUÚÙÛ]").
                    replaceAll("c|ç|C|Ç", "[cçCÇ]");
        
        // The MongoDB driver sends a Pattern as a regex condition, and such a regex is not
        // anchored. "Faltas" therefore also matches a stored "Faltas justificadas"; only the text
        // has to occur somewhere in the field.
        Pattern regexa = Pattern.compile(area,Pattern.CASE_INSENSITIVE);
      
        subArea = subArea.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0").toLowerCase().
                    replaceAll("a|à|á|ã|â|A|À|Á|Ã|Â", "[aáàãâAÁÀÃÂ]").
                    replaceAll("e|è|é|ê|E|È|É|Ê", "[eéèêEÉÈÊ]").
                    replaceAll("i|ì|í|î|I|Ì|Í|Î", "[iìíîIÌÍÎ]").
                    replaceAll("o|ò|ó|õ|ô|O|Ò|Ó|Õ|Ô", "[oóòôõOÓÒÔÕ]").
                    replaceAll("u|ù|ú|û|U|Ù|Ú|Û", "[uúùûUÚÙÛ]").
                    replaceAll("c|ç|C|Ç", "[cçCÇ]");
        
        Pattern regexs = Pattern.compile(subArea,Pattern.CASE_INSENSITIVE);
      
        
        // The current collection name is remembered because the lookup must run in collMapeamento,
        // while callers insert into their own collection right after this returns.
        String coll = conn.getDBCollection().getName();
        
        conn.setCollection("collMapeamento");

        // Both conditions sit in one query object, so a single document must satisfy area and
        // subArea at once.
        BasicDBObject q = new BasicDBObject();
        q.put("area", regexa);
        q.put("subArea", regexs);
        
        // findOne returns one matching document. When several mapping entries match, which one
        // comes back is up to the database, and the classification follows it.
        BasicDBObject r = (BasicDBObject)conn.getDBCollection().findOne(q);
        
        // The collection is put back before the result is examined, so the caller gets its
        // collection back whether or not a mapping was found.
        conn.setCollection(coll);

        if(r != null)
            return Parsers.parseJsonToObjIndexacao(r);
        
        return null;
        
    }
    
    /**
     * Finds the mapping document that has a title matching titulo, with the same accent-tolerant,
     * case-insensitive and unanchored matching as the area lookup. It returns the parsed
     * ObjIndexacao, or null when nothing matches or any exception occurs.
     */
    public static ObjIndexacao obterObjIndexacaoByTitulo(MyLocalConnection conn, 
                        String titulo){
       
       
        titulo = titulo.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0").toLowerCase().
                    replaceAll("a|à|á|ã|â|A|À|Á|Ã|Â", "[aáàãâAÁÀÃÂ]").
                    replaceAll("e|è|é|ê|E|È|É|Ê", "[eéèêEÉÈÊ]").
                    replaceAll("i|ì|í|î|I|Ì|Í|Î", "[iìíîIÌÍÎ]").
                    replaceAll("o|ò|ó|õ|ô|O|Ò|Ó|Õ|Ô", "[oóòôõOÓÒÔÕ]").
                    replaceAll("u|ù|ú|û|U|Ù|Ú|Û", "[uúùûUÚÙÛ]").
                    replaceAll("c|ç|C|Ç", "[cçCÇ]");
        
        Pattern regexa = Pattern.compile(titulo,Pattern.CASE_INSENSITIVE);
      
        String coll = conn.getDBCollection().getName();
        
        conn.setCollection("collMapeamento");

        // With $elemMatch, a document matches when at least one element of its Titulos array has a
        // desig field matching the pattern. Other fields of that element play no part.
        BasicDBObject q = new BasicDBObject("desig", regexa);
        
        BasicDBObject elemM = new BasicDBObject("$elemMatch",q);
        BasicDBObject qTit = new BasicDBObject("Titulos", elemM);
        
        DBObject r = null;
                
        try{
            // findOne sits inside the try, so a failing lookup still reaches the catch, where the
            // collection name is restored.
            r = conn.getDBCollection().findOne(qTit);
            
            // The previous collection is put back here, and in the catch when findOne throws.
            conn.setCollection(coll);

            if(r == null)
                return null;
        
            BasicDBObject ro = (BasicDBObject)r;

            return Parsers.parseJsonToObjIndexacao(ro);
        }catch(Exception e){
           conn.setCollection(coll);
           return null; 
        }
        
    }
    
    /**
     * An ObjIndexacao with empty classification fields, for a process that no mapping matches.
     */
    private static ObjIndexacao objIndexacaoVazio(){
        return new ObjIndexacao(new ArrayList<>(),
                    new ArrayList<>(),
                    new ArrayList<>(),
                    new ArrayList<>(),
                    new ArrayList<>(),
                    "","","","", new ArrayList<>(),
                    "","","", new ArrayList<>(),
                    new ClassificacaoAMEC("", ""),
                    new ClassificacaoMEF("", ""));
    }
    
    /**
     * Turns the numeric character references listed below into their characters, e.g. "&#231;"
     * becomes "ç" and "&#34;" becomes a double quote. Other references stay as they are. expr may
     * not be null.
     */
    private static String mySTRClear(String expr){
        String aux = expr;
        
        // replaceAll compiles its first argument as a regex, but &, # and digits are literal
        // there, so each reference is matched as plain text. Every result is a single character
        // that no other pattern looks for, so the order of the calls cannot change the outcome:
        // "&#227;o" always becomes "ão".
        expr = expr.
            replaceAll("&#34;", "\"").
            replaceAll("&#39;", "'").
            
            replaceAll("&#195;", "Ã").
            replaceAll("&#199;", "Ç").
            replaceAll("&#201;", "É").
            replaceAll("&#202;", "Ê").
            replaceAll("&#205;", "Í").
            replaceAll("&#211;", "Ó").
            replaceAll("&#212;", "Ô").
            replaceAll("&#213;", "Õ").
            replaceAll("&#218;", "Ú").
            
            replaceAll("&#224;", "à").
            replaceAll("&#225;", "á").
            replaceAll("&#226;", "â").
            replaceAll("&#227;", "ã").
            replaceAll("&#231;", "ç").
            replaceAll("&#233;", "é").
            replaceAll("&#234;", "ê").
            replaceAll("&#237;", "í").
            replaceAll("&#243;", "ó").
            replaceAll("&#244;", "ô").
            replaceAll("&#245;", "õ").
            replaceAll("&#250;", "ú").
            replaceAll("&#251;", "û");
        
        return expr;
    }
    
    
    /**
     * Imports one process as a ProcessoRH of type "Esclarecimento de dúvidas RH", classified by
     * the title lookup or left empty. Both of its dates are the creation time. A SQLException,
     * including a missing or cancelled pid, is logged and nothing is inserted.
     */
    public void criarEsclarecimentoDuvidas(MyConnection conn, MyLocalConnection locConn, long pid) {
        try {
            // canceled=0 excludes cancelled processes. With no row, rs.next() returns false and
            // the first getString throws into the catch.
            ResultSet rs = conn.execQuery("select * from process where pid = " + pid +" and canceled=0");
            rs.next();
            
            List<String> lstColabs=new ArrayList<>();
            lstColabs.add(rs.getString("creator"));
            List<String> lstServs = new ArrayList<>();
            List<Acao> lstAcoes = new ArrayList<>();
            // procdata is stored with its numeric character references decoded, and it must not be
            // null, since mySTRClear dereferences it.
            String dados = mySTRClear(rs.getString("procdata"));
            List<Intervencao> lstIntColabs = new ArrayList<>();
            List<Intervencao> lstIntServs = new ArrayList<>();
            
            lstIntColabs.add(new Intervencao(rs.getString("creator"), rs.getTimestamp("created")));
            
            // A null from the title lookup is replaced by the empty ObjIndexacao, so the getters
            // below always have an object to call.
            ObjIndexacao oi = Auxiliar.obterObjIndexacaoByTitulo(locConn, "Esclarecimento de dúvidas de recursos humanos");
            
            if(oi == null)
                oi = objIndexacaoVazio();
            
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date d1 = rs.getTimestamp("created");
            
            // The current database and collection names are saved before switching to the entity
            // store. They are put back before the insert at the end, which writes to whatever
            // collection is current.
            String mydb = locConn.getDB().getName(), mycoll = locConn.getDBCollection().getName();
            locConn.setDB("dbEntidadesGerais");
            locConn.setCollection("collEntidades");
            BasicDBObject q0 = new BasicDBObject("aplicacao", "COLABORADOR").append("ref", "0360");
            BasicDBObject qx = new BasicDBObject("$elemMatch", q0);
            qx = new BasicDBObject("nif", "123456789");
            DBObject x = locConn.getDBCollection().findOne(qx);
            BasicDBObject oe = (BasicDBObject) x;
            
            // The entity attached to the process is a fresh Entidade with no fields set.
            Entidade e = new Entidade();
            locConn.setDB(mydb);
            locConn.setCollection(mycoll);
            
            ProcessoRH pRH = new ProcessoRH("",rs.getLong("pid"),
                    rs.getInt("flowid"),
                    d1, d1,
                    lstColabs, lstServs,
                    lstIntColabs, lstIntServs,
                    dados,
                    lstAcoes,
                    rs.getString("creator"), "", oi.getLstOE(), oi.getLstOO(),
                    oi.getLstMA(), oi.getLstAI(), oi.getLstAF(),
                    oi.getFuncao(), oi.getSubFuncao(),
                    oi.getLstTitulos(), oi.getLstIndexacao(), 
                    oi.getLstIndexacao(),
                    oi.getCmef(), oi.getCamec(), new ArrayList(),
                    "Esclarecimento de dúvidas RH","",
                    "", rs.getDate("created"), "Em processamento", e);
            
            // setEstado is applied after construction and before parsing, so the stored document
            // carries the value set here.
            pRH.setEstado("Iniciado");
            BasicDBObject onew = Parsers.parseJavaPRHToJsonPRH(pRH);
            // WriteConcern.SAFE makes the insert wait for the server's acknowledgement, so a
            // failed write surfaces here as a driver exception rather than passing unnoticed. The
            // SQLException catch does not handle that exception. The other inserts use the
            // collection's own write concern.
            locConn.getDBCollection().insert(onew,WriteConcern.SAFE);
            

        } catch (SQLException ex) {
            Logger.getLogger(Auxiliar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Imports a process of flow 90 or 226 as a TarefaColaborativa, with the subject, state and
     * priority taken from procdata and an empty classification. For any other flow the method
     * reads the row and does nothing more.
     */
    public void criarTarefaColaborativa(MyConnection conn, MyLocalConnection locConn, long pid){
        try {
            ResultSet rs = conn.execQuery("select * from process where pid = " + pid +" and canceled=0");
            rs.next();
            // The flowid test runs before any other query, so processes of other flows cost a
            // single query.
            if(rs.getInt("flowid") == 90 || rs.getInt("flowid") == 226){
                // rs0 needs only assunto, estado and prioridade beyond procdata. estado and
                // prioridade are stored as extracted, without decoding.
                ResultSet rs0 = conn.execQuery("select procdata, "
                             + "extractvalue(procdata, '//a[@n=\"assunto\"]') as assunto, "
                             + "extractvalue(procdata, '//a[@n=\"estado\"]') as estado, "
                             + "extractvalue(procdata, '//a[@n=\"prioridade\"]') as prioridade "
                             + "from process where pid=" + pid + " and (flowid=90 or flowid=226)");

                rs0.next();

               ResultSet rs1 = conn.execQuery("select pid, flowid, created, lastupdate, creator from process where "
                       + "pid=" + pid + " and (flowid=90 or flowid=226)");

                rs1.next();
                ResultSet rs2 = conn.execQuery("select * from iflow.activity where pid=" + pid + " and (flowid=90 or flowid=226)");
                // brs2 plays the same role as in getRIByPID: with a current activity row, its user
                // joins the participant lists and supplies userAtual.
                boolean brs2 = rs2.next();
                ResultSet rs3 = conn.execQuery("select * from iflow.activity_history where pid=" + pid + " and (flowid=90 or flowid=226)");
                rs3.next();
                ResultSet rs4 = conn.execQuery("SELECT name FROM iflow.users, iflow.organizational_units where (users.unitid=organizational_units.unitid) and username='"
                         + rs.getString("creator") + "'");
                 rs4.next();
                 ResultSet rs5 = conn.execQuery("SELECT docid FROM docs_procs where pid=" + pid + " and (flowid=90 or flowid=226)");

                 List<Acao> lstAcoes = new ArrayList<Acao>();
                 List<String> lstIntervenientes = new ArrayList<String>();
                 List<String> lstServicos = new ArrayList<String>();
                 List<Intervencao> lstIntColabs = new ArrayList<Intervencao>();
                 List<Intervencao> lstIntServs = new ArrayList<Intervencao>();

                 // From here to the document list, the participant, service and intervention lists
                 // are built step for step as in getRIByPID, with the same cursor handling of rs3.
                 lstIntervenientes.add(rs1.getString("creator"));

                 ResultSet rs20 = conn.execQuery("select name as servicoOrigem from "
                                                 + "profiles p, users u, "
                                                + "userprofiles up "
                                                + "where u.username = '" + rs1.getString("creator") + "' "
                                                + "and u.userid = up.userid and "
                                                + "up.profileid = p.profileid and "
                                                + "p.name like 'ADM@%'");

                 if(rs20.next()
                        && lstServicos.indexOf(rs20.getString(1)) == -1){
                    lstServicos.add(rs20.getString(1));
                }

                 while(rs3.next()){
                    if(lstIntervenientes.indexOf(rs3.getString("userid")) == -1){
                        lstIntervenientes.add(rs3.getString("userid"));

                        rs20 = conn.execQuery("select name as servicoOrigem from "
                                                    + "profiles p, users u, "
                                                  + "userprofiles up "
                                                  + "where u.username = '" + rs3.getString("userid") + "' "
                                                  + "and u.userid = up.userid and "
                                                  + "up.profileid = p.profileid and "
                                                  + "p.name like 'ADM@%'");

                        if(rs20.next()
                                 && lstServicos.indexOf(rs20.getString(1)) == -1){
                            lstServicos.add(rs20.getString(1));
                        }
                    }
                }

                 if(brs2){
                    lstIntervenientes.add(rs2.getString("userid"));

                    rs20 = conn.execQuery("select name as servicoOrigem from "
                                                  + "profiles p, users u, "
                                                + "userprofiles up "
                                                + "where u.username = '" + rs2.getString("userid") + "' "
                                                 + "and u.userid = up.userid and "
                                                 + "up.profileid = p.profileid and "
                                                + "p.name like 'ADM@%'");

                    if(rs20.next()){
                        lstServicos.add(rs20.getString(1));
                    }
                }

                 lstIntColabs.add(new Intervencao(rs1.getString("creator"), rs1.getTimestamp("created")));

                 rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                             + "userprofiles up "
                                             + "where u.username = '" + rs1.getString("creator") + "' "
                                             + "and u.userid = up.userid and "
                                             + "up.profileid = p.profileid and "
                                             + "p.name like 'ADM@%'");

                 if(rs20.next()){
                    lstIntServs.add(new Intervencao(rs20.getString(1), rs1.getTimestamp("created")));
                }

                 rs3.first();

                 while(rs3.next()){
                    lstIntColabs.add(new Intervencao(rs3.getString("userid"), rs3.getTimestamp("created")));

                    rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                            + "userprofiles up "
                                            + "where u.username = '" + rs3.getString("userid") + "' "
                                            + "and u.userid = up.userid and "
                                            + "up.profileid = p.profileid and "
                                            + "p.name like 'ADM@%'");

                    if(rs20.next()
                             && lstIntServs.stream().map(Intervencao::getIdent).noneMatch(rs20.getString(1)::equals)){
                        lstIntServs.add(new Intervencao(rs20.getString(1), rs3.getTimestamp("created")));
                    }
                }

                 rs3.first();

                 if(brs2){
                    lstIntColabs.add(new Intervencao(rs2.getString("userid"), rs2.getTimestamp("created")));

                    rs20 = conn.execQuery("select name as servicoOrigem from "
                                               + "profiles p, users u, "
                                           + "userprofiles up "
                                           + "where u.username = '" + rs2.getString("userid") + "' "
                                           + "and u.userid = up.userid and "
                                           + "up.profileid = p.profileid and "
                                           + "p.name like 'ADM@%'");

                    if(rs20.next()){
                        lstIntServs.add(new Intervencao(rs20.getString(1), rs2.getTimestamp("created")));
                    }
                }

                List<Documento> lstDocs = new ArrayList<Documento>();

                 while(rs5.next()){
                }

                 Date lastUpdate = null;

                 if(rs1.getDate("lastupdate") != null)
                    lastUpdate = rs1.getDate("lastupdate");

                 // These are the defaults for a process with no current activity row; the block
                 // below replaces both with the activity row's users.
                 String userPrev = rs.getString("currentuser");
                 String userAtual = "pre-arquivo";

                 if(brs2){
                    userPrev = rs2.getString("previoususerid");
                    userAtual = rs2.getString("userid");
                }

                 // assunto is checked for null first because mySTRClear dereferences it. An absent
                 // subject is stored as an empty string.
                 String assunto = "";
                 if(rs0.getString("assunto") != null){
                     assunto = mySTRClear(rs0.getString("assunto"));
                 }
                 // A collaborative task gets no mapping lookup. Every classification argument is
                 // empty, and the first argument, the process number, is an empty string.
                 TarefaColaborativa tc = new TarefaColaborativa("",
                        rs1.getInt("pid"),
                        rs1.getInt("flowid"),
                        rs1.getTimestamp("created"),
                        lastUpdate,
                        lstIntervenientes,
                        lstServicos,
                        lstIntColabs,
                        lstIntServs,
                        mySTRClear(rs0.getString("procdata")),
                        lstAcoes, 
                        userPrev, userAtual,
                        new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 
                        "", "",
                        new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                        new ClassificacaoMEF("", ""), new ClassificacaoAMEC("", ""),
                        new ArrayList(),
                        assunto,
                        lstDocs,
                        rs0.getString("estado"),
                        rs0.getString("prioridade"));
                
                
                // put replaces any "dados_proc" key the parser may have set, so the stored value
                // is always the decoded procdata read from rs.
                BasicDBObject oTC = Parsers.parseJavaTCToJsonTC(tc);
                oTC.put("dados_proc",mySTRClear(rs.getString("procdata")));
                
                locConn.getDBCollection().insert(oTC);
                
            }

        } catch (SQLException ex) {
            Logger.getLogger(Auxiliar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    /**
     * Imports one HR process as a ProcessoRH. tipoP is stored as its type, the flow's mapping
     * title supplies the classification, and the entity name comes from emNomeDe or the creator.
     * All follow-up queries filter on the flowid read from the process row. A SQLException is
     * logged and nothing is inserted.
     */
    public void criarProcessoRH(MyConnection conn, MyLocalConnection locConn, String tipoP, long pid, int fid){
        try {
            ResultSet rs = conn.execQuery("select * from process where pid = " + pid +" and canceled=0");
            rs.next();
            // Every query below uses myFid, the process's own flow, so the row is read
            // consistently whichever flow it belongs to.
            int myFid=rs.getInt("flowid");
                // idx0, idx2 and idx3 are index columns of the process table, read here as the
                // creator name, incident date and on-behalf-of name. closed is stored as the
                // state.
                ResultSet rs0 = conn.execQuery("select procdata as dados, "
                             + "idx0 as quemCriou,"
                             + "idx2 as dataIncidencia,"
                             + "idx3 as emNomeDe, "
                             + "extractvalue(procdata, '//a[@n=\"outroMotivo\"]') as descricao, "
                             + "closed as estado "
                             + "from process where (pid=" + pid + " and flowid=" + myFid + ")");

                rs0.next();

               ResultSet rs1 = conn.execQuery("select pid, flowid, created, lastupdate, creator from process where "
                       + "pid=" + pid + " and (flowid=" + myFid + ")");

                rs1.next();
                ResultSet rs2 = conn.execQuery("select * from iflow.activity where pid="+pid+" and (flowid="+myFid+")");
                boolean brs2 = rs2.next();
                ResultSet rs3 = conn.execQuery("select * from iflow.activity_history where pid=" + pid + " and (flowid=" + myFid + ")");
                rs3.next();
                ResultSet rs4 = conn.execQuery("SELECT name FROM iflow.users, iflow.organizational_units where (users.unitid=organizational_units.unitid) and username='"
                         + rs.getString("creator") + "'");
                 rs4.next();
                 conn.execQuery("SELECT docid FROM docs_procs where pid=" + pid + " and (flowid=" + myFid + ")");

                 List<Acao> lstAcoes = new ArrayList<Acao>();
                 List<String> lstIntervenientes = new ArrayList<String>();
                 List<String> lstServicos = new ArrayList<String>();
                 List<Intervencao> lstIntColabs = new ArrayList<Intervencao>();
                 List<Intervencao> lstIntServs = new ArrayList<Intervencao>();

                 lstIntervenientes.add(rs1.getString("creator"));

                 ResultSet rs20 = conn.execQuery("select name as servicoOrigem from "
                                                 + "profiles p, users u, "
                                                + "userprofiles up "
                                                + "where u.username = '" + rs1.getString("creator") + "' "
                                                + "and u.userid = up.userid and "
                                                + "up.profileid = p.profileid and "
                                                + "p.name like 'ADM@%'");

                 if(rs20.next()
                        && lstServicos.indexOf(rs20.getString(1)) == -1){
                    lstServicos.add(rs20.getString(1));
                }

                 while(rs3.next()){
                    if(lstIntervenientes.indexOf(rs3.getString("userid")) == -1){
                        lstIntervenientes.add(rs3.getString("userid"));

                        rs20 = conn.execQuery("select name as servicoOrigem from "
                                                    + "profiles p, users u, "
                                                  + "userprofiles up "
                                                  + "where u.username = '" + rs3.getString("userid") + "' "
                                                  + "and u.userid = up.userid and "
                                                  + "up.profileid = p.profileid and "
                                                  + "p.name like 'ADM@%'");

                        if(rs20.next()
                                 && lstServicos.indexOf(rs20.getString(1)) == -1){
                            lstServicos.add(rs20.getString(1));
                        }
                    }
                }

                 if(brs2){
                    lstIntervenientes.add(rs2.getString("userid"));

                    rs20 = conn.execQuery("select name as servicoOrigem from "
                                                  + "profiles p, users u, "
                                                + "userprofiles up "
                                                + "where u.username = '" + rs2.getString("userid") + "' "
                                                 + "and u.userid = up.userid and "
                                                 + "up.profileid = p.profileid and "
                                                + "p.name like 'ADM@%'");

                    if(rs20.next()){
                        lstServicos.add(rs20.getString(1));
                    }
                }

                 lstIntColabs.add(new Intervencao(rs1.getString("creator"), rs1.getTimestamp("created")));

                 rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                             + "userprofiles up "
                                             + "where u.username = '" + rs1.getString("creator") + "' "
                                             + "and u.userid = up.userid and "
                                             + "up.profileid = p.profileid and "
                                             + "p.name like 'ADM@%'");

                 if(rs20.next()){
                    lstIntServs.add(new Intervencao(rs20.getString(1), rs1.getTimestamp("created")));
                }

                 rs3.first();

                 while(rs3.next()){
                    lstIntColabs.add(new Intervencao(rs3.getString("userid"), rs3.getTimestamp("created")));

                    rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                            + "userprofiles up "
                                            + "where u.username = '" + rs3.getString("userid") + "' "
                                            + "and u.userid = up.userid and "
                                            + "up.profileid = p.profileid and "
                                            + "p.name like 'ADM@%'");

                    if(rs20.next()
                             && lstIntServs.stream().map(Intervencao::getIdent).noneMatch(rs20.getString(1)::equals)){
                        lstIntServs.add(new Intervencao(rs20.getString(1), rs3.getTimestamp("created")));
                    }
                }

                 rs3.first();

                 if(brs2){
                    lstIntColabs.add(new Intervencao(rs2.getString("userid"), rs2.getTimestamp("created")));

                    rs20 = conn.execQuery("select name as servicoOrigem from "
                                               + "profiles p, users u, "
                                           + "userprofiles up "
                                           + "where u.username = '" + rs2.getString("userid") + "' "
                                           + "and u.userid = up.userid and "
                                           + "up.profileid = p.profileid and "
                                           + "p.name like 'ADM@%'");

                    if(rs20.next()){
                        lstIntServs.add(new Intervencao(rs20.getString(1), rs2.getTimestamp("created")));
                    }
                }
                 
                 // Without a current activity row the process counts as "pre-arquivo", and
                 // currentuser is taken as its previous location.
                 String localAtual = "pre-arquivo";
                 String localAnterior = rs.getString("currentuser");
                 // With a current activity row, its user is where the process is now.
                 if(brs2){
                     localAtual = rs2.getString("userid");
                     localAnterior = rs2.getString("previoususerid");
                 }
                 
                 // SimpleDateFormat is lenient by default: a day past the month's end rolls over,
                 // so day 31 of February is read as early March. parse(String) also ignores any
                 // text after the year.
                 SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                 Date dtIncid = null;
                 try{
                    if(rs0.getString("dataIncidencia") != null){
                        dtIncid = sdf.parse(rs0.getString("dataIncidencia"));
                    }

                 }catch(ParseException ex){
                    // an unparsable date leaves dtIncid as null
                 }
                 
                 // An absent emNomeDe is stored as an empty string rather than null.
                 String emNomeDe="";
                 if(rs0.getString("emNomeDe") != null)
                    emNomeDe=rs0.getString("emNomeDe");
                 
                 Date lastUpdate = null;
                 
                 if(rs1.getDate("lastupdate") != null)
                    lastUpdate = rs1.getDate("lastupdate");

                 List<MacroArea> lstMA = new ArrayList<MacroArea>();
                 lstMA.add(new MacroArea("Recursos humanos"));
                 List<AreaFuncional> lstAF = new ArrayList<AreaFuncional>();
                 lstAF.add(new AreaFuncional("Recursos humanos"));
                 String funcao = "Administração de relações de trabalho";
                 String subFuncao = "Gestão de relacões individuais de trabalho";
                 List<String> lstTitulos = new ArrayList<String>();
                 List<String> lstIndexacao = new ArrayList<String>();
                 
                ObjIndexacao oi=null;
                // Each flow is matched to its mapping title. For any flowid not listed, or a title
                // with no mapping, the process is stored with empty classification fields.
                if(rs.getInt("flowid")==67||rs.getInt("flowid")==209){ //Férias
                    oi=obterObjIndexacaoByTitulo(locConn, "Férias");           
                }
                // The flowid sets tested are disjoint, so at most one of these lookups runs. Each
                // flow is listed under two ids where two appear, and both lead to the same title.
                if(rs.getInt("flowid")==64||rs.getInt("flowid")==66||rs.getInt("flowid")==206){ //Faltas
                    oi=obterObjIndexacaoByTitulo(locConn, "Faltas");
                }
                if(rs.getInt("flowid")==68||rs.getInt("flowid")==207){ //Plataforma
                    oi=obterObjIndexacaoByTitulo(locConn, "Plataforma");
                }
                if(rs.getInt("flowid")==62||rs.getInt("flowid")==203){ //Assiduidade Irregular
                    oi=obterObjIndexacaoByTitulo(locConn, "Assiduidade irregular");
                }
                if(rs.getInt("flowid")==63||rs.getInt("flowid")==204){  //Ausência no dia de aniversário
                    oi=obterObjIndexacaoByTitulo(locConn,"Ausência no dia de aniversário");
                }
                if(rs.getInt("flowid")==69||rs.getInt("flowid")==208){ //Serviço externo
                    oi=obterObjIndexacaoByTitulo(locConn,"Serviço externo");
                }
                if(rs.getInt("flowid")==244){ //Autorização de Trabalho Suplementar
                    oi=obterObjIndexacaoByTitulo(locConn,"Autorização de trabalho suplementar");
                }
                if(rs.getInt("flowid")==243){ //Execução de Trabalho Suplementar
                    oi=obterObjIndexacaoByTitulo(locConn,"Execução de trabalho suplementar");
                }
                if(rs.getInt("flowid")==222){ //Esclarecimento de dúvidas de recursos humanos
                    oi=obterObjIndexacaoByTitulo(locConn,"Esclarecimento de dúvidas de recursos humanos");
                }
                // The empty ObjIndexacao keeps the getter calls in the constructor below from
                // failing when no flow or title matched.
                if(oi == null)
                    oi = objIndexacaoVazio();
                // For example, if emNomeDe is "" and idx0 holds the creator's name, that name
                // becomes the entity name.
                Entidade e = new Entidade();
                // An empty or absent emNomeDe gives the entity the name of whoever created it.
                if(rs0.getString("emNomeDe") != null && !rs0.getString("emNomeDe").isEmpty()){
                    e.setNome(rs0.getString("emNomeDe"));
                }
                else{
                    e.setNome(rs0.getString("quemCriou"));
                }
                 // The stored process carries descricao from outroMotivo, the parsed incident date
                 // (possibly null), and closed as its state. The type comes from tipoP, not from
                 // the flow.
                 ProcessoRH prh = new ProcessoRH("",rs1.getLong("pid"),
                         rs1.getInt("flowid"), 
                         rs1.getTimestamp("created"),
                         lastUpdate,
                         lstIntervenientes,
                         lstServicos,
                         lstIntColabs, 
                         lstIntServs,
                         rs0.getString("dados"),
                         lstAcoes, localAnterior, localAtual,
                         oi.getLstOE(), oi.getLstOO(), oi.getLstMA(), oi.getLstAI(),
                         oi.getLstAF(), oi.getFuncao(), oi.getSubFuncao(), oi.getLstTitulos(),
                         oi.getLstIndexacao(), oi.getLstIndexacao(), oi.getCmef(), oi.getCamec(),
                         new ArrayList(), tipoP, emNomeDe,
                         rs0.getString("descricao"), dtIncid, rs0.getString("estado"), e);

                         // The decoded procdata is written under dados_proc after parsing,
                         // replacing any value the parser put there, and the document goes to
                         // locConn's current collection.
                         BasicDBObject oPRH = Parsers.parseJavaPRHToJsonPRH(prh);
                         oPRH.put("dados_proc", mySTRClear(rs.getString("procdata")));
                         locConn.getDBCollection().insert(oPRH);

        } catch (SQLException ex) {
            Logger.getLogger(Auxiliar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Imports a generic process from one of the listed flows. It can insert a mail-entry record
     * built from numero_registo and always inserts a ProcessoGenerico, with entities found by NIF
     * and a classification found by title or by area and subarea. SQLExceptions are logged;
     * runtime exceptions propagate to the caller.
     */
    public void criarProcessoGenerico(MyConnection conn, MyLocalConnection locConn, long pid){
        try {
            ResultSet rs = conn.execQuery("select * from process where pid = " + pid + " and canceled=0");
            rs.next();
            // Only the listed flowids pass. One pid, compared by value, passes as well whatever
            // its flow. Any other process is read and ignored.
            if(rs.getInt("flowid") == 159 || rs.getInt("flowid") == 140
                    || rs.getInt("flowid") == 141 || rs.getInt("flowid") == 142
                    || rs.getInt("flowid") == 146 || rs.getInt("flowid") == 143
                    || rs.getInt("flowid") == 166 || rs.getInt("flowid") == 135
                    || pid == 196271){
                
                // flowid is read as text and pasted into the SQL below, so every later query
                // matches the process's own flow.
                String flowid = rs.getString("flowid");

                // nif and refInterna are used as filters further down, and they decide whether an
                // entity is looked up and whether the second entry record is written.
                ResultSet rs0 = conn.execQuery("select procdata as dados, "
                        + "extractvalue(procdata, '//a[@n=\"area\"]') as area, "
                        + "extractvalue(procdata, '//a[@n=\"subarea\"]') as subarea, "
                        + "extractvalue(procdata, '//a[@n=\"subsubarea\"]') as subsubarea, "
                        + "extractvalue(procdata, '//a[@n=\"assunto\"]') as assunto, "
                        + "extractvalue(procdata, '//a[@n=\"numero_processo\"]') as num_processo, "
                        + "extractvalue(procdata, '//a[@n=\"nome_cliente\"]') as nome_cliente, "
                        + "extractvalue(procdata, '//a[@n=\"nif_cliente\"]') as nif, "
                        + "extractvalue(procdata, '//a[@n=\"numero_registo\"]') as refInterna, "
                        + "extractvalue(procdata, '//a[@n=\"titulo\"]') as titulo,"
                        + "extractvalue(procdata, '//a[@n=\"novoTitulo\"]') as ntitulo,"
                        + "extractvalue(procdata, '//a[@n=\"nome_remetente\"]') as remetente, "
                        + "extractvalue(procdata, '//a[@n=\"tipologiaDoc\"]') as tipologia "
                        + "from process where pid="+pid+" and flowid="+flowid);

                rs0.next();

                // numEntExp and the refInterna column in rs0 are both numero_registo taken from
                // the same procdata. They are therefore either both filled or both empty.
                ResultSet rs1 = conn.execQuery("select pid, flowid, created, procdata, "
                        + "lastupdate, creator, "
                        + "extractvalue(procdata, '//a[@n=\"nif_cliente\"]') as nif, "
                        + "extractvalue(procdata, '//a[@n=\"idcivil_cliente\"]') as bi, "
                        + "extractvalue(procdata, '//a[@n=\"numero_registo\"]') as numEntExp, "
                        + "extractvalue(procdata, '//a[@n=\"data_entrada\"]') as dtEntExp, "
                        + "extractvalue(procdata, '//a[@n=\"canalEntrada\"]') as canalEntradaExp, "
                        + "extractvalue(procdata, '//a[@n=\"tipologiaDoc\"]') as tipologiaDoc, "
                        + "extractvalue(procdata, '//a[@n=\"nome_remetente\"]') as remetente, "
                        + "extractvalue(procdata, '//a[@n=\"novoTitulo\"]') as ntitulo,"
                        + "extractvalue(procdata, '//a[@n=\"titulo\"]') as titulo "
                        + "from process where pid=" + pid + " and flowid="+flowid);

                rs1.next();
                ResultSet rs2 = conn.execQuery("select * from iflow.activity where pid=" + pid + " and flowid=" + flowid);
                boolean brs2 = rs2.next();
                ResultSet rs3 = conn.execQuery("select * from iflow.activity_history where pid=" + pid + " and flowid=" + flowid);
                rs3.next();
                ResultSet rs4 = conn.execQuery("SELECT name FROM iflow.users, iflow.organizational_units where (users.unitid=organizational_units.unitid) and username='"
                        + rs.getString("creator") + "'");
                rs4.next();
                conn.execQuery("SELECT docid FROM docs_procs where pid=" + pid + " and flowid=" + flowid);

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                
                
                // Because numEntExp and refInterna hold the same value, this block runs exactly
                // when the refInterna block below runs. A call then inserts three documents: two
                // EntradaExpediente records and the ProcessoGenerico. Otherwise it inserts only
                // the ProcessoGenerico.
                if(rs1.getString("numEntExp") != null && !rs1.getString("numEntExp").isEmpty()){

                    // These lists belong to this entry record alone. Later the ProcessoGenerico
                    // builds its own lists from a fresh set of queries.
                    List<String> lstIntervenientes = new ArrayList<String>();
                    List<String> lstServicos = new ArrayList<String>();
                    List<Intervencao> lstIntColabs = new ArrayList<Intervencao>();
                    List<Intervencao> lstIntServs = new ArrayList<Intervencao>();

                    lstIntervenientes.add(rs1.getString("creator"));

                    ResultSet rs20 = conn.execQuery("select name as servicoOrigem from "
                                                    + "profiles p, users u, "
                                                   + "userprofiles up "
                                                   + "where u.username = '" + rs1.getString("creator") + "' "
                                                   + "and u.userid = up.userid and "
                                                   + "up.profileid = p.profileid and "
                                                   + "p.name like 'ADM@%'");

                    if(rs20.next()
                           && lstServicos.indexOf(rs20.getString(1)) == -1){
                       lstServicos.add(rs20.getString(1));
                   }

                    while(rs3.next()){

                       if(lstIntervenientes.indexOf(rs3.getString("userid")) == -1){
                           lstIntervenientes.add(rs3.getString("userid"));

                           rs20 = conn.execQuery("select name as servicoOrigem from "
                                                       + "profiles p, users u, "
                                                     + "userprofiles up "
                                                     + "where u.username = '" + rs3.getString("userid") + "' "
                                                     + "and u.userid = up.userid and "
                                                     + "up.profileid = p.profileid and "
                                                     + "p.name like 'ADM@%'");

                           if(rs20.next()
                                    && lstServicos.indexOf(rs20.getString(1)) == -1){
                               lstServicos.add(rs20.getString(1));
                           }
                       }

                    }

                    if(brs2){
                       lstIntervenientes.add(rs2.getString("userid"));

                       rs20 = conn.execQuery("select name as servicoOrigem from "
                                                     + "profiles p, users u, "
                                                   + "userprofiles up "
                                                   + "where u.username = '" + rs2.getString("userid") + "' "
                                                    + "and u.userid = up.userid and "
                                                    + "up.profileid = p.profileid and "
                                                   + "p.name like 'ADM@%'");

                       if(rs20.next()){
                           lstServicos.add(rs20.getString(1));
                       }

                    }

                    lstIntColabs.add(new Intervencao(rs1.getString("creator"), rs1.getTimestamp("created")));

                    rs20 = conn.execQuery("select name as servicoOrigem from "
                                                   + "profiles p, users u, "
                                                + "userprofiles up "
                                                + "where u.username = '" + rs1.getString("creator") + "' "
                                                + "and u.userid = up.userid and "
                                                + "up.profileid = p.profileid and "
                                                + "p.name like 'ADM@%'");

                    if(rs20.next()){
                       lstIntServs.add(new Intervencao(rs20.getString(1), rs1.getTimestamp("created")));
                   }

                    rs3.first();

                    while(rs3.next()){
                       lstIntColabs.add(new Intervencao(rs3.getString("userid"), rs3.getTimestamp("created")));

                       rs20 = conn.execQuery("select name as servicoOrigem from "
                                                   + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs3.getString("userid") + "' "
                                               + "and u.userid = up.userid and "
                                               + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");

                       if(rs20.next()
                                && lstIntServs.stream().map(Intervencao::getIdent).noneMatch(rs20.getString(1)::equals)){
                           lstIntServs.add(new Intervencao(rs20.getString(1), rs3.getTimestamp("created")));
                       }
                    }
                    
                    // The cursor goes back to the first row so that the ProcessoGenerico pass
                    // below walks the same history rows as this block.
                    rs3.first();

                    if(brs2){
                       lstIntColabs.add(new Intervencao(rs2.getString("userid"), rs2.getTimestamp("created")));

                       rs20 = conn.execQuery("select name as servicoOrigem from "
                                                  + "profiles p, users u, "
                                              + "userprofiles up "
                                              + "where u.username = '" + rs2.getString("userid") + "' "
                                              + "and u.userid = up.userid and "
                                              + "up.profileid = p.profileid and "
                                              + "p.name like 'ADM@%'");

                       if(rs20.next()){
                           lstIntServs.add(new Intervencao(rs20.getString(1), rs2.getTimestamp("created")));
                       }

                    }
                    
                    // A fixed title supplies the entry record's classification, with the empty
                    // ObjIndexacao as the fallback.
                    ObjIndexacao oi = obterObjIndexacaoByTitulo(locConn, "Entrada de expediente");
                    if(oi == null)
                        oi = objIndexacaoVazio();
                    
                    // Both the previous and the current user are the creator. lastupdate is passed
                    // straight from rs1, so it may be null.
                    Processo p = new Processo("EE",
                            rs0.getString("num_processo"),
                            rs.getLong("pid"),
                            rs.getInt("flowid"), 
                            rs.getTimestamp("created"),
                            rs1.getDate("lastupdate"),
                            lstIntervenientes,
                            lstServicos,
                            lstIntColabs, 
                            lstIntServs,
                            rs.getString("procdata"),
                            new ArrayList<Acao>(), 
                            rs.getString("creator"), rs.getString("creator"),
                            oi.getLstOE(), oi.getLstOO(), oi.getLstMA(),
                            oi.getLstAI(), oi.getLstAF(), oi.getFuncao(),
                            oi.getSubFuncao(), oi.getLstTitulos(), oi.getLstIndexacao(),
                            oi.getLstIndexacao(), oi.getCmef(), oi.getCamec(),
                            new ArrayList());

                    // An absent or unparsable data_entrada (it must be dd/MM/yyyy) leaves the entry
                    // date null.
                    EntradaExpediente ee = new EntradaExpediente(p,
                            "Entrada de expediente",
                            rs1.getString("numEntExp"),
                            sdf.parse(rs1.getString("dtEntExp"), new ParsePosition(0)), 
                            mySTRClear(rs1.getString("canalEntradaExp")),
                            mySTRClear(rs1.getString("tipologiaDoc")),
                            "", "");
                    
                    // Inserted into locConn's current collection, before the entity lookup
                    // switches the database.
                    BasicDBObject oee = Parsers.entradaExpedienteToJson(ee);
                    
                    locConn.getDBCollection().insert(oee);
                }
                
                // The title from novoTitulo is tried first, when there is one, then the area and
                // subarea; oi may still be null, which picks the empty-classification branch below.
                ObjIndexacao oi = rs0.getString("ntitulo").isEmpty() ? null
                        : obterObjIndexacaoByTitulo(locConn, mySTRClear(rs0.getString("ntitulo")));
                
                // Both fields go through mySTRClear, so they must be non-null here. If this lookup
                // also returns null, the ProcessoGenerico is stored without classification.
                if(oi == null)
                    oi = obterObjIndexacaoByAreaSubArea(locConn, mySTRClear(rs0.getString("area")), mySTRClear(rs0.getString("subarea")));

                // The lists are rebuilt from scratch for the ProcessoGenerico with the same steps
                // as in getRIByPID. None of them carries anything over from the entry-record block
                // above.
                List<Acao> lstAcoes = new ArrayList<Acao>();
                List<String> lstIntervenientes = new ArrayList<String>();
                List<String> lstServicos = new ArrayList<String>();
                List<Intervencao> lstIntColabs = new ArrayList<Intervencao>();
                List<Intervencao> lstIntServs = new ArrayList<Intervencao>();

                lstIntervenientes.add(rs1.getString("creator"));

                ResultSet rs20 = conn.execQuery("select name as servicoOrigem from "
                                                + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs1.getString("creator") + "' "
                                               + "and u.userid = up.userid and "
                                               + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");

                if(rs20.next()
                       && lstServicos.indexOf(rs20.getString(1)) == -1){
                   lstServicos.add(rs20.getString(1));
               }

                // On both paths rs3 sits on its first row here, so this loop visits the same rows
                // as the passes before it.
                while(rs3.next()){

                   if(lstIntervenientes.indexOf(rs3.getString("userid")) == -1){
                       lstIntervenientes.add(rs3.getString("userid"));

                       rs20 = conn.execQuery("select name as servicoOrigem from "
                                                   + "profiles p, users u, "
                                                 + "userprofiles up "
                                                 + "where u.username = '" + rs3.getString("userid") + "' "
                                                 + "and u.userid = up.userid and "
                                                 + "up.profileid = p.profileid and "
                                                 + "p.name like 'ADM@%'");

                       if(rs20.next()
                                && lstServicos.indexOf(rs20.getString(1)) == -1){
                           lstServicos.add(rs20.getString(1));
                       }
                   }

                }

                if(brs2){
                   lstIntervenientes.add(rs2.getString("userid"));

                   rs20 = conn.execQuery("select name as servicoOrigem from "
                                                 + "profiles p, users u, "
                                               + "userprofiles up "
                                               + "where u.username = '" + rs2.getString("userid") + "' "
                                                + "and u.userid = up.userid and "
                                                + "up.profileid = p.profileid and "
                                               + "p.name like 'ADM@%'");

                   if(rs20.next()){
                       lstServicos.add(rs20.getString(1));
                   }

                }

                lstIntColabs.add(new Intervencao(rs1.getString("creator"), rs1.getTimestamp("created")));

                rs20 = conn.execQuery("select name as servicoOrigem from "
                                               + "profiles p, users u, "
                                            + "userprofiles up "
                                            + "where u.username = '" + rs1.getString("creator") + "' "
                                            + "and u.userid = up.userid and "
                                            + "up.profileid = p.profileid and "
                                            + "p.name like 'ADM@%'");

                if(rs20.next()){
                   lstIntServs.add(new Intervencao(rs20.getString(1), rs1.getTimestamp("created")));
               }

                rs3.first();

                while(rs3.next()){
                   lstIntColabs.add(new Intervencao(rs3.getString("userid"), rs3.getTimestamp("created")));

                   rs20 = conn.execQuery("select name as servicoOrigem from "
                                               + "profiles p, users u, "
                                           + "userprofiles up "
                                           + "where u.username = '" + rs3.getString("userid") + "' "
                                           + "and u.userid = up.userid and "
                                           + "up.profileid = p.profileid and "
                                           + "p.name like 'ADM@%'");

                   if(rs20.next()
                            && lstIntServs.stream().map(Intervencao::getIdent).noneMatch(rs20.getString(1)::equals)){
                       lstIntServs.add(new Intervencao(rs20.getString(1), rs3.getTimestamp("created")));
                   }
                }

                rs3.first();

                if(brs2){
                   lstIntColabs.add(new Intervencao(rs2.getString("userid"), rs2.getTimestamp("created")));

                   rs20 = conn.execQuery("select name as servicoOrigem from "
                                              + "profiles p, users u, "
                                          + "userprofiles up "
                                          + "where u.username = '" + rs2.getString("userid") + "' "
                                          + "and u.userid = up.userid and "
                                          + "up.profileid = p.profileid and "
                                          + "p.name like 'ADM@%'");

                   if(rs20.next()){
                       lstIntServs.add(new Intervencao(rs20.getString(1), rs2.getTimestamp("created")));
                   }

                }

                // Holds at most one entity: the first document in collEntidades whose nif equals
                // the process's nif.
                List<Entidade> lstEntidades = new ArrayList<Entidade>();

                // The database and collection names are saved before switching to the entity
                // store. They are restored unconditionally below, so the inserts that follow go to
                // the original collection.
                String mdb = locConn.getDB().getName();
                String mc = locConn.getDBCollection().getName();

                // An absent or empty nif skips the lookup, and the process is stored with an empty
                // entity list.
                if(rs0.getString("nif") != null && !rs0.getString("nif").isEmpty()){
                    locConn.setDB("dbEntidadesGerais");
                    locConn.setCollection("collEntidades");
                    DBObject eobj = locConn.getDBCollection().findOne(new BasicDBObject("nif",rs0.getString("nif")));

                    if(eobj != null){
                        // The entity document is converted with MyParsers, not Parsers, before it
                        // is added.
                        Entidade e = MyParsers.parseEntidadeJSONtoObj(eobj);
                        lstEntidades.add(e);
                    }
                }

                // Restoring runs even when no switch happened, which leaves the connection
                // unchanged in that case.
                locConn.setDB(mdb);
                locConn.setCollection(mc);

                List<Documento> lstDocs = new ArrayList<Documento>();

                Date lastUpdate = null;

                if(rs1.getDate("lastupdate") != null)
                   lastUpdate = rs1.getDate("lastupdate");

                String userPrev = rs.getString("currentuser");
                String userAtual = "pre-arquivo";

                if(brs2){
                   userPrev = rs2.getString("previoususerid");
                   userAtual = rs2.getString("userid");
                }

                // The associated-process lists are always stored empty.
                List<ProcessoGenerico> lstPAssoc = new ArrayList<ProcessoGenerico>();
                List<TarefaColaborativa> lstTCAssoc = new ArrayList<TarefaColaborativa>();
                List<RequisicaoInterna> lstRIAssoc = new ArrayList<RequisicaoInterna>();

                List<MacroProcesso> lstMP = new ArrayList<MacroProcesso>();
                conn.execQuery("SELECT * FROM cma.cma_associacao_processos "
                           + "where pidFilho="+pid+" "
                           + "and (fidPai=169)");

                // This record uses the same participant lists and user pair as the
                // ProcessoGenerico, unlike the entry record above, which uses the creator for both
                // users.
                if(rs0.getString("refInterna") != null && !rs0.getString("refInterna").isEmpty()){
                    // With no mapping, the entry is stored with empty classification fields.
                    ObjIndexacao oiEE = oi != null ? oi : objIndexacaoVazio();
                    Processo p = new Processo("EE",
                            "",
                            rs1.getLong("pid"),
                            rs1.getInt("flowid"), 
                            rs1.getTimestamp("created"),
                            lastUpdate,
                            lstIntervenientes,
                            lstServicos,
                            lstIntColabs, 
                            lstIntServs,
                            rs0.getString("dados"),
                            lstAcoes, 
                            userPrev, userAtual,
                            oiEE.getLstOE(), oiEE.getLstOO(), oiEE.getLstMA(),
                            oiEE.getLstAI(), oiEE.getLstAF(), oiEE.getFuncao(),
                            oiEE.getSubFuncao(), oiEE.getLstTitulos(), oiEE.getLstIndexacao(),
                            oiEE.getLstIndexacao(), oiEE.getCmef(), oiEE.getCamec(),
                            lstMP);
                            
                    // Decoding twice also resolves references that were escaped twice, e.g.
                    // "&amp;#231;" only if the first pass produced "&#231;".
                    String xtit = mySTRClear(mySTRClear(rs0.getString("ntitulo")));
                    
                    if(xtit == null || xtit.isEmpty()){
                        xtit = mySTRClear(rs0.getString("titulo"));
                    }
                    
                    // The entry date is the creation timestamp and the channel is always "Correio
                    // tradicional". The document type and sender are decoded from procdata.
                    EntradaExpediente ee = new EntradaExpediente(p,
                            xtit,
                            rs0.getString("refInterna"), 
                            rs1.getTimestamp("created"), 
                            "Correio tradicional",
                            mySTRClear(rs0.getString("tipologia")),
                            "", 
                            mySTRClear(rs0.getString("remetente")));

                    BasicDBObject oee = Parsers.entradaExpedienteToJson(ee);
                    locConn.getDBCollection().insert(oee);
                }

                // The two branches differ only in the classification block, which is copied from
                // oi here and left empty in the else branch.
                if(oi!=null){

                        ProcessoGenerico pg = new ProcessoGenerico(
                            rs0.getString("num_processo"), // String num_processo
                            rs1.getLong("pid"),
                            rs1.getInt("flowid"), 
                            rs1.getTimestamp("created"),
                            lastUpdate,
                            lstIntervenientes,
                            lstServicos,
                            lstIntColabs, 
                            lstIntServs,
                            rs0.getString("dados"),
                            lstAcoes, 
                            userPrev, userAtual,
                            "", mySTRClear(rs0.getString("assunto")), 
                            mySTRClear(rs0.getString("area")), 
                            mySTRClear(rs0.getString("subarea")), 
                            mySTRClear(rs0.getString("subsubarea")),
                            lstEntidades, lstDocs,
                            lstPAssoc, lstTCAssoc, lstRIAssoc,
                            lstMP, oi.getLstOE(), oi.getLstOO(), oi.getLstMA(),
                            oi.getLstAI(), oi.getLstAF(), oi.getFuncao(), oi.getSubFuncao(),
                            oi.getLstTitulos(), oi.getLstIndexacao(), oi.getLstIndexacao(),
                            oi.getCmef(), oi.getCamec());

                        // The raw procdata from rs is decoded into dados_proc, overwriting any
                        // parser-set value of that key.
                        BasicDBObject oPG = Parsers.parseJavaPGToJsonPG(pg);
                        oPG.put("dados_proc", mySTRClear(rs.getString("procdata")));
                        locConn.getDBCollection().insert(oPG);
                }

                else{

                    // The same ProcessoGenerico is built without classification: empty lists,
                    // empty funcao and subfuncao, and empty MEF and AMEC classifications.
                    ProcessoGenerico pg = new ProcessoGenerico(
                            rs0.getString("num_processo"), // String num_processo
                            rs1.getInt("pid"),
                            rs1.getInt("flowid"), 
                            rs1.getTimestamp("created"),
                            lastUpdate,
                            lstIntervenientes,
                            lstServicos,
                            lstIntColabs, 
                            lstIntServs,
                            rs0.getString("dados"),
                            lstAcoes, 
                            userPrev, userAtual,
                            "", mySTRClear(rs0.getString("assunto")), 
                            mySTRClear(rs0.getString("area")), 
                            mySTRClear(rs0.getString("subarea")), 
                            mySTRClear(rs0.getString("subsubarea")),
                            lstEntidades, lstDocs,
                            lstPAssoc, lstTCAssoc, lstRIAssoc,
                            lstMP, new ArrayList<>(),
                            new ArrayList<>(), new ArrayList<>(),
                            new ArrayList<>(), new ArrayList<>(), 
                            "", "", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                            new ClassificacaoMEF("", ""), new ClassificacaoAMEC("", ""));

                            BasicDBObject oPG = Parsers.parseJavaPGToJsonPG(pg);
                            oPG.put("dados_proc", mySTRClear(rs.getString("procdata")));

                            locConn.getDBCollection().insert(oPG);

                }

            }
        }
        catch (SQLException ex) {
                Logger.getLogger(Auxiliar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Builds one requisition and inserts it into the connection's current collection; a SQL
     * failure inside getRIByPID gives a null ri, and then nothing is inserted.
     */
    public void criarRIs(MyConnection sqlConn, MyLocalConnection nosqlconn, int pid) {
            RequisicaoInterna ri = getRIByPID(sqlConn, nosqlconn, pid);
            
            if(ri == null)
                return;
            
            BasicDBObject ori = Parsers.parseJavaRIToJsonRI(ri);
            
            // The insert goes to nosqlconn's current collection, which the area lookup inside
            // getRIByPID restored before returning.
            nosqlconn.getDBCollection().insert(ori);
    }
    
    /**
     * Scans a fixed pid range and imports every active process of a known flow that has no
     * document yet. Each pid is handled on its own, so one failure does not stop the scan unless
     * it is a runtime exception escaping a create method.
     */
    public void criarProcessosEmFalta(MyConnection sqlConn, MyLocalConnection conn){
        // Counts down from 213947 to 200001. The bound is exclusive, so pid 200000 itself is not
        // read.
        for(int i = 213947; i>200000; i--){
            try {
                // Non-cancelled processes of one creator name are excluded here, before the
                // existence check.
                ResultSet rs = sqlConn.execQuery("select * from process where pid ="+ i +" and creator!='utilizador_exemplo' and canceled=0");
                if(rs.next()){
                    
                    // The dotted key reaches into an embedded processo document. A pid whose
                    // stored document has processo.pid equal to i is skipped, so a rerun only
                    // fills gaps among documents that carry that field.
                    DBObject o = conn.getDBCollection().findOne(new BasicDBObject("processo.pid",i));
                    if(o == null){
                        int fid = rs.getInt("flowid");
                        // Flowids without a case are ignored. Some flows reach the same method: 90
                        // and 226 both go to criarTarefaColaborativa, and every HR flow goes to
                        // criarProcessoRH with its type text.
                        switch(fid){
                            case 90: //Tarefa colaborativa
                                criarTarefaColaborativa(sqlConn,conn,i);
                                break;
                            case 145: //RI
                                criarRIs(sqlConn,conn,i);
                                break;
                            case 159: //Notas de informação
                                criarProcessoGenerico(sqlConn,conn,i);
                                break;
                            // criarProcessoRH picks the classification title from the flowid it
                            // reads from the row, so the number passed here does not steer the
                            // lookup.
                            case 203: //Assiduidade irregular
                                criarProcessoRH(sqlConn, conn, "Assiduidade irregular", i, 203);
                                break;
                            case 204: //Ausência no dia de aniversário
                                criarProcessoRH(sqlConn, conn, "Ausência no dia de aniversário", i, 204);
                                break;
                            case 206: //Faltas
                                criarProcessoRH(sqlConn, conn, "Faltas", i, 206);
                                break;
                            case 207: //Plataforma
                                criarProcessoRH(sqlConn, conn, "Plataforma", i, 207);
                                break;
                            case 208: //Serviço externo
                                criarProcessoRH(sqlConn, conn, "Serviço Externo", i, 208);
                                break;
                            case 209: //Férias
                                criarProcessoRH(sqlConn, conn, "Férias", i, 209);
                                break;
                            case 226: //Solicitações criadas a partir do email
                                criarTarefaColaborativa(sqlConn,conn,i);
                                break;
                        }
                    }

                }
            }   catch (SQLException ex) {
                // Only the query and row reads here can raise this exception, since each create
                // method catches its own SQLExceptions.
                Logger.getLogger(Auxiliar.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The pid is printed after every iteration, whether it was imported, skipped or
            // failed, which shows how far the scan has got.
            System.out.println(i);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Imports a single process as a manual run of criarProcessoRH.
        MyConnection conn = new MyConnection();        
        new MyLocalConnection("192.168.1.46", "dbProcessos", "collMapeamento");
        // conn2 starts on the gestaoProcessos collection, so the inserted ProcessoRH lands there.
        // The title lookup switches it to collMapeamento and back in between.
        MyLocalConnection conn2 = new MyLocalConnection("192.168.1.46", "dbProcessos", "gestaoProcessos");
        
        Auxiliar aux = new Auxiliar();
        // The process is stored with type "Plataforma", and its classification title follows the
        // row's own flowid.
        aux.criarProcessoRH(conn,conn2,"Plataforma",255744,207);
    }
    
}
