/*
 * Checks the committed R ids against public.xml. It pulls each type and name from that file with a
 * regex, reads the matching static field of R by reflection, and asserts that the running
 * Resources maps the id back to the same type/name.
 */
package norromex.girls.jeans.fashion.selfie.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Each resource that public.xml says the app defines is found under its committed R.java id. */
    @Test
    public void committedIdsResolveToTheirResources() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Relative to the working directory, so the test must run from the module folder.
        String publicXml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        Matcher entry = Pattern.compile("<public type=\"(\\w+)\" name=\"([\\w.]+)\"").matcher(publicXml);
        int checked = 0;
        while (entry.find()) {
            String type = entry.group(1);
            String name = entry.group(2);
            // Type style with name Theme.App reads R$style.Theme_App.
            int id = Class.forName(R.class.getName() + "$" + type).getField(name.replace('.', '_')).getInt(null);
            assertEquals(type + "/" + name, type + "/" + name,
                    resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            checked++;
        }
        // Stops a regex that matches nothing from passing vacuously.
        assertTrue(checked > 90);
    }
}
