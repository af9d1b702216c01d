/*
 * Builds one ACTION_SEND_MULTIPLE intent that carries a subject and a list of file Uris, then
 * opens it through a chooser that bears the same subject as its title.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Opens the share sheet (e-mail and the like) with the subject and the report files attached.
 */
public final class ShareHelper {

    public static void share(Context context, String subject, ArrayList<Uri> files) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        // The receiving app may read the files through the FileProvider Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The subject is used twice: as EXTRA_SUBJECT for the receiving app and as the title of
        // the chooser.
        context.startActivity(Intent.createChooser(intent, subject));
    }
}
