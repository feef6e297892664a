/*
 * Serves the app's bundled assets over HTTP on port 9997 using NanoHTTPD. serve maps the request
 * path to an asset name, picks a content type from that name and streams the asset back. It
 * answers 404 when the asset cannot be opened.
 */
package com.renlenix.streetscenes.server;

import android.content.res.AssetManager;

import com.renlenix.streetscenes.base.MyApplication;

import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

public class LocalHttpServer extends NanoHTTPD {
    public LocalHttpServer() {
        super(9997);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        // The leading slash is dropped so the path matches an asset name, and the root path maps
        // to index.html.
        String assetPath = uri.substring(1);
        if (uri.equals("/")) {
            assetPath = "index.html";
        }

        // 根据文件扩展名确定 MIME 类型
        String mimeType = assetPath.contains(".css") ? "text/css" :
                (assetPath.contains(".html") || assetPath.contains(".htm")) ? "text/html" :
                (assetPath.contains(".ico") ? "image/x-icon" : "application/javascript");

        // The type test looks for the extension anywhere in the path. Anything not CSS, HTML or
        // ICO is sent as JavaScript.
        try {
            AssetManager assetManager = MyApplication.getContext().getAssets();
            InputStream inputStream = assetManager.open(assetPath);

            return newChunkedResponse(Response.Status.OK, mimeType, inputStream);
        } catch (Exception e) {
            System.out.println("---------error:" + e);
            return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Failed Html");
        }
    }
}
