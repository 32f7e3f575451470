/*
 * Checks the file commands write, loadfile and import, plus the Testing speed script, through
 * ScriptTestBase's captured output. The TemporaryFolder rule gives each test its own directory,
 * which JUnit deletes afterwards.
 */
package com.ixsarex.language;

import com.ixsarex.language.test.Testing;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FilesTest extends ScriptTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeThenLoadfileAndCloseTheFile() throws Exception {
        String path = new File(folder.getRoot(), "out.txt").getPath();
        // loadfile returns the text that write stored, and println prints it.
        assertEquals("hello there\n", run("write \"" + path + "\" \"hello there\"", "println (loadfile \"" + path + "\")"));

        // Ten runs of each would leave ten more files open; a few may open or close elsewhere.
        long open = openFiles();
        for (int i = 0; i < 10; i++) {
            run("write \"" + path + "\" \"again\"", "loadfile \"" + path + "\"");
        }
        // Descriptors are counted in /proc/self/fd, so this check needs Linux; an allowance of
        // five over ten loops tolerates files the JVM opens or closes on its own.
        assertTrue(openFiles() < open + 5);
    }

    private long openFiles() throws Exception {
        try (var files = Files.list(Paths.get("/proc/self/fd"))) {
            return files.count();
        }
    }

    @Test
    public void importRunsEachLineOfAScriptAndAMissingFileOnlyPrints() throws Exception {
        File script = folder.newFile("script.vol");
        Files.writeString(script.toPath(), "println \"from file\"\n\nprintln (+ 1 2)\n");
        // The blank middle line is skipped, and 1 + 2 prints as the double "3.0".
        assertEquals("from file\n3.0\n", run("import \"" + script.getPath() + "\""));

        // A missing file prints "Could not load" from DiskUtilities, and the next line still runs.
        String printed = run("import \"" + new File(folder.getRoot(), "missing.vol").getPath() + "\"", "println \"goes on\"");
        assertTrue(printed.startsWith("Could not load") && printed.endsWith("goes on\n"));
    }

    @Test
    public void speedTestRunsItsScript() {
        Testing.main(new String[0]);
        // Only the first printed line is compared.
        assertTrue(run().startsWith("4.9995E7\n"));
    }
}
