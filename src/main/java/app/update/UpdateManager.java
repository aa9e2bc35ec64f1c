/*
 * Downloads an update APK with a dedicated Retrofit client, reports percent progress to one
 * UpdateListener, verifies the MD5 and opens the package installer. startDownload first asks
 * checkCachedApk, which installs a matching cached file or deletes a stale one. It then subscribes
 * to requestApkDownload, whose interceptor wraps the body in ProgressResponseBody, and writes the
 * stream to apkPath on an io thread. The completion action hashes the file again before calling
 * onSuccess and installApk. The downloading flag and the disposables container are shared between
 * the caller's thread and the Rx callbacks.
 */
package app.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.config.AppUtilsKt;
import app.config.ServerConfig;
import app.network.ApiService;
import app.util2.Md5Util;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import f.q2.s.l;
import f.q2.t.i0;
import f.q2.t.j0;
import kotlin.Lazy;
import kotlin.LazyKt;
import f.y1;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class UpdateManager {

    /**
     * Kotlin's lazy, in its default synchronized mode, creates the instance through
     * UpdateManagerFactory on first access and keeps it afterwards.
     */
    private static final Lazy lazyInstance = LazyKt.lazy(UpdateManagerFactory.INSTANCE);
    public static final Companion companion = new Companion();
    /**
     * One listener at a time; each setter replaces the last one, and every callback reads the
     * field afresh, so a listener swapped mid-download receives the remaining events.
     */
    @j.b.a.e_2
    private UpdateListener listener;

    /**
     * Applied in seconds to the download client; a stall longer than this ends the download in the
     * error consumer.
     */
    private final long connectTimeout = 30L;
    private final long readTimeout = 30L;
    private final long writeTimeout = 30L;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * While true, startDownload returns at once; it is reset in the error consumer and in both
     * branches of the completion action.
     */
    private boolean downloading;

    @j.b.a.e_2
    public final UpdateListener getListener() {
        return listener;
    }

    public final void setListener(@j.b.a.e_2 UpdateListener updateListener) {
        listener = updateListener;
    }

    public final void setOnUpdateListener(@j.b.a.d_2 UpdateListener updateListener) {
        i0.q(updateListener, "listener");
        listener = updateListener;
    }

    /*异步安全*/
    private void disposeSafely(CompositeDisposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            // clear, not dispose: a disposed CompositeDisposable cancels every later download at once
            disposable.clear();
        }
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Overwrites file with every remaining byte of source; reading it is what drives the progress
     * reports, and both ends are closed even when the copy throws.
     */
    private void writeToFile(BufferedSource source, File file) throws IOException {
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            sink.writeAll(source);
        } finally {
            sink.close();
            source.close();
        }
    }

    private boolean checkCachedApk(Context context, final String apkPath, String fileMD5) {
        File file = new File(apkPath);
        // If a missing parent directory can't be created, this returns false without any listener
        // call, so the download ends silently.
        if (!file.exists() && !file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return false;
            }
        }

        // A cached file that passes the i0.g check against fileMD5 is installed at once, and false
        // stops the download; one that fails the check is deleted so a fresh copy is written.
        if (file.exists() && i0.g(fileMD5, Md5Util.getFileMd5(file))) {
            String text = file.exists() + "__" + i0.g(fileMD5, Md5Util.getFileMd5(file));
            AppUtilsKt.logMessage(text);
            installApk(context, file);
            return false;
        } else if (file.exists() && !i0.g(fileMD5, Md5Util.getFileMd5(file))) {
            file.delete();
        }

        return true;
    }

    @SuppressLint("CheckResult")
    public final void startDownload(@j.b.a.d_2 Context context,
                                    @j.b.a.d_2 final String apkPath,
                                    @j.b.a.d_2 String fileMD5) {
        i0.q(context, "context");
        i0.q(apkPath, "apkPath");
        i0.q(fileMD5, "fileMD5");
        // A second call during a download is ignored, even with a different apkPath or fileMD5.
        if (downloading) {
            return;
        }
        if (!checkCachedApk(context, apkPath, fileMD5)) {
            return;
        }

        downloading = true;
        // onStart runs on the caller's thread, while onProgress, onError and onSuccess arrive on
        // RxJava io threads, so a listener that touches views must switch threads itself.
        UpdateListener updateListener = listener;
        if (updateListener != null) {
            updateListener.onStart();
        }

        disposeSafely(disposables);
        // Retrofit emits one ResponseBody; BodySourceMapper turns it into its source, which the
        // first consumer writes to apkPath, and a non-2xx response reaches the error consumer
        // instead.
        requestApkDownload()
                .map(BodySourceMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(

                        new Consumer<BufferedSource>() {
                            public final void accept(BufferedSource source) throws IOException {
                                AppUtilsKt.logMessage(apkPath);
                                i0.h(source, "it");
                                writeToFile(source, new File(apkPath));
                            }
                        },
                        new Consumer<Throwable>() {
                            // Also reached when writeToFile throws; a partly written file stays on
                            // disk until checkCachedApk deletes it on the next attempt.
                            public final void accept(Throwable e) {
                                UpdateListener listener = getListener();
                                if (listener != null) {
                                    listener.onError();
                                }
                                downloading = false;
                                disposeSafely(disposables);
                            }
                        },
                        new Action() {
                            // The file is hashed again, so a truncated or altered download is
                            // deleted and reported through onError; only a match gets onSuccess
                            // and then the installer.
                            public final void run() {
                                UpdateListener listener = getListener();
                                File apkFile = new File(apkPath);
                                if (!i0.g(fileMD5, Md5Util.getFileMd5(apkFile))) {
                                    apkFile.delete();
                                    if (listener != null) {
                                        listener.onError();
                                    }
                                    downloading = false;
                                    disposeSafely(disposables);
                                    return;
                                }
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                                downloading = false;
                                installApk(context, apkFile);
                                disposeSafely(disposables);
                            }
                        },
                        new Consumer<Disposable>() {
                            // Registers the subscription as soon as it starts, so clearing
                            // disposables also cancels a request still in flight.
                            public final void accept(Disposable disposable) {
                                i0.h(disposable, "it");
                                addDisposable(disposable);
                            }
                        }
                );
    }

    /**
     * A new client is built on every call, so the progress interceptor applies only to this
     * download.
     */
    private Observable<ResponseBody> requestApkDownload() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(this.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(this.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(this.writeTimeout, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public final Response intercept(Interceptor.Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        i0.h(originalResponse, "originalResponse");
                        // Forwards each percent to the current listener; with no listener set, the
                        // report is dropped.
                        final class ProgressCallback extends j0 implements l {
                            ProgressCallback() {
                                super(1);
                            }

                            @Override
                            public Object N(Object progress) {
                                this.handle(((Number) progress).intValue());
                                return y1.a;
                            }

                            public final void handle(int progress) {
                                UpdateListener listener = getListener();
                                if (listener != null) {
                                    listener.onProgress(progress);
                                }
                            }
                        }

                        UpdateManager.ProgressResponseBody cloneResponse = new ProgressResponseBody(originalResponse, new ProgressCallback());

                        return originalResponse.newBuilder().body(cloneResponse).build();
                    }
                });


        // RxJava2CallAdapterFactory.create() runs the call synchronously on subscription, here on
        // the subscribeOn io thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.BASE_URL)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();


        ApiService downloadApi = retrofit.create(ApiService.class);
        return downloadApi.downloadUpdate();
    }


    public final void installApk(@j.b.a.d_2 Context context,
                                 @j.b.a.d_2 File file) {
        i0.q(context, "context");
        i0.q(file, "file");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, "com.norretra.yxyap.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /*来自okhttp自定义的responsebody*/
    public final class ProgressResponseBody extends ResponseBody {
        /**
         * The highest percent reported so far; a value is only sent when it exceeds this, so
         * repeats never reach the listener.
         */
        private int lastProgress;

        @j.b.a.d_2
        private Response originalResponse;
        @j.b.a.d_2
        private l<? super Integer, y1> onBuffering;

        @j.b.a.d_2
        public final Response getOriginalResponse() {
            return this.originalResponse;
        }

        public final void setOriginalResponse(@j.b.a.d_2 Response response) {
            i0.q(response, "<set-?>");
            this.originalResponse = response;
        }

        @j.b.a.d_2
        public final l<Integer, y1> getOnBuffering() {
            return (l<Integer, y1>) this.onBuffering;
        }

        public final void setOnBuffering(@j.b.a.d_2 l<? super Integer, y1> callback) {
            i0.q(callback, "<set-?>");
            this.onBuffering = callback;
        }

        @Override
        @j.b.a.e_2
        public MediaType contentType() {
            ResponseBody body = originalResponse.body();
            return body != null ? body.contentType() : null;
        }

        /**
         * When the length is unknown, okhttp gives -1, every computed percent is then negative,
         * and no progress is reported.
         */
        @Override
        public long contentLength() {
            ResponseBody body = originalResponse.body();
            if (body == null) {
                i0.K();
            }
            return body.contentLength();
        }

        @Override
        @j.b.a.d_2
        public BufferedSource source() {
            ResponseBody body = originalResponse.body();
            if (body == null) {
                i0.K();
            }
            BufferedSource original = body.source();

            // counts the bytes read and reports the progress in percent
            BufferedSource source = Okio.buffer(new ForwardingSource(original) {
                private long bytesRead;

                @Override
                public long read(@j.b.a.e_2 Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    bytesRead += read == -1L ? 0L : read;
                    // Example: 500,000 of 2,000,000 bytes gives 500000*100/2000000 = 25, and
                    // multiplying before dividing keeps integer precision; at end of stream read
                    // is -1, so bytesRead and the last percent stay unchanged.
                    int progress = (int) (bytesRead * 100 / ProgressResponseBody.this.contentLength());
                    if (lastProgress < progress) {
                        getOnBuffering().N(progress);
                        lastProgress = progress;
                    }
                    return read;
                }
            });
            return source;
        }

        public ProgressResponseBody(@j.b.a.d_2 Response originalResponse,
                                    @j.b.a.d_2 l<? super Integer, y1> onBuffering) {
            i0.q(originalResponse, "originalResponse");
            i0.q(onBuffering, "onBuffering");

            this.originalResponse = originalResponse;
            this.onBuffering = onBuffering;
            this.lastProgress = 0;
        }
    }

    /**
     * apply casts its input to ResponseBody, so this mapper only fits a stream of bodies.
     */
    public static final class BodySourceMapper<T, R> implements Function {

        public static final BodySourceMapper INSTANCE;

        @Override
        public Object apply(Object body) {
            return getSource((ResponseBody) body);
        }

        public final BufferedSource getSource(ResponseBody body) {
            return body.source();
        }

        static {
            INSTANCE = new BodySourceMapper();
        }
    }

    /*自定义lazy*/
    private static final class UpdateManagerFactory extends j0<UpdateManager> implements f.q2.s.a_2<UpdateManager> {
        public static final UpdateManagerFactory INSTANCE;

        /**
         * Builds a new UpdateManager on each call; the lazy keeps only the first one.
         */
        @Override
        @j.b.a.d_2
        public final UpdateManager m() {
            return new UpdateManager();
        }

        static {
            INSTANCE = new UpdateManagerFactory();
        }

        UpdateManagerFactory() {
            super(0);
        }
    }

    public static final class Companion {
        private final UpdateManager getInstance() {
            return (UpdateManager) lazyInstance.getValue();
        }

        @j.b.a.d_2
        public final UpdateManager getInstancePublic() {
            return getInstance();
        }

        Companion() {
        }
    }
}
