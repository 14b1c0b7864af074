/*
 * Stand-in for the camera device that CameraView's engines (Camera1Engine, Camera2Engine) drive
 * (part of the camera device stand-in, see StandInCameraView). It runs on CameraView's own engine
 * base (CameraBaseEngine: engine thread, open/bind/preview steps, picture scheduling), and replaces
 * only the device calls: a camera exists for either facing and opens at once, one 640x480 sensor
 * size serves preview and pictures, the controls CameraView sets are kept as they are set, and a
 * picture is a plain grey JPEG of the picture size, delivered through PictureRecorder's result path
 * to CameraListener.onPictureTaken as a PictureResult. There is no video, frame stream or focus.
 */
package stub.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.engine.CameraBaseEngine;
import com.otaliastudios.cameraview.engine.offset.Reference;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.FrameManager;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.metering.MeteringRegions;
import com.otaliastudios.cameraview.picture.PictureRecorder;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StandInCameraEngine extends CameraBaseEngine {
    /** The one size the stand-in sensor offers, for the preview stream and for pictures. */
    static final Size SENSOR_SIZE = new Size(640, 480);

    public StandInCameraEngine(@NonNull Callback callback) {
        super(callback);
    }

    @NonNull
    @Override
    protected FrameManager instantiateFrameManager(int poolSize) {
        return new ByteBufferFrameManager(poolSize, null);
    }

    @Override
    protected boolean collectCameraInfo(@NonNull Facing facing) {
        // Sensor and display share one orientation, so no size is ever flipped.
        getAngles().setSensorOffset(facing, 0);
        return true;
    }

    @NonNull
    @Override
    protected Task<CameraOptions> onStartEngine() {
        mCameraOptions = new Options();
        return Tasks.forResult(mCameraOptions);
    }

    @NonNull
    @Override
    protected Task<Void> onStartBind() {
        mCaptureSize = computeCaptureSize();
        mPreviewStreamSize = computePreviewStreamSize();
        return Tasks.forResult(null);
    }

    @NonNull
    @Override
    protected Task<Void> onStartPreview() {
        getCallback().onCameraPreviewStreamSizeChanged();
        Size previewSize = getPreviewStreamSize(Reference.VIEW);
        getPreview().setStreamSize(previewSize.getWidth(), previewSize.getHeight());
        return Tasks.forResult(null);
    }

    @NonNull
    @Override
    protected Task<Void> onStopPreview() {
        mPictureRecorder = null;
        return Tasks.forResult(null);
    }

    @NonNull
    @Override
    protected Task<Void> onStopBind() {
        mPreviewStreamSize = null;
        mCaptureSize = null;
        return Tasks.forResult(null);
    }

    @NonNull
    @Override
    protected Task<Void> onStopEngine() {
        mCameraOptions = null;
        return Tasks.forResult(null);
    }

    @Override
    protected void onTakePicture(@NonNull PictureResult.Stub stub, boolean doMetering) {
        stub.rotation = 0;
        stub.size = getPictureSize(Reference.OUTPUT);
        mPictureRecorder = new PlainPictureRecorder(stub, this);
        mPictureRecorder.take();
    }

    @Override
    protected void onTakePictureSnapshot(@NonNull PictureResult.Stub stub, @NonNull AspectRatio outputRatio, boolean doMetering) {
        stub.rotation = 0;
        stub.size = getUncroppedSnapshotSize(Reference.OUTPUT);
        mPictureRecorder = new PlainPictureRecorder(stub, this);
        mPictureRecorder.take();
    }

    @Override
    protected void onTakeVideo(@NonNull VideoResult.Stub stub) {
        onVideoResult(null, new UnsupportedOperationException("The camera stand-in records no video."));
    }

    @Override
    protected void onTakeVideoSnapshot(@NonNull VideoResult.Stub stub, @NonNull AspectRatio outputRatio) {
        onVideoResult(null, new UnsupportedOperationException("The camera stand-in records no video."));
    }

    @Override
    protected void onPreviewStreamSizeChanged() {
        restartPreview();
    }

    @NonNull
    @Override
    protected List<Size> getPreviewStreamAvailableSizes() {
        return Collections.singletonList(SENSOR_SIZE);
    }

    @NonNull
    @Override
    protected List<Size> getFrameProcessingAvailableSizes() {
        return Collections.singletonList(mPreviewStreamSize);
    }

    @Override
    public void setZoom(float zoom, @Nullable PointF[] points, boolean notify) {
        mZoomValue = zoom;
    }

    @Override
    public void setExposureCorrection(float EVvalue, @NonNull float[] bounds, @Nullable PointF[] points, boolean notify) {
        mExposureCorrectionValue = EVvalue;
    }

    @Override
    public void setFlash(@NonNull Flash flash) {
        mFlash = flash;
    }

    @Override
    public void setWhiteBalance(@NonNull WhiteBalance whiteBalance) {
        mWhiteBalance = whiteBalance;
    }

    @Override
    public void setHdr(@NonNull Hdr hdr) {
        mHdr = hdr;
    }

    @Override
    public void setLocation(@Nullable Location location) {
        mLocation = location;
    }

    @Override
    public void setPictureFormat(@NonNull PictureFormat pictureFormat) {
        mPictureFormat = pictureFormat;
    }

    @Override
    public void setPreviewFrameRate(float previewFrameRate) {
        mPreviewFrameRate = previewFrameRate;
    }

    @Override
    public void setHasFrameProcessors(boolean hasFrameProcessors) {
        mHasFrameProcessors = hasFrameProcessors;
    }

    @Override
    public void setFrameProcessingFormat(int format) {
        mFrameProcessingFormat = format;
    }

    @Override
    public void setPlaySounds(boolean playSounds) {
        mPlaySounds = playSounds;
    }

    /** There is no lens to focus; the options say auto focus is not supported. */
    @Override
    public void startAutoFocus(@Nullable Gesture gesture, @NonNull MeteringRegions regions, @NonNull PointF legacyPoint) {
    }

    /** What the stand-in camera offers: both facings, every flash mode, JPEG pictures of SENSOR_SIZE. */
    static final class Options extends CameraOptions {
        Options() {
            supportedFacing.addAll(Arrays.asList(Facing.BACK, Facing.FRONT));
            supportedFlash.addAll(Arrays.asList(Flash.values()));
            supportedWhiteBalance.add(WhiteBalance.AUTO);
            supportedHdr.add(Hdr.OFF);
            supportedPictureFormats.add(PictureFormat.JPEG);
            supportedPictureSizes.add(SENSOR_SIZE);
            supportedPictureAspectRatio.add(AspectRatio.of(SENSOR_SIZE));
        }
    }

    /** Takes the picture at once: a grey image of the stub's size, compressed to JPEG. */
    static final class PlainPictureRecorder extends PictureRecorder {
        private final PictureResult.Stub stub;

        PlainPictureRecorder(@NonNull PictureResult.Stub stub, @NonNull PictureResultListener listener) {
            super(stub, listener);
            this.stub = stub;
        }

        @Override
        public void take() {
            Bitmap bitmap = Bitmap.createBitmap(stub.size.getWidth(), stub.size.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            bitmap.recycle();
            stub.data = jpeg.toByteArray();
            dispatchResult();
        }
    }
}
