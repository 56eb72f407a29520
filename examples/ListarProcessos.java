// Example of what the larger application does with the public calls: it migrates the processes
// that are missing into dbProcessos.gestaoProcessos, then lists every document of that collection
// as a row. The argument is the user's service (such as ADM@DRH), which picks the index terms.

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import db.MyConnection;
import db.MyLocalConnection;

import java.io.OutputStream;
import java.io.PrintStream;

import structures.ListRecord;
import utils.Auxiliar;
import utils.Parsers;

public class ListarProcessos {

    public static void main(String[] args) {
        // The host passed here is used only when definicoes.properties has no mongo.host entry.
        MyLocalConnection conn = new MyLocalConnection("192.168.1.46", "dbProcessos", "gestaoProcessos");
        // criarProcessosEmFalta escreve cada pid que percorre; aqui so interessam as linhas
        PrintStream out = System.out;
        // The null stream drops every pid criarProcessosEmFalta prints, so only the rows below
        // reach the console.
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        new Auxiliar().criarProcessosEmFalta(new MyConnection(), conn);
        // System.out is restored before the loop, or the rows would be dropped too.
        System.setOut(out);

        for (DBObject o : conn.getDBCollection().find()) {
            // args[0] must be given; with no argument this throws before any row is printed.
            ListRecord lr = Parsers.jsonToListRecord(args[0], (BasicDBObject) o);
            // Documents that give null, such as a Req.Interna Viatura, are skipped.
            if (lr != null) {
                System.out.println(String.join(" | ", lr.getPidStr(), lr.getTipoProcesso(), lr.getTitulo(), lr.getCriadoPor(),
                        lr.getDtCriacaoStr(), lr.getLocalizacao(), lr.getLstTermosIndexacao()));
            }
        }
    }
}
