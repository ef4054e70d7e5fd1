package com.lanvaza.enterprise.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Work;
import com.lanvaza.enterprise.android.presenter.BasePhotoPresenter;
import com.lanvaza.enterprise.android.util.FileUtil;
import com.lanvaza.enterprise.android.view.BasePhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the screens that take a photo: fetchPhoto lets the user pick the camera or the gallery,
 * the picked image is uploaded, and the uploaded Work goes to uploadWork.
 */
public abstract class BasePhotoActivity extends BaseActivity implements BasePhotoView {

    private static final int REQUEST_CAMERA = 201;
    private static final int REQUEST_GALLERY = 202;

    private File photoFile;

    void fetchPhoto() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_photo)
                .setItems(R.array.select_photo_type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        photoFile = createPhotoFile();
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_GALLERY);
                        }
                    }
                })
                .show();
    }

    private File createPhotoFile() {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "photo");
        FileUtil.createDirIfNotExisted(dir.getPath());
        return new File(dir, FileUtil.createTempImageFilename());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            new BasePhotoPresenter(this).uploadFile(photoFile);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The gallery hands back a content Uri: its bytes are copied into the photo file.
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(photoFile);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                new BasePhotoPresenter(this).uploadFile(photoFile);
            } catch (Exception e) {
                MainApp.showToastMsg("Upload Photo Failed");
            }
        }
    }

    @Override
    public void onUploadSuccess(Work work) {
        uploadWork(work);
    }

    abstract void uploadWork(Work work);
}
