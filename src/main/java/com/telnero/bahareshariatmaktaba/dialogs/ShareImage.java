package com.telnero.bahareshariatmaktaba.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.telnero.bahareshariatmaktaba.R;

import java.io.File;

/**
 * Shows the image drawn from the copied text and shares its file as a JPEG. The file goes out
 * through the app's FileProvider, since a file: Uri may not leave the app.
 */
public class ShareImage extends Dialog {
    private Context context;
    private Uri uri;
    private File file;

    public ShareImage(Context context, Uri uri, File file) {
        super(context);
        this.context = context;
        this.uri = uri;
        this.file = file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_image);
        ((ImageView) findViewById(R.id.imgShare)).setImageURI(uri);
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri shared = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND)
                        .setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, shared)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
                dismiss();
            }
        });
    }
}
