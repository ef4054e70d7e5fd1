/*
 * Uploads a photo file and reports the result to a BasePhotoView. uploadFile shows a progress
 * dialog, sends the file through the upload API on an IO thread, and delivers the returned Work to
 * the view on the main thread. On failure it shows a toast, and on both paths the dialog is
 * dismissed.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.client.UploadApi;
import com.lanvaza.enterprise.android.model.Work;
import com.lanvaza.enterprise.android.view.BasePhotoView;

import java.io.File;

import retrofit.mime.TypedFile;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasePhotoPresenter {

    /**
     * Fetched once from the Client singleton in the constructor and reused for every upload.
     */
    UploadApi uploadApi;
    private BasePhotoView iView;

    public BasePhotoPresenter(BasePhotoView iView) {
        uploadApi = Client.getInstance().getUploadApi();
        this.iView = iView;
    }

    public void uploadFile(File photo) {
        // The file is sent as raw bytes with a generic binary content type, whatever the image
        // format is.
        TypedFile typedFile = new TypedFile("application/octet-stream", photo);
        iView.showProgressDialog(R.string.wait);
        // subscribeOn moves the request onto the IO scheduler, while observeOn delivers every
        // callback on the Android main thread, so the view can be touched inside them.
        uploadApi.uploadFile(typedFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Work>() {
                    @Override
                    public void onCompleted() {
                        iView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MainApp.showToastMsg("Upload Photo Failed");
                        // RxJava does not call onCompleted after onError, so it is invoked here to
                        // dismiss the dialog on failure as well.
                        onCompleted();
                    }

                    @Override
                    public void onNext(Work work) {
                        iView.onUploadSuccess(work);

                    }
                });
    }
}
