package lbb.soulspawn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the dedicated server stand-in with the mod, as its start does, and talks to its console.
 * Fabric's events are JVM-wide, so each server gets a class loader of its own: no listener that an
 * earlier server registered can act in a later one.
 */
final class TestServer {
    private static final InputStream SYSTEM_IN = System.in;
    private static final PrintStream SYSTEM_OUT = System.out;

    private final PipedOutputStream console = new PipedOutputStream();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Thread thread;

    TestServer(Path world) throws Exception {
        List<URL> classPath = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(Path.of(entry).toUri().toURL());
        }
        // With the platform loader as parent, the class path loads anew here, Fabric's events and
        // the mod included.
        ClassLoader loader = new URLClassLoader(classPath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader());
        Method main = loader.loadClass("net.minecraft.server.Main").getMethod("main", String[].class);

        // These streams are JVM-wide: one server at a time.
        System.setIn(new PipedInputStream(console));
        System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
        thread = new Thread(() -> {
            try {
                main.invoke(null, (Object) new String[] {world.toString()});
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
        // A server that never stops then doesn't keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    TestServer send(String... lines) throws IOException {
        // Returns before the lines run; a full pipe blocks until the server reads.
        console.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        console.flush();
        return this;
    }

    // Waits until the console has printed the text
    void await(String text) throws InterruptedException {
        // Gives up without failing after 200 × 50 ms, 10 seconds.
        for (int i = 0; i < 200 && !output.toString(StandardCharsets.UTF_8).contains(text); i++) {
            Thread.sleep(50);
        }
    }

    // Stops the server, which saves the world, and gives all that the console printed
    String stop() throws Exception {
        send("stop");
        // After 20 seconds the output is returned even if the server still runs.
        thread.join(20000);
        System.setIn(SYSTEM_IN);
        System.setOut(SYSTEM_OUT);
        return output.toString(StandardCharsets.UTF_8);
    }
}
