/*
 * Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), which no
 * registry serves. It has only the members the app calls, written from those calls: it loads an
 * image URI, keeps a crop frame (free or with a fixed aspect ratio), rotates and flips the image,
 * and crops it to a JPEG at a URI on a background thread. Loading and cropping are reported to the
 * two listeners on the main thread. There are no touch gestures: the whole image is always shown.
 */
package com.theartofdev.edmodo.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    /** Told when an image set by {@link #setImageUriAsync(Uri)} has loaded, or failed to. */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    /** Told when a crop started by {@link #saveCroppedImageAsync(Uri)} has been written, or failed. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop: the URI written, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    /** The loaded image as currently rotated and flipped; the crop frame is in its pixels. */
    private Bitmap image;
    private final Rect cropRect = new Rect();
    private int rotatedDegrees;
    private boolean flippedHorizontally;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /** This stand-in always fits the whole image in the view, so there is no zoom to switch. */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    /** This stand-in has no touch gestures, so there is no multi-touch to switch. */
    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
    }

    /** Decodes the image on a background thread, then shows it unrotated with a fresh frame. */
    public void setImageUriAsync(final Uri uri) {
        final ContentResolver resolver = getContext().getContentResolver();
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    error = new IOException("Cannot decode image " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap loaded = bitmap;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (failure == null) {
                    rotatedDegrees = 0;
                    flippedHorizontally = false;
                    showImage(loaded);
                    resetCropRect();
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }, "CropImageView-load").start();
    }

    /** Fixes the frame to x:y and fits the largest such frame, centred, into the image. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixedAspectRatio = true;
        resetCropRect();
    }

    /** Lets the frame take any shape again; the frame itself stays as it is. */
    public void clearAspectRatio() {
        fixedAspectRatio = false;
    }

    /** The whole image, or with a fixed ratio the largest frame of that ratio, centred. */
    public void resetCropRect() {
        if (image == null) {
            cropRect.setEmpty();
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (fixedAspectRatio) {
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                width = (int) ((long) height * aspectRatioX / aspectRatioY);
            } else {
                height = (int) ((long) width * aspectRatioY / aspectRatioX);
            }
        }
        int left = (image.getWidth() - width) / 2;
        int top = (image.getHeight() - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    /** The crop frame in pixels of the image as rotated and flipped. */
    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    /** Turns the image clockwise by the given degrees (negative: anticlockwise); the frame is reset. */
    public void rotateImage(int degrees) {
        if (image == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        showImage(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
        rotatedDegrees = ((rotatedDegrees + degrees) % 360 + 360) % 360;
        resetCropRect();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    /** Mirrors the image left to right; the frame is mirrored with it. */
    public void flipImageHorizontally() {
        if (image == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        showImage(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
        flippedHorizontally = !flippedHorizontally;
        cropRect.set(image.getWidth() - cropRect.right, cropRect.top, image.getWidth() - cropRect.left, cropRect.bottom);
        invalidate();
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    /**
     * Cuts the frame out of the image and writes it as a JPEG to the URI on a background thread;
     * the result (the URI, or the error) goes to the crop listener on the main thread.
     */
    public void saveCroppedImageAsync(final Uri saveUri) {
        final Bitmap source = image;
        final Rect frame = new Rect(cropRect);
        final ContentResolver resolver = getContext().getContentResolver();
        new Thread(() -> {
            Exception error = null;
            try {
                if (source == null) {
                    throw new IllegalStateException("No image to crop");
                }
                Bitmap cropped = Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
                // A file URI is written directly; others go through the content resolver.
                try (OutputStream out = ContentResolver.SCHEME_FILE.equals(saveUri.getScheme())
                        ? new FileOutputStream(saveUri.getPath()) : resolver.openOutputStream(saveUri)) {
                    if (out == null) {
                        throw new IOException("Cannot write " + saveUri);
                    }
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(error == null ? saveUri : null, error);
            mainHandler.post(() -> {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        }, "CropImageView-crop").start();
    }

    private void showImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    /** Shades the image outside the frame and outlines the frame. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null || cropRect.isEmpty()) {
            return;
        }
        RectF imageBounds = new RectF(0, 0, image.getWidth(), image.getHeight());
        RectF frame = new RectF(cropRect);
        getImageMatrix().mapRect(imageBounds);
        getImageMatrix().mapRect(frame);
        imageBounds.offset(getPaddingLeft(), getPaddingTop());
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, frame.top, shadePaint);
        canvas.drawRect(imageBounds.left, frame.bottom, imageBounds.right, imageBounds.bottom, shadePaint);
        canvas.drawRect(imageBounds.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageBounds.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
