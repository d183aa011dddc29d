/*
 * Turns a folder of AAR archives into inputs for the later build steps. Each archive is extracted
 * under OUT_DIR, and its jars are merged into one shared classes folder. Every archive whose res
 * folder holds files gets a "PACKAGE RES_DIR" line in libraries.txt, in the form RunAapt parses.
 * Extraction goes through unzip, which drops entries that would land outside their target folder.
 * Resource folders pass through fixIds before they are listed.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step: unpacks each AAR of target/aar-files into target/aars/NAME, puts its classes
 * (classes.jar and libs/*.jar) into this module's classes folder and lists, in libraries.txt,
 * "PACKAGE RES_DIR" for every AAR that has resources, for aapt.
 * Args: AAR_DIR OUT_DIR CLASSES_DIR
 */
public class UnpackAars {
    /**
     * Finds the first package attribute in an AAR's manifest; group 1 is the package name that
     * starts its libraries.txt line.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches only a self-closing id tag such as <id name="x"/> and captures the name for the
     * rewrite in fixIds; tags with a body or other attributes are left as they are.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]), outDir = Paths.get(args[1]), classes = Paths.get(args[2]);
        Files.createDirectories(outDir);
        Files.createDirectories(classes);
        List<String> libraries = new ArrayList<>();
        List<Path> aars = new ArrayList<>();
        // A missing AAR folder is not an error: the loop below runs zero times and libraries.txt
        // is written empty.
        if (Files.isDirectory(aarDir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) {
                ds.forEach(aars::add);
            }
        }
        // newDirectoryStream gives no fixed order, so sorting fixes which jar wins a class clash
        // in the classes folder and the order of libraries.txt lines.
        Collections.sort(aars);
        for (Path aar : aars) {
            // For example, "appcompat-1.0.aar" unpacks into OUT_DIR/appcompat-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = outDir.resolve(name);
            unzip(Files.newInputStream(aar), dir, false);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    ds.forEach(jars::add);
                }
            }
            // Skipping META-INF keeps each jar's manifest and signature files out of the shared
            // classes folder.
            for (Path jar : jars) unzip(Files.newInputStream(jar), classes, true);
            Path res = dir.resolve("res");
            // A res tree with no regular files, even one holding empty folders, gets no
            // libraries.txt line.
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixIds(res);
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                Matcher m = PACKAGE.matcher(manifest);
                // A manifest without a package attribute drops the library from libraries.txt
                // without an error. The path is made absolute so the next step can use it from any
                // working folder.
                if (m.find()) libraries.add(m.group(1) + " " + res.toAbsolutePath());
            }
        }
        Files.write(outDir.resolve("libraries.txt"), libraries);
    }

    private static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** aapt v1 does not take {@code <id name="x"/>} in values files. */
    private static void fixIds(Path res) throws IOException {
        List<Path> files;
        try (java.util.stream.Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(java.util.stream.Collectors.toList());
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), "UTF-8");
            String fixed = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
            if (!fixed.equals(text)) Files.write(f, fixed.getBytes("UTF-8"));
        }
    }

    private static void unzip(InputStream in, Path to, boolean skipMetaInf) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (skipMetaInf && e.getName().startsWith("META-INF")) continue;
                Path target = to.resolve(e.getName()).normalize();
                // normalize followed by startsWith drops entries such as "../x" that would escape
                // the target folder.
                if (!target.startsWith(to)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    // REPLACE_EXISTING lets a later jar, in sorted AAR order, overwrite a class
                    // file of the same path.
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
