/*
 * Declares a Retrofit multipart POST that uploads one file as part "file" and emits the resulting
 * Work.
 */
package com.lanvaza.enterprise.android.client;

import com.lanvaza.enterprise.android.model.Work;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface UploadApi {

    @Multipart
    @POST("/upload")
    Observable<Work> uploadFile(@Part(value = "file") TypedFile typedFile);

}
