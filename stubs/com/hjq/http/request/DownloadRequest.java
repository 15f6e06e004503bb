// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// downloads a url into a file, reporting progress, completion or failure on the main thread.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.exception.FileMD5Exception;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {

    private final LifecycleOwner mLifecycleOwner;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    /** Starts the download; call on the main thread. */
    public void start() {
        Request request = new Request.Builder().url(mUrl).method(mMethod.name(), null).build();
        LifecycleBinding binding = new LifecycleBinding(mLifecycleOwner);
        binding.setCall(EasyConfig.getInstance().getClient().newCall(request));
        binding.deliver(() -> mListener.onStart(mFile));
        binding.getCall().enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new HttpException("download failed: HTTP " + response.code());
                    }
                    String digest = write(body, binding);
                    // A 32-character Content-MD5 header is checked against the file.
                    String md5 = response.header("Content-MD5");
                    if (md5 != null && md5.length() == 32 && !md5.equalsIgnoreCase(digest)) {
                        throw new FileMD5Exception("MD5 of the downloaded file differs: " + digest);
                    }
                    binding.finish(() -> {
                        mListener.onComplete(mFile);
                        mListener.onEnd(mFile);
                    });
                } catch (Exception e) {
                    fail(e);
                }
            }

            private void fail(Exception e) {
                binding.finish(() -> {
                    mListener.onError(mFile, e);
                    mListener.onEnd(mFile);
                });
            }
        });
    }

    /** Streams the body into the file and returns its MD5 as hex. */
    private String write(ResponseBody body, LifecycleBinding binding) throws Exception {
        File parent = mFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        MessageDigest digest = MessageDigest.getInstance("MD5");
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                digest.update(buffer, 0, read);
                done += read;
                int progress = total > 0 ? (int) (done * 100 / total) : -1;
                if (progress >= 0 && progress != lastProgress) {
                    lastProgress = progress;
                    binding.deliver(() -> mListener.onProgress(mFile, progress));
                }
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
