/*
 * Runs as a WorkManager worker. doWork streams the image bytes as the raw POST body, reads the
 * whole answer as UTF-8 text, checks it for an error code and a data array, and rewrites each data
 * element through ResultModel. The connection is closed on every path, and IO or runtime errors
 * become a failure.
 */
package com.pribetix.develop.branetec.workers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pribetix.develop.branetec.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.data.model.ResultModel;
import app.data.model.StoneResponse;

/**
 * Identifies the stone in one image for IdentifyViewModel.onScan: posts the image at the input
 * "identify_stone" (a content:// or file:// URI) to the identify server (R.string.identify_server_url
 * + "identify") and returns each result the server ranks, as a ResultModel JSON string, in the String[]
 * output "output_result". A failure (unreadable image, server unreachable, an error in the answer)
 * returns no results.
 */
public final class InfoStoneWorker extends Worker {

    public InfoStoneWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Gson gson = new Gson();
        try {
            Uri image = Uri.parse(getInputData().getString("identify_stone"));
            URL url = new URL(context.getString(R.string.identify_server_url) + "identify");
            // openConnection only prepares the request; nothing is sent until the output stream is
            // opened.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestMethod("POST");
                // Without doOutput the connection refuses to hand out an output stream for the
                // body.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                // Both streams close when the block ends, which finishes the request body before
                // the response code is read.
                try (InputStream in = context.getContentResolver().openInputStream(image);
                     OutputStream out = connection.getOutputStream()) {
                    copy(in, out);
                }
                String body;
                // For status 400 and above, getInputStream throws, so the error stream is read
                // instead. The error body can still be parsed and its error_code checked.
                try (InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
                        ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    copy(in, bytes);
                    body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                }
                // The answer has the StoneResponse shape: error_message, error_code and the results in data.
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                StoneResponse response = gson.fromJson(json, StoneResponse.class);
                // A null errorCode counts as success. For example, errorCode 0 with "data": []
                // passes and gives an empty output array, while errorCode 5, a missing data key or
                // a data object each return failure.
                if ((response.errorCode != null && response.errorCode != 0) || !json.has("data")
                        || !json.get("data").isJsonArray()) {
                    return Result.failure();
                }
                List<String> results = new ArrayList<>();
                for (JsonElement result : json.getAsJsonArray("data")) {
                    // Each element goes through ResultModel and back to JSON, so the stored string
                    // has that model's shape rather than the server's raw text.
                    results.add(gson.toJson(gson.fromJson(result, ResultModel.class)));
                }
                Data output = new Data.Builder()
                        .putStringArray("output_result", results.toArray(new String[0]))
                        .build();
                return Result.success(output);
            } finally {
                // Runs after the success return too, so the connection is released on every path.
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            // IOException covers the URL, the network and the image stream; RuntimeException
            // covers malformed JSON and a body that is not a JSON object.
            return Result.failure();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; neither stream is closed here, so the
        // caller's try blocks own them.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
