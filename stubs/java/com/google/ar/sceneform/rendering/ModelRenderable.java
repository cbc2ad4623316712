// Stand-in for Sceneform's ModelRenderable, written for this project: a model read from a raw resource. The model is
// kept as read; there is no renderer to draw it.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {

    private final byte[] source;

    private ModelRenderable(byte[] source) {
        this.source = source;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private Context context;
        private int resourceId;

        public Builder setSource(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        /** Reads the resource on the calling thread; the future fails when it can't be read. */
        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            try (InputStream in = context.getResources().openRawResource(resourceId)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                future.complete(new ModelRenderable(out.toByteArray()));
            } catch (IOException | Resources.NotFoundException e) {
                future.completeExceptionally(e);
            }
            return future;
        }
    }
}
