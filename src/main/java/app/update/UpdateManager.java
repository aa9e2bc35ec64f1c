package app.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.config.AppUtilsKt;
import app.network.ApiService;
import app.util2.Md5Util;

import e.a.q0.g_2;
import e.a.q0.o;
import e.a.x;

import f.q2.s.l;
import f.q2.t.i0;
import f.q2.t.j0;
import f.s;
import f.v;
import f.y1;

import h.e0;
import h.f0;
import h.w;
import h.z;

import i.d_2;
import i.e_2;
import i.i_2;
import i.p;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class UpdateManager {

    private static final s lazyInstance$delegate = v.c(UpdateManagerFactory.INSTANCE);
    public static final Companion companion = new Companion();
    @j.b.a.e_2
    private UpdateListener listener;

    private final long connectTimeout = 30L;
    private final long readTimeout = 30L;
    private final long writeTimeout = 30L;

    private final e.a.n0.b_2 disposables = new e.a.n0.b_2();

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
    private void disposeSafely(e.a.n0.b_2 disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.e();
        }
    }

    private void addDisposable(e.a.n0.c_2 disposable) {
        disposables.c(disposable);
    }

    private void writeToFile(e_2 source, File file) throws IOException {
        d_2 sink = p.c(p.f(file));
        sink.h(source);
        sink.close();
        source.close();
    }

    private boolean checkCachedApk(Context context, final String apkPath, String fileMD5) {
        File file = new File(apkPath);
        if (!file.exists() && !file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return false;
            }
        }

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
        if (downloading) {
            return;
        }
        if (!checkCachedApk(context, apkPath, fileMD5)) {
            return;
        }

        downloading = true;
        final Context context2 = context;
        final String expectedMd5 = fileMD5;
        UpdateListener updateListener = listener;
        if (updateListener != null) {
            updateListener.onStart();
        }

        disposeSafely(disposables);
        createApiService()
                .map(BodySourceMapper.INSTANCE)
                .subscribeOn(e.a.w0.a_2.c())
                .observeOn(e.a.w0.a_2.c())
                .subscribe(

                        new g_2<e_2>() {
                            public final void a(e_2 source) throws IOException {
                                AppUtilsKt.logMessage(apkPath);
                                UpdateManager updateManager = UpdateManager.this;
                                i0.h(source, "it");
                                updateManager.writeToFile(source, new File(apkPath));
                            }
                        },
                        new g_2<Throwable>() {
                            public final void a(Throwable e) {
                                UpdateListener listener = getListener();
                                if (listener != null) {
                                    listener.onError();
                                }
                                downloading = false;
                                disposeSafely(disposables);
                            }
                        },
                        new e.a.q0.a_2() {
                            public final void run() {
                                UpdateListener listener = getListener();
                                File apkFile = new File(apkPath);
                                if (!i0.g(expectedMd5, Md5Util.getFileMd5(apkFile))) {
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
                                installApk(context2, apkFile);
                                disposeSafely(disposables);
                            }
                        },
                        new g_2<e.a.n0.c_2>() {
                            public final void a(e.a.n0.c_2 disposable) {
                                UpdateManager updateManager = UpdateManager.this;
                                i0.h(disposable, "it");
                                updateManager.addDisposable(disposable);
                            }
                        }
                );
    }

    private x<f0> createApiService() {
        z.b_2 builder = new z.b_2()
                .i(this.connectTimeout, TimeUnit.SECONDS)
                .C(this.readTimeout, TimeUnit.SECONDS)
                .J(this.writeTimeout, TimeUnit.SECONDS)
                .b(new w() {
                    @Override
                    public final e0 intercept(w.a_2 chain) throws IOException {
                        e0 originalResponse = chain.proceed(chain.request());
                        UpdateManager updateManager = UpdateManager.this;
                        i0.h(originalResponse, "originalResponse");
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

                        UpdateManager.ProgressResponseBody cloneResponse = updateManager.new ProgressResponseBody(originalResponse, new ProgressCallback());

                        return originalResponse.s0().b(cloneResponse).c();
                    }
                });


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://update.example/")
                .client(builder.d())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();


        ApiService downloadApi = (ApiService) retrofit.create(ApiService.class);
        return downloadApi.downloadUpdate();
    }


    public final void installApk(@j.b.a.d_2 Context context,
                                 @j.b.a.d_2 File file) {
        i0.q(context, "context");
        i0.q(file, "file");
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setAction("android.intent.action.VIEW");
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context, "com.norretra.yxyap.fileprovider", file);
            intent.addFlags(1);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /*来自okhttp自定义的responsebody*/
    public final class ProgressResponseBody extends f0 {
        private int lastProgress;

        @j.b.a.d_2
        private e0 originalResponse;
        @j.b.a.d_2
        private l<? super Integer, y1> onBuffering;

        @j.b.a.d_2
        public final e0 getOriginalResponse() {
            return this.originalResponse;
        }

        public final void setOriginalResponse(@j.b.a.d_2 e0 response) {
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
        public h.x contentType() {
            f0 body = originalResponse.s();
            return body != null ? body.contentType() : null;
        }

        @Override
        public long contentLength() {
            f0 body = originalResponse.s();
            if (body == null) {
                i0.K();
            }
            return body.contentLength();
        }

        @Override
        @j.b.a.d_2
        public e_2 source() {
            f0 body = originalResponse.s();
            if (body == null) {
                i0.K();
            }
            e_2 original = body.source();

            // counts the bytes read and reports the progress in percent
            e_2 source = p.d(new i_2(original) {
                private long bytesRead;

                @Override
                public long read(@j.b.a.e_2 i.c_2 sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    bytesRead += read == -1L ? 0L : read;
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

        public ProgressResponseBody(@j.b.a.d_2 e0 originalResponse,
                                    @j.b.a.d_2 l<? super Integer, y1> onBuffering) {
            i0.q(originalResponse, "originalResponse");
            i0.q(onBuffering, "onBuffering");

            this.originalResponse = originalResponse;
            this.onBuffering = onBuffering;
            this.lastProgress = 0;
        }
    }

    public static final class BodySourceMapper<T, R> implements o {

        public static final BodySourceMapper INSTANCE;

        @Override
        public Object a(Object body) {
            return getSource((f0) body);
        }

        public final e_2 getSource(f0 body) {
            return body.source();
        }

        static {
            INSTANCE = new BodySourceMapper();
        }
    }

    /*自定义lazy*/
    private static final class UpdateManagerFactory extends j0<UpdateManager> implements f.q2.s.a_2<UpdateManager> {
        public static final UpdateManagerFactory INSTANCE;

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
            return (UpdateManager) lazyInstance$delegate.getValue();
        }

        @j.b.a.d_2
        public final UpdateManager getInstancePublic() {
            return getInstance();
        }

        Companion() {
        }
    }
}
