/*
 * Build step, run by pom.xml before compiling: unpacks every AAR of the dependency tree (classes
 * into target/classes, resources beside them), links src/main/res and the AARs' res with Debian's
 * aapt v1 into target/app.ap_ and an R.java for each AAR package, then swaps resource types 0x01
 * and 0x02 in the .ap_ and those R.java files. aapt v1 insists that type 0x01 is attr, while the
 * committed R.java puts anim there, so public.xml pins the anims at 0x7f02 and the swap moves
 * them back. Last it writes the test_config.properties through which Robolectric finds the .ap_.
 *
 * Usage: java ResourceBuild.java <project dir> <framework-res.apk>
 */

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * main runs the step in a fixed order. It unpacks each AAR, runs fixValues on its non-empty res
 * directory, and adds that directory and the AAR's package to the aapt command. It then runs aapt
 * and renumbers types 1 and 2 in the text of the library R.java files, then in the binary .ap_
 * through swapApk. swapApk loads every zip entry into memory, hands resources.arsc to swapTable
 * and each binary XML to swapXml, and writes the archive back. Both walkers step over chunks by
 * their size fields and pass the resource IDs they find to swap, via swapAt for a raw int or
 * swapValue for a typed value; applying swap twice gives the ID back.
 */
public class ResourceBuild {

    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches the start of an app-package ID of type 1 or 2 in R.java text and captures the type
     * digit: in 0x7f010004 group 1 is "1".
     */
    private static final Pattern ANIM_OR_ATTR = Pattern.compile("0x7f0([12])");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path generated = target.resolve("generated-sources/r");
        Path apk = target.resolve("app.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");

        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", args[1], "-S", base.resolve("src/main/res").toString(),
                "-A", base.resolve("src/main/assets").toString(), "-F", apk.toString(), "-J", generated.toString()));
        List<String> packages = new ArrayList<>();
        // aars.txt holds the AAR paths joined by the platform path separator; trim drops a
        // trailing newline before the split.
        for (String aar : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            Path dir = target.resolve("aar").resolve(Paths.get(aar).getFileName().toString());
            unzip(Files.newInputStream(Paths.get(aar)), dir);
            if (Files.exists(dir.resolve("classes.jar"))) {
                unzip(Files.newInputStream(dir.resolve("classes.jar")), target.resolve("classes"));
            }
            Path res = dir.resolve("res");
            // An AAR with no res directory, or an empty one, adds neither an -S directory nor a
            // package, so aapt writes no R.java for it.
            if (Files.isDirectory(res) && res.toFile().list().length > 0) {
                fixValues(res);
                aapt.addAll(List.of("-S", res.toString()));
                packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
            }
        }
        aapt.addAll(List.of("--extra-packages", String.join(":", packages)));

        // Clearing the output first keeps R.java files from an earlier run, such as those of AARs
        // since dropped, from staying behind.
        deleteTree(generated);
        Files.createDirectories(generated);
        int exit = new ProcessBuilder(aapt).inheritIO().start().waitFor();
        if (exit != 0) {
            throw new IllegalStateException("aapt failed with exit code " + exit);
        }
        // The committed R.java is the app's R; only the libraries' R classes are compiled.
        Files.delete(generated.resolve(packageOf(manifest).replace('.', '/')).resolve("R.java"));
        try (Stream<Path> files = Files.walk(generated)) {
            for (Path java : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                // A single replaceAll pass swaps both ways without matching its own results again:
                // 0x7f010003 becomes 0x7f020003, and 0x7f020003 becomes 0x7f010003.
                Matcher m = ANIM_OR_ATTR.matcher(Files.readString(java));
                Files.writeString(java, m.replaceAll(r -> r.group(1).equals("1") ? "0x7f02" : "0x7f01"));
            }
        }
        swapApk(apk);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Both values are absolute paths, because base was made absolute from args[0].
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk + "\n");
    }

    private static String packageOf(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        m.find();
        return m.group(1);
    }

    /** aapt v1 rejects two AAPT2-only forms: {@code <id name=...>} and a format on an android: attr. */
    private static void fixValues(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            // Only XML files directly inside a values* directory are rewritten, for example
            // res/values-v21/styles.xml; layouts and drawables stay as they are.
            for (Path xml : (Iterable<Path>) files.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(xml);
                // <id name="x"/> becomes <item type="id" name="x"/>. The next two patterns drop
                // format="..." from an attr whose name starts with android:, one for a format
                // placed before the name and one for a format placed after it.
                String fixed = text.replaceAll("<id ", "<item type=\"id\" ").replace("</id>", "</item>")
                        .replaceAll("(<attr[^>]*?)\\s+format=\"[^\"]*\"([^>]*name=\"android:)", "$1$2")
                        .replaceAll("(<attr\\s+name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1");
                if (!fixed.equals(text)) {
                    Files.writeString(xml, fixed);
                }
            }
        }
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Directory entries are skipped because createDirectories makes each file's
                // parents anyway. So is any entry whose normalised path lies outside dir.
                if (!out.startsWith(dir) || e.isDirectory()) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** Rewrites the .ap_ with types 0x01 and 0x02 swapped in resources.arsc and every compiled XML. */
    private static void swapApk(Path apk) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(apk.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                try (InputStream in = zip.getInputStream(e)) {
                    entries.put(e.getName(), in.readAllBytes());
                }
            }
        }
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                // wrap shares the entry's array, so the swaps change the very bytes that are
                // summed into the CRC and written below.
                ByteBuffer b = ByteBuffer.wrap(e.getValue()).order(ByteOrder.LITTLE_ENDIAN);
                boolean table = e.getKey().equals("resources.arsc");
                if (table) {
                    swapTable(b);
                } else if (e.getKey().endsWith(".xml") && b.limit() > 8 && b.getShort(0) == 0x0003) {
                    swapXml(b);
                }
                ZipEntry entry = new ZipEntry(e.getKey());
                // ZipOutputStream needs size and CRC before putNextEntry for a STORED entry. The
                // table is stored uncompressed, while every other entry keeps the stream's
                // default, DEFLATED.
                if (table) {
                    CRC32 crc = new CRC32();
                    crc.update(e.getValue());
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(e.getValue().length);
                    entry.setCrc(crc.getValue());
                }
                out.putNextEntry(entry);
                out.write(e.getValue());
                out.closeEntry();
            }
        }
    }

    private static int swap(int ref) {
        int type = (ref >>> 16) & 0xff;
        // Only IDs of package 0x7f with type 1 or 2 change, and 3 - type turns 1 into 2 and 2 into
        // 1. So 0x7f010005 becomes 0x7f020005, while 0x01010000 and 0x7f030001 stay the same.
        if ((ref >>> 24) == 0x7f && (type == 1 || type == 2)) {
            return (ref & 0xff00ffff) | ((3 - type) << 16);
        }
        return ref;
    }

    private static void swapAt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: a reference or attribute (plain or dynamic) gets its type swapped. */
    private static void swapValue(ByteBuffer b, int pos) {
        int dataType = b.get(pos + 3);
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            swapAt(b, pos + 4);
        }
    }

    private static void swapTable(ByteBuffer b) {
        // The walk starts at the end of the table header, and each chunk's size at offset 4 leads
        // to the next. Only package chunks, type 0x0200, are entered.
        for (int pos = b.getShort(2); pos < b.limit(); pos += b.getInt(pos + 4)) {
            if (b.getShort(pos) != 0x0200) {
                continue;
            }
            // The package's type-name pool: entry i names type i + 1, so swap the first two.
            int pool = pos + b.getInt(pos + 268);
            // The pool's header size locates its string-offset array. Exchanging the first two
            // offsets swaps the names without moving any string data.
            int offsets = pool + b.getShort(pool + 2);
            int first = b.getInt(offsets);
            b.putInt(offsets, b.getInt(offsets + 4));
            b.putInt(offsets + 4, first);
            int end = pos + b.getInt(pos + 4);
            for (int chunk = pos + b.getShort(pos + 2); chunk < end; chunk += b.getInt(chunk + 4)) {
                int kind = b.getShort(chunk);
                if (kind != 0x0201 && kind != 0x0202) {
                    continue;
                }
                int id = b.get(chunk + 8);
                if (id == 1 || id == 2) {
                    b.put(chunk + 8, (byte) (3 - id));
                }
                if (kind == 0x0201) {
                    swapEntries(b, chunk);
                }
            }
        }
    }

    private static void swapEntries(ByteBuffer b, int chunk) {
        int count = b.getInt(chunk + 12);
        int entries = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            // The offset array follows the chunk header; an offset of -1 marks an entry ID that
            // has no value in this chunk.
            int offset = b.getInt(chunk + b.getShort(chunk + 2) + 4 * i);
            if (offset == -1) {
                continue;
            }
            int entry = entries + offset;
            int size = b.getShort(entry);
            // Without flag 0x0001 the entry holds one Res_value right after its header; with the
            // flag it is read as a map.
            if ((b.getShort(entry + 2) & 0x0001) == 0) {
                swapValue(b, entry + size);
                continue;
            }
            // For a map, the parent reference at entry+8 is swapped, then each of its count items
            // of 12 bytes: a 4-byte name ID and then an 8-byte Res_value.
            swapAt(b, entry + 8);
            int map = entry + size;
            for (int j = b.getInt(entry + 12); j > 0; j--, map += 12) {
                swapAt(b, map);
                swapValue(b, map + 4);
            }
        }
    }

    private static void swapXml(ByteBuffer b) {
        for (int pos = b.getShort(2); pos < b.limit(); pos += b.getInt(pos + 4)) {
            int kind = b.getShort(pos);
            // Kind 0x0180 is a plain array of resource IDs after an 8-byte header, so every int up
            // to the chunk's end is swapped.
            if (kind == 0x0180) {
                for (int ref = pos + 8; ref < pos + b.getInt(pos + 4); ref += 4) {
                    swapAt(b, ref);
                }
            } else if (kind == 0x0102) {
                int ext = pos + b.getShort(pos + 2);
                // For kind 0x0102 the extension after the header gives the attribute start at +8,
                // the attribute size at +10 and the count at +12. Each attribute's typed value
                // sits 12 bytes into its record.
                int start = ext + b.getShort(ext + 8);
                for (int i = 0; i < b.getShort(ext + 12); i++) {
                    swapValue(b, start + i * b.getShort(ext + 10) + 12);
                }
            }
        }
    }
}
