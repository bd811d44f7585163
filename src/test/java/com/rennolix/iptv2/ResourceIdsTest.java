/*
 * Compares the R.java that aapt writes under target/aapt-r/<app>/ with the hand-written R class of
 * that app. It goes line by line: each class header sets the current resource type, and each int
 * constant after it is looked up by reflection in the nested class of that type and must hold the
 * same value.
 */
package com.rennolix.iptv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Every id that aapt assigns from res/ must be the id the app's hand-written R gives. */
public class ResourceIdsTest {
    private static final Pattern TYPE = Pattern.compile("static final class (\\w+)");
    /**
     * Matches only single int constants with a hex literal, so int[] entries and decimal values
     * are not compared.
     */
    private static final Pattern FIELD = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);");

    @Test
    public void launcherIdsMatchHandWrittenR() throws Exception {
        assertIdsMatch("launcher", com.rennolix.iptv2.R.class);
    }

    @Test
    public void dtvIdsMatchHandWrittenR() throws Exception {
        assertIdsMatch("dtv", com.syvovio.tvos.dtv.R.class);
    }

    private static void assertIdsMatch(String app, Class<?> r) throws Exception {
        Path generated = Paths.get("target", "aapt-r", app, "R.java");
        assertTrue("aapt wrote no R.java for " + app, Files.exists(generated));
        // Stays null until the first class header, so constants before any type are skipped.
        String type = null;
        for (String line : Files.readAllLines(generated)) {
            Matcher t = TYPE.matcher(line);
            if (t.find()) {
                type = t.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            // Styleable entries are skipped.
            if (f.find() && type != null && !type.equals("styleable")) {
                int expected = Integer.decode(f.group(2));
                // The nested type is reached by its binary name, such as R$layout, and
                // getInt(null) reads the static field. A missing class or field throws and fails
                // the test.
                int actual = Class.forName(r.getName() + "$" + type).getField(f.group(1)).getInt(null);
                assertEquals(app + " R." + type + "." + f.group(1), actual, expected);
            }
        }
    }
}
