// Stand-in for a MongoDB server, which cannot be had here: it starts de.bwaldvogel:mongo-java-server
// (memory backend) on 127.0.0.1:27017 and runs until stopped. The project talks to it with the
// real driver; what it stores is lost when it stops.

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class ServidorMongo {

    public static void main(String[] args) throws InterruptedException {
        new MongoServer(new MemoryBackend()).bind("127.0.0.1", 27017);
        System.out.println("MongoDB substituto em 127.0.0.1:27017 (Ctrl-C para parar)");
        Thread.currentThread().join();
    }
}
