/*
 * One static call per report: the caller passes the HTML, and a null return means that report is
 * left out of what is shared.
 */
package app.report;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes a report's HTML to a file in the app's cache and returns a content Uri that the share
 * sheet can read (through the FileProvider in the manifest), or null when the file could not be
 * written.
 */
public final class ReportFileWriter {

    public static Uri write(Context context, String fileName, String html) {
        // The folder is the one res/xml/report_paths.xml shares.
        File folder = new File(context.getCacheDir(), "reports");
        // The result of mkdirs is not checked. If the folder is missing, opening the stream throws
        // and the method returns null.
        folder.mkdirs();
        File file = new File(folder, fileName);
        // FileOutputStream truncates any file of the same name, so a rerun replaces the earlier
        // report.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(html);
        } catch (IOException e) {
            // An IOException while writing or while closing the writer both lead here.
            return null;
        }
        // The authority must match the provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
