/*
 * Gets the app ready to compile and test. It scans target/aar/main and target/aar/test for .aar
 * archives in sorted order and unpacks each through unzip. unzip sends res files, the manifest and
 * R.txt to a folder per archive under target/aar/unpacked, and sends the .class files of every
 * inner jar into a classes tree. One aapt package command then links the app's resources with
 * those of each main archive that has resources. The properties file is written only after aapt
 * exits with 0, so a failed link stops the run with an exception first.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied
 * into target/aar (their classes into target/classes, the test-only ones into target/test-classes),
 * links the app's and the AARs' resources with Debian's aapt into R classes and target/resources.ap_,
 * and writes the test_config.properties that Robolectric reads.
 */
public class Aars {

    /**
     * Absolute, so the paths passed to aapt and written into the properties file do not depend on
     * the reader's working directory.
     */
    static final Path TARGET = Paths.get("target").toAbsolutePath();
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // -f overwrites existing output. -m makes aapt create package folders under the -J
        // directory. --auto-add-overlay lets later -S folders add resources the first folder does
        // not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        for (Path aar : list(TARGET.resolve("aar/main"))) {
            Path dir = TARGET.resolve("aar/unpacked").resolve(aar.getFileName().toString());
            unzip(aar, dir, TARGET.resolve("classes"));
            Path rTxt = dir.resolve("R.txt");
            // An archive without a res folder, or with an empty R.txt, keeps its extracted
            // classes. It adds no -S folder and no package, so no R class is made for it.
            if (Files.isDirectory(dir.resolve("res")) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
                cmd.add("-S");
                cmd.add(dir.resolve("res").toString());
                packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
            }
        }
        // Test archives only feed test-classes. Their resources are unpacked but never passed to
        // aapt.
        for (Path aar : list(TARGET.resolve("aar/test"))) {
            unzip(aar, TARGET.resolve("aar/unpacked").resolve(aar.getFileName().toString()),
                    TARGET.resolve("test-classes"));
        }
        Path r = TARGET.resolve("generated-sources/r");
        Files.createDirectories(r);
        // With packages [a.b, c.d], --extra-packages gets a.b:c.d and aapt writes an R class for
        // each, besides the app's own, under -J. With no linked archives the argument is an empty
        // string.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", r.toString(), "-F", TARGET.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output and errors to the build console. waitFor blocks until aapt
        // exits.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + cmd);
        }
        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // One key per line. android_custom_package is a fixed value, not read from the manifest.
        Files.write(config, ("android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + TARGET.resolve("resources.ap_")
                + "\nandroid_custom_package=com.garvarel.qo\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns the .aar files directly inside dir, or an empty list when dir is absent. A build
     * with no copied archives therefore still runs aapt on the app alone.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            // Sorting makes the archive order, and so the order of the -S folders, the same on
            // every run instead of following the file system listing.
            return files.filter(p -> p.toString().endsWith(".aar")).sorted().collect(java.util.stream.Collectors.toList());
        }
    }

    /** Extracts the AAR's res/, manifest and R.txt into dir and the classes of its jars into classes. */
    static void unzip(Path aar, Path dir, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (name.endsWith(".jar")) {
                    // Wrapping the outer stream reads the nested jar in place, with no temporary
                    // file. The wrapper is not closed, because closing it would also close the
                    // outer archive stream.
                    extractJar(new ZipInputStream(zip), classes);
                } else if (!e.isDirectory() && (name.startsWith("res/")
                        || name.equals("AndroidManifest.xml") || name.equals("R.txt"))) {
                    // Entries keep their relative path, so res/values/x.xml lands at
                    // dir/res/values/x.xml, where the -S folder given to aapt expects it.
                    copy(zip, dir.resolve(name));
                }
            }
        }
    }

    /**
     * Only .class entries are written; other jar contents are skipped. A class of the same name
     * from a later archive overwrites the earlier one.
     */
    static void extractJar(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (!e.isDirectory() && e.getName().endsWith(".class")) {
                copy(jar, classes.resolve(e.getName()));
            }
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        // Parent folders are created first because an archive need not list directory entries
        // before their files.
        Files.createDirectories(to.getParent());
        try (OutputStream out = Files.newOutputStream(to)) {
            // transferTo stops at the end of the current zip entry, not the whole archive, because
            // ZipInputStream reports end of stream at each entry's end.
            in.transferTo(out);
        }
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package="..." in the manifest text. For package="a.b.c" it returns
        // a.b.c.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }
}
