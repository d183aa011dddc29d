/*
 * Builds one aapt package command from the app's manifest and res folder plus every library listed
 * in LIBRARIES_TXT, then runs it on this step's console. Each library package goes into
 * --extra-packages so aapt also writes an R.java for that package. Each library's res folder
 * follows the app's as another -S source. A nonzero aapt exit ends the step with the same exit
 * code.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Build step: runs aapt once over the app's resources and each library's, writing R.java for the
 * app package and every library package, and the resources file (.ap_) with the assets inside.
 * Args: MAIN_DIR LIBRARIES_TXT R_DIR AP_FILE
 */
public class RunAapt {
    public static void main(String[] args) throws Exception {
        Path main = Paths.get(args[0]);
        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            // Splits at the first space only, so a resource path containing spaces stays whole;
            // lines without a space, blank ones included, are skipped.
            String[] parts = line.trim().split(" ", 2);
            if (parts.length < 2) continue;
            packages.add(parts[0]);
            resDirs.add(parts[1]);
        }
        Path ap = Paths.get(args[3]);
        Files.createDirectories(Paths.get(args[2]));
        Files.createDirectories(ap.getParent());
        // -m makes aapt write R.java into package folders under -J, -f lets it overwrite an
        // existing .ap_, and --auto-add-overlay lets later -S folders add resources the first one
        // lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", main.resolve("AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", args[2], "-F", ap.toString()));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // aapt gives the leftmost -S folder priority, so on a name clash the app's own resources
        // win over a library's.
        cmd.add("-S");
        cmd.add(main.resolve("res").toString());
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        if (Files.isDirectory(main.resolve("assets"))) {
            cmd.add("-A");
            cmd.add(main.resolve("assets").toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed: " + rc);
            System.exit(rc);
        }
    }
}
